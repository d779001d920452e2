package game.client.core.event.selectgame;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;

import java.util.Arrays;
import java.util.List;

/**
 * The lobby join command carries nothing the client reads; every frame becomes one
 * {@link LobbyJoinEvent}.
 */
public class LobbyJoinEventDecoder implements EventDecoder {

    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        // cmd and data are not read, so even an empty payload yields the event.
        return Arrays.asList(new Event[] { new LobbyJoinEvent() });
    }
}
