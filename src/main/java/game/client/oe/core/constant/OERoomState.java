/*
 * Room phases with wire values 1 to 8. fromValue returns null for an unknown value, while
 * fromStringValue matches names ignoring case and throws IllegalArgumentException when nothing
 * matches, a null string included.
 */
package game.client.oe.core.constant;

public enum OERoomState {
    WAITING(1),
    STARTING(2),
    STARTED(3),
    BET(4),
    STOP_BET(5),
    RESULT(6),
    ENDED(7),
    RESTARTING(8);

    private final int value;

    OERoomState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OERoomState fromValue(int value) {
        for (OERoomState state : values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return null;
    }

    public static OERoomState fromStringValue(String stringValue) throws IllegalArgumentException {
        for (OERoomState state : values()) {
            if (state.name().equalsIgnoreCase(stringValue)) {
                return state;
            }
        }
        throw new IllegalArgumentException("No enum const CardType with value " + stringValue);
    }
}
