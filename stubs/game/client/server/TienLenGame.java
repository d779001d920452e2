// Stand-in for the game server's Tien Len table (TLMN and TLDL), which is not part of this project
// and cannot be had.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_DealCards;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Finish;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_GiveUp;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Hand;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_RoomState;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_ThrowCards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tien Len for two: 13 cards each, the holder of the lowest card leads, a throw must be a single,
 * a set of one rank, a straight (no 2) or three or more pairs in a row, and beats the table with as
 * many cards and a higher top card (four of a kind or three pairs in a row also beat 2s). A pass
 * ends the round. The stand-in's seat leads its lowest card and passes otherwise. The first to run
 * out wins a stake for each card the other holds.
 * <p>
 * {@link SamGame} reuses the turn logic with the Sam messages.
 */
class TienLenGame extends Table.Game {

	/** TLRank values of the client. */
	static final int NHAT = 1, BET = 4, CONG = 7;

	final List<List<Card>> hands = new ArrayList<List<Card>>();
	List<Card> onTable;
	int lastThrower;
	int turn = -1;
	final boolean[] played = new boolean[2];

	int handSize() {
		return 13;
	}

	@Override
	void sendRoomState() {
		PB_TLMN_RoomState s = new PB_TLMN_RoomState();
		s.setRoomData(t.roomData());
		s.setState(t.state);
		s.setPositionsList(t.positions());
		s.setReadyPlayersList(t.readyList());
		t.send(ServerToClient.TL_ROOM_STATE_CMD, s);
	}

	@Override
	void deal() {
		List<Card> deck = Cards.deck();
		hands.clear();
		for (int i = 0; i < 2; i++) {
			List<Card> hand = Cards.take(deck, handSize());
			Collections.sort(hand, Cards.TL_ORDER);
			hands.add(hand);
		}
		onTable = null;
		played[0] = played[1] = false;
		int first = Cards.tlValue(hands.get(0).get(0)) < Cards.tlValue(hands.get(1).get(0)) ? Table.PLAYER : Table.STANDIN;
		sendDeal(first);
	}

	/** TL_DEAL_CARDS_CMD: the player's cards and the first turn. */
	void sendDeal(int first) {
		PB_TLMN_DealCards d = new PB_TLMN_DealCards();
		d.setCards(Cards.enc(hands.get(Table.PLAYER)));
		d.setNextPosition(first);
		t.send(ServerToClient.TL_DEAL_CARDS_CMD, d);
		nextTurn(first);
	}

	void nextTurn(int position) {
		turn = position;
		if (position == Table.STANDIN) {
			t.later(1.5, new Runnable() {
				@Override
				public void run() {
					if (turn != Table.STANDIN || t.state != Table.PLAYING) {
						return;
					}
					if (onTable == null) {
						throwCards(Table.STANDIN, Arrays.asList(hands.get(Table.STANDIN).get(0)));
					} else {
						giveUp(Table.STANDIN);
					}
				}
			});
		}
	}

	@Override
	boolean move(ClientToServer cmd, byte[] body) {
		if (cmd == ClientToServer.TL_THROW_CARD_CMD) {
			playerThrow(Cards.dec(body));
		} else if (cmd == ClientToServer.TL_GIVE_UP_CMD) {
			playerGiveUp();
		} else {
			return false;
		}
		return true;
	}

	void playerThrow(List<Card> cards) {
		if (turn != Table.PLAYER) {
			t.error("Chưa đến lượt bạn.");
		} else if (cards.isEmpty() || !hands.get(Table.PLAYER).containsAll(cards)) {
			t.error("Bạn không có những lá này.");
		} else if (!valid(cards)) {
			t.error("Bộ bài không hợp lệ.");
		} else if (onTable != null && !beat(cards, onTable)) {
			t.error("Bài không chặn được bài trên bàn.");
		} else {
			throwCards(Table.PLAYER, cards);
		}
	}

	void playerGiveUp() {
		if (turn != Table.PLAYER) {
			t.error("Chưa đến lượt bạn.");
		} else if (onTable == null) {
			t.error("Bạn đi đầu vòng, không bỏ lượt được.");
		} else {
			giveUp(Table.PLAYER);
		}
	}

