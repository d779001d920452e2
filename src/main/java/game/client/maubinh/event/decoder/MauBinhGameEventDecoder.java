package game.client.maubinh.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decodes every Mau Binh server command through the serializer's Mau Binh decoder; an unknown
 * command gives null.
 */
public class MauBinhGameEventDecoder implements EventDecoder {

	private final GameClientSerializer gameClientSerializer;

	public MauBinhGameEventDecoder(GameClientSerializer gameClientSerializer) {
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short eventType, byte[] content) {
		// The content goes on unchanged and the serializer does all parsing; it returns a list, so
		// one command may give several events.
		return gameClientSerializer.decodeMBEvent(eventType, content);
	}
}
