// Stand-in for the game server's Sam table, which is not part of this project and cannot be had.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.message.protobuf.ingame.sam.PB_Sam_Announce;
import game.client.message.protobuf.ingame.sam.PB_Sam_Cancel;
import game.client.message.protobuf.ingame.sam.PB_Sam_DealCards;
import game.client.message.protobuf.ingame.sam.PB_Sam_Finish;
import game.client.message.protobuf.ingame.sam.PB_Sam_FirstPlayer;
import game.client.message.protobuf.ingame.sam.PB_Sam_GiveUp;
import game.client.message.protobuf.ingame.sam.PB_Sam_Hand;
import game.client.message.protobuf.ingame.sam.PB_Sam_RoomState;
import game.client.message.protobuf.ingame.sam.PB_Sam_ThrowCards;

import io.netty.util.concurrent.ScheduledFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sam: Tien Len's turns with 10 cards each, after an announce window of ANNOUNCE_SECONDS in which
 * the player may announce Sam (and then leads) or decline; the stand-in's seat always declines.
 * When the window closes, SAM_NEXT_CMD names the first player (PB_Sam_FirstPlayer). A won Sam pays
 * 20 stakes, otherwise the loser pays a stake for each card left. Throws follow Sam's own rules
 * (no suits, 2s in low straights), not Tien Len's.
 */
final class SamGame extends TienLenGame {

	static final int ANNOUNCE_SECONDS = 8;
	/** SamRank values of the client. */
	static final int THANG_SAM = 10, THANG = 12, THUA = 20, THUA_SAM = 21;
	/** Ranks as Cards.tlValue / 4 counts them. */
	private static final int KING = 10, TWO = 12;

	private boolean announcing;
	private int announcer = -1;
	private ScheduledFuture<?> window;
	private ScheduledFuture<?> decline;
	private boolean standinDeclined;

	@Override
	int handSize() {
		return 10;
	}

	@Override
	void sendRoomState() {
		PB_Sam_RoomState s = new PB_Sam_RoomState();
		s.setRoomData(t.roomData());
		s.setState(t.state);
		s.setPositionsList(t.positions());
		s.setReadyPlayersList(t.readyList());
		t.send(ServerToClient.SAM_ROOM_STATE_CMD, s);
	}

	@Override
	void sendDeal(final int first) {
		PB_Sam_DealCards d = new PB_Sam_DealCards();
		d.setCards(Cards.enc(hands.get(Table.PLAYER)));
		t.send(ServerToClient.SAM_DEAL_CARDS, d);
		announcing = true;
		announcer = -1;
		turn = -1;
		standinDeclined = false;
		decline = t.later(1, new Runnable() {
			@Override
			public void run() {
				standinDeclines();
			}
		});
		window = t.later(ANNOUNCE_SECONDS, new Runnable() {
			@Override
			public void run() {
				play(first);
			}
		});
	}

	private void standinDeclines() {
		standinDeclined = true;
		PB_Sam_Cancel c = new PB_Sam_Cancel();
		c.setCancelPosition(Table.STANDIN);
		t.send(ServerToClient.SAM_CANCEL, c);
	}

	private void play(int first) {
		Table.cancel(window);
		Table.cancel(decline);
		if (!standinDeclined) {
			standinDeclines();
		}
		announcing = false;
		PB_Sam_FirstPlayer f = new PB_Sam_FirstPlayer();
		f.setFirstPosition(first);
		t.send(ServerToClient.SAM_NEXT_CMD, f);
		nextTurn(first);
	}

