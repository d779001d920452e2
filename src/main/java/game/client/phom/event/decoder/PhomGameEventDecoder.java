package game.client.phom.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decoder registered on every Phom server command; the serializer turns the message into the
 * game's events.
 */
public class PhomGameEventDecoder implements EventDecoder {
    private final GameClientSerializer gameClientSerializer;

    public PhomGameEventDecoder(GameClientSerializer gameClientSerializer) {
        this.gameClientSerializer = gameClientSerializer;
    }

    @Override
    public List<Event> decodeEvent(short eventType, byte[] content) {
        // One command can give several events, so a list comes back. Reading the type and bytes is
        // left entirely to the serializer.
        return gameClientSerializer.decodePhomEvent(eventType, content);
    }
}
