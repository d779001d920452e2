package game.client.oe.event;

/**
 * The master sold the odd side: every ODD bet is given back.
 */
public class OEMasterSellOddEvent extends OEEvent {

	@Override
	public String toString() {
		// Carries no data; the event type alone tells the sale.
		return "OEMasterSellOddEvent";
	}
}
