// Stand-in for the game server's Xoc Dia ("oe") table, which is not part of this project and cannot
// be had.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.message.protobuf.ingame.common.PB_NewRoomOwner;
import game.client.message.protobuf.ingame.oe.PB_OE_RoomState;

import java.util.Random;

/**
 * Xoc Dia: OE_GAME_START, START_SECONDS later OE_BET_START, BET_SECONDS of betting, OE_BET_STOP,
 * then four coins are shaken (OE_RESULT: 4 white, 3 white, 2 white, 3 red, 4 red) and every bet is
 * settled at its type's rate. A bet byte holds the type in the low 3 bits and the value (x1, x5,
 * x10, x20 stakes) above them, as OECommandSender packs it. The stand-in's seat bets one stake on
 * even each game (OE_UPDATE). Without a master the house pays; a player who asked to be master
 * (OE_MASTER_REQUEST, before a game) pays and collects the other seat's bets instead.
 */
final class XocDiaGame extends Table.Game {

	static final int START_SECONDS = 3;
	static final int BET_SECONDS = 15;
	static final int MASTER_SECONDS = 5;

	/** OEBetType: index = type value (ODD 1, EVEN 2, ALL_WHITE 3, ALL_RED 4, THREE_WHITE 5, THREE_RED 6). */
	private static final int[] RATE = {0, 1, 1, 10, 10, 3, 3};
	/** OEBetValue: index = value code (X1 1, X5 2, X10 3, X20 4). */
	private static final int[] TIMES = {0, 1, 5, 10, 20};
	/** Bet types each OEResultType (by white coins: 4, 3, 2, 1, 0) pays. */
	private static final int[][] WINS = {{}, {2, 3}, {1, 5}, {2}, {1, 6}, {2, 4}};
	private static final int EVEN = 2, X1 = 1, ACTION_BET = 1;

	private final Random random = new Random();
	/** Stakes bet per seat and type. */
	private final long[][] bets = new long[2][7];
	private boolean betting;
	private boolean stopped;
	private int master = -1;
	private long history;
	private int historyCount;

	/**
	 * Sent to a player who sits down, who starts without being master. PB_OE_RoomState has no
	 * owner, so NEW_OWNER follows it: the owner (the player) gets the start button.
	 */
	@Override
	void sendRoomState() {
		master = -1;
		PB_OE_RoomState s = new PB_OE_RoomState();
		s.setStakes(t.stakes);
		s.setState(1); // OERoomState.WAITING
		s.setPositionsList(t.positions());
		s.setResult(history);
		t.send(ServerToClient.OE_ROOM_STATE_CMD, s);
		PB_NewRoomOwner owner = new PB_NewRoomOwner();
		owner.setOwnerPosition(Table.PLAYER);
		t.send(ServerToClient.NEW_OWNER, owner);
	}

	@Override
	void deal() {
		bets[0] = new long[7];
		bets[1] = new long[7];
		stopped = false;
		t.send(ServerToClient.OE_GAME_START, new byte[0]);
		t.later(START_SECONDS, new Runnable() {
			@Override
			public void run() {
				betting = true;
				t.send(ServerToClient.OE_BET_START, new byte[0]);
				t.later(2, new Runnable() {
					@Override
					public void run() {
						if (betting && master != Table.STANDIN) {
							byte bet = (byte) (EVEN | X1 << 3);
							bets[Table.STANDIN][EVEN] += t.stakes;
							t.send(ServerToClient.OE_UPDATE, new byte[] {(byte) (ACTION_BET << 4 | Table.STANDIN), bet});
						}
					}
				});
				t.later(BET_SECONDS, new Runnable() {
					@Override
					public void run() {
						stopBetting();
					}
				});
			}
		});
	}

	private void stopBetting() {
		betting = false;
		stopped = true;
		t.send(ServerToClient.OE_BET_STOP, new byte[0]);
		t.later(master >= 0 ? MASTER_SECONDS : 1, new Runnable() {
			@Override
			public void run() {
				shake();
			}
		});
	}

