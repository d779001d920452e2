package game.client.api.data.meta;

/**
 * A game server from the server metadata: id, name, host address and port, plus the host that
 * serves assets.
 */
public class GameServer {

	private final int id;
	private final String name;
	private final String ip;
	private final int port;
	/**
	 * Not final and not set by the constructor, so it stays null until setAssetsIp is called.
	 */
	private String assetsIp;

	public GameServer(int id, String name, String ip, int port) {
		this.id = id;
		this.name = name;
		this.ip = ip;
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public void setAssetsIp(String assetsIp) {
		this.assetsIp = assetsIp;
	}
}
