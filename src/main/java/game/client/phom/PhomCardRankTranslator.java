/*
 * Maps each card rank to its order, ace as 1 through king as 13, and totals those orders over any
 * collection of cards; the map is built once when the class loads.
 */
package game.client.phom;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import static game.client.api.card.Rank.*;

/**
 * Map rank of a card to numeric rank
 */
public class PhomCardRankTranslator {

    private static final Map<Rank, Integer> RANK_ORDER = new HashMap<>();
    static {
        RANK_ORDER.put(ACE, 1);
        RANK_ORDER.put(DEUCE, 2);
        RANK_ORDER.put(THREE, 3);
        RANK_ORDER.put(FOUR, 4);
        RANK_ORDER.put(FIVE, 5);
        RANK_ORDER.put(SIX, 6);
        RANK_ORDER.put(SEVEN, 7);
        RANK_ORDER.put(EIGHT, 8);
        RANK_ORDER.put(NINE, 9);
        RANK_ORDER.put(TEN, 10);
        RANK_ORDER.put(JACK, 11);
        RANK_ORDER.put(QUEEN, 12);
        RANK_ORDER.put(KING, 13);
    }
    
    public static int getRankOrder(Rank rank) {
        return RANK_ORDER.get(rank);
    }
    
    /**
     * Sums the order of each card, so DEUCE, TEN, JACK gives 2 + 10 + 11 = 23, and an empty
     * collection yields 0.
     */
    public static int rank(Collection<Card> cards) {
        int rank = 0;
        for (Card card : cards) {
            rank += getRankOrder(card.getRank());
        }
        return rank;
    }
  
}
