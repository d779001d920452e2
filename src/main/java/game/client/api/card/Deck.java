/*
 * Holds a private copy of all 52 cards and deals them from the front, with cardsUsed as the index
 * of the next card; shuffle reorders the copy in place with a Fisher–Yates pass and resets
 * cardsUsed, so every card can be dealt again.
 */
package game.client.api.card;

import java.util.List;

public class Deck {

	private Card[] deck;
	private int cardsUsed;

	public Deck() {
		// Each Deck shuffles its own copy, so Card.cards and other decks keep their order.
		deck = Card.cards.clone();
		cardsUsed = 0;
	}

	public Card[] getDeck() {
		return this.deck;
	}

	public void shuffle() {
		for (int i = deck.length - 1; i > 0; i--) {
			int rand = (int) (Math.random() * (i + 1));
			Card temp = deck[i];
			deck[i] = deck[rand];
			deck[rand] = temp;
		}
		cardsUsed = 0;
	}

	public int cardsLeft() {
		return deck.length - cardsUsed;
	}

	public Card dealCard() {
		 if(cardsUsed == deck.length){
			 throw new IllegalStateException("No cards are left in the deck.");
		 }
		 // Increments first, then returns the slot just passed: with cardsUsed at 0, the first
		 // deal returns deck[0].
		 cardsUsed++;
		return deck[cardsUsed - 1];
	}


	public boolean checkCardValid(List<Card> cards) {
		return true;
	}

	public boolean checkCardValid(Card card) {
		for (Card c : deck) {
			if (c.equals(card)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasJokers() {
		if(deck.length==54){
			return true;
		}
		return false;
	}
}
