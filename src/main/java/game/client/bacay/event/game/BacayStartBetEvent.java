package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * Betting opens for the given number of seconds.
 */
public class BacayStartBetEvent extends BacayEvent {

	/**
	 * Primitive, so 0 when the decoder sets nothing.
	 */
	private int timebet;

	public int getTimebet() {
		return timebet;
	}

	public void setTimebet(int timebet) {
		this.timebet = timebet;
	}
}
