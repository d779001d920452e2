/*
 * Codes for a seat's action, matched against the high nibble of an action byte by OEDecoder;
 * fromIntValue returns null for any other code.
 */
package game.client.oe.core.constant;

public enum OEActionType {
    Bet(1),
    BetReset(4);

    private int intValue;
    OEActionType(int value) {
        intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }

    public static OEActionType fromIntValue(int value) {
        for (OEActionType test : values()) {
            if (test.intValue == value) return test;
        }
        return null;
    }
}
