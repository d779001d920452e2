package game.client.screen.outgame.selecttable;

import static game.client.GameFrames.decode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import game.client.ClientCommands.ClientToServer;
import game.client.RecordingConnector;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.ClientConfiguration;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.data.DataStore;
import game.client.api.data.selecttable.GameTable;
import game.client.api.net.Connector;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.common.CommonCommandSender;
import game.client.message.M_CreateTableRequest;
import game.client.message.M_JoinTable;
import game.client.tx.TaiXiuGamePopup;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Test;

/**
 * The requests that the table list (join a table, play now, create a table) and the Tai Xiu
 * pop-up send through CommonCommandSender, read back from a connector that records its frames.
 */
public class TableRequestsTest {

	private ClientConfiguration configuration;
	private RecordingConnector connector;
	private CommonCommandSender sender;

	@Before
	public void setUp() {
		// The same entries GameClient sets before it builds the sender.
		configuration = new ClientConfiguration();
		connector = new RecordingConnector();
		configuration.set(Connector.class, connector);
		configuration.set(GameClientSerializer.class, new GameClientSerializerDefault());
		configuration.set(DataStore.class, new DataStore());
		sender = new CommonCommandSender(configuration);
		// The sender is built from the three entries above and then added itself. TaiXiuGamePopup
		// below is given only this configuration, yet its leave requests are recorded.
		configuration.set(CommonCommandSender.class, sender);
	}

	@Test
	public void joinTableSendsRoomIdAndRoomType() {
		// ComponentGameTables row of a gold table with a real room
		GameTable table = new GameTable();
		table.setRoomId(1207);
		table.setStakes(1000);
		table.setCurrencyType(CurrencyType.GOLD);
		JoinTableData join = new JoinTableData();
		join.setRoomId(table.getRoomId());
		// A gold table asks for RoomType.GOLD, whose int value is 3.
		join.setRoomType(table.getCurrencyType() == CurrencyType.GOLD ? RoomType.GOLD.getIntValue() : RoomType.COIN.getIntValue());
		sender.joinTable(join);

		M_JoinTable body = decode(connector.onlyBody(ClientToServer.Z_JOIN_ROOM_CMD), new M_JoinTable());
		assertEquals(Integer.valueOf(1207), body.getRoomId());
		assertEquals(Integer.valueOf(3), body.getRoomType());
		// No password was set, so the field stays null rather than empty.
		assertNull(body.getPassword());
	}

	@Test
	public void playNowButtonSendsTheRoomType() {
		// SelectTableState: "Chơi ngay" on the coin tab
		sender.playnow(RoomType.COIN);
		// RoomType.COIN goes out as the single byte 1.
		assertArrayEquals(new byte[] {1}, connector.onlyBody(ClientToServer.Z_PLAY_NOW_CMD));
	}

	@Test
	public void chosenStakeSendsItsLevel() {
		// PopupChooseStakes ("Tạo bàn" in the table list) and play-now rows send the stake's level
		sender.playnow(PopupChooseStakes.stakesMap.get(5000));
		sender.playnow(PopupChooseStakes.stakesMap.get(10));
		// body(i, command) reads the i-th recorded frame, so the two plays must appear in the
		// order they were sent.
		assertArrayEquals(new byte[] {5}, connector.body(0, ClientToServer.Z_PLAY_NOW_STAKES_CMD));
		assertArrayEquals(new byte[] {10}, connector.body(1, ClientToServer.Z_PLAY_NOW_STAKES_CMD));
	}

	@Test
	public void createTableSendsTheGameCommandAndChoices() {
		// PopupCreateTable's result: stake, seat count of the game, currency, password
		CreateTableData data = new CreateTableData();
		data.setGameType(GameType.MB);
		data.setCurrencyType(CurrencyType.GOLD);
		// Index 2 of PopupCreateTable.stakes is the 5000 asserted below.
		data.setStakes(PopupCreateTable.stakes[2]);
		// MB seats 11 players, so the size sent is 11.
		data.setSize(GameType.MB.getMaxUsers());
		data.setPassword("ban1");
		sender.createTable(data);

		// The command itself follows the game type: an MB table is created with
		// Z_CREATE_ROOM_MAUBINH_CMD.
		M_CreateTableRequest body = decode(connector.onlyBody(ClientToServer.Z_CREATE_ROOM_MAUBINH_CMD), new M_CreateTableRequest());
		assertEquals(Integer.valueOf(GameType.MB.getIntValue()), body.getGameType());
		assertEquals(Integer.valueOf(CurrencyType.GOLD.getIntValue()), body.getCurrencyType());
		assertEquals(Integer.valueOf(5000), body.getStakes());
		assertEquals(Integer.valueOf(11), body.getSize());
		assertEquals("ban1", body.getPassword());
	}

	@Test
	public void taiXiuJoinBetAndLeave() {
		// LoginState's Tai Xiu icon joins; the pop-up bets on the round it shows and leaves on close
		if (Gdx.files == null) {
			// scene2d's Table only needs some Gdx.files to key its cell defaults on; no file is read
			Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
					(proxy, method, args) -> null);
		}
		// Building the popup already sends a TX_LEAVE, which becomes frame 0, before any join.
		TaiXiuGamePopup popup = new TaiXiuGamePopup(configuration);
		sender.joinTaiXiu();
		// The amount is shown with dot separators. Dropping them turns "12.005" into 12005.
		sender.betXiu(4321, (int) Long.parseLong("12.005".replace(".", "")));
		popup.doHide();

		// There are four frames: the leave from the constructor, the join, the bet and the leave
		// from doHide.
		assertEquals(4, connector.frames.size());
		assertEquals(0, connector.body(0, ClientToServer.TX_LEAVE).length);
		assertEquals(0, connector.body(1, ClientToServer.TX_JOIN).length);
		ByteBuffer bet = ByteBuffer.wrap(connector.body(2, ClientToServer.TX_BET_XIU));
		// The bet body is two big-endian ints, eight bytes: first the round (4321), then the
		// amount (12005).
		assertEquals(8, bet.capacity());
		assertEquals(4321, bet.getInt());
		assertEquals(12005, bet.getInt());
		assertEquals(0, connector.body(3, ClientToServer.TX_LEAVE).length);
	}
}
