/*
 * Turns server-to-client OE game commands, each a short command code with a byte payload, into
 * client Event objects. decodeOEEvent compares the code against ClientCommands constants and hands
 * the payload to a per-command helper. Some payloads are raw bytes, read by index or passed to
 * OEDecoder; others are protobuf messages merged into generated classes with protostuff's
 * ProtobufIOUtil. Protobuf player positions become CardGameUser objects through parseGameUser,
 * which the sit-down, restart and room-state helpers share. The class has no fields, so nothing
 * carries over between calls.
 */
package game.client.api.serializer.oe;

import game.client.ClientCommands;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish_Hand;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.oe.PB_OE_RoomState;
import game.client.oe.core.constant.OEActionPosition;
import game.client.oe.core.constant.OEBetData;
import game.client.oe.core.constant.OECountDown;
import game.client.oe.core.constant.OEDecoder;
import game.client.oe.core.constant.OEPositionBets;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.core.constant.OERoomData;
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
import game.client.oe.event.OESUserSitdownEvent;
import game.client.oe.event.OEStartBetEvent;
import game.client.oe.event.OEStopBetEvent;
import game.client.oe.event.OEUpdateEvent;
import game.client.oe.event.OEUserBetEvent;
import game.client.oe.event.OEUserResetBetEvent;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Responsible for decode protobuf messages to OE game event.
 */
public class OEGameEventProtobufDecoder {

