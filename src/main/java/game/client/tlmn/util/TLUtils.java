/*
 * Shared card-ordering tables and a helper. higherRank maps DEUCE to 0, ACE to 1, and so on up to
 * THREE at 12. higherSuit maps SPADES to 3, CLUBS to 2, DIAMONDS to 1 and HEARTS to 0.
 * getHighestCard picks the maximum under TLCardComparator.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TLUtils {

	public final static Map<Rank, Integer> higherRank = new HashMap<Rank, Integer>(13);
	public final static Map<Suit, Integer> higherSuit;
	public final static TLCardComparator CARD_COMPARATOR;
	
	static {
		higherRank.put(Rank.THREE, 12);
		higherRank.put(Rank.FOUR, 11);
		higherRank.put(Rank.FIVE, 10);
		higherRank.put(Rank.SIX, 9);
		higherRank.put(Rank.SEVEN, 8);
		higherRank.put(Rank.EIGHT, 7);
		higherRank.put(Rank.NINE, 6);
		higherRank.put(Rank.TEN, 5);
		higherRank.put(Rank.JACK, 4);
		higherRank.put(Rank.QUEEN, 3);
		higherRank.put(Rank.KING, 2);
		higherRank.put(Rank.ACE, 1);
		higherRank.put(Rank.DEUCE, 0);

		higherSuit = new HashMap<Suit, Integer>(4);
		
		higherSuit.put(Suit.SPADES, 3);
		higherSuit.put(Suit.CLUBS, 2);
		higherSuit.put(Suit.DIAMONDS, 1);
		higherSuit.put(Suit.HEARTS, 0);
		
		CARD_COMPARATOR = new TLCardComparator();
	}
	
    public static Card getHighestCard(Collection<Card> cards) {
    	// Collections.max throws NoSuchElementException on an empty collection, so callers need at
    	// least one card.
    	return Collections.max(cards, CARD_COMPARATOR);
    }
	
}
