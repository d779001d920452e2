/*
 * Feeds each TLMN server message through an EventDecoders register filled by
 * TLMNGameEventRegister, then checks the events that come out and their order. GameFrames.decode
 * returns every event produced for one command, and decodeOne returns the single event expected.
 * Every message gives its cards first, then finished hands, then the end of the round, then the
 * next turn, and a finish comes last when the game ends. The helper methods build protobuf
 * players, hands and finish records, leaving a field unset wherever null is passed. The last tests
 * cover fields the server leaves out, unknown commands and room states nobody registered.
 */
package game.client.tlmn.event.decoder;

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
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_DealCards;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Finish;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_GiveUp;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Hand;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Player;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_RoomState;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_ThrowCards;
import game.client.tlmn.constant.TLMNRoomState;
import game.client.tlmn.event.TLMNDealCardsEvent;
import game.client.tlmn.event.TLMNGameFinishedEvent;
import game.client.tlmn.event.TLMNGiveUpEvent;
import game.client.tlmn.event.TLMNHandFinishedEvent;
import game.client.tlmn.event.TLMNNextEvent;
import game.client.tlmn.event.TLMNRestartGameEvent;
import game.client.tlmn.event.TLMNRoundFinishedEvent;
import game.client.tlmn.event.TLMNTableStateEvent;
import game.client.tlmn.event.TLMNThrownCardsEvent;
import game.client.tlmn.hand.TLMNHandInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Each TLMN server message, decoded through the register as the client wires it, gives its events
 * in order with the values of the message.
 */
public class TLMNGameEventsTest {

    /**
     * Rebuilt before each test, so nothing registered in one test carries into the next.
     */
    private EventDecoders decoders;

    @Before
    public void register() {
        decoders = new EventDecoders();
        // Uses the same serializer type that the client's request tests put into their
        // configuration.
        TLMNGameEventRegister.register(decoders, new GameClientSerializerDefault());
    }

    /**
     * The count, give-up flag and rank are boxed, so a test can pass null to leave them unset, as
     * the bare ended-room case does.
     */
    private static PB_TLMN_Player inPlay(PBPlayerPosition position, Integer cardNum, Boolean giveUp, Integer rank) {
        PB_TLMN_Player player = new PB_TLMN_Player();
        player.setPosition(position);
        player.setCardNum(cardNum);
        player.setGiveUp(giveUp);
        player.setRank(rank);
        return player;
    }

    /**
     * Rank and cards may be null. A null cards string gives a decoded user whose card list is
     * null, not empty.
     */
    private static PB_TLMN_Hand hand(int position, Integer rank, String cards) {
        PB_TLMN_Hand hand = new PB_TLMN_Hand();
        hand.setPosition(position);
        hand.setRank(rank);
        hand.setCards(cards);
        return hand;
    }

    /**
     * The decoded users come back in the order the hands are given here.
     */
    private static PB_TLMN_Finish finish(PB_TLMN_Hand... hands) {
        PB_TLMN_Finish finish = new PB_TLMN_Finish();
        finish.setHandsList(Arrays.asList(hands));
        return finish;
    }

