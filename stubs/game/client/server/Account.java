// Stand-in for the game server's account store, which is not part of this project and cannot be
// had. Kept in memory for as long as the stand-in runs.
package game.client.server;

import game.client.message.protobuf.ingame.taixiu.PB_TX_Log;
import game.client.message.protobuf.lucky.PB_LR_History;
import game.client.message.protobuf.message.PB_Message;
import game.client.message.protobuf.web.PB_Topup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One player of the stand-in: credentials, the two balances (gold "vàng" and coin "xu") with the
 * sequence number that orders balance updates on the client, per-game wins and losses, the inbox,
 * the top-up, cash-out and Tai Xiu histories, the free-coin and daily-gift flags and the avatar.
 */
final class Account {

	/** Room and currency type values of the protocol (api.RoomType / api.CurrencyType). */
	static final int COIN = 1;
	static final int GOLD = 3;

	final int id;
	final String username;
	String password;
	final String mobile;

	long gold = 100000;
	long coin = 50000;
	long sequence;

	/** gameType -> {wins, losses} */
	final Map<Integer, int[]> stats = new HashMap<Integer, int[]>();
	final List<PB_Message> messages = new ArrayList<PB_Message>();
	final List<PB_Topup> topups = new ArrayList<PB_Topup>();
	final List<PB_LR_History> cashOuts = new ArrayList<PB_LR_History>();
	final List<PB_TX_Log> txLogs = new ArrayList<PB_TX_Log>();
	final Set<String> giftCodes = new HashSet<String>();
	boolean likedFb;
	boolean sharedFb;
	boolean ratedApp;
	long lastGiftDay = -1;
	int giftDayNumber;
	/** Name of the uploaded avatar (set by AvatarHttpHandler's thread), or null. */
	volatile String avatar;

	Account(int id, String username, String password, String mobile) {
		this.id = id;
		this.username = username;
		this.password = password;
		this.mobile = mobile;
	}

	long balance(int currency) {
		return currency == COIN ? coin : gold;
	}

	/** Adds delta to one balance and returns the new sequence number. */
	long add(int currency, long delta) {
		if (currency == COIN) {
			coin += delta;
		} else {
			gold += delta;
		}
		return ++sequence;
	}

	void addResult(int gameType, boolean won) {
		int[] s = stats.get(gameType);
		if (s == null) {
			s = new int[2];
			stats.put(gameType, s);
		}
		s[won ? 0 : 1]++;
	}

	int level(int gameType) {
		int[] s = stats.get(gameType);
		return 1 + (s == null ? 0 : s[0] / 10);
	}

	PB_Message message(int messageId) {
		for (PB_Message m : messages) {
			if (m.getId() == messageId) {
				return m;
			}
		}
		return null;
	}
}
