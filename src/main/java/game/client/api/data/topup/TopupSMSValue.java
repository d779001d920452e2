package game.client.api.data.topup;

/**
 * One SMS top-up option: the short code to text and the gold it gives.
 */
public class TopupSMSValue {

	private String shortCode;
	/**
	 * Boxed, so a null gold amount must be checked before use.
	 */
	private Integer gold;

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}
}
