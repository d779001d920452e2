/*
 * Turns raw Liêng server messages into lists of client events. decodeLiengEvent picks a decoder by
 * comparing the command type with the server-to-client command codes. Each decoder fills a
 * protostuff message through ProtobufIOUtil.mergeFrom and copies its fields onto event objects.
 * The raise, call and fold decoders share one shape: an event for the player's action, followed by
 * a game-finished event when the message carries a finish section. Seated users are built by
 * parseGameUser, and every encoded card string is decoded by the shared char card encryptor. The
 * class keeps no fields, so nothing carries over between calls.
 */
package game.client.api.serializer.lieng;

import game.client.ClientCommands;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.lieng.core.constant.LiengCountDown;
import game.client.lieng.core.constant.LiengRoomData;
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
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Fold;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Hand;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Player;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Raise;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_RoomState;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LiengGameEventProtobufDecoder{

    /**
     * Returns null, not an empty list, when the command type matches none of the six Liêng codes,
     * so callers must check for it. The deal and restart results come from Arrays.asList and are
     * fixed-size, so adding to them throws; the other paths return ArrayLists.
     */
    public List<Event> decodeLiengEvent(final short commandType,final byte data[]){
        if(ClientCommands.ServerToClient.LIENG_ROOMSTATE.getShortValue()==commandType){
            return v2RoomState(data);
        }
        else if(ClientCommands.ServerToClient.LIENG_DEAL.getShortValue()==commandType){
            return Arrays.asList(v2DealCards(data));
        }else if(ClientCommands.ServerToClient.LIENG_RESTART.getShortValue()==commandType){
            return Arrays.asList(restartGame(data));
        }else if(ClientCommands.ServerToClient.LIENG_RAISE.getShortValue()==commandType){
            return v2Raise(data);
        }else if(ClientCommands.ServerToClient.LIENG_CALL.getShortValue()==commandType){
            return v2Follow(data);
        }else if(ClientCommands.ServerToClient.LIENG_FOLD.getShortValue()==commandType){
            return v2Giveup(data);
        }

        return null;
    }

    /**
     * Handles a fold. Position and bet amount are always copied. Next position and the
     * raise-disabled flag are copied only when present, so otherwise the event keeps its own
     * defaults, which avoids unboxing a null.
     */
    private List<Event> v2Giveup(final byte[] data) {
        final PB_Lieng_Fold enFold=new PB_Lieng_Fold();
        ProtobufIOUtil.mergeFrom(data,enFold,enFold.cachedSchema());

        final List<Event> events=new ArrayList<Event>();

        final LiengUserFoldEvent foldEvent=new LiengUserFoldEvent();
        foldEvent.setPosition(enFold.getPosition());
        foldEvent.setAmount(enFold.getBetAmount());
        if (enFold.getNextPosition() != null) {
            foldEvent.setNextPos(enFold.getNextPosition());
        }
        if (enFold.getRaiseDisabled() != null) {
            foldEvent.setRaiseDisabled(enFold.getRaiseDisabled());
        }
        events.add(foldEvent);

        // A finish section means this fold ended the hand. The finished event is added after the
        // fold event, so consumers walking the list in order handle the action before the result.
        if(enFold.getFinish()!=null){
            final List<CardGameUser> gameUsers=parseV2GameUserFinish(enFold.getFinish().getHandsList());
            final LiengGameFinishedEvent finishEvent=new LiengGameFinishedEvent();
            finishEvent.setGameUsers(gameUsers);
            events.add(finishEvent);
        }


        return events;
    }



    /**
     * Handles a call, with the same steps and null rules as v2Giveup: the follow event comes
     * first, then an optional finished event built from the finish hands.
     */
    private List<Event> v2Follow(final byte[] data) {
        final PB_Lieng_Call enCall=new PB_Lieng_Call();
        ProtobufIOUtil.mergeFrom(data, enCall, enCall.cachedSchema());

        final List<Event> events=new ArrayList<Event>();

        final LiengUserFollowEvent followEvent=new LiengUserFollowEvent();
        followEvent.setPosition(enCall.getPosition());
        followEvent.setAmount(enCall.getBetAmount());
        if (enCall.getNextPosition() != null) {
            followEvent.setNextPos(enCall.getNextPosition());
        }
        if (enCall.getRaiseDisabled() != null) {
            followEvent.setRaiseDisabled(enCall.getRaiseDisabled());
        }
        events.add(followEvent);

        // When present, each finish hand becomes a user that holds only a position and cards, as
        // parseV2GameUserFinish builds them.
        if(enCall.getFinish()!=null){
            final List<CardGameUser> gameUsers=parseV2GameUserFinish(enCall.getFinish().getHandsList());
            final LiengGameFinishedEvent finishEvent=new LiengGameFinishedEvent();
            finishEvent.setGameUsers(gameUsers);
            events.add(finishEvent);
        }


        return events;
    }



    /**
     * Handles a raise, with the same steps and null rules as v2Giveup and v2Follow, producing a
     * raise event and an optional finished event.
     */
    private List<Event> v2Raise(final byte[] data) {
        final PB_Lieng_Raise enRaise=new PB_Lieng_Raise();
        ProtobufIOUtil.mergeFrom(data, enRaise, enRaise.cachedSchema());

        final List<Event> events=new ArrayList<Event>();

        final LiengUserRaiseEvent raiseEvent=new LiengUserRaiseEvent();
        raiseEvent.setPosition(enRaise.getPosition());
        raiseEvent.setAmount(enRaise.getBetAmount());
        if (enRaise.getNextPosition() != null) {
            raiseEvent.setNextPos(enRaise.getNextPosition());
        }
        if (enRaise.getRaiseDisabled() != null) {
            raiseEvent.setRaiseDisabled(enRaise.getRaiseDisabled());
        }
        events.add(raiseEvent);

        if(enRaise.getFinish()!=null){
            final List<CardGameUser> gameUsers=parseV2GameUserFinish(enRaise.getFinish().getHandsList());
            final LiengGameFinishedEvent finishEvent=new LiengGameFinishedEvent();
            finishEvent.setGameUsers(gameUsers);
            events.add(finishEvent);
        }


        return events;
    }



    /**
     * Only the position list is read. An absent or empty list gives a restart event with an empty
     * user list, not null.
     */
    private Event restartGame(final byte data[]){
        final PBRestartGame pbRestartGame =new PBRestartGame();
        ProtobufIOUtil.mergeFrom(data, pbRestartGame, pbRestartGame.cachedSchema());

        final List<CardGameUser> gameUsers=parseGameUser(pbRestartGame.getPositionsList());
        final LiengGameRestartedEvent gameRestartEvent=new LiengGameRestartedEvent();
        gameRestartEvent.setGameUsers(gameUsers);
        return gameRestartEvent;
    }

    /**
     * The next position is set whether or not cards are present, and is null when the server
     * leaves it out. With no cards, as a viewer gets, the event has an empty list.
     */
    private Event v2DealCards(final byte data[]){
        final PB_Lieng_DealCards enDealCards=new PB_Lieng_DealCards();
        ProtobufIOUtil.mergeFrom(data, enDealCards, enDealCards.cachedSchema());
        final String cards= enDealCards.getCards();
        final Integer nextPos=enDealCards.getNextPosition();
        if(cards!=null){
            // The decoded cards are copied into a new ArrayList, so the deal event gets its own
            // mutable list.
            final List cardsList=new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
            LiengDealCardsEvent dealCardsEvent=new LiengDealCardsEvent(cardsList);
            dealCardsEvent.setNextPos(nextPos);
            return dealCardsEvent;
        }
        final LiengDealCardsEvent noCardsEvent=new LiengDealCardsEvent(Collections.emptyList());
        noCardsEvent.setNextPos(nextPos);
        return noCardsEvent;
    }


    /**
     * Returns a one-element list holding the state event, or null when the state value maps to no
     * LiengRoomState. Room data is attached whatever the state, provided the message has it.
     */
    private List<Event> v2RoomState(final byte data[]){
        final List<Event> events=new ArrayList<Event>();
        final PB_Lieng_RoomState enRoomState=new PB_Lieng_RoomState();

        ProtobufIOUtil.mergeFrom(data,enRoomState,enRoomState.cachedSchema());

        // When this is null, the whole method returns null at the end, and any room data already
        // parsed is dropped.
        final LiengRoomState roomState=LiengRoomState.fromValue(enRoomState.getState());
        final LiengGameStateEvent gameStateEvent=new LiengGameStateEvent();
        if(enRoomState.getRoomData()!=null){
            final PB_RoomData pbRoomData=enRoomState.getRoomData();
            final LiengRoomData roomData=new LiengRoomData();
            roomData.setGameRule(pbRoomData.getGameRule());
            roomData.setOwnerPosition(pbRoomData.getOwnerPosition());
            roomData.setRoomStakes(pbRoomData.getRoomStakes());
            gameStateEvent.setRoomData(roomData);
        }

        if(roomState!=null){
            gameStateEvent.setLiengRoomState(roomState);
            switch(roomState){
                case WAITING:
                case RESTARTING:
                case STARTING:
                    // In the pre-game states the position list is the source of seated users, and
                    // hand information is never set.
                    final List<CardGameUser> gameUsers=parseGameUser(enRoomState.getPositionsList());
                    gameStateEvent.setCardGameUsers(gameUsers);

                    // Marks a user as ready when its position appears in the ready list. For
                    // example, seats 0, 1 and 2 with ready list [2] leave only seat 2 ready.
                    if(enRoomState.getReadyPlayersList()!=null){
                        for (CardGameUser gameUser : gameUsers) {
                            for (Integer seatNo:enRoomState.getReadyPlayersList()){
                                if(seatNo ==gameUser.getPosition()){
                                    gameUser.setReady(true);
                                }
                            }
                        }
                    }
                    break;
                case PLAYING:
                case ENDED:
                    // The countdown is attached only when the message has one.
                    final LiengCountDown liengCountDown=new LiengCountDown();
                    final PBCountdown pbCountDown=enRoomState.getCountDown();
                    if(pbCountDown!=null){
                        liengCountDown.setPosition(pbCountDown.getPosition());
                        liengCountDown.setSeconds(pbCountDown.getSeconds());
                        gameStateEvent.setCountDown(liengCountDown);
                    }


                    // In PLAYING and ENDED, seats come from the players list instead of the
                    // position list. Each player adds its PBPlayerPosition, used later for the
                    // user, and a LiengHandInfo with bet, action and cards. Both output lists
                    // follow playersList order, so index i refers to the same player in each.
                    final List<PBPlayerPosition> pbPlayerPositions=new ArrayList<PBPlayerPosition>();
                    final List<PB_Lieng_Player> playersList= enRoomState.getPlayersList();
                    final List<LiengHandInfo> liengHandInfos=new ArrayList<LiengHandInfo>();
                    // With an absent or empty players list, neither users nor hand infos are set
                    // on the event. They are not set to empty lists.
                    if(playersList!=null && playersList.size()>0){
                        for(final PB_Lieng_Player gamePlayer:playersList){
                            pbPlayerPositions.add(gamePlayer.getPosition());
                            final LiengHandInfo liengHandInfo=new LiengHandInfo();
                            liengHandInfo.setPosition(gamePlayer.getPosition().getPosition());
                            liengHandInfo.setAmount(gamePlayer.getBetAmount());
                            liengHandInfo.setAction(gamePlayer.getAction());
                            // Cards are decoded only when the player entry carries a card string;
                            // otherwise the hand info keeps no cards.
                            if(gamePlayer.getOnHandCards()!=null){
                                liengHandInfo.setOnHandCards(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(gamePlayer.getOnHandCards())));
                            }
                            liengHandInfos.add(liengHandInfo);
                        }

                        final List<CardGameUser> gameUsers1=parseGameUser(pbPlayerPositions);
                        if(enRoomState.getReadyPlayersList()!=null){

                            for(final CardGameUser gameUser1:gameUsers1){
                                for(final Integer readyPosition:enRoomState.getReadyPlayersList()){
                                    if(readyPosition ==gameUser1.getPosition()){
                                        gameUser1.setReady(true);
                                        // Stops at the first matching ready position. The result
                                        // is the same as the loop in the pre-game branch.
                                        break;
                                    }
                                }
                            }
                        }

                        gameStateEvent.setCardGameUsers(gameUsers1);
                        gameStateEvent.setLiengHandInfos(liengHandInfos);
                    }


                    break;
            }
            events.add(gameStateEvent);
            return events;
        }

        return null;
    }

    /**
     * Money takes the gold value and falls back to coin when gold is absent; if both are absent,
     * money is set to null. The avatar is a profile picture link built from fbid when fbid is
     * present, and otherwise the plain avatar field. Win and lose counts are set only when
     * present. A null or empty input gives an empty list.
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
                gameUser.setFullName(fullname);
                gameUser.setPosition(position);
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
     * Each hand becomes a user with only a position and, if present, decoded cards. There are no
     * names or money, so consumers must match these users to seated players by position. A null or
     * empty input gives an empty list.
     */
    private List<CardGameUser> parseV2GameUserFinish(final List<PB_Lieng_Hand> participants){
        final List<CardGameUser> gameUsers=new ArrayList<CardGameUser>();
        if(participants!=null&&participants.size()>0){
            for(final PB_Lieng_Hand participant:participants){
                final int position=participant.getPosition();
                final String cards=participant.getCards();
                final CardGameUser gameUser=new CardGameUser();
                if(cards!=null){
                    gameUser.setCardsList(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards)));
                }
                gameUser.setPosition(position);
                gameUsers.add(gameUser);
            }
        }
        return gameUsers;
    }




}
