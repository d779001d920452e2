package game.client.sam.event;

import game.client.api.event.Event;

/**
 * Base of the events decoded from the Sam server commands, so the table state can tell them from
 * the common ones.
 */
public abstract class SamEvent implements Event {
}
