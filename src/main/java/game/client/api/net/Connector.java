package game.client.api.net;

/**
 * A framed connection to the game server.
 */
public interface Connector {

	boolean isConnected();

	/**
	 * The method returns nothing, so success or failure of the attempt comes through
	 * connectionListener.
	 */
	void connect(String ip, int port, ConnectionListener connectionListener);

	void disconnect();

	/**
	 * Sends one frame: the 2-byte command followed by its body.
	 */
	void send(byte[] message);
}
