package game.client.phom.event.throwcard;

import game.client.api.card.Card;
import game.client.phom.Phom;
import game.client.phom.event.PhomEvent;

import java.util.Collection;

/**
 * A player threw a card onto their pile.
 */
public class PhomThrowCardEvent extends PhomEvent {
    private final int position;
    private final Card card;
    /**
     * Phoms of the hand after the throw; the server does not send them, so this stays null and the
     * hand arranges its cards itself.
     */
    private Collection<Phom> phoms;

    public PhomThrowCardEvent(int position, Card card) {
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
