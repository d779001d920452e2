/*
 * Maps the game mode: fromValue treats any value other than 1 as ChoiChuong, and fromString does
 * the same for any string that isn't exactly NhatAnTat, null included.
 */
package game.client.oe.core.constant;

public enum OEGameType {

    NhatAnTat(1),
    ChoiChuong(0);

    private final int value;

    OEGameType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OEGameType fromValue(int value) {
        return value == NhatAnTat.value ? NhatAnTat : ChoiChuong;
    }

    public static OEGameType fromString(String input) {
        return NhatAnTat.name().equals(input) ? NhatAnTat : ChoiChuong;
    }
}
