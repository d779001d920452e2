/*
 * Feeds each Sam server message through the decoders that SamGameEventRegister installs, and
 * checks the exact list of events each one yields. Each test builds a protobuf message object,
 * encodes and decodes it with GameFrames.decode under its command code, then casts the events by
 * position. This ties the order of events to the order the table state must act in: a throw comes
 * before its one-card warning and its next turn, and a round end comes before the next turn. Other
 * tests check messages with fields left out, and a command outside the Sam set.
 */
package game.client.sam.event.decoder;

import static game.client.GameFrames.bytes;
import static game.client.GameFrames.cards;
import static game.client.GameFrames.decode;
import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.Event;
import game.client.api.event.EventDecoders;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.api.serializer.sam.SamGameEventProtobufDecoder;
import game.client.api.user.CardGameUser;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.sam.PB_Sam_Announce;
import game.client.message.protobuf.ingame.sam.PB_Sam_Cancel;
import game.client.message.protobuf.ingame.sam.PB_Sam_DealCards;
import game.client.message.protobuf.ingame.sam.PB_Sam_Finish;
import game.client.message.protobuf.ingame.sam.PB_Sam_FirstPlayer;
import game.client.message.protobuf.ingame.sam.PB_Sam_GiveUp;
import game.client.message.protobuf.ingame.sam.PB_Sam_Hand;
import game.client.message.protobuf.ingame.sam.PB_Sam_Player;
import game.client.message.protobuf.ingame.sam.PB_Sam_RoomState;
import game.client.message.protobuf.ingame.sam.PB_Sam_ThrowCards;
import game.client.sam.event.SamGameFinishedEvent;
import game.client.sam.event.SamGameRestartEvent;
import game.client.sam.event.SamTableStateEvent;
import game.client.sam.event.logic.AnounceOneCardSamEvent;
import game.client.sam.event.logic.SamAnounceSamEvent;
import game.client.sam.event.logic.SamCancelAnounceSamEvent;
import game.client.sam.event.logic.SamDealCardsEvent;
import game.client.sam.event.logic.SamGiveUpEvent;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.event.logic.SamRoundFinishedEvent;
import game.client.sam.event.logic.SamThrowCardsEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.share.SamRank;
import game.client.sam.share.SamRoomState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Each Sam server message, wired as GameClient wires it, becomes the events the table state acts on.
 */
public class SamGameEventsTest {

	/**
	 * A new instance is built before each test, so registrations never carry over between tests.
	 */
	private EventDecoders decoders;

	@Before
	public void register() {
		decoders = new EventDecoders();
		SamGameEventRegister.register(decoders, new GameClientSerializerDefault());
	}

	/**
	 * Derives the id and gold from the position, so asserts can predict them: seat 3 gets user id
	 * 103 and gold 5003.
	 */
	private static PBPlayerPosition seat(int position, String username) {
		PBPlayerPosition seat = new PBPlayerPosition();
		seat.setPosition(position);
		seat.setUsername(username);
		seat.setUserId(100 + position);
		seat.setGold(5000L + position);
		return seat;
	}

	/**
	 * The rank goes on the wire as its int value and is read back with SamRank.fromIntValue.
	 */
	private static PB_Sam_Hand finishHand(int position, String cards, SamRank rank) {
		PB_Sam_Hand hand = new PB_Sam_Hand();
		hand.setPosition(position);
		hand.setCards(cards);
		hand.setRank(rank.getIntValue());
		return hand;
	}

