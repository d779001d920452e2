package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Suit;

import java.util.Comparator;

/**
 * Orders cards by Tien Len strength, lowest first: by rank (three lowest, deuce highest), then by
 * suit, spades lowest, then clubs, diamonds and hearts highest.
 */
public class TLCardComparator implements Comparator<Card> {

	private static final TLCardRankComparator RANK_COMPARATOR = new TLCardRankComparator();

	@Override
	public int compare(Card arg0, Card arg1) {
		int comp = RANK_COMPARATOR.compare(arg0, arg1);
		if (comp != 0) {
			return comp;
		}
		// Suit breaks ties of rank, so two different cards of one deck never compare as equal.
		return Integer.compare(suitOrder(arg0.getSuit()), suitOrder(arg1.getSuit()));
	}

	private static int suitOrder(Suit suit) {
		// A null suit throws a NullPointerException here. Hearts, and any suit not listed, get 3.
		switch (suit) {
		case SPADES:
			return 0;
		case CLUBS:
			return 1;
		case DIAMONDS:
			return 2;
		default:
			return 3;
		}
	}
}
