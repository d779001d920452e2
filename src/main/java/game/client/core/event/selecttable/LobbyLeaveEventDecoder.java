package game.client.core.event.selecttable;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;

import java.util.Arrays;
import java.util.List;

/**
 * The lobby leave command carries nothing the client reads; every frame becomes one
 * {@link LobbyLeaveEvent}.
 */
public class LobbyLeaveEventDecoder implements EventDecoder {

    /**
     * cmd and data are ignored. Arrays.asList gives a fixed-size list, so callers cannot add
     * events to it.
     */
    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        return Arrays.asList(new Event[] { new LobbyLeaveEvent() });
    }
}
