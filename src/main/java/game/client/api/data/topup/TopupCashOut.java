package game.client.api.data.topup;

import java.util.List;

/**
 * Cash-out (reward) config: the cards a user can exchange gold for.
 */
public class TopupCashOut {

	/**
	 * Same value type as card top-up: card value and its gold cost.
	 */
	private List<TopupCardValue> values;

	public List<TopupCardValue> getValues() {
		return values;
	}

	public void setValues(List<TopupCardValue> values) {
		this.values = values;
	}
}
