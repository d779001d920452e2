package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The server delivered a message the player sent; it carries the server's text about it.
 */
public class UserMessageSentEvent implements Event {

    private final String message;

    /**
     * The text is kept as given, null included; toString then prints "null".
     */
    public UserMessageSentEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "UserMessageSentEvent[message=" + message + "]";
    }
}
