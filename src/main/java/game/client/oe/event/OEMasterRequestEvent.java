package game.client.oe.event;

/**
 * The server accepted the local player's request to be the master.
 */
public class OEMasterRequestEvent extends OEEvent {

	@Override
	public String toString() {
		// Carries no data; the event type alone tells the request.
		return "OEMasterRequestEvent";
	}
}
