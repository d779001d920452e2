/*
 * Turns card ranks into numbers, ace as 1 up to king as 13, and sums them over a list of cards;
 * the table is filled once in a static block when the class loads and is only read afterwards.
 */
package game.client.phom;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static game.client.api.card.Rank.*;

/**
 * Map rank of a card to numeric rank
 */
public class CardRankTranslator {

    private static final Map<Rank, Integer> RANK_VALUE = new HashMap<>();
    static {
        RANK_VALUE.put(ACE, 1);
        RANK_VALUE.put(DEUCE, 2);
        RANK_VALUE.put(THREE, 3);
        RANK_VALUE.put(FOUR, 4);
        RANK_VALUE.put(FIVE, 5);
        RANK_VALUE.put(SIX, 6);
        RANK_VALUE.put(SEVEN, 7);
        RANK_VALUE.put(EIGHT, 8);
        RANK_VALUE.put(NINE, 9);
        RANK_VALUE.put(TEN, 10);
        RANK_VALUE.put(JACK, 11);
        RANK_VALUE.put(QUEEN, 12);
        RANK_VALUE.put(KING, 13);
    }
    
    public static int getRankValue(Rank rank) {
        return RANK_VALUE.get(rank);
    }
    
    /**
     * Adds up the value of each card in order, so ACE, FIVE, KING gives 1 + 5 + 13 = 19, and an
     * empty list gives 0.
     */
    public static int rank(List<Card> cards) {
        int rank = 0;
        for (Card card : cards) {
            rank += getRankValue(card.getRank());
        }
        return rank;
    }
  
}
