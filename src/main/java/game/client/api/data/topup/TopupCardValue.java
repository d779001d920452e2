package game.client.api.data.topup;

/**
 * One card top-up denomination: the card face value and the gold it buys (also used for
 * cash-out cards: the card value and its gold cost).
 */
public class TopupCardValue {

	/**
	 * Boxed, so either amount may be null and must be checked before unboxing.
	 */
	private Integer cardAmount;
	private Integer goldAmount;

	public Integer getCardAmount() {
		return cardAmount;
	}

	public void setCardAmount(Integer cardAmount) {
		this.cardAmount = cardAmount;
	}

	public Integer getGoldAmount() {
		return goldAmount;
	}

	public void setGoldAmount(Integer goldAmount) {
		this.goldAmount = goldAmount;
	}
}
