/*
 * Checks that AvatarUploaderDefault.upload returns while a local HTTP server is still holding back
 * its reply, and that the reply reaches the listener only through a runnable posted to Gdx.app. A
 * local server that waits on a latch, a proxy Application that queues posted runnables, and a
 * temporary three-byte file feed the upload. The test then releases the server, runs the queued
 * runnable itself and reads the result the listener recorded.
 */
package game.client.core.feature;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.sun.net.httpserver.HttpServer;

import game.client.api.http.HttpResponse;
import game.client.api.http.HttpUtil;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * The avatar upload of the profile pop-up: the upload runs while the screen goes on, and its answer
 * is handed to the render thread.
 */
public class AvatarUploaderDefaultTest {

	/**
	 * Read when the test object is built, so tearDown can restore the global Gdx.app that the test
	 * replaces.
	 */
	private final Application oldApp = Gdx.app;

	@After
	public void tearDown() {
		Gdx.app = oldApp;
	}

	@Test(timeout = 10000)
	public void uploadReturnsBeforeTheServerAnswersAndThenHandsOnTheAnswer() throws Exception {
		// The handler waits on this latch until after upload has returned, so an upload that
		// blocked for the reply would hang until the 10 s timeout.
		final CountDownLatch answer = new CountDownLatch(1);
		// Port 0 lets the system pick a free port, which is read back through getAddress for the
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/up", exchange -> {
			try {
				answer.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			byte[] body = "u1s".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		final BlockingQueue<Runnable> posted = new LinkedBlockingQueue<Runnable>();
		// postRunnable only queues its runnable and every other call returns null, so nothing
		// posted runs until the test runs it.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] {Application.class}, (proxy, method, args) -> method.getName().equals("postRunnable") ? posted.add((Runnable) args[0]) : null);
		File file = File.createTempFile("avatar", ".jpg");
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
		try {
			new AvatarUploaderDefault().upload("http://127.0.0.1:" + server.getAddress().getPort() + "/up", file.getPath(),
					new HashMap<String, String>(), new HttpUtil.UploadListener() {
						@Override
						public void completed(HttpResponse response) {
							answers.add(response.getStatus() + " " + new String(response.getBody()));
						}

						@Override
						public void exception(Exception ex) {
							answers.add(ex.toString());
						}

						@Override
						public void uploaded(long totalBytesUploaded, long totalBytesToUpload, long newBytesUploaded) {
						}
					});
			answer.countDown();
			// Waits up to 5 s for the posted runnable; the listener records its answer only when
			// this runnable runs.
			posted.poll(5, TimeUnit.SECONDS).run();
			// Status 200 and the body "u1s" written by the handler.
			assertEquals("200 u1s", answers.poll());
		} finally {
			server.stop(0);
			file.delete();
		}
	}
}
