package game.client.api.data.topup;

/**
 * One gold-to-coin exchange option: the gold it costs and the coins it gives.
 */
public class TopupCoinGoldValue {

	/**
	 * Both boxed; a null cost or coin amount must be checked before unboxing.
	 */
	private Integer goldCost;
	private Integer coin;

	public Integer getGoldCost() {
		return goldCost;
	}

	public void setGoldCost(Integer goldCost) {
		this.goldCost = goldCost;
	}

	public Integer getCoin() {
		return coin;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}
}
