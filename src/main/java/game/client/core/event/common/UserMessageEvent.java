/*
 * Immutable holder of the inbox list passed at construction; the getter returns that same list
 * reference, so any change to it is seen by every holder of the event.
 */
package game.client.core.event.common;

import game.client.api.data.topup.UserMessage;
import game.client.api.event.Event;

import java.util.List;

/**
 * The player's whole inbox, replacing the list shown so far.
 */
public class UserMessageEvent implements Event {

    private final List<UserMessage> message;

    public UserMessageEvent(List<UserMessage> message) {
        this.message = message;
    }

    public List<UserMessage> getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "UserMessageEvent[message=" + message + "]";
    }
}
