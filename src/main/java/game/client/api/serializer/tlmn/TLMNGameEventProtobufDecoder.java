package game.client.api.serializer.tlmn;

import game.client.ClientCommands;
import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.serializer.PlayerPositions;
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
import game.client.tlmn.constant.TLMNRoomData;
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

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the payloads of the TLMN server commands into client events. Each payload is a protostuff
 * message merged into a fresh instance, so a field the server leaves out stays null and only the
 * events it would carry are left out.
 *
 * @see game.client.ClientCommands
 */
public class TLMNGameEventProtobufDecoder {

    /**
     * Returns null, not an empty list, for a command that is not a TLMN command, so callers can
     * tell "not mine" from "nothing to do".
     */
    public List<Event> decodeTLMNEvent(short command, byte[] data) {
        if (ClientCommands.ServerToClient.TL_ROOM_STATE_CMD.getShortValue() == command) {
            return v2RoomState(data);
        } else if (ClientCommands.ServerToClient.TL_DEAL_CARDS_CMD.getShortValue() == command) {
            return v2DealCards(data);
        } else if (ClientCommands.ServerToClient.TL_THROWN_CARDS_CMD.getShortValue() == command) {
            return v2ThrowCards(data);
        } else if (ClientCommands.ServerToClient.TL_GAVE_UP_CMD.getShortValue() == command) {
            return v2GiveUp(data);
        } else if (ClientCommands.ServerToClient.TL_FINISHED_CMD.getShortValue() == command) {
            return v2GameFinished(data);
        } else if (ClientCommands.ServerToClient.TL_RESTART.getShortValue() == command) {
            return v2RestartGame(data);
        }
        return null;
    }

    /**
     * TL_DEAL_CARDS_CMD: the current user's cards, then the first turn; a deal that already ends
     * the game (an instant win) also carries the finish.
     */
    private List<Event> v2DealCards(byte[] data) {
        PB_TLMN_DealCards dealCards = new PB_TLMN_DealCards();
        ProtobufIOUtil.mergeFrom(data, dealCards, dealCards.cachedSchema());

        List<Event> events = new ArrayList<>();
        // The deal event always comes first, with no cards when the string is missing.
        if (dealCards.getCards() != null) {
            events.add(new TLMNDealCardsEvent(decodeCards(dealCards.getCards())));
        } else {
            events.add(new TLMNDealCardsEvent());
        }
        // The first turn follows the deal, so the cards are in hand before anyone plays.
        if (dealCards.getNextPosition() != null) {
            events.add(new TLMNNextEvent(dealCards.getNextPosition()));
        }
        // Last, so the game ends only after the deal and the first turn are handled.
        if (dealCards.getFinish() != null) {
            events.add(new TLMNGameFinishedEvent(parseFinishedHands(dealCards.getFinish().getHandsList())));
        }
        return events;
    }

    /**
     * TL_THROWN_CARDS_CMD: the throw, then the players it made run out of cards, then the end of
     * the round and the next turn, and last the end of the game. The round ends before the next
     * turn so the next player leads on an empty table.
     */
    private List<Event> v2ThrowCards(byte[] data) {
        PB_TLMN_ThrowCards throwCards = new PB_TLMN_ThrowCards();
        ProtobufIOUtil.mergeFrom(data, throwCards, throwCards.cachedSchema());

        List<Event> events = new ArrayList<>();
        // A throw needs both seat and cards; if either is missing only the throw event is left out
        // and the rest still follow.
        if (throwCards.getThrowPosition() != null && throwCards.getThrowCards() != null) {
            events.add(new TLMNThrownCardsEvent(throwCards.getThrowPosition(), decodeCards(throwCards.getThrowCards())));
        }
        List<PB_TLMN_Hand> finishedHands = throwCards.getFinishedHandsList();
        // An empty list counts as missing, so no hand-finished event is added without hands.
        if (finishedHands != null && !finishedHands.isEmpty()) {
            events.add(new TLMNHandFinishedEvent(parseFinishedHands(finishedHands)));
        }
        // Boolean.TRUE.equals reads a missing flag as false without unboxing a null.
        if (Boolean.TRUE.equals(throwCards.getNewRound())) {
            events.add(new TLMNRoundFinishedEvent());
        }
        if (throwCards.getNextPosition() != null) {
            events.add(new TLMNNextEvent(throwCards.getNextPosition()));
        }
        if (throwCards.getFinish() != null) {
            events.add(new TLMNGameFinishedEvent(parseFinishedHands(throwCards.getFinish().getHandsList())));
        }
        return events;
    }

