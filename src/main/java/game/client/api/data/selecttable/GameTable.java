package game.client.api.data.selecttable;

import game.client.api.CurrencyType;

/**
 * One table (room) in the table list: id, stakes, seats, players and state. The currency is set
 * by the UI from the list the table came in.
 */
public class GameTable {

	private int roomId;
	private int stakes;
	/**
	 * Seat count; with userCount it tells how full the table is, for example 3 of 4 seats taken.
	 */
	private int size;
	private int userCount;
	private boolean playing;
	private boolean locked;
	private String gameRuleType;
	/**
	 * Null until the UI sets it, because a table gets its currency from the list it came in.
	 */
	private CurrencyType currencyType;

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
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

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setGameRuleType(String gameRuleType) {
		this.gameRuleType = gameRuleType;
	}

	public CurrencyType getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(CurrencyType currencyType) {
		this.currencyType = currencyType;
	}
}
