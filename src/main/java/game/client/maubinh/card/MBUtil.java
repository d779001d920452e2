package game.client.maubinh.card;

import game.client.api.card.Card;

import java.util.List;

/**
 * Splits a 13-card Mau Binh hand into its three chi, in the order the hand lays them out: the
 * first five cards are chi 1, the next five chi 2 and the last three chi 3.
 */
public class MBUtil {

    public static List<Card> getChi1(List<Card> cards) {
        // Each chi is a subList view, not a copy: setting a card in it changes the hand itself.
        return cards.subList(0, 5);
    }

    public static List<Card> getChi2(List<Card> cards) {
        return cards.subList(5, 10);
    }

    public static List<Card> getChi3(List<Card> cards) {
        // The hand needs at least 13 cards; a shorter list throws IndexOutOfBoundsException here.
        return cards.subList(10, 13);
    }
}
