package game.client.tlmn.util;

/**
 * Tien Len helpers shared with client code outside this package.
 */
public class ClientTLUtil {

	/**
	 * Sorts cards from the weakest to the strongest by Tien Len order.
	 */
	public static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();

	/**
	 * No instances are made, and the shared comparator holds no state of its own.
	 */
	private ClientTLUtil() {
	}
}
