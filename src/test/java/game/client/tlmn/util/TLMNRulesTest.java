/*
 * Exercises TLCardsOutComparator and TLMNSuggestion directly on card lists, with no server or
 * screen involved. The compare helper wraps both lists in CardsOut, and the sign of the result
 * carries the meaning. Above zero means the throw beats the table, below zero means it loses, and
 * zero means the two cannot be compared. Zero covers unlike types, straights of different lengths
 * and uncategorized throws. CardsOutType.type classifies a list, and the suggestion tests check
 * the cards chosen as well as the null or empty results for missing input.
 */
package game.client.tlmn.util;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Tien Len rules as the main hand uses them: a throw must compare above the table's last throw,
 * and the suggestion offers the smallest play that does.
 */
public class TLMNRulesTest {

	private final TLCardsOutComparator comparator = new TLCardsOutComparator();

	/**
	 * Returns a modifiable ArrayList, not the fixed-size Arrays.asList view. Its equality with any
	 * List depends only on the elements and their order.
	 */
	private static List<Card> cards(Card... cards) {
		return new ArrayList<Card>(Arrays.asList(cards));
	}

	/**
	 * The thrown cards go first and the table's cards second, so a positive result means the throw
	 * beats the table.
	 */
	private int compare(List<Card> thrown, List<Card> onTable) {
		return comparator.compare(new CardsOut(thrown), new CardsOut(onTable));
	}

	@Test
	public void higherThrowOfTheSameTypeBeats() {
		assertTrue(compare(cards(HEARTS_3), cards(SPADES_3)) > 0); // same rank: hearts over spades
		assertTrue(compare(cards(SPADES_4), cards(HEARTS_3)) > 0);
		// The pair holding the hearts nine wins, since hearts ranks over spades at the same rank.
		assertTrue(compare(cards(CLUBS_9, DIAMONDS_9), cards(SPADES_9, HEARTS_9)) < 0);
		// The straights compare by their top cards, 6 against 5.
		assertTrue(compare(cards(SPADES_4, CLUBS_5, HEARTS_6), cards(HEARTS_3, HEARTS_4, DIAMONDS_5)) > 0);
		assertTrue(compare(cards(SPADES_Q, SPADES_K, SPADES_A), cards(HEARTS_J, HEARTS_Q, HEARTS_K)) > 0);
	}

	@Test
	public void heoAndItsCuttersBeatLowerTypes() {
		assertTrue(compare(cards(SPADES_2), cards(HEARTS_A)) > 0);
		assertTrue(compare(cards(HEARTS_A), cards(SPADES_2)) < 0);
		assertTrue(compare(cards(SPADES_2, CLUBS_2), cards(DIAMONDS_A, HEARTS_A)) > 0);
		List<Card> threeStraightCouple = cards(SPADES_4, CLUBS_4, SPADES_5, CLUBS_5, SPADES_6, CLUBS_6);
		assertEquals(CardsOutType.THREE_STRAIGHT_COUPLE, CardsOutType.type(threeStraightCouple));
		// Three straight couples cut a single heo.
		assertTrue(compare(threeStraightCouple, cards(HEARTS_2)) > 0);
		// Four of a kind cuts a couple of heo.
		assertTrue(compare(cards(SPADES_7, CLUBS_7, DIAMONDS_7, HEARTS_7), cards(DIAMONDS_2, HEARTS_2)) > 0);
		// three straight couples do not cut a couple of heo
		assertEquals(0, compare(threeStraightCouple, cards(DIAMONDS_2, HEARTS_2)));
	}

	@Test
	public void invalidThrowsAreUncategorizedAndBeatNothing() {
		assertEquals(CardsOutType.UNCATEGORIZED, CardsOutType.type(cards(SPADES_3, CLUBS_5)));
		// a deuce never joins a straight or a couple sequence
		assertEquals(CardsOutType.UNCATEGORIZED, CardsOutType.type(cards(SPADES_K, CLUBS_A, HEARTS_2)));
		assertEquals(CardsOutType.UNCATEGORIZED, CardsOutType.type(
				cards(SPADES_K, CLUBS_K, SPADES_A, CLUBS_A, DIAMONDS_2, HEARTS_2)));
		assertEquals(CardsOutType.UNCATEGORIZED, CardsOutType.type(Collections.<Card>emptyList()));
		// An uncategorized list on either side gives 0.
		assertEquals(0, compare(cards(SPADES_3, CLUBS_5), cards(SPADES_4)));
		assertEquals(0, compare(cards(HEARTS_A), cards(SPADES_3, CLUBS_5)));
		// isCompatible tests a list against one type only: the triple ace accepts just three aces.
		assertTrue(!CardsOutType.TRIPLE_ACE.isCompatible(cards(SPADES_3, CLUBS_4, DIAMONDS_5)));
		assertTrue(CardsOutType.TRIPLE_ACE.isCompatible(cards(SPADES_A, CLUBS_A, DIAMONDS_A)));
	}

