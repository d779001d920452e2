/*
 * Holds one candidate phom: a read-only set of cards, the PhomType it was matched to, and the
 * summed rank of its cards, computed once at construction. Equality and hashing use the card set
 * alone, so two instances with the same cards but different types are equal and collapse to one in
 * a HashSet.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;

import java.util.Collections;
import java.util.Set;

public class PhomCards {
    
    private final Set<Card> cards;
    private final PhomType phomType;
    private final int rank;

    public PhomCards(final Set<Card> cards) {
        this(cards, PhomType.findCompatible(cards));
    }
    
    /**
     * Collections.unmodifiableSet wraps the set as a view, so later changes made through the
     * caller's own reference still show through getCards.
     */
    PhomCards(final Set<Card> cards, PhomType phomType) {
        this.cards = Collections.unmodifiableSet(cards);
        this.phomType = phomType;
        this.rank = PhomCardRanks.rank(this.cards);
    }

    
    /**
     * A phom that can't shrink comes back alone in a new set; a larger one hands itself to its
     * type to build the variants, passing along the taken cards and the cards that have other
     * solutions.
     */
    Set<PhomCards> buildAllPossibleNonIntersec(final Set<Card> takenCard, final Set<Card> cardsHavingAnotherSolutions) {
        if (!possibleReduce()) {
            return Sets.newHashSet(this);
        }
        return this.phomType.buildAllPossibleNonInterec(this, takenCard, cardsHavingAnotherSolutions);
    }
    
    public Set<Card> getCards() {
        return cards;
    }

    public PhomType getPhomType() {
        return phomType;
    }

    public int size() {
        return cards.size();
    }
    
    public int rank() {
        return rank;
    }
    
    public boolean contains(Card card) {
        return cards.contains(card);
    }

    /**
     * True only when the phom has more cards than PhomType.MIN_SIZE, which is what lets
     * buildAllPossibleNonIntersec ask for smaller variants.
     */
    public boolean possibleReduce() {
        return size() > PhomType.MIN_SIZE;
    }

    public Set<Card> intersec(PhomCards other) {
        return Sets.intersection(this.cards, other.cards);
    }
    
    @Override
    public String toString() {
        return cards.toString();
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        
        if (!(object instanceof PhomCards)) {
            return false;
        }
        
        final PhomCards other = (PhomCards) object;
        
        return this.cards.equals(other.cards);
    }

    @Override
    public int hashCode() {
        return this.cards.hashCode();
    }
}
