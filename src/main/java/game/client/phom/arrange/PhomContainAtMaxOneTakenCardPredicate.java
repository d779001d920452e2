/*
 * Tests a single phom: it passes while it shares fewer than two cards with the taken set, and
 * always passes when nothing has been taken.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;

import java.util.Set;

public class PhomContainAtMaxOneTakenCardPredicate implements Predicate<PhomCards> {

    private final Set<Card> takenCards;
    
    public PhomContainAtMaxOneTakenCardPredicate(Set<Card> takenCards) {
        this.takenCards = takenCards;
    }

    @Override
    public boolean apply(PhomCards input) {
        if (takenCards.isEmpty()) {
            return true;
        }
        Set<Card> intersec = Sets.intersection(input.getCards(), takenCards);
        return intersec.size() < 2;
    }
    
    
}
