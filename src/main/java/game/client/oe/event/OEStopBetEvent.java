package game.client.oe.event;

/**
 * Betting is closed; a master may now sell a side or take all bets.
 */
public class OEStopBetEvent extends OEEvent {

	@Override
	public String toString() {
		// Carries no data; the event type alone says betting closed.
		return "OEStopBetEvent";
	}
}