    @Test
    public void waitingRoomGivesItsSettingsPlayersAndReady() {
        PB_RoomData roomData = new PB_RoomData();
        roomData.setOwnerPosition(2);
        roomData.setRoomStakes(1000);
        // Money takes the third argument when it is set and the fourth otherwise. Here that gives
        // 9000, binh gets 700 from the fourth, and in the restart test chi gets 50 rather than 60.
        PBPlayerPosition an = player(0, "an", 9000L, null);
        // The decoder turns this id into the avatar address checked below.
        an.setFbId("42");
        an.setUserId(11);
        an.setLoseCount(3);
        PB_TLMN_RoomState msg = new PB_TLMN_RoomState();
        msg.setState(TLMNRoomState.WAITING.getValue());
        msg.setRoomData(roomData);
        msg.setPositionsList(Arrays.asList(an, player(2, "binh", null, 700L)));
        // The ready list holds seat positions, not list indexes. Seat 2 is the second user, so
        // only that user is ready.
        msg.setReadyPlayersList(Arrays.asList(2));
        // Pending players go to a separate pending list and are never counted among the seated
        // users.
        msg.setPendingPositionsList(Arrays.asList(player(3, "chi", 20L, null)));

        TLMNTableStateEvent state = decodeOne(decoders, ServerToClient.TL_ROOM_STATE_CMD, msg);

        assertEquals(TLMNRoomState.WAITING, state.getRoomState());
        assertEquals(Integer.valueOf(2), state.getRoomData().getOwnerPosition());
        assertEquals(Integer.valueOf(1000), state.getRoomData().getRoomStakes());
        CardGameUser first = state.getCardGameUsers().get(0);
        CardGameUser second = state.getCardGameUsers().get(1);
        assertEquals("an", first.getPlayerName());
        assertEquals(Integer.valueOf(11), first.getUserId());
        assertEquals(Long.valueOf(9000), first.getMoney());
        assertEquals("https://graph.facebook.com/42/picture?type=square&width=128&height=128", first.getAvatar());
        assertEquals(Integer.valueOf(3), first.getLoseCount());
        assertFalse(first.isReady());
        assertEquals(Integer.valueOf(2), second.getPosition());
        assertEquals(Long.valueOf(700), second.getMoney());
        assertTrue(second.isReady());
        assertEquals("chi", state.getCardGameUsersPending().get(0).getPlayerName());
        // A waiting room has no players in play, so there is no hand info and no countdown.
        assertTrue(state.getHands().isEmpty());
        assertNull(state.getCountDownInfo());
    }

    @Test
    public void gameInPlayGivesEachHandMyCardsTheTableAndTheTimer() {
        PBCountdown countdown = new PBCountdown();
        countdown.setPosition(1);
        countdown.setSeconds(9);
        PB_TLMN_RoomState msg = new PB_TLMN_RoomState();
        msg.setState(TLMNRoomState.PLAYING.getValue());
        // One hand info is made per record, in list order. Each takes its position from the
        // record, so chi sits at index 2 with position 3.
        msg.setPlayersList(Arrays.asList(
                inPlay(player(0, "an", 9000L, null), 5, null, null),
                inPlay(player(1, "binh", 4000L, null), 7, true, null),
                inPlay(player(3, "chi", 300L, null), 0, null, 1)));
        // The viewer's own cards come back in the same order they were sent.
        msg.setOnHandCards(cards(Card.SPADES_3, Card.HEARTS_3, Card.CLUBS_K, Card.DIAMONDS_A, Card.HEARTS_2));
        msg.setLastThrownCards(cards(Card.SPADES_9, Card.CLUBS_9));
        msg.setCountdown(countdown);
        msg.setPendingPositionsList(Arrays.asList(player(2, "dung", 50L, null)));

        TLMNTableStateEvent state = decodeOne(decoders, ServerToClient.TL_ROOM_STATE_CMD, msg);

        assertEquals(TLMNRoomState.PLAYING, state.getRoomState());
        assertEquals(3, state.getCardGameUsers().size());
        assertEquals("binh", state.getCardGameUsers().get(1).getPlayerName());
        assertEquals(Long.valueOf(300), state.getCardGameUsers().get(2).getMoney());
        assertEquals("dung", state.getCardGameUsersPending().get(0).getPlayerName());
        TLMNHandInfo an = state.getHands().get(0);
        TLMNHandInfo binh = state.getHands().get(1);
        TLMNHandInfo chi = state.getHands().get(2);
        assertEquals(0, an.getPosition());
        assertEquals(5, an.getOnHandCardsNum());
        assertNull(an.getGiveup());
        assertNull(an.getRank());
        assertEquals(1, binh.getPosition());
        assertEquals(7, binh.getOnHandCardsNum());
        // A give-up set to true comes back as Boolean.TRUE, while an unset flag stays null.
        assertEquals(Boolean.TRUE, binh.getGiveup());
        assertEquals(3, chi.getPosition());
        assertEquals(Integer.valueOf(1), chi.getRank());
        assertEquals(Arrays.asList(Card.SPADES_3, Card.HEARTS_3, Card.CLUBS_K, Card.DIAMONDS_A, Card.HEARTS_2),
                state.getHandCards());
        assertEquals(Arrays.asList(Card.SPADES_9, Card.CLUBS_9), state.getLastestCardsOut());
        assertEquals(Integer.valueOf(1), state.getCountDownInfo().getPosition());
        // The countdown's seconds field is read back through getRemainSeconds.
        assertEquals(Integer.valueOf(9), state.getCountDownInfo().getRemainSeconds());
    }

