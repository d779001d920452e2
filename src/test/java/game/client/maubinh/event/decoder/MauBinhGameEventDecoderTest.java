/*
 * Checks that the Mau Binh register, installed on a fresh EventDecoders with the default
 * serializer, turns each Mau Binh server command into the expected event carrying the message's
 * values. Each test builds a protobuf message or a raw byte body, runs it through
 * GameFrames.decode under a ServerToClient command, and reads the decoded event's getters. Shared
 * helpers build seats and one- or two-seat result entries and compare those entries field by
 * field. The constructor fills the decoder set, so each test instance starts from its own freshly
 * registered set.
 */
package game.client.maubinh.event.decoder;

import static game.client.GameFrames.cards;
import static game.client.GameFrames.decode;
import static game.client.GameFrames.single;
import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.api.event.EventDecoders;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.api.user.CardGameUser;
import game.client.maubinh.event.MBDealCardsEvent;
import game.client.maubinh.event.MBResultEvent;
import game.client.maubinh.event.MBUserDoneEvent;
import game.client.maubinh.event.MBUserUnDoneEvent;
import game.client.maubinh.event.MauBinhGameFinishedEvent;
import game.client.maubinh.event.MauBinhGameRestartEvent;
import game.client.maubinh.event.MauBinhTableStateEvent;
import game.client.maubinh.hand.MauBinhHandInfo;
import game.client.maubinh.hand.MauBinhRoomState;
import game.client.maubinh.hand.MauBinh_1User;
import game.client.maubinh.hand.MauBinh_2User;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_1User;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_2User;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_Player;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_Result;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_RoomState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Mau Binh server messages through the register as the client wires it: each becomes its events
 * with the values of the message.
 */
public class MauBinhGameEventDecoderTest {

	/**
	 * Thirteen cards in a fixed order that is not sorted by rank; the room-state and result tests
	 * compare decoded hands with it by equals, so those paths must keep the order the message
	 * gives.
	 */
	private static final List<Card> HAND = Arrays.asList(SPADES_K, CLUBS_K, HEARTS_K, SPADES_4, DIAMONDS_4,
			HEARTS_2, HEARTS_5, HEARTS_8, HEARTS_10, HEARTS_Q, SPADES_A, CLUBS_A, DIAMONDS_7);

	/**
	 * JUnit builds a new instance for each test, so each test gets its own decoder set, filled by
	 * the constructor below.
	 */
	private final EventDecoders decoders = new EventDecoders();

	public MauBinhGameEventDecoderTest() {
		MauBinhGameEventRegister.register(decoders, new GameClientSerializerDefault());
	}

	/**
	 * Builds a seat whose derived fields can be checked. The full name is the upper-cased username
	 * and the user id is 100 plus the position, so seat 1 "an" gives full name AN and id 101.
	 * Gold, coin and fbId may be null to drive the money and avatar fallbacks.
	 */
	private static PBPlayerPosition seat(int position, String username, Long gold, Long coin, String fbId) {
		PBPlayerPosition seat = new PBPlayerPosition();
		seat.setPosition(position);
		seat.setUsername(username);
		seat.setFullname(username.toUpperCase());
		seat.setUserId(100 + position);
		seat.setGold(gold);
		seat.setCoin(coin);
		seat.setAvatar("avatar-" + username);
		seat.setFbId(fbId);
		seat.setWinCount(7);
		seat.setLoseCount(3);
		return seat;
	}

	/**
	 * One-seat result entry, a position and its chi count, as used for the maubinh, binhlung,
	 * sapLang and chiAt fields.
	 */
	private static PB_MauBinh_1User one(int position, int chiCount) {
		PB_MauBinh_1User user = new PB_MauBinh_1User();
		user.setPosition(position);
		user.setChiCount(chiCount);
		return user;
	}

	/**
	 * Two-seat comparison entry naming the winning and losing positions and the chi count between
	 * them.
	 */
	private static PB_MauBinh_2User two(int winner, int loser, int chiCount) {
		PB_MauBinh_2User users = new PB_MauBinh_2User();
		users.setWinnerPosition(winner);
		users.setLoserPosition(loser);
		users.setChiCount(chiCount);
		return users;
	}

	/**
	 * The decoded getters return Integer, so the expected ints are boxed to compare as objects.
	 */
	private static void assertOne(int position, int chiCount, MauBinh_1User user) {
		assertEquals(Integer.valueOf(position), user.getPosition());
		assertEquals(Integer.valueOf(chiCount), user.getChiCount());
	}

	private static void assertTwo(int winner, int loser, int chiCount, MauBinh_2User users) {
		assertEquals(Integer.valueOf(winner), users.getWinnerPosition());
		assertEquals(Integer.valueOf(loser), users.getLoserPosition());
		assertEquals(Integer.valueOf(chiCount), users.getChiCount());
	}