    /**
     * Codes are tested in order with ==, and the first match wins. Most branches return a
     * fixed-size single-element list from Arrays.asList, so callers cannot add to it.
     * OE_ROOM_STATE_CMD returns whatever v2RoomState gives back, which may be null. OE_MASTER_ASK
     * and any unlisted code also return null.
     */
    public List<Event> decodeOEEvent(short command, byte[] data) {
        List<Event> result = null;
        if (ClientCommands.ServerToClient.OE_BET.getShortValue() == command) {
            Event evt = v2Bet(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_NO_MASTER.getShortValue() == command) {
            Event evt = v2NoMaster(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_NEW_MASTER.getShortValue() == command) {
            Event evt = v2NewMaster(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_ROOM_STATE_CMD.getShortValue() == command) {
            // This is the only branch whose list is built by its helper rather than wrapped here.
            result = v2RoomState(data);
        } else if (ClientCommands.ServerToClient.OE_RESULT.getShortValue() == command) {
            Event evt = v2GameResult(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_RETURN.getShortValue() == command) {
            Event evt = v2Return(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_RESTART.getShortValue() == command) {
            Event evt = restartGame(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_BET_RESET.getShortValue() == command) {
            Event evt = v2ResetBet(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_BET_START.getShortValue() == command) {
            Event evt = new OEStartBetEvent();
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_BET_STOP.getShortValue() == command) {
            Event evt = new OEStopBetEvent();
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.R_SITDOWN.getShortValue() == command) {
            Event evt = v2SitDown(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_GAME_END.getShortValue() == command) {
            Event evt = new OEGameFinishedEvent();
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_GAME_START.getShortValue() == command) {
            Event evt = new OEGameStartEvent();
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_MASTER_ASK.getShortValue() == command) {
            // No event is produced for this command.
        } else if (ClientCommands.ServerToClient.OE_MASTER_SELL_EVEN.getShortValue() == command) {
            Event evt = new OEMasterSellEvenEvent();
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_MASTER_SELL_ODD.getShortValue() == command) {
            Event evt = new OEMasterSellOddEvent();
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_MASTER_ALLIN.getShortValue() == command) {
            Event evt = new OEMasterAllInEvent();
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_UPDATE.getShortValue() == command) {
            Event evt = v2Update(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_MASTER_REQUEST.getShortValue() == command) {
            Event evt = v2MasterRequest(data);
            result = Arrays.asList(evt);
        } else if (ClientCommands.ServerToClient.OE_MASTER_CANCEL.getShortValue() == command) {
            Event evt = v2MasterCancel(data);
            result = Arrays.asList(evt);
        }
        return result;
    }

    /**
     * The whole payload is read as a sequence of action positions.
     */
    private Event v2ResetBet(byte[] data) {
        List<OEActionPosition> resets = OEDecoder.decodeOEActions(data);
        OEUserResetBetEvent evt = new OEUserResetBetEvent();
        evt.setOeActionPostions(resets);
        return evt;
    }

    /**
     * The payload is ignored here and in the other two no-data helpers; the event's type alone
     * carries the meaning.
     */
    private Event v2MasterCancel(byte[] data) {
        return new OEMasterCancelEvent();
    }

    private Event v2MasterRequest(byte[] data) {
        return new OEMasterRequestEvent();
    }

    /**
     * Only the first byte is read, as the master seat. An empty payload throws
     * ArrayIndexOutOfBoundsException. Java bytes are signed, so a raw value of 200 arrives as -56.
     */
    private Event v2NewMaster(byte[] data) {
        OECaiEvent evt = new OECaiEvent();
        evt.setChuongPosition(data[0]);
        return evt;
    }

    /**
     * The cast relies on decodeOEHands returning a List; any other Collection would throw
     * ClassCastException here.
     */
    private Event v2Return(byte[] data) {
        Collection<OEPositionBets> oePositionBets = OEDecoder.decodeOEHands(data);
        OEReturnBetEvent evt = new OEReturnBetEvent();
        evt.setOePositionBets((List<OEPositionBets>) oePositionBets);
        return evt;
    }

    private Event v2NoMaster(byte[] data) {
        return new OENoCaiEvent();
    }

    /**
     * Only the first byte is mapped through OEResultType.fromIntValue, and any further bytes are
     * ignored.
     */
    private Event v2GameResult(byte[] data) {
        OEGameResultEvent evt = new OEGameResultEvent();
        OEResultType oeResultType = OEResultType.fromIntValue(data[0]);
        evt.setResultType(oeResultType);
        return evt;
    }

    /**
     * The payload holds a single PBPlayerPosition. It is wrapped in a one-element list so the
     * mapping in parseGameUser can be reused. get(0) is safe because that method adds exactly one
     * user per input entry.
     */
    private Event v2SitDown(byte[] payload) {
        PBPlayerPosition position = new PBPlayerPosition();
        ProtobufIOUtil.mergeFrom(payload, position, position.cachedSchema());
        OESUserSitdownEvent evt = new OESUserSitdownEvent();
        evt.setPosition(this.parseGameUser(Arrays.asList(position)).get(0));
        return evt;
    }


    /**
     * Every position in the restart message becomes a user in order. A message with no positions
     * yields an event with an empty user list.
     */
    private Event restartGame(byte[] payload) {
        PBRestartGame pbRestartGame = new PBRestartGame();
        ProtobufIOUtil.mergeFrom(payload, pbRestartGame, pbRestartGame.cachedSchema());
        List<CardGameUser> users = this.parseGameUser(pbRestartGame.getPositionsList());

        OEGameRestartedEvent bcResetGame = new OEGameRestartedEvent();
        bcResetGame.setGameUsers(users);
        return bcResetGame;
    }

    /**
     * Builds users that carry only a seat position and, when present, their decoded remaining
     * cards; names and money stay unset.
     */
    private Event v2GameFinished(byte[] payload) {
        PB_Bacay_Finish pbBacayFinish = new PB_Bacay_Finish();
        ProtobufIOUtil.mergeFrom(payload, pbBacayFinish, pbBacayFinish.cachedSchema());
        OEGameFinishedEvent evt = new OEGameFinishedEvent();
        evt.setGameUsers(this.parseV2GameUserFinish(pbBacayFinish.getHandsList()));
        return evt;
    }

    /**
     * Payload layout: byte 0 is the bet type, and any later bytes are bet actions. For a 4-byte
     * payload, bytes 1 to 3 are copied into a 3-byte array for decodeOEActions. A 1-byte payload
     * leaves the action positions unset, and an empty one throws ArrayIndexOutOfBoundsException.
     */
    private Event v2Bet(byte[] data) {
        int dataLength = data.length;

        // First byte is betType
        OEBetData oeBetData = OEDecoder.decodeBetData(data[0]);
        OEUserBetEvent evt = new OEUserBetEvent();
        evt.setOeBetData(oeBetData);
        if (dataLength > 1) {
            // Remaining bytes are the bet actions
            byte[] nextBytes = new byte[dataLength - 1];
            // Shifts each byte down by one index, so nextBytes[0] holds data[1].
            for (int i = 0; i < nextBytes.length; i++) {
                nextBytes[i] = data[i + 1];
            }
            evt.setOeActionPostions(OEDecoder.decodeOEActions(nextBytes));
        }

        return evt;
    }

    /**
     * The whole payload is read as action positions, in the same way as a bet reset.
     */
    private Event v2Update(byte[] data) {
        List<OEActionPosition> list = OEDecoder.decodeOEActions(data);
        OEUpdateEvent evt = new OEUpdateEvent();
        evt.setOeActionPostions(list);
        return evt;
    }

    /**
     * Stakes, result types and master position are filled in before the state is checked. If
     * OERoomState.fromValue yields null, the method returns null instead of a list, and the partly
     * built event is dropped.
     */
    private List<Event> v2RoomState(byte[] bytes) {
        List<Event> result = new ArrayList<>();
        PB_OE_RoomState pb_oe_roomState = new PB_OE_RoomState();
        ProtobufIOUtil.mergeFrom(bytes, pb_oe_roomState, pb_oe_roomState.cachedSchema());
        int state = pb_oe_roomState.getState();
        OERoomState oeRoomState = OERoomState.fromValue(state);

        OEGameStateEvent evt = new OEGameStateEvent();

        OERoomData roomData = new OERoomData();
        roomData.setRoomStakes(pb_oe_roomState.getStakes());
        evt.setRoomData(roomData);

        evt.setOeResultTypes(OEDecoder.decodeResults(pb_oe_roomState.getResult()));

        // The null check guards the unboxing in intValue; without it a missing field would throw
        // NullPointerException.
        Integer masterPosition = pb_oe_roomState.getMasterPosition();
        if (masterPosition != null) {
            evt.setMasterPosition(masterPosition.intValue());
        }

        if (oeRoomState != null) {
            evt.setOeRoomState(oeRoomState);
        } else {
            return null;
        }

        List<PBPlayerPosition> players = pb_oe_roomState.getPositionsList();
        evt.setCardGameUsers(this.parseGameUser(players));
        // Only these five states get a countdown and position bets. With no default case, any
        // other known state leaves both unset but still emits the event.
        switch (oeRoomState) {
            case BET:
            case STOP_BET:
            case RESULT:
            case ENDED:
            case STARTED:
                OECountDown targetCountDown = new OECountDown();
                // When the countdown is absent, the OECountDown keeps its default seconds and is
                // still attached.
                Integer seconds = pb_oe_roomState.getCountdown();
                if (seconds != null) {
                    targetCountDown.setSeconds(seconds);
                }
                evt.setCountDown(targetCountDown);
                // The players field is turned back into raw bytes and fed to the same hand decoder
                // as v2Return. The cast below needs that decoder to return a List, as in v2Return.
                Collection<OEPositionBets> oePositionBets = OEDecoder.decodeOEHands(pb_oe_roomState.getPlayers().toByteArray());
                evt.setOePositionBets((List<OEPositionBets>) oePositionBets);
                break;
        }
        result.add(evt);
        return result;
    }

    /**
     * Returns an empty list for null or empty input, never null. It makes one user per position,
     * in input order.
     */
    private List<CardGameUser> parseGameUser(List<PBPlayerPosition> positions) {
        List<CardGameUser> users = new ArrayList<>();
        if (positions != null && positions.size() > 0) {
            for (PBPlayerPosition position : positions) {
                String username = position.getUsername();
                int pos = position.getPosition();
                // Gold is preferred and coin is the fallback. If both are null, the user's money
                // is set to null.
                Long money = position.getGold();
                if (money == null) {
                    money = position.getCoin();
                }
                String avatar;
                // When fbId is present, the avatar is a profile-picture URL built from it, and the
                // message's own avatar field is ignored.
                if (position.getFbId() != null) {
                    avatar = "https://graph.facebook.com/" + position.getFbId() + "/picture?type=square&width=128&height=128";
                } else {
                    avatar = position.getAvatar();
                }
                String fullName = position.getFullname();

                CardGameUser gameUser = new CardGameUser();
                gameUser.setUserId(position.getUserId());
                gameUser.setPlayerName(username);
                gameUser.setFullName(fullName);
                gameUser.setPosition(pos);
                gameUser.setMoney(money);
                gameUser.setAvatar(avatar);
                // The lose and win counts are copied only when present, so users without them keep
                // CardGameUser's defaults.
                if (position.getLoseCount() != null) {
                    gameUser.setLoseCount(position.getLoseCount());
                }
                if (position.getWinCount() != null) {
                    gameUser.setWinCount(position.getWinCount());
                }
                users.add(gameUser);
            }
        }
        return users;
    }

    /**
     * Keeps only the position and the remaining cards of each hand, in input order; null or empty
     * input gives an empty list.
     */
    private List<CardGameUser> parseV2GameUserFinish(List<PB_Bacay_Finish_Hand> hands) {
        List<CardGameUser> users = new ArrayList<>();
        if (hands != null && hands.size() > 0) {
            for (PB_Bacay_Finish_Hand hand : hands) {
                int pos = hand.getPosition();
                String remainCard = hand.getRemainCards();

                CardGameUser gameUser = new CardGameUser();
                if (remainCard != null) {
                    // The remaining-cards string is decoded by the char card encryptor and copied
                    // into a new ArrayList for the user. A null string leaves the card list unset.
                    List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(remainCard));
                    gameUser.setCardsList(cards);
                }
                gameUser.setPosition(pos);
                users.add(gameUser);
            }
        }
        return users;
    }
}
