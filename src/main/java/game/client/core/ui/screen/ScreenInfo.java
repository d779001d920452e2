package game.client.core.ui.screen;

/**
 * Size of the device screen the client draws on.
 */
public interface ScreenInfo {

	/**
	 * Screen width divided by screen height; the stage is 480 high and 480 times this ratio wide.
	 */
	float getWHRatio();

	/**
	 * Screen width in pixels.
	 */
	int getScreenWidth();

	/**
	 * Screen height in pixels.
	 */
	int getScreenHeight();
}
