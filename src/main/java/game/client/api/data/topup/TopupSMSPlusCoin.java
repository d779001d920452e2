package game.client.api.data.topup;

import java.util.List;

/**
 * SMS-plus coin (xu) top-up: the short code and the per-operator options.
 */
public class TopupSMSPlusCoin {

	private String shortCode;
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
