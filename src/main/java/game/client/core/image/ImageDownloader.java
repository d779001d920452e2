package game.client.core.image;

/**
 * Downloads an image and hands it to the listener as a Pixmap.
 */
public interface ImageDownloader {

	/**
	 * Starts the download; the listener may be called on a thread other than the render thread.
	 */
	void downloadImage(String url, ImageDownloaderListener listener);
}
