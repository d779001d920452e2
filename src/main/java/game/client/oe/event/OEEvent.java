package game.client.oe.event;

import game.client.api.event.Event;

/**
 * Base of the events decoded from the Xoc Dia (OE) server messages.
 */
public abstract class OEEvent implements Event {
}
