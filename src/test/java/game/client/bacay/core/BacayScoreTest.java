package game.client.bacay.core;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Ba Cay score of a hand: the sum of the card values modulo 10, where 0 counts as 10 (the best).
 */
public class BacayScoreTest {

    @Test
    public void scoreOfAHand() {
        // 1 + 2 + 6 = 9.
        assertEquals(9, CardRankTranslator.rank(Arrays.asList(SPADES_A, CLUBS_2, DIAMONDS_6)));
        // 9 + 9 + 9 = 27, which scores 7.
        assertEquals(7, CardRankTranslator.rank(Arrays.asList(SPADES_9, CLUBS_9, DIAMONDS_9)));
        // 7 + 8 + 5 = 20, and the resulting 0 counts as 10.
        assertEquals(10, CardRankTranslator.rank(Arrays.asList(SPADES_7, CLUBS_8, DIAMONDS_5)));
        // a single revealed card scores its own value
        assertEquals(4, CardRankTranslator.rank(Arrays.asList(HEARTS_4)));
    }

    @Test
    public void aceIsWorthOneButRanksHighest() {
        // The ace adds 1 to a score, yet its rank order is above the nine's.
        assertEquals(1, CardRankTranslator.getRankValue(SPADES_A.getRank()));
        assertTrue(CardRankTranslator.getRankOrder(SPADES_A.getRank()) > CardRankTranslator.getRankOrder(SPADES_9.getRank()));
    }
}
