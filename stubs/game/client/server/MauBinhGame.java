// Stand-in for the game server's Mau Binh table, which is not part of this project and cannot be
// had.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.maubinh.card.MBToiTrangResolver;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_1User;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_2User;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_Player;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_Result;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_RoomState;
import game.client.tlmn.util.ClientTLUtil;

import io.netty.util.concurrent.ScheduledFuture;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Mau Binh for two: 13 cards each (MB_DEALCARDS is the card string itself), PLAY_SECONDS to
 * arrange them into chi 1 (cards 0-4), chi 2 (5-9) and chi 3 (10-12) and send them (MB_DONE, undone
 * with MB_UNDONE). The stand-in's seat puts its strongest five in chi 1 and the next five in chi 2.
 * MB_ANNOUNCE claims a Mau Binh hand (an instant win by the client's rules), which wins 6 chi. A
 * hand whose chi are out of order (binh lung) loses 6 chi; otherwise each chi won is one chi, three
 * won is 3 more (sap ho). A chi is worth a stake.
 */
final class MauBinhGame extends Table.Game {

	static final int PLAY_SECONDS = 60;
	private static final int SPECIAL_CHI = 6;
	private static final int RESULT_SECONDS = 16;

	private final List<List<Card>> hands = new ArrayList<List<Card>>();
	private final boolean[] done = new boolean[2];
	private final boolean[] special = new boolean[2];
	private boolean playing;
	private ScheduledFuture<?> playTimer;

	@Override
	void sendRoomState() {
		PB_MauBinh_RoomState s = new PB_MauBinh_RoomState();
		s.setRoomData(t.roomData());
		s.setState(t.state);
		s.setPositionsList(t.positions());
		t.send(ServerToClient.MB_ROOMSTATE, s);
	}

	@Override
	void deal() {
		List<Card> deck = Cards.deck();
		hands.clear();
		List<Card> hand = Cards.take(deck, 13);
		Collections.sort(hand, ClientTLUtil.CARD_COMPARATOR); // the order the client judges a claim on
		hands.add(hand);
		hands.add(arrange(Cards.take(deck, 13)));
		done[0] = done[1] = false;
		special[0] = special[1] = false;
		playing = true;
		t.send(ServerToClient.MB_DEALCARDS, Cards.enc(hands.get(Table.PLAYER)).getBytes(StandardCharsets.UTF_8));
		t.later(3, new Runnable() {
			@Override
			public void run() {
				done(Table.STANDIN);
			}
		});
		playTimer = t.later(PLAY_SECONDS, new Runnable() {
			@Override
			public void run() {
				result();
			}
		});
	}

	@Override
	boolean move(ClientToServer cmd, byte[] body) {
		switch (cmd) {
		case MB_DONE:
			List<Card> cards = Cards.dec(body);
			if (!playing) {
				t.error("Đã hết giờ xếp bài.");
			} else if (cards.size() != 13 || !new HashSet<Card>(cards).equals(new HashSet<Card>(hands.get(Table.PLAYER)))) {
				t.error("Bài gửi lên không phải bài của bạn.");
			} else {
				hands.set(Table.PLAYER, cards);
				done(Table.PLAYER);
			}
			return true;
		case MB_UNDONE:
			if (!playing || !done[Table.PLAYER]) {
				t.error("Bạn chưa xếp xong.");
			} else {
				done[Table.PLAYER] = false;
				special[Table.PLAYER] = false;
				t.send(ServerToClient.MB_UNDONE, new byte[] {Table.PLAYER});
			}
			return true;
		case MB_ANNOUNCE:
			if (special[Table.PLAYER]) {
				return true; // the client claims again when the result shows its Mau Binh
			} else if (!playing) {
				t.error("Đã hết giờ xếp bài.");
			} else if (!isMauBinh(hands.get(Table.PLAYER))) {
				t.error("Bài của bạn không phải Mậu Binh.");
			} else {
				special[Table.PLAYER] = true;
				done(Table.PLAYER);
			}
			return true;
		default:
			return false;
		}
	}

	private void done(int position) {
		if (!playing) {
			return;
		}
		done[position] = true;
		t.send(ServerToClient.MB_DONE, new byte[] {(byte) position});
		if (done[0] && done[1]) {
			result();
		}
	}

	/** MB_RESULT with every hand and chi, then MB_END and the money after the client's reveal. */
	private void result() {
		if (!playing) {
			return;
		}
		playing = false;
		Table.cancel(playTimer);
		PB_MauBinh_Result r = new PB_MauBinh_Result();
		List<PB_MauBinh_Player> players = new ArrayList<PB_MauBinh_Player>();
		List<PB_MauBinh_1User> maubinh = new ArrayList<PB_MauBinh_1User>();
		List<PB_MauBinh_1User> binhlung = new ArrayList<PB_MauBinh_1User>();
		boolean[] lung = new boolean[2];
		for (int i = 0; i < 2; i++) {
			PB_MauBinh_Player p = new PB_MauBinh_Player();
			p.setPosition(i);
			p.setOnHandCards(Cards.enc(hands.get(i)));
			players.add(p);
			lung[i] = !special[i] && !inOrder(hands.get(i));
			if (special[i]) {
				maubinh.add(one(i, SPECIAL_CHI));
			} else if (lung[i]) {
				binhlung.add(one(i, SPECIAL_CHI));
			}
		}
		r.setPlayersList(players);
		r.setMaubinhList(maubinh);
		r.setBinhlungList(binhlung);
		long chi = 0; // won by the player
		if (special[0] != special[1] || lung[0] != lung[1]) {
			chi = special[0] || lung[1] ? SPECIAL_CHI : -SPECIAL_CHI;
		} else if (!special[0] && !lung[0]) {
			int[][] range = {{0, 5}, {5, 10}, {10, 13}};
			List<List<PB_MauBinh_2User>> chis = new ArrayList<List<PB_MauBinh_2User>>();
			int playerWins = 0;
			int standinWins = 0;
			for (int[] c : range) {
				List<PB_MauBinh_2User> list = new ArrayList<PB_MauBinh_2User>();
				long a = Cards.poker(hands.get(0).subList(c[0], c[1]));
				long b = Cards.poker(hands.get(1).subList(c[0], c[1]));
				if (a != b) {
					list.add(two(a > b ? 0 : 1, 1));
					chi += a > b ? 1 : -1;
					playerWins += a > b ? 1 : 0;
					standinWins += a > b ? 0 : 1;
				}
				chis.add(list);
			}
			r.setChi1List(chis.get(0));
			r.setChi2List(chis.get(1));
			r.setChi3List(chis.get(2));
			if (playerWins == 3 || standinWins == 3) {
				r.setSapHoList(new ArrayList<PB_MauBinh_2User>(Collections.singletonList(two(playerWins == 3 ? 0 : 1, 3))));
				chi += playerWins == 3 ? 3 : -3;
			}
		}
		t.send(ServerToClient.MB_RESULT, r);
		final long[] delta = {chi * t.stakes, -chi * t.stakes};
		t.later(RESULT_SECONDS, new Runnable() {
			@Override
			public void run() {
				t.send(ServerToClient.MB_END, new byte[0]);
				t.finish(delta);
			}
		});
	}

	private static PB_MauBinh_1User one(int position, int chi) {
		PB_MauBinh_1User u = new PB_MauBinh_1User();
		u.setPosition(position);
		u.setChiCount(chi);
		return u;
	}

	private static PB_MauBinh_2User two(int winner, int chi) {
		PB_MauBinh_2User u = new PB_MauBinh_2User();
		u.setWinnerPosition(winner);
		u.setLoserPosition(1 - winner);
		u.setChiCount(chi);
		return u;
	}

	private static boolean inOrder(List<Card> cards) {
		long chi1 = Cards.poker(cards.subList(0, 5));
		long chi2 = Cards.poker(cards.subList(5, 10));
		return chi1 >= chi2 && chi2 >= Cards.poker(cards.subList(10, 13));
	}

	/** The client's own instant-win rules (MBToiTrangResolver), on the hand sorted as the client sorts the deal, or as sent. */
	private static boolean isMauBinh(List<Card> cards) {
		return MBToiTrangResolver.resolveToiTrangType(cards) != null;
	}

	/** The strongest 5 cards as chi 1, the strongest 5 of the rest as chi 2: always in order. */
	private static List<Card> arrange(List<Card> cards) {
		List<Card> order = best5(cards);
		List<Card> rest = new ArrayList<Card>(cards);
		rest.removeAll(order);
		List<Card> chi2 = best5(rest);
		rest.removeAll(chi2);
		order.addAll(chi2);
		order.addAll(rest);
		return order;
	}

	private static List<Card> best5(List<Card> cards) {
		List<Card> best = null;
		long bestValue = -1;
		int n = cards.size();
		for (int a = 0; a < n; a++) {
			for (int b = a + 1; b < n; b++) {
				for (int c = b + 1; c < n; c++) {
					for (int d = c + 1; d < n; d++) {
						for (int e = d + 1; e < n; e++) {
							List<Card> five = new ArrayList<Card>();
							for (int i : new int[] {a, b, c, d, e}) {
								five.add(cards.get(i));
							}
							long value = Cards.poker(five);
							if (value > bestValue) {
								best = five;
								bestValue = value;
							}
						}
					}
				}
			}
		}
		return best;
	}

	@Override
	ServerToClient restartCommand() {
		return ServerToClient.MB_RESTART;
	}

	@Override
	void reset() {
		playing = false;
	}
}
