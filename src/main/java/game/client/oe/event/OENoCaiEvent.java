package game.client.oe.event;

/**
 * The table has no master (cai) any more.
 */
public class OENoCaiEvent extends OEEvent {

	@Override
	public String toString() {
		// Carries no data; the event type alone tells the change.
		return "OENoCaiEvent";
	}
}
