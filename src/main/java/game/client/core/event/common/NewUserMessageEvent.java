package game.client.core.event.common;

import game.client.api.data.topup.UserMessage;
import game.client.api.event.Event;

import java.util.List;

/**
 * Messages newly arrived in the player's inbox, added to the list shown so far.
 */
public class NewUserMessageEvent implements Event {

    /**
     * Only the new messages; they are appended to what is shown, not a replacement for the inbox.
     */
    private final List<UserMessage> message;

    public NewUserMessageEvent(List<UserMessage> message) {
        this.message = message;
    }

    public List<UserMessage> getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NewUserMessageEvent[message=" + message + "]";
    }
}
