package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Decodes a balance change (one receipt per affected user) into one {@link MoneyEvent}.
 */
public class MoneyEventDecoder implements EventDecoder {
    private final GameClientSerializer gameSerializer;

    public MoneyEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        MoneyEvent event = gameSerializer.decodeMoneyEvent(data);
        // A payload the serializer turns into nothing queues nothing.
        if (event == null) {
            // A shared immutable empty list; callers must not add to it.
            return Collections.emptyList();
        }
        // A fixed-size list of exactly one event; adding or removing throws
        // UnsupportedOperationException.
        return Arrays.asList(new Event[] { event });
    }
}
