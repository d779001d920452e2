package game.client.api.config;

/**
 * Timers and options of Xoc Dia (odd/even) tables, from the server's game config. The defaults
 * stand in until the server has sent it.
 */
public class OEConfig {

	/** Seconds from the start of a game to the opening of bets. */
	private int startToBetSeconds = 30;
	/** Seconds the bets stay open. */
	private int betSeconds = 10;
	/** Seconds the master (cai) has to settle the bets. */
	private int masterTimeSeconds = 10;
	/** Seconds from the end of a game to the next one. */
	private int finishToRestartSeconds = 10;
	/** Whether players get a continue button when a game ends; off unless the server turns it on. */
	private boolean enableContinue = false;

	/**
	 * With the defaults, the four timers add up to 30 + 10 + 10 + 10 = 60 seconds.
	 */
	public int getStartToBetSeconds() {
		return startToBetSeconds;
	}

	/**
	 * Setters store any int without a range check, so zero or negative seconds from the server
	 * pass through unchanged.
	 */
	public void setStartToBetSeconds(int startToBetSeconds) {
		this.startToBetSeconds = startToBetSeconds;
	}

	public int getBetSeconds() {
		return betSeconds;
	}

	public void setBetSeconds(int betSeconds) {
		this.betSeconds = betSeconds;
	}

	public int getMasterTimeSeconds() {
		return masterTimeSeconds;
	}

	public void setMasterTimeSeconds(int masterTimeSeconds) {
		this.masterTimeSeconds = masterTimeSeconds;
	}

	public int getFinishToRestartSeconds() {
		return finishToRestartSeconds;
	}

	public void setFinishToRestartSeconds(int finishToRestartSeconds) {
		this.finishToRestartSeconds = finishToRestartSeconds;
	}

	public boolean isEnableContinue() {
		return enableContinue;
	}

	public void setEnableContinue(boolean enableContinue) {
		this.enableContinue = enableContinue;
	}
}
