/*
 * Lists the bet kinds, each with a wire id (1 to 6, carried in the low 3 bits of a bet byte), a
 * payout rate and the parity side it belongs to. fromIntValue returns null for an unknown id, and
 * OEDecoder's hand-bet decoding then skips that bet.
 */
package game.client.oe.core.constant;

public enum OEBetType {
    ODD(1,1, OEType.ODD),
    EVEN(2,1, OEType.EVEN),

    /**tất trắng**/
    ALL_WHITE(3,10, OEType.EVEN),
    /**tất đỏ**/
    ALL_RED(4,10, OEType.EVEN),

    /**3 trắng**/
    THREE_WHITE(5,3, OEType.ODD),
    /** 3 đỏ**/
    THREE_RED(6,3, OEType.ODD),
    ;

    private int intValue;
    private OEType type;
    private int rate;
    OEBetType(int value, int rate, OEType type) {
        intValue = value;
        this.rate = rate;
        this.type = type;
    }

    public int getIntValue() {
        return intValue;
    }

    public OEType getType() {
        return type;
    }

    public int getRate() {
        return rate;
    }

    public static OEBetType fromIntValue(int value) {
        for (OEBetType test : values()) {
            if (test.intValue == value) return test;
        }
        return null;
    }
}
