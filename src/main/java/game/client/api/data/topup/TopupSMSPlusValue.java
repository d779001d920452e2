package game.client.api.data.topup;

/**
 * One SMS-plus option: the command to text, the SMS price and the game amount (xu) it gives.
 */
public class TopupSMSPlusValue {

	private String command;
	/**
	 * Price of the SMS, kept apart from xu, the amount credited; both are boxed and may be null.
	 */
	private Integer value;
	private Integer xu;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public Integer getXu() {
		return xu;
	}

	public void setXu(Integer xu) {
		this.xu = xu;
	}
}
