// Stand-in for the game server's table, which is not part of this project and cannot be had. A
// table seats the player at position 0 and the stand-in's own seat at position 1; it stays open,
// with the stand-in's seat only, when the player leaves.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.message.PB_RoomJoin;
import game.client.message.protobuf.common.PBPublicMessage;
import game.client.message.protobuf.common.PBReceipt;
import game.client.message.protobuf.common.PBReceiptList;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PBUserReady;
import game.client.message.protobuf.ingame.common.PBUserUnReady;
import game.client.message.protobuf.ingame.common.PB_RoomData;

import io.netty.util.concurrent.ScheduledFuture;
import io.protostuff.Message;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One table of one game: the seats, the room state (waiting, starting, playing, ended), readiness,
 * the start countdown, the end of a game with its money and the restart, leaving, and the table
 * chat. The moves of a game go to its {@link Game}.
 */
final class Table {

	/** Room states as the games' room-state enums number them (TLMNRoomState and the others). */
	static final int STARTING = 0;
	static final int WAITING = 1;
	static final int PLAYING = 3;
	static final int ENDED = 4;

	/** Seconds, also pushed to the client in GAME_CONFIG. */
	static final int START_COUNTDOWN = 3;
	static final int RESTART = 6;

	/** A player needs this many stakes of the table's currency to sit down. */
	static final int MIN_STAKES = 5;

	static final int PLAYER = 0;
	static final int STANDIN = 1;

	final int id;
	final int gameType;
	final int roomType;
	final int stakes;
	final int size;
	final String password;
	final Game game;

	Session session;
	Account player;
	int state = WAITING;
	boolean[] ready = {false, true};
	boolean leaveAfterGame;
	long standinMoney;
	private long standinSequence;
	private final List<ScheduledFuture<?>> timers = new ArrayList<ScheduledFuture<?>>();

	Table(int id, int gameType, int roomType, int stakes, int size, String password) {
		this.id = id;
		this.gameType = gameType;
		this.roomType = roomType;
		this.stakes = stakes;
		this.size = size;
		this.password = password == null ? "" : password;
		this.standinMoney = Math.max(100000L, stakes * 200L);
		this.game = Game.of(gameType);
		this.game.t = this;
	}

	// Seats.

	long money(int position) {
		return position == PLAYER ? player.balance(roomType) : standinMoney;
	}

	String name(int position) {
		return position == PLAYER ? player.username : GameServerStandIn.STANDIN_NAME;
	}

	int userCount() {
		return session == null ? 1 : 2;
	}

	PBPlayerPosition position(int position) {
		PBPlayerPosition p = new PBPlayerPosition();
		p.setPosition(position);
		p.setUsername(name(position));
		p.setFullname(position == PLAYER ? player.username : "Stand-in");
		if (roomType == Account.COIN) {
			p.setCoin(money(position));
		} else {
			p.setGold(money(position));
		}
		if (position == PLAYER) {
			p.setUserId(player.id);
			int[] s = player.stats.get(gameType);
			p.setWinCount(s == null ? 0 : s[0]);
			p.setLoseCount(s == null ? 0 : s[1]);
		} else {
			p.setUserId(GameServerStandIn.STANDIN_USER_ID);
			p.setWinCount(0);
			p.setLoseCount(0);
		}
		return p;
	}

	List<PBPlayerPosition> positions() {
		return new ArrayList<PBPlayerPosition>(Arrays.asList(position(PLAYER), position(STANDIN)));
	}