	/**
	 * A WAITING room with two seats and no round data. The room data and both seats come through,
	 * while the hand, countdown and result stay null because the message sets none of them.
	 */
	@Test
	public void roomStateBeforeARoundGivesRoomDataAndSeats() {
		PB_RoomData roomData = new PB_RoomData();
		roomData.setOwnerPosition(1);
		roomData.setRoomStakes(500);
		roomData.setGameRule(2);
		PB_MauBinh_RoomState msg = new PB_MauBinh_RoomState();
		msg.setState(MauBinhRoomState.WAITING.getValue());
		msg.setRoomData(roomData);
		// Seat 1 has gold and no Facebook id. Seat 2 has no gold, only coin, plus Facebook id 55,
		// which drives the fallbacks checked at the end.
		msg.setPositionsList(Arrays.asList(seat(1, "an", 9000L, 40L, null), seat(2, "binh", null, 70L, "55")));

		MauBinhTableStateEvent event = single(MauBinhTableStateEvent.class, decode(decoders, ServerToClient.MB_ROOMSTATE, msg));
		assertEquals(MauBinhRoomState.WAITING, event.getState());
		assertEquals(Integer.valueOf(1), event.getRoomData().getOwnerPosition());
		assertEquals(Integer.valueOf(500), event.getRoomData().getRoomStakes());
		assertNull(event.getOnHandCards());
		assertNull(event.getGameCountDown());
		assertNull(event.getResultEvent());

		List<CardGameUser> users = event.getCardGameUsers();
		assertEquals(2, users.size());
		CardGameUser an = users.get(0);
		assertEquals("an", an.getPlayerName());
		assertEquals("AN", an.getFullName());
		assertEquals(Integer.valueOf(1), an.getPosition());
		assertEquals(Integer.valueOf(101), an.getUserId());
		// Seat 1 has gold of 9000 and coin of 40, and the gold is taken as the money.
		assertEquals(Long.valueOf(9000), an.getMoney());
		assertEquals("avatar-an", an.getAvatar());
		assertEquals(Integer.valueOf(7), an.getWinCount());
		assertEquals(Integer.valueOf(3), an.getLoseCount());
		// Without gold the coin is the money; a Facebook id gives the Facebook picture.
		CardGameUser binh = users.get(1);
		assertEquals(Long.valueOf(70), binh.getMoney());
		// The picture URL is built from id 55 and takes the place of the "avatar-binh" value the
		// seat carries.
		assertEquals("https://graph.facebook.com/55/picture?type=square&width=128&height=128", binh.getAvatar());
	}

	/**
	 * A PLAYING room carries a 45-second countdown, the player's 13 cards and a partial result
	 * holding one first-chi comparison. Each of these comes out on the table event.
	 */
	@Test
	public void roomStateDuringARoundGivesCountdownCardsAndResult() {
		PB_MauBinh_Result result = new PB_MauBinh_Result();
		result.setChi1List(Arrays.asList(two(1, 2, 1)));
		PB_MauBinh_RoomState msg = new PB_MauBinh_RoomState();
		msg.setState(MauBinhRoomState.PLAYING.getValue());
		msg.setRoomData(new PB_RoomData());
		msg.setPositionsList(Arrays.asList(seat(1, "an", 9000L, null, null)));
		msg.setCountdown(45);
		msg.setOnHandCards(cards(HAND));
		msg.setResult(result);

		MauBinhTableStateEvent event = single(MauBinhTableStateEvent.class, decode(decoders, ServerToClient.MB_ROOMSTATE, msg));
		assertEquals(MauBinhRoomState.PLAYING, event.getState());
		assertEquals("an", event.getCardGameUsers().get(0).getPlayerName());
		assertEquals(45, event.getGameCountDown().getCountDownSeconds());
		// The room-state hand keeps the message's order, unlike the deal below, which sorts.
		assertEquals(HAND, event.getOnHandCards());
		assertTwo(1, 2, 1, event.getResultEvent().getChi1().get(0));
	}

	/**
	 * MB_DEALCARDS takes the card block's raw bytes and sorts them: A of spades, 3 of clubs and 10
	 * of hearts come out as 3, 10, A.
	 */
	@Test
	public void dealGivesTheSortedCardsAndDoneUndoneGiveTheSeat() {
		MBDealCardsEvent deal = single(MBDealCardsEvent.class,
				decode(decoders, ServerToClient.MB_DEALCARDS, cards(Arrays.asList(SPADES_A, CLUBS_3, HEARTS_10)).getBytes()));
		assertEquals(Arrays.asList(CLUBS_3, HEARTS_10, SPADES_A), deal.getCards());

		// MB_DONE and MB_UNDONE carry a one-byte body that is the seat position, here 2 and 3.
		assertEquals(2, single(MBUserDoneEvent.class, decode(decoders, ServerToClient.MB_DONE, new byte[] { 2 })).getPosition());
		assertEquals(3, single(MBUserUnDoneEvent.class, decode(decoders, ServerToClient.MB_UNDONE, new byte[] { 3 })).getPosition());
	}

