package game.client.bacay.core.constant;

/**
 * Seconds left in the current phase of a game in play, as the room state sends them; only the
 * running phase has a value, the others stay null.
 */
public class BacayCountDown {

	/**
	 * This is the betting phase. The next three cover the wait from a finished game to the
	 * restart, choosing the banker, and the deal up to the finish. Read null as "not this phase",
	 * never as 0.
	 */
	private Integer betCountDown;
	private Integer finishedToRestartCountDown;
	private Integer selectChuongCountDown;
	private Integer dealCardToFinishCountdown;

	public Integer getBetCountDown() {
		return betCountDown;
	}

	public void setBetCountDown(Integer betCountDown) {
		this.betCountDown = betCountDown;
	}

	public Integer getFinishedToRestartCountDown() {
		return finishedToRestartCountDown;
	}

	public void setFinishedToRestartCountDown(Integer finishedToRestartCountDown) {
		this.finishedToRestartCountDown = finishedToRestartCountDown;
	}

	public Integer getSelectChuongCountDown() {
		return selectChuongCountDown;
	}

	public void setSelectChuongCountDown(Integer selectChuongCountDown) {
		this.selectChuongCountDown = selectChuongCountDown;
	}

	public Integer getDealCardToFinishCountdown() {
		return dealCardToFinishCountdown;
	}

	public void setDealCardToFinishCountdown(Integer dealCardToFinishCountdown) {
		this.dealCardToFinishCountdown = dealCardToFinishCountdown;
	}
}
