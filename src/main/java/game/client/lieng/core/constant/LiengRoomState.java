package game.client.lieng.core.constant;

/**
 * Enumeration showing state of a game room. A Lieng room can be in one of the following state
 * 
 */
public enum LiengRoomState {

    WAITING(1), // room is created and the system is waiting for join of players
    /**
     * STARTING has value 0 while WAITING is 1, so the numeric values do not follow declaration
     * order.
     */
    STARTING(0), // game has begun and cards are being dealt to players
    PLAYING(3), // players are playing game
    ENDED(4), // game session has been finished
    RESTARTING(5);

    private final int value;

    LiengRoomState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value that matches no state, for example 2, so callers must check the
     * result.
     */
    public static LiengRoomState fromValue(int value) {
        LiengRoomState[] values = LiengRoomState.values();
        for (LiengRoomState state : values) {
            if (state.getValue() == value) {
                return state;
            }
        }

        return null;
    }

    /**
     * The name comparison ignores case, but an unknown or null name throws instead of returning
     * null.
     */
    public static LiengRoomState fromStringValue(String str) throws IllegalArgumentException {
        LiengRoomState[] values = LiengRoomState.values();
        for (LiengRoomState state : values) {
            if (state.name().equalsIgnoreCase(str)) {
                return state;
            }
        }

        throw new IllegalArgumentException("No enum const CardType with value " + str);
    }
}
