/*
 * Registers only the Lieng decoders into a fresh EventDecoders for each case. Messages are built
 * with GameFrames' player and cards helpers and the local inPlay and hand builders. Each message
 * is decoded with decodeOne when it gives one event, or decode when it gives a list. The cases
 * cover the room state while waiting and while playing, deal, raise, follow, a fold that ends the
 * hand, and restart. They also cover fields the server leaves out, and commands or states the
 * decoders do not handle, which give null.
 */
package game.client.lieng.event.decoder;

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
import game.client.lieng.core.constant.LiengRoomState;
import game.client.lieng.event.LiengDealCardsEvent;
import game.client.lieng.event.LiengGameFinishedEvent;
import game.client.lieng.event.LiengGameRestartedEvent;
import game.client.lieng.event.LiengGameStateEvent;
import game.client.lieng.event.LiengUserFoldEvent;
import game.client.lieng.event.LiengUserFollowEvent;
import game.client.lieng.event.LiengUserRaiseEvent;
import game.client.lieng.hand.LiengHandInfo;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Call;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_DealCards;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Finish;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Fold;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Hand;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Player;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Raise;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_RoomState;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Each Lieng server message, decoded through the register as the client wires it, gives its
 * events with the values of the message.
 */
public class LiengGameEventsTest {

    private EventDecoders decoders;

    @Before
    public void register() {
        decoders = new EventDecoders();
        // Only the Lieng register is wired, so commands of other games have no decoder here.
        LiengGameEventRegister.register(decoders, new GameClientSerializerDefault());
    }

    /**
     * Builds one seat of a hand in progress from a player position, the bet so far, an action code
     * and an encoded card string. The string may be null for a seat whose cards are not shown.
     */
    private static PB_Lieng_Player inPlay(PBPlayerPosition position, long bet, int action, String cards) {
        PB_Lieng_Player player = new PB_Lieng_Player();
        player.setPosition(position);
        player.setBetAmount(bet);
        player.setAction(action);
        player.setOnHandCards(cards);
        return player;
    }

    /**
     * Builds a hand revealed at the finish: the seat position and its encoded cards.
     */
    private static PB_Lieng_Hand hand(int position, String cards) {
        PB_Lieng_Hand hand = new PB_Lieng_Hand();
        hand.setPosition(position);
        hand.setCards(cards);
        return hand;
    }

    @Test
    public void waitingRoomGivesItsSettingsPlayersAndReady() {
        PB_RoomData roomData = new PB_RoomData();
        roomData.setGameRule(2);
        roomData.setOwnerPosition(3);
        roomData.setRoomStakes(500);
        // The money checks show that player's third argument is used when set and the fourth
        // otherwise. So an gets 9000, binh gets 700, and chi, given both 50 and 60, gets 50.
        PBPlayerPosition an = player(0, "an", 9000L, null);
        // The Facebook id becomes the user's avatar, and the win count is carried over.
        an.setFbId("42");
        an.setWinCount(7);
        PB_Lieng_RoomState msg = new PB_Lieng_RoomState();
        msg.setState(LiengRoomState.WAITING.getValue());
        msg.setRoomData(roomData);
        msg.setPositionsList(Arrays.asList(an, player(3, "binh", null, 700L)));
        // The ready list holds seat positions, so seat 3 comes out ready and seat 0 does not.
        msg.setReadyPlayersList(Arrays.asList(3));

        LiengGameStateEvent state = decodeOne(decoders, ServerToClient.LIENG_ROOMSTATE, msg);

        assertEquals(LiengRoomState.WAITING, state.getLiengRoomState());
        assertEquals(Integer.valueOf(2), state.getRoomData().getGameRule());
        assertEquals(Integer.valueOf(3), state.getRoomData().getOwnerPosition());
        assertEquals(Integer.valueOf(500), state.getRoomData().getRoomStakes());
        CardGameUser first = state.getCardGameUsers().get(0);
        CardGameUser second = state.getCardGameUsers().get(1);
        assertEquals("an", first.getPlayerName());
        assertEquals(Long.valueOf(9000), first.getMoney());
        assertEquals("https://graph.facebook.com/42/picture?type=square&width=128&height=128", first.getAvatar());
        assertEquals(Integer.valueOf(7), first.getWinCount());
        assertFalse(first.isReady());
        assertEquals(Integer.valueOf(3), second.getPosition());
        assertEquals(Long.valueOf(700), second.getMoney());
        assertTrue(second.isReady());
        // A waiting room gives null hand infos and a null countdown, not empty values.
        assertNull(state.getLiengHandInfos());
        assertNull(state.getCountDown());
    }

