package game.client.phom.event.throwcard;

import game.client.phom.event.PhomTurnEvent;

/**
 * The seat's turn to throw a card.
 */
public class PhomThrowCardTurnEvent extends PhomTurnEvent {

    /**
     * Always names the seat, unlike turns built with the base's no-argument constructor.
     */
    public PhomThrowCardTurnEvent(int position) {
        super(position);
    }
}
