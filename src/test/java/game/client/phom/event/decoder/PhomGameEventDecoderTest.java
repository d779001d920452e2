/*
 * Checks the Phom register on the default serializer: each Phom server command, decoded through
 * GameFrames, gives a list of events in a fixed order carrying the message's values. Most moves
 * give the move's own event first and then the turn events that follow it. Examples are the throw
 * turn after a deal, pick or take, and the reveal and pick turns after a throw. Helpers build
 * phoms and finish hands as protobuf messages and copy decoded card collections into lists for
 * ordered comparison. One test instead drives PhomCommandSender against a recording connector to
 * check the body of an outgoing command.
 */
package game.client.phom.event.decoder;

import static game.client.GameFrames.cards;
import static game.client.GameFrames.decode;
import static game.client.GameFrames.player;
import static game.client.api.card.Card.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.RecordingConnector;
import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.cfg.ClientConfiguration;
import game.client.api.data.DataStore;
import game.client.api.event.Event;
import game.client.api.event.EventDecoders;
import game.client.api.net.Connector;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.api.user.CardGameUser;
import game.client.core.codec.GameClientSerializer;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.phom.PB_Phom;
import game.client.message.protobuf.ingame.phom.PB_PhomPlayer;
import game.client.message.protobuf.ingame.phom.PB_Phom_DealCards;
import game.client.message.protobuf.ingame.phom.PB_Phom_Finish;
import game.client.message.protobuf.ingame.phom.PB_Phom_FinishHand;
import game.client.message.protobuf.ingame.phom.PB_Phom_PickCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_Reveal;
import game.client.message.protobuf.ingame.phom.PB_Phom_RoomState;
import game.client.message.protobuf.ingame.phom.PB_Phom_SendCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_SendCardData;
import game.client.message.protobuf.ingame.phom.PB_Phom_TakeCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_ThrowCard;
import game.client.phom.Phom;
import game.client.phom.SendCardInfo;
import game.client.phom.command.PhomCommandSender;
import game.client.phom.core.room.PhomRoomState;
import game.client.phom.core.room.PhomTurnState;
import game.client.phom.event.PhomDealCardsEvent;
import game.client.phom.event.PhomGameFinishedEvent;
import game.client.phom.event.PhomRestartGameEvent;
import game.client.phom.event.picktake.PhomPickCardEvent;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.picktake.PhomTakeCardEvent;
import game.client.phom.event.reveal.PhomRevealPhomEvent;
import game.client.phom.event.reveal.PhomRevealPhomTurnEvent;
import game.client.phom.event.send.PhomSendCardEvent;
import game.client.phom.event.send.PhomSendCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.event.table.PhomTableStateEvent;
import game.client.phom.event.throwcard.PhomThrowCardEvent;
import game.client.phom.event.throwcard.PhomThrowCardTurnEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Phom server messages as GameClient decodes them: through the Phom register on the default
 * serializer, each message becomes its events, in order, carrying the message's values.
 */
public class PhomGameEventDecoderTest {

    /**
     * Rebuilt before each test by register().
     */
    private EventDecoders decoders;

    @Before
    public void register() {
        decoders = new EventDecoders();
        PhomGameEventRegister.register(decoders, new GameClientSerializerDefault());
    }

    /**
     * Copies a decoded card collection into a list, so assertEquals compares it against an
     * expected list in iteration order.
     */
    private static List<Card> list(Collection<Card> cards) {
        return new ArrayList<Card>(cards);
    }

    /**
     * Protobuf phom with an id and its cards set from GameFrames.cards.
     */
    private static PB_Phom phom(int id, Card... cards) {
        PB_Phom phom = new PB_Phom();
        phom.setPhomId(id);
        phom.setCards(cards(cards));
        return phom;
    }

    /**
     * Finish entry for one seat. Passing no cards gives an empty on-hand block, as the first seat
     * in the finish test does.
     */
    private static PB_Phom_FinishHand finishHand(int position, int rank, Card... onHand) {
        PB_Phom_FinishHand hand = new PB_Phom_FinishHand();
        hand.setPosition(position);
        hand.setRank(rank);
        hand.setOnHandCards(cards(onHand));
        return hand;
    }

