package game.client.phom;

import game.client.api.card.Card;

import java.util.Comparator;

/**
 * Orders cards by suit only; 0 means the two cards share a suit.
 */
public class PhomCardSuitComparator implements Comparator<Card> {

    @Override
    public int compare(Card o1, Card o2) {
        // Cards of one suit compare equal whatever their rank, so a stable sort keeps their input
        // order.
        return o1.getSuit().compareTo(o2.getSuit());
    }
}
