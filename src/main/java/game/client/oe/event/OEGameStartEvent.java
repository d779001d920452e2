package game.client.oe.event;

/**
 * The round has started; players may ask to be the master (cai) before betting opens.
 */
public class OEGameStartEvent extends OEEvent {

	@Override
	public String toString() {
		// Carries no data; the event type alone says the round started.
		return "OEGameStartEvent";
	}
}
