package game.client.api.serializer.sam;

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
import game.client.sam.libgdx.actors.CountDown;
import game.client.sam.share.SamRoomData;
import game.client.sam.share.SamRoomState;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Decode sam server events from protobuf bytes. Each payload is merged into a fresh message, so
 * fields the server leaves out stay null: an event that needs a seat is left out when the seat is,
 * and a missing card string gives no cards.
 *
 * @see {@link game.client.ClientCommands}
 */
public class SamGameEventProtobufDecoder {

    /**
     * Title shown with the table clock while the players may announce Sam.
     */
    static final String ANNOUNCE_SAM_TITLE = "Mời sâm";

    /**
     * Returns null, not an empty list, for a command that is not a Sam one.
     */
    public List<Event> decodeSamEvent(short command, byte[] raw) {
        if (ClientCommands.ServerToClient.SAM_DEAL_CARDS.getShortValue() == command) {
            return v2DealCards(raw);
        } else if (ClientCommands.ServerToClient.SAM_ANNOUNCE_CMD.getShortValue() == command) {
            return v2Announce(raw);
        } else if (ClientCommands.ServerToClient.SAM_CANCEL.getShortValue() == command) {
            return v2Cancel(raw);
        } else if (ClientCommands.ServerToClient.SAM_NEXT_CMD.getShortValue() == command) {
            return v2Next(raw);
        } else if (ClientCommands.ServerToClient.SAM_THROWCARD_CMD.getShortValue() == command) {
            return v2ThrowCards(raw);
        } else if (ClientCommands.ServerToClient.SAM_GIVEUP_CMD.getShortValue() == command) {
            return v2GiveUp(raw);
        } else if (ClientCommands.ServerToClient.SAM_FINISHED_CMD.getShortValue() == command) {
            return v2GameFinished(raw);
        } else if (ClientCommands.ServerToClient.SAM_RESTART.getShortValue() == command) {
            return v2RestartGame(raw);
        } else if (ClientCommands.ServerToClient.SAM_ROOM_STATE_CMD.getShortValue() == command) {
            return v2RoomState(raw);
        }
        return null;
    }

    /**
     * SAM_DEAL_CARDS the local player's cards; a finish block ends the game at once (a hand that
     * wins on the deal).
     */
    private List<Event> v2DealCards(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PB_Sam_DealCards dealCards = new PB_Sam_DealCards();
        ProtobufIOUtil.mergeFrom(raw, dealCards, dealCards.cachedSchema());

        // The deal event is added even without cards, so the list always starts with it.
        if (dealCards.getCards() != null) {
            events.add(new SamDealCardsEvent(decodeCards(dealCards.getCards())));
        } else {
            events.add(new SamDealCardsEvent());
        }

        // Added after the deal event, so the dealt cards are handled before the game ends.
        addFinish(events, dealCards.getFinish());
        return events;
    }

    /**
     * SAM_ANNOUNCE_CMD a player announced Sam
     */
    private List<Event> v2Announce(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PB_Sam_Announce announce = new PB_Sam_Announce();
        ProtobufIOUtil.mergeFrom(raw, announce, announce.cachedSchema());

        if (announce.getAnnouncePosition() != null) {
            events.add(new SamAnounceSamEvent(announce.getAnnouncePosition()));
        }
        return events;
    }

    /**
     * SAM_CANCEL a player withdrew his Sam announcement
     */
    private List<Event> v2Cancel(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PB_Sam_Cancel cancel = new PB_Sam_Cancel();
        ProtobufIOUtil.mergeFrom(raw, cancel, cancel.cachedSchema());

        if (cancel.getCancelPosition() != null) {
            events.add(new SamCancelAnounceSamEvent(cancel.getCancelPosition()));
        }
        return events;
    }

    /**
     * SAM_NEXT_CMD the announcing time is over and the first player takes the turn
     */
    private List<Event> v2Next(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PB_Sam_FirstPlayer firstPlayer = new PB_Sam_FirstPlayer();
        ProtobufIOUtil.mergeFrom(raw, firstPlayer, firstPlayer.cachedSchema());

        if (firstPlayer.getFirstPosition() != null) {
            events.add(new SamNextEvent(firstPlayer.getFirstPosition(), null));
        }
        return events;
    }

