package game.client.lieng.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decodes the body of a Lieng server command into its events through the serializer; returns null
 * for a command that is not one of Lieng's.
 */
public class LiengGameEventDecoder implements EventDecoder {

    private final GameClientSerializer gameClientSerializer;

    public LiengGameEventDecoder(GameClientSerializer gameClientSerializer) {
        this.gameClientSerializer = gameClientSerializer;
    }

    @Override
    public List<Event> decodeEvent(short eventType, byte[] content) {
        // The command decides how the body is read.
        return gameClientSerializer.decodeLiengEvent(eventType, content);
    }
}
