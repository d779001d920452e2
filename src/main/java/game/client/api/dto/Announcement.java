package game.client.api.dto;

/**
 * One announcement from the server: a title, its text and an optional link.
 */
public class Announcement {

	/**
	 * Null until set; a screen showing it must handle a missing title or content.
	 */
	private String title;
	private String content;
	/**
	 * May be null when the announcement has no link.
	 */
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