    /**
     * SAM_THROWCARD_CMD a throw, then the thrower's last-card warning, the next turn and the end of
     * the game, each when the message carries it.
     */
    private List<Event> v2ThrowCards(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PB_Sam_ThrowCards throwCards = new PB_Sam_ThrowCards();
        ProtobufIOUtil.mergeFrom(raw, throwCards, throwCards.cachedSchema());

        Integer throwPosition = throwCards.getThrowPosition();
        if (throwPosition != null) {
            // A throw without a card string still gives an event, with an empty list rather than
            // null.
            List<Card> cards = throwCards.getThrowCards() != null ? decodeCards(throwCards.getThrowCards()) : new ArrayList<Card>();
            events.add(new SamThrowCardsEvent(throwPosition, cards));

            // Boolean.TRUE.equals reads a missing flag as false without unboxing a null. The
            // warning is tied to the thrower's seat, so it needs one.
            if (Boolean.TRUE.equals(throwCards.getOneCard())) {
                events.add(new AnounceOneCardSamEvent(throwPosition));
            }
        }

        // Checked apart from the throw, so the next turn is added even when the throw has no seat.
        if (throwCards.getNextPosition() != null) {
            events.add(new SamNextEvent(throwCards.getNextPosition(), null));
        }

        // Last, so the game ends only after the throw and the turn change are handled.
        addFinish(events, throwCards.getFinish());
        return events;
    }

    /**
     * SAM_GIVEUP_CMD a pass, then the end of the round, the next turn and the end of the game, each
     * when the message carries it. The round ends before the next turn, so the next player starts
     * on an empty table.
     */
    private List<Event> v2GiveUp(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PB_Sam_GiveUp giveUp = new PB_Sam_GiveUp();
        ProtobufIOUtil.mergeFrom(raw, giveUp, giveUp.cachedSchema());

        if (giveUp.getGiveUpPosition() != null) {
            events.add(new SamGiveUpEvent(giveUp.getGiveUpPosition()));
        }

        if (Boolean.TRUE.equals(giveUp.getNewRound())) {
            events.add(new SamRoundFinishedEvent());
        }

        if (giveUp.getNextPosition() != null) {
            events.add(new SamNextEvent(giveUp.getNextPosition(), null));
        }

        addFinish(events, giveUp.getFinish());
        return events;
    }

    /**
     * SAM_FINISHED_CMD the end of the game
     */
    private List<Event> v2GameFinished(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PB_Sam_Finish finish = new PB_Sam_Finish();
        ProtobufIOUtil.mergeFrom(raw, finish, finish.cachedSchema());

        // The finish block here is never null, so the event is always added; with no hands its
        // user list is empty.
        addFinish(events, finish);
        return events;
    }

    /**
     * SAM_RESTART the table waits for the next game
     */
    private List<Event> v2RestartGame(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PBRestartGame restartGame = new PBRestartGame();
        ProtobufIOUtil.mergeFrom(raw, restartGame, restartGame.cachedSchema());

        // Always one restart event; a missing positions list gives an empty seat list.
        events.add(new SamGameRestartEvent(PlayerPositions.toGameUsers(restartGame.getPositionsList())));
        return events;
    }