    /**
     * Checks a decoded phom's id and its cards in order.
     */
    private static void assertPhom(int id, List<Card> cards, Phom phom) {
        assertEquals(id, phom.getId());
        assertEquals(cards, list(phom.getCards()));
    }

    /**
     * Waiting room with the owner at seat 0, a guest at seat 2 with Facebook id 42, seat 2 listed
     * as ready, and a pending player at seat 3.
     */
    @Test
    public void waitingRoomStateGivesSeatsReadyPlayersPendingPlayersAndRoomData() {
        PB_RoomData roomData = new PB_RoomData();
        roomData.setOwnerPosition(0);
        roomData.setRoomStakes(5000);
        roomData.setGameRule(1);
        PBPlayerPosition owner = player(0, "an", 120000L, null);
        PBPlayerPosition guest = player(2, "binh", 80000L, null);
        guest.setFbId("42");
        PB_Phom_RoomState state = new PB_Phom_RoomState();
        state.setState(PhomRoomState.WAITING.getValue());
        state.setRoomData(roomData);
        state.setPositionsList(Arrays.asList(owner, guest));
        // Ready players are given by seat position. Only seat 2 is listed, so the owner's ready
        // flag comes out false.
        state.setReadyPlayersList(Arrays.asList(2));
        // Pending players come out in a separate list from the seated users.
        state.setPendingPositionsList(Arrays.asList(player(3, "chi", 1000L, null)));

        List<Event> events = decode(decoders, ServerToClient.PH_ROOM_STATE_CMD, state);

        assertEquals(1, events.size());
        PhomTableStateEvent e = (PhomTableStateEvent) events.get(0);
        assertEquals(PhomRoomState.WAITING, e.getRoomState());
        assertEquals(Integer.valueOf(0), e.getRoomData().getOwnerPosition());
        assertEquals(Integer.valueOf(5000), e.getRoomData().getRoomStakes());
        List<CardGameUser> users = e.getCardGameUsers();
        assertEquals(2, users.size());
        assertEquals("an", users.get(0).getPlayerName());
        assertEquals(Long.valueOf(120000L), users.get(0).getMoney());
        assertFalse(users.get(0).isReady());
        assertEquals(Integer.valueOf(2), users.get(1).getPosition());
        assertTrue(users.get(1).isReady());
        // Facebook id 42 replaces the avatar with the graph picture URL built from that id.
        assertEquals("https://graph.facebook.com/42/picture?type=square&width=128&height=128", users.get(1).getAvatar());
        assertEquals("chi", e.getCardGameUsersPending().get(0).getPlayerName());
    }

