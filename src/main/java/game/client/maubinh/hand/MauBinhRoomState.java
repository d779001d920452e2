/*
 * Pairs each room state with its integer code. fromValue returns null for an unknown code, and
 * lookUp throws for an unknown name, matched case-insensitively.
 */
package game.client.maubinh.hand;

public enum MauBinhRoomState {
	/**
	 * The codes are not in declaration order: STARTING is 0 and WAITING is 1. No state has code 2,
	 * so fromValue(2) returns null.
	 */
	WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);

	private final int value;

	private MauBinhRoomState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static MauBinhRoomState fromValue(int value) {
		for (MauBinhRoomState type : values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

	public static MauBinhRoomState lookUp(String name) throws IllegalArgumentException {
		for (MauBinhRoomState type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		throw new IllegalArgumentException("No enum const CardType with value " + name);
	}
}
