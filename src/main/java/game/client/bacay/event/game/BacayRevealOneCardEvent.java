package game.client.bacay.event.game;

import game.client.api.user.CardGameUser;
import game.client.bacay.event.BacayEvent;

/**
 * A seat turns up one card of its hand; the game user holds the seat position and that card.
 */
public class BacayRevealOneCardEvent extends BacayEvent {

	/**
	 * Only the first card of the user's card list is turned up.
	 */
	private CardGameUser gameUser;

	public CardGameUser getGameUser() {
		return gameUser;
	}

	public void setGameUser(CardGameUser gameUser) {
		this.gameUser = gameUser;
	}
}
