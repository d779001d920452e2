package game.client.api.config;

/**
 * Timers of the Tai Xiu (dice) game, from the server's game config.
 */
public class TaixiuConfig {

	/** Seconds from the start of a round to its result. */
	private int startToFinishSeconds = 60;
	/** Seconds from a result to the next round. */
	private int finishToRestartSeconds = 15;

	/**
	 * With the defaults, one round starts 60 + 15 = 75 seconds after the previous one started.
	 */
	public void setStartToFinishSeconds(int startToFinishSeconds) {
		this.startToFinishSeconds = startToFinishSeconds;
	}

	public void setFinishToRestartSeconds(int finishToRestartSeconds) {
		this.finishToRestartSeconds = finishToRestartSeconds;
	}
}
