// Stand-in for the game server, which is not part of this project and cannot be had. It serves the
// client's metadata URL over HTTP and its game protocol over TCP, on 127.0.0.1 only, so that the
// client's code can run against it. Written from the client's decoders and command senders.
package game.client.server;

import com.sun.net.httpserver.HttpServer;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.protostuff.LinkedBuffer;
import io.protostuff.Message;
import io.protostuff.ProtobufIOUtil;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the stand-in: the metadata URL (HTTP, default port 8088, path /meta) and the game server
 * (TCP, default port 9966), both bound to 127.0.0.1. Ports come from the first two arguments or
 * the system properties {@code standin.http.port} and {@code standin.tcp.port}. The HTTP server
 * also takes avatar uploads and serves the avatars back (AvatarHttpHandler).
 * <p>
 * All sessions, tables and timers run on one Netty event loop thread, so the registry held here
 * (accounts, tables, id counters) needs no locking; the HTTP handlers use only the ports, the
 * concurrent maps and the avatar counter below and the volatile Account.avatar.
 */
public final class GameServerStandIn {

	static final String HOST = "127.0.0.1";
	/** Id and name of the stand-in's own seat at every table. */
	static final int STANDIN_USER_ID = 1;
	static final String STANDIN_NAME = "standin";

	final int httpPort;
	final int tcpPort;

	final Map<String, Account> accountsByName = new HashMap<String, Account>();
	final Map<String, Account> accountsByDevice = new HashMap<String, Account>();
	final Map<Integer, Table> tables = new LinkedHashMap<Integer, Table>();
	/** Top-up cards already credited ("code/serial"): a card goes in once. */
	final Set<String> usedCards = new HashSet<String>();
	/** Session id of each logged-in connection (the client's "s" cookie) -> its account. */
	final Map<String, Account> accountsBySession = new ConcurrentHashMap<String, Account>();
	/** Uploaded avatars: avatar name -> image bytes. */
	final Map<String, byte[]> avatars = new ConcurrentHashMap<String, byte[]>();
	final AtomicInteger nextAvatar = new AtomicInteger(1);
	private int nextUserId = 1000;
	private int nextTableId = 1;
	private int nextMessageId = 1;
	private int nextCashOutCode = 1;
	private int nextTxRound = 1;

	GameServerStandIn(int httpPort, int tcpPort) {
		this.httpPort = httpPort;
		this.tcpPort = tcpPort;
	}

	public static void main(String[] args) throws Exception {
		int http = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.http.port", "8088"));
		int tcp = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("standin.tcp.port", "9966"));
		new GameServerStandIn(http, tcp).start();
	}

	void start() throws Exception {
		HttpServer httpServer = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
		httpServer.createContext("/meta", new MetaHttpHandler(HOST, tcpPort));
		AvatarHttpHandler avatarHandler = new AvatarHttpHandler(this);
		httpServer.createContext(AvatarHttpHandler.UPLOAD, avatarHandler);
		httpServer.createContext(AvatarHttpHandler.DOWNLOAD, avatarHandler);
		httpServer.start();

		NioEventLoopGroup boss = new NioEventLoopGroup(1);
		// One worker thread: every session, table and timer runs on it.
		NioEventLoopGroup worker = new NioEventLoopGroup(1);
		ServerBootstrap b = new ServerBootstrap();
		b.group(boss, worker).channel(NioServerSocketChannel.class).childOption(ChannelOption.TCP_NODELAY, true)
				.childHandler(new ChannelInitializer<Channel>() {
					@Override
					protected void initChannel(Channel ch) {
						// The same framing as the client's ConnectorNetty: a 2-byte length before
						// each frame, stripped on the way in.
						ch.pipeline().addLast(new LengthFieldPrepender(2));
						ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(65535, 0, 2, 0, 2));
						ch.pipeline().addLast(new Session(GameServerStandIn.this));
					}
				});
		b.bind(HOST, tcpPort).sync();
		System.out.println("Game server stand-in: http://" + HOST + ":" + httpPort + "/meta, tcp " + HOST + ":" + tcpPort);
	}

	// Registry (event loop thread only).

	Account newAccount(String username, String password, String mobile) {
		Account a = new Account(nextUserId++, username, password, mobile);
		accountsByName.put(username.toLowerCase(), a);
		return a;
	}

	/** A guest account is named after its id, so a new id is taken before the name is known. */
	Account newGuest(String deviceKey) {
		int id = nextUserId++;
		Account a = new Account(id, "khach" + id, null, null);
		accountsByName.put(a.username, a);
		accountsByDevice.put(deviceKey, a);
		return a;
	}

	int nextTableId() {
		return nextTableId++;
	}

	int nextMessageId() {
		return nextMessageId++;
	}

	/** Tai Xiu round ids are unique over the stand-in's run, as the logs of an account keep them. */
	int nextTxRound() {
		return nextTxRound++;
	}

	String nextCashOutCode() {
		return "CO" + (100000 + nextCashOutCode++);
	}

	List<Table> tablesOf(int gameType) {
		List<Table> list = new ArrayList<Table>();
		for (Table t : tables.values()) {
			if (t.gameType == gameType) {
				list.add(t);
			}
		}
		return list;
	}

	/** Protostuff bytes of one of the project's message classes, as the client decodes them. */
	static <T extends Message<T>> byte[] pb(T msg) {
		return ProtobufIOUtil.toByteArray(msg, msg.cachedSchema(), LinkedBuffer.allocate(512));
	}

	static <T extends Message<T>> T parse(byte[] bytes, T msg) {
		ProtobufIOUtil.mergeFrom(bytes, msg, msg.cachedSchema());
		return msg;
	}
}
