package game.client.core.image;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Result of an {@link ImageDownloader} download. The calls may come off the render thread, so GL
 * work such as making a Texture must be posted to it.
 */
public interface ImageDownloaderListener {

	/**
	 * Runs possibly off the render thread; create any Texture from the pixmap there only via
	 * Gdx.app.postRunnable.
	 */
	void onSuccess(Pixmap pixmap);

	void onFailure(Throwable t);

	void onCancel();
}
