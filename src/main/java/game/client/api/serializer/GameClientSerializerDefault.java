/*
 * Converts between the client's domain objects and protobuf wire bytes with protostuff. Encode
 * methods copy fields from a request object into a message and serialize it through a new 256-byte
 * LinkedBuffer. Decode methods merge the incoming bytes into an empty message, then copy its
 * fields into a domain object or event. Private helpers map repeated message lists one element at
 * a time, and the public decoders build on them. decodeCommonGameEvent picks a branch from a
 * server command code for shared room and messaging traffic, and two of its branches also rewrite
 * the TopupData held in the shared DataStore. Per-game traffic is handed to a separate decoder for
 * each game.
 */
package game.client.api.serializer;

import game.client.ClientCommands.ServerToClient;
import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.commander.selecttable.CashOutCardData;
import game.client.api.commander.selecttable.ChangePassData;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.api.commander.selecttable.FreeCoinData;
import game.client.api.commander.selecttable.IAPData;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.commander.selecttable.TopupCardData;
import game.client.api.config.BacayConfig;
import game.client.api.config.GameConfig;
import game.client.api.config.LiengConfig;
import game.client.api.config.MauBinhConfig;
import game.client.api.config.OEConfig;
import game.client.api.config.PhomConfig;
import game.client.api.config.SamConfig;
import game.client.api.config.TLMNConfig;
import game.client.api.config.TaixiuConfig;
import game.client.api.data.DataStore;
import game.client.api.data.chat.ChatMessage;
import game.client.api.data.chat.ChatMessages;
import game.client.api.data.selecttable.GameTable;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.FreeCoinUserDetails;
import game.client.api.data.topup.GameBoardUsers;
import game.client.api.data.topup.GoldBoardUser;
import game.client.api.data.topup.TopupCard;
import game.client.api.data.topup.TopupCardValue;
import game.client.api.data.topup.TopupCashOut;
import game.client.api.data.topup.TopupCoin;
import game.client.api.data.topup.TopupCoinGold;
import game.client.api.data.topup.TopupCoinGoldValue;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupFreeCoin;
import game.client.api.data.topup.TopupGift;
import game.client.api.data.topup.TopupHistory;
import game.client.api.data.topup.TopupIAP;
import game.client.api.data.topup.TopupIAPValue;
import game.client.api.data.topup.TopupSMS;
import game.client.api.data.topup.TopupSMSCoin;
import game.client.api.data.topup.TopupSMSCoinValue;
import game.client.api.data.topup.TopupSMSPlus;
import game.client.api.data.topup.TopupSMSPlusCoin;
import game.client.api.data.topup.TopupSMSPlusValue;
import game.client.api.data.topup.TopupSMSValue;
import game.client.api.data.topup.TopupSmsPlusTelco;
import game.client.api.data.topup.UserMessage;
import game.client.api.data.userstat.UserStat;
import game.client.api.dto.Announcement;
import game.client.api.dto.DailyGift;
import game.client.api.dto.Receipt;
import game.client.api.event.Event;
import game.client.api.serializer.bacay.BacayGameEventProtobufDecoder;
import game.client.api.serializer.lieng.LiengGameEventProtobufDecoder;
import game.client.api.serializer.mb.MBGameEventProtobufDecoder;
import game.client.api.serializer.oe.OEGameEventProtobufDecoder;
import game.client.api.serializer.phom.PhomGameEventProtobufDecoder;
import game.client.api.serializer.sam.SamGameEventProtobufDecoder;
import game.client.api.serializer.tlmn.TLMNGameEventProtobufDecoder;
import game.client.api.serializer.tx.TaiXiuGameEventProtobufDecoder;
import game.client.api.user.CardGameUser;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.login.LoginRequest;
import game.client.core.event.common.CashOutHistoryEvent;
import game.client.core.event.common.ChangePassServerEvent;
import game.client.core.event.common.CommonServerEvent;
import game.client.core.event.common.DailyGiftEvent;
import game.client.core.event.common.GameCancelStartEvent;
import game.client.core.event.common.GameLeaderBoardEvent;
import game.client.core.event.common.GameStartEvent;
import game.client.core.event.common.GameUserCancelReadyEvent;
import game.client.core.event.common.GameUserContinueEvent;
import game.client.core.event.common.GameUserEnterEvent;
import game.client.core.event.common.GameUserExitEvent;
import game.client.core.event.common.GameUserReadyEvent;
import game.client.core.event.common.GoldLeaderBoardEvent;
import game.client.core.event.common.GoogleBillingEvent;
import game.client.core.event.common.NewPublicMessageEvent;
import game.client.core.event.common.NewRoomOwnerEvent;
import game.client.core.event.common.NewUserMessageEvent;
import game.client.core.event.common.RoomJoinedEvent;
import game.client.core.event.common.TableRef;
import game.client.core.event.common.UserMessageDeleteEvent;
import game.client.core.event.common.UserMessageEvent;
import game.client.core.event.common.UserMessageSeenEvent;
import game.client.core.event.common.UserMessageSentEvent;
import game.client.core.event.login.AuthResponseEvent;
import game.client.core.event.selectgame.popup.AnnouncementEvent;
import game.client.core.event.selectgame.popup.CashOutEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.event.selectgame.popup.TopupHistoryEvent;
import game.client.core.event.selectgame.popup.UserStatsEvent;
import game.client.core.event.selecttable.TableJoinEvent;
import game.client.message.M_CardCharging;
import game.client.message.M_ChangePass;
import game.client.message.M_CreateTableRequest;
import game.client.message.M_GetCard;
import game.client.message.M_IAP_Google;
import game.client.message.M_IAP_GoogleResponse;
import game.client.message.M_JoinTable;
import game.client.message.M_LoginRequest;
import game.client.message.PBRoom;
import game.client.message.PBRoomList;
import game.client.message.PB_Announcement;
import game.client.message.PB_Auth_Response;
import game.client.message.PB_ConfigGame;
import game.client.message.PB_Error;
import game.client.message.PB_Push_Announcements;
import game.client.message.PB_Push_UserGameStats;
import game.client.message.PB_Push_UserGameStatsList;
import game.client.message.PB_RoomJoin;
import game.client.message.protobuf.common.PBPublicMessage;
import game.client.message.protobuf.common.PBReceipt;
import game.client.message.protobuf.common.PBReceiptList;
import game.client.message.protobuf.freecoin.PB_FreeCoinInfo;
import game.client.message.protobuf.freecoin.PB_FreeCoin_Config;
import game.client.message.protobuf.freecoin.PB_FreeCoin_Request;
import game.client.message.protobuf.freecoin.PB_FreeCoin_UserDetails;
import game.client.message.protobuf.ingame.common.PBNewPlayer;
import game.client.message.protobuf.ingame.common.PBPlayerExit;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBUserReady;
import game.client.message.protobuf.ingame.common.PBUserUnReady;
import game.client.message.protobuf.ingame.common.PB_NewRoomOwner;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGame;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGameItem;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGames;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGoldCoin;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGoldCoinItem;
import game.client.message.protobuf.lucky.PB_LR_CardItem;
import game.client.message.protobuf.lucky.PB_LR_Config;
import game.client.message.protobuf.lucky.PB_LR_Histories;
import game.client.message.protobuf.lucky.PB_LR_History;
import game.client.message.protobuf.message.PB_Message;
import game.client.message.protobuf.message.PB_Messages;
import game.client.message.protobuf.push.PB_BuyCoin;
import game.client.message.protobuf.push.PB_BuyCoinFromGold;
import game.client.message.protobuf.push.PB_BuyCoinFromSMS;
import game.client.message.protobuf.push.PB_BuyCoinFromSMSValue;
import game.client.message.protobuf.push.PB_ChatMessage;
import game.client.message.protobuf.push.PB_ChatMessages;
import game.client.message.protobuf.push.PB_DailyGift;
import game.client.message.protobuf.push.PB_Push_TopupConfig;
import game.client.message.protobuf.push.PB_Push_TopupConfigCard;
import game.client.message.protobuf.push.PB_Push_TopupConfigCardValue;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPApple;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPAppleItem;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogle;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogleItem;
import game.client.message.protobuf.push.PB_Push_TopupConfigSMS;
import game.client.message.protobuf.push.PB_Push_TopupConfigSMSValue;
import game.client.message.protobuf.push.PB_SMSPlus;
import game.client.message.protobuf.push.PB_SMSPlusTelco;
import game.client.message.protobuf.push.PB_SMSPlusValue;
import game.client.message.protobuf.web.PB_Topup;
import game.client.message.protobuf.web.PB_TopupHistory;
import game.client.util.NullableGetter;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Encode and decode calls do not depend on one another's results. The one shared state they touch
 * is the TopupData entry in the configured DataStore, which two branches of decodeCommonGameEvent
 * read and replace.
 */
public class GameClientSerializerDefault implements GameClientSerializer
{
	/**
	 * The per-game decoders are created once with this serializer and reused by every call to the
	 * matching decode method. The Phom decoder is the exception: decodePhomEvent builds a new one
	 * on each call.
	 */
	SamGameEventProtobufDecoder samGameEventProtobufDecoder = new SamGameEventProtobufDecoder();
	TLMNGameEventProtobufDecoder tlmnGameEventProtobufDecoder = new TLMNGameEventProtobufDecoder();
	TaiXiuGameEventProtobufDecoder taiXiuGameEventProtobufDecoder = new TaiXiuGameEventProtobufDecoder();
	LiengGameEventProtobufDecoder liengGameEventProtobufDecoder = new LiengGameEventProtobufDecoder();
	BacayGameEventProtobufDecoder bacayGameEventProtobufDecoder = new BacayGameEventProtobufDecoder();
	OEGameEventProtobufDecoder oeGameEventProtobufDecoder = new OEGameEventProtobufDecoder();
	MBGameEventProtobufDecoder mbGameEventProtobufDecoder = new MBGameEventProtobufDecoder();

