package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * Tells the screens that the server pushed data that was stored rather than carried in an event
 * (e.g. the chat message presets); the name says which.
 */
public class CommonServerEvent implements Event {

    /**
     * There is no getter, so the name is read only through toString.
     */
    private final String name;

    public CommonServerEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CommonServerEvent[" + name + "]";
    }
}
