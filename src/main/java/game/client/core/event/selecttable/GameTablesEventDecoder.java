/*
 * Turns a game-tables event body into a GameTables record for the game type currently selected in
 * the data store. It files that record in the shared GamesRoom under that type and returns it
 * wrapped in a single GameTablesEvent. The first body byte says which table lists the payload
 * carries, and the remaining bytes go to the serializer. An empty body yields null rather than an
 * event.
 */
package game.client.core.event.selecttable;

import game.client.api.data.DataStore;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.selecttable.GamesRoom;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameTablesEventDecoder implements EventDecoder {

	private final DataStore dataStore;
	private final GameClientSerializer gameSerializer;

	public GameTablesEventDecoder(DataStore dataStore, GameClientSerializer gameSerializer) {
		this.dataStore = dataStore;
		this.gameSerializer = gameSerializer;
	}

	@Override
	public List<Event> decodeEvent(short eventType, byte[] eventBody) {
		GameTables gameTables = null;
		GamesRoom gamesRoom = null;
		if (eventBody.length > 0) {
			SelectedGameType selectedGameType = dataStore.getData(SelectedGameType.class);
			gameTables = new GameTables();
			ByteBuffer eventBodyBuff = ByteBuffer.wrap(eventBody);
			// Type byte: 0 means no tables, 1 keeps both decoded lists, 2 keeps only the gold
			// tables (coin list emptied), and 3 keeps only the coin tables (gold list emptied).
			// Any other value leaves the fresh GameTables with no game type set.
			byte tableType = eventBodyBuff.get();

			byte[] tables = new byte[eventBody.length - 1];
			eventBodyBuff.get(tables);

			switch (tableType) {
				case 0:
					// no tables sent: both lists are empty
					gameTables.setGameType(selectedGameType.getGameType());
					gameTables.setCoinTables(Collections.emptyList());
					gameTables.setGoldTables(Collections.emptyList());
					break;
				case 1:
					gameTables = gameSerializer.decodeGameRooms(tables);
					gameTables.setGameType(selectedGameType.getGameType());
					break;
				case 2:
					gameTables = gameSerializer.decodeGameRooms(tables);
					gameTables.setGameType(selectedGameType.getGameType());
					gameTables.setCoinTables(Collections.emptyList());
					break;
				case 3:
					gameTables = gameSerializer.decodeGameRooms(tables);
					gameTables.setGameType(selectedGameType.getGameType());
					gameTables.setGoldTables(Collections.emptyList());
					break;
			}

			// The GamesRoom is created on first use and written back to the store, so later
			// readers see the tables for each game type.
			gamesRoom = dataStore.getData(GamesRoom.class);
			if (gamesRoom == null) {
				gamesRoom = new GamesRoom();
			}

			gamesRoom.putGameTables(selectedGameType.getGameType(), gameTables);
			dataStore.putData(GamesRoom.class, gamesRoom);

			return Arrays.asList((Event) new GameTablesEvent(gameTables));
		}
		return null;
	}

}
