/*
 * Classifies chi with MBTypeResolver into MBTypeInfo (a type plus ranks).
 * MBBinhLungChecker.isBingLung checks the three chi in order, and MBTypeInfoComparator orders chi
 * of the same type. The static MBToiTrangResolver looks at all 13 dealt cards and returns an
 * instant-win type, or null for an ordinary hand. The binh lung cases mix five-card and three-card
 * chi, so the comparison works across hand sizes.
 */
package game.client.maubinh.card;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Mau Binh rules as the hands use them: the type of each chi, the binh lung check over the three
 * chi, and the instant-win (toi trang) check over the 13 dealt cards.
 */
public class MauBinhRulesTest {

    private final MBTypeResolver resolver = new MBTypeResolver();

    /**
     * Returns a mutable list, as the resolvers are given ArrayLists throughout.
     */
    private static List<Card> cards(Card... cards) {
        return new ArrayList<Card>(Arrays.asList(cards));
    }

    @Test
    public void typeOfEachChiAndAValidHand() {
        MBTypeInfo chi1 = resolver.resolveType(cards(SPADES_K, CLUBS_K, HEARTS_K, SPADES_4, DIAMONDS_4));
        MBTypeInfo chi2 = resolver.resolveType(cards(HEARTS_2, HEARTS_5, HEARTS_8, HEARTS_10, HEARTS_Q));
        MBTypeInfo chi3 = resolver.resolveType(cards(SPADES_A, CLUBS_A, DIAMONDS_7));
        assertEquals(MBType.FULL_HOUSE, chi1.getType());
        // For a full house the ranks list the trips rank first, then the pair rank.
        assertEquals(Arrays.asList(Rank.KING, Rank.FOUR), chi1.getRanks());
        assertEquals(MBType.FLUSH, chi2.getType());
        assertEquals(MBType.ONE_PAIR, chi3.getType());
        // Full house, then flush, then pair gives chi1 ≥ chi2 ≥ chi3, so the hand is not binh
        // lung.
        assertFalse(MBBinhLungChecker.isBingLung(chi1, chi2, chi3));

        assertEquals(MBType.STRAIGHT_FLUSH, resolver.resolveType(cards(CLUBS_9, CLUBS_10, CLUBS_J, CLUBS_Q, CLUBS_K)).getType());
        assertEquals(MBType.FOUR_OF_A_KIND, resolver.resolveType(cards(SPADES_6, CLUBS_6, DIAMONDS_6, HEARTS_6, CLUBS_3)).getType());
        // A-2-3-4-5 counts as a straight, with the ace low.
        assertEquals(MBType.STRAIGHT, resolver.resolveType(cards(SPADES_A, CLUBS_2, DIAMONDS_3, HEARTS_4, CLUBS_5)).getType());
        assertEquals(MBType.TWO_PAIR, resolver.resolveType(cards(SPADES_8, CLUBS_8, DIAMONDS_3, HEARTS_3, CLUBS_J)).getType());
        assertEquals(MBType.THREE_OF_A_KIND, resolver.resolveType(cards(SPADES_8, CLUBS_8, DIAMONDS_8)).getType());
        assertEquals(MBType.HIGH_CARD, resolver.resolveType(cards(SPADES_2, CLUBS_8, DIAMONDS_J)).getType());
    }

    @Test
    public void binhLungWhenALaterChiIsStronger() {
        MBTypeInfo twoPair = resolver.resolveType(cards(SPADES_8, CLUBS_8, DIAMONDS_3, HEARTS_3, CLUBS_J));
        MBTypeInfo trips = resolver.resolveType(cards(SPADES_9, CLUBS_9, DIAMONDS_9, HEARTS_2, CLUBS_4));
        MBTypeInfo highCard = resolver.resolveType(cards(SPADES_A, CLUBS_6, DIAMONDS_J));
        // Trips in chi2 beat the two pair in chi1, so the hand is binh lung.
        assertTrue(MBBinhLungChecker.isBingLung(twoPair, trips, highCard));
        // the 3-card chi with a pair beats a 5-card high card
        MBTypeInfo pairChi3 = resolver.resolveType(cards(SPADES_5, CLUBS_5, DIAMONDS_J));
        MBTypeInfo highCardChi2 = resolver.resolveType(cards(HEARTS_A, HEARTS_K, SPADES_10, DIAMONDS_7, CLUBS_3));
        // The three-card chi3 with a pair beats the five-card high card in chi2, which is enough
        // for binh lung.
        assertTrue(MBBinhLungChecker.isBingLung(trips, highCardChi2, pairChi3));
    }

