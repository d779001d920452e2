/*
 * Lists the card and payment kinds, each with an int code, a string code and a short name, and
 * looks them up by any of the three.
 */
package game.client.screen.outgame.topup;

public enum CardType {
    VIETTEL(1, "1", "Viettel"),
    MOBILEPHONE(2, "2", "Mobi"),
    VINAPHONE(3, "3", "Vina"),
    MEGACARD(4, "4", "Mega"),
    MOMO(5, "5", "momo"),
    BANK(6, "6", "bank"),
    TCB(7, "TCB", "tcb"),
    VCB(8, "VCB", "vcb"),
    BIDV(9, "BIDV", "bidv"),
    MBB(10, "MBB", "mbb"),
    ACB(11, "ACB", "acb");

    private int intValue;
    private String stringValue;
    private String shortName;

    CardType(int intValue, String stringValue, String shortName) {
        this.intValue = intValue;
        this.stringValue = stringValue;
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * Linear scan over all constants; returns null when no constant has the code, so callers must
     * check for null.
     */
    public static final CardType fromInt(int intValue) {
        for (CardType cardType : CardType.values()) {
            if (cardType.getIntValue() == intValue) {
                return cardType;
            }
        }
        return null;
    }

    /**
     * Matching uses case-sensitive equals, so "mobi" finds nothing while "Mobi" finds MOBILEPHONE;
     * a null argument also gives null.
     */
    public static final CardType fromShortName(String shortName) {
        for (CardType cardType : CardType.values()) {
            if (cardType.getShortName().equals(shortName)) {
                return cardType;
            }
        }
        return null;
    }

    /**
     * Codes 1 to 6 are digit strings and the rest are letter codes such as "TCB"; an unknown code
     * returns null.
     */
    public static final CardType fromString(String stringValue) {
        for (CardType cardType : CardType.values()) {
            if (cardType.getStringValue().equals(stringValue)) {
                return cardType;
            }
        }
        return null;
    }
}
