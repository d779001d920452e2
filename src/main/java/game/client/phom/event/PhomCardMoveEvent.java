package game.client.phom.event;

import game.client.api.card.Card;
import game.client.phom.Phom;

import java.util.Collection;

/**
 * Base of a player's move of one card (a draw from the pile or a throw): the seat and the card.
 * The subclasses only tell the moves apart.
 */
public abstract class PhomCardMoveEvent extends PhomEvent {
    private final int position;
    private final Card card;
    /**
     * Phoms of the hand after the move; the server does not send them, so this stays null and the
     * hand arranges its cards itself.
     */
    private Collection<Phom> phoms;

    /**
     * Protected so only the move subclasses create these; the seat and card never change after.
     */
    protected PhomCardMoveEvent(int position, Card card) {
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
