package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The start countdown was cancelled (e.g. a player left); the table goes back to waiting.
 */
public class GameCancelStartEvent implements Event {

    /**
     * No fields; the event type alone carries the cancel.
     */
    @Override
    public String toString() {
        return "GameCancelStartEvent";
    }
}
