/*
 * Registers the Ba Cay decoders into a fresh EventDecoders before each test, builds each server
 * message with the protostuff message classes, encodes it through GameFrames and checks the event
 * that comes back field by field. Most tests go through decodeOne, which fails unless exactly one
 * event results and casts it to the type of the variable it is assigned to. A few bodies are raw
 * bytes rather than messages, and the last tests cover fields left unset, an unregistered command
 * and a room state with no matching value.
 */
package game.client.bacay.event.decoder;

import static game.client.GameFrames.cards;
import static game.client.GameFrames.decode;
import static game.client.GameFrames.decodeOne;
import static game.client.GameFrames.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.api.event.Event;
import game.client.api.event.EventDecoders;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.api.user.CardGameUser;
import game.client.bacay.core.constant.BacayRoomState;
import game.client.bacay.event.BacayGameStateEvent;
import game.client.bacay.event.game.BacayChuongNewEvent;
import game.client.bacay.event.game.BacayChuongSelectEvent;
import game.client.bacay.event.game.BacayDealCardsEvent;
import game.client.bacay.event.game.BacayGameFinishedEvent;
import game.client.bacay.event.game.BacayGameRestartedEvent;
import game.client.bacay.event.game.BacayRevealHandEvent;
import game.client.bacay.event.game.BacayRevealOneCardEvent;
import game.client.bacay.event.game.BacayStartBetEvent;
import game.client.bacay.event.game.BacayUserBetEvent;
import game.client.bacay.event.game.BacayUserGopGaEvent;
import game.client.bacay.event.game.BacayUserInviteBoundEvent;
import game.client.bacay.event.game.BacayUserReplyBoundEvent;
import game.client.core.event.common.GameStartedEvent;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Bet;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_BienGioi;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_DealCards;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish_Hand;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_NewChuong;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Player;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Reveal;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_RoomState;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_SelectChuong;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_SelectChuong_Hand;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Each Ba Cay server message, decoded through the register as the client wires it, gives its
 * events with the values of the message.
 */
public class BacayGameEventsTest {

	private EventDecoders decoders;

	/**
	 * A new EventDecoders for each test, since registering the same command twice throws.
	 */
	@Before
	public void register() {
		decoders = new EventDecoders();
		BacayGameEventRegister.register(decoders, new GameClientSerializerDefault());
	}

	/**
	 * Builds the room settings that room state messages carry; the checks read each value back
	 * unchanged through getRoomData.
	 */
	private static PB_RoomData roomData(int gameRule, int owner, int stakes) {
		PB_RoomData roomData = new PB_RoomData();
		roomData.setGameRule(gameRule);
		roomData.setOwnerPosition(owner);
		roomData.setRoomStakes(stakes);
		return roomData;
	}

	@Test
	public void waitingRoomGivesItsSettingsPlayersReadyAndChuong() {
		PB_Bacay_RoomState msg = new PB_Bacay_RoomState();
		// The state field holds the int value of the enum, which the decoder maps back to
		// BacayRoomState.
		msg.setState(BacayRoomState.WAITING.getValue());
		msg.setRoomData(roomData(1, 3, 500));
		// Each player has only one of gold and coin set; the checks below show money is read from
		// whichever is set, 9000 from gold for an and 700 from coin for binh.
		msg.setPositionsList(Arrays.asList(player(0, "an", 9000L, null), player(3, "binh", null, 700L)));
		// Ready players are listed by seat number: seat 3 makes binh ready, while an, at seat 0,
		// is not.
		msg.setReadyPlayersList(Arrays.asList(3));
		msg.setChuongPosition(0);

		List<Event> events = decode(decoders, ServerToClient.BACAY_ROOM_STATE_CMD, msg);

		assertEquals(1, events.size());
		// The room state command gives one BacayGameStateEvent, cast here by hand since decode
		// returns the plain list.
		BacayGameStateEvent state = (BacayGameStateEvent) events.get(0);
		assertEquals(BacayRoomState.WAITING, state.getBacayRoomState());
		assertEquals(Integer.valueOf(1), state.getRoomData().getGameRule());
		assertEquals(Integer.valueOf(3), state.getRoomData().getOwnerPosition());
		assertEquals(Integer.valueOf(500), state.getRoomData().getRoomStakes());
		assertEquals(Integer.valueOf(0), state.getChuongPosition());
		// Users keep the order of the positions list.
		CardGameUser an = state.getCardGameUsers().get(0);
		CardGameUser binh = state.getCardGameUsers().get(1);
		assertEquals("an", an.getPlayerName());
		assertEquals(Long.valueOf(9000), an.getMoney());
		assertFalse(an.isReady());
		assertEquals(Integer.valueOf(3), binh.getPosition());
		assertEquals(Long.valueOf(700), binh.getMoney());
		assertTrue(binh.isReady());
		// A waiting room carries no countdown object at all, unlike the playing and ended states
		// below.
		assertNull(state.getCountDown());
	}

