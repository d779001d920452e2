package game.client.api.commander.selecttable;

import game.client.api.CurrencyType;
import game.client.api.GameType;

/**
 * What the player picked in the create-table popup: game, currency, stake, seat count and an
 * optional password. CommonCommandSender sends it to the server.
 */
public class CreateTableData {

	/**
	 * The enums start null and the ints start at 0. Nothing here supplies defaults, so every field
	 * must be set before sending.
	 */
	private GameType gameType;
	private CurrencyType currencyType;
	private int stakes;
	/**
	 * Number of seats at the table.
	 */
	private int size;
	/**
	 * Null when the player gave no password.
	 */
	private String password;

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public CurrencyType getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(CurrencyType currencyType) {
		this.currencyType = currencyType;
	}

	public int getStakes() {
		return stakes;
	}

	public void setStakes(int stakes) {
		this.stakes = stakes;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
