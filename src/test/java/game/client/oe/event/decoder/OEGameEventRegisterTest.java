/*
 * Checks that the Xoc Dia register decodes each OE server command into its event; the register is
 * installed on a fresh EventDecoders with the default serializer before each test. Room state and
 * restart arrive as protobuf messages. The other commands carry short byte bodies whose bits pack
 * a bet (value and type), an action (kind and seat) or a result code, built here by the constants
 * and the hands helper. Each test decodes one command through GameFrames and checks the event's
 * getters, including how unset fields and bets of unknown type are handled.
 */
package game.client.oe.event.decoder;

import static game.client.GameFrames.decode;
import static game.client.GameFrames.single;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.api.user.CardGameUser;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.oe.PB_OE_RoomState;
import game.client.oe.core.constant.OEActionPosition;
import game.client.oe.core.constant.OEActionType;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEHandBet;
import game.client.oe.core.constant.OEPositionBets;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.core.constant.OERoomState;
import game.client.oe.event.OECaiEvent;
import game.client.oe.event.OEGameFinishedEvent;
import game.client.oe.event.OEGameRestartedEvent;
import game.client.oe.event.OEGameResultEvent;
import game.client.oe.event.OEGameStartEvent;
import game.client.oe.event.OEGameStateEvent;
import game.client.oe.event.OEMasterAllInEvent;
import game.client.oe.event.OEMasterCancelEvent;
import game.client.oe.event.OEMasterRequestEvent;
import game.client.oe.event.OEMasterSellEvenEvent;
import game.client.oe.event.OEMasterSellOddEvent;
import game.client.oe.event.OENoCaiEvent;
import game.client.oe.event.OEReturnBetEvent;
import game.client.oe.event.OEStartBetEvent;
import game.client.oe.event.OEStopBetEvent;
import game.client.oe.event.OEUpdateEvent;
import game.client.oe.event.OEUserBetEvent;
import game.client.oe.event.OEUserResetBetEvent;

import io.protostuff.ByteString;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * Xoc Dia server messages decoded through the register as GameClient wires it.
 */
public class OEGameEventRegisterTest {

	// bet byte: value code << 3 | type code; action byte: action << 4 | position
	private static final byte EVEN_X5 = (2 << 3) | 2;
	/**
	 * 3 << 3 | 1 = 25, value code 3 (X10) and type code 1 (ODD). EVEN_X5 above is 2 << 3 | 2 = 18,
	 * value X5 and type EVEN.
	 */
	private static final byte ODD_X10 = (3 << 3) | 1;
	/**
	 * 1 << 4 | 3 = 19 is action 1 (Bet) at seat 3. RESET_AT_4 is 4 << 4 | 4 = 68, action 4
	 * (BetReset) at seat 4.
	 */
	private static final byte BET_AT_3 = (1 << 4) | 3;
	private static final byte RESET_AT_4 = (4 << 4) | 4;

	private EventDecoders decoders;

	@Before
	public void register() {
		decoders = new EventDecoders();
		OEGameEventRegister.register(decoders, new GameClientSerializerDefault());
	}

	/**
	 * Minimal seat with only position, name and id. Tests add gold, coin, avatar and counts where
	 * they check them.
	 */
	private static PBPlayerPosition player(int position, String username, int userId) {
		PBPlayerPosition player = new PBPlayerPosition();
		player.setPosition(position);
		player.setUsername(username);
		player.setUserId(userId);
		return player;
	}

	/** Hands block: position, bet count, then per bet a big-endian (count << 3 | type). */
	private static byte[] hands(int... values) {
		// Each int is narrowed to one byte, so every value passed must fit in 0..255. A bet count
		// above 31 therefore needs its high bits in the leading byte of its pair.
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}

	/**
	 * Checks one seat action. A null expected bet type means the action must carry no bet data, as
	 * for a reset.
	 */
	private static void assertAction(OEActionPosition action, OEActionType type, int position, OEBetType betType,
			OEBetValue betValue) {
		assertEquals(type, action.getActionType());
		assertEquals(position, action.getPosition());
		if (betType == null) {
			assertNull(action.getBetData());
		} else {
			assertEquals(betType, action.getBetData().getBetType());
			assertEquals(betValue, action.getBetData().getBetValue());
		}
	}

