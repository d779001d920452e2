package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A valid Sam play: its type, its cards and the rank that decides it against a play of the same
 * type (the rank of a set, the top rank of a straight).
 */
public class SamCardsOut {

	private final SamCardsOutType type;
	private final List<Card> cards;
	private final Rank highestRank;

	public SamCardsOut(final SamCardsOutType type, final Collection<Card> cards, final Rank highestRank) {
		this.type = type;
		// The cards are copied and wrapped, so later changes to the caller's collection do not
		// reach the play and getCards cannot change it.
		this.cards = Collections.unmodifiableList(new ArrayList<>(cards));
		this.highestRank = highestRank;
	}

	public SamCardsOutType getType() {
		return type;
	}

	public List<Card> getCards() {
		return cards;
	}

	public Rank getHighestRank() {
		return highestRank;
	}

	/**
	 * Counts the cards, so a straight of five and one of six differ here even with the same
	 * highest rank.
	 */
	public int size() {
		return cards.size();
	}
}
