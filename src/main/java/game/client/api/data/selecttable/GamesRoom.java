package game.client.api.data.selecttable;

import game.client.api.GameType;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest table lists received, one {@link GameTables} per game type.
 */
public class GamesRoom {

	/**
	 * Guarded by this object's lock: every access goes through the synchronized methods, so lists
	 * can be put and read from different threads.
	 */
	private final Map<GameType, GameTables> gameTables = new HashMap<GameType, GameTables>();

	/**
	 * Replaces the lists kept for the game type.
	 */
	public synchronized void putGameTables(GameType gameType, GameTables tables) {
		gameTables.put(gameType, tables);
	}

	/**
	 * Returns the lists kept for the game type, or null when none have arrived.
	 */
	public synchronized GameTables getGameTables(GameType gameType) {
		return gameTables.get(gameType);
	}
}
