package game.client.phom.event.throwcard;

import game.client.api.card.Card;
import game.client.phom.event.PhomCardMoveEvent;

/**
 * A player threw a card onto their pile.
 */
public class PhomThrowCardEvent extends PhomCardMoveEvent {

    /**
     * The seat and card are kept by the shared card-move base.
     */
    public PhomThrowCardEvent(int position, Card card) {
        super(position, card);
    }
}
