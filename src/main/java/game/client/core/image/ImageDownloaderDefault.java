/*
 * Fetches an image by HTTP GET through the libGDX net module and decodes the response body into a
 * Pixmap for the listener. Before each request it makes sure a local cache directory exists.
 * Request failures and cancellations go straight to the listener.
 */
package game.client.core.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.net.HttpRequestBuilder;

import java.io.File;
import java.io.FileFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageDownloaderDefault implements ImageDownloader {

	private static final Logger logger = LoggerFactory.getLogger(ImageDownloaderDefault.class);

	private static final String IMAGE_CACHE_PATH = "cache/image";
	private static final String PREFERENCES_TBL = "image_cache";

	@Override
	public void downloadImage(final String url, final ImageDownloaderListener listener) {
		Gdx.app.getPreferences(PREFERENCES_TBL);
		FileHandle imageCache = Gdx.files.local(IMAGE_CACHE_PATH);
		imageCache.mkdirs();
		Gdx.files.local(IMAGE_CACHE_PATH).list(new FileFilter() {
			@Override
			public boolean accept(File file) {
				return false;
			}
		});
		
		Net.HttpRequest httpRequest = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(url).build();
		// libGDX calls these callbacks off the render thread, so the listener must post any GL
		// work itself, as FramedAvatar does.
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				byte[] bytes = httpResponse.getResult();
				try {
					Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
					listener.onSuccess(pixmap);
				} catch (Exception e) {
				}
			}

			@Override
			public void failed(Throwable t) {
				listener.onFailure(t);
			}

			@Override
			public void cancelled() {
				listener.onCancel();
			}
		});
	}

}
