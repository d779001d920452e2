/*
 * Builds the decoder table the way the client does: a DataStore inside a ClientConfiguration, and
 * the common register plus the TaiXiu register on one EventDecoders with one serializer. Each case
 * fills a protobuf message, decodes it with GameFrames.decodeOne under a ServerToClient command,
 * and checks the event's fields. The auth cases also read the Token from the DataStore. The last
 * case covers an unknown command and empty bodies.
 */
package game.client.event.decoder.common;

import static game.client.GameFrames.decodeOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ServerToClient;
import game.client.api.cfg.ClientConfiguration;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.api.event.EventDecoders;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.core.event.common.NewPublicMessageEvent;
import game.client.core.event.common.RoomJoinedEvent;
import game.client.core.event.common.TableRef;
import game.client.core.event.common.TaiXiuFinishGameEvent;
import game.client.core.event.common.TaiXiuFinishGameInfo;
import game.client.core.event.login.AuthResponseEvent;
import game.client.core.event.selectgame.LobbyJoinEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selecttable.LobbyLeaveEvent;
import game.client.message.PB_Auth_Response;
import game.client.message.PB_Error;
import game.client.message.PB_RoomJoin;
import game.client.message.protobuf.common.PBPublicMessage;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Finish;

import org.junit.Before;
import org.junit.Test;

/**
 * Server frames (command + protostuff body) decoded through the decoders the client registers.
 */
public class CommonGameEventRegisterTest {

	/**
	 * The same instance is put into the configuration, so the Token the auth decoder stores can be
	 * read back from here.
	 */
	private DataStore dataStore;
	/**
	 * Rebuilt before every case, so no case sees decoders registered by another.
	 */
	private EventDecoders decoders;

	@Before
	public void register() {
		dataStore = new DataStore();
		ClientConfiguration configuration = new ClientConfiguration();
		configuration.set(DataStore.class, dataStore);
		decoders = new EventDecoders();
		GameClientSerializerDefault serializer = new GameClientSerializerDefault();
		CommonGameEventRegister.register(configuration, decoders, serializer);
		// Adds the TX_FINISH decoder to the same table and serializer as the common decoders.
		TXGameEventRegister.register(decoders, serializer);
	}

	@Test
	public void authAnswerBecomesAuthResponseAndStoresTheToken() {
		PB_Auth_Response response = new PB_Auth_Response();
		response.setSessionId("s-1");
		response.setUserId(42);
		response.setUsername("linh");
		response.setFullname("Linh Tran");
		response.setGold(15000L);
		response.setCoin(300L);

		AuthResponseEvent event = (AuthResponseEvent) decodeOne(decoders, ServerToClient.AUTH_CMD, response);

		assertEquals(Integer.valueOf(42), event.getUserId());
		assertEquals("linh", event.getUsername());
		assertEquals("Linh Tran", event.getFullname());
		assertEquals(15000L, event.getGold());
		assertEquals(300L, event.getCoin());
		// No Facebook id was set, so the primitive getter reads 0 rather than null.
		assertEquals(0L, event.getFbId());
		Token token = dataStore.getData(Token.class);
		assertEquals("s-1", token.getSessionId());
		// The Token keeps gold and coin as boxed Longs, and its avatar carries the full name from
		// the answer.
		assertEquals(Long.valueOf(15000L), token.getGold());
		assertEquals(Long.valueOf(300L), token.getCoin());
		assertEquals("Linh Tran", token.getAvatar().getFullname());
	}

	@Test
	public void authAnswerWithoutUsernameStillStoresTheToken() {
		PB_Auth_Response response = new PB_Auth_Response();
		response.setSessionId("s-2");
		response.setUserId(43);

		// Only the session id and user id are set; decoding still succeeds and the Token is still
		// stored.
		AuthResponseEvent event = (AuthResponseEvent) decodeOne(decoders, ServerToClient.AUTH_CMD, response);

		assertEquals(Integer.valueOf(43), event.getUserId());
		assertEquals("s-2", dataStore.getData(Token.class).getSessionId());
	}

