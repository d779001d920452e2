package game.client.core.codec;

import game.client.api.commander.selecttable.CashOutCardData;
import game.client.api.commander.selecttable.ChangePassData;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.api.commander.selecttable.FreeCoinData;
import game.client.api.commander.selecttable.IAPData;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.commander.selecttable.TopupCardData;
import game.client.api.config.GameConfig;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.topup.TopupCashOut;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupFreeCoin;
import game.client.api.event.Event;
import game.client.core.commander.login.LoginRequest;
import game.client.core.event.common.CashOutHistoryEvent;
import game.client.core.event.common.GameLeaderBoardEvent;
import game.client.core.event.common.GoldLeaderBoardEvent;
import game.client.core.event.common.RoomJoinedEvent;
import game.client.core.event.login.AuthResponseEvent;
import game.client.core.event.selectgame.popup.AnnouncementEvent;
import game.client.core.event.selectgame.popup.CashOutEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.event.selectgame.popup.TopupHistoryEvent;
import game.client.core.event.selectgame.popup.UserStatsEvent;
import game.client.core.event.selecttable.TableJoinEvent;

import java.util.List;

/**
 * Turns server payloads (the bytes after the two-byte command) into client objects and events, and
 * client requests into payload bytes. One instance is shared through the configuration by the
 * event decoders and the command senders.
 */
public interface GameClientSerializer
{
	// lobby and tables

	/** Decodes the coin and gold table lists of a game room. */
	GameTables decodeGameRooms(byte[] bytes);

	/** Decodes the reply to a room join: which game, room and number the client now sits in. */
	RoomJoinedEvent decodeRoomJoinEvent(byte[] bytes);

	/** Decodes the same room join reply into a table join event with game type and currency. */
	TableJoinEvent decodeTableJoinEvent(byte[] bytes);

	/**
	 * The result is the payload, without the two-byte command.
	 */
	byte[] encodeCreateTableData(CreateTableData createTableData);

	/**
	 * Payload only, like encodeCreateTableData.
	 */
	byte[] encodeJoinTableData(JoinTableData joinTableData);

	// login

	AuthResponseEvent decodeAuthResponse(byte[] bytes);

	/** Encodes a login request; the caller scrambles the result before sending it. */
	byte[] encodeLoginRequest(LoginRequest request);

	// configuration pushed after login

	GameConfig decodeGameConfig(byte[] bytes);

	/**
	 * Topup, free coin and cash-out options come as three separate pushes, each with its own
	 * decoder.
	 */
	TopupData decodeTopupEvent(byte[] bytes);

	TopupFreeCoin decodeFreeCoinConfigEvent(byte[] bytes);

	TopupCashOut decodeCashOutConfigEvent(byte[] bytes);

	// popups, accounts and payments

	AnnouncementEvent decodeAnnouncemenetEvent(byte[] bytes);

	UserStatsEvent decodeUserStatsEvent(byte[] bytes);

	GameErrorEvent decodeErrorEvent(byte[] bytes);

	MoneyEvent decodeMoneyEvent(byte[] bytes);

	CashOutEvent decodeCashOutEvent(byte[] bytes);

	/**
	 * The full cash-out history; unlike topups there is no single-record decode.
	 */
	CashOutHistoryEvent decodeCashoutHistoriesEvent(byte[] bytes);

	/** Decodes the full topup history list. */
	TopupHistoryEvent decodeTopupHistoriesEvent(byte[] bytes);

	/** Decodes one pushed topup record into an event holding a one-element list. */
	TopupHistoryEvent decodeTopupHistoryEvent(byte[] bytes);

	/**
	 * Gold and coin entries arrive in one list, see GoldLeaderBoardEvent.
	 */
	GoldLeaderBoardEvent decodeLeaderBoardGoldEvent(byte[] bytes);

	/**
	 * One leaderboard per game.
	 */
	GameLeaderBoardEvent decodeLeaderBoardGameEvent(byte[] bytes);

	/**
	 * Request payloads for payments and account changes, used by the command senders.
	 */
	byte[] encodeFreeCoinData(FreeCoinData freeCoinData);

	byte[] encodeCardData(TopupCardData topupCardData);

	byte[] encodeCashOutCardData(CashOutCardData cashOutCardData);

	byte[] encodeChangePassData(ChangePassData changePassData);

	byte[] encodeIAPData(IAPData iapData);

	// in-game events

	/**
	 * Decodes a command shared by all card games (ready, exit, chat, messages, ...); returns null for
	 * a command it does not handle.
	 */
	Event decodeCommonGameEvent(short command, byte[] data);

	/**
	 * Each game decoder returns a list, so one command can give several events, unlike
	 * decodeCommonGameEvent.
	 */
	List<Event> decodePhomEvent(short command, byte[] bytes);

	List<Event> decodeSamEvent(short command, byte[] bytes);

	List<Event> decodeTLMNEvent(short command, byte[] bytes);

	List<Event> decodeTXEvent(short command, byte[] bytes);

	List<Event> decodeLiengEvent(short command, byte[] bytes);

	List<Event> decodeBacayEvent(short command, byte[] bytes);

	List<Event> decodeOEEvent(short command, byte[] bytes);

	List<Event> decodeMBEvent(short command, byte[] bytes);
}
