package game.client.phom.event.reveal;

import game.client.phom.event.PhomTurnEvent;

/**
 * The seat's turn to lay down its phoms.
 */
public class PhomRevealPhomTurnEvent extends PhomTurnEvent {
}
