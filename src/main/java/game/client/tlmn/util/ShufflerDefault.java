/*
 * Builds a randomly ordered deck. The numbers 1 to 52 are shuffled with a Fisher–Yates pass driven
 * by Math.random. Each number then maps to a suit by its block of 13 and to a rank by taking it
 * modulo the number of Rank values. Cards the filter rejects are dropped, and the deck comes back
 * as an unmodifiable list, so callers that sort or edit it need their own copy.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ShufflerDefault implements Shuffler {

	private static final Suit[] SUIT_INDEX = { Suit.CLUBS, Suit.DIAMONDS, Suit.HEARTS, Suit.SPADES };
	private static final Rank[] RANK_INDEX = Rank.values();
	
	@Override
	public List<Card> shuffle() {
		return shuffle(allCardsCardFilter);
	}

	@Override
	public List<Card> shuffle(CardFilter filter) {
		// By natural number
		int[] ids = new int[52];
		for (int i = 1; i <= 52; i++)
			ids[i - 1] = i;
		
		// Shuffle
		for (int i = ids.length - 1; i > 0; i--)
			swap(ids, i, (int) (Math.random() * (i + 1)));
		
		List<Card> deck = new LinkedList<Card>();
		
		// Suit comes from (id - 1) / 13: id 13 gives 0, CLUBS, and id 14 gives 1, DIAMONDS. The
		// rank index is id modulo RANK_INDEX.length.
		for (final int id : ids) {
			// Suit offset
			Suit suit = SUIT_INDEX[(id - 1) / 13]; 
			
			Card card = Card.cardOf(RANK_INDEX[id % RANK_INDEX.length], suit);
			if (filter.isValidCard(card))
				deck.add(card);
		}

		return Collections.unmodifiableList(deck);
	}
	
	/**
	 * Works like shuffle(filter) but stops after examining `cards` shuffled ids. The limit counts
	 * ids examined, not cards kept, so a filter that rejects cards leaves fewer than `cards` in
	 * the result.
	 */
	public List<Card> shuffle(CardFilter filter, int cards) {
		// By natural number
		int[] ids = new int[52];
		for (int i = 1; i <= 52; i++)
			ids[i - 1] = i;
		
		// Shuffle
		for (int i = ids.length - 1; i > 0; i--)
			swap(ids, i, (int) (Math.random() * (i + 1)));
		
		List<Card> deck = new LinkedList<Card>();
		
		int count = 0;
		
		for (final int id : ids) {
			// Suit offset
			Suit suit = SUIT_INDEX[(id - 1) / 13]; 
			
			Card card = Card.cardOf(RANK_INDEX[id % RANK_INDEX.length], suit);
			if (filter.isValidCard(card))
				deck.add(card);
			
			// The counter rises after the filter runs, so even cards of 0 or less examines one id
			// before breaking.
			if (++count >= cards)
				break;
		}

		return Collections.unmodifiableList(deck);
	}

	/**
	 * Equal indices leave the array unchanged, which happens when the random pick lands on i
	 * itself.
	 */
	private void swap(int[] array, int item1, int item2) {
		if (item1 == item2)
			return;
		
		int tmp = array[item1];	
		array[item1] = array[item2];
		array[item2] = tmp;
	}

}
