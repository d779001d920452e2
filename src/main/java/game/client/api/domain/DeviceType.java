/*
 * Maps each client platform to an int code and a one-letter string code, with lookups from either
 * code back to its constant.
 */
package game.client.api.domain;

/**
 * Device type enumeration
 */
public enum DeviceType {
	IOS(1, "i"), ANDROID(2, "a"), WP(3, "w"), WEB(4, "h");

	private int intValue;
	private String stringValue;

	private DeviceType(int intValue, String stringValue) {
		this.intValue = intValue;
		this.stringValue = stringValue;
	}

	public String getStringValue() {
		return stringValue;
	}

	public int getIntValue() {
		return intValue;
	}

	/**
	 * Scans all constants in turn; an unknown code such as 0 or 5 returns null rather than
	 * throwing.
	 */
	public static DeviceType fromIntValue(int value) {

		for (DeviceType type : DeviceType.values()) {
			if (type.intValue == value) {
				return type;
			}
		}

		return null;
	}

	/**
	 * Lowercases the input first, so "A" matches ANDROID; null or an unmatched letter returns
	 * null.
	 */
	public static DeviceType fromString(String value) {
		if (value != null) {
			String lowerValue = value.toLowerCase();

			for (DeviceType type : DeviceType.values()) {
				if (type.stringValue.equals(lowerValue)) {
					return type;
				}
			}
		}

		return null;
	}

}