    /**
     * SAM_ROOM_STATE_CMD table snapshot. A state missing or unknown gives no event.
     */
    private List<Event> v2RoomState(byte[] raw) {
        List<Event> events = new ArrayList<>();
        PB_Sam_RoomState roomState = new PB_Sam_RoomState();
        ProtobufIOUtil.mergeFrom(raw, roomState, roomState.cachedSchema());

        SamRoomState state = roomState.getState() != null ? SamRoomState.fromValue(roomState.getState()) : null;
        if (state == null) {
            return events;
        }

        SamTableStateEvent e = new SamTableStateEvent(state);
        // Room data stays unset on the event when the snapshot has none.
        if (roomState.getRoomData() != null) {
            PB_RoomData data = roomState.getRoomData();
            SamRoomData samRoomData = new SamRoomData();
            samRoomData.setOwnerPosition(data.getOwnerPosition());
            samRoomData.setRoomStakes(data.getRoomStakes());
            e.setRoomData(samRoomData);
        }
        // Pending users are set for every state, before the seats that depend on the state.
        e.setCardGameUsersPending(PlayerPositions.toGameUsers(roomState.getPendingPositionsList()));

        switch (state) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                // Before play the seats come straight from the positions list.
                e.setCardGameUsers(PlayerPositions.toGameUsers(roomState.getPositionsList()));
                break;
            case PLAYING:
            case ENDED:
                // During play the seats come from the player entries, which also carry each hand's
                // state.
                List<PBPlayerPosition> playersPosition = new ArrayList<>();
                List<SamHandInfo> hands = new ArrayList<>();
                List<Integer> giveUpPositions = new ArrayList<>();
                if (roomState.getPlayersList() != null) {
                    for (PB_Sam_Player player : roomState.getPlayersList()) {
                        // An entry without a seat cannot be placed, so it is skipped for users and
                        // hands alike.
                        if (player.getPosition() == null || player.getPosition().getPosition() == null) {
                            continue;
                        }
                        playersPosition.add(player.getPosition());
                        // Not null here, as checked above, so the unboxing cannot throw.
                        int position = player.getPosition().getPosition().intValue();

                        SamHandInfo handInfo = new SamHandInfo(position);
                        // Only a seat that gave up carries the flag, as the table state reads any
                        // value as a give-up.
                        if (Boolean.TRUE.equals(player.getGiveUp())) {
                            handInfo.setGiveup(Boolean.TRUE);
                            giveUpPositions.add(position);
                        }
                        // Rank and the one-card flag are copied as sent, null included.
                        handInfo.setRank(player.getRank());
                        handInfo.setIsOneCard(player.getOneCard());
                        hands.add(handInfo);
                    }
                }
                // Users, hands and give-ups all come from the same filtered entries, so they share
                // seat order.
                e.setCardGameUsers(PlayerPositions.toGameUsers(playersPosition));
                e.setHands(hands);
                e.setGiveUpPositions(giveUpPositions);

                PBCountdown pbCountdown = roomState.getCountdown();
                if (pbCountdown != null) {
                    e.setHandCountDownInfo(new CountDownInfo(pbCountdown.getPosition(), pbCountdown.getSeconds()));
                }
                // The Sam clock and its title are set together, and only while the announce
                // countdown is sent.
                if (roomState.getAnnounceSamCountdownSeconds() != null) {
                    e.setGameCountDown(new CountDown(roomState.getAnnounceSamCountdownSeconds().intValue()));
                    e.setGameStateTitle(ANNOUNCE_SAM_TITLE);
                }
                if (roomState.getOnHandCards() != null) {
                    e.setHandCards(decodeCards(roomState.getOnHandCards()));
                }
                if (roomState.getLastThrownCards() != null) {
                    e.setLastestCardsOut(decodeCards(roomState.getLastThrownCards()));
                }
                // Copied as sent, so it may be null.
                e.setSamPosition(roomState.getSamUser());
                break;
            default:
                break;
        }

        // Set ready player
        if (roomState.getReadyPlayersList() != null) {
            // Runs after the switch, so it marks the users that the state chose above.
            for (CardGameUser cGameUser : e.getCardGameUsers()) {
                // Matched by seat: a user is marked when its position is in the ready list.
                if (roomState.getReadyPlayersList().contains(cGameUser.getPosition())) {
                    cGameUser.setReady(true);
                }
            }
        }

        // Exactly one snapshot event for every known state.
        events.add(e);
        return events;
    }

    /**
     * Adds the end of the game when the message carries a finish block.
     */
    private void addFinish(List<Event> events, PB_Sam_Finish finish) {
        // Without a finish block no event is added; events already in the list are kept.
        if (finish != null) {
            events.add(new SamGameFinishedEvent(parseGameUserFinish(finish.getHandsList())));
        }
    }

    /**
     * Finish entries fill only the seat, the cards left in hand and the result code.
     */
    private List<CardGameUser> parseGameUserFinish(List<PB_Sam_Hand> hands) {
        List<CardGameUser> users = new ArrayList<>();
        if (hands != null) {
            for (PB_Sam_Hand hand : hands) {
                CardGameUser user = new CardGameUser();
                user.setPosition(hand.getPosition());
                // Without a card string the cards list is left unset, not set to empty.
                if (hand.getCards() != null) {
                    user.setCardsList(decodeCards(hand.getCards()));
                }
                user.setRank(hand.getRank());
                users.add(user);
            }
        }
        return users;
    }

    private static List<Card> decodeCards(String cards) {
        // Copied into a new ArrayList so callers get a list they can change, whatever decode
        // returns.
        return new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
    }
}