    @Test
    public void gameInPlayGivesEachHandAndTheRunningTimer() {
        PBCountdown countdown = new PBCountdown();
        countdown.setPosition(2);
        countdown.setSeconds(12);
        PB_Lieng_RoomState msg = new PB_Lieng_RoomState();
        msg.setState(LiengRoomState.PLAYING.getValue());
        // In play, the users come from the players list rather than the positions list; user 1 is
        // binh from this list.
        msg.setPlayersList(Arrays.asList(
                inPlay(player(1, "an", 9000L, null), 1000, 1, cards(Card.SPADES_A, Card.HEARTS_5, Card.CLUBS_9)),
                inPlay(player(2, "binh", 5000L, null), 2000, 4, null)));
        // The ready flag is still applied by seat, here to binh at seat 2.
        msg.setReadyPlayersList(Arrays.asList(2));
        msg.setCountDown(countdown);

        LiengGameStateEvent state = decodeOne(decoders, ServerToClient.LIENG_ROOMSTATE, msg);

        assertEquals(LiengRoomState.PLAYING, state.getLiengRoomState());
        assertEquals(Integer.valueOf(2), state.getCountDown().getPosition());
        assertEquals(Integer.valueOf(12), state.getCountDown().getSeconds());
        assertEquals("binh", state.getCardGameUsers().get(1).getPlayerName());
        assertTrue(state.getCardGameUsers().get(1).isReady());
        LiengHandInfo mine = state.getLiengHandInfos().get(0);
        LiengHandInfo other = state.getLiengHandInfos().get(1);
        assertEquals(Integer.valueOf(1), mine.getPosition());
        assertEquals(Long.valueOf(1000), mine.getAmount());
        assertEquals(Integer.valueOf(1), mine.getAction());
        // The card string decodes back to Cards in the order it was written.
        assertEquals(Arrays.asList(Card.SPADES_A, Card.HEARTS_5, Card.CLUBS_9), mine.getOnHandCards());
        assertEquals(Integer.valueOf(2), other.getPosition());
        assertEquals(Integer.valueOf(4), other.getAction());
        // A seat whose cards are not shown keeps null cards.
        assertNull(other.getOnHandCards());
    }

    @Test
    public void dealGivesTheCardsAndWhoActsFirst() {
        PB_Lieng_DealCards msg = new PB_Lieng_DealCards();
        msg.setCards(cards(Card.SPADES_Q, Card.CLUBS_K, Card.HEARTS_A));
        msg.setNextPosition(4);

        LiengDealCardsEvent deal = decodeOne(decoders, ServerToClient.LIENG_DEAL, msg);

        assertEquals(Arrays.asList(Card.SPADES_Q, Card.CLUBS_K, Card.HEARTS_A), deal.getCards());
        // The next seat to act rides on the deal event as a boxed Integer.
        assertEquals(Integer.valueOf(4), deal.getNextPos());
    }

    @Test
    public void raiseGivesTheRaiseAndTheNextTurn() {
        PB_Lieng_Raise msg = new PB_Lieng_Raise();
        msg.setPosition(1);
        msg.setBetAmount(3000L);
        msg.setNextPosition(2);
        msg.setRaiseDisabled(true);

        LiengUserRaiseEvent raise = decodeOne(decoders, ServerToClient.LIENG_RAISE, msg);

        assertEquals(Integer.valueOf(1), raise.getPosition());
        assertEquals(Long.valueOf(3000), raise.getAmount());
        assertEquals(Integer.valueOf(2), raise.getNextPos());
        // raiseDisabled is a boxed Boolean, so true and false are told apart from unset.
        assertEquals(Boolean.TRUE, raise.getRaiseDisabled());
    }

    @Test
    public void followGivesTheFollowAndTheNextTurn() {
        PB_Lieng_Call msg = new PB_Lieng_Call();
        msg.setPosition(2);
        msg.setBetAmount(3000L);
        msg.setNextPosition(0);
        msg.setRaiseDisabled(false);

        LiengUserFollowEvent follow = decodeOne(decoders, ServerToClient.LIENG_CALL, msg);

        assertEquals(Integer.valueOf(2), follow.getPosition());
        assertEquals(Long.valueOf(3000), follow.getAmount());
        assertEquals(Integer.valueOf(0), follow.getNextPos());
        assertEquals(Boolean.FALSE, follow.getRaiseDisabled());
    }