	@Test
	public void dealGivesTheLocalCardsAndAWinOnTheDealEndsTheGame() {
		PB_Sam_DealCards deal = new PB_Sam_DealCards();
		deal.setCards(cards(SPADES_3, HEARTS_7, CLUBS_2));
		// A deal with no finish part yields exactly one event, holding the local cards in the
		// order they were sent.
		List<Event> events = decode(decoders, ServerToClient.SAM_DEAL_CARDS, deal);
		assertEquals(1, events.size());
		assertEquals(Arrays.asList(SPADES_3, HEARTS_7, CLUBS_2), ((SamDealCardsEvent) events.get(0)).getCards());

		PB_Sam_Finish finish = new PB_Sam_Finish();
		finish.setHandsList(Arrays.asList(finishHand(1, cards(SPADES_3), SamRank.THANG)));
		// Reusing the same deal with a finish attached adds a finished event after the deal event,
		// so a win on the deal ends the game only once the cards have been handed out.
		deal.setFinish(finish);
		events = decode(decoders, ServerToClient.SAM_DEAL_CARDS, deal);
		assertEquals(2, events.size());
		assertTrue(events.get(0) instanceof SamDealCardsEvent);
		assertEquals(1, ((SamGameFinishedEvent) events.get(1)).getUsers().size());
	}

	@Test
	public void announcingSamAndCancellingItNameTheSeat() {
		PB_Sam_Announce announce = new PB_Sam_Announce();
		announce.setAnnouncePosition(3);
		List<Event> events = decode(decoders, ServerToClient.SAM_ANNOUNCE_CMD, announce);
		assertEquals(1, events.size());
		// Positions come back as Integer objects, hence the boxed expected values.
		assertEquals(Integer.valueOf(3), ((SamAnounceSamEvent) events.get(0)).getPosition());

		PB_Sam_Cancel cancel = new PB_Sam_Cancel();
		cancel.setCancelPosition(2);
		events = decode(decoders, ServerToClient.SAM_CANCEL, cancel);
		assertEquals(1, events.size());
		assertEquals(Integer.valueOf(2), ((SamCancelAnounceSamEvent) events.get(0)).getPosition());
	}

	@Test
	public void throwGivesTheCardsThenTheLastCardWarningThenTheNextTurn() {
		PB_Sam_ThrowCards throwCards = new PB_Sam_ThrowCards();
		throwCards.setThrowPosition(1);
		throwCards.setThrowCards(cards(DIAMONDS_9, HEARTS_9));
		// With oneCard set, a warning event naming the thrower is placed between the throw and the
		// next turn.
		throwCards.setOneCard(true);
		throwCards.setNextPosition(2);
		List<Event> events = decode(decoders, ServerToClient.SAM_THROWCARD_CMD, throwCards);

		assertEquals(3, events.size());
		SamThrowCardsEvent thrown = (SamThrowCardsEvent) events.get(0);
		assertEquals(Integer.valueOf(1), thrown.getPosition());
		assertEquals(Arrays.asList(DIAMONDS_9, HEARTS_9), thrown.getCards());
		assertEquals(Integer.valueOf(1), ((AnounceOneCardSamEvent) events.get(1)).getPosition());
		assertEquals(Integer.valueOf(2), ((SamNextEvent) events.get(2)).getPosition());
	}

	@Test
	public void giveUpEndingTheRoundClearsTheTableBeforeTheNextTurn() {
		PB_Sam_GiveUp giveUp = new PB_Sam_GiveUp();
		giveUp.setGiveUpPosition(3);
		// With newRound set, a round-finished event is placed between the give-up and the next
		// turn, so the table is cleared before the new turn starts.
		giveUp.setNewRound(true);
		giveUp.setNextPosition(1);
		List<Event> events = decode(decoders, ServerToClient.SAM_GIVEUP_CMD, giveUp);

		assertEquals(3, events.size());
		assertEquals(Integer.valueOf(3), ((SamGiveUpEvent) events.get(0)).getPosition());
		assertTrue(events.get(1) instanceof SamRoundFinishedEvent);
		assertEquals(Integer.valueOf(1), ((SamNextEvent) events.get(2)).getPosition());
	}

