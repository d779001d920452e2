package game.client.api.config;

/**
 * Timers and options of Lieng tables, from the server's game config. The defaults stand in until
 * the server has sent it.
 */
public class LiengConfig {

	/** Seconds a player has for a turn. */
	private int turnTimeSeconds = 20;
	/** Seconds from the end of a game to the next one. */
	private int finishToRestartSeconds = 10;
	/** Whether players get a continue button when a game ends; off unless the server turns it on. */
	private boolean enableContinue = false;

	public int getTurnTimeSeconds() {
		return turnTimeSeconds;
	}

	/**
	 * Any int is stored without a check. A zero or negative turn time from the server is kept as
	 * it is.
	 */
	public void setTurnTimeSeconds(int turnTimeSeconds) {
		this.turnTimeSeconds = turnTimeSeconds;
	}

	public int getFinishToRestartSeconds() {
		return finishToRestartSeconds;
	}

	/**
	 * This is the same wait that Phom, Sam and TLMN name restartSeconds.
	 */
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
