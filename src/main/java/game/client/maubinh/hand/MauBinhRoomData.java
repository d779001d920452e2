package game.client.maubinh.hand;

/**
 * Settings of a Mau Binh room: the owner's seat, the stake per chi and the game rule.
 */
public class MauBinhRoomData {

	/**
	 * All fields are boxed and read null until set.
	 */
	private Integer ownerPosition;

	private Integer roomStakes;

	/**
	 * Written by setGameRule and read only by toString; no getter exposes it.
	 */
	private Integer gameRule;

	public Integer getOwnerPosition() {
		return ownerPosition;
	}

	public void setOwnerPosition(Integer ownerPosition) {
		this.ownerPosition = ownerPosition;
	}

	public Integer getRoomStakes() {
		return roomStakes;
	}

	public void setRoomStakes(Integer roomStakes) {
		this.roomStakes = roomStakes;
	}

	public void setGameRule(Integer gameRule) {
		this.gameRule = gameRule;
	}

	@Override
	public String toString() {
		return "MauBinhRoomData[ownerPosition=" + ownerPosition + ", roomStakes=" + roomStakes + ", gameRule=" + gameRule + "]";
	}
}
