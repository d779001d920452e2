/*
 * Uploads a local file as multipart/form-data on a new background thread and reports the outcome
 * to a listener on the libGDX render thread. The caller gets a handle back at once, and the worker
 * reads the handle's cancel flag between file chunks. Caller headers are added after the fixed
 * Connection and Content-Type headers. The response status and body are collected into an
 * HttpResponse.
 */
package game.client.core.feature;

import com.badlogic.gdx.Gdx;

import game.client.api.http.HttpResponse;
import game.client.api.http.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Posts a file as a single multipart form part named "file" over HttpURLConnection, on a thread of
 * its own, so the returned handle can cancel it.
 */
public class AvatarUploaderDefault implements AvatarUploader {

    @Override
	public HttpUtil.UploadHandle upload(String url, String fileNameFull, Map<String, String> headers, HttpUtil.UploadListener listener) {
		
		// The flag is shared between the handle and the worker thread, so it is atomic; once set,
		// it stays true.
		final AtomicBoolean canceled = new AtomicBoolean();
		  HttpUtil.UploadHandle handle = new HttpUtil.UploadHandle() {
			@Override
			public void cancel() {
				canceled.set(true);
			}
		};
        
        new Thread(new Runnable() {
            @Override
            public void run() {
                String end = "\r\n";
                String twoHyphens = "--";
                String boundary = "*****++++++************++++++++++++";


                try
                {
                    File file = new File(fileNameFull);
                    URL url1 = new URL(url);
                    HttpURLConnection con = (HttpURLConnection)url1.openConnection();
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setUseCaches(false);
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
	        
                    // addRequestProperty adds a value alongside any header of the same name
                    // already set above rather than replacing it.
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        con.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                    DataOutputStream dos = new DataOutputStream(con.getOutputStream());
                    // The body is laid out as "--boundary", the part header, a blank line, the raw
                    // file bytes, a line break, and then "--boundary--" to close the form.
                    dos.writeBytes(twoHyphens + boundary + end);
                    dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + file.getName() + "\"" + end);
                    dos.writeBytes(end);
                    FileInputStream inputStream = new FileInputStream(file);
                    byte[] buffer = new byte[1024];
                    int length = -1;
                    // Cancel only stops copying further 1 KB chunks. The closing boundary is still
                    // written and the request still completes, so the part then holds only the
                    // bytes copied so far.
                    while ((length = inputStream.read(buffer)) != -1 && !canceled.get()) {
                        dos.write(buffer, 0, length);
                    }
                    dos.writeBytes(end);
                    dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
                    inputStream.close();
                    dos.flush();
                    dos.close();
                    int responseCode = con.getResponseCode();
                    // HttpURLConnection throws here for an error status, so in that case the
                    // listener gets exception instead of completed.
                    InputStream inputStream1 = con.getInputStream();
                    ByteArrayOutputStream buffer1 = new ByteArrayOutputStream();
                    DataOutputStream dout1 = new DataOutputStream(buffer1);
                    int lengthRead;
                    byte[] data = new byte[1024];
                    while ((lengthRead = inputStream1.read(data)) != -1) {
                        dout1.write(data, 0, lengthRead);
                    }
                    // Response headers are not passed on; only the status code and body bytes are.
                    // The listener is called on the render thread, as the screens that hand it in
                    // expect.
                    final HttpResponse response = new HttpResponse(responseCode, Collections.<String, String> emptyMap(), buffer1.toByteArray());
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            listener.completed(response);
                        }
                    });
                }catch(final Exception e) {
                    // Any failure, such as a bad URL, a missing file or a network error, is
                    // reported once through listener.exception on the render thread.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            listener.exception(e);
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
        // The handle is returned while the upload carries on, and completion arrives only through
        // the listener.
        return handle;
	}
}