    /**
     * TL_GAVE_UP_CMD: the give-up, then the end of the round if everyone else passed, then the
     * next turn.
     */
    private List<Event> v2GiveUp(byte[] data) {
        PB_TLMN_GiveUp giveUp = new PB_TLMN_GiveUp();
        ProtobufIOUtil.mergeFrom(data, giveUp, giveUp.cachedSchema());

        List<Event> events = new ArrayList<>();
        if (giveUp.getGiveUpPosition() != null) {
            events.add(new TLMNGiveUpEvent(giveUp.getGiveUpPosition()));
        }
        if (Boolean.TRUE.equals(giveUp.getNewRound())) {
            events.add(new TLMNRoundFinishedEvent());
        }
        if (giveUp.getNextPosition() != null) {
            events.add(new TLMNNextEvent(giveUp.getNextPosition()));
        }
        return events;
    }

    /**
     * TL_FINISHED_CMD: every hand's seat, rank and remaining cards.
     */
    private List<Event> v2GameFinished(byte[] data) {
        PB_TLMN_Finish finish = new PB_TLMN_Finish();
        ProtobufIOUtil.mergeFrom(data, finish, finish.cachedSchema());

        List<Event> events = new ArrayList<>();
        // Always one finish event; with no hands its user list is empty.
        events.add(new TLMNGameFinishedEvent(parseFinishedHands(finish.getHandsList())));
        return events;
    }

    /**
     * TL_RESTART: the users seated for the next game.
     */
    private List<Event> v2RestartGame(byte[] data) {
        PBRestartGame restartGame = new PBRestartGame();
        ProtobufIOUtil.mergeFrom(data, restartGame, restartGame.cachedSchema());

        List<Event> events = new ArrayList<>();
        // Missing positions give an empty seat list, not null.
        events.add(new TLMNRestartGameEvent(PlayerPositions.toGameUsers(restartGame.getPositionsList())));
        return events;
    }

