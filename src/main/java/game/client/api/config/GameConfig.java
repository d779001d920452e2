package game.client.api.config;

import game.client.api.data.IData;

/**
 * The per-game timers and options the server pushes after login, kept in the DataStore. Until it
 * arrives the per-game configs are null and the game states fall back to their own defaults.
 */
public class GameConfig implements IData {

	/** Seconds of the countdown shown before a game starts. */
	private int startGameCountdownSeconds = 5;
	/**
	 * Each per-game config is null until the server sends one, so readers must check for null and
	 * fall back to their own defaults.
	 */
	private TLMNConfig tlmnConfig;
	private PhomConfig phomConfig;
	private SamConfig samConfig;
	private BacayConfig bacayConfig;
	private LiengConfig liengConfig;
	private TaixiuConfig txConfig;
	private OEConfig oeConfig;
	private MauBinhConfig mauBinhConfig;

	/**
	 * Starts at 5 and keeps that value until a server config replaces it.
	 */
	public int getStartGameCountdownSeconds() {
		return startGameCountdownSeconds;
	}

	/**
	 * Changing a stored instance through a setter does not call DataStore refreshers. Only putData
	 * does.
	 */
	public void setStartGameCountdownSeconds(int startGameCountdownSeconds) {
		this.startGameCountdownSeconds = startGameCountdownSeconds;
	}

	public TLMNConfig getTlmnConfig() {
		return tlmnConfig;
	}

	public void setTlmnConfig(TLMNConfig tlmnConfig) {
		this.tlmnConfig = tlmnConfig;
	}

	public PhomConfig getPhomConfig() {
		return phomConfig;
	}

	public void setPhomConfig(PhomConfig phomConfig) {
		this.phomConfig = phomConfig;
	}

	public SamConfig getSamConfig() {
		return samConfig;
	}

	public void setSamConfig(SamConfig samConfig) {
		this.samConfig = samConfig;
	}

	public BacayConfig getBacayConfig() {
		return bacayConfig;
	}

	public void setBacayConfig(BacayConfig bacayConfig) {
		this.bacayConfig = bacayConfig;
	}

	public LiengConfig getLiengConfig() {
		return liengConfig;
	}

	public void setLiengConfig(LiengConfig liengConfig) {
		this.liengConfig = liengConfig;
	}

	public void setTxConfig(TaixiuConfig txConfig) {
		this.txConfig = txConfig;
	}

	public OEConfig getOeConfig() {
		return oeConfig;
	}

	public void setOeConfig(OEConfig oeConfig) {
		this.oeConfig = oeConfig;
	}

	public MauBinhConfig getMauBinhConfig() {
		return mauBinhConfig;
	}

	public void setMauBinhConfig(MauBinhConfig mauBinhConfig) {
		this.mauBinhConfig = mauBinhConfig;
	}
}
