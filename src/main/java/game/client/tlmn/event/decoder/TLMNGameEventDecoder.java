package game.client.tlmn.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

/**
 * Decodes every TLMN table command through the serializer, which tells the commands apart by the
 * command code it is given.
 */
public class TLMNGameEventDecoder implements EventDecoder {

    private final GameClientSerializer gameClientSerializer;

    public TLMNGameEventDecoder(GameClientSerializer gameClientSerializer) {
        this.gameClientSerializer = gameClientSerializer;
    }

    @Override
    public List<Event> decodeEvent(short eventType, byte[] content) {
        // The result is a list because one command may decode into several events. eventType goes
        // through unchanged as the command code.
        return gameClientSerializer.decodeTLMNEvent(eventType, content);
    }
}
