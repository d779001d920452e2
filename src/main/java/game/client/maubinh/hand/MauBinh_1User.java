package game.client.maubinh.hand;

/**
 * A result line about one player: the seat and the number of chi won or lost.
 */
public class MauBinh_1User {

	/**
	 * Boxed, so both fields read null until set, and toString prints them as null.
	 */
	private Integer position;

	private Integer chiCount;

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getChiCount() {
		return chiCount;
	}

	public void setChiCount(Integer chiCount) {
		this.chiCount = chiCount;
	}

	@Override
	public String toString() {
		return "MauBinh_1User[position=" + position + ", chiCount=" + chiCount + "]";
	}
}