	void throwCards(int position, List<Card> cards) {
		List<Card> hand = hands.get(position);
		hand.removeAll(cards);
		onTable = new ArrayList<Card>(cards);
		lastThrower = position;
		played[position] = true;
		if (hand.isEmpty()) {
			turn = -1;
			sendThrow(position, cards, null, true);
			t.finish(result(position));
		} else {
			sendThrow(position, cards, 1 - position, false);
			nextTurn(1 - position);
		}
	}

	/** With two seats a pass ends the round and the last thrower leads the next one. */
	void giveUp(int position) {
		onTable = null;
		sendGiveUp(position, lastThrower);
		nextTurn(lastThrower);
	}

	void sendThrow(int position, List<Card> cards, Integer next, boolean finished) {
		PB_TLMN_ThrowCards m = new PB_TLMN_ThrowCards();
		m.setThrowPosition(position);
		m.setThrowCards(Cards.enc(cards));
		m.setNextPosition(next);
		if (finished) {
			List<PB_TLMN_Hand> list = new ArrayList<PB_TLMN_Hand>();
			for (int i = 0; i < 2; i++) {
				PB_TLMN_Hand h = new PB_TLMN_Hand();
				h.setPosition(i);
				h.setCards(Cards.enc(hands.get(i)));
				h.setRank(i == position ? NHAT : played[i] ? BET : CONG);
				list.add(h);
			}
			PB_TLMN_Finish f = new PB_TLMN_Finish();
			f.setHandsList(list);
			m.setFinish(f);
		}
		t.send(ServerToClient.TL_THROWN_CARDS_CMD, m);
	}

	void sendGiveUp(int position, int next) {
		PB_TLMN_GiveUp m = new PB_TLMN_GiveUp();
		m.setGiveUpPosition(position);
		m.setNewRound(true);
		m.setNextPosition(next);
		t.send(ServerToClient.TL_GAVE_UP_CMD, m);
	}

	/** The loser pays a stake for each card left (twice when it never played). */
	long[] result(int winner) {
		int loser = 1 - winner;
		return won(winner, (long) t.stakes * hands.get(loser).size() * (played[loser] ? 1 : 2));
	}

	@Override
	ServerToClient restartCommand() {
		return ServerToClient.TL_RESTART;
	}

	@Override
	void reset() {
		turn = -1;
		onTable = null;
	}

	/** Whether the cards make a throw of the game; Sam has its own rules. */
	boolean valid(List<Card> cards) {
		return kind(cards) != null;
	}

	/** Whether a valid throw beats the table's. */
	boolean beat(List<Card> cards, List<Card> table) {
		return beats(cards, table);
	}

	/** Kinds of a throw: "1" single, "n" set of one rank, "s" straight, "p" pairs in a row. */
	static String kind(List<Card> cards) {
		List<Card> c = new ArrayList<Card>(cards);
		Collections.sort(c, Cards.TL_ORDER);
		int n = c.size();
		if (n == 1) {
			return "1";
		}
		if (rank(c.get(0)) == rank(c.get(n - 1)) && n <= 4) {
			return "n";
		}
		boolean noTwo = rank(c.get(n - 1)) < 12;
		boolean straight = n >= 3 && noTwo;
		for (int i = 1; i < n && straight; i++) {
			straight = rank(c.get(i)) == rank(c.get(i - 1)) + 1;
		}
		if (straight) {
			return "s";
		}
		boolean pairs = n >= 6 && n % 2 == 0 && noTwo;
		for (int i = 0; i < n && pairs; i += 2) {
			pairs = rank(c.get(i)) == rank(c.get(i + 1)) && (i == 0 || rank(c.get(i)) == rank(c.get(i - 2)) + 1);
		}
		return pairs ? "p" : null;
	}

	static boolean beats(List<Card> cards, List<Card> table) {
		String kind = kind(cards);
		boolean tableTwos = rank(Collections.max(table, Cards.TL_ORDER)) == 12 && kind(table) != null && !"s".equals(kind(table));
		if (tableTwos && (("n".equals(kind) && cards.size() == 4) || "p".equals(kind))) {
			return true;
		}
		return cards.size() == table.size() && kind.equals(kind(table))
				&& Cards.tlValue(Collections.max(cards, Cards.TL_ORDER)) > Cards.tlValue(Collections.max(table, Cards.TL_ORDER));
	}

	private static int rank(Card c) {
		return Cards.tlValue(c) / 4;
	}
}
