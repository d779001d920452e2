/*
 * Bet sizes: intValue is the id sent in bit 3 and above of a bet byte, and value is the multiplier
 * it stands for, so X20 travels as 4 but means 20. fromIntValue looks up by id and fromValue by
 * multiplier; both return null on a miss.
 */
package game.client.oe.core.constant;

public enum OEBetValue {
    X1(1, 1),
    X5(2, 5),
    X10(3, 10),
    X20(4, 20);
    private int value;
    private int intValue;

    OEBetValue(int intValue, int value) {
        this.intValue = intValue;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getIntValue() {
        return intValue;
    }

    public static OEBetValue fromIntValue(int value) {
        for (OEBetValue test : values()) {
            if (test.intValue == value) return test;
        }
        return null;
    }

    public static OEBetValue fromValue(int value) {
        for (OEBetValue test : values()) {
            if (test.value == value) return test;
        }
        return null;
    }
}
