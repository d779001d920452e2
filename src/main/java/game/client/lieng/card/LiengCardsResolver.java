/*
 * Classifies a hand by testing in a fixed order: three of a kind (Sap), then a run (Lieng), then
 * all isHuman ranks (Anh), and otherwise a points hand (Diem). The first test that matches wins,
 * so a hand fitting several types gets the earliest one. The highest card comes from the supplied
 * comparator, except for a run, where StraightDetector picks it. Only the points hand carries a
 * mark.
 */
package game.client.lieng.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiengCardsResolver {

    /**
     * Ten and court cards have no entry, so mark counts them as 0.
     */
    private static final Map<Rank, Integer> RANK_VALUE = new HashMap<Rank, Integer>();

    static {
        RANK_VALUE.put(Rank.ACE, 1);
        RANK_VALUE.put(Rank.DEUCE, 2);
        RANK_VALUE.put(Rank.THREE, 3);
        RANK_VALUE.put(Rank.FOUR, 4);
        RANK_VALUE.put(Rank.FIVE, 5);
        RANK_VALUE.put(Rank.SIX, 6);
        RANK_VALUE.put(Rank.SEVEN, 7);
        RANK_VALUE.put(Rank.EIGHT, 8);
        RANK_VALUE.put(Rank.NINE, 9);
    }

    private final Comparator<Card> cardComparator;

    public LiengCardsResolver(Comparator<Card> cardComparator) {
        this.cardComparator = cardComparator;
    }

    public LiengCards resolve(List<Card> cards) {
        LiengCards liengCards = isSap(cards);
        if (liengCards != null) {
            return liengCards;
        }
        liengCards = isLieng(cards);
        if (liengCards != null) {
            return liengCards;
        }
        liengCards = isAnh(cards);
        if (liengCards != null) {
            return liengCards;
        }

        return new LiengCards(LiengType.Diem, Collections.max(cards, this.cardComparator), cards, mark(cards));
    }

    private LiengCards isSap(List<Card> cards) {
        Iterator<Card> iterator = cards.iterator();
        // Reads only the first three cards, so the list needs at least three; any further cards
        // are not compared.
        Rank rank = iterator.next().getRank();
        if (iterator.next().getRank() == rank) {
            if (iterator.next().getRank() == rank) {
                Card maxCard = Collections.max(cards, this.cardComparator);
                return new LiengCards(LiengType.Sap, maxCard, cards);
            }
        }

        return null;
    }

    private LiengCards isAnh(List<Card> cards) {
        for (Card card : cards) {
            // One card whose rank is not isHuman rules the hand out.
            if (!card.getRank().isHuman()) {
                return null;
            }
        }

        Card maxCard = Collections.max(cards, this.cardComparator);
        return new LiengCards(LiengType.Anh, maxCard, cards);
    }

    private LiengCards isLieng(List<Card> cards) {
        // A fresh detector is needed per call because it keeps state between put and isStraight. A
        // repeated rank makes put return false, which rules out a run at once.
        StraightDetector straightDetector = new StraightDetector();
        for (Card card : cards) {
            if (!straightDetector.put(card)) {
                return null;
            }
        }

        if (straightDetector.isStraight()) {
            return new LiengCards(LiengType.Lieng, straightDetector.getHighestCard(), cards);
        }

        return null;
    }

    private int mark(List<Card> cards) {
        int sum = 0;
        for (Card card : cards) {
            Integer value = RANK_VALUE.get(card.getRank());
            if (value != null) {
                sum += value;
            }
        }

        // Example: ace, 4 and king give 1 + 4 + 0 = 5. 9, 8 and 3 give 20, so the mark is 0,
        // whereas CardRankTranslator.rank would give 10.
        return sum % 10;
    }
}