	@Override
	public GameTables decodeGameRooms(byte[] bytes)
	{
		// A new message is needed for each call because mergeFrom adds parsed fields onto whatever
		// the instance already holds.
		PBRoomList roomList = new PBRoomList();
		ProtobufIOUtil.mergeFrom(bytes, roomList, PBRoomList.getSchema());
		GameTables gameTables = new GameTables();
		{
			// Coin rooms and gold rooms arrive as two separate repeated fields and are decoded
			// independently into the two table lists.
			List<PBRoom> coinRooms = roomList.getCoinRoomsList();

			// When the coin list is absent, setCoinTables is not called, so GameTables keeps its
			// own default for that slot.
			if (coinRooms != null)
			{
				// The list is sized from the source, so the decoded tables keep the server's order
				// one for one.
				List<GameTable> coinRooms2 = new ArrayList<GameTable>(coinRooms.size());
				for (PBRoom s : coinRooms)
				{
					coinRooms2.add(decodeGameRoom(s));
				}
				gameTables.setCoinTables(coinRooms2);
			}
		}

		{
			// Same handling as the coin rooms: an absent gold list leaves setGoldTables uncalled.
			List<PBRoom> goldRooms = roomList.getGoldRoomsList();
			if (goldRooms != null)
			{
				List<GameTable> goldRooms2 = new ArrayList<GameTable>(goldRooms.size());
				for (PBRoom s : goldRooms)
				{
					goldRooms2.add(decodeGameRoom(s));
				}
				gameTables.setGoldTables(goldRooms2);
			}
		}

		return gameTables;
	}

	@Override
	public RoomJoinedEvent decodeRoomJoinEvent(byte[] bytes)
	{
		PB_RoomJoin pb_roomJoin = new PB_RoomJoin();
		ProtobufIOUtil.mergeFrom(bytes, pb_roomJoin, pb_roomJoin.cachedSchema());
		// Game type and room type are copied as raw ints without enum lookup, unlike
		// decodeTableJoinEvent, which converts them.
		TableRef tableRef = new TableRef();
		tableRef.setRoomId(pb_roomJoin.getRoomId());
		tableRef.setGameType(pb_roomJoin.getGameType());
		tableRef.setRoomNumber(pb_roomJoin.getRoomNumber());
		tableRef.setRoomType(pb_roomJoin.getRoomType());
		RoomJoinedEvent roomJoinedEvent = new RoomJoinedEvent(tableRef);
		return roomJoinedEvent;
	}

	/**
	 * Maps one room message to a GameTable. Boxed flags and numbers go through NullableGetter,
	 * while the rule type is passed through unchanged.
	 */
	private GameTable decodeGameRoom(PBRoom pbRoom)
	{
		GameTable gameTable = new GameTable();
		gameTable.setGameRuleType(pbRoom.getGameRuleType());
		gameTable.setLocked(NullableGetter.getBoolean(pbRoom.getLocked()));
		gameTable.setPlaying(NullableGetter.getBoolean(pbRoom.getPlaying()));
		gameTable.setRoomId(NullableGetter.getInt(pbRoom.getRoomId()));
		gameTable.setSize(NullableGetter.getInt(pbRoom.getSize()));
		gameTable.setStakes(NullableGetter.getInt(pbRoom.getStakes()));
		gameTable.setUserCount(NullableGetter.getInt(pbRoom.getUserCount()));
		return gameTable;

	}

	@Override
	public TopupFreeCoin decodeFreeCoinConfigEvent(byte[] bytes)
	{
		// A null payload yields null rather than an empty TopupFreeCoin, so callers must check the
		// result.
		if (bytes != null)
		{
			PB_FreeCoinInfo info = new PB_FreeCoinInfo();
			ProtobufIOUtil.mergeFrom(bytes, info, info.cachedSchema());

			// The config message's fields are read one by one. The user details are attached only
			// when the message carries them.
			PB_FreeCoin_Config freeCoinConfig = info.getFreeCoinConfig();
			PB_FreeCoin_UserDetails freeCoinUserDetails = info.getFreeCoinUserDetails();
			TopupFreeCoin topupFreeCoin = new TopupFreeCoin();
			{
				topupFreeCoin.setFbLikeCoinAmount(freeCoinConfig.getFbLikeCoinAmount());
				topupFreeCoin.setFbLikeGoldAmount(freeCoinConfig.getFbLikeGoldAmount());
				topupFreeCoin.setFbShareCaption(freeCoinConfig.getFbShareCaption());
				topupFreeCoin.setFbShareCoinAmount(freeCoinConfig.getFbShareCoinAmount());
				topupFreeCoin.setFbShareDesciption(freeCoinConfig.getFbShareDesciption());
				topupFreeCoin.setFbShareGoldAmount(freeCoinConfig.getFbShareGoldAmount());
				topupFreeCoin.setFbShareLink(freeCoinConfig.getFbShareLink());
				topupFreeCoin.setRateAppCoinAmount(freeCoinConfig.getRateAppCoinAmount());
				topupFreeCoin.setRateAppGoldAmount(freeCoinConfig.getRateAppGoldAmount());
				topupFreeCoin.setDisableGiftCode(freeCoinConfig.getDisableGiftCode());
				topupFreeCoin.setDisableRateApp(freeCoinConfig.getDisableRateApp());
			}
			// Without user details, setFreeCoinUserDetails is not called, so the returned object
			// carries no per-user like, share or rate flags.
			if (freeCoinUserDetails != null)
			{
				FreeCoinUserDetails coinUserDetails = new FreeCoinUserDetails();
				coinUserDetails.setLikedFb(freeCoinUserDetails.getLikedFb());
				coinUserDetails.setSharedFb(freeCoinUserDetails.getSharedFb());
				// The message's ratedApp field feeds the setRateApp property.
				coinUserDetails.setRateApp(freeCoinUserDetails.getRatedApp());
				topupFreeCoin.setFreeCoinUserDetails(coinUserDetails);
			}
			return topupFreeCoin;
		}
		return null;
	}

	@Override
	public byte[] encodeFreeCoinData(FreeCoinData freeCoinData)
	{
		// Only the token from FreeCoinData goes on the wire; nothing else in it is encoded.
		PB_FreeCoin_Request request = new PB_FreeCoin_Request();
		request.setFbToken(freeCoinData.getFbToken());
		// The 256 bytes are only the starting buffer: protostuff chains further buffer nodes when
		// the message is larger. A new buffer per call means no buffer is shared between
		// concurrent encodes.
		return ProtobufIOUtil.toByteArray(request, request.cachedSchema(), LinkedBuffer.allocate(256));
	}

	@Override
	public AuthResponseEvent decodeAuthResponse(byte[] bytes)
	{
		PB_Auth_Response response = new PB_Auth_Response();
		// Unlike most decoders here, this one merges with the static PB_Auth_Response schema
		// rather than the instance's cached one.
		ProtobufIOUtil.mergeFrom(bytes, response, PB_Auth_Response.getSchema());
		AuthResponseEvent authResponseEvent = new AuthResponseEvent();
		// The gift-code and transfer flags, session id, identity strings and mobile are copied as
		// the message holds them.
		authResponseEvent.setGiftCodeDisabled(response.getGiftCodeDisabled());
		authResponseEvent.setTransferXuDisabled(response.getTransferXuDisabled());
		authResponseEvent.setSessionId(response.getSessionId());
		authResponseEvent.setUserId(response.getUserId());
		authResponseEvent.setAvatar(response.getAvatar());
		authResponseEvent.setUsername(response.getUsername());
		authResponseEvent.setFullname(response.getFullname());
		// The boxed numeric fields (coin, gold, Facebook id, levels and VIP percent) pass through
		// NullableGetter before reaching the event's setters.
		authResponseEvent.setCoin(NullableGetter.getLong(response.getCoin()));
		authResponseEvent.setGold(NullableGetter.getLong(response.getGold()));
		authResponseEvent.setFbId(NullableGetter.getLong(response.getFbId()));
		authResponseEvent.setMobile(response.getMobile());
		authResponseEvent.setExpLevel(NullableGetter.getInt(response.getExpLevel()));
		authResponseEvent.setVipLevel(NullableGetter.getInt(response.getVipLevel()));
		authResponseEvent.setVipPercent(NullableGetter.getInt(response.getVipPercent()));
		return authResponseEvent;
	}

	@Override
	public byte[] encodeLoginRequest(LoginRequest request)
	{
		M_LoginRequest loginRequest = new M_LoginRequest();

		// Login type and device type are enums on the request and are sent as their int values.
		loginRequest.setLoginType(request.getLoginType().getIntValue());
		loginRequest.setDeviceAccount(request.getDeviceAccount());
		loginRequest.setFbToken(request.getFbToken());
		loginRequest.setImei(request.getImei());
		loginRequest.setModel(request.getModel());
		loginRequest.setUsername(request.getUsername());
		loginRequest.setMobile(request.getMobile());
		loginRequest.setPassword(request.getPassword());
		loginRequest.setDeviceType(request.getDeviceType().getIntValue());
		// The Facebook id and app version are boxed on the request and go through NullableGetter
		// before being set on the wire message.
		loginRequest.setFbId(NullableGetter.getLong(request.getFbId()));
		loginRequest.setAppVersion(NullableGetter.getInt(request.getAppVersion()));
		loginRequest.setAppId(request.getAppId());
		if (request.getDeviceType() != null)
		{
			loginRequest.setDeviceType(request.getDeviceType().getIntValue());
		}
		return ProtobufIOUtil.toByteArray(loginRequest, loginRequest.cachedSchema(), LinkedBuffer.allocate(256));
	}

	@Override
	public byte[] encodeCreateTableData(CreateTableData createTableData)
	{
		M_CreateTableRequest createTableRequest = new M_CreateTableRequest();

		// Currency and game type go out as enum int values. Password, size and stakes are copied
		// as given.
		createTableRequest.setCurrencyType(createTableData.getCurrencyType().getIntValue());
		createTableRequest.setGameType(createTableData.getGameType().getIntValue());
		createTableRequest.setPassword(createTableData.getPassword());
		createTableRequest.setSize(createTableData.getSize());
		createTableRequest.setStakes(createTableData.getStakes());
		return ProtobufIOUtil.toByteArray(createTableRequest, createTableRequest.cachedSchema(),
				LinkedBuffer.allocate(256));
	}

