package game.client.phom.event;

import game.client.api.card.Card;
import game.client.phom.Phom;

import java.util.Collection;
import java.util.Collections;

/**
 * The deal of a new game: the local player's cards and the seat that plays first (and so gets the
 * tenth card).
 */
public class PhomDealCardsEvent extends PhomEvent {
    private final Collection<Card> cards;
    private final int firstPlayerPosition;
    /**
     * Phoms already found in the dealt cards; the server does not send them, so this stays null
     * and the hand arranges its cards itself.
     */
    private Collection<Phom> phoms;

    /**
     * A deal that carried no cards.
     */
    public PhomDealCardsEvent() {
        // The seat defaults to 0, which a caller cannot tell from a real seat 0; the empty list is
        // immutable.
        this(Collections.<Card>emptyList(), 0);
    }

    public PhomDealCardsEvent(Collection<Card> cards, int firstPlayerPosition) {
        // The collection is kept as given, not copied, so later changes to it show through.
        this.cards = cards;
        this.firstPlayerPosition = firstPlayerPosition;
    }

    public Collection<Card> getCards() {
        return cards;
    }

    public int getFirstPlayerPosition() {
        return firstPlayerPosition;
    }

    public Collection<Phom> getPhoms() {
        return phoms;
    }
}
