/*
 * Accepts a set of phoms only if each taken card appears in one of them and no phom holds two or
 * more taken cards; an empty taken set accepts anything.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;

import java.util.Set;

public class AllTakenCardHasPhomSolutionPredicate implements Predicate<Set<PhomCards>> {

    private final Set<Card> takenCards;
    
    public AllTakenCardHasPhomSolutionPredicate(Set<Card> takenCards) {
        this.takenCards = takenCards;
    }

    @Override
    public boolean apply(Set<PhomCards> input) {
        if (takenCards.isEmpty()) {
            return true;
        }
        
        // Collects the taken cards found across all phoms: taken {A, B} split over two phoms
        // reaches size 2 and passes, but if B sits in no phom it stays at 1 and fails.
        Set<Card> set = Sets.newHashSet();
        for (PhomCards phomCards : input) {
            Set<Card> intersec = Sets.intersection(phomCards.getCards(), takenCards);
            if (intersec.size() > 1) {//can not have more than one taken card in a phom
                return false;
            }
            set.addAll(intersec);
        }
        return set.size() == takenCards.size();
    }


}
