package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;
import game.client.core.event.common.RoomJoinedEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Decodes the answer to a room join into one {@link RoomJoinedEvent}; the screens store its table
 * reference and switch to the game's state.
 */
public class RoomJoinEventDecoder implements EventDecoder {
    private final GameClientSerializer gameSerializer;

    public RoomJoinEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        // cmd is not read, so every frame routed here decodes the same way.
        RoomJoinedEvent event = gameSerializer.decodeRoomJoinEvent(data);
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