	@Test
	public void roomJoinChatAndErrorBecomeTheirEvents() {
		PB_RoomJoin join = new PB_RoomJoin();
		join.setRoomId(7001);
		join.setRoomNumber(12);
		join.setGameType(3);
		join.setRoomType(2);
		// Every room field comes back as a boxed Integer on the TableRef inside RoomJoinedEvent.
		TableRef table = ((RoomJoinedEvent) decodeOne(decoders, ServerToClient.ROOM_JOIN, join)).getTable();
		assertEquals(Integer.valueOf(7001), table.getRoomId());
		assertEquals(Integer.valueOf(12), table.getRoomNumber());
		assertEquals(Integer.valueOf(3), table.getGameType());
		assertEquals(Integer.valueOf(2), table.getRoomType());

		PBPublicMessage chat = new PBPublicMessage();
		chat.setPosition(2);
		chat.setMessage("xin chào");
		// The position and text, including non-ASCII characters, survive the round trip unchanged.
		NewPublicMessageEvent said = (NewPublicMessageEvent) decodeOne(decoders, ServerToClient.PUBLIC_MESSAGE, chat);
		assertEquals(2, said.getPosition());
		assertEquals("xin chào", said.getMessage());

		PB_Error error = new PB_Error();
		error.setErrorMessage("Không đủ vàng");
		error.setErrorCode(5);
		// The error message and code map to GameErrorEvent's message and boxed error code.
		GameErrorEvent failed = (GameErrorEvent) decodeOne(decoders, ServerToClient.ERROR, error);
		assertEquals("Không đủ vàng", failed.getMessage());
		assertEquals(Integer.valueOf(5), failed.getErrorCode());
	}

	@Test
	public void taiXiuFinishFrameCarriesDiceWinningsAndBalance() {
		PB_TX_Finish finish = new PB_TX_Finish();
		// dice 6, 5, 4: three bits each, lowest first
		finish.setDices(6 | 5 << 3 | 4 << 6);
		finish.setWinTai(2000);
		finish.setReturnXiu(500);
		finish.setBalance(99000L);
		finish.setBalanceSequence(8);

		TaiXiuFinishGameInfo info = ((TaiXiuFinishGameEvent) decodeOne(decoders, ServerToClient.TX_FINISH, finish)).getGameInfo();

		// The packed value passes through as-is: 6 | 40 | 256 = 302.
		assertEquals(Integer.valueOf(6 | 5 << 3 | 4 << 6), info.getDices());
		assertEquals(Integer.valueOf(2000), info.getWinTai());
		// Win and return fields that were never set come out null, not 0.
		assertNull(info.getWinXiu());
		assertNull(info.getReturnTai());
		assertEquals(Integer.valueOf(500), info.getReturnXiu());
		assertEquals(Long.valueOf(99000L), info.getBalance());
	}

	@Test
	public void unknownCommandGivesNullAndEmptyBodiesGiveEmptyEvents() {
		// An unregistered command gives null rather than throwing.
		assertNull(decoders.decodeEvent((short) 4321, new byte[] { 1, 2 }));

		// An empty body decodes to an event whose fields are all null.
		GameErrorEvent error = (GameErrorEvent) decodeOne(decoders, ServerToClient.ERROR, new byte[0]);
		assertNull(error.getMessage());
		assertNull(error.getErrorCode());

		TaiXiuFinishGameInfo info = ((TaiXiuFinishGameEvent) decodeOne(decoders, ServerToClient.TX_FINISH, new byte[0])).getGameInfo();
		assertNull(info.getDices());
		assertNull(info.getBalance());

		// the table list needs at least its type byte
		assertNull(decoders.decodeEvent(ServerToClient.ROOMS_CMD.getShortValue(), new byte[0]));
		// lobby join and leave carry nothing to read
		assertTrue(decodeOne(decoders, ServerToClient.LOBBY_JOIN, new byte[0]) instanceof LobbyJoinEvent);
		assertTrue(decodeOne(decoders, ServerToClient.LOBBY_LEAVE, new byte[0]) instanceof LobbyLeaveEvent);
	}
}
