/*
 * Maps card ranks to two fixed numbers and scores a hand from them. rank adds up the point values,
 * with ace counting 1, two to nine their face value, and ten and court cards 0. It keeps the last
 * digit of the sum, reporting a sum ending in 0 as 10 rather than 0.
 */
package game.client.lieng.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRankTranslator {

    /**
     * Ten and court cards are worth 0 points.
     */
    private static final Map<Rank, Integer> RANK_VALUE = new HashMap<>();
    /**
     * Only ace and two to nine have an order entry, with ace placed above nine. getRankOrder is
     * therefore defined only for those ranks.
     */
    private static final Map<Rank, Integer> RANK_ORDER;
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
        RANK_VALUE.put(Rank.TEN, 0);
        RANK_VALUE.put(Rank.JACK, 0);
        RANK_VALUE.put(Rank.QUEEN, 0);
        RANK_VALUE.put(Rank.KING, 0);

        RANK_ORDER = new HashMap<Rank, Integer>();
        RANK_ORDER.put(Rank.ACE, 10);
        RANK_ORDER.put(Rank.DEUCE, 2);
        RANK_ORDER.put(Rank.THREE, 3);
        RANK_ORDER.put(Rank.FOUR, 4);
        RANK_ORDER.put(Rank.FIVE, 5);
        RANK_ORDER.put(Rank.SIX, 6);
        RANK_ORDER.put(Rank.SEVEN, 7);
        RANK_ORDER.put(Rank.EIGHT, 8);
        RANK_ORDER.put(Rank.NINE, 9);
    }

    public static int getRankOrder(Rank rank) {
        return RANK_ORDER.get(rank).intValue();
    }

    public static int getRankValue(Rank rank) {
        return RANK_VALUE.get(rank).intValue();
    }

    public static int rank(List<Card> cards) {
        int point = 0;
        for (Card card : cards) {
            point += getRankValue(card.getRank());
        }

        // Example: 7, 8 and king sum to 15, giving 5. 3, 7 and queen sum to 10, giving 10. An
        // empty list also gives 10.
        int rank = point % 10;
        if (rank != 0) {
            return rank;
        }

        rank = 10;

        return rank;
    }
}
