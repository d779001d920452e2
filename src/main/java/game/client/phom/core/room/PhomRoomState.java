/*
 * Maps Phom room states to int codes and to their names; the codes don't follow declaration order
 * (STARTING is 0, WAITING is 1) and 2 is unused.
 */
package game.client.phom.core.room;

public enum PhomRoomState {
	WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);

	private final int value;

	private PhomRoomState(int value) {
		this.value = value;
	}

	public int getValue() {

		return value;
	}

	/**
	 * Unknown codes, 2 included, give null.
	 */
	public static PhomRoomState fromValue(int value) {
		for (PhomRoomState state : PhomRoomState.values()) {
			if (state.getValue() == value) {
				return state;
			}
		}

		return null;
	}

	/**
	 * Names match ignoring case, so "playing" gives PLAYING; an unknown name throws instead of
	 * returning null.
	 */
	public static PhomRoomState lookUp(String value) throws IllegalArgumentException {
		for (PhomRoomState state : PhomRoomState.values()) {
			if (state.name().equalsIgnoreCase(value)) {
				return state;
			}
		}

		throw new IllegalArgumentException("No enum const CardType: " + value);
	}

}
