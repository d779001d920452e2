/*
 * Two game types with integer codes. Both lookups fall back to ChoiChuong for anything that does
 * not match NhatAnTat.
 */
package game.client.bacay.core.constant;

public enum BacayGameType {
	NhatAnTat(1), ChoiChuong(0);

	private final int value;

	private BacayGameType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static BacayGameType fromValue(int value) {
		if (NhatAnTat.value == value)
			return NhatAnTat;

		return ChoiChuong;
	}
	
	public static BacayGameType fromString(String value) {
		// The name match is exact and case-sensitive, and a null argument yields ChoiChuong.
		if (NhatAnTat.name().equals(value)) {
			return NhatAnTat;
		}
		return ChoiChuong;
	}
}
