package game.client.tlmn.event;

import game.client.api.card.Card;

import java.util.List;

/**
 * The player at this seat threw these cards onto the table.
 */
public class TLMNThrownCardsEvent extends TLMNEvent {

    private final int position;
    /**
     * The list is stored as given, in whatever order the decoder built it.
     */
    private final List<Card> cards;

    public TLMNThrownCardsEvent(int position, List<Card> cards) {
        this.position = position;
        this.cards = cards;
    }

    public int getPosition() {
        return position;
    }

    public List<Card> getCards() {
        return cards;
    }
}