	List<Integer> readyList() {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < ready.length; i++) {
			if (ready[i]) {
				list.add(i);
			}
		}
		return list;
	}

	PB_RoomData roomData() {
		PB_RoomData d = new PB_RoomData();
		d.setOwnerPosition(PLAYER);
		d.setRoomStakes(stakes);
		d.setGameRule(0);
		return d;
	}

	// Sending and timers.

	void send(ServerToClient cmd, byte[] body) {
		if (session != null) {
			session.send(cmd, body);
		}
	}

	<T extends Message<T>> void send(ServerToClient cmd, T msg) {
		send(cmd, GameServerStandIn.pb(msg));
	}

	void error(String text) {
		if (session != null) {
			session.error(text);
		}
	}

	/** Runs the task after the delay, unless the table has been closed by then. */
	ScheduledFuture<?> later(double seconds, final Runnable task) {
		if (session == null) {
			return null;
		}
		ScheduledFuture<?> f = session.channel.eventLoop().schedule(new Runnable() {
			@Override
			public void run() {
				if (session != null) {
					task.run();
				}
			}
		}, (long) (seconds * 1000), TimeUnit.MILLISECONDS);
		for (Iterator<ScheduledFuture<?>> it = timers.iterator(); it.hasNext();) {
			if (it.next().isDone()) {
				it.remove();
			}
		}
		timers.add(f);
		return f;
	}

	static void cancel(ScheduledFuture<?> f) {
		if (f != null) {
			f.cancel(false);
		}
	}

	// The table's flow.

	void enter(Session s, Account account) {
		session = s;
		player = account;
		PB_RoomJoin join = new PB_RoomJoin();
		join.setRoomId(id);
		join.setRoomNumber(id);
		join.setGameType(gameType);
		join.setRoomType(roomType);
		send(ServerToClient.ROOM_JOIN, join);
		game.sendRoomState();
	}

	/** Table commands of the player: the common ones here, a game's moves in its Game. */
	void handle(ClientToServer cmd, byte[] body) {
		switch (cmd) {
		case R_START_GAME_CMD:
			start();
			break;
		case R_READY_CMD:
			ready[PLAYER] = true;
			PBUserReady r = new PBUserReady();
			r.setPosition(PLAYER);
			send(ServerToClient.USER_READY, r);
			if (state == WAITING && ready[STANDIN]) {
				start();
			}
			break;
		case R_UNREADY_CMD:
			ready[PLAYER] = false;
			PBUserUnReady u = new PBUserUnReady();
			u.setPosition(PLAYER);
			send(ServerToClient.USER_UNREADY, u);
			break;
		case R_CONTINUE_CMD:
			send(ServerToClient.USER_CONTINUE, player.username.getBytes(StandardCharsets.UTF_8));
			break;
		case R_PUBLIC_MESSAGE:
			PBPublicMessage m = new PBPublicMessage();
			m.setPosition(PLAYER);
			m.setMessage(new String(body, StandardCharsets.UTF_8));
			send(ServerToClient.PUBLIC_MESSAGE, m);
			break;
		default:
			if (state != PLAYING) {
				if (!game.idleMove(cmd, body)) {
					error("Ván chưa bắt đầu.");
				}
			} else if (!game.move(cmd, body)) {
				error("Lệnh này không dùng ở bàn " + Session.gameName(gameType) + ".");
			}
		}
	}

	void start() {
		if (state != WAITING) {
			error("Ván đang chơi.");
			return;
		}
		if (money(PLAYER) < stakes) {
			session.error("Bạn không đủ tiền để chơi tiếp.", 2);
			return;
		}
		state = STARTING;
		send(ServerToClient.START_COUNTDOWN, new byte[0]);
		later(START_COUNTDOWN, new Runnable() {
			@Override
			public void run() {
				state = PLAYING;
				game.deal();
			}
		});
	}

	/**
	 * Ends the game: pays each seat its delta (a loss is capped at the seat's money, and in a game
	 * one seat won from the other the gain is capped with it), sends the balances as $_CMD
	 * receipts, counts the win or loss and restarts after RESTART seconds.
	 */
	void finish(long[] delta) {
		state = ENDED;
		long[] paid = delta.clone();
		for (int i = 0; i < 2; i++) {
			if (paid[i] < 0) {
				paid[i] = -Math.min(-paid[i], money(i));
			}
		}
		if (delta[PLAYER] + delta[STANDIN] == 0 && delta[PLAYER] != 0) {
			int winner = delta[PLAYER] > 0 ? PLAYER : STANDIN;
			paid[winner] = -paid[1 - winner];
		}
		List<PBReceipt> receipts = new ArrayList<PBReceipt>();
		if (paid[PLAYER] != 0) {
			receipts.add(session.receipt(roomType, paid[PLAYER]));
		}
		if (paid[STANDIN] != 0) {
			standinMoney += paid[STANDIN];
			PBReceipt r = new PBReceipt();
			r.setUserId(GameServerStandIn.STANDIN_USER_ID);
			if (roomType == Account.COIN) {
				r.setCoin(standinMoney);
				r.setCoinAmount(paid[STANDIN]);
			} else {
				r.setGold(standinMoney);
				r.setGoldAmount(paid[STANDIN]);
			}
			r.setSequence((int) ++standinSequence);
			receipts.add(r);
		}
		if (!receipts.isEmpty()) {
			PBReceiptList list = new PBReceiptList();
			list.setReceiptsList(receipts);
			send(ServerToClient.$_CMD, list);
		}
		if (paid[PLAYER] != 0) {
			player.addResult(gameType, paid[PLAYER] > 0);
			session.popups.sendUserStats();
		}
		later(RESTART, new Runnable() {
			@Override
			public void run() {
				restart();
			}
		});
	}

	private void restart() {
		if (leaveAfterGame) {
			session.leaveTable();
			return;
		}
		state = WAITING;
		ready = new boolean[] {false, true};
		game.reset();
		PBRestartGame restart = new PBRestartGame();
		restart.setPositionsList(positions());
		send(game.restartCommand(), restart);
		// The stand-in's seat is ready again at once, as the room state showed it on sitting down.
		PBUserReady r = new PBUserReady();
		r.setPosition(STANDIN);
		send(ServerToClient.USER_READY, r);
	}

	/**
	 * Leaving while a game runs only registers the wish (ROOM_LEAVE_OK; asking again cancels it,
	 * ROOM_LEAVE_CANCEL); the table is left when the game ends. Returns true when left at once.
	 */
	boolean leave() {
		if (state == STARTING || state == PLAYING) {
			leaveAfterGame = !leaveAfterGame;
			send(leaveAfterGame ? ServerToClient.ROOM_LEAVE_OK : ServerToClient.ROOM_LEAVE_CANCEL, new byte[0]);
			return false;
		}
		return true;
	}

	/** The player has gone: the table stays open with the stand-in's seat, waiting for a player. */
	void vacate() {
		for (ScheduledFuture<?> f : timers) {
			f.cancel(false);
		}
		timers.clear();
		session = null;
		player = null;
		state = WAITING;
		ready = new boolean[] {false, true};
		leaveAfterGame = false;
		game.reset();
	}

	boolean sameKind(Table other) {
		return other.gameType == gameType && other.roomType == roomType && other.stakes == stakes && other.password.equals(password);
	}

	/**
	 * The game played at a table: its room state, the deal when a game starts, the player's moves
	 * with the stand-in seat's answers, and the restart command.
	 */
	abstract static class Game {
		Table t;

		static Game of(int gameType) {
			switch (gameType) {
			case Session.TLMN:
			case Session.TLDL:
				return new TienLenGame();
			case Session.SAM:
				return new SamGame();
			case Session.PHOM:
				return new PhomGame();
			case Session.LIENG:
				return new LiengGame();
			case Session.BACAY:
				return new BaCayGame();
			case Session.OE:
				return new XocDiaGame();
			case Session.MB:
				return new MauBinhGame();
			default:
				throw new IllegalArgumentException("game " + gameType);
			}
		}

		/** The game's room-state message for the player who just sat down. */
		abstract void sendRoomState();

		/** Starts a game once the countdown is over. */
		abstract void deal();

		/** One move of the player; false if the command is not one of this game's. */
		abstract boolean move(ClientToServer cmd, byte[] body);

		abstract ServerToClient restartCommand();

		/** A command of the game that is answered between games; false if there is none. */
		boolean idleMove(ClientToServer cmd, byte[] body) {
			return false;
		}

		/** Clears what the last game left before the restart. */
		void reset() {
		}

		/** Delta pair for a game that one seat won from the other. */
		static long[] won(int winner, long amount) {
			long[] delta = new long[2];
			delta[winner] = amount;
			delta[1 - winner] = -amount;
			return delta;
		}
	}
}