	@Test
	public void nextCommandGivesTheTurnToTheFirstPlayer() {
		PB_Sam_FirstPlayer first = new PB_Sam_FirstPlayer();
		first.setFirstPosition(4);
		List<Event> events = decode(decoders, ServerToClient.SAM_NEXT_CMD, first);

		assertEquals(1, events.size());
		// The first-player message yields the same SamNextEvent as an ordinary turn change.
		assertEquals(Integer.valueOf(4), ((SamNextEvent) events.get(0)).getPosition());
	}

	@Test
	public void endOfTheGameGivesEachSeatItsCardsLeftAndResult() {
		PB_Sam_Finish finish = new PB_Sam_Finish();
		// Seat 1 has an empty card string and should come back with an empty card list. Seat 2
		// keeps its two cards in the order sent.
		finish.setHandsList(Arrays.asList(finishHand(1, "", SamRank.THANG_SAM), finishHand(2, cards(SPADES_K, CLUBS_8), SamRank.THUA_SAM)));
		List<Event> events = decode(decoders, ServerToClient.SAM_FINISHED_CMD, finish);

		assertEquals(1, events.size());
		List<CardGameUser> users = ((SamGameFinishedEvent) events.get(0)).getUsers();
		assertEquals(2, users.size());
		assertEquals(Integer.valueOf(1), users.get(0).getPosition());
		assertEquals(Collections.emptyList(), users.get(0).getCardsList());
		// The user holds the rank as an Integer, not as a SamRank.
		assertEquals(Integer.valueOf(SamRank.THANG_SAM.getIntValue()), users.get(0).getRank());
		assertEquals(Integer.valueOf(2), users.get(1).getPosition());
		assertEquals(Arrays.asList(SPADES_K, CLUBS_8), users.get(1).getCardsList());
		assertEquals(SamRank.THUA_SAM, SamRank.fromIntValue(users.get(1).getRank()));
	}

	@Test
	public void restartGivesThePlayersSeatedForTheNextGame() {
		PBRestartGame restart = new PBRestartGame();
		// Users follow the order of the positions list, so index 1 is seat 3, not seat 2.
		restart.setPositionsList(Arrays.asList(seat(1, "an"), seat(3, "binh")));
		List<Event> events = decode(decoders, ServerToClient.SAM_RESTART, restart);

		assertEquals(1, events.size());
		List<CardGameUser> users = ((SamGameRestartEvent) events.get(0)).getUsers();
		assertEquals(2, users.size());
		assertEquals("binh", users.get(1).getPlayerName());
		assertEquals(Integer.valueOf(3), users.get(1).getPosition());
		// 100 + 3 and 5000 + 3, from the seat helper.
		assertEquals(Integer.valueOf(103), users.get(1).getUserId());
		assertEquals(Long.valueOf(5003L), users.get(1).getMoney());
	}