	/**
	 * A full result with one player's hand, two one-seat lists, the three chi comparisons, sap ho,
	 * a single sap lang entry and chi at. Each field uses distinct numbers, so a decoder that maps
	 * one list into another's getter fails.
	 */
	@Test
	public void resultGivesEveryHandAndEveryComparison() {
		PB_MauBinh_Player player = new PB_MauBinh_Player();
		player.setPosition(2);
		player.setOnHandCards(cards(HAND));
		PB_MauBinh_Result msg = new PB_MauBinh_Result();
		msg.setPlayersList(Arrays.asList(player));
		msg.setMaubinhList(Arrays.asList(one(1, 6)));
		msg.setBinhlungList(Arrays.asList(one(3, 6)));
		msg.setChi1List(Arrays.asList(two(2, 4, 1)));
		msg.setChi2List(Arrays.asList(two(4, 2, 4)));
		msg.setChi3List(Arrays.asList(two(2, 4, 2)));
		msg.setSapHoList(Arrays.asList(two(2, 4, 3)));
		// Sap lang is one entry, not a list, so its getter returns a single MauBinh_1User.
		msg.setSapLang(one(4, 12));
		msg.setChiAtList(Arrays.asList(one(2, 1)));

		MBResultEvent event = single(MBResultEvent.class, decode(decoders, ServerToClient.MB_RESULT, msg));
		MauBinhHandInfo hand = event.getPlayers().get(0);
		assertEquals(Integer.valueOf(2), hand.getPosition());
		assertEquals(HAND, hand.getOnHandCards());
		assertOne(1, 6, event.getMaubinh().get(0));
		assertOne(3, 6, event.getBinhlung().get(0));
		assertTwo(2, 4, 1, event.getChi1().get(0));
		assertTwo(4, 2, 4, event.getChi2().get(0));
		assertTwo(2, 4, 2, event.getChi3().get(0));
		assertTwo(2, 4, 3, event.getSapHo().get(0));
		assertOne(4, 12, event.getSapLang());
		assertOne(2, 1, event.getChiAt().get(0));
	}

	/**
	 * MB_END with an empty body gives a finished event with no user list. MB_RESTART gives the
	 * seated users in message order.
	 */
	@Test
	public void endAndRestartOfTheGame() {
		assertNull(single(MauBinhGameFinishedEvent.class, decode(decoders, ServerToClient.MB_END, new byte[0])).getUsers());

		PBRestartGame msg = new PBRestartGame();
		msg.setPositionsList(Arrays.asList(seat(1, "an", 8000L, null, null), seat(3, "cuong", 6000L, null, null)));
		List<CardGameUser> users = single(MauBinhGameRestartEvent.class, decode(decoders, ServerToClient.MB_RESTART, msg)).getUsers();
		assertEquals(2, users.size());
		assertEquals("cuong", users.get(1).getPlayerName());
		assertEquals(Integer.valueOf(3), users.get(1).getPosition());
		assertEquals(Long.valueOf(6000), users.get(1).getMoney());
	}

	@Test
	public void fieldsTheServerLeavesOutStayEmpty() {
		PB_MauBinh_Player noCards = new PB_MauBinh_Player();
		noCards.setPosition(1);
		PB_MauBinh_Result result = new PB_MauBinh_Result();
		result.setPlayersList(Arrays.asList(noCards));
		// A player with no cards gives a null hand. The comparison lists the server left out come
		// back empty, and the missing sap lang stays null.
		MBResultEvent event = single(MBResultEvent.class, decode(decoders, ServerToClient.MB_RESULT, result));
		assertNull(event.getPlayers().get(0).getOnHandCards());
		assertTrue(event.getChi1().isEmpty());
		assertTrue(event.getSapHo().isEmpty());
		assertTrue(event.getChiAt().isEmpty());
		assertNull(event.getSapLang());

		// A round in progress with no room data, seats, countdown or cards.
		PB_MauBinh_RoomState state = new PB_MauBinh_RoomState();
		state.setState(MauBinhRoomState.ENDED.getValue());
		MauBinhTableStateEvent table = single(MauBinhTableStateEvent.class, decode(decoders, ServerToClient.MB_ROOMSTATE, state));
		assertEquals(MauBinhRoomState.ENDED, table.getState());
		assertNull(table.getRoomData());
		// The seat list is empty rather than null when no positions are sent, while the room data,
		// countdown, hand and result stay null.
		assertEquals(Collections.emptyList(), table.getCardGameUsers());
		assertNull(table.getGameCountDown());
		assertNull(table.getOnHandCards());
		assertNull(table.getResultEvent());
	}

	@Test
	public void unknownCommandGivesNoEvents() {
		byte[] body = { 1 };
		// SAM_ANNOUNCE_CMD has no decoder in this set, so decode returns null instead of an event
		// list.
		assertNull(decode(decoders, ServerToClient.SAM_ANNOUNCE_CMD, body));
		// A command the Mau Binh decoder does not know, handed to it directly.
		assertNull(decoders.getEventDecoders().get(ServerToClient.MB_DONE.getShortValue())
				.decodeEvent(ServerToClient.SAM_ANNOUNCE_CMD.getShortValue(), body));
	}
}
