package game.client.api.config;

/**
 * Turn timers and options of Phom tables, from the server's game config. The defaults stand in
 * until the server has sent it.
 */
public class PhomConfig {

	/** Seconds to draw a card or take the thrown one. */
	private int pickOrTakeTurnSeconds = 20;
	/** Seconds to throw a card. */
	private int throwTurnSeconds = 20;
	/** Seconds to lay down the phoms. */
	private int revealPhomTurnSeconds = 20;
	/** Seconds to send cards to other players' phoms. */
	private int sendCardSeconds = 20;
	/** Seconds from the end of a game to the next one. */
	private int restartSeconds = 10;
	/** Whether players get a continue button when a game ends; off unless the server turns it on. */
	private boolean enableContinue = false;
	/** Whether players must press ready before a game starts; off unless the server turns it on. */
	private boolean enableReady = false;

	/**
	 * With the defaults, a turn that draws and then throws can take up to 20 + 20 = 40 seconds.
	 */
	public int getPickOrTakeTurnSeconds() {
		return pickOrTakeTurnSeconds;
	}

	/**
	 * Setters store any int. No range check is done, so zero or negative seconds from the server
	 * are kept as sent.
	 */
	public void setPickOrTakeTurnSeconds(int pickOrTakeTurnSeconds) {
		this.pickOrTakeTurnSeconds = pickOrTakeTurnSeconds;
	}

	public int getThrowTurnSeconds() {
		return throwTurnSeconds;
	}

	public void setThrowTurnSeconds(int throwTurnSeconds) {
		this.throwTurnSeconds = throwTurnSeconds;
	}

	public int getRevealPhomTurnSeconds() {
		return revealPhomTurnSeconds;
	}

	public void setRevealPhomTurnSeconds(int revealPhomTurnSeconds) {
		this.revealPhomTurnSeconds = revealPhomTurnSeconds;
	}

	public int getSendCardSeconds() {
		return sendCardSeconds;
	}

	public void setSendCardSeconds(int sendCardSeconds) {
		this.sendCardSeconds = sendCardSeconds;
	}

	public int getRestartSeconds() {
		return restartSeconds;
	}

	/**
	 * This is the same wait that Bacay, Lieng and OE name finishToRestartSeconds.
	 */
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
