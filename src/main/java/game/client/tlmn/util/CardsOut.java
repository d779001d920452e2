/*
 * Holds an unmodifiable view of a played card list together with its play type, which CardsOutType
 * derives when none is given. Instances are equal by card list and sort by the rank order of their
 * lowest card.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CardsOut implements Comparable<CardsOut> {
    private static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();
    private final List<Card> cards;
    private final CardsOutType cardsOutType;


    public CardsOut(List<Card> cards) {
        this(cards, CardsOutType.type(cards));
    }

    public CardsOut(List<Card> cards, CardsOutType type) {
        // Because this is a view, later changes the caller makes to the list still show through.
        this.cards = Collections.unmodifiableList(cards);
        this.cardsOutType = type;
    }

    /**
     * Return true if this card out contain one card for given card collection
     *
     * @param cards cards to check
     * @return true if any of the given cards is in this card out
     */
    public boolean isOverlap(Collection<Card> cards) {
        // Stops at the first shared card, so an empty argument gives false.
        for (Card card : cards) {
            if (this.cards.contains(card)) {
                return true;
            }
        }
        return false;
    }

    public CardsOutType getCardsOutType() {
        return cardsOutType;
    }

    public List<Card> getCards() {
        return cards;
    }

    public int size() {
        return cards.size();
    }

    public Card getHighestCard() {
        return TLUtils.getHighestCard(cards);
    }

    public Card getMinCard() {
        // An empty list throws here. When ranks tie, the earlier card is kept because the test is
        // strictly less.
        Card minCard = cards.get(0);
        for (Card card : cards) {
            if (CARD_RANK_TRANSLATOR.getRankOrder(card) < CARD_RANK_TRANSLATOR.getRankOrder(minCard)) {
                minCard = card;
            }
        }
        return minCard;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof CardsOut) {
            CardsOut cardsOut = (CardsOut) obj;
            // The same cards in another order are not equal, and the play type is ignored.
            return cards.equals(cardsOut.cards);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return cards.hashCode();
    }

    /**
     * Sort by min card
     */
    @Override
    public int compareTo(CardsOut o) {
        // Example: lowest rank orders 3 and 7 give -4, so this one sorts first.
        return CARD_RANK_TRANSLATOR.getRankOrder(getMinCard()) - CARD_RANK_TRANSLATOR.getRankOrder(o.getMinCard());
    }

    @Override
    public String toString() {
        return "";
    }
}
