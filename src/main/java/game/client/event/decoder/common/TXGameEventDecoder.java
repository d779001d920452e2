package game.client.event.decoder.common;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decodes the Tai Xiu commands; the serializer tells them apart by the command.
 */
public class TXGameEventDecoder implements EventDecoder {

	private final GameClientSerializer gameClientSerializer;

	public TXGameEventDecoder(GameClientSerializer gameClientSerializer) {
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short eventType, byte[] content) {
		// The command is passed through because this one decoder serves every Tai Xiu command.
		return gameClientSerializer.decodeTXEvent(eventType, content);
	}
}
