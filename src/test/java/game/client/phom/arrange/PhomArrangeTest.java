package game.client.phom.arrange;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;
import game.client.phom.PhomCardComparator;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Phom arrangement as the main hand asks for it: the best melds of the hand, where every taken
 * card must sit in a meld and no meld holds two taken cards.
 */
public class PhomArrangeTest {

    private static Set<Card> cards(Card... cards) {
        return new HashSet<Card>(Arrays.asList(cards));
    }

    private static Set<Set<Card>> best(Set<Card> hand, Set<Card> takens) {
        // At most one taken card per phom, and every taken card must end up in some phom, or no
        // arrangement is returned.
        Collection<PhomCards> phoms = PhomType.best(hand, takens, new PhomContainAtMaxOneTakenCardPredicate(takens),
                new AllTakenCardHasPhomSolutionPredicate(takens));
        // Phoms and their cards are compared as sets, so neither the returned order nor the card
        // order matters.
        Set<Set<Card>> result = new HashSet<Set<Card>>();
        for (PhomCards phom : phoms) {
            result.add(new HashSet<Card>(phom.getCards()));
        }
        return result;
    }

    @Test
    public void bestArrangementKeepsEachTakenCardInItsOwnPhom() {
        // 7 of spades could join the run or the set; giving it to the run makes two phoms
        Set<Card> hand = cards(SPADES_5, SPADES_6, SPADES_7, CLUBS_7, DIAMONDS_7, HEARTS_7, HEARTS_9, CLUBS_J, DIAMONDS_K);
        Set<Card> takens = cards(CLUBS_7, SPADES_5);
        Set<Set<Card>> expected = new HashSet<Set<Card>>(Arrays.asList(
                cards(SPADES_5, SPADES_6, SPADES_7), cards(CLUBS_7, DIAMONDS_7, HEARTS_7)));
        assertEquals(expected, best(hand, takens));

        // ace is low in a run: A-2-3 of hearts, while Q-K-A does not form one
        hand = cards(HEARTS_A, HEARTS_2, HEARTS_3, CLUBS_Q, CLUBS_K, CLUBS_A, SPADES_9);
        assertEquals(new HashSet<Set<Card>>(Arrays.asList(cards(HEARTS_A, HEARTS_2, HEARTS_3))),
                best(hand, cards(HEARTS_2)));
    }

    @Test
    public void noArrangementForAStrayTakenCardOrAnEmptyHand() {
        Set<Card> hand = cards(SPADES_5, SPADES_6, SPADES_7, DIAMONDS_K, CLUBS_2);
        // The king of diamonds is taken but fits no meld, so the second rule leaves no
        // arrangement.
        assertTrue(best(hand, cards(DIAMONDS_K)).isEmpty());
        // two taken cards may not share one phom
        assertTrue(best(hand, cards(SPADES_5, SPADES_7)).isEmpty());
        // An empty hand with no taken cards gives an empty result rather than failing.
        assertTrue(best(cards(), cards()).isEmpty());
    }

    @Test
    public void looseCardsAreSortedIntoRelatedAndSameRank() {
        // The comparator is a shared instance whose related and same-rank sets are static. It is
        // cleared before and after so other tests see no leftover cards.
        PhomCardComparator.INSTANCE.clear();
        PhomCardComparator.INSTANCE.sort(new java.util.ArrayList<Card>(Arrays.asList(SPADES_5, SPADES_7, CLUBS_9, HEARTS_9, DIAMONDS_K)));
        // Same suit and two apart counts as related; the two nines share a rank, and the king
        // lands in neither set.
        assertEquals(cards(SPADES_5, SPADES_7), PhomCardComparator.cardsRelated);
        assertEquals(cards(CLUBS_9, HEARTS_9), PhomCardComparator.cardsSameRank);
        PhomCardComparator.INSTANCE.clear();
    }
}
