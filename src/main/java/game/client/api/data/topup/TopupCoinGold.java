/*
 * Wraps the list of gold-to-coin exchange options; the list is held by reference and is null until
 * set.
 */
package game.client.api.data.topup;

import java.util.List;

/**
 * Gold-to-coin exchange offer.
 */
public class TopupCoinGold {

	private List<TopupCoinGoldValue> values;

	public List<TopupCoinGoldValue> getValues() {
		return values;
	}

	public void setValues(List<TopupCoinGoldValue> values) {
		this.values = values;
	}
}
