package game.client.bacay.core.constant;

/**
 * Settings of a Ba Cay room sent with the room state: the game rule (see {@link BacayGameType}),
 * the seat of the room owner and the stake of the table.
 */
public class BacayRoomData {

	/**
	 * A coded value; map it through BacayGameType.
	 */
	private Integer gameRule;
	private Integer ownerPosition;
	/**
	 * A bet sent without an amount is this stake, and the chicken pot fee is five times it.
	 */
	private Integer roomStakes;

	public Integer getGameRule() {
		return gameRule;
	}

	public void setGameRule(Integer gameRule) {
		this.gameRule = gameRule;
	}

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
}
