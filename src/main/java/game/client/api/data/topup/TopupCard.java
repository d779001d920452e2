package game.client.api.data.topup;

import java.util.List;

/**
 * Card top-up offer: the accepted card denominations.
 */
public class TopupCard {

	/**
	 * Null until set; each entry pairs a card face value with its gold.
	 */
	private List<TopupCardValue> values;

	public List<TopupCardValue> getValues() {
		return values;
	}

	public void setValues(List<TopupCardValue> values) {
		this.values = values;
	}
}
