/*
 * Checks the request each lobby pop-up sends by calling CommonCommandSender directly and reading
 * back the body that the recording connector holds for the expected command. Bodies that are a
 * single number are read with ByteBuffer, which is big-endian by default. Message bodies are
 * decoded into their message class with GameFrames.decode and compared field by field. setUp
 * builds a fresh connector and sender before each test, so frames from one test never reach
 * another.
 */
package game.client.screen.outgame.selectgame;

import static game.client.GameFrames.decode;
import static org.junit.Assert.assertEquals;

import game.client.ClientCommands.ClientToServer;
import game.client.RecordingConnector;
import game.client.api.cfg.ClientConfiguration;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupCardValue;
import game.client.api.data.topup.TopupCoinGoldValue;
import game.client.api.net.Connector;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.common.CommonCommandSender;
import game.client.message.M_CardCharging;
import game.client.message.M_ChangePass;
import game.client.message.M_GetCard;
import game.client.screen.outgame.topup.CardType;

import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Test;

/**
 * The requests that the lobby pop-ups (top-up card, buy xu, cash-out, change password, delete
 * message) send through CommonCommandSender, read back from a connector that records its frames.
 */
public class LobbyPopupRequestsTest {

	/**
	 * Replaced in every setUp, and it is the only output the tests inspect.
	 */
	private RecordingConnector connector;
	private CommonCommandSender sender;

	@Before
	public void setUp() {
		// The same entries GameClient sets before it builds the sender.
		ClientConfiguration configuration = new ClientConfiguration();
		connector = new RecordingConnector();
		configuration.set(Connector.class, connector);
		configuration.set(GameClientSerializer.class, new GameClientSerializerDefault());
		configuration.set(DataStore.class, new DataStore());
		sender = new CommonCommandSender(configuration);
	}

	@Test
	public void topupCardSendsCodeSerialAndCardType() {
		// PopupNapThe: code field, serial field, the chosen card type
		sender.topupCard("123456789012", "SE0001", CardType.VINAPHONE.getIntValue());
		// The card type travels as the enum's int value, so this card type decodes back as 3.
		M_CardCharging body = decode(connector.onlyBody(ClientToServer.Z_TOPUP_CARD), new M_CardCharging());
		assertEquals("123456789012", body.getCardCode());
		assertEquals("SE0001", body.getCardSerial());
		assertEquals(Integer.valueOf(3), body.getCardType());
	}

	@Test
	public void buyXuSendsTheCoinOfTheChosenPack() {
		// XuGroup: tranferGold(gold.getCoin()) after the player confirms
		TopupCoinGoldValue pack = new TopupCoinGoldValue();
		pack.setGoldCost(1000);
		pack.setCoin(300000);
		// Only the pack's coin count is sent. The gold cost of 1000 is set but never used, so the
		// body is the single int 300000.
		sender.tranferGold(pack.getCoin());
		byte[] body = connector.onlyBody(ClientToServer.Z_BUYCOIN);
		// A length of 4 shows the body holds one int and nothing else.
		assertEquals(4, body.length);
		assertEquals(300000, ByteBuffer.wrap(body).getInt());
	}

	@Test
	public void cashOutSendsCardTypeAndCardAmount() {
		// CardGroup: the Viettel tile of a 50000 card
		TopupCardValue value = new TopupCardValue();
		value.setCardAmount(50000);
		value.setGoldAmount(60000);
		// The card amount goes out as text: 50000 becomes "50000". The gold amount of 60000 is not
		// part of the request.
		sender.cashOut(CardType.VIETTEL.getIntValue(), String.valueOf(value.getCardAmount()));
		M_GetCard body = decode(connector.onlyBody(ClientToServer.Z_CO_CARD), new M_GetCard());
		// This card type's int value is 1.
		assertEquals(Integer.valueOf(1), body.getCardType());
		assertEquals("50000", body.getCardValue());
	}

	@Test
	public void changePasswordSendsOldAndNew() {
		// Non-ASCII characters check that both passwords come back unchanged after encoding and
		// decoding.
		sender.changePass("cũ123", "mới456");
		M_ChangePass body = decode(connector.onlyBody(ClientToServer.Z_PROFILE_CHANGE_PASSWORD), new M_ChangePass());
		assertEquals("cũ123", body.getOldPass());
		assertEquals("mới456", body.getNewPass());
	}

	@Test
	public void deleteMessageSendsTheMessageId() {
		// 70000 is too large for 16 bits, so the 4-byte body shows the id is written as a full
		// int.
		sender.deleteMessage(70000);
		byte[] body = connector.onlyBody(ClientToServer.Z_MESSAGE_DELETE);
		assertEquals(4, body.length);
		assertEquals(70000, ByteBuffer.wrap(body).getInt());
	}
}
