package game.client.api.data.chat;

import java.util.List;

/**
 * The quick-chat template lines for one game (game given by its GameType int value).
 */
public class ChatMessage {

	/**
	 * Boxed, so it may be null, and unboxing a null throws NullPointerException.
	 */
	private Integer game;
	private List<String> messagesList;

	public Integer getGame() {
		return game;
	}

	public void setGame(Integer game) {
		this.game = game;
	}

	public List<String> getMessagesList() {
		return messagesList;
	}

	public void setMessagesList(List<String> messagesList) {
		this.messagesList = messagesList;
	}
}