    /**
     * Playing room with this player's full hand plus thrown, taken and revealed cards, and another
     * player known only by card count. It also has a countdown on seat 0 and a SEND_CARD turn with
     * one sendable card.
     */
    @Test
    public void playingRoomStateGivesEveryHandAndTheRunningTurn() {
        PB_PhomPlayer me = new PB_PhomPlayer();
        me.setPosition(player(0, "an", 1000L, null));
        me.setOnHandCards(cards(SPADES_2, CLUBS_9));
        me.setThrownCards(cards(HEARTS_K));
        me.setTakenCards(cards(DIAMONDS_5));
        me.setRevealedPhomsList(Arrays.asList(phom(1, SPADES_5, CLUBS_5, DIAMONDS_5)));
        PB_PhomPlayer other = new PB_PhomPlayer();
        other.setPosition(player(1, "binh", 1000L, null));
        // The other seat sends only a card count, so its decoded hand is an empty card list with
        // the count held separately.
        other.setNumOfCards(7);
        PBCountdown countdown = new PBCountdown();
        countdown.setPosition(0);
        countdown.setSeconds(12);
        PB_Phom_RoomState state = new PB_Phom_RoomState();
        state.setState(PhomRoomState.PLAYING.getValue());
        state.setPlayersList(Arrays.asList(me, other));
        // The countdown names the seat whose time is running and the seconds left; both come out
        // on CountDownInfo.
        state.setCountDown(countdown);
        state.setTurnType(PhomTurnState.SEND_CARD.getValue());
        // The cards this player may send during the SEND_CARD turn; they come out as the event's
        // send cards.
        state.setCanSendCards(cards(CLUBS_9));

        List<Event> events = decode(decoders, ServerToClient.PH_ROOM_STATE_CMD, state);

        // Hands come out in message order: index 0 is this player and index 1 is the other seat.
        PhomTableStateEvent e = (PhomTableStateEvent) events.get(0);
        assertEquals(PhomRoomState.PLAYING, e.getRoomState());
        assertEquals(Arrays.asList("an", "binh"),
                Arrays.asList(e.getCardGameUsers().get(0).getPlayerName(), e.getCardGameUsers().get(1).getPlayerName()));
        HandInfo mine = e.getHands().get(0);
        assertEquals(0, mine.getPosition());
        assertEquals(Arrays.asList(SPADES_2, CLUBS_9), list(mine.getOnHandCards()));
        assertEquals(Arrays.asList(HEARTS_K), list(mine.getThrownCards()));
        assertEquals(Arrays.asList(DIAMONDS_5), list(mine.getTakenCards()));
        assertPhom(1, Arrays.asList(SPADES_5, CLUBS_5, DIAMONDS_5), mine.getRevealPhoms().iterator().next());
        HandInfo others = e.getHands().get(1);
        assertEquals(1, others.getPosition());
        assertEquals(Integer.valueOf(7), others.getOnHandCardsNum());
        assertTrue(others.getOnHandCards().isEmpty());
        CountDownInfo countDownInfo = e.getCountDownInfo();
        assertEquals(Integer.valueOf(0), countDownInfo.getPosition());
        assertEquals(Integer.valueOf(12), countDownInfo.getRemainSeconds());
        assertEquals(PhomTurnState.SEND_CARD, e.getPhomTurnState());
        assertTrue(e.isCanTake());
        assertEquals(Arrays.asList(CLUBS_9), e.getSendCards());
    }

    /**
     * A deal with a first seat gives two events: the dealt cards in message order, then a throw
     * turn for that first seat.
     */
    @Test
    public void dealGivesTheCardsAndTheFirstSeatsThrowTurn() {
        PB_Phom_DealCards deal = new PB_Phom_DealCards();
        deal.setCards(cards(SPADES_A, SPADES_2, CLUBS_3, HEARTS_4, DIAMONDS_5, SPADES_6, CLUBS_7, HEARTS_8, DIAMONDS_9, SPADES_10));
        deal.setFirstPosition(2);

        List<Event> events = decode(decoders, ServerToClient.PH_DEAL_CARDS, deal);

        assertEquals(2, events.size());
        PhomDealCardsEvent dealt = (PhomDealCardsEvent) events.get(0);
        assertEquals(Arrays.asList(SPADES_A, SPADES_2, CLUBS_3, HEARTS_4, DIAMONDS_5, SPADES_6, CLUBS_7, HEARTS_8, DIAMONDS_9, SPADES_10),
                list(dealt.getCards()));
        assertEquals(2, dealt.getFirstPlayerPosition());
        assertEquals(Integer.valueOf(2), ((PhomThrowCardTurnEvent) events.get(1)).getPosition());
    }

    /**
     * A pick gives the picked card, then a throw turn for the same seat.
     */
    @Test
    public void pickGivesThePickedCardAndTheSameSeatsThrowTurn() {
        PB_Phom_PickCard pick = new PB_Phom_PickCard();
        pick.setPickPosition(1);
        pick.setPickCard(cards(HEARTS_J));

        List<Event> events = decode(decoders, ServerToClient.PH_PICK_CARD, pick);

        assertEquals(2, events.size());
        PhomPickCardEvent picked = (PhomPickCardEvent) events.get(0);
        assertEquals(1, picked.getPosition());
        assertEquals(HEARTS_J, picked.getCard());
        assertEquals(Integer.valueOf(1), ((PhomThrowCardTurnEvent) events.get(1)).getPosition());
    }