	@Test
	public void gameInPlayGivesCountdownBetsCardsAndChickens() {
		PB_Bacay_Player me = new PB_Bacay_Player();
		me.setPosition(player(1, "an", 9000L, null));
		me.setBetAmount(1000);
		// Only me has on-hand cards, and they become the event's hand cards.
		me.setOnHandCards(cards(Card.SPADES_A, Card.HEARTS_5, Card.CLUBS_9));
		me.setSelectChuongCards(cards(Card.DIAMONDS_7));
		PB_Bacay_Player other = new PB_Bacay_Player();
		other.setPosition(player(2, "binh", 5000L, null));
		other.setBetAmount(2000);
		// other has only revealed cards and me only chuong-selection cards, so each map below
		// holds just the one seat that set them.
		other.setRevealedCards(cards(Card.HEARTS_2));
		PB_Bacay_RoomState msg = new PB_Bacay_RoomState();
		msg.setState(BacayRoomState.PLAYING.getValue());
		msg.setRoomData(roomData(0, 1, 500));
		// Playing uses the PB_Bacay_Player list, which wraps each seat, not the positions list
		// used while waiting.
		msg.setPlayersList(Arrays.asList(me, other));
		msg.setReadyPlayersList(Arrays.asList(2));
		msg.setChuongPosition(2);
		msg.setDealCardToFinishCountdown(12);
		// seats 1 and 2 paid into the chicken pot: bits 1 and 2
		msg.setChickens(6);

		BacayGameStateEvent state = decodeOne(decoders, ServerToClient.BACAY_ROOM_STATE_CMD, msg);

		assertEquals(BacayRoomState.PLAYING, state.getBacayRoomState());
		assertEquals(Integer.valueOf(2), state.getChuongPosition());
		// The countdown values sit in a separate object under getCountDown.
		assertEquals(Integer.valueOf(12), state.getCountDown().getDealCardToFinishCountdown());
		// Only the deal-to-finish countdown was set; the others stay null.
		assertNull(state.getCountDown().getBetCountDown());
		// Chickens come back as the seats of the set bits in ascending order: 6 is 2 + 4, so seats
		// 1 and 2.
		assertEquals(Arrays.asList(1, 2), state.getChickens());
		assertEquals(Arrays.asList(Card.SPADES_A, Card.HEARTS_5, Card.CLUBS_9), state.getHandCards());
		assertEquals(Integer.valueOf(1000), state.getPositionBetMap().get(1));
		assertEquals(Integer.valueOf(2000), state.getPositionBetMap().get(2));
		assertEquals(Collections.singletonMap(2, Arrays.asList(Card.HEARTS_2)), state.getPositionCardMap());
		assertEquals(Collections.singletonMap(1, Arrays.asList(Card.DIAMONDS_7)), state.getPositionChuongCardMap());
		assertEquals(2, state.getCardGameUsers().size());
		assertFalse(state.getCardGameUsers().get(0).isReady());
		// Readiness follows the seat number from the ready list, not the list index: only the
		// second user, at seat 2, is ready.
		assertTrue(state.getCardGameUsers().get(1).isReady());
	}