    @Test
    public void dealGivesMyCardsThenTheFirstTurn() {
        PB_TLMN_DealCards msg = new PB_TLMN_DealCards();
        msg.setCards(cards(Card.SPADES_3, Card.CLUBS_7, Card.HEARTS_Q));
        // Setting the next position adds a TLMNNextEvent after the deal event.
        msg.setNextPosition(2);

        List<Event> events = decode(decoders, ServerToClient.TL_DEAL_CARDS_CMD, msg);

        assertEquals(2, events.size());
        assertEquals(Arrays.asList(Card.SPADES_3, Card.CLUBS_7, Card.HEARTS_Q),
                ((TLMNDealCardsEvent) events.get(0)).getCards());
        assertEquals(2, ((TLMNNextEvent) events.get(1)).getPosition());
    }

    @Test
    public void dealThatIsAnInstantWinGivesTheFinishAfterTheDeal() {
        PB_TLMN_DealCards msg = new PB_TLMN_DealCards();
        msg.setCards(cards(Card.SPADES_2, Card.CLUBS_2, Card.DIAMONDS_2, Card.HEARTS_2));
        // This deal has a finish and no next position, so it gives the deal and then the game
        // finish, with no turn event.
        msg.setFinish(finish(hand(1, 5, cards(Card.SPADES_2, Card.CLUBS_2, Card.DIAMONDS_2, Card.HEARTS_2)),
                hand(0, 6, null)));

        List<Event> events = decode(decoders, ServerToClient.TL_DEAL_CARDS_CMD, msg);

        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof TLMNDealCardsEvent);
        List<CardGameUser> users = ((TLMNGameFinishedEvent) events.get(1)).getUsers();
        assertEquals(Integer.valueOf(1), users.get(0).getPosition());
        assertEquals(Integer.valueOf(5), users.get(0).getRank());
        assertEquals(Arrays.asList(Card.SPADES_2, Card.CLUBS_2, Card.DIAMONDS_2, Card.HEARTS_2),
                users.get(0).getCardsList());
        assertEquals(Integer.valueOf(6), users.get(1).getRank());
    }

    @Test
    public void throwGivesTheCardsWhoRanOutTheEndOfTheRoundThenTheNextTurn() {
        PB_TLMN_ThrowCards msg = new PB_TLMN_ThrowCards();
        msg.setThrowPosition(3);
        msg.setThrowCards(cards(Card.HEARTS_2));
        // Seat 3 ran out of cards with rank 1, which gives a hand-finished event after the throw.
        msg.setFinishedHandsList(Arrays.asList(hand(3, 1, null)));
        // A new round puts a round-finished event between the finished hands and the next turn.
        msg.setNewRound(true);
        msg.setNextPosition(0);

        List<Event> events = decode(decoders, ServerToClient.TL_THROWN_CARDS_CMD, msg);

        // There are four events, in this order: the throw, the finished hand, the end of the
        // round, and the next turn.
        assertEquals(4, events.size());
        TLMNThrownCardsEvent thrown = (TLMNThrownCardsEvent) events.get(0);
        assertEquals(3, thrown.getPosition());
        assertEquals(Arrays.asList(Card.HEARTS_2), thrown.getCards());
        CardGameUser finished = ((TLMNHandFinishedEvent) events.get(1)).getUsers().get(0);
        assertEquals(Integer.valueOf(3), finished.getPosition());
        assertEquals(Integer.valueOf(1), finished.getRank());
        assertTrue(events.get(2) instanceof TLMNRoundFinishedEvent);
        assertEquals(0, ((TLMNNextEvent) events.get(3)).getPosition());
    }

    @Test
    public void throwThatEndsTheGameGivesTheThrowThenTheFinish() {
        PB_TLMN_ThrowCards msg = new PB_TLMN_ThrowCards();
        msg.setThrowPosition(1);
        msg.setThrowCards(cards(Card.SPADES_5, Card.CLUBS_5));
        // With no new round and no next position, the finish follows the throw directly, giving
        // two events.
        msg.setNewRound(false);
        msg.setFinish(finish(hand(1, 1, null), hand(2, 2, cards(Card.HEARTS_K))));

        List<Event> events = decode(decoders, ServerToClient.TL_THROWN_CARDS_CMD, msg);

        assertEquals(2, events.size());
        assertEquals(Arrays.asList(Card.SPADES_5, Card.CLUBS_5), ((TLMNThrownCardsEvent) events.get(0)).getCards());
        List<CardGameUser> users = ((TLMNGameFinishedEvent) events.get(1)).getUsers();
        assertEquals(2, users.size());
        assertEquals(Integer.valueOf(2), users.get(1).getRank());
        assertEquals(Arrays.asList(Card.HEARTS_K), users.get(1).getCardsList());
    }

    @Test
    public void giveUpThatEndsTheRoundGivesTheGiveUpTheRoundEndThenTheNextTurn() {
        PB_TLMN_GiveUp msg = new PB_TLMN_GiveUp();
        msg.setGiveUpPosition(2);
        // Setting a new round puts the round end between the give-up and the next turn, giving
        // three events.
        msg.setNewRound(true);
        msg.setNextPosition(3);

        List<Event> events = decode(decoders, ServerToClient.TL_GAVE_UP_CMD, msg);

        assertEquals(3, events.size());
        assertEquals(2, ((TLMNGiveUpEvent) events.get(0)).getPosition());
        assertTrue(events.get(1) instanceof TLMNRoundFinishedEvent);
        assertEquals(3, ((TLMNNextEvent) events.get(2)).getPosition());
    }

    @Test
    public void finishGivesEachHandsRankAndCardsLeft() {
        // Sent on its own under the finish command, this record gives one TLMNGameFinishedEvent.
        PB_TLMN_Finish msg = finish(hand(0, 2, null), hand(1, 7, cards(Card.SPADES_4, Card.DIAMONDS_J, Card.HEARTS_2)));

        TLMNGameFinishedEvent finished = decodeOne(decoders, ServerToClient.TL_FINISHED_CMD, msg);

        List<CardGameUser> users = finished.getUsers();
        assertEquals(Integer.valueOf(0), users.get(0).getPosition());
        assertEquals(Integer.valueOf(2), users.get(0).getRank());
        // A hand sent without cards gives a null card list, not an empty one.
        assertNull(users.get(0).getCardsList());
        assertEquals(Integer.valueOf(1), users.get(1).getPosition());
        assertEquals(Integer.valueOf(7), users.get(1).getRank());
        assertEquals(Arrays.asList(Card.SPADES_4, Card.DIAMONDS_J, Card.HEARTS_2), users.get(1).getCardsList());
    }

    @Test
    public void restartGivesThePlayersOfTheNextGame() {
        PBRestartGame msg = new PBRestartGame();
        // Restart players go through the same money rule: 800 comes from the fourth argument, and
        // 50 wins over 60.
        msg.setPositionsList(Arrays.asList(player(0, "an", null, 800L), player(3, "chi", 50L, 60L)));

        TLMNRestartGameEvent restart = decodeOne(decoders, ServerToClient.TL_RESTART, msg);

        assertEquals(2, restart.getUsers().size());
        assertEquals("an", restart.getUsers().get(0).getPlayerName());
        assertEquals(Long.valueOf(800), restart.getUsers().get(0).getMoney());
        assertEquals(Integer.valueOf(3), restart.getUsers().get(1).getPosition());
        assertEquals(Long.valueOf(50), restart.getUsers().get(1).getMoney());
    }

    @Test
    public void fieldsTheServerLeavesOutGiveNoEventsOrStayUnset() {
        // a give-up that neither ends the round nor names the next seat
        PB_TLMN_GiveUp giveUp = new PB_TLMN_GiveUp();
        giveUp.setGiveUpPosition(1);
        // A give-up with neither a new round nor a next seat gives only the give-up event, so
        // decodeOne succeeds.
        assertEquals(1, ((TLMNGiveUpEvent) decodeOne(decoders, ServerToClient.TL_GAVE_UP_CMD, giveUp)).getPosition());

        // a viewer is dealt no cards but still learns who leads
        PB_TLMN_DealCards viewerDeal = new PB_TLMN_DealCards();
        viewerDeal.setNextPosition(0);
        // A deal with no cards still gives two events. The deal event carries an empty list here,
        // while a room state without cards gives null.
        List<Event> deal = decode(decoders, ServerToClient.TL_DEAL_CARDS_CMD, viewerDeal);
        assertEquals(2, deal.size());
        assertTrue(((TLMNDealCardsEvent) deal.get(0)).getCards().isEmpty());

        // a throw message without the cards thrown only passes the turn
        PB_TLMN_ThrowCards noCards = new PB_TLMN_ThrowCards();
        noCards.setThrowPosition(2);
        noCards.setNextPosition(3);
        // With no cards thrown, no thrown-cards event is made even though the throw position is
        // set, so only the next turn remains.
        assertEquals(3, ((TLMNNextEvent) decodeOne(decoders, ServerToClient.TL_THROWN_CARDS_CMD, noCards)).getPosition());

        // a game in play without room data, timer, cards, or a player's count and flags
        PB_TLMN_RoomState bare = new PB_TLMN_RoomState();
        // A null card count decodes as 0. A give-up of false comes back as null, the same as an
        // unset flag.
        bare.setState(TLMNRoomState.ENDED.getValue());
        bare.setPlayersList(Arrays.asList(inPlay(player(2, "an", 10L, null), null, false, null)));
        TLMNTableStateEvent state = decodeOne(decoders, ServerToClient.TL_ROOM_STATE_CMD, bare);
        // Without room data in the message, the event still has a room data object, and every
        // field on it is null.
        assertNull(state.getRoomData().getOwnerPosition());
        assertNull(state.getRoomData().getRoomStakes());
        assertNull(state.getCountDownInfo());
        assertNull(state.getHandCards());
        assertNull(state.getLastestCardsOut());
        assertTrue(state.getCardGameUsersPending().isEmpty());
        TLMNHandInfo hand = state.getHands().get(0);
        assertEquals(2, hand.getPosition());
        assertEquals(0, hand.getOnHandCardsNum());
        assertNull(hand.getGiveup());
    }

    @Test
    public void unknownCommandsAndRoomStatesGiveNoEvents() {
        // The empty body is never decoded here, because both calls return null before reading it.
        byte[] empty = new byte[0];
        // a command the register does not cover, and a TLMN decoder handed a command not TLMN's
        assertNull(decoders.decodeEvent(ServerToClient.PH_DEAL_CARDS.getShortValue(), empty));
        // A decoder taken from the register returns null for a command that is not its own.
        assertNull(decoders.getEventDecoders().get(ServerToClient.TL_GAVE_UP_CMD.getShortValue())
                .decodeEvent(ServerToClient.PH_DEAL_CARDS.getShortValue(), empty));

        // a room state the client does not know, or none at all
        PB_TLMN_RoomState unknownState = new PB_TLMN_RoomState();
        // A state value that the client's room-state enum does not know gives an empty event list,
        // not null. A message with no state set gives an empty list too.
        unknownState.setState(2);
        assertTrue(decode(decoders, ServerToClient.TL_ROOM_STATE_CMD, unknownState).isEmpty());
        assertTrue(decode(decoders, ServerToClient.TL_ROOM_STATE_CMD, new PB_TLMN_RoomState()).isEmpty());
    }
}
