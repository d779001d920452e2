package game.client.phom.event.picktake;

import game.client.api.card.Card;
import game.client.phom.event.PhomCardMoveEvent;

/**
 * A player drew a card from the pile; the card is null when it is not shown to this client.
 */
public class PhomPickCardEvent extends PhomCardMoveEvent {

    /**
     * The seat and card are kept by the shared card-move base.
     */
    public PhomPickCardEvent(int position, Card card) {
        super(position, card);
    }
}
