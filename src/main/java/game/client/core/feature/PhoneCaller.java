package game.client.core.feature;

/**
 * Platform hook that dials a phone number, e.g. the support hotline.
 */
public interface PhoneCaller {
	/**
	 * The number is handed to the platform as given; nothing is checked here.
	 */
	void call(String phoneNumber);
}
