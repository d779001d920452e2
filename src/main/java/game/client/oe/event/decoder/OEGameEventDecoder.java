package game.client.oe.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decodes the Xoc Dia (OE) server commands through the serializer. A null result (a command the
 * serializer does not turn into events) is passed on as it is.
 */
public class OEGameEventDecoder implements EventDecoder
{

	private final GameClientSerializer gameClientSerializer;

	public OEGameEventDecoder(GameClientSerializer gameClientSerializer)
	{
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short eventType, byte[] content)
	{
		// Every command type goes to the serializer; this class adds no filtering of its own, so
		// unknown types are handled there.
		return gameClientSerializer.decodeOEEvent(eventType, content);
	}
}
