package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * The turn passes to a seat.
 */
public class SamNextEvent extends SamEvent {

	private final Integer position;

	/**
	 * @param nonce the nonce of the turn; the Sam commands carry none, so the callers pass null and
	 *              it is not kept
	 */
	public SamNextEvent(Integer position, byte[] nonce) {
		// The nonce is dropped; only the seat is kept and exposed.
		this.position = position;
	}

	public Integer getPosition() {
		return position;
	}
}
