/*
 * Pairs two cards with a PhomType, keeping the cards in a fixed-size list.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class PhomPair {
    private final PhomType type;
    private final List<Card> cards;
    public PhomPair(PhomType type, Card card1, Card card2) {
        this.type = type;
        this.cards = Arrays.asList(card1, card2);
    }
    
    public PhomType getType() {
        return type;
    }
    
    public Collection<Card> getCards() {
        return cards;
    }
    
    /**
     * Equal when the other pair holds both of these cards, in either order; the type isn't
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PhomPair) {
            return ((PhomPair)o).cards.containsAll(cards);
        }
        return super.equals(o);
    }
    /**
     * Adding the two card hashes gives the same result whichever card comes first, in line with
     * equals.
     */
    @Override
    public int hashCode() {
        return cards.get(0).hashCode() + cards.get(1).hashCode();
    }
    
    @Override
    public String toString() {
        return "";
    }
}
