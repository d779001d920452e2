// Stand-in for the game server's metadata URL, which is not part of this project and cannot be
// had. Answers what api.HttpClientMetaDataResolverDefault reads.
package game.client.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import game.client.message.protobuf.web.PB_Server;
import game.client.message.protobuf.web.PB_ServerMetaData;
import game.client.message.protobuf.web.PB_SupportInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /meta?d=&lt;device type&gt;&amp;i=&lt;app id&gt;&amp;v=&lt;app version&gt; answers the
 * {@code PB_ServerMetaData} protostuff bytes (content type application/x-protobuf): this stand-in's
 * TCP address as the one game server (the IPv4 address as a big-endian int), named after the
 * device and app that asked, with no maintenance message and no version update. With the system
 * property {@code standin.hotline} set, it also names that hotline and a support link on this
 * machine (the lobby's support icon then opens the support pop-up; nothing is served there).
 */
final class MetaHttpHandler implements HttpHandler {

	private final String host;
	private final int tcpPort;

	MetaHttpHandler(String host, int tcpPort) {
		this.host = host;
		this.tcpPort = tcpPort;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			byte[] ip = InetAddress.getByName(host).getAddress();
			PB_Server server = new PB_Server();
			server.setId(1);
			server.setIp((ip[0] & 0xFF) << 24 | (ip[1] & 0xFF) << 16 | (ip[2] & 0xFF) << 8 | (ip[3] & 0xFF));
			server.setPort(tcpPort);
			server.setName("stand-in for " + value(query, "d") + " " + value(query, "i") + " v" + value(query, "v"));
			PB_ServerMetaData meta = new PB_ServerMetaData();
			meta.setServer(server);
			String hotline = System.getProperty("standin.hotline");
			if (hotline != null) {
				PB_SupportInfo support = new PB_SupportInfo();
				support.setPhone(hotline);
				support.setFbSupport("http://" + host + ":" + exchange.getLocalAddress().getPort() + "/support");
				meta.setSupportInfo(support);
			}
			byte[] body = GameServerStandIn.pb(meta);
			exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} finally {
			exchange.close();
		}
	}

	private static String value(Map<String, String> query, String key) {
		String v = query.get(key);
		return v == null ? "?" : v;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}
}
