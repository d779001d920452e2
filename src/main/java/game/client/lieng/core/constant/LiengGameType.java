/*
 * Maps Lieng game modes to int codes and names, and treats anything it does not recognise as
 * ChoiChuong.
 */
package game.client.lieng.core.constant;

/**
 * Enumeration showing game type of game
 * 
 */
public enum LiengGameType {

	NhatAnTat(1), ChoiChuong(0);
	private final int value;

	private LiengGameType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Only 1 gives NhatAnTat; any other code, such as 0 or 7, gives ChoiChuong.
	 */
	public static LiengGameType fromValue(int value) {
		if (NhatAnTat.value == value)
			return NhatAnTat;
		else
			return ChoiChuong;
	}

	public static LiengGameType fromString(String type) {
		if (NhatAnTat.name().equals(type))
			return NhatAnTat;
		else
			return ChoiChuong;
	}
}
