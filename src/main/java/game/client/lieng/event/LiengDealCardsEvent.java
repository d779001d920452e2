package game.client.lieng.event;

import game.client.api.card.Card;

import java.util.List;

/**
 * The deal of a new hand: the local player's three cards (empty for a viewer) and the seat that
 * acts first.
 */
public class LiengDealCardsEvent extends LiengEvent {

    private final List<Card> cards;
    /**
     * The constructor does not set it; it stays null until setNextPos is called.
     */
    private Integer nextPos;

    public LiengDealCardsEvent(List<Card> cards) {
        // Held as given, so the list is shared with whoever built the event.
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }

    public Integer getNextPos() {
        return nextPos;
    }

    public void setNextPos(Integer nextPos) {
        this.nextPos = nextPos;
    }

    @Override
    public String toString() {
        return "LiengDealCardsEvent[cards=" + cards + ", nextPos=" + nextPos + "]";
    }
}