	private void shake() {
		stopped = false;
		int white = 0;
		for (int i = 0; i < 4; i++) {
			white += random.nextInt(2);
		}
		final int result = 5 - white; // ALL_WHITE 1 ... ALL_RED 5
		// The client reads 3 bits a result, oldest lowest, at most 20.
		if (historyCount == 20) {
			history >>>= 3;
			historyCount--;
		}
		history |= (long) result << (3 * historyCount++);
		t.send(ServerToClient.OE_RESULT, new byte[] {(byte) result});
		final long[] delta = new long[2];
		for (int seat = 0; seat < 2; seat++) {
			if (seat == master) {
				continue;
			}
			for (int type = 1; type < RATE.length; type++) {
				long stake = bets[seat][type];
				if (stake == 0) {
					continue;
				}
				boolean won = false;
				for (int w : WINS[result]) {
					won |= w == type;
				}
				delta[seat] += won ? stake * RATE[type] : -stake;
			}
		}
		if (master >= 0) {
			delta[master] = -delta[1 - master];
		}
		t.later(4, new Runnable() {
			@Override
			public void run() {
				t.send(ServerToClient.OE_GAME_END, new byte[0]);
				t.finish(delta);
			}
		});
	}

	@Override
	boolean move(ClientToServer cmd, byte[] body) {
		switch (cmd) {
		case OE_BET:
			int type = body[0] & 0x07;
			int value = (body[0] >> 3) & 0x1F;
			if (!betting || master == Table.PLAYER) {
				t.error(betting ? "Nhà cái không đặt cược." : "Chưa đến lúc đặt cược.");
			} else if (type < 1 || type >= RATE.length || value < 1 || value >= TIMES.length) {
				t.error("Cửa cược không hợp lệ.");
			} else if (total(Table.PLAYER) + (long) TIMES[value] * t.stakes > t.money(Table.PLAYER)) {
				t.error("Bạn không đủ tiền để đặt thêm.");
			} else {
				bets[Table.PLAYER][type] += (long) TIMES[value] * t.stakes;
				t.send(ServerToClient.OE_BET, new byte[] {body[0]});
			}
			return true;
		case OE_BET_RESET:
			if (!betting) {
				t.error("Chưa đến lúc đặt cược.");
			} else {
				bets[Table.PLAYER] = new long[7];
				t.send(ServerToClient.OE_BET_RESET, new byte[0]);
			}
			return true;
		case OE_MASTER_SELL_EVEN:
		case OE_MASTER_SELL_ODD:
		case OE_MASTER_ALLIN:
			if (master != Table.PLAYER || !stopped) {
				t.error("Chỉ nhà cái được làm việc này, sau khi dừng cược.");
			} else if (cmd == ClientToServer.OE_MASTER_ALLIN) {
				t.send(ServerToClient.OE_MASTER_ALLIN, new byte[0]);
			} else {
				int side = cmd == ClientToServer.OE_MASTER_SELL_EVEN ? EVEN : 1;
				bets[Table.STANDIN][side] = 0;
				t.send(cmd == ClientToServer.OE_MASTER_SELL_EVEN ? ServerToClient.OE_MASTER_SELL_EVEN : ServerToClient.OE_MASTER_SELL_ODD, new byte[0]);
			}
			return true;
		default:
			return idleMove(cmd, body);
		}
	}

	/** Asking to be master, or giving it up, is answered between games too. */
	@Override
	boolean idleMove(ClientToServer cmd, byte[] body) {
		if (cmd == ClientToServer.OE_MASTER_REQUEST) {
			if (t.state == Table.PLAYING) {
				t.error("Chỉ xin làm cái được khi chưa bắt đầu ván.");
			} else {
				master = Table.PLAYER;
				t.send(ServerToClient.OE_MASTER_REQUEST, new byte[0]);
				t.send(ServerToClient.OE_NEW_MASTER, new byte[] {Table.PLAYER});
			}
			return true;
		}
		if (cmd == ClientToServer.OE_MASTER_CANCEL) {
			if (master != Table.PLAYER) {
				t.error("Bạn không làm cái.");
			} else if (t.state == Table.PLAYING) {
				t.error("Chỉ thôi làm cái được khi ván xong.");
			} else {
				master = -1;
				t.send(ServerToClient.OE_MASTER_CANCEL, new byte[0]);
				t.send(ServerToClient.OE_NO_MASTER, new byte[0]);
			}
			return true;
		}
		return false;
	}

	private long total(int seat) {
		long sum = 0;
		for (long b : bets[seat]) {
			sum += b;
		}
		return sum;
	}

	@Override
	ServerToClient restartCommand() {
		return ServerToClient.OE_RESTART;
	}

	@Override
	void reset() {
		betting = false;
		stopped = false;
	}
}