	@Test
	public void choosingTheChuongGivesEachSeatsCardAndTheChuong() {
		PB_Bacay_SelectChuong_Hand first = new PB_Bacay_SelectChuong_Hand();
		first.setPosition(0);
		// Each seat's single card travels in the char card encoding, as every card field in these
		// messages does.
		first.setCard(cards(Card.CLUBS_4));
		PB_Bacay_SelectChuong_Hand second = new PB_Bacay_SelectChuong_Hand();
		second.setPosition(3);
		second.setCard(cards(Card.SPADES_9));
		PB_Bacay_SelectChuong msg = new PB_Bacay_SelectChuong();
		msg.setHandsList(Arrays.asList(first, second));
		msg.setChuongPosition(3);

		BacayChuongSelectEvent select = decodeOne(decoders, ServerToClient.BACAY_SELECT_CHUONG_CMD, msg);

		assertEquals(Integer.valueOf(3), select.getChuongPosition());
		// The users keep the order of the hands list, each with its one card as a one-element
		// list.
		assertEquals(Integer.valueOf(0), select.getGameUsers().get(0).getPosition());
		assertEquals(Arrays.asList(Card.CLUBS_4), select.getGameUsers().get(0).getCardsList());
		assertEquals(Integer.valueOf(3), select.getGameUsers().get(1).getPosition());
		assertEquals(Arrays.asList(Card.SPADES_9), select.getGameUsers().get(1).getCardsList());
	}

	@Test
	public void newChuongGivesItsSeat() {
		PB_Bacay_NewChuong msg = new PB_Bacay_NewChuong();
		msg.setPosition(4);

		BacayChuongNewEvent newChuong = decodeOne(decoders, ServerToClient.BACAY_NEW_CHUONG_CMD, msg);

		assertEquals(Integer.valueOf(4), newChuong.getChuongPosition());
	}

	@Test
	public void betStartGivesTheSecondsToBet() {
		// The body is one raw byte, not a protostuff message: the byte 15 is read directly as the
		// seconds to bet.
		BacayStartBetEvent start = decodeOne(decoders, ServerToClient.BACAY_BET_STARTED_CMD, new byte[] { 15 });

		assertEquals(15, start.getTimebet());
	}

	@Test
	public void betGivesSeatAndAmount() {
		PB_Bacay_Bet msg = new PB_Bacay_Bet();
		msg.setPosition(2);
		msg.setAmount(3000);

		// Position and amount come back boxed, so the checks compare Integer values.
		BacayUserBetEvent bet = decodeOne(decoders, ServerToClient.BACAY_BET_CMD, msg);

		assertEquals(Integer.valueOf(2), bet.getPosition());
		assertEquals(Integer.valueOf(3000), bet.getAmount());
	}

	@Test
	public void borderBetInvitationAndReplyGiveBothSeatsAndAmount() {
		PB_Bacay_BienGioi invite = new PB_Bacay_BienGioi();
		invite.setInviter(1);
		invite.setInvitee(5);
		invite.setAmount(2000);
		PB_Bacay_BienGioi reply = new PB_Bacay_BienGioi();
		reply.setInviter(1);
		reply.setInvitee(5);
		reply.setAmount(2000);
		// The invite leaves accepted unset; only the reply sets it.
		reply.setAccepted(true);

		// Invite and reply share PB_Bacay_BienGioi and are told apart only by the command they
		// arrive under.
		BacayUserInviteBoundEvent invited = decodeOne(decoders, ServerToClient.BACAY_BIENGIOI_INVITE, invite);
		BacayUserReplyBoundEvent replied = decodeOne(decoders, ServerToClient.BACAY_BIENGIOI_REPLY, reply);

		assertEquals(Integer.valueOf(1), invited.getInviter());
		assertEquals(Integer.valueOf(5), invited.getInvitee());
		assertEquals(Integer.valueOf(2000), invited.getAmount());
		assertEquals(Integer.valueOf(1), replied.getInviter());
		assertEquals(Integer.valueOf(5), replied.getInvitee());
		assertEquals(Integer.valueOf(2000), replied.getAmount());
		assertTrue(replied.isAceept());
	}

