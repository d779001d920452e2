package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * A player withdrew his Sam announcement: his seat.
 */
public class SamCancelAnounceSamEvent extends SamEvent {

	/**
	 * Boxed Integer, so it may be null; check before unboxing.
	 */
	private final Integer position;

	public SamCancelAnounceSamEvent(Integer position) {
		this.position = position;
	}

	public Integer getPosition() {
		return position;
	}
}
