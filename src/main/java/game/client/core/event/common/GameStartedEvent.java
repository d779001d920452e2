package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * A game has started at the table; the game states leave the waiting/starting display. The games'
 * own started events may extend it.
 */
public class GameStartedEvent implements Event {

    @Override
    public String toString() {
        // Uses the runtime class name, so subclasses print their own name.
        return getClass().getSimpleName();
    }
}
