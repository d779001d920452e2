// Stand-in for the game server's avatar URLs, which are not part of this project and cannot be
// had. Takes what core.feature.AvatarUploaderDefault posts and serves what core.ui.FramedAvatar and
// screen.ingame.InGameAvatarActor download.
package game.client.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /ugame/account/upload-avatar: a multipart body whose part "file" is the image, with the
 * cookie "s" holding the session id of the login answer. The image is kept in memory under a new
 * avatar name, which becomes the account's avatar and is the answer's body (text/plain).
 * <p>
 * GET /ugame/u/&lt;name&gt;&lt;size&gt;.jpg: the image uploaded under that name (the client adds
 * the size it draws at; every size gets the uploaded bytes), or 404.
 * <p>
 * Avatar names end in "s" (e.g. "u1000r1s") so that the size the client appends can be told apart.
 */
final class AvatarHttpHandler implements HttpHandler {

	static final String UPLOAD = "/ugame/account/upload-avatar";
	static final String DOWNLOAD = "/ugame/u/";

	private static final Pattern SESSION = Pattern.compile("(?:^|;)\\s*s=([^;]+)");
	private static final Pattern AVATAR = Pattern.compile(Pattern.quote(DOWNLOAD) + "(.+s)\\d+\\.jpg");

	private final GameServerStandIn server;

	AvatarHttpHandler(GameServerStandIn server) {
		this.server = server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (UPLOAD.equals(path) && "POST".equalsIgnoreCase(exchange.getRequestMethod())) {
				upload(exchange);
			} else if ("GET".equalsIgnoreCase(exchange.getRequestMethod())) {
				Matcher m = AVATAR.matcher(path);
				byte[] image = m.matches() ? server.avatars.get(m.group(1)) : null;
				if (image == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					answer(exchange, "image/jpeg", image);
				}
			} else {
				exchange.sendResponseHeaders(405, -1);
			}
		} finally {
			exchange.close();
		}
	}

	private void upload(HttpExchange exchange) throws IOException {
		Account account = null;
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String cookie : cookies) {
				Matcher m = SESSION.matcher(cookie);
				if (m.find()) {
					account = server.accountsBySession.get(m.group(1).trim());
				}
			}
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		byte[] image = b < 0 ? null : filePart(read(exchange.getRequestBody()), type.substring(b + 9).trim());
		if (account == null) {
			exchange.sendResponseHeaders(403, -1);
		} else if (image == null) {
			exchange.sendResponseHeaders(400, -1);
		} else {
			String name = "u" + account.id + "r" + server.nextAvatar.getAndIncrement() + "s";
			server.avatars.put(name, image);
			account.avatar = name;
			answer(exchange, "text/plain; charset=utf-8", name.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The content of the part named "file", or null. ISO-8859-1 keeps every byte as one char. */
	private static byte[] filePart(byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(Pattern.quote("--" + boundary))) {
			int start = part.indexOf("\r\n\r\n");
			if (start > 0 && part.substring(0, start).contains("name=\"file\"") && part.endsWith("\r\n")) {
				return part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void answer(HttpExchange exchange, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
