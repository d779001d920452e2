package game.client.api.commander.selecttable;

/**
 * A scratch card top-up: the card's telco type, its serial and its secret code (pin).
 */
public class TopupCardData {

	/**
	 * Final fields, set once in the constructor, so a request cannot change after it is created.
	 */
	private final int cardType;
	private final String cardSerial;
	/**
	 * The secret code. It is kept out of toString because that text is logged.
	 */
	private final String cardCode;

	public TopupCardData(int cardType, String cardSerial, String cardCode) {
		this.cardType = cardType;
		this.cardSerial = cardSerial;
		this.cardCode = cardCode;
	}

	public int getCardType() {
		return cardType;
	}

	public String getCardSerial() {
		return cardSerial;
	}

	public String getCardCode() {
		return cardCode;
	}

	/**
	 * This is logged, so the secret code is left out.
	 */
	@Override
	public String toString() {
		return "TopupCardData [cardType=" + cardType + ", cardSerial=" + cardSerial + "]";
	}
}
