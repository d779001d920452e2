/*
 * Sorts a hand by descending rank, then sorts every pair of its cards into three shared static
 * sets: same rank; same suit with a rank comparison of magnitude one or two; and everything else.
 * The sets belong to the class rather than to one call, so results from each sort pile up until
 * clear() is called, and one card can land in more than one set.
 */
package game.client.phom;

import game.client.api.card.Card;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhomCardComparator implements Comparator<Card>{

    public static final PhomCardComparator INSTANCE = new PhomCardComparator();

    public static final PhomCardRankComparator CARD_RANK_COMPARATOR = new PhomCardRankComparator();
    public static final PhomCardSuitComparator SUIT_COMPARATOR = new PhomCardSuitComparator();
    
    /**
     * Filled by sort and emptied only by clear; being static, every caller sees the same contents,
     * whichever hand put them there.
     */
    public static final Set<Card> cardsSameRank = new HashSet<>();
    
    public static final Set<Card> cardsNoRelated = new HashSet<>();
    public static final Set<Card> cardsRelated = new HashSet<>();
    
    private PhomCardComparator(){
        
    }

    public void clear() {
        cardsSameRank.clear();
        cardsNoRelated.clear();
        cardsRelated.clear();
    }
    
    /**
     * Call clear() first when classifying a new hand. The list is sorted in place, then each
     * unordered pair is visited once, with i before j.
     */
    public void sort(final List<Card> cards) {
        Collections.sort(cards, this);
        
        for (int i = 0; i < cards.size(); i++) {
            for (int j = i + 1; j < cards.size(); j++) {
                Card card1 = cards.get(i);
                Card card2 = cards.get(j);
                int rankCompareResult = CARD_RANK_COMPARATOR.compare(card1, card2);
                if (rankCompareResult == 0) {
                    cardsSameRank.add(card1);
                    cardsSameRank.add(card2);
                }
                if (rankCompareResult != 0) {
                    int suitCompareResult = SUIT_COMPARATOR.compare(card1, card2);
                    if (suitCompareResult != 0) {
                        cardsNoRelated.add(card1);
                        cardsNoRelated.add(card2);
                    } else {// may be related
                        // Equal suits with a rank result of ±1 or ±2 count as related; any larger
                        // rank result leaves the pair unrelated.
                        if (rankCompareResult == 1
                                || rankCompareResult == 2
                                || rankCompareResult == -1
                                || rankCompareResult == -2) {
                            cardsRelated.add(card1);
                            cardsRelated.add(card2);
                        } else {
                            cardsNoRelated.add(card1);
                            cardsNoRelated.add(card2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders by descending enum ordinal of the rank and ignores suit; since Collections.sort is
     * stable, cards of equal rank keep their input order.
     */
    @Override
    public int compare(Card o1, Card o2) {
        return o2.getRank().ordinal() - o1.getRank().ordinal();
    }
    
    
}
