package game.client.phom.event;

import game.client.api.event.Event;

/**
 * Base of every event decoded from a Phom server command; the game state hands these to its
 * Phom table logic.
 */
public abstract class PhomEvent implements Event {
}
