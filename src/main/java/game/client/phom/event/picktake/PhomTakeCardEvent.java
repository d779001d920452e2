package game.client.phom.event.picktake;

import game.client.api.card.Card;
import game.client.phom.Phom;
import game.client.phom.event.PhomEvent;

import java.util.Collection;

/**
 * A player took the last card thrown by the previous seat. When taking changes the throwing
 * order, the server also moves one thrown card from one seat's pile to another's.
 */
public class PhomTakeCardEvent extends PhomEvent {
    private final int takerPosition;
    private final Card takenCard;
    /**
     * The three move fields are null unless set. A take that moves no thrown card leaves all of
     * them null.
     */
    private Integer moveFrom;
    private Integer moveTo;
    private Card moveCard;
    /**
     * Phoms of the taker's hand after the take; the server does not send them, so this stays null
     * and the hand arranges its cards itself.
     */
    private Collection<Phom> phoms;

    /**
     * @param position seat whose turn this is; not kept, as nothing reads it
     * @param takerPosition seat that takes the card
     * @param takenCard the card taken
     */
    public PhomTakeCardEvent(int position, int takerPosition, Card takenCard) {
        // The position argument is dropped here, so no getter can return it.
        this.takerPosition = takerPosition;
        this.takenCard = takenCard;
    }

    public int getTakerPosition() {
        return takerPosition;
    }

    public Card getTakenCard() {
        return takenCard;
    }

    public Integer getMoveFrom() {
        return moveFrom;
    }

    public void setMoveFrom(Integer moveFrom) {
        this.moveFrom = moveFrom;
    }

    public Integer getMoveTo() {
        return moveTo;
    }

    public void setMoveTo(Integer moveTo) {
        this.moveTo = moveTo;
    }

    /**
     * The thrown card moved between piles, or null when none moves.
     */
    public Card getMoveCard() {
        return moveCard;
    }

    public void setMoveCard(Card moveCard) {
        this.moveCard = moveCard;
    }

    /**
     * Always null, since nothing here sets it. Readers must allow for null rather than expect an
     * empty collection.
     */
    public Collection<Phom> getPhoms() {
        return phoms;
    }
}
