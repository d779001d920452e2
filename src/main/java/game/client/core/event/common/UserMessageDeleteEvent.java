/*
 * Immutable carrier of one deleted message id, fixed at construction; toString shows the id for
 * logging.
 */
package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The inbox message with this id was deleted.
 */
public class UserMessageDeleteEvent implements Event {

    private final int id;

    public UserMessageDeleteEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "UserMessageDeleteEvent[id=" + id + "]";
    }
}
