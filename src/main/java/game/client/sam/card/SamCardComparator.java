package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Comparator;

/**
 * Orders cards by Sam rank, lowest first: three up to king, then ace, and the deuce (heo) highest.
 * Suits carry no strength in Sam; they only break ties so a sorted hand keeps a fixed order.
 */
public class SamCardComparator implements Comparator<Card> {

	/**
	 * Rank decides first; suit is used only when the ranks are equal.
	 */
	@Override
	public int compare(final Card card, final Card other) {
		final int comp = compareRank(card.getRank(), other.getRank());
		if (comp != 0) {
			return comp;
		}
		// Without this tiebreak, two different cards of one rank would compare as 0, and a sorted
		// set would keep only one of them.
		return card.getSuit().compareTo(other.getSuit());
	}

	/**
	 * Negative when rank is weaker than otherRank, positive when stronger, 0 for the same rank.
	 */
	public int compareRank(final Rank rank, final Rank otherRank) {
		return Integer.compare(order(rank), order(otherRank));
	}

	/**
	 * values().length is one past the highest ordinal, so the deuce can never share a value with
	 * another rank.
	 */
	private static int order(final Rank rank) {
		// DEUCE is first in Rank; it is moved above ACE.
		return rank == Rank.DEUCE ? Rank.values().length : rank.ordinal();
	}
}