    @Test
    public void tiesAndKickers() {
        MBTypeInfoComparator comparator = new MBTypeInfoComparator();
        // same pair, the kicker decides
        MBTypeInfo pairKing = resolver.resolveType(cards(SPADES_5, CLUBS_5, DIAMONDS_K));
        MBTypeInfo pairAce = resolver.resolveType(cards(HEARTS_5, DIAMONDS_5, DIAMONDS_A));
        // Both hands hold a pair of fives, so the ace kicker beats the king.
        assertTrue(comparator.compare(pairAce, pairKing) > 0);
        // the wheel is the lowest straight
        MBTypeInfo wheel = resolver.resolveType(cards(SPADES_A, CLUBS_2, DIAMONDS_3, HEARTS_4, CLUBS_5));
        MBTypeInfo sixHigh = resolver.resolveType(cards(SPADES_2, CLUBS_3, DIAMONDS_4, HEARTS_5, CLUBS_6));
        // Even with the ace, A-5 ranks below 2-6.
        assertTrue(comparator.compare(wheel, sixHigh) < 0);
        // equal chi compare as 0, and an equal later chi counts as binh lung
        MBTypeInfo chi2 = resolver.resolveType(cards(SPADES_10, CLUBS_J, DIAMONDS_Q, HEARTS_K, CLUBS_A));
        MBTypeInfo chi1 = resolver.resolveType(cards(HEARTS_10, DIAMONDS_J, SPADES_Q, CLUBS_K, DIAMONDS_A));
        assertEquals(0, comparator.compare(chi1, chi2));
        // chi1 only equals chi2 instead of beating it, and that already counts as binh lung.
        assertTrue(MBBinhLungChecker.isBingLung(chi1, chi2, pairAce));
    }

    @Test
    public void toiTrangHands() {
        List<Card> sixPairs = cards(SPADES_2, CLUBS_2, SPADES_3, HEARTS_3, SPADES_5, DIAMONDS_5,
                CLUBS_7, HEARTS_7, SPADES_9, DIAMONDS_9, CLUBS_J, HEARTS_J, SPADES_K);
        // Six pairs (2, 3, 5, 7, 9, J) plus a single king.
        assertEquals(MBToiTrangType.LUC_PHE_BON, MBToiTrangResolver.resolveToiTrangType(sixPairs));

        List<Card> dragon = cards(SPADES_A, CLUBS_2, HEARTS_3, DIAMONDS_4, SPADES_5, CLUBS_6, HEARTS_7,
                DIAMONDS_8, SPADES_9, CLUBS_10, HEARTS_J, DIAMONDS_Q, SPADES_K);
        // One card of each of the 13 ranks, ace to king.
        assertEquals(MBToiTrangType.SANH_RONG, MBToiTrangResolver.resolveToiTrangType(dragon));

        List<Card> fivePairsAndTrips = cards(SPADES_2, CLUBS_2, SPADES_3, HEARTS_3, SPADES_5, DIAMONDS_5,
                CLUBS_7, HEARTS_7, SPADES_9, DIAMONDS_9, CLUBS_J, HEARTS_J, SPADES_J);
        // Five pairs plus three jacks.
        assertEquals(MBToiTrangType.DOI_5_XAM_1, MBToiTrangResolver.resolveToiTrangType(fivePairsAndTrips));

        List<Card> threeFlushes = cards(HEARTS_2, HEARTS_5, HEARTS_8, HEARTS_10, HEARTS_Q,
                SPADES_2, SPADES_6, SPADES_9, SPADES_J, SPADES_K, CLUBS_4, CLUBS_7, CLUBS_A);
        // Five hearts, five spades and three clubs: one flush for each chi.
        assertEquals(MBToiTrangType.THUNG_3, MBToiTrangResolver.resolveToiTrangType(threeFlushes));

        List<Card> threeStraightsFirstFlush = cards(SPADES_3, SPADES_4, SPADES_5, SPADES_6, SPADES_7,
                CLUBS_9, DIAMONDS_10, HEARTS_J, SPADES_Q, CLUBS_K, HEARTS_A, DIAMONDS_2, CLUBS_3);
        // The straights are 3-7 in spades (also a flush), 9-K and A-2-3, and the type is still
        // SANH_3.
        assertEquals(MBToiTrangType.SANH_3, MBToiTrangResolver.resolveToiTrangType(threeStraightsFirstFlush));

        List<Card> ordinary = cards(SPADES_K, CLUBS_K, HEARTS_K, SPADES_4, DIAMONDS_4,
                HEARTS_2, HEARTS_5, HEARTS_8, HEARTS_10, HEARTS_Q, SPADES_A, CLUBS_A, DIAMONDS_7);
        // The valid, ordinary hand from the first case gives null.
        assertNull(MBToiTrangResolver.resolveToiTrangType(ordinary));
    }
}
