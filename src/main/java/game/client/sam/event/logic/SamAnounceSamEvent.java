package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * A player announced Sam (to win by playing out the whole hand): his seat.
 */
public class SamAnounceSamEvent extends SamEvent {

	/**
	 * Boxed Integer, so it may be null; check before unboxing.
	 */
	private final Integer position;

	public SamAnounceSamEvent(Integer position) {
		this.position = position;
	}

	public Integer getPosition() {
		return position;
	}
}
