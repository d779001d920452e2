package game.client.api.data.chat;

import java.util.List;

/**
 * Quick-chat templates pushed by the server, one {@link ChatMessage} per game.
 */
public class ChatMessages {

	/**
	 * Null until set, so callers check it before iterating.
	 */
	private List<ChatMessage> chatMessagesList;

	public List<ChatMessage> getChatMessagesList() {
		return chatMessagesList;
	}

	public void setChatMessagesList(List<ChatMessage> chatMessagesList) {
		this.chatMessagesList = chatMessagesList;
	}
}
