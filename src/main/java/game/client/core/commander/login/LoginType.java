/*
 * Numeric codes for the ways a client can log in, with a lookup from a code back to its constant.
 */
package game.client.core.commander.login;

public enum LoginType {
	PASSWORD(1), PLAYNOW(2), REGISTER_PASSWORD(3), RECONNECT(4), FACEBOOK(5), GOOGLE(6), AUTO(7);
			
	private int intValue;

    private LoginType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
    /**
     * A linear scan; a code with no constant, such as 0 or 8, gives null.
     */
    public static LoginType fromIntValue(int intValue) {
        for (LoginType type : LoginType.values()) {
            if (type.getIntValue() == intValue) {
                return type;
            }
        }
        return null;
    }
}
