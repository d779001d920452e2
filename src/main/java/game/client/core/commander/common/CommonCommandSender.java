/*
 * Sends lobby, account, payment and tai-xiu commands to the server. The constructor pulls the
 * Connector, DataStore and GameClientSerializer out of the Configuration. Each method builds a
 * payload in one of four ways and then frames and sends it through the inherited prepareData and
 * connector: a single byte, a big-endian int or long, a string's bytes, or a data object encoded
 * by the serializer. selectGame also records the chosen game type in the DataStore.
 */
package game.client.core.commander.common;

import game.client.ClientCommands;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.commander.selecttable.CashOutCardData;
import game.client.api.commander.selecttable.ChangePassData;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.api.commander.selecttable.FreeCoinData;
import game.client.api.commander.selecttable.IAPData;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.commander.selecttable.TopupCardData;
import game.client.api.data.DataStore;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonCommandSender extends Commander {
	private static final Logger logger = LoggerFactory.getLogger(CommonCommandSender.class);

	private final Configuration configuration;
    /**
     * Receives the SelectedGameType written by selectGame.
     */
    private final DataStore dataStore;
    /**
     * Turns the structured request objects (table, password, purchase, card data) into payload
     * bytes.
     */
    private final GameClientSerializer gameClientSerializer;

    /**
     * The Configuration must already hold a Connector, a DataStore and a GameClientSerializer when
     * this runs, since all three are fetched here.
     */
    public CommonCommandSender(Configuration configuration) {
		super(configuration.get(Connector.class));

        this.configuration = configuration;
        this.dataStore = configuration.get(DataStore.class);
        this.gameClientSerializer = configuration.get(GameClientSerializer.class);
    }

	/**
	 * The selection is stored before sending, so code reading SelectedGameType sees it right away.
	 * The cast keeps only the low 8 bits of the type's int value.
	 */
	public void selectGame(GameType type) {
        dataStore.putData(SelectedGameType.class, new SelectedGameType(type));
		byte[] content = new byte[1];
		content[0] = (byte) type.getIntValue();
		connector.send(prepareData(ClientCommands.ClientToServer.Z_GAME_SELECT_CMD.getShortValue(), content));
	}

	public void unselectGame() {
		connector.send(prepareData(ClientCommands.ClientToServer.Z_GAME_UNSELECT_CMD.getShortValue(), emptyBytes));
	}

	/**
	 * The command code depends on the game type while the payload encoding does not. A type not
	 * matched below leaves commandValue at 0, and the frame goes out with command code 0.
	 */
	public void createTable(CreateTableData createTableData) {
		short commandValue = 0;
		GameType gameType = createTableData.getGameType();

		if (gameType == GameType.BACAY) {
			commandValue = ClientCommands.ClientToServer.Z_CREATE_ROOM_BACAY_CMD.getShortValue();
		} else if (gameType == GameType.TLMN) {
			commandValue = ClientCommands.ClientToServer.Z_CREATE_ROOM_TLMN_CMD.getShortValue();
		} else if (gameType == GameType.TLDL) {
			commandValue = ClientCommands.ClientToServer.Z_CREATE_ROOM_TLDL_CMD.getShortValue();
		} else if (gameType == GameType.SAM) {
			commandValue = ClientCommands.ClientToServer.Z_CREATE_ROOM_SAM_CMD.getShortValue();
		} else if (gameType == GameType.PHOM) {
			commandValue = ClientCommands.ClientToServer.Z_CREATE_ROOM_PHOM_CMD.getShortValue();
		} else if (gameType == GameType.LIENG) {
            commandValue = ClientCommands.ClientToServer.Z_CREATE_ROOM_LIENG_CMD.getShortValue();
        } else if (gameType == GameType.OE) {
            commandValue = ClientCommands.ClientToServer.Z_CREATE_ROOM_OE_CMD.getShortValue();
        } else if (gameType == GameType.MB) {
            commandValue = ClientCommands.ClientToServer.Z_CREATE_ROOM_MAUBINH_CMD.getShortValue();
        }

		byte[] content = gameClientSerializer.encodeCreateTableData(createTableData);
		connector.send(prepareData(commandValue, content));
	}

	public void joinTable(JoinTableData joinTableData) {
        byte[] content = gameClientSerializer.encodeJoinTableData(joinTableData);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_JOIN_ROOM_CMD.getShortValue(), content));
	}

	public void leaveRoom() {
		connector.send(prepareData(ClientCommands.ClientToServer.R_LEAVE_ROOM_CMD.getShortValue(), emptyBytes));
	}
	
	/**
	 * The payload is one byte holding the room type's int value.
	 */
	public void playnow(RoomType name) {
		byte[] content = new byte[1];
		content[0] = (byte) name.getIntValue();
		connector.send(prepareData(ClientCommands.ClientToServer.Z_PLAY_NOW_CMD.getShortValue(), content));
	}

	/**
	 * The cast keeps only the low 8 bits, so stakes 300 is sent as 44.
	 */
	public void playnow(int stakes) {
		byte[] content = new byte[1];
		content[0] = (byte) stakes;
		logger.info("Out: " + ClientCommands.ClientToServer.Z_PLAY_NOW_STAKES_CMD + "=>" + stakes);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_PLAY_NOW_STAKES_CMD.getShortValue(), content));
	}

	/**
	 * A TX_LEAVE frame is always sent first, then TX_JOIN, so the two go out in that order on
	 * every call.
	 */
	public void joinTaiXiu() {
		leaveTaiXiu();
		connector.send(prepareData(ClientCommands.ClientToServer.TX_JOIN.getShortValue(), emptyBytes));
	}

	public void leaveTaiXiu() {
		connector.send(prepareData(ClientCommands.ClientToServer.TX_LEAVE.getShortValue(), emptyBytes));
	}

	/**
	 * The 8-byte payload carries index in its first four bytes and gold in its last four,
	 * big-endian. betXiu differs only in the command code.
	 */
	public void betTai(int index, int gold) {
		long data = encodeData(index, gold);
		connector.send(prepareData(ClientCommands.ClientToServer.TX_BET_TAI.getShortValue(), longToBytes(data)));
	}

	public void betXiu(int index, int gold) {
		long data = encodeData(index, gold);
		connector.send(prepareData(ClientCommands.ClientToServer.TX_BET_XIU.getShortValue(), longToBytes(data)));
	}

	/**
	 * A null gameId sends an empty payload. Otherwise the id goes out as 4 big-endian bytes.
	 */
	public void logs(Integer gameId) {
		if (gameId != null)
			connector.send(prepareData(ClientCommands.ClientToServer.TX_LOGS.getShortValue(), intToBytes(gameId)));
		else
			connector.send(prepareData(ClientCommands.ClientToServer.TX_LOGS.getShortValue(), emptyBytes));
	}

	public void requestGameLeaderboard() {

	}

	public void requestBuddyList() {

	}

	public void addBuddyRequest(String userName) {

	}

	public void removeBuddyRequest(String userName) {

	}
	
	// Packs index into the upper 32 bits and gold into the lower bits
	public long encodeData(int index, int gold)
	{
		// Example: index 2, gold 500 gives 0x00000002000001F4. gold is sign-extended before the
		// OR, so a negative gold fills the upper 32 bits with ones: gold -1 gives
		// 0xFFFFFFFFFFFFFFFF whatever the index.
		return (((long)index << 32) & 0xFFFFFFFF00000000L) | gold;
	}

    public void requestGoldLeaderboard() {

    }

    public void comment(String id) {
		// String.getBytes() with no argument uses the platform default charset, so the bytes sent
		// for non-ASCII text depend on the device.
		connector.send(prepareData(ClientCommands.ClientToServer.Z_COMPLAIN.getShortValue(), id.getBytes()));
    }

	public void sendMessage(String msg) {
		// The raw bytes of the text are the whole payload, encoded in the default charset as
		// above, with no length prefix.
		connector.send(prepareData(ClientCommands.ClientToServer.R_PUBLIC_MESSAGE.getShortValue(), msg.getBytes()));
	}

	public void readMessage(int messageId) {
		// The id goes out as 4 big-endian bytes. deleteMessage uses the same layout with its own
		// command code.
		connector.send(prepareData(ClientCommands.ClientToServer.Z_MESSAGE_SEEN.getShortValue(), intToBytes(messageId)));
	}

	public void deleteMessage(int messageId) {
		connector.send(prepareData(ClientCommands.ClientToServer.Z_MESSAGE_DELETE.getShortValue(), intToBytes(messageId)));
	}

	public void changePass(String oldPass, String newPass) {
		// Both passwords are wrapped in a ChangePassData and encoded by the serializer, not
		// written directly.
		ChangePassData changePassData = new ChangePassData();
		changePassData.setOldPass(oldPass);
		changePassData.setNewPass(newPass);
        byte[] content = gameClientSerializer.encodeChangePassData(changePassData);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_PROFILE_CHANGE_PASSWORD.getShortValue(), content));
	}

	public void reloadTable() {
		connector.send(prepareData(ClientCommands.ClientToServer.Z_REFRESH_ROOMS_CMD.getShortValue(), emptyBytes));
	}

	public void googleCharge(String sign, String purchase, int productId) {
		// sign and the purchase string go into an IAPData as sign and receipt before encoding.
		IAPData iapData = new IAPData();
		iapData.setSign(sign);
		iapData.setReceipt(purchase);
        byte[] content = gameClientSerializer.encodeIAPData(iapData);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_IAP_GOOGLE.getShortValue(), content));
	}

    public void getLobbyUser() {

    }

    public void inviteLobbyUser(String uid) {

    }

    public void kickUser(String uid) {

    }

    public void denieAll() {

    }

    public void confirmBuddyRequest(int friendShipId, String confirmCode) {

    }

    public void inviteFacebook(byte[] fbIDs) {

    }

    public void changeMobile(String mobile) {

    }

    public void transferXu(String username, int amount, String message) {

    }

    public void topupHistory() {

    }

    public void userSitDown() {

    }

    public void userReady() {

    }

    public void joinWithFriend(String roomName, String password) {

    }

	public void appleCharge(String purchase) {
		// The purchase string's bytes are the whole payload, without the serializer.
		connector.send(prepareData(ClientCommands.ClientToServer.Z_IAP_APPLE.getShortValue(), purchase.getBytes()));
	}

	public void likeFacebook(String fbId) {
		// fbId is stored as the token field of FreeCoinData. shareFacebook builds the identical
		// payload and differs only in the command code.
		FreeCoinData freeCoinData = new FreeCoinData();
		freeCoinData.setFbToken(fbId);
        byte[] content = gameClientSerializer.encodeFreeCoinData(freeCoinData);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_FREECOIN_LIKE.getShortValue(), content));
	}

	public void shareFacebook(String fbId) {
		FreeCoinData freeCoinData = new FreeCoinData();
		freeCoinData.setFbToken(fbId);
        byte[] content = gameClientSerializer.encodeFreeCoinData(freeCoinData);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_FREECOIN_SHARE.getShortValue(), content));
	}

	public void giftCode(String transactionId) {

		// The log line is written before the send.
		logger.info("Out: " + ClientCommands.ClientToServer.Z_GIFTCODE + "=>" + transactionId);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_GIFTCODE.getShortValue(), transactionId.getBytes()));
	}

	public void topupCard(String pin, String serial, int cardType) {

        // The constructor takes cardType, serial, pin, which is a different order from this
        // method's parameters (pin, serial).
        TopupCardData topupCardData = new TopupCardData(cardType, serial, pin);
        byte[] content = gameClientSerializer.encodeCardData(topupCardData);
		logger.info("Out: " + ClientCommands.ClientToServer.Z_TOPUP_CARD + "=>" + topupCardData);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_TOPUP_CARD.getShortValue(), content));
	}

	public void cancelCashOut(String trans) {

		logger.info("Out: " + ClientCommands.ClientToServer.Z_LUCKY_CANCEL_CARD + "=>" + trans);
		// The transaction string's bytes are the whole payload.
		connector.send(prepareData(ClientCommands.ClientToServer.Z_LUCKY_CANCEL_CARD.getShortValue(), trans.getBytes()));
	}

	public void cashOut(int cardType, String phonenumber) {

        CashOutCardData cashOutCardData = new CashOutCardData();
        // The phone number is stored in the card-value field of CashOutCardData.
        cashOutCardData.setCardType(cardType);
        cashOutCardData.setCardValue(phonenumber);
        byte[] content = gameClientSerializer.encodeCashOutCardData(cashOutCardData);
		logger.info("Out: " + ClientCommands.ClientToServer.Z_CO_CARD + "=>" + cashOutCardData);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_CO_CARD.getShortValue(), content));
	}

	public void tranferGold(int gold) {

		// The amount goes out as 4 big-endian bytes under the Z_BUYCOIN command.
		byte[] content = intToBytes(gold);
		logger.info("Out: " + ClientCommands.ClientToServer.Z_BUYCOIN + "=>" + gold);
		connector.send(prepareData(ClientCommands.ClientToServer.Z_BUYCOIN.getShortValue(), content));
	}

	public void voteApp() {
		// The command code alone carries the request.
		connector.send(prepareData(ClientCommands.ClientToServer.Z_FREECOIN_RATE_APP.getShortValue(), emptyBytes));
	}

}
