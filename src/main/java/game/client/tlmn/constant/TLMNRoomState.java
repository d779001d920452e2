package game.client.tlmn.constant;

public enum TLMNRoomState {

    //Room waiting (chua bat dau)
    WAITING(1),
    //Room is ready for begin (chuan bi bat dau)
    STARTING(0),
    //Room start (bat dau)
    PLAYING(3),
    //Room is stopped (da ket thuc)
    ENDED(4),
    //restart
    RESTARTING(5);
    /**
     * Wire values are not in declaration order: STARTING is 0, WAITING is 1, and 2 is unused.
     */
    private final int value;

    TLMNRoomState(int value) {
        this.value = value;
    }

    /**
     * Get value of enum.
     *
     * @return value of the current status
     */
    public int getValue() {
        return value;
    }

    /**
     * Get the enum value from an integer.
     *
     * @param i value of status
     * @return one of {@link TLMNRoomState} value or null if this status is invalid.
     */
    public static TLMNRoomState fromValue(int i) {
        for (TLMNRoomState state : TLMNRoomState.values()) {
            if (state.getValue() == i) {
                return state;
            }
        }
        return null;
    }

    /**
     * Lookup room state by its name, ignoring case.
     *
     * @param name name of the state
     * @return the matching {@link TLMNRoomState}
     * @throws IllegalArgumentException if no state has the given name
     */
    public static TLMNRoomState lookUp(String name) throws IllegalArgumentException {
        TLMNRoomState state;
        TLMNRoomState[] enumConstants = TLMNRoomState.values();
        for (TLMNRoomState enumConstant : enumConstants) {
            state = enumConstant;
            if (state.name().equalsIgnoreCase(name)) {
                return state;
            }
        }
        throw new IllegalArgumentException("No enum const CardType with value "
                + name);
    }
}
