package game.client.api.data.topup;

import java.util.List;

/**
 * In-app purchase offer (Google or Apple items).
 */
public class TopupIAP {

	/**
	 * Null until set; each item names a store product and its reward.
	 */
	private List<TopupIAPValue> values;

	public List<TopupIAPValue> getValues() {
		return values;
	}

	public void setValues(List<TopupIAPValue> values) {
		this.values = values;
	}
}
