/*
 * Lists the game types, each carrying a name, a numeric id, a one-letter code, a user limit and a
 * bot flag. The static lookups scan values() in declaration order and return null when nothing
 * matches.
 */
package game.client.api;

public enum GameType {

    /**
     * Ids run 1 to 9 and then 11, so fromIntValue(10) returns null; names and one-letter codes are
     * all distinct.
     */
    PHOM("phom", 1, "p", 4, true),
    TLMN("tlmn", 2, "t", 4, true),
    BACAY("bacay", 3, "b", 7, true),
    SAM("sam", 4, "s", 4, false),
    TLDL("tldl", 5, "d", 4, false),
    COTUONG("ct", 6, "e", 2, false),
    POKER("pk", 7, "f", 9, false),
    LIENG("lieng", 8, "l", 5, true),
    OE("oe", 9, "o", 9, true),
    MB("mb", 11, "m", 11, true)
    ;

    /**
     * Differs from the constant's own name: COTUONG holds "ct" and POKER holds "pk"; getGameName
     * returns this field.
     */
    private final String name;
    private int intValue;
    private String shortName;
    private int maxUsers;
    private boolean botEnabled;

    private GameType(String name, int intValue, String shortName, int maxUsers, boolean botEnabled) {
        this.name = name;
        this.intValue = intValue;
        this.shortName = shortName;
        this.maxUsers = maxUsers;
        this.botEnabled = botEnabled;
    }

    public boolean isBotEnabled() {
        return botEnabled;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getGameName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public static GameType fromIntValue(int value) {

        for (GameType status : values()) {
            if (status.intValue == value) {
                return status;
            }
        }
        return null;
    }

    /**
     * The byte is widened to int before comparing, so a negative byte matches no constant.
     */
    public static GameType fromByteValue(byte value) {

        for (GameType status : values()) {
            if (status.intValue == value) {
                return status;
            }
        }
        return null;
    }

    /**
     * Only a one-character string can match: fromShortName("f") gives POKER, while null, "" or
     * "pk" give null.
     */
    public static GameType fromShortName(String value) {
        if (value == null || value.length() != 1) {
            return null;
        }
        for (GameType status : values()) {
            if (status.shortName.equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Matches the name field, not the constant, so fromName("ct") gives COTUONG while
     * fromName("COTUONG") gives null.
     */
    public static GameType fromName(String name) {
        if (name != null) {
            for (GameType status : values()) {
                if (status.name.equals(name)) {
                    return status;
                }
            }
        }
        return null;
    }

}
