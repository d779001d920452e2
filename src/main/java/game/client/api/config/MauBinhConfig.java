package game.client.api.config;

/**
 * Timers and options of Mau Binh tables, from the server's game config. The server sends only the
 * timers, so the two options keep their defaults.
 */
public class MauBinhConfig {

	/** Seconds players have to arrange their thirteen cards. */
	private int playSeconds = 60;
	/** Seconds from the end of a game to the next one. */
	private int finishToRestartSeconds = 10;
	/** Whether players get a continue button when a game ends; the server does not send it, so it stays off. */
	private final boolean enableContinue = false;
	/** Whether players must press ready before a game starts; the server does not send it, so it stays off. */
	private final boolean enableReady = false;

	public int getPlaySeconds() {
		return playSeconds;
	}

	/**
	 * Accepts any int. Nothing checks that the server's value is positive.
	 */
	public void setPlaySeconds(int playSeconds) {
		this.playSeconds = playSeconds;
	}

	public int getFinishToRestartSeconds() {
		return finishToRestartSeconds;
	}

	public void setFinishToRestartSeconds(int finishToRestartSeconds) {
		this.finishToRestartSeconds = finishToRestartSeconds;
	}

	/**
	 * The field is final and has no setter, so this returns false for every instance.
	 */
	public boolean isEnableContinue() {
		return enableContinue;
	}

	/**
	 * Also final without a setter, so this is always false too.
	 */
	public boolean isEnableReady() {
		return enableReady;
	}
}
