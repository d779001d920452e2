package game.client.api.event;

import java.util.List;

/**
 * Turns the body of one server command into the events it stands for.
 */
public interface EventDecoder {

	/**
	 * One command may yield several events, or none.
	 */
	List<Event> decodeEvent(short eventType, byte[] content);
}
