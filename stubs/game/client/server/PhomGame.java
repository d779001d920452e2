// Stand-in for the game server's Phom table, which is not part of this project and cannot be had.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.message.protobuf.ingame.phom.PB_Phom;
import game.client.message.protobuf.ingame.phom.PB_Phom_DealCards;
import game.client.message.protobuf.ingame.phom.PB_Phom_Finish;
import game.client.message.protobuf.ingame.phom.PB_Phom_FinishHand;
import game.client.message.protobuf.ingame.phom.PB_Phom_PickCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_Reveal;
import game.client.message.protobuf.ingame.phom.PB_Phom_RoomState;
import game.client.message.protobuf.ingame.phom.PB_Phom_TakeCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_ThrowCard;

import io.netty.util.concurrent.ScheduledFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Phom for two: the player gets 10 cards and throws first, the stand-in's seat 9. On a turn a
 * seat picks from the deck (or the player takes the card the stand-in just threw) and throws one
 * card. The fourth throw of a seat comes with its reveal turn (revealTurn): the player reveals the
 * phoms it holds (three or more of a rank, or three or more in a row of a suit) within
 * REVEAL_SECONDS or reveals none; the stand-in picks and throws the card it picked and reveals none.
 * After both reveals a seat with phoms beats one without ("mom"), then the lower count of the cards
 * left outside phoms wins. Sending cards onto another's phom is not offered.
 */
final class PhomGame extends Table.Game {

	static final int REVEAL_SECONDS = 20;
	/** PhomResultType values of the client. */
	static final int NHAT = 0, NHI = 1, MOM = 8;
	private static final int THROWS = 4;

	private enum Phase { THROW, PICK, REVEAL, DONE }

	private final List<List<Card>> hands = new ArrayList<List<Card>>();
	private final List<List<List<Card>>> revealed = new ArrayList<List<List<Card>>>();
	private List<Card> deck;
	private final int[] throwsDone = new int[2];
	private final boolean[] revealDone = new boolean[2];
	private Card lastStandinThrow;
	private int turn;
	private Phase phase = Phase.DONE;
	private ScheduledFuture<?> revealTimer;

	@Override
	void sendRoomState() {
		PB_Phom_RoomState s = new PB_Phom_RoomState();
		s.setRoomData(t.roomData());
		s.setState(t.state);
		s.setPositionsList(t.positions());
		s.setReadyPlayersList(t.readyList());
		t.send(ServerToClient.PH_ROOM_STATE_CMD, s);
	}

	@Override
	void deal() {
		deck = Cards.deck();
		hands.clear();
		revealed.clear();
		hands.add(Cards.take(deck, 10));
		hands.add(Cards.take(deck, 9));
		for (int i = 0; i < 2; i++) {
			revealed.add(new ArrayList<List<Card>>());
			throwsDone[i] = 0;
			revealDone[i] = false;
		}
		lastStandinThrow = null;
		turn = Table.PLAYER;
		phase = Phase.THROW;
		PB_Phom_DealCards d = new PB_Phom_DealCards();
		d.setCards(Cards.enc(hands.get(Table.PLAYER)));
		d.setFirstPosition(Table.PLAYER);
		t.send(ServerToClient.PH_DEAL_CARDS, d);
	}

	@Override
	boolean move(ClientToServer cmd, byte[] body) {
		switch (cmd) {
		case PHOM_PICK_CARD_CMD:
			if (check(Phase.PICK)) {
				Card c = deck.remove(0);
				hands.get(Table.PLAYER).add(c);
				PB_Phom_PickCard m = new PB_Phom_PickCard();
				m.setPickPosition(Table.PLAYER);
				m.setPickCard(Cards.enc(Arrays.asList(c)));
				t.send(ServerToClient.PH_PICK_CARD, m);
				phase = Phase.THROW;
			}
			return true;
		case PHOM_TAKE_CARD_CMD:
			List<Card> take = Cards.dec(body);
			if (check(Phase.PICK)) {
				if (take.size() != 1 || !take.get(0).equals(lastStandinThrow)) {
					t.error("Chỉ ăn được lá vừa đánh.");
					return true;
				}
				hands.get(Table.PLAYER).add(lastStandinThrow);
				PB_Phom_TakeCard m = new PB_Phom_TakeCard();
				m.setTakePosition(Table.PLAYER);
				m.setTakeCard(Cards.enc(take));
				t.send(ServerToClient.PH_TAKE_CARD, m);
				lastStandinThrow = null;
				phase = Phase.THROW;
			}
			return true;
		case PHOM_THROW_CARD_CMD:
			List<Card> card = Cards.dec(body);
			if (check(Phase.THROW)) {
				if (card.size() != 1 || !hands.get(Table.PLAYER).remove(card.get(0))) {
					t.error("Bạn không có lá này.");
					return true;
				}
				throwCard(Table.PLAYER, card.get(0));
			}
			return true;
		case PHOM_REVEAL_PHOM_CMD:
			List<Card> cards = Cards.dec(body);
			if (check(Phase.REVEAL)) {
				List<List<Card>> phoms = Cards.phoms(cards);
				if (!cards.isEmpty() && (phoms == null || !Cards.removeAll(hands.get(Table.PLAYER), cards))) {
					t.error("Phỏm không hợp lệ.");
					return true;
				}
				reveal(Table.PLAYER, phoms);
			}
			return true;
		case PHOM_SEND_CARDS_CMD:
			t.error("Không có lượt gửi bài.");
			return true;
		default:
			return false;
		}
	}

