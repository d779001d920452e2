// Stand-in for the game server's connection handling, which is not part of this project and cannot
// be had. One Session per client connection: login and the lobby, with the pop-ups' requests handed
// on to Popups and the table and Tai Xiu commands to the Table and TaiXiu.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.core.commander.login.LgEtrX;
import game.client.message.M_CardCharging;
import game.client.message.M_ChangePass;
import game.client.message.M_CreateTableRequest;
import game.client.message.M_GetCard;
import game.client.message.M_JoinTable;
import game.client.message.M_LoginRequest;
import game.client.message.PBRoom;
import game.client.message.PBRoomList;
import game.client.message.PB_Auth_Response;
import game.client.message.PB_Error;
import game.client.message.protobuf.common.PBReceipt;
import game.client.message.protobuf.common.PBReceiptList;
import game.client.message.protobuf.lucky.PB_LR_Histories;
import game.client.message.protobuf.message.PB_Message;
import game.client.message.protobuf.message.PB_Messages;
import game.client.message.protobuf.web.PB_TopupHistory;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.protostuff.Message;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Reads a frame (2-byte command of ClientCommands.ClientToServer, then the body) and answers with
 * the ServerToClient frames the client's decoders expect, built from what the request carried.
 */
final class Session extends SimpleChannelInboundHandler<ByteBuf> {

	/** Game type values of the protocol (api.GameType). */
	static final int PHOM = 1, TLMN = 2, BACAY = 3, SAM = 4, TLDL = 5, LIENG = 8, OE = 9, MB = 11;
	/** In ascending order. */
	static final int[] GAMES = {PHOM, TLMN, BACAY, SAM, TLDL, LIENG, OE, MB};

	/** Stake levels of Z_PLAY_NOW_STAKES_CMD, by the level id the client sends (PopupChooseStakes). */
	static final int[] STAKE_LEVELS = {1, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 10};

	/** Entries of a history sent after login. */
	private static final int HISTORY = 40;

	/** The key GameClient gives its LgEtrX. */
	private static final LgEtrX LOGIN_CODEC = new LgEtrX(-8078735763465303599L);

	final GameServerStandIn server;
	final Random random = new Random();
	Channel channel;
	Account account;
	/** The session id of the login answer, the client's cookie for the avatar upload. */
	String sessionId;
	int selectedGame;
	Table table;
	TaiXiu taiXiu;
	final Popups popups = new Popups(this);
	/** Whether this connection has had MESSAGES since its login. */
	boolean inboxSent;

	Session(GameServerStandIn server) {
		this.server = server;
	}

	static String gameName(int gameType) {
		switch (gameType) {
		case PHOM: return "Phỏm";
		case TLMN: return "Tiến lên miền Nam";
		case BACAY: return "Ba cây";
		case SAM: return "Sâm";
		case TLDL: return "Tiến lên đếm lá";
		case LIENG: return "Liêng";
		case OE: return "Xóc đĩa";
		case MB: return "Mậu binh";
		default: return "game " + gameType;
		}
	}

	static int defaultSize(int gameType) {
		return gameType == BACAY ? 7 : gameType == LIENG ? 5 : gameType == OE ? 9 : 4;
	}

	// Netty.