	@Test
	public void snapshotOfAGameInPlayRestoresSeatsHandsAndTable() {
		PB_RoomData roomData = new PB_RoomData();
		roomData.setOwnerPosition(1);
		roomData.setRoomStakes(500);
		PB_Sam_Player first = new PB_Sam_Player();
		first.setPosition(seat(1, "an"));
		PB_Sam_Player second = new PB_Sam_Player();
		second.setPosition(seat(2, "binh"));
		// Only the second player has giveUp and oneCard set; the first leaves both unset.
		second.setGiveUp(true);
		second.setOneCard(true);
		PBCountdown countdown = new PBCountdown();
		countdown.setPosition(1);
		countdown.setSeconds(12);

		PB_Sam_RoomState roomState = new PB_Sam_RoomState();
		roomState.setState(SamRoomState.PLAYING.getValue());
		roomState.setRoomData(roomData);
		roomState.setPlayersList(Arrays.asList(first, second));
		// The ready list holds positions, so only the user at seat 2 is marked ready.
		roomState.setReadyPlayersList(Arrays.asList(2));
		roomState.setOnHandCards(cards(SPADES_3, SPADES_4));
		roomState.setLastThrownCards(cards(HEARTS_A));
		roomState.setSamUser(1);
		roomState.setCountdown(countdown);
		roomState.setAnnounceSamCountdownSeconds(5);
		List<Event> events = decode(decoders, ServerToClient.SAM_ROOM_STATE_CMD, roomState);

		assertEquals(1, events.size());
		SamTableStateEvent e = (SamTableStateEvent) events.get(0);
		assertEquals(SamRoomState.PLAYING, e.getState());
		assertEquals(Integer.valueOf(1), e.getRoomData().getOwnerPosition());
		assertEquals(Integer.valueOf(500), e.getRoomData().getRoomStakes());
		assertEquals("binh", e.getCardGameUsers().get(1).getPlayerName());
		assertTrue(e.getCardGameUsers().get(1).isReady() && !e.getCardGameUsers().get(0).isReady());
		List<SamHandInfo> hands = e.getHands();
		assertEquals(2, hands.size());
		// A flag the server never set comes back as null rather than false.
		assertNull(hands.get(0).getGiveup());
		assertEquals(2, hands.get(1).getPosition());
		assertEquals(Boolean.TRUE, hands.get(1).getGiveup());
		assertEquals(Boolean.TRUE, hands.get(1).getIsOneCard());
		// The give-up positions are collected from players whose giveUp flag is set, which here is
		// only seat 2.
		assertEquals(Arrays.asList(2), e.getGiveUpPositions());
		assertEquals(Arrays.asList(SPADES_3, SPADES_4), e.getHandCards());
		assertEquals(Arrays.asList(HEARTS_A), e.getLastestCardsOut());
		assertEquals(Integer.valueOf(1), e.getSamPosition());
		// The countdown's position and seconds become the hand countdown info, with the seconds
		// read as remaining seconds.
		assertEquals(Integer.valueOf(1), e.getHandCountDownInfo().getPosition());
		assertEquals(Integer.valueOf(12), e.getHandCountDownInfo().getRemainSeconds());
		// The announce countdown of 5 seconds becomes the game countdown, separate from the
		// 12-second hand countdown.
		assertEquals(5, e.getGameCountDown().getCountDownSeconds());
		assertEquals("Mời sâm", e.getGameStateTitle());
	}

	@Test
	public void fieldsTheServerLeavesOutGiveNoValueRatherThanAFault() {
		// A deal with no cards field still yields its event, with an empty card list rather than
		// null.
		List<Event> events = decode(decoders, ServerToClient.SAM_DEAL_CARDS, new PB_Sam_DealCards());
		assertEquals(Collections.emptyList(), ((SamDealCardsEvent) events.get(0)).getCards());

		PB_Sam_ThrowCards throwCards = new PB_Sam_ThrowCards();
		throwCards.setThrowPosition(2);
		events = decode(decoders, ServerToClient.SAM_THROWCARD_CMD, throwCards);
		// A throw carrying only its position yields the throw event alone: without oneCard or a
		// next position, no warning or next turn follows.
		assertEquals(1, events.size());
		assertEquals(Collections.emptyList(), ((SamThrowCardsEvent) events.get(0)).getCards());

		// An announce without a position, or a room state with no fields, yields an empty list
		// rather than failing.
		assertEquals(Collections.emptyList(), decode(decoders, ServerToClient.SAM_ANNOUNCE_CMD, new PB_Sam_Announce()));
		assertEquals(Collections.emptyList(), decode(decoders, ServerToClient.SAM_ROOM_STATE_CMD, new PB_Sam_RoomState()));
	}

	@Test
	public void unknownCommandGivesNoEvents() {
		// The body is a valid Sam message, so the null result comes from the command code alone.
		// Both the register and the decoder called directly return null rather than an empty list.
		byte[] body = bytes(new PB_Sam_Announce());
		assertNull(decode(decoders, ServerToClient.PH_THROW_CARD, body));
		assertNull(new SamGameEventProtobufDecoder().decodeSamEvent(ServerToClient.PH_THROW_CARD.getShortValue(), body));
	}
}
