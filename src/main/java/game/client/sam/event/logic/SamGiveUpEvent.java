package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * A player passed his turn: his seat.
 */
public class SamGiveUpEvent extends SamEvent {

	/**
	 * Boxed Integer, so it may be null; check before unboxing.
	 */
	private final Integer position;

	public SamGiveUpEvent(Integer position) {
		this.position = position;
	}

	public Integer getPosition() {
		return position;
	}
}
