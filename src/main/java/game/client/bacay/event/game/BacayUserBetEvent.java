package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * A seat places its bet; without an amount the table stake is bet.
 */
public class BacayUserBetEvent extends BacayEvent {

	private Integer position;
	/**
	 * Null means the table stake from BacayRoomData, not a bet of zero.
	 */
	private Integer amount;

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}
}
