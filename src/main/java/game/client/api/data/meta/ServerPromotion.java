package game.client.api.data.meta;

/**
 * A promotion event advertised by the server: its name, icon and web page.
 */
public class ServerPromotion {

	private String name;
	/**
	 * Both URLs are kept as received strings. This class neither checks nor parses them.
	 */
	private String iconUrl;
	private String webUrl;

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
