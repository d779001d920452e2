package game.client.api.data.topup;

import java.util.List;

/**
 * SMS top-up offer: the command keyword and the short-code options.
 */
public class TopupSMS {

	/**
	 * One keyword shared by all the short-code options below.
	 */
	private String commandCode;
	private List<TopupSMSValue> values;

	public String getCommandCode() {
		return commandCode;
	}

	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}

	public List<TopupSMSValue> getValues() {
		return values;
	}

	public void setValues(List<TopupSMSValue> values) {
		this.values = values;
	}
}
