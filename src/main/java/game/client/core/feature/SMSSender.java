package game.client.core.feature;

/**
 * Platform hook for sending top-up and password SMS messages.
 */
public interface SMSSender {

	/**
	 * Whether the device can send SMS at all.
	 */
	boolean hasSMSFeature();

	/**
	 * Whether the device supports SMS plus (carrier-billed) top-ups.
	 */
	boolean hasSMSPlus();

	/**
	 * Opens the platform's SMS window with the message filled in and addressed to the number.
	 */
	void showSMSWindow(String content, String phoneNumber);
}