	@Override
	public byte[] encodeCardData(TopupCardData topupCardData)
	{
		// Carries the three card fields straight across; no validation of code or serial happens
		// here.
		M_CardCharging cardCharging = new M_CardCharging();
		cardCharging.setCardCode(topupCardData.getCardCode());
		cardCharging.setCardSerial(topupCardData.getCardSerial());
		cardCharging.setCardType(topupCardData.getCardType());
		return ProtobufIOUtil.toByteArray(cardCharging, cardCharging.cachedSchema(), LinkedBuffer.allocate(256));
	}

	@Override
	public byte[] encodeJoinTableData(JoinTableData joinTableData)
	{
		// Room id, password and room type are copied into the join message unchanged.
		M_JoinTable m_joinTable = new M_JoinTable();
		m_joinTable.setRoomId(joinTableData.getRoomId());
		m_joinTable.setPassword(joinTableData.getPassword());
		m_joinTable.setRoomType(joinTableData.getRoomType());
		return ProtobufIOUtil.toByteArray(m_joinTable, m_joinTable.cachedSchema(), LinkedBuffer.allocate(256));
	}

	@Override
	public TableJoinEvent decodeTableJoinEvent(byte[] bytes)
	{
		PB_RoomJoin pb_roomJoin = new PB_RoomJoin();
		ProtobufIOUtil.mergeFrom(bytes, pb_roomJoin, PB_RoomJoin.getSchema());
		TableJoinEvent tableJoinEvent = new TableJoinEvent();
		// Converts the wire game type int back to a GameType through its lookup.
		tableJoinEvent.setGameType(GameType.fromIntValue(pb_roomJoin.getGameType()));
		tableJoinEvent.setRoomId(pb_roomJoin.getRoomId());
		tableJoinEvent.setRoomNumber(pb_roomJoin.getRoomNumber());
		// The room type int is resolved to a RoomType only to read its currency; the room type
		// itself is not kept on the event.
		tableJoinEvent.setCurrencyType(RoomType.fromIntValue(pb_roomJoin.getRoomType()).getCurrencyType());
		return tableJoinEvent;
	}

	@Override
	public AnnouncementEvent decodeAnnouncemenetEvent(byte[] bytes)
	{
		PB_Push_Announcements pb_push_Announcements = new PB_Push_Announcements();
		ProtobufIOUtil.mergeFrom(bytes, pb_push_Announcements, PB_Push_Announcements.getSchema());
		AnnouncementEvent announcementEvent = new AnnouncementEvent();
		// fromPBAnnouncement returns a list in every case, so the event never receives a null
		// announcements list from this step.
		announcementEvent.setAnnouncements(fromPBAnnouncement(pb_push_Announcements.getAnnouncementsList()));
		announcementEvent.setMarquees(pb_push_Announcements.getMarquees());
		return announcementEvent;
	}

	/**
	 * Maps announcement messages to Announcement objects in server order, copying content, title
	 * and address.
	 */
	private List<Announcement> fromPBAnnouncement(List<PB_Announcement> pbAnnouncements)
	{
		List<Announcement> announcements = new ArrayList<Announcement>();
		// A null or empty source yields an empty mutable list.
		if (pbAnnouncements != null && pbAnnouncements.size() > 0)
		{
			for (PB_Announcement p : pbAnnouncements)
			{
				Announcement announcement = new Announcement();
				announcement.setContent(p.getContent());
				announcement.setTitle(p.getTitle());
				announcement.setUrl(p.getUrl());
				announcements.add(announcement);
			}
		}
		return announcements;
	}

	@Override
	public UserStatsEvent decodeUserStatsEvent(byte[] bytes)
	{
		// A null payload yields null, not an event with an empty stats list.
		if (bytes != null)
		{
			PB_Push_UserGameStatsList pb_push_UserGameStatsList = new PB_Push_UserGameStatsList();
			ProtobufIOUtil.mergeFrom(bytes, pb_push_UserGameStatsList, pb_push_UserGameStatsList.cachedSchema());
			List<UserStat> pbUserStats = fromUserGameStatsList(pb_push_UserGameStatsList.getStatsList());
			UserStatsEvent userStatsEvent = new UserStatsEvent();
			userStatsEvent.setUserStats(pbUserStats);
			return userStatsEvent;
		}
		return null;

	}

	/**
	 * Builds one UserStat per game entry. A null or empty source gives an empty list.
	 */
	private List<UserStat> fromUserGameStatsList(List<PB_Push_UserGameStats> userGameStatsList)
	{
		List<UserStat> userStats = new ArrayList<UserStat>();
		if (userGameStatsList != null && userGameStatsList.size() > 0)
		{
			for (PB_Push_UserGameStats userGameStats : userGameStatsList)
			{
				Integer game = userGameStats.getGame();
				Integer level = userGameStats.getLevel();
				Integer lose = userGameStats.getLose();
				Integer win = userGameStats.getWin();
				// The constructor takes game, level, win and lose in that order, so win is passed
				// before lose even though lose is read first.
				UserStat userStat = new UserStat(game, level, win, lose);
				userStats.add(userStat);
			}
		}
		return userStats;
	}

	/**
	 * Maps SMS topup options to TopupSMSValue, pairing each gold amount with its short code. A
	 * null or empty source gives an empty list.
	 */
	private List<TopupSMSValue> fromSmsValueList(List<PB_Push_TopupConfigSMSValue> smsValues)
	{
		List<TopupSMSValue> topupSMSValues = new ArrayList<TopupSMSValue>();
		if (smsValues != null && smsValues.size() > 0)
		{
			for (PB_Push_TopupConfigSMSValue pb_Push_TopupConfigSMSValue : smsValues)
			{
				TopupSMSValue topupSMSValue = new TopupSMSValue();
				Integer gold = pb_Push_TopupConfigSMSValue.getGold();
				String shortCode = pb_Push_TopupConfigSMSValue.getShortCode();
				topupSMSValue.setGold(gold);
				topupSMSValue.setShortCode(shortCode);
				topupSMSValues.add(topupSMSValue);
			}
		}
		return topupSMSValues;
	}

	/**
	 * Maps Google store items to TopupIAPValue. The message's goldAmount is stored through
	 * setCoinAmount, and itemCost is unboxed into an int.
	 */
	private List<TopupIAPValue> fromIAPValueList(List<PB_Push_TopupConfigIAPGoogleItem> iapValues)
	{
		List<TopupIAPValue> topupIAPValues = new ArrayList<TopupIAPValue>();
		if (iapValues != null && iapValues.size() > 0)
		{
			for (PB_Push_TopupConfigIAPGoogleItem pb_Push_TopupConfigIAPValue : iapValues)
			{
				TopupIAPValue topupIAPValue = new TopupIAPValue();
				String item = pb_Push_TopupConfigIAPValue.getItem();
				int itemCost = pb_Push_TopupConfigIAPValue.getItemCost();
				Integer goldAmount = pb_Push_TopupConfigIAPValue.getGoldAmount();
				topupIAPValue.setItem(item);
				topupIAPValue.setItemCost(itemCost);
				topupIAPValue.setCoinAmount(goldAmount);
				topupIAPValues.add(topupIAPValue);
			}
		}
		return topupIAPValues;
	}

	/**
	 * Maps card topup options one to one, copying the gold amount and the card amount. A null or
	 * empty source gives an empty list.
	 */
	private List<TopupCardValue> fromCardValueList(List<PB_Push_TopupConfigCardValue> cardValues)
	{
		List<TopupCardValue> topupCardValues = new ArrayList<TopupCardValue>();
		if (cardValues != null && cardValues.size() > 0)
		{
			for (PB_Push_TopupConfigCardValue pb_Push_TopupConfigCardValue : cardValues)
			{
				TopupCardValue topupCardValue = new TopupCardValue();
				topupCardValue.setGoldAmount(pb_Push_TopupConfigCardValue.getGoldAmount());
				topupCardValue.setCardAmount(pb_Push_TopupConfigCardValue.getCardAmount());
				topupCardValues.add(topupCardValue);
			}
		}
		return topupCardValues;
	}

