/*
 * Result ranks with integer codes 1 to 3. fromIntValue returns null for any other code.
 */
package game.client.maubinh.libgdx.actors;

public enum MBRank {
	HOA(1), THANG(2), THUA(3);
	private int intValue;

	private MBRank(int intValue) {
		this.intValue = intValue;
	}

	public int getIntValue() {
		return intValue;
	}

	public static MBRank fromIntValue(int intValue) {
		for (MBRank t : MBRank.values()) {
			if (t.intValue == (intValue)) {
				return t;
			}
		}
		return null;
	}
}
