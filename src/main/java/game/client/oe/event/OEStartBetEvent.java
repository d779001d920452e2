/*
 * Carries no data; the event type alone signals that betting opened.
 */
package game.client.oe.event;

/**
 * Betting is open.
 */
public class OEStartBetEvent extends OEEvent {

	@Override
	public String toString() {
		return "OEStartBetEvent";
	}
}
