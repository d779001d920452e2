package game.client.phom.event.table;

import game.client.api.card.Card;
import game.client.phom.Phom;

import java.util.Collection;
import java.util.Collections;

/**
 * State of one seat in a room-state snapshot taken during a game, used to rebuild the hand when
 * joining or coming back to a table. Card lists the server leaves out are empty.
 */
public class HandInfo {
    private final String playerName;
    private final int position;
    private Collection<Card> thrownCards = Collections.emptyList();
    private Collection<Card> takenCards = Collections.emptyList();
    /**
     * Known only for the local player; for the others only the number of cards is sent.
     */
    private Collection<Card> onHandCards = Collections.emptyList();
    /**
     * Null means neither the cards nor a count were sent. The other seats' hands then treat the
     * hand as holding no cards.
     */
    private Integer onHandCardsNum;
    /**
     * Unlike the card lists, this has no empty default, so readers must check for null first.
     */
    private Collection<Phom> revealPhoms;
    /**
     * Phoms held in the hand apart from the on-hand cards; the server does not send them, so this
     * stays null.
     */
    private Collection<Phom> phoms;

    /**
     * @param playerName the seat's player, empty when the snapshot names players separately
     */
    public HandInfo(String playerName, int position) {
        // Stored as given and never checked. The empty name is not replaced here.
        this.playerName = playerName;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public Collection<Card> getThrownCards() {
        return thrownCards;
    }

    public void setThrownCards(Collection<Card> thrownCards) {
        this.thrownCards = thrownCards;
    }

    public Collection<Card> getTakenCards() {
        return takenCards;
    }

    public void setTakenCards(Collection<Card> takenCards) {
        this.takenCards = takenCards;
    }

    public Collection<Card> getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(Collection<Card> onHandCards) {
        this.onHandCards = onHandCards;
    }

    /**
     * Number of cards in the hand when the cards themselves are not sent; null if not sent either.
     */
    public Integer getOnHandCardsNum() {
        return onHandCardsNum;
    }

    public void setOnHandCardsNum(Integer onHandCardsNum) {
        this.onHandCardsNum = onHandCardsNum;
    }

    /**
     * Phoms already laid down, or null when there are none.
     */
    public Collection<Phom> getRevealPhoms() {
        return revealPhoms;
    }

    public void setRevealPhoms(Collection<Phom> revealPhoms) {
        this.revealPhoms = revealPhoms;
    }

    /**
     * Always null here, as no setter exists for it.
     */
    public Collection<Phom> getPhoms() {
        return phoms;
    }
}