	@Override
	public GameConfig decodeGameConfig(byte[] bytes)
	{
		GameConfig gameConfig = new GameConfig();
		PB_ConfigGame pb_ConfigGame = new PB_ConfigGame();
		// The whole game configuration comes in one message, with one sub-message per game plus a
		// common section.
		ProtobufIOUtil.mergeFrom(bytes, pb_ConfigGame, pb_ConfigGame.cachedSchema());

		// The start countdown is the one shared value; everything after this is per game.
		gameConfig.setStartGameCountdownSeconds(pb_ConfigGame.getCommonConfig().getStartGameCountdownSeconds());

		TLMNConfig tlmnConfig = new TLMNConfig();
		// The wire turn time feeds the TLMN give-up timer, and finish-to-restart feeds the restart
		// timer.
		tlmnConfig.setGiveUpSeconds(pb_ConfigGame.getTlConfig().getTurnSeconds());
		tlmnConfig.setRestartSeconds(pb_ConfigGame.getTlConfig().getFinishToRestartSeconds());
		// The continue and ready flags are applied only when present, so an absent flag leaves the
		// config object's own default in place.
		if (pb_ConfigGame.getTlConfig().getEnableContinue() != null)
		{
			tlmnConfig.setEnableContinue(pb_ConfigGame.getTlConfig().getEnableContinue());
		}
		if (pb_ConfigGame.getTlConfig().getEnableReady() != null)
		{
			tlmnConfig.setEnableReady(pb_ConfigGame.getTlConfig().getEnableReady());
		}
		gameConfig.setTlmnConfig(tlmnConfig);

		// Phom carries five timers plus the same optional continue and ready flags.
		PhomConfig phomConfig = new PhomConfig();
		phomConfig.setPickOrTakeTurnSeconds(pb_ConfigGame.getPhomConfig().getPickOrTakeTurnSeconds());
		phomConfig.setRestartSeconds(pb_ConfigGame.getPhomConfig().getRestartSeconds());
		phomConfig.setRevealPhomTurnSeconds(pb_ConfigGame.getPhomConfig().getRevealPhomTurnSeconds());
		phomConfig.setSendCardSeconds(pb_ConfigGame.getPhomConfig().getSendCardSeconds());
		phomConfig.setThrowTurnSeconds(pb_ConfigGame.getPhomConfig().getThrowTurnSeconds());
		if (pb_ConfigGame.getPhomConfig().getEnableContinue() != null)
		{
			phomConfig.setEnableContinue(pb_ConfigGame.getPhomConfig().getEnableContinue());
		}
		if (pb_ConfigGame.getPhomConfig().getEnableReady() != null)
		{
			phomConfig.setEnableReady(pb_ConfigGame.getPhomConfig().getEnableReady());
		}
		gameConfig.setPhomConfig(phomConfig);

		// As with TLMN, Sam's turn seconds become its give-up seconds, alongside its announce and
		// restart timers.
		SamConfig samConfig = new SamConfig();
		samConfig.setAnnounceSamSeconds(pb_ConfigGame.getSamConfig().getAnnounceSamSeconds());
		samConfig.setGiveUpSeconds(pb_ConfigGame.getSamConfig().getTurnSeconds());
		samConfig.setRestartSeconds(pb_ConfigGame.getSamConfig().getRestartSeconds());
		if (pb_ConfigGame.getSamConfig().getEnableContinue() != null)
		{
			samConfig.setEnableContinue(pb_ConfigGame.getSamConfig().getEnableContinue());
		}
		if (pb_ConfigGame.getSamConfig().getEnableReady() != null)
		{
			samConfig.setEnableReady(pb_ConfigGame.getSamConfig().getEnableReady());
		}
		gameConfig.setSamConfig(samConfig);

		// Ba cay has four phase timers and only the continue flag; it has no ready flag.
		BacayConfig bacayConfig = new BacayConfig();
		bacayConfig.setBetToDealSeconds(pb_ConfigGame.getBacayConfig().getBetToDealSeconds());
		bacayConfig.setDealToFinishSeconds(pb_ConfigGame.getBacayConfig().getDealToFinishSeconds());
		bacayConfig.setFinishToRestartSeconds(pb_ConfigGame.getBacayConfig().getFinishToRestartSeconds());
		bacayConfig.setSelectChuongSeconds(pb_ConfigGame.getBacayConfig().getSelectChuongSeconds());
		if (pb_ConfigGame.getBacayConfig().getEnableContinue() != null)
		{
			bacayConfig.setEnableContinue(pb_ConfigGame.getBacayConfig().getEnableContinue());
		}
		gameConfig.setBacayConfig(bacayConfig);

		LiengConfig liengConfig = new LiengConfig();
		liengConfig.setFinishToRestartSeconds(pb_ConfigGame.getLiengConfig().getFinishToRestartSeconds());
		// Lieng's wire turnSeconds is stored as turnTimeSeconds.
		liengConfig.setTurnTimeSeconds(pb_ConfigGame.getLiengConfig().getTurnSeconds());
		if (pb_ConfigGame.getLiengConfig().getEnableContinue() != null)
		{
			liengConfig.setEnableContinue(pb_ConfigGame.getLiengConfig().getEnableContinue());
		}
		gameConfig.setLiengConfig(liengConfig);

		TaixiuConfig taixiuConfig = new TaixiuConfig();
		// Tai xiu has two timers and no continue or ready flags.
		taixiuConfig.setStartToFinishSeconds(pb_ConfigGame.getTxConfig().getStartToFinishSeconds());
		taixiuConfig.setFinishToRestartSeconds(pb_ConfigGame.getTxConfig().getFinishToRestartSeconds());
		gameConfig.setTxConfig(taixiuConfig);

		OEConfig oeConfig = new OEConfig();
		// The OE config is filled from the message's xd sub-config.
		oeConfig.setBetSeconds(pb_ConfigGame.getXdConfig().getBetSeconds());
		oeConfig.setFinishToRestartSeconds(pb_ConfigGame.getXdConfig().getFinishToRestartSeconds());
		oeConfig.setMasterTimeSeconds(pb_ConfigGame.getXdConfig().getMasterTimeSeconds());
		oeConfig.setStartToBetSeconds(pb_ConfigGame.getXdConfig().getStartToBetSeconds());
		if (pb_ConfigGame.getXdConfig().getEnableContinue() != null)
		{
			oeConfig.setEnableContinue(pb_ConfigGame.getXdConfig().getEnableContinue());
		}
		gameConfig.setOeConfig(oeConfig);

		MauBinhConfig mauBinhConfig = new MauBinhConfig();
		// Only the Mau Binh section is null-checked. When it is absent, setMauBinhConfig is not
		// called and GameConfig keeps whatever it already holds for it.
		if (pb_ConfigGame.getMbConfig() != null)
		{
			mauBinhConfig.setPlaySeconds(pb_ConfigGame.getMbConfig().getPlaySeconds());
			mauBinhConfig.setFinishToRestartSeconds(pb_ConfigGame.getMbConfig().getFinishToRestartSeconds());
			gameConfig.setMauBinhConfig(mauBinhConfig);
		}
		return gameConfig;
	}

	@Override
	public TopupData decodeTopupEvent(byte[] bytes)
	{
		// A null payload returns null. Otherwise each of the six optional sections is mapped, and
		// the result records which ones were present.
		if (bytes != null)
		{
			PB_Push_TopupConfig pb_Push_TopupConfig = new PB_Push_TopupConfig();
			ProtobufIOUtil.mergeFrom(bytes, pb_Push_TopupConfig, pb_Push_TopupConfig.cachedSchema());
			// Card, SMS, Google and Apple store, buy-coin and SMS-plus sections may each be
			// absent, and each is read into its own local before mapping.
			PB_Push_TopupConfigCard card = pb_Push_TopupConfig.getCard();
			PB_Push_TopupConfigSMS sms = pb_Push_TopupConfig.getSms();
			PB_Push_TopupConfigIAPGoogle iapGoogle = pb_Push_TopupConfig.getIapGoogle();
			PB_Push_TopupConfigIAPApple iapApple = pb_Push_TopupConfig.getIapApple();
			PB_BuyCoin pb_BuyCoin = pb_Push_TopupConfig.getBuyCoin();
			PB_SMSPlus pb_SMSPlus = pb_Push_TopupConfig.getSmsPlus();
			TopupData topupData = new TopupData();

			// The value lists start empty, so a TopupCard, TopupSMS or TopupIAP built below gets a
			// non-null list even if its section's list was missing.
			List<TopupCardValue> topupCardValues = new ArrayList<TopupCardValue>();
			if (card != null)
			{
				List<PB_Push_TopupConfigCardValue> cardValues = card.getValuesList();
				topupCardValues = fromCardValueList(cardValues);
			}

			List<TopupSMSValue> topupSMSValues = new ArrayList<TopupSMSValue>();
			if (sms != null)
			{
				List<PB_Push_TopupConfigSMSValue> smsValues = sms.getValuesList();
				topupSMSValues = fromSmsValueList(smsValues);
			}

			List<TopupIAPValue> topupIAPValues = new ArrayList<TopupIAPValue>();
			if (iapGoogle != null)
			{
				List<PB_Push_TopupConfigIAPGoogleItem> iapValues = iapGoogle.getItemsList();
				topupIAPValues = fromIAPValueList(iapValues);
			}

			// When both store sections are present, the Apple list replaces the Google one. For
			// example, 3 Google items and 2 Apple items give a TopupIAP with the 2 Apple values.
			if (iapApple != null)
			{
				List<PB_Push_TopupConfigIAPAppleItem> iapValues = iapApple.getItemsList();
				topupIAPValues = fromIAPAppleValueList(iapValues);

			}
			TopupCoinGold topupCoinGold = new TopupCoinGold();
			TopupSMSCoin topupSMSCoin = new TopupSMSCoin();
			TopupSMSPlusCoin topupSMSPlusCoin = new TopupSMSPlusCoin();
			// The buy-coin section has three sources: coin bought by SMS, by gold, and by
			// SMS-plus.
			if (pb_BuyCoin != null)
			{
				if (pb_BuyCoin.getFromSMS() != null)
				{
					// The SMS command code is set only when the SMS sub-message exists.
					// fromSMSCoin is still called and returns an empty list for a null source.
					topupSMSCoin.setCommandCode(pb_BuyCoin.getFromSMS().getCommand());
				}
				topupSMSCoin.setValues(fromSMSCoin(pb_BuyCoin.getFromSMS()));
				topupCoinGold.setValues(fromCoinGold(pb_BuyCoin.getFromGoldsList()));
				// The SMS-plus source inside buy-coin fills topupSMSPlusCoin. Without it, that
				// object has no short code and no telco list.
				if(pb_BuyCoin.getFromSMSPlus()!=null){
					List<TopupSmsPlusTelco> telcos = fromSMSPlusTelco(pb_BuyCoin.getFromSMSPlus().getTelcosList());
					topupSMSPlusCoin.setShortCode(pb_BuyCoin.getFromSMSPlus().getShortcode());
					topupSMSPlusCoin.setTopupSmsPlusTelco(telcos);
				}
			}
			// The stand-alone SMS-plus section is separate from the buy-coin SMS-plus source above
			// and fills its own TopupSMSPlus.
			List<TopupSmsPlusTelco> topupSmsPlusTelco = new ArrayList<TopupSmsPlusTelco>();
			TopupSMSPlus smsPlus = new TopupSMSPlus();
			if (pb_SMSPlus != null)
			{
				smsPlus.setShortCode(pb_SMSPlus.getShortcode());
				topupSmsPlusTelco = fromSMSPlusTelco(pb_SMSPlus.getTelcosList());
			}

			TopupCard topupCard = new TopupCard();
			TopupSMS topupSMS = new TopupSMS();
			TopupIAP topupIAP = new TopupIAP();
			TopupCoin topupCoin = new TopupCoin();
			// These wrapper objects are always assembled. Which of them reach topupData is decided
			// by the presence checks below.
			smsPlus.setTopupSmsPlusTelco(topupSmsPlusTelco);
			topupCoin.setTopupCoinGold(topupCoinGold);
			topupCoin.setTopupSMSCoin(topupSMSCoin);
			topupCoin.setTopupSMSPlusCoin(topupSMSPlusCoin);
			topupCard.setValues(topupCardValues);
			topupSMS.setValues(topupSMSValues);
			topupIAP.setValues(topupIAPValues);

			// For SMS, card and store purchases, an absent section is set to null explicitly, and
			// the SMS command code is copied only when the SMS section exists.
			if (sms != null)
			{
				topupSMS.setCommandCode(sms.getCommand());
				topupData.setSms(topupSMS);
			}
			else
			{
				topupData.setSms(null);
			}

			if (card != null)
			{
				topupData.setCard(topupCard);
			}
			else
			{
				topupData.setCard(null);
			}

			// The store entry is attached if either store section arrived. Its values then come
			// from whichever list was mapped last.
			if (iapGoogle != null || iapApple != null)
			{
				topupData.setIap(topupIAP);
			}
			else
			{
				topupData.setIap(null);
			}
			// SMS-plus and buy-coin are not set when their sections are absent, so they keep
			// TopupData's own default rather than an explicit null.
			if (pb_SMSPlus != null)
			{
				topupData.setSmsPlus(smsPlus);
			}
			if (pb_BuyCoin != null)
			{
				topupData.setTopupCoin(topupCoin);
			}
			return topupData;
		}
		return null;
	}

