/*
 * Defines how to produce a shuffled deck of Card, either complete or limited to the cards a
 * CardFilter accepts.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;

import java.util.List;

public interface Shuffler {
	
	public static interface CardFilter {
		public boolean isValidCard(Card card);
	}
	
	/**
	 * Accepts every card and is used by the no-argument shuffle.
	 */
	public static final CardFilter allCardsCardFilter = new CardFilter() {
		
		@Override
		public boolean isValidCard(Card card) {
			return true;
		}
	};
	
	public List<Card> shuffle();
	
	public List<Card> shuffle(CardFilter filter);
}