    @Test
    public void foldThatEndsTheHandGivesTheFoldThenTheRevealedHands() {
        PB_Lieng_Finish finish = new PB_Lieng_Finish();
        finish.setHandsList(Arrays.asList(hand(1, cards(Card.SPADES_4, Card.CLUBS_4, Card.HEARTS_4)),
                hand(3, cards(Card.SPADES_J, Card.CLUBS_J, Card.HEARTS_K))));
        PB_Lieng_Fold msg = new PB_Lieng_Fold();
        msg.setPosition(2);
        msg.setBetAmount(1500L);
        msg.setFinish(finish);

        // One fold message with an embedded finish gives two events, the fold first and then the
        // finish.
        List<Event> events = decode(decoders, ServerToClient.LIENG_FOLD, msg);

        assertEquals(2, events.size());
        LiengUserFoldEvent fold = (LiengUserFoldEvent) events.get(0);
        assertEquals(Integer.valueOf(2), fold.getPosition());
        assertEquals(Long.valueOf(1500), fold.getAmount());
        // A fold that ends the hand gives no next seat.
        assertNull(fold.getNextPos());
        // The finished event has one user for each revealed hand, in the message's order, with
        // seat and cards.
        List<CardGameUser> hands = ((LiengGameFinishedEvent) events.get(1)).getGameUsers();
        assertEquals(Integer.valueOf(1), hands.get(0).getPosition());
        assertEquals(Arrays.asList(Card.SPADES_4, Card.CLUBS_4, Card.HEARTS_4), hands.get(0).getCardsList());
        assertEquals(Integer.valueOf(3), hands.get(1).getPosition());
        assertEquals(Arrays.asList(Card.SPADES_J, Card.CLUBS_J, Card.HEARTS_K), hands.get(1).getCardsList());
    }

    @Test
    public void restartGivesThePlayersOfTheNextHand() {
        PBRestartGame msg = new PBRestartGame();
        msg.setPositionsList(Arrays.asList(player(0, "an", null, 800L), player(4, "chi", 50L, 60L)));

        LiengGameRestartedEvent restart = decodeOne(decoders, ServerToClient.LIENG_RESTART, msg);

        // Restart builds its users from the positions list, one for each entry.
        assertEquals(2, restart.getGameUsers().size());
        assertEquals("an", restart.getGameUsers().get(0).getPlayerName());
        assertEquals(Long.valueOf(800), restart.getGameUsers().get(0).getMoney());
        assertEquals(Integer.valueOf(4), restart.getGameUsers().get(1).getPosition());
        assertEquals(Long.valueOf(50), restart.getGameUsers().get(1).getMoney());
    }

    @Test
    public void fieldsTheServerLeavesOutStayUnset() {
        // a follow of the whole raise comes without an amount, the last move without a next seat
        PB_Lieng_Call call = new PB_Lieng_Call();
        call.setPosition(2);
        LiengUserFollowEvent follow = decodeOne(decoders, ServerToClient.LIENG_CALL, call);
        // An amount the server left out stays null rather than 0.
        assertNull(follow.getAmount());
        assertNull(follow.getNextPos());
        assertNull(follow.getRaiseDisabled());

        // a viewer is dealt no cards but still learns who acts first
        PB_Lieng_DealCards viewerDeal = new PB_Lieng_DealCards();
        viewerDeal.setNextPosition(3);
        LiengDealCardsEvent deal = decodeOne(decoders, ServerToClient.LIENG_DEAL, viewerDeal);
        // With no cards the deal gives an empty list, not null.
        assertTrue(deal.getCards().isEmpty());
        assertEquals(Integer.valueOf(3), deal.getNextPos());
        PB_Lieng_DealCards noNext = new PB_Lieng_DealCards();
        noNext.setCards(cards(Card.SPADES_2, Card.SPADES_3, Card.SPADES_4));
        // When no next position is sent, nextPos is null.
        assertNull(((LiengDealCardsEvent) decodeOne(decoders, ServerToClient.LIENG_DEAL, noNext)).getNextPos());

        // a game in play without room data, players or timer
        PB_Lieng_RoomState bare = new PB_Lieng_RoomState();
        bare.setState(LiengRoomState.ENDED.getValue());
        LiengGameStateEvent state = decodeOne(decoders, ServerToClient.LIENG_ROOMSTATE, bare);
        assertEquals(LiengRoomState.ENDED, state.getLiengRoomState());
        assertNull(state.getRoomData());
        assertNull(state.getCountDown());
        assertNull(state.getLiengHandInfos());
        // Here the users come out as an empty list while the hand infos stay null; callers must
        // handle both forms.
        assertTrue(state.getCardGameUsers().isEmpty());
    }

    @Test
    public void unknownCommandsAndRoomStatesGiveNoEvents() {
        byte[] empty = new byte[0];
        // a command the register does not cover, and a Lieng decoder handed a command not Lieng's
        assertNull(decoders.decodeEvent(ServerToClient.PH_DEAL_CARDS.getShortValue(), empty));
        // Takes the decoder registered for LIENG_CALL and hands it a command from another game; it
        // returns null.
        assertNull(decoders.getEventDecoders().get(ServerToClient.LIENG_CALL.getShortValue())
                .decodeEvent(ServerToClient.PH_DEAL_CARDS.getShortValue(), empty));

        PB_Lieng_RoomState unknownState = new PB_Lieng_RoomState();
        // A state value that maps to no known LiengRoomState makes decode return null instead of a
        // list.
        unknownState.setState(2);
        assertNull(decode(decoders, ServerToClient.LIENG_ROOMSTATE, unknownState));
    }
}