	private boolean check(Phase wanted) {
		if (turn != Table.PLAYER || phase != wanted) {
			t.error(turn != Table.PLAYER ? "Chưa đến lượt bạn." : "Chưa đến lúc làm việc này.");
			return false;
		}
		return true;
	}

	/** PH_THROW_CARD: the next seat's pick turn, or the thrower's reveal turn on its last throw. */
	private void throwCard(final int position, Card card) {
		throwsDone[position]++;
		PB_Phom_ThrowCard m = new PB_Phom_ThrowCard();
		m.setThrowPosition(position);
		m.setThrowCard(Cards.enc(Arrays.asList(card)));
		if (position == Table.STANDIN) {
			lastStandinThrow = card;
		}
		if (throwsDone[position] == THROWS) {
			m.setRevealTurn(true);
			t.send(ServerToClient.PH_THROW_CARD, m);
			phase = Phase.REVEAL;
			if (position == Table.PLAYER) {
				revealTimer = t.later(REVEAL_SECONDS, new Runnable() {
					@Override
					public void run() {
						if (phase == Phase.REVEAL && turn == Table.PLAYER) {
							reveal(Table.PLAYER, new ArrayList<List<Card>>());
						}
					}
				});
			} else {
				t.later(1, new Runnable() {
					@Override
					public void run() {
						reveal(Table.STANDIN, new ArrayList<List<Card>>());
					}
				});
			}
		} else {
			m.setPickPosition(1 - position);
			t.send(ServerToClient.PH_THROW_CARD, m);
			pickTurn(1 - position);
		}
	}

	private void pickTurn(int position) {
		turn = position;
		phase = Phase.PICK;
		if (position == Table.STANDIN) {
			t.later(1.5, new Runnable() {
				@Override
				public void run() {
					Card c = deck.remove(0);
					PB_Phom_PickCard m = new PB_Phom_PickCard();
					m.setPickPosition(Table.STANDIN);
					t.send(ServerToClient.PH_PICK_CARD, m);
					throwCard(Table.STANDIN, c);
				}
			});
		}
	}

	/** PH_REVEAL_PHOMS, then the other seat's pick turn, or the end once both have revealed. */
	private void reveal(int position, List<List<Card>> phoms) {
		Table.cancel(revealTimer);
		revealed.get(position).addAll(phoms);
		revealDone[position] = true;
		PB_Phom_Reveal m = new PB_Phom_Reveal();
		m.setRevealPosition(position);
		m.setPhomsList(pbPhoms(phoms));
		boolean over = revealDone[1 - position];
		if (!over) {
			m.setPickPosition(1 - position);
		}
		t.send(ServerToClient.PH_REVEAL_PHOMS, m);
		if (over) {
			finish();
		} else {
			pickTurn(1 - position);
		}
	}

	private static List<PB_Phom> pbPhoms(List<List<Card>> phoms) {
		List<PB_Phom> list = new ArrayList<PB_Phom>();
		for (List<Card> p : phoms) {
			PB_Phom pb = new PB_Phom();
			pb.setPhomId(list.size() + 1);
			pb.setCards(Cards.enc(p));
			list.add(pb);
		}
		return list;
	}

	/** PH_FINISHED: cards left, phoms and rank of each seat; the loser pays a stake (4 if mom). */
	private void finish() {
		phase = Phase.DONE;
		turn = -1;
		int[] score = new int[2];
		for (int i = 0; i < 2; i++) {
			score[i] = Cards.sumPoints(hands.get(i)) + (revealed.get(i).isEmpty() ? 1000 : 0);
		}
		int winner = score[Table.PLAYER] <= score[Table.STANDIN] ? Table.PLAYER : Table.STANDIN;
		List<PB_Phom_FinishHand> list = new ArrayList<PB_Phom_FinishHand>();
		for (int i = 0; i < 2; i++) {
			PB_Phom_FinishHand h = new PB_Phom_FinishHand();
			h.setPosition(i);
			h.setOnHandCards(Cards.enc(hands.get(i)));
			h.setRank(revealed.get(i).isEmpty() ? MOM : i == winner ? NHAT : NHI);
			h.setPhomsList(pbPhoms(revealed.get(i)));
			list.add(h);
		}
		PB_Phom_Finish f = new PB_Phom_Finish();
		f.setPlayersList(list);
		t.send(ServerToClient.PH_FINISHED, f);
		t.finish(won(winner, (long) t.stakes * (revealed.get(1 - winner).isEmpty() ? 4 : 1)));
	}

	@Override
	ServerToClient restartCommand() {
		return ServerToClient.PH_RESTART;
	}

	@Override
	void reset() {
		phase = Phase.DONE;
		turn = -1;
	}
}
