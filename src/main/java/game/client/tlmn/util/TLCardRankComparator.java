package game.client.tlmn.util;

import game.client.api.card.Card;

import java.util.Comparator;

/**
 * Orders cards by Tien Len rank only, lowest first; cards of one rank compare as equal.
 */
public class TLCardRankComparator implements Comparator<Card> {

	private static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();

	@Override
	public int compare(Card arg0, Card arg1) {
		// A rank missing from the translator's table fails here with a NullPointerException.
		return Integer.compare(CARD_RANK_TRANSLATOR.getRankOrder(arg0), CARD_RANK_TRANSLATOR.getRankOrder(arg1));
	}
}
