/*
 * Maps the four Phom turn phases to codes 1 to 4 and to their names, looked up either by code or
 * by case-insensitive name.
 */
package game.client.phom.core.room;

public enum PhomTurnState {
	PICK_OR_TAKE_CARD(1), THROW_CARD(2), REAVEAL_PHOM(3), SEND_CARD(4);

	private final int stringValue;

	private PhomTurnState(int stringValue) {
		this.stringValue = stringValue;
	}

	public int getValue() {

		return stringValue;
	}

	/**
	 * Codes outside 1 to 4, such as 0, give null.
	 */
	public static PhomTurnState fromValue(int value) {
		for (PhomTurnState state : PhomTurnState.values()) {
			if (state.getValue() == value) {
				return state;
			}
		}

		return null;
	}

	/**
	 * "send_card" matches SEND_CARD; an unmatched name throws IllegalArgumentException rather than
	 * returning null.
	 */
	public static PhomTurnState lookUp(String value) throws IllegalArgumentException {
		for (PhomTurnState state : PhomTurnState.values()) {
			if (state.name().equalsIgnoreCase(value)) {
				return state;
			}
		}

		throw new IllegalArgumentException("No PhomTurnState: " + value);
	}

}
