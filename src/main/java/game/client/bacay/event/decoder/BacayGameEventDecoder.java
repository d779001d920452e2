package game.client.bacay.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decoder put by {@link BacayGameEventRegister} on each Ba Cay server command; the serializer turns
 * the command's payload into its events.
 */
public class BacayGameEventDecoder implements EventDecoder {

	private final GameClientSerializer gameClientSerializer;

	public BacayGameEventDecoder(GameClientSerializer gameClientSerializer) {
		super();
		// Final: every command this decoder handles goes through the same serializer.
		this.gameClientSerializer = gameClientSerializer;
	}

	/**
	 * Returns null when the serializer does not know the command.
	 */
	@Override
	public List<Event> decodeEvent(short eventType, byte[] content) {
		// eventType is the Ba Cay command and content its raw payload; one command may give
		// several events.
		return gameClientSerializer.decodeBacayEvent(eventType, content);
	}
}