    /**
     * A take gives the taken card together with the thrown card it moves from seat 3 to seat 0,
     * then a throw turn for the taker.
     */
    @Test
    public void takeGivesTheTakenCardTheMovedThrownCardAndTheTakersThrowTurn() {
        PB_Phom_TakeCard take = new PB_Phom_TakeCard();
        take.setTakePosition(1);
        take.setTakeCard(cards(CLUBS_Q));
        take.setMoveFrom(3);
        take.setMoveTo(0);
        take.setMoveCard(cards(DIAMONDS_2));

        List<Event> events = decode(decoders, ServerToClient.PH_TAKE_CARD, take);

        assertEquals(2, events.size());
        PhomTakeCardEvent taken = (PhomTakeCardEvent) events.get(0);
        assertEquals(1, taken.getTakerPosition());
        assertEquals(CLUBS_Q, taken.getTakenCard());
        assertEquals(Integer.valueOf(3), taken.getMoveFrom());
        assertEquals(Integer.valueOf(0), taken.getMoveTo());
        assertEquals(DIAMONDS_2, taken.getMoveCard());
        assertEquals(Integer.valueOf(1), ((PhomThrowCardTurnEvent) events.get(1)).getPosition());
    }

    /**
     * A throw with revealTurn set gives three events: the thrown card, a reveal turn for the
     * thrower, and a pick-or-take turn for pickPosition. No take flag is set, so that next seat's
     * canTake comes out false.
     */
    @Test
    public void throwGivesTheThrownCardTheThrowersRevealTurnAndTheNextPickTurn() {
        PB_Phom_ThrowCard throwCard = new PB_Phom_ThrowCard();
        throwCard.setThrowPosition(1);
        throwCard.setThrowCard(cards(SPADES_K));
        throwCard.setRevealTurn(true);
        throwCard.setPickPosition(2);

        List<Event> events = decode(decoders, ServerToClient.PH_THROW_CARD, throwCard);

        assertEquals(3, events.size());
        PhomThrowCardEvent thrown = (PhomThrowCardEvent) events.get(0);
        assertEquals(1, thrown.getPosition());
        assertEquals(SPADES_K, thrown.getCard());
        assertEquals(Integer.valueOf(1), ((PhomRevealPhomTurnEvent) events.get(1)).getPosition());
        PhomPickOrTakeCardTurnEvent next = (PhomPickOrTakeCardTurnEvent) events.get(2);
        assertEquals(Integer.valueOf(2), next.getPosition());
        assertFalse(next.isCanTake());
    }

    /**
     * A reveal with sendCardTurn set gives the laid-down phoms in message order, then a send turn
     * for the revealer listing the cards it may send.
     */
    @Test
    public void revealGivesThePhomsLaidDownAndTheRevealersSendTurn() {
        PB_Phom_Reveal reveal = new PB_Phom_Reveal();
        reveal.setRevealPosition(1);
        reveal.setPhomsList(Arrays.asList(phom(1, SPADES_3, SPADES_4, SPADES_5), phom(2, CLUBS_8, DIAMONDS_8, HEARTS_8)));
        reveal.setSendCardTurn(true);
        reveal.setSendCards(cards(SPADES_6));

        List<Event> events = decode(decoders, ServerToClient.PH_REVEAL_PHOMS, reveal);

        assertEquals(2, events.size());
        PhomRevealPhomEvent revealed = (PhomRevealPhomEvent) events.get(0);
        assertEquals(Integer.valueOf(1), revealed.getPlayerPosition());
        Iterator<Phom> phoms = revealed.getPhoms().iterator();
        assertPhom(1, Arrays.asList(SPADES_3, SPADES_4, SPADES_5), phoms.next());
        assertPhom(2, Arrays.asList(CLUBS_8, DIAMONDS_8, HEARTS_8), phoms.next());
        PhomSendCardTurnEvent sendTurn = (PhomSendCardTurnEvent) events.get(1);
        assertEquals(Integer.valueOf(1), sendTurn.getPosition());
        assertEquals(Arrays.asList(SPADES_6), list(sendTurn.getCardsToSend()));
    }

