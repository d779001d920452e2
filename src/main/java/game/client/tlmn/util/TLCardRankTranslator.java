package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.EnumMap;
import java.util.Map;

/**
 * Maps a card to its Tien Len rank order: three is the lowest, then up to ace, and the deuce
 * (heo) is the max rank. The deuce sits two steps above the ace, so no run of consecutive orders
 * (a straight or a couple sequence) can take it in.
 */
public class TLCardRankTranslator {

	private static final Map<Rank, Integer> RANK_ORDER = new EnumMap<Rank, Integer>(Rank.class);

	static {
		RANK_ORDER.put(Rank.THREE, 3);
		RANK_ORDER.put(Rank.FOUR, 4);
		RANK_ORDER.put(Rank.FIVE, 5);
		RANK_ORDER.put(Rank.SIX, 6);
		RANK_ORDER.put(Rank.SEVEN, 7);
		RANK_ORDER.put(Rank.EIGHT, 8);
		RANK_ORDER.put(Rank.NINE, 9);
		RANK_ORDER.put(Rank.TEN, 10);
		RANK_ORDER.put(Rank.JACK, 11);
		RANK_ORDER.put(Rank.QUEEN, 12);
		RANK_ORDER.put(Rank.KING, 13);
		RANK_ORDER.put(Rank.ACE, 14);
		// The deuce is 16, not 15. For example, Q-K-A reads 12, 13, 14, and adding the deuce gives
		// 16, which breaks the step of one.
		RANK_ORDER.put(Rank.DEUCE, 16);
	}

	public int getRankOrder(Card card) {
		// Unboxing a missing entry throws a NullPointerException; only the thirteen ranks above
		// are mapped.
		return RANK_ORDER.get(card.getRank());
	}

	/**
	 * True for a deuce, the heo.
	 */
	public boolean isMaxRank(Card card) {
		return card.getRank() == Rank.DEUCE;
	}
}
