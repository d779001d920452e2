package game.client.api.config;

/**
 * Timers and options of Ba Cay tables, from the server's game config. The defaults stand in until
 * the server has sent it.
 */
public class BacayConfig {

	/** Seconds of betting before the cards are dealt. */
	private int betToDealSeconds = 15;
	/** Seconds from the deal to the end of the game, for squeezing the cards. */
	private int dealToFinishSeconds = 10;
	/** Seconds from the end of a game to the next one. */
	private int finishToRestartSeconds = 10;
	/** Seconds given to pick the banker (chuong). */
	private int selectChuongSeconds = 10;
	/** Whether players get a continue button when a game ends; off unless the server turns it on. */
	private boolean enableContinue = false;

	/**
	 * Setters store any int as given. A zero or negative value from the server is kept.
	 */
	public void setBetToDealSeconds(int betToDealSeconds) {
		this.betToDealSeconds = betToDealSeconds;
	}

	/**
	 * With the defaults, a game runs 15 + 10 + 10 = 35 seconds from the start of betting to the
	 * next game, not counting banker selection.
	 */
	public int getDealToFinishSeconds() {
		return dealToFinishSeconds;
	}

	public void setDealToFinishSeconds(int dealToFinishSeconds) {
		this.dealToFinishSeconds = dealToFinishSeconds;
	}

	public int getFinishToRestartSeconds() {
		return finishToRestartSeconds;
	}

	public void setFinishToRestartSeconds(int finishToRestartSeconds) {
		this.finishToRestartSeconds = finishToRestartSeconds;
	}

	public int getSelectChuongSeconds() {
		return selectChuongSeconds;
	}

	public void setSelectChuongSeconds(int selectChuongSeconds) {
		this.selectChuongSeconds = selectChuongSeconds;
	}

	public boolean isEnableContinue() {
		return enableContinue;
	}

	public void setEnableContinue(boolean enableContinue) {
		this.enableContinue = enableContinue;
	}
}