	@Test
	public void unlikeTypesAndStraightsOfOtherLengthTie() {
		assertEquals(0, compare(cards(SPADES_9, CLUBS_9), cards(HEARTS_3)));
		assertEquals(0, compare(cards(HEARTS_3), cards(SPADES_9, CLUBS_9)));
		List<Card> shortStraight = cards(SPADES_3, CLUBS_4, HEARTS_5);
		List<Card> longStraight = cards(SPADES_8, CLUBS_9, HEARTS_10, DIAMONDS_J);
		// Straights of length 3 and 4 give 0 in both directions.
		assertEquals(0, compare(shortStraight, longStraight));
		assertEquals(0, compare(longStraight, shortStraight));
	}

	@Test
	public void suggestionOffersTheSmallestPlayThatBeatsTheTable() {
		List<Card> hand = cards(SPADES_3, SPADES_7, CLUBS_8, HEARTS_9, HEARTS_2);
		// The spades seven is not offered against the diamonds seven, so the smallest single that
		// wins is the clubs eight. When the hearts nine is clicked, that card is offered instead.
		assertEquals(cards(CLUBS_8), TLMNSuggestion.best(hand, cards(DIAMONDS_7), cards()));
		// with a card clicked, only plays holding it are offered
		assertEquals(cards(HEARTS_9), TLMNSuggestion.best(hand, cards(DIAMONDS_7), cards(HEARTS_9)));

		// The pair of sixes is the lowest couple above the fives. It is compared as a set because
		// the order of the returned cards is not fixed.
		hand = cards(SPADES_4, HEARTS_4, DIAMONDS_6, HEARTS_6, CLUBS_9, SPADES_9, HEARTS_K);
		assertEquals(new HashSet<Card>(cards(DIAMONDS_6, HEARTS_6)),
				new HashSet<Card>(TLMNSuggestion.best(hand, cards(SPADES_5, CLUBS_5), cards())));

		// Only the three straight couples answer a single heo, so all six of those cards are
		// suggested.
		hand = cards(SPADES_4, CLUBS_4, SPADES_5, CLUBS_5, SPADES_6, CLUBS_6, HEARTS_K);
		assertEquals(new HashSet<Card>(cards(SPADES_4, CLUBS_4, SPADES_5, CLUBS_5, SPADES_6, CLUBS_6)),
				new HashSet<Card>(TLMNSuggestion.best(hand, cards(HEARTS_2), cards())));
	}

	@Test
	public void suggestionWithNothingToBeatOrNoCards() {
		// When nothing in the hand beats the table, or the table holds no valid play, the result
		// is an empty list. An empty hand or an empty table gives null instead.
		assertEquals(Collections.emptyList(), TLMNSuggestion.best(cards(SPADES_3, CLUBS_4), cards(HEARTS_2), cards()));
		assertEquals(Collections.emptyList(), TLMNSuggestion.best(cards(SPADES_3, CLUBS_4), cards(SPADES_3, CLUBS_5), cards()));
		assertNull(TLMNSuggestion.best(cards(), cards(HEARTS_2), cards()));
		assertNull(TLMNSuggestion.best(cards(SPADES_3), cards(), cards()));
	}

	@Test
	public void suggestionAgainstASingleHeoLeavesOutCombinationsThatDoNotBeatIt() {
		// a couple of heo does not answer a single heo
		List<Card> hand = cards(SPADES_2, CLUBS_2, DIAMONDS_5, HEARTS_9, CLUBS_K);
		// Neither single deuce in the hand beats the hearts deuce, and the couple of deuces is
		// left out as well, so the result is empty.
		assertEquals(Collections.emptyList(), TLMNSuggestion.best(hand, cards(HEARTS_2), cards()));
	}
}
