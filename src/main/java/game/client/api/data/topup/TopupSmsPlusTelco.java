package game.client.api.data.topup;

import java.util.List;

/**
 * SMS-plus options offered for a group of mobile operators (telco int values).
 */
public class TopupSmsPlusTelco {

	/**
	 * All operators listed here share the same options in values.
	 */
	private List<Integer> telcos;
	private List<TopupSMSPlusValue> values;

	public List<Integer> getTelcos() {
		return telcos;
	}

	public void setTelcos(List<Integer> telcos) {
		this.telcos = telcos;
	}

	public List<TopupSMSPlusValue> getValues() {
		return values;
	}

	public void setValues(List<TopupSMSPlusValue> values) {
		this.values = values;
	}
}
