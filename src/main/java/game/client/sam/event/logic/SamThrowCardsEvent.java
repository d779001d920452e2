package game.client.sam.event.logic;

import game.client.api.card.Card;
import game.client.sam.event.SamEvent;

import java.util.List;

/**
 * A player threw cards on the table: his seat and the cards.
 */
public class SamThrowCardsEvent extends SamEvent {

	private final Integer position;
	private final List<Card> cards;

	public SamThrowCardsEvent(Integer position, List<Card> cards) {
		this.position = position;
		// The list is kept as given, not copied; copy it before changing it.
		this.cards = cards;
	}

	public Integer getPosition() {
		return position;
	}

	public List<Card> getCards() {
		return cards;
	}
}