	@Test
	public void chickenPotGivesTheSeatThatPaid() {
		// Again a one-byte raw body, read as a seat number: here 6 is seat 6 itself, not a bitmask
		// as in the room state's chickens.
		BacayUserGopGaEvent gopGa = decodeOne(decoders, ServerToClient.BACAY_CHICKEN, new byte[] { 6 });

		assertEquals(6, gopGa.getPosition());
		// the message has no amount: the table takes five times its stake
		assertNull(gopGa.getAmount());
	}

	@Test
	public void revealingOneCardOrTheHandGivesSeatAndCards() {
		PB_Bacay_Reveal one = new PB_Bacay_Reveal();
		one.setPosition(3);
		one.setCards(cards(Card.HEARTS_8));
		PB_Bacay_Reveal all = new PB_Bacay_Reveal();
		all.setPosition(4);
		all.setCards(cards(Card.SPADES_A, Card.CLUBS_2, Card.DIAMONDS_6));

		// Both reveal commands share PB_Bacay_Reveal; the command alone decides between the
		// one-card and whole-hand events.
		BacayRevealOneCardEvent revealOne = decodeOne(decoders, ServerToClient.BACAY_REVEAL_ONE_CMD, one);
		BacayRevealHandEvent revealAll = decodeOne(decoders, ServerToClient.BACAY_REVEAL_ALL_CMD, all);

		assertEquals(Integer.valueOf(3), revealOne.getGameUser().getPosition());
		assertEquals(Arrays.asList(Card.HEARTS_8), revealOne.getGameUser().getCardsList());
		assertEquals(Integer.valueOf(4), revealAll.getGameUser().getPosition());
		assertEquals(Arrays.asList(Card.SPADES_A, Card.CLUBS_2, Card.DIAMONDS_6),
				revealAll.getGameUser().getCardsList());
	}

	@Test
	public void dealGivesThePlayersCards() {
		PB_Bacay_DealCards msg = new PB_Bacay_DealCards();
		msg.setOnHandCards(cards(Card.SPADES_K, Card.HEARTS_3, Card.CLUBS_7));

		// The dealt cards come back in the order they were encoded.
		BacayDealCardsEvent deal = decodeOne(decoders, ServerToClient.BACAY_DEALCARD_CMD, msg);

		assertEquals(Arrays.asList(Card.SPADES_K, Card.HEARTS_3, Card.CLUBS_7), deal.getCards());
	}

	@Test
	public void endOfGameGivesEachHandAndTheChickenWinner() {
		PB_Bacay_Finish_Hand hand = new PB_Bacay_Finish_Hand();
		hand.setPosition(2);
		hand.setRemainCards(cards(Card.SPADES_4, Card.HEARTS_4, Card.CLUBS_2));
		PB_Bacay_Finish msg = new PB_Bacay_Finish();
		msg.setHandsList(Arrays.asList(hand));
		// The chicken winner is a seat number, here the same seat as the one hand.
		msg.setChickenWin(2);

		BacayGameFinishedEvent finished = decodeOne(decoders, ServerToClient.BACAY_FINISHED_CMD, msg);

		assertEquals(Integer.valueOf(2), finished.getChickenWin());
		assertEquals(1, finished.getGameUsers().size());
		assertEquals(Integer.valueOf(2), finished.getGameUsers().get(0).getPosition());
		// Each finish hand gives one user with its seat and remaining cards.
		assertEquals(Arrays.asList(Card.SPADES_4, Card.HEARTS_4, Card.CLUBS_2),
				finished.getGameUsers().get(0).getCardsList());
	}