    /**
     * A send gives one SendCardInfo per target phom, here seat 2's phom 1 receiving the 6 of
     * spades, then a pick-or-take turn for pickPosition.
     */
    @Test
    public void sendGivesTheCardsForEachReceivingPhomAndTheNextPickTurn() {
        PB_Phom_SendCardData toBinh = new PB_Phom_SendCardData();
        toBinh.setToPlayer(2);
        toBinh.setToPhom(1);
        toBinh.setCards(cards(SPADES_6));
        PB_Phom_SendCard send = new PB_Phom_SendCard();
        send.setSendPosition(1);
        send.setSendCardsList(Arrays.asList(toBinh));
        send.setPickPosition(2);

        List<Event> events = decode(decoders, ServerToClient.PH_SEND_CARDS, send);

        assertEquals(2, events.size());
        PhomSendCardEvent sent = (PhomSendCardEvent) events.get(0);
        assertEquals(Integer.valueOf(1), sent.getSenderPosition());
        SendCardInfo info = sent.getSendCardInfos().get(0);
        assertEquals(2, info.getDestPosition());
        assertEquals(1, info.getPhomId());
        assertEquals(Arrays.asList(SPADES_6), list(info.getCards()));
        assertEquals(Integer.valueOf(2), ((PhomPickOrTakeCardTurnEvent) events.get(1)).getPosition());
    }

    /**
     * Finish gives one result user per seat, in message order, with its rank and remaining cards.
     * Seat 0 sends no cards and gets an empty list.
     */
    @Test
    public void finishGivesEachSeatsRankAndCardsLeft() {
        PB_Phom_Finish finish = new PB_Phom_Finish();
        finish.setPlayersList(Arrays.asList(finishHand(0, 0), finishHand(1, 3, SPADES_9, HEARTS_Q)));

        List<Event> events = decode(decoders, ServerToClient.PH_FINISHED, finish);

        assertEquals(1, events.size());
        List<CardGameUser> result = ((PhomGameFinishedEvent) events.get(0)).getResult();
        assertEquals(Integer.valueOf(0), result.get(0).getPosition());
        assertEquals(Integer.valueOf(0), result.get(0).getRank());
        assertTrue(result.get(0).getCardsList().isEmpty());
        assertEquals(Integer.valueOf(1), result.get(1).getPosition());
        assertEquals(Integer.valueOf(3), result.get(1).getRank());
        assertEquals(Arrays.asList(SPADES_9, HEARTS_Q), result.get(1).getCardsList());
    }

    /**
     * A pick that carries a finish block ends the game and gives four events. The third reveals
     * the winner's phom 3 and the fourth gives the ranks of both seats, 9 and 4.
     */
    @Test
    public void moveThatEndsTheGameRevealsTheFirstPhomsThenFinishes() {
        PB_Phom_FinishHand winner = finishHand(1, 4);
        winner.setPhomsList(Arrays.asList(phom(3, HEARTS_7, HEARTS_8, HEARTS_9)));
        PB_Phom_Finish finish = new PB_Phom_Finish();
        finish.setPlayersList(Arrays.asList(finishHand(0, 9, CLUBS_K), winner));
        PB_Phom_PickCard pick = new PB_Phom_PickCard();
        pick.setPickPosition(1);
        pick.setPickCard(cards(HEARTS_9));
        pick.setFinish(finish);

        List<Event> events = decode(decoders, ServerToClient.PH_PICK_CARD, pick);

        assertEquals(4, events.size());
        PhomRevealPhomEvent revealed = (PhomRevealPhomEvent) events.get(2);
        assertEquals(Integer.valueOf(1), revealed.getPlayerPosition());
        assertPhom(3, Arrays.asList(HEARTS_7, HEARTS_8, HEARTS_9), revealed.getPhoms().iterator().next());
        List<CardGameUser> result = ((PhomGameFinishedEvent) events.get(3)).getResult();
        assertEquals(Integer.valueOf(9), result.get(0).getRank());
        assertEquals(Integer.valueOf(4), result.get(1).getRank());
    }

    /**
     * Pressing reveal with no selection calls revealPhom with two nulls, and the command must
     * still go out with an empty body.
     */
    @Test
    public void revealWithNothingSelectedSendsTheCommandWithAnEmptyBody() {
        // PhomMainHandActor: "Hạ" pressed with no card selected
        ClientConfiguration configuration = new ClientConfiguration();
        // The sender takes its connector, serializer and data store from the configuration. The
        // recording connector keeps what is sent, so the command's body can be compared with an
        // empty array.
        RecordingConnector connector = new RecordingConnector();
        configuration.set(Connector.class, connector);
        configuration.set(GameClientSerializer.class, new GameClientSerializerDefault());
        configuration.set(DataStore.class, new DataStore());
        new PhomCommandSender(configuration).revealPhom(null, null);
        assertArrayEquals(new byte[0], connector.onlyBody(ClientToServer.PHOM_REVEAL_PHOM_CMD));
    }

