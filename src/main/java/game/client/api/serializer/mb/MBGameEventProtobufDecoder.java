/*
 * Turns raw Mậu Binh server messages into lists of client events. decodeMBEvent dispatches on the
 * command code. Most handlers fill a protostuff message through ProtobufIOUtil.mergeFrom, but the
 * done and undone handlers read a seat from the first payload byte, the deal handler reads the
 * bytes as an encoded card string, and the end handler ignores the payload. Result messages expand
 * into per-player hands, single-player entries and pairwise chi entries. The same result mapping
 * is reused when a room-state snapshot embeds a result. Room state is split by state: pre-game
 * states carry only seated users, while PLAYING and ENDED add a countdown, on-hand cards and the
 * result.
 */
package game.client.api.serializer.mb;

import game.client.ClientCommands;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.maubinh.event.MBDealCardsEvent;
import game.client.maubinh.event.MBResultEvent;
import game.client.maubinh.event.MBUserDoneEvent;
import game.client.maubinh.event.MBUserUnDoneEvent;
import game.client.maubinh.event.MauBinhGameFinishedEvent;
import game.client.maubinh.event.MauBinhGameRestartEvent;
import game.client.maubinh.event.MauBinhTableStateEvent;
import game.client.maubinh.hand.MauBinhHandInfo;
import game.client.maubinh.hand.MauBinhRoomData;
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
import game.client.sam.event.logic.SamDealCardsEvent;
import game.client.sam.libgdx.actors.CountDown;
import game.client.tlmn.util.ClientTLUtil;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MBGameEventProtobufDecoder{

    /**
     * Returns null when the code matches none of the seven Mậu Binh commands. The room-state
     * result comes from Arrays.asList and is fixed-size; the others are ArrayLists.
     */
    public List<Event> decodeMBEvent(final short commandType,final byte data[]){
        if(ClientCommands.ServerToClient.MB_DEALCARDS.getShortValue()==commandType){
            return MBDealCards(data);
        }else if(ClientCommands.ServerToClient.MB_DONE.getShortValue()==commandType){
            return MBDone(data);
        }else if(ClientCommands.ServerToClient.MB_END.getShortValue()==commandType){
            return MBGameFinished(data);
        }else if(ClientCommands.ServerToClient.MB_RESTART.getShortValue()==commandType){
            return MBRestartGame(data);
        }else if(ClientCommands.ServerToClient.MB_RESULT.getShortValue()==commandType){
            return MBResult(data);
        }else if(ClientCommands.ServerToClient.MB_ROOMSTATE.getShortValue()==commandType){
            return Arrays.asList(parseMBRoomState(data));
        }else if(ClientCommands.ServerToClient.MB_UNDONE.getShortValue()==commandType){
            return MBUnDone(data);
        }
        return null;
    }


    /**
     * The payload is not protobuf: its first byte is the seat position, so an empty array throws
     * ArrayIndexOutOfBoundsException. Java bytes are signed, so a byte above 127 becomes a
     * negative position.
     */
    private List<Event> MBUnDone(final byte data[]){
        final List<Event> events=new ArrayList<Event>(1);
        final MBUserUnDoneEvent mbUserUnDoneEvent=new MBUserUnDoneEvent();
        mbUserUnDoneEvent.setPosition(data[0]);
        events.add(mbUserUnDoneEvent);
        return events;
    }

    private List<Event> MBResult(final byte data[]){
        final List<Event> events=new ArrayList<Event>();
        final PB_MauBinh_Result result=new PB_MauBinh_Result();
        ProtobufIOUtil.mergeFrom(data,result,result.cachedSchema());
        // The overload that takes the parsed message does the mapping. parseMBRoomState calls the
        // same overload for embedded results.
        events.add(MBResult(result));
        return events;
    }

    /**
     * The list converters turn an absent list into an empty one, so every list setter here gets a
     * non-null list. sapLang is a single entry and stays null when the message omits it.
     */
    private MBResultEvent MBResult(final PB_MauBinh_Result enResult){
        final MBResultEvent mbResultEvent=new MBResultEvent();
        final List<MauBinhHandInfo> players=fromMBPlayer(enResult.getPlayersList());
        final List<MauBinh_1User> binhlung=fromMB1(enResult.getBinhlungList());
        final List<MauBinh_1User> maubinh=fromMB1(enResult.getMaubinhList());
        final List<MauBinh_2User> chi1=fromMB2(enResult.getChi1List());
        final List<MauBinh_2User> chi2=fromMB2(enResult.getChi2List());
        final List<MauBinh_2User> chi3=fromMB2(enResult.getChi3List());
        final List<MauBinh_2User> sapho=fromMB2(enResult.getSapHoList());
        final MauBinh_1User saplang=fromMB1(enResult.getSapLang());
        final List<MauBinh_1User> chiat=fromMB1(enResult.getChiAtList());

        mbResultEvent.setPlayers(players);
        mbResultEvent.setBinhlung(binhlung);
        mbResultEvent.setMaubinh(maubinh);
        mbResultEvent.setChi1(chi1);
        mbResultEvent.setChi2(chi2);
        mbResultEvent.setChi3(chi3);
        mbResultEvent.setSapHo(sapho);
        mbResultEvent.setSapLang(saplang);
        mbResultEvent.setChiAt(chiat);
        return mbResultEvent;
    }


    /**
     * Copies each player's position and, when present, decoded on-hand cards. A null input gives
     * an empty list.
     */
    private List<MauBinhHandInfo> fromMBPlayer(final List<PB_MauBinh_Player> gamePlayers){
        final List<MauBinhHandInfo> mauBinhPlayers=new ArrayList<MauBinhHandInfo>();
        if(gamePlayers!=null){
            for(final PB_MauBinh_Player gamePlayer:gamePlayers){
                MauBinhHandInfo mauBinhPlayer=new MauBinhHandInfo();
                mauBinhPlayer.setPosition(gamePlayer.getPosition());
                final String cards=gamePlayer.getOnHandCards();
                if(cards!=null){
                    mauBinhPlayer.setOnHandCards(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards)));
                }
                mauBinhPlayers.add(mauBinhPlayer);
            }
        }
        return mauBinhPlayers;
    }



    /**
     * Maps each entry to a position and chi count. A null list gives an empty list rather than
     * null.
     */
    private List<MauBinh_1User> fromMB1(final List<PB_MauBinh_1User> enUsers){
        final List<MauBinh_1User> mauBinh1users=new ArrayList<MauBinh_1User>();
        if(enUsers!=null){
            for(final PB_MauBinh_1User enUser:enUsers){
                MauBinh_1User user=new MauBinh_1User();
                user.setPosition(enUser.getPosition());
                user.setChiCount(enUser.getChiCount());
                mauBinh1users.add(user);
            }
        }
        return mauBinh1users;
    }


    /**
     * Single-entry form used for sapLang. It returns null for a null input instead of an empty
     * object.
     */
    private MauBinh_1User fromMB1(final PB_MauBinh_1User enMauBinh1User){
        if(enMauBinh1User!=null){
            MauBinh_1User user=new MauBinh_1User();
            user.setPosition(enMauBinh1User.getPosition());
            user.setChiCount(enMauBinh1User.getChiCount());
            return user;
        }
        return null;
    }


    /**
     * Pairwise entries keep the winner, the loser and the chi count moved between them. A null
     * list gives an empty list.
     */
    private List<MauBinh_2User> fromMB2(final List<PB_MauBinh_2User> enUsers){
        final List<MauBinh_2User> mauBinh2users=new ArrayList<MauBinh_2User>();
        if(enUsers!=null){
            for(final PB_MauBinh_2User enUser:enUsers){
                MauBinh_2User user=new MauBinh_2User();
                user.setWinnerPosition(enUser.getWinnerPosition());
                user.setLoserPosition(enUser.getLoserPosition());
                user.setChiCount(enUser.getChiCount());
                mauBinh2users.add(user);

            }
        }
        return mauBinh2users;
    }



    /**
     * Same raw one-byte layout as MBUnDone. The first byte is the seat that finished arranging,
     * and an empty array throws.
     */
    private List<Event> MBDone(final byte data[]){
        final List<Event> events=new ArrayList<Event>(1);
        final MBUserDoneEvent mbUserDoneEvent=new MBUserDoneEvent();
        mbUserDoneEvent.setPosition(data[0]);
        events.add(mbUserDoneEvent);
        return events;
    }


    /**
     * The bytes are turned into a string with the platform default charset, decoded as cards, and
     * sorted with CARD_COMPARATOR before the event is built. Null data produces a
     * SamDealCardsEvent with no card list instead.
     */
    private List<Event> MBDealCards(byte data[]){
        final List<Event> events=new ArrayList<Event>();
        if(data!=null){
            final String cards=new String(data);
            final List cardList=new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
            Collections.sort(cardList, ClientTLUtil.CARD_COMPARATOR);
            events.add(new MBDealCardsEvent(cardList));
        }else{
            events.add(new SamDealCardsEvent());
        }

        return events;
    }


    /**
     * The payload is not read; every end message yields one empty finished event.
     */
    private List<Event> MBGameFinished(final byte data[]){
        final List<Event> events=new ArrayList<Event>(1);
        events.add(new MauBinhGameFinishedEvent());
        return events;
    }


    /**
     * Only the position list is used. An absent list gives a restart event with an empty user
     * list.
     */
    private List<Event> MBRestartGame(final byte data[]){
        final List<Event> events=new ArrayList<Event>();
        final PBRestartGame restartGame=new PBRestartGame();
        ProtobufIOUtil.mergeFrom(data, restartGame, restartGame.cachedSchema());
        final List<CardGameUser> gameUsers=parseGameUser(restartGame.getPositionsList());
        events.add(new MauBinhGameRestartEvent(gameUsers));
        return events;
    }


    /**
     * Money takes gold and falls back to coin. The avatar is built from fbid when present, and
     * otherwise taken from the avatar field. Win and lose counts are set only when present. A null
     * or empty input gives an empty list.
     */
    private List<CardGameUser> parseGameUser(final List<PBPlayerPosition> pbPlayerPositions){
        final List<CardGameUser> gameUsers=new ArrayList<CardGameUser>();
        if(pbPlayerPositions !=null&& pbPlayerPositions.size()>0){
            for(final PBPlayerPosition pbPlayerPosition: pbPlayerPositions) {
                final String username = pbPlayerPosition.getUsername();
                final int position = pbPlayerPosition.getPosition();
                Long goldLong = pbPlayerPosition.getGold();
                if (goldLong == null) {
                    goldLong = pbPlayerPosition.getCoin();
                }
                final String avatar;
                final String fbid = pbPlayerPosition.getFbId();
                if (fbid != null) {
                    avatar = "https://graph.facebook.com/" + fbid + "/picture?type=square&width=128&height=128";
                } else {
                    avatar = pbPlayerPosition.getAvatar();
                }
                final String fullname = pbPlayerPosition.getFullname();

                final CardGameUser gameUser=new CardGameUser();
                gameUser.setUserId(pbPlayerPosition.getUserId());
                gameUser.setPlayerName(username);
                gameUser.setPosition(position);
                gameUser.setFullName(fullname);
                gameUser.setMoney(goldLong);
                gameUser.setAvatar(avatar);
                if(pbPlayerPosition.getLoseCount()!=null){
                    gameUser.setLoseCount(pbPlayerPosition.getLoseCount());
                }
                if(pbPlayerPosition.getWinCount()!=null){
                    gameUser.setWinCount(pbPlayerPosition.getWinCount());
                }
                gameUsers.add(gameUser);
            }
        }
        return gameUsers;
    }

    /**
     * The state is set on the event before the switch, so consumers see it together with whatever
     * the matching branch adds. Room data is attached in every state when present.
     */
    private Event parseMBRoomState(byte data[]){
        final PB_MauBinh_RoomState enRoomState=new PB_MauBinh_RoomState();
        ProtobufIOUtil.mergeFrom(data,enRoomState,enRoomState.cachedSchema());
        final MauBinhRoomState roomState=MauBinhRoomState.fromValue(enRoomState.getState());
        final MauBinhTableStateEvent tableStateEvent=new MauBinhTableStateEvent();
        tableStateEvent.setState(roomState);

        if(enRoomState.getRoomData()!=null){
            final PB_RoomData pbRoomData=enRoomState.getRoomData();
            final MauBinhRoomData roomData=new MauBinhRoomData();
            roomData.setGameRule(pbRoomData.getGameRule());
            roomData.setOwnerPosition(pbRoomData.getOwnerPosition());
            roomData.setRoomStakes(pbRoomData.getRoomStakes());
            tableStateEvent.setRoomData(roomData);
        }

        switch(roomState){
            case WAITING:
            case RESTARTING:
            case STARTING:
                final List<CardGameUser> gameUsers=parseGameUser(enRoomState.getPositionsList());
                tableStateEvent.setCardGameUsers(gameUsers);
                break;
            case PLAYING:
            case ENDED:
                // Unlike the Liêng decoder, users here always come from the position list, and no
                // ready flags are set.
                final List<CardGameUser> gameUsers2=parseGameUser(enRoomState.getPositionsList());
                tableStateEvent.setCardGameUsers(gameUsers2);

                final Integer countDown= enRoomState.getCountdown();
                // The countdown is set only when the message has one, and its integer value goes
                // straight into a new CountDown.
                if(countDown!=null){
                    tableStateEvent.setGameCountDown(new CountDown(countDown.intValue()));
                }

                final String cards=enRoomState.getOnHandCards();
                if(cards!=null){
                    tableStateEvent.setOnHandCards(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards)));
                }

                // An embedded result goes through the same mapping as a standalone MB_RESULT
                // message. It is attached to the state event rather than emitted as a separate
                // event.
                if(enRoomState.getResult()!=null){
                    tableStateEvent.setResultEvent(MBResult(enRoomState.getResult()));
                }
                break;
        }
        return tableStateEvent;
    }

}
