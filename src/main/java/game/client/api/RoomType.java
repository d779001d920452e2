/*
 * Maps the room kinds to their numeric ids and currencies and back again.
 */
package game.client.api;

/** The kinds of rooms, each tied to a currency. */
public enum RoomType {
    /**
     * Ids are 1 and 3, so fromIntValue(2) returns null.
     */
    COIN(1, CurrencyType.COIN),
    GOLD(3,CurrencyType.GOLD);

    private final int intValue;
    private final CurrencyType currencyType;
    private RoomType(int intValue, CurrencyType currencyType) {
        this.intValue = intValue;
        this.currencyType = currencyType;
    }

    public int getIntValue() {
        return intValue;
    }
    public CurrencyType getCurrencyType() {
        return currencyType;
    }
    public static RoomType fromIntValue(int value){

        for (RoomType status : values()) {
            if (status.intValue == value) {
                return status;
            }
        }
        return null;
    }
    /**
     * Returns the first constant with that currency; each currency appears once here.
     */
    public static RoomType fromCurrencyType(CurrencyType type){

        for (RoomType status : values()) {
            if (status.currencyType == type) {
                return status;
            }
        }
        return null;
    }

}
