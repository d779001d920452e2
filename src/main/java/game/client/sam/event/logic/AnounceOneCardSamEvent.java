package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * A player is down to his last card ("báo 1 cây"): his seat.
 */
public class AnounceOneCardSamEvent extends SamEvent {

	/**
	 * Boxed Integer, so it may be null; check before unboxing.
	 */
	private final Integer position;

	public AnounceOneCardSamEvent(Integer position) {
		this.position = position;
	}

	public Integer getPosition() {
		return position;
	}
}
