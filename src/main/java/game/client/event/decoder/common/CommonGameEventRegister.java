/*
 * Registers, in one static call, a decoder for each shared server-to-client command. Every
 * registration passes the command's name, its short code and a decoder instance. Dedicated decoder
 * classes cover the first group of commands. The later table, chat and miscellaneous commands
 * mostly get a CommonGameEventDecoder each, which leaves the decoding to the serializer. Decoders
 * that keep data receive the DataStore from the Configuration.
 */
package game.client.event.decoder.common;

import static game.client.ClientCommands.ServerToClient.*;

import game.client.ClientCommands.ServerToClient;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;
import game.client.core.event.login.AuthResponseEventDecoder;
import game.client.core.event.selectgame.LobbyJoinEventDecoder;
import game.client.core.event.selectgame.popup.AdminMessageEventDecoder;
import game.client.core.event.selectgame.popup.AnnouncementEventDecoder;
import game.client.core.event.selectgame.popup.CashOutConfigEventDecoder;
import game.client.core.event.selectgame.popup.ErrorEventDecoder;
import game.client.core.event.selectgame.popup.FreeCoinConfigEventDecoder;
import game.client.core.event.selectgame.popup.LeaderBoardEventDecoder;
import game.client.core.event.selectgame.popup.MoneyEventDecoder;
import game.client.core.event.selectgame.popup.RoomJoinEventDecoder;
import game.client.core.event.selectgame.popup.TopupEventDecoder;
import game.client.core.event.selectgame.popup.TopupHistoryEventDecoder;
import game.client.core.event.selectgame.popup.UserCashOutEventDecoder;
import game.client.core.event.selectgame.popup.UserStatsEventDecoder;
import game.client.core.event.selecttable.GameTablesEventDecoder;
import game.client.core.event.selecttable.LobbyLeaveEventDecoder;

public class CommonGameEventRegister {

