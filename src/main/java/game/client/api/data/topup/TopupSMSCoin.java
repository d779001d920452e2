package game.client.api.data.topup;

import java.util.List;

/**
 * SMS coin (xu) top-up: the command keyword and the short-code options.
 */
public class TopupSMSCoin {

	/**
	 * One keyword for all options; the options differ only in short code and coins given.
	 */
	private String commandCode;
	private List<TopupSMSCoinValue> values;

	public String getCommandCode() {
		return commandCode;
	}

	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}

	public List<TopupSMSCoinValue> getValues() {
		return values;
	}

	public void setValues(List<TopupSMSCoinValue> values) {
		this.values = values;
	}
}
