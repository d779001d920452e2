package game.client.api.config;

/**
 * Timers and options of Tien Len Mien Nam tables, from the server's game config. The defaults
 * stand in until the server has sent it.
 */
public class TLMNConfig {

	/** Seconds a player has for a turn before giving up. */
	private int giveUpSeconds = 20;
	/** Seconds from the end of a game to the next one. */
	private int restartSeconds = 10;
	/** Whether players get a continue button when a game ends; off unless the server turns it on. */
	private boolean enableContinue = false;
	/** Whether players must press ready before a game starts; off unless the server turns it on. */
	private boolean enableReady = false;

	/**
	 * Same field and meaning as SamConfig's giveUpSeconds. The two classes carry the same timers,
	 * apart from announcing sam.
	 */
	public int getGiveUpSeconds() {
		return giveUpSeconds;
	}

	/**
	 * Any int is stored. Nothing checks the range.
	 */
	public void setGiveUpSeconds(int giveUpSeconds) {
		this.giveUpSeconds = giveUpSeconds;
	}

	public int getRestartSeconds() {
		return restartSeconds;
	}

	public void setRestartSeconds(int restartSeconds) {
		this.restartSeconds = restartSeconds;
	}

	public boolean isEnableContinue() {
		return enableContinue;
	}

	public void setEnableContinue(boolean enableContinue) {
		this.enableContinue = enableContinue;
	}

	public boolean isEnableReady() {
		return enableReady;
	}

	public void setEnableReady(boolean enableReady) {
		this.enableReady = enableReady;
	}
}
