package game.client.screen.ingame;

/**
 * Something a countdown makes blink over its last seconds by bringing it to the front and sending
 * it to the back in turn.
 */
public interface TimeLeft {

	/**
	 * Brings the indicator in front of its siblings, making it visible.
	 */
	void toFont();

	/**
	 * Sends the indicator behind its siblings, hiding it.
	 */
	void toBack();
}
