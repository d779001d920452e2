package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The table's start countdown began (the owner pressed start or enough players are ready); the
 * game states show the countdown until the game starts or the start is cancelled.
 */
public class GameStartEvent implements Event {

    /**
     * No countdown length is carried; the event only marks the start.
     */
    @Override
    public String toString() {
        return "GameStartEvent";
    }
}
