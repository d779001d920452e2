/*
 * Gives each Phom result kind a fixed int code from 0 to 9, in declaration order, and maps codes
 * back to kinds.
 */
package game.client.phom.core.constant;

public enum PhomResultType {
    NHAT(0), NHI(1), BA(2), BET(3), U(4), U_KHAN(5), U_DEN(6), HOA(7), MOM(8), THUA(9);

    private int intValue;

    private PhomResultType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Linear scan over all kinds; any code outside 0 to 9 returns null rather than throwing.
     */
    public static final PhomResultType fromIntValue(int i) {
        for (PhomResultType result : values()) {
            if (result.getIntValue() == i) {
                return result;
            }
        }
        return null;
    }
}
