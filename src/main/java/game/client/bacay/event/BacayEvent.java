package game.client.bacay.event;

import game.client.api.event.Event;

/**
 * Base of the Ba Cay table events; the game state picks these out of the event queue and moves the
 * hands and the table from them.
 */
public abstract class BacayEvent implements Event {
}
