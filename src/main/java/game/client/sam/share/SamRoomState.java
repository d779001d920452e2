/*
 * Lists room states with integer codes and looks them up by code or by name.
 */
package game.client.sam.share;

public enum SamRoomState {
    WAITING(1),
    STARTING(0),
    PLAYING(3),
    ENDED(4),
    RESTARTING(5);

    private final int value;

    SamRoomState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes are not in declaration order (STARTING is 0, WAITING is 1) and no state has code 2, so
     * fromValue(2) returns null.
     */
    public static SamRoomState fromValue(int value) {
        for (SamRoomState samRoomState : values()) {
            if (samRoomState.getValue() == value) {
                return samRoomState;
            }
        }
        return null;
    }

    /**
     * Unlike fromValue, this matches the constant name case-insensitively and throws on no match;
     * a null argument never matches, so it throws too.
     */
    public static SamRoomState lookUp(String value) throws IllegalArgumentException {
        SamRoomState[] cards = SamRoomState.values();
        for (SamRoomState card : cards) {
            if (card.name().equalsIgnoreCase(value)) {
                return card;
            }
        }
        throw new IllegalArgumentException("No enum const CardType with value " + value);
    }
}
