package game.client.oe.event;

/**
 * The server accepted the local player's cancel of the master request.
 */
public class OEMasterCancelEvent extends OEEvent {

	@Override
	public String toString() {
		// Carries no data; the event type alone tells the cancel.
		return "OEMasterCancelEvent";
	}
}
