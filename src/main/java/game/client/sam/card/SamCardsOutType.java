package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Collection;
import java.util.Iterator;

/**
 * Kinds of Sam play. A single deuce is a HEO, not a SINGLE; sets of two, three and four cards of
 * one rank are COUPLE, TRIPLE and QUADRO; three or more cards of distinct consecutive ranks are a
 * STRAIGHT, with the ace either above the king or below the deuce.
 */
public enum SamCardsOutType {
	SINGLE,
	HEO,
	COUPLE,
	TRIPLE,
	QUADRO,
	STRAIGHT;

	/**
	 * Classifies the cards; null when they form no valid play (also for null or no cards).
	 */
	public static SamCardsOut getSamCardsOut(final Collection<Card> cards) {
		if (cards == null || cards.isEmpty()) {
			return null;
		}

		final Iterator<Card> iterator = cards.iterator();
		// The first card's rank is the reference; the loop stops at the first card of another
		// rank.
		final Rank rank = iterator.next().getRank();
		boolean sameRank = true;
		while (iterator.hasNext()) {
			if (iterator.next().getRank() != rank) {
				sameRank = false;
				break;
			}
		}

		if (sameRank) {
			switch (cards.size()) {
			case 1:
				// Only a lone deuce becomes HEO; two or more deuces are an ordinary COUPLE, TRIPLE
				// or QUADRO.
				return new SamCardsOut(rank == Rank.DEUCE ? HEO : SINGLE, cards, rank);
			case 2:
				return new SamCardsOut(COUPLE, cards, rank);
			case 3:
				return new SamCardsOut(TRIPLE, cards, rank);
			case 4:
				return new SamCardsOut(QUADRO, cards, rank);
			// More than four cards of one rank form no play.
			default:
				return null;
			}
		}

		// Cards of mixed ranks need at least three to be a straight.
		if (cards.size() < 3) {
			return null;
		}
		final SamStraightDetector straightDetector = new SamStraightDetector();
		for (final Card card : cards) {
			// A card the detector refuses ends the check at once, with no play.
			if (!straightDetector.put(card)) {
				return null;
			}
		}
		if (straightDetector.isStraight()) {
			// The play keeps the detector's sorted cards rather than the order given, and its top
			// rank decides the straight.
			return new SamCardsOut(STRAIGHT, straightDetector.getSortedCards(), straightDetector.getHighestRank());
		}
		return null;
	}
}