	/**
	 * Maps each telco group with its own list of SMS-plus values. For example, 2 groups with 3 and
	 * 1 values give 2 TopupSmsPlusTelco entries holding 3 and 1 values. A null group list gives an
	 * empty list.
	 */
	private List<TopupSmsPlusTelco> fromSMSPlusTelco(List<PB_SMSPlusTelco> telcosList) {
		ArrayList<TopupSmsPlusTelco> topupSmsPlusTelcos = new ArrayList<TopupSmsPlusTelco>();
		if (telcosList != null) {
			for (PB_SMSPlusTelco item : telcosList) {
				TopupSmsPlusTelco topupSmsPlusTelco = new TopupSmsPlusTelco();
				List<PB_SMSPlusValue> values = item.getValuesList();
				ArrayList<TopupSMSPlusValue> spValues = new ArrayList<TopupSMSPlusValue>();
				for (PB_SMSPlusValue p : values) {
					TopupSMSPlusValue topupSMSPlusValue = new TopupSMSPlusValue();
					topupSMSPlusValue.setCommand(p.getCommand());
					// The wire smsValue is stored as value, and gameValue is stored as xu.
					topupSMSPlusValue.setValue(p.getSmsValue());
					topupSMSPlusValue.setXu(p.getGameValue());
					spValues.add(topupSMSPlusValue);
				}
				// Each group's telco list from the message is handed to setTelcos as it stands.
				topupSmsPlusTelco.setTelcos(item.getTelcosList());
				topupSmsPlusTelco.setValues(spValues);
				topupSmsPlusTelcos.add(topupSmsPlusTelco);
			}
		}
		return topupSmsPlusTelcos;
	}

	/**
	 * Builds the coin-by-SMS values, pairing each coin amount with its short code. A null source
	 * gives an empty list.
	 */
	private List<TopupSMSCoinValue> fromSMSCoin(PB_BuyCoinFromSMS fromSMS) {
		List<TopupSMSCoinValue> topupSMSCoinValues = new ArrayList<TopupSMSCoinValue>();
		if (fromSMS != null) {
			List<PB_BuyCoinFromSMSValue> values = fromSMS.getValuesList();
			for (PB_BuyCoinFromSMSValue pbv : values) {
				TopupSMSCoinValue topupSMSCoinValue = new TopupSMSCoinValue();
				topupSMSCoinValue.setCoin(pbv.getCoin());
				topupSMSCoinValue.setShortCode(pbv.getShortCode());
				topupSMSCoinValues.add(topupSMSCoinValue);
			}
		}
		return topupSMSCoinValues;
	}

	/**
	 * Builds the coin-for-gold price list, pairing each coin amount with its gold cost. A null
	 * source gives an empty list.
	 */
	private List<TopupCoinGoldValue> fromCoinGold(List<PB_BuyCoinFromGold> fromGolds) {
		List<TopupCoinGoldValue> topupCoinGoldValues = new ArrayList<TopupCoinGoldValue>();
		if (fromGolds != null) {
			for (PB_BuyCoinFromGold pb_BuyCoinFromGold : fromGolds) {
				TopupCoinGoldValue coinGoldValue = new TopupCoinGoldValue();
				coinGoldValue.setCoin(pb_BuyCoinFromGold.getCoin());
				coinGoldValue.setGoldCost(pb_BuyCoinFromGold.getGoldCost());
				topupCoinGoldValues.add(coinGoldValue);
			}
		}
		return topupCoinGoldValues;
	}

	/**
	 * Same mapping as fromIAPValueList but for Apple store items. goldAmount again lands in
	 * coinAmount, so both stores fill TopupIAPValue the same way.
	 */
	private List<TopupIAPValue> fromIAPAppleValueList(List<PB_Push_TopupConfigIAPAppleItem> iapValues)
	{
		List<TopupIAPValue> topupIAPValues = new ArrayList<TopupIAPValue>();
		if (iapValues != null && iapValues.size() > 0)
		{
			for (PB_Push_TopupConfigIAPAppleItem pb_Push_TopupConfigIAPValue : iapValues)
			{
				TopupIAPValue topupIAPValue = new TopupIAPValue();
				String item = pb_Push_TopupConfigIAPValue.getItem();
				int itemCost = pb_Push_TopupConfigIAPValue.getItemCost();
				Integer goldAmount = pb_Push_TopupConfigIAPValue.getGoldAmount();
				topupIAPValue.setItem(item);
				topupIAPValue.setItemCost(itemCost);
				topupIAPValue.setCoinAmount(goldAmount);
				topupIAPValues.add(topupIAPValue);
			}
		}
		return topupIAPValues;
	}

	@Override
	public CashOutEvent decodeCashOutEvent(byte[] bytes)
	{
		// The event is created before the null check, so a null payload returns an event with no
		// cash-out set rather than null.
		CashOutEvent cashOutEvent = new CashOutEvent();
		PB_LR_History pb_LR_History = new PB_LR_History();
		if (bytes != null)
		{
			ProtobufIOUtil.mergeFrom(bytes, pb_LR_History, pb_LR_History.cachedSchema());
			CashOutHistory cashOut = fromPB(pb_LR_History);
			cashOutEvent.setCashOut(cashOut);
		}
		return cashOutEvent;
	}

	/**
	 * Copies the same eight fields as the loop in fromPBCashOut. A field added to one mapping must
	 * be added to the other to keep single and list decoding aligned.
	 */
	private CashOutHistory fromPB(PB_LR_History pb_LR_History)
	{
		CashOutHistory cashOut = new CashOutHistory();
		cashOut.setCode(pb_LR_History.getCode());
		cashOut.setName(pb_LR_History.getName());
		cashOut.setCardCode(pb_LR_History.getCardCode());
		cashOut.setCardSerial(pb_LR_History.getCardSerial());
		cashOut.setCardType(pb_LR_History.getCardType());
		cashOut.setCardValue(pb_LR_History.getCardValue());
		cashOut.setTimestamp(pb_LR_History.getTimestamp());
		cashOut.setStatus(pb_LR_History.getStatus());
		return cashOut;
	}

	@Override
	public TopupCashOut decodeCashOutConfigEvent(byte[] bytes)
	{

		// A null payload returns an empty TopupCashOut with no values set.
		TopupCashOut topupCashOut = new TopupCashOut();
		PB_LR_Config config = new PB_LR_Config();
		if (bytes != null)
		{
			ProtobufIOUtil.mergeFrom(bytes, config, config.cachedSchema());
			List<PB_LR_CardItem> cardItems = config.getCardsList();
			List<TopupCardValue> topupCardValues = new ArrayList<TopupCardValue>();

			// Cash-out card items reuse TopupCardValue, so the topup and cash-out screens can
			// share one value type.
			topupCardValues = cardItems != null ? getCashoutFromCardValueList(cardItems) : topupCardValues;
			topupCashOut.setValues(topupCardValues);
		}

		return topupCashOut;

	}

	@Override
	public CashOutHistoryEvent decodeCashoutHistoriesEvent(byte[] bytes)
	{
		// As with single cash-outs, a null payload returns an event with no list set.
		CashOutHistoryEvent historyEvent = new CashOutHistoryEvent();
		PB_LR_Histories histories = new PB_LR_Histories();
		if (bytes != null)
		{
			ProtobufIOUtil.mergeFrom(bytes, histories, histories.cachedSchema());
			List<PB_LR_History> pb_LR_Histories = histories.getHistoriesList();
			List<CashOutHistory> cashOuts = fromPBCashOut(pb_LR_Histories);
			// Sorting relies on CashOutHistory's natural ordering, so the displayed order is
			// defined by that class, not by the server's order.
			Collections.sort(cashOuts);
			historyEvent.setCashOuts(cashOuts);
		}
		return historyEvent;
	}

	private List<CashOutHistory> fromPBCashOut(List<PB_LR_History> pb_LR_Histories)
	{
		// The empty case returns Collections.emptyList(), which is immutable, so callers must not
		// add to the result.
		if (pb_LR_Histories == null || pb_LR_Histories.size() == 0)
		{
			return Collections.emptyList();
		}
		List<CashOutHistory> cashOuts = new ArrayList<CashOutHistory>();

		for (PB_LR_History history : pb_LR_Histories)
		{
			CashOutHistory cashOut = new CashOutHistory();
			cashOut.setCode(history.getCode());
			cashOut.setName(history.getName());
			cashOut.setCardCode(history.getCardCode());
			cashOut.setCardSerial(history.getCardSerial());
			cashOut.setCardType(history.getCardType());
			cashOut.setCardValue(history.getCardValue());
			cashOut.setTimestamp(history.getTimestamp());
			cashOut.setStatus(history.getStatus());
			cashOuts.add(cashOut);
		}
		return cashOuts;
	}

