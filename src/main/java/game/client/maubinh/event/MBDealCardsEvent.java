package game.client.maubinh.event;

import game.client.api.card.Card;

import java.util.List;

/**
 * The thirteen cards dealt to the local player, already sorted by the decoder.
 */
public class MBDealCardsEvent extends MauBinhEvent {

	private final List<Card> cards;

	public MBDealCardsEvent(List<Card> cards) {
		// Kept as passed, so the order the decoder sorted in is the order the hand receives.
		this.cards = cards;
	}

	public List<Card> getCards() {
		return cards;
	}

	@Override
	public String toString() {
		return "MBDealCardsEvent[cards=" + cards + "]";
	}
}