    /**
     * TL_ROOM_STATE_CMD: a snapshot of the table. Before play the seats come from the positions
     * list; during and after play they come from the player entries, which also carry each hand.
     * A missing or unknown state gives an empty list, since the table cannot be laid out without
     * it.
     */
    private List<Event> v2RoomState(byte[] data) {
        PB_TLMN_RoomState roomState = new PB_TLMN_RoomState();
        ProtobufIOUtil.mergeFrom(data, roomState, roomState.cachedSchema());

        List<Event> events = new ArrayList<>();
        TLMNRoomState state = roomState.getState() == null ? null : TLMNRoomState.fromValue(roomState.getState());
        if (state == null) {
            return events;
        }

        TLMNTableStateEvent event = new TLMNTableStateEvent(state);
        // The game state reads the room data of every snapshot, so an empty one stands in for a
        // missing one.
        TLMNRoomData roomData = new TLMNRoomData();
        PB_RoomData pbRoomData = roomState.getRoomData();
        if (pbRoomData != null) {
            roomData.setOwnerPosition(pbRoomData.getOwnerPosition());
            roomData.setRoomStakes(pbRoomData.getRoomStakes());
        }
        event.setRoomData(roomData);
        // Pending users are set in every state.
        event.setCardGameUsersPending(PlayerPositions.toGameUsers(roomState.getPendingPositionsList()));

        switch (state) {
            case WAITING:
            case STARTING:
            case RESTARTING: {
                List<CardGameUser> users = PlayerPositions.toGameUsers(roomState.getPositionsList());
                // Ready flags go on the same list that is set on the event.
                markReady(users, roomState.getReadyPlayersList());
                event.setCardGameUsers(users);
                break;
            }
            case PLAYING:
            case ENDED: {
                List<PBPlayerPosition> positions = new ArrayList<>();
                List<TLMNHandInfo> hands = new ArrayList<>();
                if (roomState.getPlayersList() != null) {
                    for (PB_TLMN_Player player : roomState.getPlayersList()) {
                        PBPlayerPosition position = player.getPosition();
                        // Skipping entries without a seat keeps users and hands in step and lets
                        // parseHandInfo read the seat directly.
                        if (position == null || position.getPosition() == null) {
                            continue;
                        }
                        positions.add(position);
                        hands.add(parseHandInfo(player));
                    }
                }
                List<CardGameUser> users = PlayerPositions.toGameUsers(positions);
                markReady(users, roomState.getReadyPlayersList());
                event.setCardGameUsers(users);
                event.setHands(hands);

                if (roomState.getOnHandCards() != null) {
                    event.setHandCards(decodeCards(roomState.getOnHandCards()));
                }
                if (roomState.getLastThrownCards() != null) {
                    event.setLastestCardsOut(decodeCards(roomState.getLastThrownCards()));
                }
                PBCountdown countdown = roomState.getCountdown();
                // The clock is set only when the block and both of its fields are present.
                if (countdown != null && countdown.getPosition() != null && countdown.getSeconds() != null) {
                    event.setCountDownInfo(new CountDownInfo(countdown.getPosition(), countdown.getSeconds()));
                }
                break;
            }
        }
        // Added for every known state; a state the switch does not list carries only room data and
        // pending users.
        events.add(event);
        return events;
    }

    /**
     * The give-up flag is kept only when set, since the game state takes any non-null flag as a
     * give-up; the card count stays 0 when left out.
     */
    private TLMNHandInfo parseHandInfo(PB_TLMN_Player player) {
        TLMNHandInfo handInfo = new TLMNHandInfo();
        // The caller passes only players that have a position with a seat, so this is not null.
        handInfo.setPosition(player.getPosition().getPosition());
        if (player.getCardNum() != null) {
            handInfo.setOnHandCardsNum(player.getCardNum());
        }
        if (Boolean.TRUE.equals(player.getGiveUp())) {
            handInfo.setGiveup(Boolean.TRUE);
        }
        handInfo.setRank(player.getRank());
        return handInfo;
    }

    /**
     * Without a ready list every user stays unready; a user without a seat is never marked.
     */
    private void markReady(List<CardGameUser> users, List<Integer> readyPositions) {
        if (readyPositions == null) {
            return;
        }
        for (CardGameUser user : users) {
            if (user.getPosition() != null && readyPositions.contains(user.getPosition())) {
                user.setReady(true);
            }
        }
    }

    /**
     * Finished hands fill only the seat, the rank and, when sent, the remaining cards.
     */
    private List<CardGameUser> parseFinishedHands(List<PB_TLMN_Hand> hands) {
        List<CardGameUser> users = new ArrayList<>();
        if (hands != null) {
            for (PB_TLMN_Hand hand : hands) {
                CardGameUser user = new CardGameUser();
                user.setPosition(hand.getPosition());
                user.setRank(hand.getRank());
                if (hand.getCards() != null) {
                    user.setCardsList(decodeCards(hand.getCards()));
                }
                users.add(user);
            }
        }
        return users;
    }

    private List<Card> decodeCards(String cards) {
        // A new ArrayList, so callers may change the cards whatever list decode returns.
        return new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
    }
}
