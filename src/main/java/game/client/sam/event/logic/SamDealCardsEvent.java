package game.client.sam.event.logic;

import game.client.api.card.Card;
import game.client.sam.event.SamEvent;

import java.util.Collections;
import java.util.List;

/**
 * The deal of a new game: the local player's cards, empty for a viewer.
 */
public class SamDealCardsEvent extends SamEvent {

	private final List<Card> cards;

	/**
	 * A deal with no cards of the local player.
	 */
	public SamDealCardsEvent() {
		// A shared immutable empty list, so a viewer's deal needs no null check and cannot be
		// added to.
		this(Collections.<Card>emptyList());
	}

	public SamDealCardsEvent(List<Card> cards) {
		// Kept as given, not copied.
		this.cards = cards;
	}

	public List<Card> getCards() {
		return cards;
	}
}