    /**
     * Restart copies each staying player's id, name, seat, money, and win and lose counts.
     */
    @Test
    public void restartGivesThePlayersWhoStay() {
        PBPlayerPosition an = player(0, "an", 3000L, null);
        an.setUserId(7);
        an.setWinCount(5);
        an.setLoseCount(2);
        PBRestartGame restart = new PBRestartGame();
        restart.setPositionsList(Arrays.asList(an));

        List<Event> events = decode(decoders, ServerToClient.PH_RESTART, restart);

        assertEquals(1, events.size());
        CardGameUser user = ((PhomRestartGameEvent) events.get(0)).getUsers().get(0);
        assertEquals(Integer.valueOf(7), user.getUserId());
        assertEquals("an", user.getPlayerName());
        assertEquals(Integer.valueOf(0), user.getPosition());
        assertEquals(Long.valueOf(3000L), user.getMoney());
        assertEquals(Integer.valueOf(5), user.getWinCount());
        assertEquals(Integer.valueOf(2), user.getLoseCount());
    }

    @Test
    public void fieldsTheServerLeavesOut() {
        // Another player's pick: the card is not shown.
        PB_Phom_PickCard pick = new PB_Phom_PickCard();
        pick.setPickPosition(3);
        // With no pick card set, the pick event carries the seat but a null card.
        PhomPickCardEvent picked = (PhomPickCardEvent) decode(decoders, ServerToClient.PH_PICK_CARD, pick).get(0);
        assertEquals(3, picked.getPosition());
        assertNull(picked.getCard());

        // A deal without the first seat: dealt from seat 0, and no throw turn follows.
        PB_Phom_DealCards deal = new PB_Phom_DealCards();
        deal.setCards(cards(SPADES_A));
        List<Event> dealEvents = decode(decoders, ServerToClient.PH_DEAL_CARDS, deal);
        assertEquals(1, dealEvents.size());
        assertEquals(0, ((PhomDealCardsEvent) dealEvents.get(0)).getFirstPlayerPosition());

        // A send of nothing: no cards move, the next pick turn still follows.
        PB_Phom_SendCard send = new PB_Phom_SendCard();
        send.setSendPosition(1);
        send.setPickPosition(2);
        List<Event> sendEvents = decode(decoders, ServerToClient.PH_SEND_CARDS, send);
        assertTrue(((PhomSendCardEvent) sendEvents.get(0)).getSendCardInfos().isEmpty());
        assertEquals(Integer.valueOf(2), ((PhomPickOrTakeCardTurnEvent) sendEvents.get(1)).getPosition());

        // A send turn naming no card to send gives an empty list, not null.
        PB_Phom_ThrowCard throwCard = new PB_Phom_ThrowCard();
        throwCard.setThrowPosition(1);
        throwCard.setThrowCard(cards(SPADES_K));
        throwCard.setSendCardTurn(true);
        List<Event> throwEvents = decode(decoders, ServerToClient.PH_THROW_CARD, throwCard);
        // Index 1 is the send turn that follows the thrown-card event.
        assertTrue(((PhomSendCardTurnEvent) throwEvents.get(1)).getCardsToSend().isEmpty());
    }

    /**
     * State value 2 gives no table event. Decode returns a one-element list holding null rather
     * than an empty list or null.
     */
    @Test
    public void roomStateOfAnUnknownStateGivesNoEvent() {
        PB_Phom_RoomState state = new PB_Phom_RoomState();
        state.setState(2);

        assertEquals(Collections.<Event>singletonList(null), decode(decoders, ServerToClient.PH_ROOM_STATE_CMD, state));
    }

    @Test
    public void commandOutsidePhomHasNoDecoder() {
        // The set holds no decoder for the OE command or for -1, so decodeEvent returns null for
        // both.
        assertNull(decoders.decodeEvent(ServerToClient.OE_ROOM_STATE_CMD.getShortValue(), new byte[0]));
        assertNull(decoders.decodeEvent((short) -1, new byte[0]));
    }
}
