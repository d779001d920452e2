/*
 * Groups one game's table lists by currency, coin and gold, with the game type they belong to;
 * each list is null until set.
 */
package game.client.api.data.selecttable;

import game.client.api.GameType;

import java.util.List;

/**
 * The table lists of one game: coin tables and gold tables.
 */
public class GameTables {

	private GameType gameType;
	private List<GameTable> coinTables;
	private List<GameTable> goldTables;

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public List<GameTable> getCoinTables() {
		return coinTables;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show through
	 * getCoinTables.
	 */
	public void setCoinTables(List<GameTable> coinTables) {
		this.coinTables = coinTables;
	}

	public List<GameTable> getGoldTables() {
		return goldTables;
	}

	public void setGoldTables(List<GameTable> goldTables) {
		this.goldTables = goldTables;
	}
}
