package game.client.maubinh.card;

/**
 * Hand type of one chi (row) in Mau Binh, weakest first; the int value grows with strength.
 */
public enum MBType {
    /**
     * Values run 1 to 9 in declaration order, so comparing getIntValue and comparing ordinal
     * agree; keep the two in step when adding a type.
     */
    HIGH_CARD(1),
    ONE_PAIR(2),
    TWO_PAIR(3),
    THREE_OF_A_KIND(4),
    STRAIGHT(5),
    FLUSH(6),
    FULL_HOUSE(7),
    FOUR_OF_A_KIND(8),
    STRAIGHT_FLUSH(9);

    private final int intValue;

    MBType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
