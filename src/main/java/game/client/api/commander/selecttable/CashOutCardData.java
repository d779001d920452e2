package game.client.api.commander.selecttable;

/**
 * A cash-out request: the kind of card wanted and its value (for phone top-ups, the phone
 * number).
 */
public class CashOutCardData {

	private int cardType;
	private String cardValue;

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public String getCardValue() {
		return cardValue;
	}

	public void setCardValue(String cardValue) {
		this.cardValue = cardValue;
	}

	/**
	 * Prints both fields, the card value included, unlike TopupCardData, which leaves its secret
	 * code out.
	 */
	@Override
	public String toString() {
		return "CashOutCardData [cardType=" + cardType + ", cardValue=" + cardValue + "]";
	}
}