	private List<TopupCardValue> getCashoutFromCardValueList(List<PB_LR_CardItem> cardItems)
	{
		List<TopupCardValue> topupCardValues = new ArrayList<TopupCardValue>();

		if (cardItems != null && cardItems.size() > 0)
		{
			for (PB_LR_CardItem pb_LR_CardItem : cardItems)
			{
				TopupCardValue topupCardValue = new TopupCardValue();
				// The item's goldCost becomes goldAmount, and its cardValue becomes cardAmount.
				topupCardValue.setGoldAmount(pb_LR_CardItem.getGoldCost());
				topupCardValue.setCardAmount(pb_LR_CardItem.getCardValue());
				topupCardValues.add(topupCardValue);
			}
		}
		return topupCardValues;
	}

	@Override
	public GameErrorEvent decodeErrorEvent(byte[] bytes)
	{
		PB_Error pbError = new PB_Error();
		// A null payload returns null, unlike the cash-out decoders, which return an empty event.
		if (bytes != null)
		{
			ProtobufIOUtil.mergeFrom(bytes, pbError, pbError.cachedSchema());
			GameErrorEvent gameErrorEvent = new GameErrorEvent();
			gameErrorEvent.setMessage(pbError.getErrorMessage());
			// The event carries both the server's error message and its error code.
			gameErrorEvent.setErrorCode(pbError.getErrorCode());
			return gameErrorEvent;
		}
		return null;

	}

	/**
	 * Builds one Receipt per wire receipt in server order. The source list is iterated directly
	 * without a null check.
	 */
	private List<Receipt> fromReceiptList(List<PBReceipt> pbReceipts)
	{
		List<Receipt> receipts = new ArrayList<Receipt>();
		for (PBReceipt pbReceipt : pbReceipts)
		{
			Integer userId = pbReceipt.getUserId();
			Long gold = pbReceipt.getGold();
			Long goldAmount = pbReceipt.getGoldAmount();
			Long coin = pbReceipt.getCoin();
			Long coinAmount = pbReceipt.getCoinAmount();
			int sequence = pbReceipt.getSequence();
			// The arguments are passed as gold, coin, coinAmount, goldAmount, matching the
			// positional parameters of Receipt. The description is always blank.
			Receipt receipt = new Receipt(userId, gold, coin, coinAmount, goldAmount, sequence, "");
			receipts.add(receipt);
		}

		return receipts;

	}

	@Override
	public MoneyEvent decodeMoneyEvent(byte[] bytes)
	{
		PBReceiptList pbReceiptList = new PBReceiptList();
		ProtobufIOUtil.mergeFrom(bytes, pbReceiptList, pbReceiptList.cachedSchema());
		// Each receipt carries the balances and amounts the server reports for one change of coin
		// and gold.
		List<Receipt> receipts = fromReceiptList(pbReceiptList.getReceiptsList());
		MoneyEvent moneyEvent = new MoneyEvent();
		moneyEvent.setReceipts(receipts);
		return moneyEvent;
	}

	@Override
	public byte[] encodeCashOutCardData(CashOutCardData cashOutCardData)
	{
		// A cash-out request carries only the card type and card value.
		M_GetCard m_GetCard = new M_GetCard();
		m_GetCard.setCardType(cashOutCardData.getCardType());
		m_GetCard.setCardValue(cashOutCardData.getCardValue());
		return ProtobufIOUtil.toByteArray(m_GetCard, m_GetCard.cachedSchema(), LinkedBuffer.allocate(256));
	}

	@Override
	public byte[] encodeChangePassData(ChangePassData changePassData)
	{
		// The old and new passwords are copied as given into the wire message.
		M_ChangePass m_changePass = new M_ChangePass();
		m_changePass.setOldPass(changePassData.getOldPass());
		m_changePass.setNewPass(changePassData.getNewPass());
		return ProtobufIOUtil.toByteArray(m_changePass, m_changePass.cachedSchema(), LinkedBuffer.allocate(256));
	}

	@Override
	public TopupHistoryEvent decodeTopupHistoriesEvent(byte[] bytes)
	{
		// A null payload gives an event with no topup list. Otherwise the decoded list is sorted
		// by TopupHistory's natural ordering before being set.
		TopupHistoryEvent historyEvent = new TopupHistoryEvent();
		if (bytes != null)
		{
			PB_TopupHistory histories = new PB_TopupHistory();
			ProtobufIOUtil.mergeFrom(bytes, histories, histories.cachedSchema());
			List<PB_Topup> pb_Topups = histories.getTopupHistoriesList();
			List<TopupHistory> topups = fromPBTopup(pb_Topups);
			Collections.sort(topups);
			historyEvent.setTopups(topups);
		}
		return historyEvent;
	}

	@Override
	public TopupHistoryEvent decodeTopupHistoryEvent(byte[] bytes)
	{
		TopupHistoryEvent historyEvent = new TopupHistoryEvent();

		if (bytes != null)
		{
			PB_Topup pbTopup = new PB_Topup();
			ProtobufIOUtil.mergeFrom(bytes, pbTopup, pbTopup.cachedSchema());
			// Arrays.asList wraps the single message as a fixed-size one-element list, so the same
			// helper and sort used for full histories apply here.
			List<PB_Topup> pb_Topups = Arrays.asList(pbTopup);
			List<TopupHistory> topups = fromPBTopup(pb_Topups);
			Collections.sort(topups);
			historyEvent.setTopups(topups);
		}
		return historyEvent;
	}

	private List<TopupHistory> fromPBTopup(List<PB_Topup> pbTopups)
	{
		// Empty or null input returns the immutable Collections.emptyList(); sorting it afterwards
		// leaves it empty.
		if (pbTopups == null || pbTopups.size() == 0)
		{
			return Collections.emptyList();
		}
		List<TopupHistory> topups = new ArrayList<TopupHistory>();
		for (PB_Topup pb_Topup : pbTopups)
		{
			TopupHistory topupHistory = new TopupHistory();
			topupHistory.setType(pb_Topup.getType());
			topupHistory.setDate(pb_Topup.getDate());
			topupHistory.setAmount(pb_Topup.getAmount());
			topupHistory.setBalance(pb_Topup.getBalance());
			// The wire message carries no description, so each entry gets a blank one.
			topupHistory.setDesc("");
			topups.add(topupHistory);
		}
		return topups;
	}

	/** Reads the first four bytes as a big-endian int. */
	public static int byteArrayToInt(byte[] array)
	{
		{
			// Masking with 0xFF stops sign extension of negative bytes. For example, {0x00, 0x00,
			// 0x01, 0x02} gives 258 and {0xFF, 0xFF, 0xFF, 0xFF} gives -1. An array shorter than
			// four bytes throws ArrayIndexOutOfBoundsException.
			return array[3] & 0xFF | (array[2] & 0xFF) << 8 | (array[1] & 0xFF) << 16 | (array[0] & 0xFF) << 24;
		}
	}

	/**
	 * Maps chat sets per game, passing each message list straight to setMessagesList. The source
	 * list is iterated without a null check.
	 */
	private List<ChatMessage> fromChatMessageList(List<PB_ChatMessage> pbChatMessageList)
	{
		List<ChatMessage> chatMessageList = new ArrayList<ChatMessage>();
		for (PB_ChatMessage pbChatMessage : pbChatMessageList)
		{
			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setGame(pbChatMessage.getGame());
			chatMessage.setMessagesList(pbChatMessage.getMessagesList());
			chatMessageList.add(chatMessage);
		}
		return chatMessageList;

	}

