package game.client.api.commander.selecttable;

/**
 * A free-coin request (Facebook like or share), carrying the Facebook token or id.
 */
public class FreeCoinData {

	/**
	 * Holds either the Facebook token or the id, depending on the request.
	 */
	private String fbToken;

	public String getFbToken() {
		return fbToken;
	}

	public void setFbToken(String fbToken) {
		this.fbToken = fbToken;
	}
}
