package game.client.bacay.event.game;

import game.client.api.card.Card;
import game.client.bacay.event.BacayEvent;

import java.util.List;

/**
 * The three cards dealt to the local player; the other seats get card backs.
 */
public class BacayDealCardsEvent extends BacayEvent {

	/**
	 * Kept as given, not copied; only the local player's cards are in it.
	 */
	private final List<Card> cards;

	public BacayDealCardsEvent(List<Card> cards) {
		this.cards = cards;
	}

	public List<Card> getCards() {
		return cards;
	}
}
