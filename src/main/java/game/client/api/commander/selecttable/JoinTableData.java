package game.client.api.commander.selecttable;

/**
 * A request to sit at a listed table: the room id, its room type (RoomType's number) and the
 * password of a locked table, which no caller sets yet, so none is sent.
 */
public class JoinTableData {

	private int roomId;
	/**
	 * RoomType's number. For coin and gold rooms it matches CurrencyType's int values.
	 */
	private int roomType;
	private String password;

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public String getPassword() {
		return password;
	}
}
