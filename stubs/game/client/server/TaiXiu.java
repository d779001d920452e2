// Stand-in for the game server's Tai Xiu mini-game, which is not part of this project and cannot
// be had. One round loop per connection, started by the first TX_JOIN.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.message.protobuf.ingame.taixiu.PB_TX_BetResult;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Finish;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Log;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Logs;
import game.client.message.protobuf.ingame.taixiu.PB_TX_State;

import io.netty.util.concurrent.ScheduledFuture;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Rounds of BET_SECONDS of betting in gold on Tai (dice total 11-18) or Xiu (3-10), then the
 * dice (3 bits each, lowest first) and RESULT_SECONDS until the next round (TX_NEW). Every bet is
 * matched by the stand-in on the other side, so both sides stay even and nothing is returned; a
 * winning side pays twice its bet. While the player has the pop-up open (TX_JOIN until TX_LEAVE)
 * it gets the round's figures every UPDATE_SECONDS (TX_UPDATE). The last 18 results travel as the
 * histories bits, oldest in bit 0, 1 for Xiu.
 */
final class TaiXiu {

	static final int BET_SECONDS = 40;
	static final int RESULT_SECONDS = 15;
	private static final int UPDATE_SECONDS = 5;
	private static final int LOGS = 20;

	private final Session s;
	private final Random random = new Random();
	boolean joined;
	private ScheduledFuture<?> tick;
	private int id;
	private int remain;
	private boolean betting;
	private long tai;
	private long xiu;
	private Integer dices;
	private int histories;

	TaiXiu(Session s) {
		this.s = s;
	}

	void join() {
		joined = true;
		if (tick == null) {
			newRound();
			tick = s.channel.eventLoop().scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					tick();
				}
			}, 1, 1, TimeUnit.SECONDS);
		}
		s.send(ServerToClient.TX_JOIN, state());
	}

	void stop() {
		Table.cancel(tick);
	}

	private void newRound() {
		id = s.server.nextTxRound();
		remain = BET_SECONDS;
		betting = true;
		tai = 0;
		xiu = 0;
		dices = null;
	}

	private void tick() {
		remain--;
		if (betting && remain == 0) {
			finish();
		} else if (betting && remain % UPDATE_SECONDS == 0) {
			if (joined) {
				s.send(ServerToClient.TX_UPDATE, state());
			}
		} else if (!betting && remain == 0) {
			newRound();
			if (joined) {
				s.send(ServerToClient.TX_NEW, state());
			}
		}
	}

	private PB_TX_State state() {
		PB_TX_State st = new PB_TX_State();
		st.setId(id);
		// The stand-in's matching bet doubles each side's pool.
		st.setTotalTai((int) (tai + xiu));
		st.setTotalXiu((int) (tai + xiu));
		// The player on one side and the stand-in on the other for each bet.
		int users = (tai > 0 ? 1 : 0) + (xiu > 0 ? 1 : 0);
		st.setTaiUserCount(users);
		st.setXiuUserCount(users);
		st.setRemainSeconds(remain);
		st.setTai((int) tai);
		st.setXiu((int) xiu);
		st.setDices(dices);
		st.setHistories(histories);
		return st;
	}

	void handle(ClientToServer cmd, byte[] body) {
		if (cmd == ClientToServer.TX_LOGS) {
			logs(body.length >= 4 ? ByteBuffer.wrap(body).getInt() : null);
			return;
		}
		long data = ByteBuffer.wrap(body).getLong();
		int round = (int) (data >>> 32);
		int gold = (int) data;
		if (!betting || round != id) {
			s.error("Phiên #" + round + " đã đóng cược.");
		} else if (gold <= 0) {
			s.error("Số vàng cược phải lớn hơn 0.");
		} else if (gold > s.account.gold) {
			s.error("Bạn không đủ " + gold + " vàng để cược.", 2);
		} else {
			s.pay(Account.GOLD, -gold);
			boolean onTai = cmd == ClientToServer.TX_BET_TAI;
			if (onTai) {
				tai += gold;
			} else {
				xiu += gold;
			}
			PB_TX_State st = state();
			PB_TX_BetResult r = new PB_TX_BetResult();
			if (onTai) {
				r.setPlusTai(gold);
			} else {
				r.setPlusXiu(gold);
			}
			r.setTotalTai(st.getTotalTai());
			r.setTotalXiu(st.getTotalXiu());
			r.setTaiUserCount(st.getTaiUserCount());
			r.setXiuUserCount(st.getXiuUserCount());
			r.setBalance(s.account.gold);
			r.setBalanceSequence((int) s.account.sequence);
			s.send(ServerToClient.TX_BET, r);
		}
	}

	private void finish() {
		betting = false;
		remain = RESULT_SECONDS;
		int d1 = 1 + random.nextInt(6);
		int d2 = 1 + random.nextInt(6);
		int d3 = 1 + random.nextInt(6);
		dices = d1 | d2 << 3 | d3 << 6;
		boolean taiWins = d1 + d2 + d3 > 10;
		histories = histories >>> 1 | (taiWins ? 0 : 1 << 17);
		long win = 2 * (taiWins ? tai : xiu);
		if (win > 0) {
			s.pay(Account.GOLD, win);
		}
		if (tai + xiu > 0) {
			PB_TX_Log log = new PB_TX_Log();
			log.setId(id);
			log.setDate(System.currentTimeMillis());
			log.setResult(taiWins);
			log.setTai((int) tai);
			log.setXiu((int) xiu);
			log.setReturnTai(0);
			log.setReturnXiu(0);
			log.setWin((int) win);
			log.setLose((int) (taiWins ? xiu : tai));
			s.account.txLogs.add(0, log);
		}
		if (joined) {
			PB_TX_Finish f = new PB_TX_Finish();
			f.setDices(dices);
			f.setBalance(s.account.gold);
			f.setBalanceSequence((int) s.account.sequence);
			if (taiWins && tai > 0) {
				f.setWinTai((int) win);
			}
			if (!taiWins && xiu > 0) {
				f.setWinXiu((int) win);
			}
			s.send(ServerToClient.TX_FINISH, f);
		}
	}

	/** The player's last rounds, newest first; empty when none is newer than the one asked from. */
	private void logs(Integer from) {
		List<PB_TX_Log> list = new ArrayList<PB_TX_Log>();
		List<PB_TX_Log> all = s.account.txLogs;
		if (from == null || (!all.isEmpty() && all.get(0).getId() > from)) {
			list.addAll(all.subList(0, Math.min(LOGS, all.size())));
		}
		PB_TX_Logs logs = new PB_TX_Logs();
		logs.setLogsList(list);
		s.send(ServerToClient.TX_LOGS, logs);
	}
}
