/*
 * Declares an HTTP client contract: blocking get and post calls that return an HttpResponse or
 * throw IOException, and non-blocking versions that report through an HttpOperationListener.
 * Uploads take either a file or a byte array, report progress and the outcome through an
 * UploadListener, and return a handle that can cancel them. Headers and parameters are passed as
 * string-to-string maps.
 */
package game.client.api.http;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public interface HttpUtil {

	public HttpResponse get(String url,Map<String,String> headers,Map<String,String> params) throws IOException;

	public void get(String url,Map<String,String> headers,Map<String,String> params,HttpOperationListener listener);

	public HttpResponse post(String url,Map<String,String> headers,Map<String,String> params) throws IOException;

	public void post(String url,Map<String,String> headers,Map<String,String> params,HttpOperationListener listener);

	public UploadHandle upload(String url,File file,Map<String,String> params,UploadListener listener);

	public UploadHandle upload(String url,byte[] data,Map<String, String> params,UploadListener listener);


	public static interface HttpOperationListener {
		void onResponse(HttpResponse response);
		void onThrowable(Throwable throwable);
	}

	public static interface UploadListener {
		void completed(HttpResponse response);
		void exception(Exception ex);
		void uploaded(long totalBytesUploaded,long totalBytesToUpload,long newBytesUploaded);
	}

	public static interface UploadHandle {
		void cancel();
	}
}
