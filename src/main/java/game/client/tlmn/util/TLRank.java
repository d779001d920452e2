/*
 * Names seven ranks, each tied to an int from 1 to 7, and maps an int back to its rank by a linear
 * search.
 */
package game.client.tlmn.util;

public enum TLRank {
	
	NHAT(1),
	NHI(2),
	BA(3),
	BET(4),
	TOI_TRANG(5),		
	THUA(6),
	CONG(7);
	
	private int intValue;
	
	private TLRank(int intValue) {
		this.intValue = intValue;
	}
	
	public static TLRank fromIntValue(int intValue) {
		for (TLRank value : TLRank.values()) {
			if (value.intValue == intValue) {
				return value;
			}
		}
		// Any value outside 1 to 7 gives null.
		return null;
	}
}
