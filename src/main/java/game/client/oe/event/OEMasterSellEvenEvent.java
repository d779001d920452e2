package game.client.oe.event;

/**
 * The master sold the even side: every EVEN bet is given back.
 */
public class OEMasterSellEvenEvent extends OEEvent {

	@Override
	public String toString() {
		// Carries no data; the event type alone tells the sale.
		return "OEMasterSellEvenEvent";
	}
}
