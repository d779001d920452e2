// Stand-in for the game server's Lieng table, which is not part of this project and cannot be had.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Call;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_DealCards;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Finish;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Fold;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Hand;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Raise;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_RoomState;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Lieng for two: both put in a stake, get 3 cards and the player acts first. A raise puts the
 * player's total at the highest bet plus the amount, a call matches the highest bet, a fold gives
 * up the pot. The stand-in's seat calls every time. Once both have acted and the bets are equal the
 * hands are shown (finish) and the better hand takes the other's bet. betAmount is a seat's total
 * bet; raiseDisabled is sent true, which the client reads as raising allowed.
 */
final class LiengGame extends Table.Game {

	private final List<List<Card>> hands = new ArrayList<List<Card>>();
	private final long[] bets = new long[2];
	private final boolean[] acted = new boolean[2];
	private int turn = -1;

	@Override
	void sendRoomState() {
		PB_Lieng_RoomState s = new PB_Lieng_RoomState();
		s.setRoomData(t.roomData());
		s.setState(t.state);
		s.setPositionsList(t.positions());
		s.setReadyPlayersList(t.readyList());
		t.send(ServerToClient.LIENG_ROOMSTATE, s);
	}

	@Override
	void deal() {
		List<Card> deck = Cards.deck();
		hands.clear();
		for (int i = 0; i < 2; i++) {
			hands.add(Cards.take(deck, 3));
			bets[i] = t.stakes;
			acted[i] = false;
		}
		turn = Table.PLAYER;
		PB_Lieng_DealCards d = new PB_Lieng_DealCards();
		d.setCards(Cards.enc(hands.get(Table.PLAYER)));
		d.setNextPosition(Table.PLAYER);
		t.send(ServerToClient.LIENG_DEAL, d);
	}

	@Override
	boolean move(ClientToServer cmd, byte[] body) {
		if (cmd != ClientToServer.LIENG_RAISE && cmd != ClientToServer.LIENG_CALL && cmd != ClientToServer.LIENG_FOLD) {
			return false;
		}
		if (turn != Table.PLAYER) {
			t.error("Chưa đến lượt bạn.");
		} else if (cmd == ClientToServer.LIENG_RAISE) {
			int amount = ByteBuffer.wrap(body).getInt();
			long total = Math.max(bets[0], bets[1]) + amount;
			if (amount <= 0) {
				t.error("Số tiền tố phải lớn hơn 0.");
			} else if (total > t.money(Table.PLAYER)) {
				t.error("Bạn không đủ tiền để tố " + amount + ".");
			} else {
				bets[Table.PLAYER] = total;
				acted[Table.PLAYER] = true;
				acted[Table.STANDIN] = false;
				PB_Lieng_Raise m = new PB_Lieng_Raise();
				m.setPosition(Table.PLAYER);
				m.setBetAmount(total);
				m.setNextPosition(Table.STANDIN);
				t.send(ServerToClient.LIENG_RAISE, m);
				standinTurn();
			}
		} else if (cmd == ClientToServer.LIENG_CALL) {
			call(Table.PLAYER);
		} else {
			turn = -1;
			PB_Lieng_Fold m = new PB_Lieng_Fold();
			m.setPosition(Table.PLAYER);
			m.setBetAmount(bets[Table.PLAYER]);
			m.setFinish(finishHands());
			t.send(ServerToClient.LIENG_FOLD, m);
			t.finish(won(Table.STANDIN, bets[Table.PLAYER]));
		}
		return true;
	}

	private void standinTurn() {
		turn = Table.STANDIN;
		t.later(1.5, new Runnable() {
			@Override
			public void run() {
				call(Table.STANDIN);
			}
		});
	}

	/** LIENG_CALL: ends the betting when the other seat has acted, else passes the turn. */
	private void call(int position) {
		bets[position] = Math.max(bets[0], bets[1]);
		acted[position] = true;
		PB_Lieng_Call m = new PB_Lieng_Call();
		m.setPosition(position);
		m.setBetAmount(bets[position]);
		boolean over = acted[1 - position];
		if (over) {
			turn = -1;
			m.setFinish(finishHands());
		} else {
			m.setNextPosition(1 - position);
			m.setRaiseDisabled(true);
		}
		t.send(ServerToClient.LIENG_CALL, m);
		if (over) {
			int winner = Cards.liengScore(hands.get(Table.PLAYER)) > Cards.liengScore(hands.get(Table.STANDIN)) ? Table.PLAYER : Table.STANDIN;
			t.finish(won(winner, bets[1 - winner]));
		} else if (position == Table.PLAYER) {
			standinTurn();
		} else {
			turn = Table.PLAYER;
		}
	}

	private PB_Lieng_Finish finishHands() {
		List<PB_Lieng_Hand> list = new ArrayList<PB_Lieng_Hand>();
		for (int i = 0; i < 2; i++) {
			PB_Lieng_Hand h = new PB_Lieng_Hand();
			h.setPosition(i);
			h.setCards(Cards.enc(hands.get(i)));
			list.add(h);
		}
		PB_Lieng_Finish f = new PB_Lieng_Finish();
		f.setHandsList(list);
		return f;
	}

	@Override
	ServerToClient restartCommand() {
		return ServerToClient.LIENG_RESTART;
	}

	@Override
	void reset() {
		turn = -1;
	}
}