	/**
	 * Tests the command against each known server code in turn and returns on the first match. The
	 * payload is read differently per command: protobuf, a raw string, a four-byte int, or
	 * ignored. Any command not listed gives null, so callers must handle a null event.
	 */
	@Override
	public Event decodeCommonGameEvent(short command, byte[] data)
	{
		if (ServerToClient.NEW_OWNER.getShortValue() == command)
		{
			PB_NewRoomOwner newRoomOwner = new PB_NewRoomOwner();
			ProtobufIOUtil.mergeFrom(data, newRoomOwner, newRoomOwner.cachedSchema());
			// Only the new owner's seat position is carried on the event.
			return new NewRoomOwnerEvent(newRoomOwner.getOwnerPosition());
		}
		if (ServerToClient.PUSH_CHAT_MESSAGES.getShortValue() == command)
		{
			PB_ChatMessages protobufChatMessages = new PB_ChatMessages();
			ProtobufIOUtil.mergeFrom(data, protobufChatMessages, protobufChatMessages.cachedSchema());
			List<PB_ChatMessage> pbChatMessages = protobufChatMessages.getChatMessagesList();
			// The chat list is stored only when non-empty, yet a CommonServerEvent is returned
			// either way, so listeners learn of the push but must read the DataStore for its
			// content.
			if (pbChatMessages != null && pbChatMessages.size() > 0)
			{
				List<ChatMessage> chatMessageList = fromChatMessageList(pbChatMessages);
				ChatMessages chatMessages = new ChatMessages();
				chatMessages.setChatMessagesList(chatMessageList);
				// Read-modify-write on the shared TopupData: a new one is created if none is
				// stored yet, then putData stores it back with its chat messages replaced.
				TopupData topupData = GameUtils.getConfiguration().get(DataStore.class)
						.getData(TopupData.class);
				if (topupData == null)
				{
					topupData = new TopupData();
				}
				topupData.setChatMessages(chatMessages);
				GameUtils.getConfiguration().get(DataStore.class).putData(TopupData.class,
						topupData);
			}
			return new CommonServerEvent("chat messages");
		}

		if (ServerToClient.PUBLIC_MESSAGE.getShortValue() == command)
		{
			PBPublicMessage pbPublicMessage = new PBPublicMessage();
			ProtobufIOUtil.mergeFrom(data, pbPublicMessage, pbPublicMessage.cachedSchema());
			// A public table message is the sender's seat position plus the text.
			int position = pbPublicMessage.getPosition();
			String message = pbPublicMessage.getMessage();
			return new NewPublicMessageEvent(position, message);
		}

		if (ServerToClient.PUSH_DAILY_GIFT.getShortValue() == command)
		{
			PB_DailyGift dailyGift = new PB_DailyGift();
			ProtobufIOUtil.mergeFrom(data, dailyGift, dailyGift.cachedSchema());
			DailyGift pbDailyGift = fromPBDailyGift(dailyGift);
			DailyGiftEvent dailyGiftEvent = new DailyGiftEvent();
			dailyGiftEvent.setDailyGift(pbDailyGift);
			// Besides returning the event, the gift is saved as a TopupGift on the stored
			// TopupData, replacing any earlier gift. This uses the same create-if-missing and
			// put-back steps as the chat branch.
			TopupData topupData = GameUtils.getConfiguration().get(DataStore.class)
					.getData(TopupData.class);
			if (topupData == null)
			{
				topupData = new TopupData();
			}
			TopupGift topupGift = new TopupGift();
			topupGift.setDailyGift(pbDailyGift);
			topupData.setTopupGift(topupGift);
			GameUtils.getConfiguration().get(DataStore.class).putData(TopupData.class,
					topupData);
			return dailyGiftEvent;
		}

		if (ServerToClient.ROOM_LEAVE_OK.getShortValue() == command)
		{
			// The payload is not read. A fixed message is delivered through GameErrorEvent, so it
			// reaches the user like a server error.
			GameErrorEvent gameErrorEvent = new GameErrorEvent();
			gameErrorEvent
					.setMessage("Đăng kí thoát bàn thành công.\nVui lòng đợi hết ván chơi.");
			return gameErrorEvent;

		}

		if (ServerToClient.ROOM_LEAVE_CANCEL.getShortValue() == command)
		{
			// The leave-cancel acknowledgement likewise ignores the payload and returns fixed
			// text.
			GameErrorEvent gameErrorEvent = new GameErrorEvent();
			gameErrorEvent.setMessage("Huỷ thoát bàn thành công.");
			return gameErrorEvent;
		}

		if (ServerToClient.Z_IAP_GOOGLE.getShortValue() == command)
		{

			// The Google billing reply is turned into an event carrying the purchase token and
			// product id.
			M_IAP_GoogleResponse iapResponse = new M_IAP_GoogleResponse();

			ProtobufIOUtil.mergeFrom(data, iapResponse, iapResponse.cachedSchema());
			GoogleBillingEvent billingEvent = new GoogleBillingEvent();

			billingEvent.setToken(iapResponse.getToken());
			billingEvent.setProductid(iapResponse.getProductId());

			return billingEvent;
		}

		if (ServerToClient.MESSAGES.getShortValue() == command)
		{
			PB_Messages messages = new PB_Messages();
			ProtobufIOUtil.mergeFrom(data, messages, messages.cachedSchema());
			List<UserMessage> userMessages = new ArrayList<UserMessage>();
			// Builds the inbox list in server order, copying id, content, date, seen flag, sender
			// details, system flag and title.
			for (PB_Message m : messages.getMessagesList())
			{
				UserMessage userMessage = new UserMessage();
				userMessage.setId(m.getId());
				userMessage.setContent(m.getContent());
				userMessage.setCreateDate(m.getCreateDate());
				userMessage.setSeen(m.getSeen());
				String avatar = m.getSenderAvatar();
				// A positive Facebook id replaces the server avatar with that user's Facebook
				// Graph profile picture at 128 by 128. A null or zero id keeps the server avatar.
				if ((m.getSenderFbId() != null) && (m.getSenderFbId() > 0))
				{
					avatar = "https://graph.facebook.com/" + m.getSenderFbId()
							+ "/picture?type=square&width=128&height=128";
				}

				userMessage.setSenderAvatar(avatar);
				userMessage.setSenderFbId(m.getSenderFbId());
				userMessage.setSenderFullname(m.getSenderFullname());
				userMessage.setSenderName(m.getSenderName());
				userMessage.setSystem(m.getSystem());
				userMessage.setTitle(m.getTitle());
				userMessages.add(userMessage);
			}

			return new UserMessageEvent(userMessages);
		}

		if (ServerToClient.MESSAGE_SEND.getShortValue() == command)
		{
			// The payload is decoded as text with the platform default charset.
			return new UserMessageSentEvent(new String(data));
		}

		if (ServerToClient.MESSAGE_SEEN.getShortValue() == command)
		{
			// The payload is a four-byte big-endian message id; for example, bytes 0, 0, 0, 7 mark
			// message 7 as seen.
			int id = byteArrayToInt(data);
			return new UserMessageSeenEvent(id);
		}
		if (ServerToClient.MESSAGE_DELETE.getShortValue() == command)
		{
			// Uses the same four-byte id layout as the seen branch.
			int id = byteArrayToInt(data);
			return new UserMessageDeleteEvent(id);
		}
		if (ServerToClient.PROFILE_CHANGE_PASSWORD.getShortValue() == command)
		{
			// The payload is not read; only the event type signals the result.
			return new ChangePassServerEvent();
		}
		if (ServerToClient.MESSAGE_NEW.getShortValue() == command)
		{
			// Mapped exactly like the MESSAGES branch, including the avatar rule, but wrapped in
			// NewUserMessageEvent so listeners can tell new messages from a full inbox load.
			PB_Messages messages = new PB_Messages();
			ProtobufIOUtil.mergeFrom(data, messages, messages.cachedSchema());
			List<UserMessage> userMessages = new ArrayList<UserMessage>();
			for (PB_Message m : messages.getMessagesList())
			{
				UserMessage userMessage = new UserMessage();
				userMessage.setId(m.getId());
				userMessage.setContent(m.getContent());
				userMessage.setCreateDate(m.getCreateDate());
				userMessage.setSeen(m.getSeen());
				String avatar = m.getSenderAvatar();
				if ((m.getSenderFbId() != null) && (m.getSenderFbId() > 0))
				{
					avatar = "https://graph.facebook.com/" + m.getSenderFbId()
							+ "/picture?type=square&width=128&height=128";
				}

				userMessage.setSenderAvatar(avatar);
				userMessage.setSenderFbId(m.getSenderFbId());
				userMessage.setSenderFullname(m.getSenderFullname());
				userMessage.setSenderName(m.getSenderName());
				userMessage.setSystem(m.getSystem());
				userMessage.setTitle(m.getTitle());
				userMessages.add(userMessage);
			}

			return new NewUserMessageEvent(userMessages);
		}

		/** Server response for user_ready */
		if (ServerToClient.USER_READY.getShortValue() == command)
		{
			// Only the seat position is taken, and only when present; otherwise the user keeps
			// CardGameUser's default position.
			PBUserReady pbGameUserReady = new PBUserReady();
			ProtobufIOUtil.mergeFrom(data, pbGameUserReady, pbGameUserReady.cachedSchema());
			CardGameUser gameUser = new CardGameUser();
			if (pbGameUserReady.getPosition() != null)
			{
				gameUser.setPosition(pbGameUserReady.getPosition());
			}
			GameUserReadyEvent gameUserReadyEvent = new GameUserReadyEvent(gameUser);
			return gameUserReadyEvent;
		}

		/** When a game is about to start */
		if (ServerToClient.START_COUNTDOWN.getShortValue() == command)
		{
			// Countdown start and cancel carry no payload fields; the event type alone is the
			// signal.
			GameStartEvent gameStartEvent = new GameStartEvent();
			return gameStartEvent;
		}

		/** Cancel game start */
		if (ServerToClient.CANCEL_START.getShortValue() == command)
		{
			GameCancelStartEvent gameCancelStartEvent = new GameCancelStartEvent();
			return gameCancelStartEvent;
		}

		/** Server reponse for continue on a game */
		if (ServerToClient.USER_CONTINUE.getShortValue() == command)
		{
			// The payload is the raw username in the platform default charset, not a protobuf
			// message.
			String username = new String(data);
			CardGameUser gameUser = new CardGameUser();
			gameUser.setPlayerName(username);
			GameUserContinueEvent gameUserContinueEvent = new GameUserContinueEvent(gameUser);
			return gameUserContinueEvent;
		}

		/** Server response user unready */
		if (ServerToClient.USER_UNREADY.getShortValue() == command)
		{
			// Mirrors the ready branch, setting the position only when present.
			PBUserUnReady pbGameUserUnReady = new PBUserUnReady();
			ProtobufIOUtil.mergeFrom(data, pbGameUserUnReady, pbGameUserUnReady.cachedSchema());
			CardGameUser gameUser = new CardGameUser();
			if (pbGameUserUnReady.getPosition() != null)
			{
				gameUser.setPosition(pbGameUserUnReady.getPosition());
			}
			GameUserCancelReadyEvent gameUserCancelReadyEvent = new GameUserCancelReadyEvent(gameUser);
			return gameUserCancelReadyEvent;
		}

		/** Server send when a player exit the game */
		if (ServerToClient.PLAYER_EXIT.getShortValue() == command)
		{
			PBPlayerExit pbGameUserExit = new PBPlayerExit();
			ProtobufIOUtil.mergeFrom(data, pbGameUserExit, pbGameUserExit.cachedSchema());
			// Only the leaving player's seat position is kept on the user.
			CardGameUser userExit = parseGameUserExit(pbGameUserExit);
			GameUserExitEvent gameUserExitEvent = new GameUserExitEvent(userExit);
			return gameUserExitEvent;
		}

		/** A new player join room */
		if (ServerToClient.NEW_PLAYER_WHEN_WAITING.getShortValue() == command)
		{
			PBNewPlayer newPlayer = new PBNewPlayer();
			ProtobufIOUtil.mergeFrom(data, newPlayer, newPlayer.cachedSchema());
			// Builds a full CardGameUser for the new player from the position sub-message.
			CardGameUser userEnter = parseGameUser(newPlayer);
			GameUserEnterEvent gameUserEnterEvent = new GameUserEnterEvent(userEnter);
			return gameUserEnterEvent;
		}

		// Unknown commands fall through to null.
		return null;
	}

	private DailyGift fromPBDailyGift(PB_DailyGift pbGift)
	{
		// Copies day number, message, reward list and show flag unchanged.
		DailyGift dailyGift = new DailyGift();
		dailyGift.setDayNumber(pbGift.getDayNumber());
		dailyGift.setMessage(pbGift.getMessage());
		dailyGift.setRewards(pbGift.getRewardsList());
		dailyGift.setShow(pbGift.getShow());
		return dailyGift;
	}

	private CardGameUser parseGameUserExit(PBPlayerExit playerExit)
	{
		// A null message gives a null user; otherwise the position is unboxed into an int.
		if (playerExit != null)
		{
			int position = playerExit.getPosition();
			CardGameUser gameUserExit = new CardGameUser();
			gameUserExit.setPosition(position);
			return gameUserExit;
		}
		return null;
	}

