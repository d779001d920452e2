package game.client.api.data.meta;

/**
 * SMS syntax for password recovery: the command text and the short code to send it to.
 */
public class SMSInfo {

	private String command;
	/**
	 * The number the command is sent to. Both fields are null until set.
	 */
	private String shorcode;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getShorcode() {
		return shorcode;
	}

	public void setShorcode(String shorcode) {
		this.shorcode = shorcode;
	}
}
