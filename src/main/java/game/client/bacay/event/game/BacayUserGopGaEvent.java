package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * A seat pays into the chicken pot (gop ga).
 */
public class BacayUserGopGaEvent extends BacayEvent {

	/**
	 * Primitive, so an unset seat reads as 0, not null as in BacayUserBetEvent.
	 */
	private int position;
	/**
	 * The server sends only the seat, so this stays null and the table takes five times its stake.
	 */
	private Integer amount;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Integer getAmount() {
		return amount;
	}
}
