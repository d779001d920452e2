package game.client.lieng.event;

import game.client.api.event.Event;

/**
 * Base of the events decoded from the Lieng server commands, so the table state can tell them from
 * the common ones.
 */
public abstract class LiengEvent implements Event {
}
