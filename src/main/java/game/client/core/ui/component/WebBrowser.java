package game.client.core.ui.component;

/**
 * Platform hook that shows a web page, e.g. the support page, in a browser window.
 */
public interface WebBrowser {

	/**
	 * Opens url in a window with the given title and size, where the platform has windows.
	 */
	void showWeb(String url, String title, int width, int height);
}
