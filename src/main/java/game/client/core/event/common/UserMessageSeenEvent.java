package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The inbox message with this id was marked as read.
 */
public class UserMessageSeenEvent implements Event {

    /**
     * A primitive int, so every event carries an id and none is missing.
     */
    private final int id;

    public UserMessageSeenEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "UserMessageSeenEvent[id=" + id + "]";
    }
}
