package game.client.core.event.common;

import game.client.api.data.IData;

/**
 * The table the player has joined: its id, number, game and room (coin or gold) type. Kept in the
 * DataStore while the player sits at the table.
 */
public class TableRef implements IData {

	/**
	 * All boxed, so a field the server left out stays null, and toString prints null for it.
	 */
	private Integer roomId;
	private Integer roomNumber;
	private Integer gameType;
	/**
	 * Tells a coin room from a gold room.
	 */
	private Integer roomType;

	public Integer getRoomId() {
		return roomId;
	}

	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}

	public Integer getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(Integer roomNumber) {
		this.roomNumber = roomNumber;
	}

	public Integer getGameType() {
		return gameType;
	}

	public void setGameType(Integer gameType) {
		this.gameType = gameType;
	}

	public Integer getRoomType() {
		return roomType;
	}

	public void setRoomType(Integer roomType) {
		this.roomType = roomType;
	}

	@Override
	public String toString() {
		return "TableRef[room " + roomId + " #" + roomNumber + ", game " + gameType + ", type " + roomType + "]";
	}
}
