package game.client.tlmn.event;

import game.client.api.card.Card;

import java.util.Collections;
import java.util.List;

/**
 * Cards are dealt for a new game; the list holds the current user's own hand, and is empty for a
 * viewer, who gets no cards.
 */
public class TLMNDealCardsEvent extends TLMNEvent {

    private final List<Card> cards;

    public TLMNDealCardsEvent() {
        // The viewer's deal shares the immutable empty list, so callers must not add to it.
        this(Collections.<Card>emptyList());
    }

    public TLMNDealCardsEvent(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }
}
