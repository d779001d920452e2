package game.client.core.event.connect;

import game.client.api.event.Event;

/**
 * Queued by the server connector once a connection attempt ends: success is true when the socket
 * is up, false when connecting failed or threw.
 */
public class ServerConnectEvent implements Event {

    /**
     * One event per attempt; false covers both a refused connection and an exception while
     * connecting.
     */
    private final boolean success;

    public ServerConnectEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "ServerConnectEvent[success=" + success + "]";
    }
}
