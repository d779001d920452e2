package game.client.tlmn.event;

import game.client.api.event.Event;

/**
 * Base of every event decoded from a TLMN table command, so the game state can tell its own
 * events apart from the common ones.
 */
public abstract class TLMNEvent implements Event {
}
