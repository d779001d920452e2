/*
 * Message that the banker (chuong) moves to a new seat; it carries only that seat's position,
 * which stays null until set.
 */
package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * The banker (chuong) passes to another seat.
 */
public class BacayChuongNewEvent extends BacayEvent {

	private Integer chuongPosition;

	public Integer getChuongPosition() {
		return chuongPosition;
	}

	public void setChuongPosition(Integer chuongPosition) {
		this.chuongPosition = chuongPosition;
	}
}
