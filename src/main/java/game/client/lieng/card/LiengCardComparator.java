/*
 * Orders cards by rank first, using the supplied rank comparator, and breaks ties with the
 * supplied suit comparator. Cards equal on both compare as 0. How ranks and suits are ordered is
 * decided entirely by the two comparators given at construction.
 */
package game.client.lieng.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.Comparator;

public class LiengCardComparator implements Comparator<Card> {

    private final Comparator<Rank> rankComparator;
    private final Comparator<Suit> suitComparator;

    public LiengCardComparator(Comparator<Rank> rankComparator, Comparator<Suit> suitComparator) {
        this.rankComparator = rankComparator;
        this.suitComparator = suitComparator;
    }

    @Override
    public int compare(Card card1, Card card2) {
        int compare = this.rankComparator.compare(card1.getRank(), card2.getRank());
        if (compare != 0) {
            return compare;
        }

        compare = this.suitComparator.compare(card1.getSuit(), card2.getSuit());
        if (compare != 0) {
            return compare;
        }

        return 0;
    }
}
