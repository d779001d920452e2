/*
 * Room states with integer codes. fromValue returns null for an unknown code, while
 * fromStringValue matches names ignoring case and throws IllegalArgumentException when none match.
 */
package game.client.bacay.core.constant;

public enum BacayRoomState {
	/**
	 * Codes do not follow declaration order: STARTING is 0, and no state has code 2.
	 */
	WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);

	private final int value;

	private BacayRoomState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static BacayRoomState fromValue(int value) {
		for (BacayRoomState v : values()) {
			if (v.getValue() == value) {
				return v;
			}
		}
		return null;
	}
	

	public static BacayRoomState fromStringValue(String value) throws IllegalArgumentException {
		for (BacayRoomState v : values()) {
			if (v.name().equalsIgnoreCase(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException("No enum const CardType with value " + value);
	}
}