	@Override
	boolean move(ClientToServer cmd, byte[] body) {
		switch (cmd) {
		case SAM_ANOUNCE_SAM_CMD:
			if (!announcing) {
				t.error("Đã hết thời gian báo sâm.");
			} else {
				announcer = Table.PLAYER;
				PB_Sam_Announce a = new PB_Sam_Announce();
				a.setAnnouncePosition(Table.PLAYER);
				t.send(ServerToClient.SAM_ANNOUNCE_CMD, a);
				play(Table.PLAYER);
			}
			return true;
		case SAM_CANCEL_ANOUNCE_SAM_CMD:
			if (!announcing) {
				t.error("Đã hết thời gian báo sâm.");
			} else {
				PB_Sam_Cancel c = new PB_Sam_Cancel();
				c.setCancelPosition(Table.PLAYER);
				t.send(ServerToClient.SAM_CANCEL, c);
				play(Cards.tlValue(hands.get(0).get(0)) < Cards.tlValue(hands.get(1).get(0)) ? Table.PLAYER : Table.STANDIN);
			}
			return true;
		case SAM_THROW_CARD_CMD:
			if (announcing) {
				t.error("Đang mời báo sâm.");
			} else {
				playerThrow(Cards.dec(body));
			}
			return true;
		case SAM_GIVE_UP_CMD:
			playerGiveUp();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Sam's throws, as the client's SamCardsOutType checks them: a single, a set of one rank, or a
	 * straight of three or more ranks, where a 2 is only at the low end and an ace follows a king or
	 * goes below a 2. Suits carry no strength.
	 */
	@Override
	boolean valid(List<Card> cards) {
		return top(cards) >= 0;
	}

	/** The same kind and size with a higher top; four of a kind also beats a single 2. */
	@Override
	boolean beat(List<Card> cards, List<Card> table) {
		if (cards.size() == 4 && set(cards) && table.size() == 1 && top(table) == TWO) {
			return true;
		}
		return cards.size() == table.size() && set(cards) == set(table) && top(cards) > top(table);
	}

	private static boolean set(List<Card> cards) {
		for (Card c : cards) {
			if (c.getRank() != cards.get(0).getRank()) {
				return false;
			}
		}
		return true;
	}

	/** The rank (3 = 0 ... A = 11, 2 = 12) of a set or the top of a straight; -1 for no throw. */
	private static int top(List<Card> cards) {
		int n = cards.size();
		int[] r = new int[n];
		boolean two = false;
		boolean king = false;
		for (int i = 0; i < n; i++) {
			r[i] = Cards.tlValue(cards.get(i)) / 4;
			two |= r[i] == TWO;
			king |= r[i] == KING;
		}
		Arrays.sort(r);
		if (r[0] == r[n - 1]) {
			return n <= 4 ? r[0] : -1;
		}
		if (n < 3 || two && king) {
			return -1;
		}
		if (two) { // A 2 and A below the 3.
			for (int i = 0; i < n; i++) {
				r[i] = r[i] > KING ? r[i] - 13 : r[i];
			}
			Arrays.sort(r);
		}
		for (int i = 1; i < n; i++) {
			if (r[i] != r[i - 1] + 1) {
				return -1;
			}
		}
		return r[n - 1];
	}

	@Override
	void sendThrow(int position, List<Card> cards, Integer next, boolean finished) {
		PB_Sam_ThrowCards m = new PB_Sam_ThrowCards();
		m.setThrowPosition(position);
		m.setThrowCards(Cards.enc(cards));
		m.setNextPosition(next);
		m.setOneCard(hands.get(position).size() == 1 ? Boolean.TRUE : null);
		if (finished) {
			List<PB_Sam_Hand> list = new ArrayList<PB_Sam_Hand>();
			for (int i = 0; i < 2; i++) {
				PB_Sam_Hand h = new PB_Sam_Hand();
				h.setPosition(i);
				h.setCards(Cards.enc(hands.get(i)));
				h.setRank(i == position ? (announcer == i ? THANG_SAM : THANG) : (announcer == i ? THUA_SAM : THUA));
				list.add(h);
			}
			PB_Sam_Finish f = new PB_Sam_Finish();
			f.setHandsList(list);
			m.setFinish(f);
		}
		t.send(ServerToClient.SAM_THROWCARD_CMD, m);
	}

	@Override
	void sendGiveUp(int position, int next) {
		PB_Sam_GiveUp m = new PB_Sam_GiveUp();
		m.setGiveUpPosition(position);
		m.setNewRound(true);
		m.setNextPosition(next);
		t.send(ServerToClient.SAM_GIVEUP_CMD, m);
	}

	@Override
	long[] result(int winner) {
		if (announcer >= 0) {
			return won(winner, t.stakes * 20L);
		}
		return won(winner, (long) t.stakes * hands.get(1 - winner).size());
	}

	@Override
	ServerToClient restartCommand() {
		return ServerToClient.SAM_RESTART;
	}

	@Override
	void reset() {
		super.reset();
		announcing = false;
		announcer = -1;
	}
}