	@Override
	public void channelActive(ChannelHandlerContext ctx) {
		channel = ctx.channel();
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
		if (table != null) {
			vacate();
		}
		if (taiXiu != null) {
			taiXiu.stop();
		}
		if (sessionId != null) {
			server.accountsBySession.remove(sessionId);
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		cause.printStackTrace();
		ctx.close();
	}

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
		if (frame.readableBytes() < 2) {
			return;
		}
		short code = frame.readShort();
		byte[] body = new byte[frame.readableBytes()];
		frame.readBytes(body);
		ClientToServer cmd = null;
		for (ClientToServer c : ClientToServer.values()) {
			if (c.getShortValue() == code) {
				cmd = c;
			}
		}
		try {
			if (cmd == ClientToServer.LOGIN) {
				login(body);
			} else if (account == null) {
				error("Bạn chưa đăng nhập.");
			} else if (cmd == null && code == 0) {
				// CommonCommandSender.createTable sends command 0 for a game it has no branch for
				// (Mau Binh); the body still names the game.
				createTable(GameServerStandIn.parse(body, new M_CreateTableRequest()));
			} else if (cmd == null) {
				error("Lệnh " + code + " không có trên stand-in.");
			} else {
				handle(cmd, body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			error("Stand-in không đọc được lệnh " + cmd + ".");
		}
	}

	// Sending.

	void send(ServerToClient cmd, byte[] body) {
		channel.writeAndFlush(frame(cmd, body));
	}

	private static ByteBuf frame(ServerToClient cmd, byte[] body) {
		ByteBuf buf = Unpooled.buffer(body.length + 2);
		buf.writeShort(cmd.getShortValue());
		buf.writeBytes(body);
		return buf;
	}

	<T extends Message<T>> void send(ServerToClient cmd, T msg) {
		send(cmd, GameServerStandIn.pb(msg));
	}

	/** ERROR: the client shows the text (code 2 offers the top-up pop-up instead). */
	void error(String text) {
		error(text, null);
	}

	void error(String text, Integer code) {
		PB_Error e = new PB_Error();
		e.setErrorMessage(text);
		e.setErrorCode(code);
		send(ServerToClient.ERROR, e);
	}

	/**
	 * A refused login: ERROR, then the connection is closed. The login screen dials again for each
	 * attempt (LoginState.connect2Server) and shows no message when the connection goes.
	 */
	private void refuse(String text) {
		PB_Error e = new PB_Error();
		e.setErrorMessage(text);
		channel.writeAndFlush(frame(ServerToClient.ERROR, GameServerStandIn.pb(e))).addListener(ChannelFutureListener.CLOSE);
	}

	/** ADMIN_MESSAGE: plain UTF-8 text the client shows in a dialog. */
	void notice(String text) {
		send(ServerToClient.ADMIN_MESSAGE, text.getBytes(StandardCharsets.UTF_8));
	}

	/** Changes a balance of the player and returns the receipt that tells the client. */
	PBReceipt receipt(int currency, long delta) {
		long sequence = account.add(currency, delta);
		PBReceipt r = new PBReceipt();
		r.setUserId(account.id);
		if (currency == Account.COIN) {
			r.setCoin(account.coin);
			r.setCoinAmount(delta);
		} else {
			r.setGold(account.gold);
			r.setGoldAmount(delta);
		}
		r.setSequence((int) sequence);
		return r;
	}

	/** Changes balances (currency, delta pairs) and sends them as one $_CMD. */
	void pay(long... currencyDeltas) {
		List<PBReceipt> receipts = new ArrayList<PBReceipt>();
		for (int i = 0; i < currencyDeltas.length; i += 2) {
			receipts.add(receipt((int) currencyDeltas[i], currencyDeltas[i + 1]));
		}
		PBReceiptList list = new PBReceiptList();
		list.setReceiptsList(receipts);
		send(ServerToClient.$_CMD, list);
	}

	static byte[] intBytes(int value) {
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	// Dispatch.

	private void handle(ClientToServer cmd, byte[] body) {
		switch (cmd) {
		case Z_GAME_SELECT_CMD:
			selectedGame = body[0];
			send(ServerToClient.LOBBY_JOIN, new byte[0]);
			sendRooms();
			break;
		case Z_GAME_UNSELECT_CMD:
			selectedGame = 0;
			send(ServerToClient.LOBBY_LEAVE, new byte[0]);
			break;
		case Z_REFRESH_ROOMS_CMD:
			sendRooms();
			break;
		case Z_CREATE_ROOM_TLMN_CMD:
		case Z_CREATE_ROOM_TLDL_CMD:
		case Z_CREATE_ROOM_SAM_CMD:
		case Z_CREATE_ROOM_PHOM_CMD:
		case Z_CREATE_ROOM_LIENG_CMD:
		case Z_CREATE_ROOM_BACAY_CMD:
		case Z_CREATE_ROOM_OE_CMD:
		case Z_CREATE_ROOM_MAUBINH_CMD:
			createTable(GameServerStandIn.parse(body, new M_CreateTableRequest()));
			break;
		case Z_JOIN_ROOM_CMD:
			joinTable(GameServerStandIn.parse(body, new M_JoinTable()));
			break;
		case Z_PLAY_NOW_CMD:
			playNow(body[0] == Account.COIN ? Account.COIN : Account.GOLD, 0);
			break;
		case Z_PLAY_NOW_STAKES_CMD:
			int level = body[0] & 0xFF;
			playNow(Account.GOLD, level < STAKE_LEVELS.length ? STAKE_LEVELS[level] : 0);
			break;
		case R_LEAVE_ROOM_CMD:
			if (table == null) {
				error("Bạn không ở bàn nào.");
			} else if (table.leave()) {
				leaveTable();
			}
			break;
		case TX_JOIN:
			if (taiXiu == null) {
				taiXiu = new TaiXiu(this);
			}
			taiXiu.join();
			break;
		case TX_LEAVE:
			if (taiXiu != null) {
				taiXiu.joined = false;
			}
			break;
		case TX_BET_TAI:
		case TX_BET_XIU:
		case TX_LOGS:
			if (taiXiu == null) {
				error("Bạn chưa vào Tài Xỉu.");
			} else {
				taiXiu.handle(cmd, body);
			}
			break;
		case Z_TOPUP_CARD:
			popups.topupCard(GameServerStandIn.parse(body, new M_CardCharging()));
			break;
		case Z_BUYCOIN:
			popups.buyCoin(ByteBuffer.wrap(body).getInt());
			break;
		case Z_CO_CARD:
			popups.cashOut(GameServerStandIn.parse(body, new M_GetCard()));
			break;
		case Z_LUCKY_CANCEL_CARD:
			popups.cancelCashOut(new String(body, StandardCharsets.UTF_8));
			break;
		case Z_PROFILE_CHANGE_PASSWORD:
			popups.changePassword(GameServerStandIn.parse(body, new M_ChangePass()));
			break;
		case Z_MESSAGE_SEEN:
		case Z_MESSAGE_DELETE:
			popups.message(cmd, ByteBuffer.wrap(body).getInt());
			break;
		case Z_FREECOIN_LIKE:
		case Z_FREECOIN_SHARE:
		case Z_FREECOIN_RATE_APP:
			popups.freeCoin(cmd);
			break;
		case Z_GIFTCODE:
			popups.giftCode(new String(body, StandardCharsets.UTF_8).trim());
			break;
		case Z_COMPLAIN:
			send(ServerToClient.MESSAGE_SEND, body);
			break;
		case Z_IAP_GOOGLE:
		case Z_IAP_APPLE:
			error("Thanh toán trong ứng dụng không có trên stand-in.");
			break;
		default:
			if (table == null) {
				error("Bạn chưa vào bàn.");
			} else {
				table.handle(cmd, body);
			}
		}
	}

	// Login.

	private void login(byte[] body) {
		M_LoginRequest req = GameServerStandIn.parse(LOGIN_CODEC.dLgin(body), new M_LoginRequest());
		int type = req.getLoginType() == null ? 0 : req.getLoginType();
		String username = req.getUsername() == null ? "" : req.getUsername().trim();
		String password = req.getPassword() == null ? "" : req.getPassword();
		Account a;
		if (type == 2) { // play now: one guest account per device
			String device = first(req.getDeviceAccount(), req.getImei(), req.getModel() + "/" + req.getAppId());
			a = server.accountsByDevice.get(device);
			if (a == null) {
				a = server.newGuest(device);
				welcome(a);
			}
		} else if (type == 1) { // password
			a = server.accountsByName.get(username.toLowerCase());
			if (a == null || a.password == null) {
				refuse("Tài khoản " + username + " không tồn tại.");
				return;
			}
			if (!a.password.equals(password)) {
				refuse("Mật khẩu không đúng.");
				return;
			}
		} else if (type == 3) { // register
			if (username.length() < 3 || password.length() < 3) {
				refuse("Tên đăng nhập và mật khẩu cần ít nhất 3 ký tự.");
				return;
			}
			if (server.accountsByName.containsKey(username.toLowerCase())) {
				refuse("Tên đăng nhập " + username + " đã có người dùng.");
				return;
			}
			a = server.newAccount(username, password, req.getMobile());
			welcome(a);
		} else {
			refuse("Kiểu đăng nhập này không có trên stand-in.");
			return;
		}
		account = a;
		sessionId = UUID.randomUUID().toString();
		server.accountsBySession.put(sessionId, a);
		PB_Auth_Response auth = new PB_Auth_Response();
		auth.setSessionId(sessionId);
		auth.setUserId(a.id);
		auth.setAvatar(a.avatar);
		auth.setUsername(a.username);
		auth.setFullname(a.username);
		auth.setGold(a.gold);
		auth.setCoin(a.coin);
		auth.setMobile(a.mobile);
		auth.setExpLevel(1);
		auth.setVipLevel(0);
		auth.setVipPercent(0);
		auth.setGiftCodeDisabled(false);
		auth.setTransferXuDisabled(false);
		send(ServerToClient.AUTH_CMD, auth);
		popups.sendGameConfig();
		popups.sendTopupConfig();
		popups.sendFreeCoinInfo();
		popups.sendUserStats();
		popups.sendLeaderboards();
		popups.sendAnnouncements();
		inboxSent = false;
		if (!a.messages.isEmpty()) { // the client's decoder needs at least one message
			sendInbox();
		}
		PB_TopupHistory topups = new PB_TopupHistory();
		topups.setTopupHistoriesList(last(a.topups));
		send(ServerToClient.Z_TOPUP_HISTORIES, topups);
		PB_LR_Histories cashOuts = new PB_LR_Histories();
		cashOuts.setHistoriesList(last(a.cashOuts));
		send(ServerToClient.LR_HISTORIES, cashOuts);
		popups.dailyGift();
	}

	/** The newest entries of a list, so that a frame stays within the client's 10000 bytes. */
	private static <T> List<T> last(List<T> list) {
		return new ArrayList<T>(list.subList(Math.max(0, list.size() - HISTORY), list.size()));
	}

	private static String first(String... values) {
		for (String v : values) {
			if (v != null && !v.isEmpty()) {
				return v;
			}
		}
		return "";
	}

	private void welcome(Account a) {
		inbox(a, "Chào mừng", "Chào mừng " + a.username + "! Tài khoản có " + a.gold + " vàng và " + a.coin + " xu.");
	}

	/** MESSAGES, the whole inbox; the client reads no empty one and adds MESSAGE_NEW to it. */
	void sendInbox() {
		PB_Messages messages = new PB_Messages();
		messages.setMessagesList(last(account.messages));
		send(ServerToClient.MESSAGES, messages);
		inboxSent = true;
	}

	/** Puts a system message in the inbox; the client counts a message with no seen flag as new. */
	PB_Message inbox(Account a, String title, String content) {
		PB_Message m = new PB_Message();
		m.setId(server.nextMessageId());
		m.setTitle(title);
		m.setContent(content);
		m.setCreateDate(System.currentTimeMillis());
		m.setSystem(true);
		m.setSenderName("Hệ thống");
		m.setSenderFullname("Hệ thống");
		a.messages.add(m);
		return m;
	}

	// Lobby.

	void sendRooms() {
		List<PBRoom> coin = new ArrayList<PBRoom>();
		List<PBRoom> gold = new ArrayList<PBRoom>();
		for (Table t : server.tablesOf(selectedGame)) {
			PBRoom r = new PBRoom();
			r.setRoomId(t.id);
			r.setStakes(t.stakes);
			r.setPlaying(t.state != Table.WAITING);
			r.setUserCount(t.userCount());
			r.setSize(t.size);
			r.setLocked(!t.password.isEmpty());
			(t.roomType == Account.COIN ? coin : gold).add(r);
		}
		// Rows with room id 0 seat the player by stake level (ComponentGameTables): one for each
		// level the player's gold covers.
		for (int stakes : STAKE_LEVELS) {
			if (account.gold >= (long) stakes * Table.MIN_STAKES) {
				PBRoom r = new PBRoom();
				r.setRoomId(0);
				r.setStakes(stakes);
				r.setPlaying(false);
				r.setUserCount(0);
				r.setSize(defaultSize(selectedGame));
				r.setLocked(false);
				gold.add(r);
			}
		}
		PBRoomList list = new PBRoomList();
		list.setCoinRoomsList(coin);
		list.setGoldRoomsList(gold);
		byte[] rooms = GameServerStandIn.pb(list);
		byte[] body = new byte[rooms.length + 1];
		body[0] = 1; // both lists
		System.arraycopy(rooms, 0, body, 1, rooms.length);
		send(ServerToClient.ROOMS_CMD, body);
	}

	private boolean canSit(int roomType, int stakes) {
		if (table != null) {
			error("Bạn đang ở một bàn khác.");
			return false;
		}
		if (account.balance(roomType) < (long) stakes * Table.MIN_STAKES) {
			error("Bạn cần ít nhất " + (long) stakes * Table.MIN_STAKES + (roomType == Account.COIN ? " xu" : " vàng") + " để vào bàn này.", 2);
			return false;
		}
		return true;
	}

	private void createTable(M_CreateTableRequest req) {
		int game = req.getGameType() == null ? selectedGame : req.getGameType();
		int roomType = req.getCurrencyType() != null && req.getCurrencyType() == Account.COIN ? Account.COIN : Account.GOLD;
		int stakes = req.getStakes() == null ? 0 : req.getStakes();
		if (Arrays.binarySearch(GAMES, game) < 0) {
			error("Không có game " + game + ".");
			return;
		}
		if (stakes <= 0) {
			error("Mức cược phải lớn hơn 0.");
			return;
		}
		if (canSit(roomType, stakes)) {
			int size = req.getSize() == null || req.getSize() < 2 ? defaultSize(game) : req.getSize();
			sit(new Table(server.nextTableId(), game, roomType, stakes, size, req.getPassword()));
		}
	}

	private void joinTable(M_JoinTable req) {
		Table t = req.getRoomId() == null ? null : server.tables.get(req.getRoomId());
		if (t == null) {
			error("Bàn " + req.getRoomId() + " không còn.");
		} else if (!t.password.isEmpty() && !t.password.equals(req.getPassword())) {
			error("Sai mật khẩu bàn.");
		} else if (t.session != null) {
			error("Bàn " + t.id + " đã đủ người.");
		} else if (canSit(t.roomType, t.stakes)) {
			sit(t);
		}
	}

	/** Play now: a free table of the selected game and currency (and stakes), or a new one. */
	private void playNow(int roomType, int stakes) {
		if (selectedGame == 0) {
			error("Hãy chọn một game trước.");
			return;
		}
		if (stakes == 0) {
			stakes = 1;
			for (int s : STAKE_LEVELS) {
				if (s <= 1000 && s > stakes && account.balance(roomType) >= (long) s * 50) {
					stakes = s;
				}
			}
		}
		for (Table t : server.tablesOf(selectedGame)) {
			if (t.session == null && t.roomType == roomType && t.stakes == stakes && t.password.isEmpty()) {
				if (canSit(roomType, stakes)) {
					sit(t);
				}
				return;
			}
		}
		if (canSit(roomType, stakes)) {
			sit(new Table(server.nextTableId(), selectedGame, roomType, stakes, defaultSize(selectedGame), ""));
		}
	}

	private void sit(Table t) {
		server.tables.put(t.id, t);
		table = t;
		selectedGame = t.gameType;
		t.enter(this, account);
	}

	/** Leaves the table for the lobby of its game: LOBBY_JOIN and the table list. */
	void leaveTable() {
		vacate();
		send(ServerToClient.LOBBY_JOIN, new byte[0]);
		sendRooms();
	}

	/** Leaves the table open for the next player, unless an open one of the same kind waits already. */
	private void vacate() {
		table.vacate();
		for (Table other : server.tablesOf(table.gameType)) {
			if (other != table && other.session == null && other.sameKind(table)) {
				server.tables.remove(table.id);
				break;
			}
		}
		table = null;
	}


}