	/**
	 * The bets are compared as lists, so their order matters and each OEHandBet is compared by its
	 * equals.
	 */
	private static void assertSeatBets(OEPositionBets seat, int position, OEHandBet... bets) {
		assertEquals(position, seat.getPosition());
		assertEquals(Arrays.asList(bets), seat.getBets());
	}

	/**
	 * A BET-phase room with stakes, a countdown, a master seat, two seats with packed bets, and a
	 * three-entry result history.
	 */
	@Test
	public void roomStateGivesTheWholeTable() {
		PBPlayerPosition an = player(2, "an", 7);
		an.setFullname("An Nguyen");
		an.setGold(5000L);
		an.setAvatar("a1");
		an.setWinCount(3);
		an.setLoseCount(1);
		PB_OE_RoomState msg = new PB_OE_RoomState();
		msg.setStakes(1000);
		msg.setState(OERoomState.BET.getValue());
		msg.setCountdown(12);
		msg.setPositionsList(Arrays.asList(an, player(5, "binh", 9)));
		// seat 2: 3 x EVEN and 10 x ODD; seat 5: 1 x ALL_RED
		msg.setPlayers(ByteString.copyFrom(hands(2, 2, 0, 3 << 3 | 2, 0, 10 << 3 | 1, 5, 1, 0, 1 << 3 | 4)));
		// history, oldest first: TWO_WHITE, THREE_RED, ALL_WHITE
		msg.setResult(3L | 4L << 3 | 1L << 6);
		msg.setMasterPosition(5);

		OEGameStateEvent evt = single(OEGameStateEvent.class, decode(decoders, ServerToClient.OE_ROOM_STATE_CMD, msg));

		assertEquals(OERoomState.BET, evt.getOeRoomState());
		assertEquals(Integer.valueOf(1000), evt.getRoomData().getRoomStakes());
		assertEquals(Integer.valueOf(12), evt.getCountDown().getSeconds());
		assertEquals(Integer.valueOf(5), evt.getMasterPosition());
		// The history packs 3-bit codes with the lowest bits first. 3 | 4 << 3 | 1 << 6 = 99 reads
		// as codes 3, 4 and 1, which give TWO_WHITE, THREE_RED and ALL_WHITE.
		assertEquals(Arrays.asList(OEResultType.TWO_WHITE, OEResultType.THREE_RED, OEResultType.ALL_WHITE),
				evt.getOeResultTypes());
		CardGameUser user = evt.getCardGameUsers().get(0);
		assertEquals(2, evt.getCardGameUsers().size());
		assertEquals(Integer.valueOf(7), user.getUserId());
		assertEquals("an", user.getPlayerName());
		assertEquals("An Nguyen", user.getFullName());
		assertEquals(Integer.valueOf(2), user.getPosition());
		assertEquals(Long.valueOf(5000), user.getMoney());
		assertEquals("a1", user.getAvatar());
		assertEquals(Integer.valueOf(3), user.getWinCount());
		assertEquals(Integer.valueOf(1), user.getLoseCount());
		assertEquals("binh", evt.getCardGameUsers().get(1).getPlayerName());
		assertEquals(2, evt.getOePositionBets().size());
		// Seat 2's block reads position 2 and count 2, then the pairs 0x00 0x1A (count 3, type 2
		// EVEN) and 0x00 0x51 (count 10, type 1 ODD). Seat 5's block has the pair 0x00 0x0C, count
		// 1 of type 4 ALL_RED.
		assertSeatBets(evt.getOePositionBets().get(0), 2, new OEHandBet(OEBetType.EVEN, 3),
				new OEHandBet(OEBetType.ODD, 10));
		assertSeatBets(evt.getOePositionBets().get(1), 5, new OEHandBet(OEBetType.ALL_RED, 1));
	}

	/**
	 * Phase commands are decoded with no body bytes, and each gives its phase event.
	 */
	@Test
	public void roundPhasesGiveTheirEvents() {
		single(OEGameStartEvent.class, decode(decoders, ServerToClient.OE_GAME_START));
		single(OEStartBetEvent.class, decode(decoders, ServerToClient.OE_BET_START));
		single(OEStopBetEvent.class, decode(decoders, ServerToClient.OE_BET_STOP));
		single(OEGameFinishedEvent.class, decode(decoders, ServerToClient.OE_GAME_END));
	}

