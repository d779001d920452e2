// Stand-in for the game server's Ba Cay table, which is not part of this project and cannot be had.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Bet;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_DealCards;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish_Hand;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Reveal;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_RoomState;

import io.netty.util.concurrent.ScheduledFuture;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Ba Cay with the stand-in's seat as the banker (chuong): BACAY_STARTED_CMD, then the betting
 * window (BACAY_BET_STARTED_CMD with BET_SECONDS; the player's bet is the stake unless it bets more
 * and at most half its money), then 3 cards each and PLAY_SECONDS to reveal one card at a time or
 * all. The cards are the 36 from ace to nine (the client's CardRankTranslator counts no others).
 * The banker then shows its hand and the better count (last digit of the sum, 0 counting as 10, the
 * best; the banker wins ties) takes the bet. "Gop ga" puts CHICKEN_STAKES stakes in the chicken pot
 * (as much as the client shows for it), which the banker joins too; the better hand takes the pot.
 */
final class BaCayGame extends Table.Game {

	static final int BET_SECONDS = 8;
	static final int PLAY_SECONDS = 15;
	/** Stakes each seat puts in the chicken pot; BacayGameState.userGopGa shows 5 stakes a seat. */
	static final int CHICKEN_STAKES = 5;

	private enum Phase { BET, PLAY, DONE }

	private final List<List<Card>> hands = new ArrayList<List<Card>>();
	private final List<Card> shown = new ArrayList<Card>();
	private Phase phase = Phase.DONE;
	private long bet;
	private boolean chicken;
	private ScheduledFuture<?> playTimer;

	@Override
	void sendRoomState() {
		PB_Bacay_RoomState s = new PB_Bacay_RoomState();
		s.setRoomData(t.roomData());
		s.setState(t.state);
		s.setPositionsList(t.positions());
		s.setReadyPlayersList(t.readyList());
		s.setChuongPosition(Table.STANDIN);
		t.send(ServerToClient.BACAY_ROOM_STATE_CMD, s);
	}

	@Override
	void deal() {
		bet = t.stakes;
		chicken = false;
		shown.clear();
		phase = Phase.BET;
		t.send(ServerToClient.BACAY_STARTED_CMD, new byte[0]);
		t.send(ServerToClient.BACAY_BET_STARTED_CMD, new byte[] {BET_SECONDS});
		t.later(BET_SECONDS, new Runnable() {
			@Override
			public void run() {
				dealCards();
			}
		});
	}

	private void dealCards() {
		List<Card> deck = Cards.deck();
		for (Iterator<Card> it = deck.iterator(); it.hasNext();) {
			if (Cards.point(it.next()) >= 10) {
				it.remove();
			}
		}
		hands.clear();
		hands.add(Cards.take(deck, 3));
		hands.add(Cards.take(deck, 3));
		phase = Phase.PLAY;
		PB_Bacay_DealCards d = new PB_Bacay_DealCards();
		d.setOnHandCards(Cards.enc(hands.get(Table.PLAYER)));
		t.send(ServerToClient.BACAY_DEALCARD_CMD, d);
		playTimer = t.later(PLAY_SECONDS, new Runnable() {
			@Override
			public void run() {
				showdown();
			}
		});
	}

	@Override
	boolean move(ClientToServer cmd, byte[] body) {
		switch (cmd) {
		case BACAY_BET_CMD:
			int chips = ByteBuffer.wrap(body).getInt();
			if (phase != Phase.BET) {
				t.error("Đã hết thời gian đặt cược.");
			} else if (chips < t.stakes || chips * 2L > t.money(Table.PLAYER)) {
				t.error("Mức cược phải từ " + t.stakes + " đến nửa số tiền của bạn.");
			} else {
				bet = chips;
				PB_Bacay_Bet m = new PB_Bacay_Bet();
				m.setPosition(Table.PLAYER);
				m.setAmount(chips);
				t.send(ServerToClient.BACAY_BET_CMD, m);
			}
			return true;
		case BACAY_CHICKEN:
			if (phase == Phase.DONE || chicken) {
				t.error(chicken ? "Bạn đã góp gà." : "Ván đã xong.");
			} else if (bet + (long) CHICKEN_STAKES * t.stakes > t.money(Table.PLAYER)) {
				t.error("Bạn không đủ tiền để góp gà.");
			} else {
				chicken = true;
				t.send(ServerToClient.BACAY_CHICKEN, new byte[] {Table.PLAYER});
				t.send(ServerToClient.BACAY_CHICKEN, new byte[] {Table.STANDIN});
			}
			return true;
		case BACAY_REVEAL_ONE_CMD:
			List<Card> one = Cards.dec(body);
			if (phase != Phase.PLAY) {
				t.error("Chưa chia bài.");
			} else if (one.size() != 1 || !hands.get(Table.PLAYER).contains(one.get(0)) || shown.contains(one.get(0))) {
				t.error("Không lật được lá này.");
			} else {
				shown.add(one.get(0));
				reveal(ServerToClient.BACAY_REVEAL_ONE_CMD, Table.PLAYER, one);
			}
			return true;
		case BACAY_REVEAL_ALL_CMD:
			if (phase != Phase.PLAY) {
				t.error("Chưa chia bài.");
			} else {
				showdown();
			}
			return true;
		default:
			return false;
		}
	}

	private void reveal(ServerToClient cmd, int position, List<Card> cards) {
		PB_Bacay_Reveal m = new PB_Bacay_Reveal();
		m.setPosition(position);
		m.setCards(Cards.enc(cards));
		t.send(cmd, m);
	}

	/** Both hands shown, then BACAY_FINISHED_CMD and the money. */
	private void showdown() {
		if (phase != Phase.PLAY) {
			return;
		}
		phase = Phase.DONE;
		Table.cancel(playTimer);
		reveal(ServerToClient.BACAY_REVEAL_ALL_CMD, Table.PLAYER, hands.get(Table.PLAYER));
		reveal(ServerToClient.BACAY_REVEAL_ALL_CMD, Table.STANDIN, hands.get(Table.STANDIN));
		int winner = Cards.baCayScore(hands.get(Table.PLAYER)) > Cards.baCayScore(hands.get(Table.STANDIN)) ? Table.PLAYER : Table.STANDIN;
		List<PB_Bacay_Finish_Hand> list = new ArrayList<PB_Bacay_Finish_Hand>();
		for (int i : Arrays.asList(Table.PLAYER, Table.STANDIN)) {
			PB_Bacay_Finish_Hand h = new PB_Bacay_Finish_Hand();
			h.setPosition(i);
			h.setRemainCards(Cards.enc(hands.get(i)));
			list.add(h);
		}
		PB_Bacay_Finish f = new PB_Bacay_Finish();
		f.setHandsList(list);
		if (chicken) {
			f.setChickenWin(winner);
		}
		t.send(ServerToClient.BACAY_FINISHED_CMD, f);
		t.finish(won(winner, bet + (chicken ? (long) CHICKEN_STAKES * t.stakes : 0)));
	}

	@Override
	ServerToClient restartCommand() {
		return ServerToClient.BACAY_RESTART;
	}

	@Override
	void reset() {
		phase = Phase.DONE;
	}
}
