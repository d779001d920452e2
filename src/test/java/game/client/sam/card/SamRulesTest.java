/*
 * Checks the Sam play rules through two entry points: SamCardsOutType.getSamCardsOut, which turns
 * a list of cards into a typed play or null, and SamCardsOutComparator, which ranks a thrown play
 * against the play on the table. A positive comparison means the throw beats the table, and zero
 * means it does not. SamSuggestion.best takes a hand, the table's cards and a third card list. It
 * returns the cards it offers, an empty list when nothing in the hand beats the table, or null
 * when the hand or the table is empty.
 */
package game.client.sam.card;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Sam rules as the main hand uses them: a valid throw must compare above the table's last throw,
 * and the suggestion offers the smallest play that does.
 */
public class SamRulesTest {

	private final SamCardsOutComparator comparator = new SamCardsOutComparator();

	/**
	 * Copies into an ArrayList so the list can be resized, unlike Arrays.asList; List.equals
	 * compares elements in order, so these lists match any List the suggestion returns.
	 */
	private static List<Card> cards(Card... cards) {
		return new ArrayList<Card>(Arrays.asList(cards));
	}

	/**
	 * Both lists are turned into plays before comparing, so callers must pass valid throws; every
	 * call here does.
	 */
	private int compare(List<Card> thrown, List<Card> onTable) {
		return comparator.compare(SamCardsOutType.getSamCardsOut(thrown), SamCardsOutType.getSamCardsOut(onTable));
	}

	@Test
	public void higherThrowOfTheSameTypeBeats() {
		assertTrue(compare(cards(SPADES_A), cards(HEARTS_K)) > 0);
		assertTrue(compare(cards(SPADES_3), cards(HEARTS_K)) < 0);
		// Two is the top rank, so a pair of 2s beats a pair of aces.
		assertTrue(compare(cards(SPADES_2, CLUBS_2), cards(DIAMONDS_A, HEARTS_A)) > 0);
		// Straights of the same length are ranked by their top card: J-Q-K-A beats 10-J-Q-K.
		assertTrue(compare(cards(SPADES_J, CLUBS_Q, HEARTS_K, DIAMONDS_A), cards(SPADES_10, CLUBS_J, HEARTS_Q, DIAMONDS_K)) > 0);
		// A-2-3 is the lowest straight
		assertTrue(compare(cards(SPADES_A, CLUBS_2, HEARTS_3), cards(SPADES_2, CLUBS_3, HEARTS_4)) < 0);
		// Cards given out of order still form a straight, and its highest rank is the ace, not the
		// queen that is listed first.
		SamCardsOut straight = SamCardsOutType.getSamCardsOut(cards(HEARTS_Q, SPADES_A, CLUBS_K));
		assertEquals(SamCardsOutType.STRAIGHT, straight.getType());
		assertEquals(Rank.ACE, straight.getHighestRank());
	}

	@Test
	public void heoBeatsSinglesAndQuadroCutsHeo() {
		// A single 2 is typed HEO rather than as a plain single.
		assertEquals(SamCardsOutType.HEO, SamCardsOutType.getSamCardsOut(cards(SPADES_2)).getType());
		assertTrue(compare(cards(SPADES_2), cards(HEARTS_A)) > 0);
		// Four of a kind beats a heo of another type.
		assertTrue(compare(cards(SPADES_7, CLUBS_7, DIAMONDS_7, HEARTS_7), cards(HEARTS_2)) > 0);
		// a quadro does not cut a single that is not a heo
		assertEquals(0, compare(cards(SPADES_7, CLUBS_7, DIAMONDS_7, HEARTS_7), cards(HEARTS_A)));
	}

	@Test
	public void invalidThrowsHaveNoPlay() {
		assertNull(SamCardsOutType.getSamCardsOut(cards(SPADES_3, CLUBS_5)));
		assertNull(SamCardsOutType.getSamCardsOut(cards(SPADES_K, CLUBS_A, HEARTS_2))); // no wrap round the ace
		// A pair with an extra card is not any play type.
		assertNull(SamCardsOutType.getSamCardsOut(cards(SPADES_4, CLUBS_4, HEARTS_5)));
		assertNull(SamCardsOutType.getSamCardsOut(cards()));
	}

	@Test
	public void sameRankUnlikeTypesAndStraightsOfOtherLengthTie() {
		// Equal ranks give 0, so a throw must be strictly higher to beat the table.
		assertEquals(0, compare(cards(SPADES_2), cards(HEARTS_2)));
		assertEquals(0, compare(cards(SPADES_9, CLUBS_9), cards(DIAMONDS_9, HEARTS_9)));
		// A pair against a single gives 0, even with the higher rank.
		assertEquals(0, compare(cards(SPADES_9, CLUBS_9), cards(HEARTS_3)));
		assertEquals(0, compare(cards(SPADES_3, CLUBS_4, HEARTS_5), cards(SPADES_8, CLUBS_9, HEARTS_10, DIAMONDS_J)));
	}

	@Test
	public void suggestionOffersTheSmallestPlayThatBeatsTheTable() {
		List<Card> hand = cards(SPADES_3, CLUBS_8, HEARTS_9, DIAMONDS_K);
		// Against a 7, the hand 3-8-9-K offers the 8, the lowest single above 7.
		assertEquals(cards(CLUBS_8), SamSuggestion.best(hand, cards(SPADES_7), cards()));
		// The third list names the K here, and the K comes back even though the 8 would be
		// smaller.
		assertEquals(cards(DIAMONDS_K), SamSuggestion.best(hand, cards(SPADES_7), cards(DIAMONDS_K)));

		hand = cards(SPADES_4, HEARTS_4, DIAMONDS_6, HEARTS_6, CLUBS_9, SPADES_9);
		// Against a pair of 5s, the 6s are the lowest pair that beats it. Sets are compared
		// because the test does not fix the order of the returned cards.
		assertEquals(new HashSet<Card>(cards(DIAMONDS_6, HEARTS_6)),
				new HashSet<Card>(SamSuggestion.best(hand, cards(SPADES_5, CLUBS_5), cards())));

		hand = cards(SPADES_7, CLUBS_7, DIAMONDS_7, HEARTS_7, SPADES_K);
		assertEquals(new HashSet<Card>(cards(SPADES_7, CLUBS_7, DIAMONDS_7, HEARTS_7)),
				new HashSet<Card>(SamSuggestion.best(hand, cards(HEARTS_2), cards())));
	}

	@Test
	public void suggestionWithNothingToBeatOrNoCards() {
		// Nothing in 3-4 beats a 2, so the result is an empty list rather than null.
		assertEquals(Collections.emptyList(), SamSuggestion.best(cards(SPADES_3, CLUBS_4), cards(HEARTS_2), cards()));
		// The table holds 3-5, which is not a play, and this also gives an empty list.
		assertEquals(Collections.emptyList(), SamSuggestion.best(cards(SPADES_3, CLUBS_4), cards(SPADES_3, CLUBS_5), cards()));
		// An empty hand or an empty table gives null rather than an empty list.
		assertNull(SamSuggestion.best(cards(), cards(HEARTS_2), cards()));
		assertNull(SamSuggestion.best(cards(SPADES_3), cards(), cards()));
	}
}