	@Test
	public void restartGivesThePlayersStillSeated() {
		// This player has coin only, plus fbId, userId and winCount, to check that the extra
		// fields reach the user.
		PBPlayerPosition facebookPlayer = player(5, "fb_binh", null, 800L);
		facebookPlayer.setFbId("42");
		facebookPlayer.setUserId(77);
		facebookPlayer.setWinCount(3);
		PBRestartGame msg = new PBRestartGame();
		msg.setPositionsList(Arrays.asList(player(1, "an", 9000L, null), facebookPlayer));

		// The positions list of the restart message becomes the users, in the same order.
		BacayGameRestartedEvent restart = decodeOne(decoders, ServerToClient.BACAY_RESTART, msg);

		// The restart message carries no chuong seat, so the event's is null.
		assertNull(restart.getChuongPosition());
		assertEquals(2, restart.getGameUsers().size());
		assertEquals("an", restart.getGameUsers().get(0).getPlayerName());
		assertEquals(Long.valueOf(9000), restart.getGameUsers().get(0).getMoney());
		CardGameUser binh = restart.getGameUsers().get(1);
		assertEquals(Integer.valueOf(5), binh.getPosition());
		assertEquals(Integer.valueOf(77), binh.getUserId());
		assertEquals(Long.valueOf(800), binh.getMoney());
		assertEquals(Integer.valueOf(3), binh.getWinCount());
		// The avatar is built from the fbId, here "42", with a fixed square size.
		assertEquals("https://graph.facebook.com/42/picture?type=square&width=128&height=128", binh.getAvatar());
	}

	@Test
	public void gameStartIsTheCommonGameStart() {
		// An empty body is enough: the start command gives the common GameStartedEvent, not a Ba
		// Cay type.
		List<Event> events = decoders.decodeEvent(ServerToClient.BACAY_STARTED_CMD.getShortValue(), new byte[0]);

		assertEquals(1, events.size());
		assertTrue(events.get(0) instanceof GameStartedEvent);
	}

	@Test
	public void fieldsTheServerLeavesOut() {
		PB_Bacay_Bet bet = new PB_Bacay_Bet();
		bet.setPosition(2);
		PB_Bacay_BienGioi reply = new PB_Bacay_BienGioi();
		reply.setInviter(1);
		reply.setInvitee(5);
		reply.setAmount(2000);
		// Only state and room data are set, so lists, chickens and countdowns are all absent.
		PB_Bacay_RoomState emptyTable = new PB_Bacay_RoomState();
		emptyTable.setState(BacayRoomState.ENDED.getValue());
		emptyTable.setRoomData(roomData(0, 0, 500));

		// a bet without amount: the table bets its stake
		assertNull(((BacayUserBetEvent) decodeOne(decoders, ServerToClient.BACAY_BET_CMD, bet)).getAmount());
		// a reply without answer is a refusal
		assertFalse(((BacayUserReplyBoundEvent) decodeOne(decoders, ServerToClient.BACAY_BIENGIOI_REPLY, reply)).isAceept());
		// a viewer is dealt no cards
		assertTrue(((BacayDealCardsEvent) decodeOne(decoders, ServerToClient.BACAY_DEALCARD_CMD, new PB_Bacay_DealCards()))
				.getCards().isEmpty());
		// a game in play without players, chickens or countdowns
		BacayGameStateEvent state = decodeOne(decoders, ServerToClient.BACAY_ROOM_STATE_CMD, emptyTable);
		// Absent player lists give an empty list, but absent chickens give null, so callers must
		// check the two differently.
		assertTrue(state.getCardGameUsers().isEmpty());
		assertNull(state.getChickens());
		// Unlike the waiting state, the ended state gives a countdown object even when none of its
		// values were sent.
		assertNull(state.getCountDown().getFinishedToRestartCountDown());
	}

	@Test
	public void unknownCommandOrRoomStateGivesNoEvents() {
		PB_Bacay_RoomState unknownState = new PB_Bacay_RoomState();
		// 2 matches none of the BacayRoomState values, and the decoder then gives null rather than
		// an event without a state.
		unknownState.setState(2);
		unknownState.setRoomData(roomData(0, 0, 500));

		// LIENG_RESTART is not among the commands the Ba Cay register adds, so it has no decoder.
		assertNull(decoders.decodeEvent(ServerToClient.LIENG_RESTART.getShortValue(), new byte[0]));
		assertNull(decode(decoders, ServerToClient.BACAY_ROOM_STATE_CMD, unknownState));
	}
}