	@Test
	public void betGivesTheChipAndTheOtherSeatsActions() {
		// The OE_BET body starts with the bettor's own bet byte, then action bytes for the other
		// seats. A Bet action is followed by its bet byte and a BetReset is not, so RESET_AT_4
		// comes straight after ODD_X10.
		OEUserBetEvent evt = single(OEUserBetEvent.class,
				decode(decoders, ServerToClient.OE_BET, EVEN_X5, BET_AT_3, ODD_X10, RESET_AT_4));

		assertEquals(OEBetType.EVEN, evt.getOeBetData().getBetType());
		assertEquals(OEBetValue.X5, evt.getOeBetData().getBetValue());
		assertEquals(2, evt.getOeActionPostions().size());
		assertAction(evt.getOeActionPostions().get(0), OEActionType.Bet, 3, OEBetType.ODD, OEBetValue.X10);
		assertAction(evt.getOeActionPostions().get(1), OEActionType.BetReset, 4, null, null);
	}

	@Test
	public void betResetAndUpdateGiveTheSeatsActions() {
		OEUserResetBetEvent reset = single(OEUserResetBetEvent.class,
				decode(decoders, ServerToClient.OE_BET_RESET, RESET_AT_4));
		assertEquals(1, reset.getOeActionPostions().size());
		assertAction(reset.getOeActionPostions().get(0), OEActionType.BetReset, 4, null, null);

		// OE_UPDATE has no leading bet of its own. Its body is only the action list, here one Bet
		// at seat 3 with ODD X10.
		OEUpdateEvent update = single(OEUpdateEvent.class, decode(decoders, ServerToClient.OE_UPDATE, BET_AT_3, ODD_X10));
		assertEquals(1, update.getOeActionPostions().size());
		assertAction(update.getOeActionPostions().get(0), OEActionType.Bet, 3, OEBetType.ODD, OEBetValue.X10);
	}

	/**
	 * Banker commands carry no body, except OE_NEW_MASTER, whose single byte is the new banker's
	 * seat.
	 */
	@Test
	public void bankerMessagesGiveTheirEvents() {
		single(OEMasterRequestEvent.class, decode(decoders, ServerToClient.OE_MASTER_REQUEST));
		single(OEMasterCancelEvent.class, decode(decoders, ServerToClient.OE_MASTER_CANCEL));
		single(OEMasterSellEvenEvent.class, decode(decoders, ServerToClient.OE_MASTER_SELL_EVEN));
		single(OEMasterSellOddEvent.class, decode(decoders, ServerToClient.OE_MASTER_SELL_ODD));
		single(OEMasterAllInEvent.class, decode(decoders, ServerToClient.OE_MASTER_ALLIN));
		assertEquals(6, single(OECaiEvent.class, decode(decoders, ServerToClient.OE_NEW_MASTER, (byte) 6)).getChuongPosition());
		single(OENoCaiEvent.class, decode(decoders, ServerToClient.OE_NO_MASTER));
	}

	@Test
	public void resultGivesTheResultType() {
		// Result code 4 maps to THREE_RED, the same code the room-state history uses.
		OEGameResultEvent evt = single(OEGameResultEvent.class, decode(decoders, ServerToClient.OE_RESULT, (byte) 4));
		assertEquals(OEResultType.THREE_RED, evt.getResultType());
	}

	@Test
	public void returnGivesTheBetsBackPerSeat() {
		// Two seat blocks: seat 1 with a count of 2 on EVEN (0x00 0x12) and seat 3 with a count of
		// 4 on ODD (0x00 0x21).
		OEReturnBetEvent evt = single(OEReturnBetEvent.class,
				decode(decoders, ServerToClient.OE_RETURN, hands(1, 1, 0, 2 << 3 | 2, 3, 1, 0, 4 << 3 | 1)));

		assertEquals(2, evt.getOePositionBets().size());
		assertSeatBets(evt.getOePositionBets().get(0), 1, new OEHandBet(OEBetType.EVEN, 2));
		assertSeatBets(evt.getOePositionBets().get(1), 3, new OEHandBet(OEBetType.ODD, 4));
	}

