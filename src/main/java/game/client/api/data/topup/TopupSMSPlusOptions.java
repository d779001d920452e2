package game.client.api.data.topup;

import java.util.List;

/**
 * Base of the SMS-plus top-up offers (gold and coin): the short code and the per-operator options.
 */
public abstract class TopupSMSPlusOptions {

	private String shortCode;
	/**
	 * One short code for all operators; each operator group brings its own commands and prices.
	 */
	private List<TopupSmsPlusTelco> topupSmsPlusTelco;

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public List<TopupSmsPlusTelco> getTopupSmsPlusTelco() {
		return topupSmsPlusTelco;
	}

	public void setTopupSmsPlusTelco(List<TopupSmsPlusTelco> topupSmsPlusTelco) {
		this.topupSmsPlusTelco = topupSmsPlusTelco;
	}
}
