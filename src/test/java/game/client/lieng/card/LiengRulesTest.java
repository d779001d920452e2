/*
 * Builds a LiengCardsResolver whose rank and suit comparators follow the enums' natural order,
 * resolves three-card hands into LiengCards with a type and a mark, and ranks two hands with
 * winner(). The cases cover the order of types, marks within Diem, equal marks, a run that wraps
 * past the king, and an empty hand.
 */
package game.client.lieng.card;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * Lieng hands: Sap over Lieng over Anh over Diem, Diem by its mark.
 */
public class LiengRulesTest {

    /**
     * Both comparators delegate to enum compareTo, so rank and suit order follow declaration
     * order.
     */
    private final LiengCardsResolver resolver = new LiengCardsResolver(new LiengCardComparator(
            new Comparator<Rank>() {
                @Override
                public int compare(Rank r1, Rank r2) {
                    return r1.compareTo(r2);
                }
            },
            new Comparator<Suit>() {
                @Override
                public int compare(Suit s1, Suit s2) {
                    return s1.compareTo(s2);
                }
            }));

    /**
     * Positive when the first hand wins: the stronger type, then the higher mark.
     */
    private static int winner(LiengCards first, LiengCards second) {
        // LiengType compares by declaration order, so the asserted Sap > Lieng > Anh > Diem order
        // depends on how the enum is declared.
        int comp = first.getType().compareTo(second.getType());
        // Marks decide only between equal types. For example, Diem 9 against Diem 5 gives a
        // positive result.
        return comp != 0 ? comp : Integer.compare(first.getMark(), second.getMark());
    }

    private LiengCards hand(Card... cards) {
        // Passed on as a fresh ArrayList, not the fixed-size Arrays.asList view.
        List<Card> list = new ArrayList<Card>(Arrays.asList(cards));
        return resolver.resolve(list);
    }

    @Test
    public void strongerTypeWins() {
        LiengCards sap = hand(SPADES_4, CLUBS_4, HEARTS_4);
        LiengCards lieng = hand(SPADES_Q, CLUBS_K, HEARTS_A);
        LiengCards anh = hand(SPADES_J, CLUBS_J, HEARTS_K);
        LiengCards diem9 = hand(SPADES_A, CLUBS_3, DIAMONDS_5);
        assertEquals(LiengType.Sap, sap.getType());
        assertEquals(LiengType.Lieng, lieng.getType());
        assertEquals(LiengType.Anh, anh.getType());
        assertEquals(LiengType.Diem, diem9.getType());
        // Ace 1 + 3 + 5 = 9.
        assertEquals(9, diem9.getMark());
        assertTrue(winner(sap, lieng) > 0);
        assertTrue(winner(lieng, anh) > 0);
        assertTrue(winner(anh, diem9) > 0);
        assertTrue(winner(diem9, sap) < 0);
    }

    @Test
    public void sameTypeGoesByMarkAndEqualMarksTie() {
        // The second hand scores 2 + 0 for the king + 3 = 5.
        assertTrue(winner(hand(SPADES_A, CLUBS_3, DIAMONDS_5), hand(SPADES_2, CLUBS_K, DIAMONDS_3)) > 0); // 9 over 5
        // Suits differ but both marks are 9, and winner looks only at type and mark, so the result
        // is 0.
        assertEquals(0, winner(hand(SPADES_A, CLUBS_3, SPADES_5), hand(HEARTS_A, DIAMONDS_3, HEARTS_5)));
        // A-2-3 is a lieng too, and a ten and face cards score 0
        assertEquals(LiengType.Lieng, hand(HEARTS_A, HEARTS_2, HEARTS_3).getType());
        // The ten and the jack add nothing, so the mark is 3.
        assertEquals(3, hand(SPADES_10, CLUBS_J, HEARTS_3).getMark());
    }

    @Test
    public void invalidRunIsPointsAndAnEmptyHandThrows() {
        // K-A-2 is not a run, so it scores as points: 0 + 1 + 2 = 3.
        LiengCards wrap = hand(SPADES_K, CLUBS_A, HEARTS_2);
        assertEquals(LiengType.Diem, wrap.getType());
        assertEquals(3, wrap.getMark());
        try {
            resolver.resolve(new ArrayList<Card>());
            fail("an empty hand has no type");
        } catch (NoSuchElementException expected) {
            // resolve reads exactly three cards
        }
    }
}