	@Test
	public void restartGivesTheSeatedUsers() {
		PBRestartGame msg = new PBRestartGame();
		msg.setPositionsList(Arrays.asList(player(1, "an", 7), player(4, "binh", 9)));

		// Restart keeps the message's seat order and copies name, position and user id.
		OEGameRestartedEvent evt = single(OEGameRestartedEvent.class, decode(decoders, ServerToClient.OE_RESTART, msg));

		assertEquals(2, evt.getGameUsers().size());
		assertEquals("an", evt.getGameUsers().get(0).getPlayerName());
		assertEquals(Integer.valueOf(1), evt.getGameUsers().get(0).getPosition());
		assertEquals("binh", evt.getGameUsers().get(1).getPlayerName());
		assertEquals(Integer.valueOf(9), evt.getGameUsers().get(1).getUserId());
	}

	/**
	 * A seat with coin and a Facebook id but no gold, in a message with no master, countdown or
	 * bets and a result of zero.
	 */
	@Test
	public void roomStateWithoutMasterCountdownOrGoldKeepsThemUnset() {
		PBPlayerPosition binh = player(1, "binh", 9);
		binh.setCoin(300L);
		binh.setFbId("42");
		PB_OE_RoomState msg = new PB_OE_RoomState();
		msg.setStakes(500);
		msg.setState(OERoomState.RESULT.getValue());
		msg.setPositionsList(Arrays.asList(binh));
		msg.setPlayers(ByteString.EMPTY);
		// A zero result gives an empty history, and the empty players block above gives no seat
		// bets.
		msg.setResult(0L);

		OEGameStateEvent evt = single(OEGameStateEvent.class, decode(decoders, ServerToClient.OE_ROOM_STATE_CMD, msg));

		assertNull(evt.getMasterPosition());
		// The countdown object is still present, but its seconds are null.
		assertNull(evt.getCountDown().getSeconds());
		assertTrue(evt.getOePositionBets().isEmpty());
		assertTrue(evt.getOeResultTypes().isEmpty());
		CardGameUser user = evt.getCardGameUsers().get(0);
		// With gold unset, the coin of 300 is the money, and Facebook id 42 makes the avatar the
		// graph picture URL.
		assertEquals(Long.valueOf(300), user.getMoney());
		assertEquals("https://graph.facebook.com/42/picture?type=square&width=128&height=128", user.getAvatar());
		assertNull(user.getWinCount());
	}

	@Test
	public void betOfUnknownTypeIsSkippedWithoutShiftingTheNextSeat() {
		// seat 1 holds a bet of type 0 (none) before its EVEN bet
		OEReturnBetEvent evt = single(OEReturnBetEvent.class,
				decode(decoders, ServerToClient.OE_RETURN, hands(1, 2, 0, 1 << 3, 0, 2 << 3 | 2, 3, 1, 0, 4 << 3 | 1)));

		// The type-0 bet of seat 1 still takes its two bytes, so seat 3's block starts at the
		// right offset and only the EVEN bet remains for seat 1.
		assertEquals(2, evt.getOePositionBets().size());
		assertSeatBets(evt.getOePositionBets().get(0), 1, new OEHandBet(OEBetType.EVEN, 2));
		assertSeatBets(evt.getOePositionBets().get(1), 3, new OEHandBet(OEBetType.ODD, 4));
	}

	@Test
	public void unknownCommandOrRoomStateGivesNoEvents() {
		// TX_BET belongs to another game and OE_VIEWERS is not decoded by this register, so both
		// give null.
		assertNull(decode(decoders, ServerToClient.TX_BET, (byte) 1));
		assertNull(decode(decoders, ServerToClient.OE_VIEWERS, (byte) 1));
		PB_OE_RoomState msg = new PB_OE_RoomState();
		msg.setStakes(500);
		// A state value outside OERoomState makes the room-state decode give null as well.
		msg.setState(99);
		msg.setResult(0L);
		assertNull(decode(decoders, ServerToClient.OE_ROOM_STATE_CMD, msg));
	}
}
