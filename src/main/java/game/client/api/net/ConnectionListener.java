package game.client.api.net;

/**
 * Callbacks of a {@link Connector}; each inbound frame arrives as its body without the length
 * prefix.
 */
public interface ConnectionListener {

	void onMessage(byte[] message);

	void onThrowable(Throwable throwable);

	void onConnectSuccess();

	/**
	 * Gets the cause of a failed connect attempt, unlike onDisconnect, which carries none.
	 */
	void onConnectFail(Throwable throwable);

	void onDisconnect();
}
