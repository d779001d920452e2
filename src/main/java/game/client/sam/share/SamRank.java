/*
 * Gives each game result an integer code and converts between the two.
 */
package game.client.sam.share;

public enum SamRank {
    HOA(1),
    THANG_SAM(10),
    THANG_CHAT_SAM(11),
    THANG(12),
    THUA(20),
    THUA_SAM(21),
    THUA_CHAT_SAM(22);

    private int intValue;

    SamRank(int intValue) {

        this.intValue = intValue;
    }

    public int getIntValue() {

        return intValue;
    }

    /**
     * Scans all constants in order and returns null when no constant has the given code.
     */
    public static SamRank fromIntValue(int value) {

        for (SamRank samRank : values()) {

            if (samRank.intValue == value) {

                return samRank;
            }
        }
        return null;
    }
}
