package game.client.sam.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decodes every Sam server command through the serializer's Sam decoder. It returns null for a
 * command that is not a Sam one.
 */
public class SamGameEventDecoder implements EventDecoder {

	private final GameClientSerializer gameClientSerializer;

	public SamGameEventDecoder(GameClientSerializer gameClientSerializer) {
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short eventType, byte[] content) {
		// Every event type goes to the Sam decoder without a check here. A list is returned so
		// that one command can yield several events.
		return gameClientSerializer.decodeSamEvent(eventType, content);
	}
}
