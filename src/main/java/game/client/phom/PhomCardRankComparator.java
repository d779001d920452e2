package game.client.phom;

import game.client.api.card.Card;

import java.util.Comparator;

/**
 * Orders cards by Phom rank order, ace lowest and king highest. The result is the difference of
 * the two rank orders, so callers can read the gap between the cards from it (1 for adjacent
 * ranks).
 */
public class PhomCardRankComparator implements Comparator<Card> {

    @Override
    public int compare(Card o1, Card o2) {
        // A 3 against a 2 gives 1, a 2 against a 3 gives -1; 0 means the same rank.
        return PhomCardRankTranslator.getRankOrder(o1.getRank()) - PhomCardRankTranslator.getRankOrder(o2.getRank());
    }
}
