package game.client.api.commander.selecttable;

/**
 * The old and the new password of a password change request.
 */
public class ChangePassData {

	/**
	 * Plain mutable holder. Both fields stay null until set, and nothing here checks them.
	 */
	private String oldPass;
	private String newPass;

	public String getOldPass() {
		return oldPass;
	}

	public void setOldPass(String oldPass) {
		this.oldPass = oldPass;
	}

	public String getNewPass() {
		return newPass;
	}

	public void setNewPass(String newPass) {
		this.newPass = newPass;
	}
}
