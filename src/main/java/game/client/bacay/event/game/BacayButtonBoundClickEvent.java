package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * Put on the event queue by a seat when the player clicks its border bet (cuoc bien) button; the
 * game state then offers the player the amounts he can bet against that seat.
 */
public class BacayButtonBoundClickEvent extends BacayEvent {

	/**
	 * Made by the client on a click, not decoded from a server message.
	 */
	private final int pos;

	public BacayButtonBoundClickEvent(int pos) {
		this.pos = pos;
	}

	/** Seat position whose button was clicked. */
	public int getPos() {
		return pos;
	}
}