	@Override
	public GoldLeaderBoardEvent decodeLeaderBoardGoldEvent(byte[] bytes)
	{
		// Gold and coin rankings are decoded by the same helper and merged into one list. For
		// example, 3 gold and 2 coin entries give 5 users, sorted together by GoldBoardUser's
		// natural ordering.
		if (bytes != null)
		{
			PB_LeaderBoardGoldCoin leaderBoardGoldCoin = new PB_LeaderBoardGoldCoin();
			ProtobufIOUtil.mergeFrom(bytes, leaderBoardGoldCoin, leaderBoardGoldCoin.cachedSchema());
			List<PB_LeaderBoardGoldCoinItem> goldItems = leaderBoardGoldCoin.getGoldsList();
			List<PB_LeaderBoardGoldCoinItem> coinItems = leaderBoardGoldCoin.getCoinsList();
			List<GoldBoardUser> goldBoardUsers = fromLeaderBoardGold(goldItems);
			List<GoldBoardUser> coinBoardUsers = fromLeaderBoardGold(coinItems);
			goldBoardUsers.addAll(coinBoardUsers);
			Collections.sort(goldBoardUsers);
			return new GoldLeaderBoardEvent(goldBoardUsers);
		}
		// A null payload returns an event built with the no-argument constructor.
		return new GoldLeaderBoardEvent();
	}

	@Override
	public GameLeaderBoardEvent decodeLeaderBoardGameEvent(byte[] bytes)
	{
		if (bytes != null)
		{
			PB_LeaderBoardGames pbLeaderBoardGames = new PB_LeaderBoardGames();
			ProtobufIOUtil.mergeFrom(bytes, pbLeaderBoardGames, pbLeaderBoardGames.cachedSchema());
			List<PB_LeaderBoardGame> leaderBoardGames = pbLeaderBoardGames.getGamesList();
			// A missing games list gives the same empty event as a null payload.
			if (leaderBoardGames != null)
			{
				List<GameBoardUsers> gameBoardUsers = fromLeaderBoardGame(leaderBoardGames);
				return new GameLeaderBoardEvent(gameBoardUsers);
			}
		}
		return new GameLeaderBoardEvent();
	}

	/**
	 * Builds one GameBoardUsers per game, with that game's display name from GameType and its
	 * players sorted. Games whose item list is null or empty still appear, with an empty list.
	 */
	private List<GameBoardUsers> fromLeaderBoardGame(List<PB_LeaderBoardGame> leaderBoardGames)
	{
		List<GameBoardUsers> boardUserses = new ArrayList<GameBoardUsers>();
		if (leaderBoardGames != null && leaderBoardGames.size() > 0)
		{
			for (PB_LeaderBoardGame leaderBoardGame : leaderBoardGames)
			{
				List<GoldBoardUser> goldBoardUsers = new ArrayList<GoldBoardUser>();
				Integer game = leaderBoardGame.getGame();
				List<PB_LeaderBoardGameItem> boardGameItems = leaderBoardGame.getItemsList();
				if (boardGameItems != null && boardGameItems.size() > 0)
				{
					for (PB_LeaderBoardGameItem item : boardGameItems)
					{
						String avatar = item.getAvatar();
						// Uses the same avatar rule as the messages: a positive Facebook id
						// selects the Facebook profile picture.
						if ((item.getFbId() != null) && (item.getFbId() > 0))
						{
							avatar = "https://graph.facebook.com/" + item.getFbId()
									+ "/picture?type=square&width=128&height=128";
						}
						Integer levelItem = item.getLevel();
						Integer loseItem = item.getLose();
						Integer rankItem = item.getRank();
						String usernameItem = item.getUsername();
						Integer winItem = item.getWin();
						// Per-game rankings carry no money amount, so null is passed in the money
						// slot, followed by level, win and lose.
						GoldBoardUser boardUser = new GoldBoardUser(rankItem, usernameItem, avatar, null, levelItem,
								winItem, loseItem);
						// The full name is set only when present, so an absent one keeps
						// GoldBoardUser's default.
						if (item.getFullname() != null)
						{
							boardUser.setFullName(item.getFullname());
						}
						goldBoardUsers.add(boardUser);
					}
				}
				// The game's int is resolved through GameType, and its players are sorted before
				// being grouped under the game name.
				String gameName = GameType.fromIntValue(game).getGameName();
				Collections.sort(goldBoardUsers);
				GameBoardUsers boardUsers = new GameBoardUsers(gameName, goldBoardUsers);
				boardUserses.add(boardUsers);
			}

		}
		return boardUserses;
	}

	/**
	 * Builds a CardGameUser from the new player's position message. A null message gives null.
	 */
	private CardGameUser parseGameUser(PBNewPlayer newPlayer)
	{
		if (newPlayer != null)
		{
			PBPlayerPosition playerPosition = newPlayer.getPosition();
			String playerName = playerPosition.getUsername();
			int position = playerPosition.getPosition();
			Long gold = playerPosition.getGold();
			// Gold wins over coin: gold 500 and coin 900 give money 500, and a null gold with coin
			// 900 gives 900.
			Long money = gold == null ? playerPosition.getCoin() : gold;
			// Unlike the other avatar mappings, any non-null Facebook id here, zero included,
			// selects the Facebook profile picture.
			String avatar = playerPosition.getFbId() != null ? "https://graph.facebook.com/"
					+ playerPosition.getFbId() + "/picture?type=square&width=128&height=128" : playerPosition
					.getAvatar();
			String fullName = playerPosition.getFullname();
			CardGameUser cardGameUser = new CardGameUser();
			cardGameUser.setUserId(playerPosition.getUserId());
			cardGameUser.setPlayerName(playerName);
			cardGameUser.setPosition(position);
			cardGameUser.setFullName(fullName);
			cardGameUser.setMoney(money);
			cardGameUser.setAvatar(avatar);
			// Win and lose counts are set only when present, keeping CardGameUser's defaults
			// otherwise.
			if (playerPosition.getLoseCount() != null)
			{
				cardGameUser.setLoseCount(playerPosition.getLoseCount());
			}
			if (playerPosition.getWinCount() != null)
			{
				cardGameUser.setWinCount(playerPosition.getWinCount());
			}
			return cardGameUser;
		}
		return null;
	}

	/**
	 * Maps one ranking list to GoldBoardUser entries in server order. A null or empty source gives
	 * an empty list.
	 */
	private List<GoldBoardUser> fromLeaderBoardGold(List<PB_LeaderBoardGoldCoinItem> goldItems)
	{
		List<GoldBoardUser> goldBoardUsers = new ArrayList<GoldBoardUser>();
		if (goldItems != null && goldItems.size() > 0)
		{
			for (PB_LeaderBoardGoldCoinItem goldItem : goldItems)
			{
				String avatar = goldItem.getAvatar();
				if ((goldItem.getFbId() != null) && (goldItem.getFbId() > 0))
				{
					avatar = "https://graph.facebook.com/" + goldItem.getFbId()
							+ "/picture?type=square&width=128&height=128";
				}
				Integer rank = goldItem.getRank();
				String username = goldItem.getUsername();
				Long gold = goldItem.getGold();
				Long coin = goldItem.getCoin();
				GoldBoardUser boardUser = null;
				// An entry carrying gold is ranked as GOLD even if it also carries coin. Coin is
				// used only when gold is null.
				if (gold != null)
				{
					boardUser = new GoldBoardUser(rank, username, avatar, gold, CurrencyType.GOLD);
				}
				else if (coin != null)
				{
					boardUser = new GoldBoardUser(rank, username, avatar, goldItem.getCoin(), CurrencyType.COIN);
				}
				if (goldItem.getFullname() != null)
				{
					boardUser.setFullName(goldItem.getFullname());
				}
				goldBoardUsers.add(boardUser);
			}
		}
		return goldBoardUsers;
	}

	@Override
	public List<Event> decodePhomEvent(short command, byte[] bytes)
	{
		// This decoder is created fresh on every call, unlike the other games' decoders, which are
		// held in fields.
		PhomGameEventProtobufDecoder phomGameEventProtobufDecoder = new PhomGameEventProtobufDecoder();
		return phomGameEventProtobufDecoder.decodePhomEvent(command, bytes);
	}

	@Override
	public List<Event> decodeSamEvent(short command, byte[] bytes)
	{
		// The remaining game decoders hand the command and payload to the stored decoder for that
		// game and return its event list unchanged.
		return samGameEventProtobufDecoder.decodeSamEvent(command, bytes);
	}

	@Override
	public List<Event> decodeTLMNEvent(short command, byte[] bytes)
	{
		return tlmnGameEventProtobufDecoder.decodeTLMNEvent(command, bytes);
	}

	@Override
	public List<Event> decodeTXEvent(short command, byte[] bytes)
	{
		return taiXiuGameEventProtobufDecoder.decodeTXEvent(command, bytes);
	}

	@Override
	public List<Event> decodeLiengEvent(short command, byte[] bytes)
	{
		return liengGameEventProtobufDecoder.decodeLiengEvent(command, bytes);
	}

	@Override
	public List<Event> decodeBacayEvent(short command, byte[] bytes)
	{
		return bacayGameEventProtobufDecoder.decodeBacayEvent(command, bytes);
	}

	@Override
	public List<Event> decodeOEEvent(short command, byte[] bytes)
	{
		return oeGameEventProtobufDecoder.decodeOEEvent(command, bytes);
	}

	@Override
	public List<Event> decodeMBEvent(short command, byte[] bytes)
	{
		return mbGameEventProtobufDecoder.decodeMBEvent(command, bytes);
	}

	@Override
	public byte[] encodeIAPData(IAPData iapData)
	{
		// The Google purchase receipt and its signature are sent together for checking on the
		// server side.
		M_IAP_Google m_IAP_Google = new M_IAP_Google();
		m_IAP_Google.setReceipt(iapData.getReceipt());
		m_IAP_Google.setSign(iapData.getSign());
		return ProtobufIOUtil.toByteArray(m_IAP_Google, m_IAP_Google.cachedSchema(), LinkedBuffer.allocate(256));
	}

}
