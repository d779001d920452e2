package game.client.api.http;

import java.util.Map;

/**
 * The answer of an HTTP request: status code, headers and body bytes.
 */
public class HttpResponse {

	private final int status;
	private final Map<String, String> headers;
	private final byte[] body;

	public HttpResponse(int status, Map<String, String> headers, byte[] body) {
		this.status = status;
		this.headers = headers;
		this.body = body;
	}

	public int getStatus() {
		return status;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public byte[] getBody() {
		return body;
	}
}
