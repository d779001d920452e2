package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The server accepted the player's password change.
 */
public class ChangePassServerEvent implements Event {

    /**
     * Carries no data; the event type alone tells the outcome.
     */
    @Override
    public String toString() {
        return "ChangePassServerEvent";
    }
}
