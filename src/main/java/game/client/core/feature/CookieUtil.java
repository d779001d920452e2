package game.client.core.feature;

import game.client.api.dto.Token;

import java.util.Map;

/**
 * Builds the cookie header that authenticates HTTP requests (e.g. avatar uploads) with the
 * session of the logged-in user.
 */
public class CookieUtil {

	public static final String COOKIE_HEADER = "Cookie";

	/**
	 * Name of the session cookie; the same "s" key carries the session id in web links.
	 */
	public static final String SESSION_COOKIE = "s";

	private CookieUtil() {
	}

	/**
	 * Adds the session cookie of the token to the headers, after any cookies already there. Does
	 * nothing when there is no token or no session id.
	 */
	public static void putSessionCookie(Map<String, String> headers, Token token) {
		// An empty session id is skipped too, so the header never gets a bare "s=" cookie.
		if (token == null || token.getSessionId() == null || token.getSessionId().isEmpty()) {
			return;
		}
		String cookie = SESSION_COOKIE + "=" + token.getSessionId();
		String existing = headers.get(COOKIE_HEADER);
		if (existing != null && !existing.isEmpty()) {
			// Cookies already in the header keep their place, e.g. "a=1" becomes "a=1; s=abc".
			cookie = existing + "; " + cookie;
		}
		// The map is written to, so callers must pass a mutable one.
		headers.put(COOKIE_HEADER, cookie);
	}
}
