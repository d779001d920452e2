package game.client.phom.event.picktake;

import game.client.api.card.Card;
import game.client.phom.Phom;
import game.client.phom.event.PhomEvent;

import java.util.Collection;

/**
 * A player drew a card from the pile; the card is null when it is not shown to this client.
 */
public class PhomPickCardEvent extends PhomEvent {
    private final int position;
    private final Card card;
    /**
     * Phoms of the hand after the pick; the server does not send them, so this stays null and the
     * hand arranges its cards itself.
     */
    private Collection<Phom> phoms;

    public PhomPickCardEvent(int position, Card card) {
        this.position = position;
        this.card = card;
    }

    public int getPosition() {
        return position;
    }

    public Card getCard() {
        return card;
    }

    public Collection<Phom> getPhoms() {
        return phoms;
    }
}
