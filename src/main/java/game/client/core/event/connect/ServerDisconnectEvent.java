package game.client.core.event.connect;

import game.client.api.event.Event;

/**
 * Queued by the server connector when an open connection is closed, by either side.
 */
public class ServerDisconnectEvent implements Event {

    /**
     * Carries no data, so which side closed is not recorded.
     */
    public ServerDisconnectEvent() {
    }

    @Override
    public String toString() {
        return "ServerDisconnectEvent";
    }
}
