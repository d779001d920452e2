package game.client.maubinh.hand;

/**
 * A result line between two players: the winner's and the loser's seats and the number of chi
 * passing from one to the other.
 */
public class MauBinh_2User {

	private Integer winnerPosition;

	private Integer loserPosition;

	/**
	 * Counted once per pair: the same number is won by the winner and lost by the loser, so one
	 * line serves both players.
	 */
	private Integer chiCount;

	public Integer getWinnerPosition() {
		return winnerPosition;
	}

	public void setWinnerPosition(Integer winnerPosition) {
		this.winnerPosition = winnerPosition;
	}

	public Integer getLoserPosition() {
		return loserPosition;
	}

	public void setLoserPosition(Integer loserPosition) {
		this.loserPosition = loserPosition;
	}

	public Integer getChiCount() {
		return chiCount;
	}

	public void setChiCount(Integer chiCount) {
		this.chiCount = chiCount;
	}

	@Override
	public String toString() {
		return "MauBinh_2User[winnerPosition=" + winnerPosition + ", loserPosition=" + loserPosition + ", chiCount=" + chiCount + "]";
	}
}