  /**
   * Expects the Configuration to supply a DataStore. The auth, tables, topup, cash-out, free-coin
   * and game-config decoders are built with it.
   */
  public static void register(Configuration configuration, EventDecoders eventDecoders, GameClientSerializer gameClientSerializer) {

    DataStore dataStore = configuration.get(DataStore.class);

    // Each command is keyed twice, by the enum constant's toString name and by its getShortValue
    // code. Because of the static import, the unqualified AUTH_CMD is the same constant as
    // ServerToClient.AUTH_CMD.
    eventDecoders.putEventDecoder(ServerToClient.AUTH_CMD.toString(), AUTH_CMD.getShortValue(), new AuthResponseEventDecoder(configuration, gameClientSerializer, dataStore));

    // Decoders built with dataStore receive the instance read above. The topup, free-coin and
    // game-config decoders instead fetch it again from the Configuration with the same call.
    eventDecoders.putEventDecoder(ServerToClient.ROOMS_CMD.toString(), ROOMS_CMD.getShortValue(), new GameTablesEventDecoder(dataStore, gameClientSerializer));
    // The lobby join and leave decoders are built with neither a serializer nor a store.
    eventDecoders.putEventDecoder(ServerToClient.LOBBY_JOIN.toString(), LOBBY_JOIN.getShortValue(), new LobbyJoinEventDecoder());
    eventDecoders.putEventDecoder(ServerToClient.LOBBY_LEAVE.toString(), LOBBY_LEAVE.getShortValue(), new LobbyLeaveEventDecoder());

    eventDecoders.putEventDecoder(ServerToClient.PUSH_ANNOUNCEMENTS.toString(), PUSH_ANNOUNCEMENTS.getShortValue(), new AnnouncementEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.PUSH_USER_STATS.toString(), PUSH_USER_STATS.getShortValue(), new UserStatsEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.PUSH_TOPUP_CONFIG.toString(), PUSH_TOPUP_CONFIG.getShortValue(), new TopupEventDecoder(configuration.get(DataStore.class), gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.LR_CFG.toString(), LR_CFG.getShortValue(), new CashOutConfigEventDecoder(dataStore, gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.ERROR.toString(), ERROR.getShortValue(), new ErrorEventDecoder(gameClientSerializer));
    
    // The constant $_CMD is used as named. Like the rest of this group, its decoder takes only the
    // serializer.
    eventDecoders.putEventDecoder(ServerToClient.$_CMD.toString(), $_CMD.getShortValue(), new MoneyEventDecoder(gameClientSerializer));    
    eventDecoders.putEventDecoder(ServerToClient.CO_CARD.toString(), CO_CARD.getShortValue(), new UserCashOutEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.ADMIN_MESSAGE.toString(), ADMIN_MESSAGE.getShortValue(), new AdminMessageEventDecoder(gameClientSerializer));
    // One decoder class serves the three history commands, but each registration gets its own
    // instance.
    eventDecoders.putEventDecoder(ServerToClient.Z_TOPUP_HISTORIES.toString(), Z_TOPUP_HISTORIES.getShortValue(), new TopupHistoryEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.Z_TOPUP_HISTORY.toString(), Z_TOPUP_HISTORY.getShortValue(), new TopupHistoryEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.LR_HISTORIES.toString(), LR_HISTORIES.getShortValue(), new TopupHistoryEventDecoder(gameClientSerializer));
    // ROOM_JOIN has a dedicated decoder. ROOM_LEAVE_OK and ROOM_LEAVE_CANCEL further down use the
    // generic one.
    eventDecoders.putEventDecoder(ServerToClient.ROOM_JOIN.toString(), ROOM_JOIN.getShortValue(), new RoomJoinEventDecoder(gameClientSerializer));    
    
    // Both leaderboard commands also share one decoder class, with a separate instance for each.
    eventDecoders.putEventDecoder(ServerToClient.LEADERBOARD_GAMES.toString(), LEADERBOARD_GAMES.getShortValue(), new LeaderBoardEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.LEADERBOARD_GOLD.toString(), LEADERBOARD_GOLD.getShortValue(), new LeaderBoardEventDecoder(gameClientSerializer));

    
    //SELECT TABLE
    eventDecoders.putEventDecoder(ServerToClient.NEW_OWNER.toString(), NEW_OWNER.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.USER_READY.toString(), USER_READY.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.USER_UNREADY.toString(), USER_UNREADY.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.USER_CONTINUE.toString(), USER_CONTINUE.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.NEW_PLAYER_WHEN_WAITING.toString(), NEW_PLAYER_WHEN_WAITING.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.PLAYER_EXIT.toString(), PLAYER_EXIT.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.START_COUNTDOWN.toString(), START_COUNTDOWN.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.CANCEL_START.toString(), CANCEL_START.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    
    //CHAT
    eventDecoders.putEventDecoder(ServerToClient.PUBLIC_MESSAGE.toString(), PUBLIC_MESSAGE.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.MESSAGES.toString(), MESSAGES.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.MESSAGE_DELETE.toString(), MESSAGE_DELETE.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.MESSAGE_NEW.toString(), MESSAGE_NEW.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.MESSAGE_SEEN.toString(), MESSAGE_SEEN.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.MESSAGE_SEND.toString(), MESSAGE_SEND.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.PROFILE_CHANGE_PASSWORD.toString(), PROFILE_CHANGE_PASSWORD.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    
    
    eventDecoders.putEventDecoder(ServerToClient.Z_IAP_GOOGLE.toString(), Z_IAP_GOOGLE.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.PUSH_CHAT_MESSAGES.toString(), PUSH_CHAT_MESSAGES.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.PUSH_DAILY_GIFT.toString(), PUSH_DAILY_GIFT.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.ROOM_LEAVE_OK.toString(), ROOM_LEAVE_OK.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    eventDecoders.putEventDecoder(ServerToClient.ROOM_LEAVE_CANCEL.toString(), ROOM_LEAVE_CANCEL.getShortValue(), new CommonGameEventDecoder(gameClientSerializer));
    // LR_CANCEL_CARD reuses UserCashOutEventDecoder, the same class that is registered for
    // CO_CARD.
    eventDecoders.putEventDecoder(ServerToClient.LR_CANCEL_CARD.toString(), LR_CANCEL_CARD.getShortValue(), new UserCashOutEventDecoder(gameClientSerializer));
    
    // Free-coin info gets a decoder built with the store, unlike the generic entries around it.
    eventDecoders.putEventDecoder(ServerToClient.PUSH_FREECOIN_INFO.toString(), PUSH_FREECOIN_INFO.getShortValue(), new FreeCoinConfigEventDecoder(configuration.get(DataStore.class), gameClientSerializer));
    
    // GameConfigEventDecoder needs no import because it is in this package.
    eventDecoders.putEventDecoder(ServerToClient.GAME_CONFIG.toString(), GAME_CONFIG.getShortValue(), new GameConfigEventDecoder(configuration.get(DataStore.class), gameClientSerializer));
    
  
  }
}
