/*
 * Builds a shuffled list of the 52 cards: it permutes the codes 1 to 52 with a Fisher–Yates pass,
 * turns each code into a shared Card, and keeps the cards the CardFilter accepts in an
 * unmodifiable list. The no-argument shuffle passes a filter that accepts every card.
 */
package game.client.api.card;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Shuffler {
	
	public interface CardFilter {
		boolean isValidCard(Card card);
	}

	private static final Suit[] SUIT_INDEX = {Suit.CLUBS, Suit.DIAMONDS, Suit.HEARTS, Suit.SPADES};
	private static final Rank[] RANK_INDEX = Rank.values();
	
	public List<Card> shuffle() {
		return shuffle(new CardFilter() {
			@Override
			public boolean isValidCard(Card card) {
				return true;
			}
		});
	}
	
	public List<Card> shuffle(CardFilter filter) {
		final int[] cardCodes = new int[52];
		for (int i = 1; i <= 52; i++) {
			cardCodes[i - 1] = i;
		}
		for (int i = cardCodes.length - 1; i > 0; i--) {
			int rand = (int) (Math.random() * (i + 1));
			swap(cardCodes, i, rand);
		}
		
		List<Card> cls = new LinkedList<>();
		for (int i : cardCodes) {
			// Suit comes from the code's block of 13: codes 1–13 give CLUBS and 14–26 DIAMONDS;
			// the rank index is the code modulo the number of Rank constants.
			Suit suit = SUIT_INDEX[(i-1)/13];
			Rank rank = RANK_INDEX[i%RANK_INDEX.length];
			Card card = Card.cardOf(rank, suit);
			if (filter.isValidCard(card)) {
				cls.add(card);
			}
		}
		return Collections.unmodifiableList(cls);
	}

	private void swap(final int[] cardCodes, int index1, int index2) {
		if (index1 == index2) {
			return;
		}
		int temp = cardCodes[index1];
		cardCodes[index1] = cardCodes[index2];
		cardCodes[index2] = temp;
	}
	
}
