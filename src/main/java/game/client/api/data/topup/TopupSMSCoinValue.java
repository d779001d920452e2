package game.client.api.data.topup;

/**
 * One SMS coin option: the short code to text and the coins it gives.
 */
public class TopupSMSCoinValue {

	private String shortCode;
	/**
	 * Boxed; null when not set, so check before unboxing.
	 */
	private Integer coin;

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public Integer getCoin() {
		return coin;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}
}
