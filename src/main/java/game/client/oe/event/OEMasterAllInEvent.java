package game.client.oe.event;

/**
 * The master takes all bets on both sides (cai can).
 */
public class OEMasterAllInEvent extends OEEvent {

	@Override
	public String toString() {
		// Carries no data; the event type alone tells the action.
		return "OEMasterAllInEvent";
	}
}
