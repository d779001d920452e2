package game.client.api.http;

import java.util.Map;

/**
 * The answer of an HTTP request: status code and body bytes.
 */
public class HttpResponse {

	private final int status;
	private final byte[] body;

	/**
	 * @param headers the response headers; not kept, as nothing reads them
	 */
	public HttpResponse(int status, Map<String, String> headers, byte[] body) {
		this.status = status;
		// The array is kept as given, so later changes by the caller show through getBody.
		this.body = body;
	}

	public int getStatus() {
		return status;
	}

	public byte[] getBody() {
		return body;
	}
}
