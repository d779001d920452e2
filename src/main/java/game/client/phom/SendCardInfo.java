package game.client.phom;

import game.client.api.card.Card;

import java.util.Collection;

/**
 * Cards one player sends (gui bai) onto one phom of another player: the receiving seat and the id
 * of the phom they join.
 */
public class SendCardInfo {
    /**
     * Plain ints default to 0, so an unset seat or phom id reads as 0.
     */
    private int destPosition;
    private int phomId;
    /**
     * Null until set; the collection is kept as given, not copied.
     */
    private Collection<Card> cards;

    public int getDestPosition() {
        return destPosition;
    }

    public void setDestPosition(int destPosition) {
        this.destPosition = destPosition;
    }

    public int getPhomId() {
        return phomId;
    }

    public void setPhomId(int phomId) {
        this.phomId = phomId;
    }

    public Collection<Card> getCards() {
        return cards;
    }

    public void setCards(Collection<Card> cards) {
        this.cards = cards;
    }
}
