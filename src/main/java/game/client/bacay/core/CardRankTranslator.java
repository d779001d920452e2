/*
 * Maps card ranks to two integer scales and scores a hand. RANK_VALUE feeds the point sum in rank,
 * while RANK_ORDER is a separate ordering scale read only through getRankOrder.
 */
package game.client.bacay.core;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRankTranslator {

	/**
	 * Point values exist only for ACE through NINE; any other rank has no entry.
	 */
	private static final Map<Rank, Integer> RANK_VALUE = new HashMap<Rank, Integer>();

	static {
		RANK_VALUE.put(Rank.ACE, 1);
		RANK_VALUE.put(Rank.DEUCE, 2);
		RANK_VALUE.put(Rank.THREE, 3);
		RANK_VALUE.put(Rank.FOUR, 4);
		RANK_VALUE.put(Rank.FIVE, 5);
		RANK_VALUE.put(Rank.SIX, 6);
		RANK_VALUE.put(Rank.SEVEN, 7);
		RANK_VALUE.put(Rank.EIGHT, 8);
		RANK_VALUE.put(Rank.NINE, 9);
	}

	private static final Map<Rank, Integer> RANK_ORDER = new HashMap<Rank, Integer>();

	static {
		// ACE sits at 10 here, above NINE, although its point value is 1.
		RANK_ORDER.put(Rank.ACE, 10);
		RANK_ORDER.put(Rank.DEUCE, 2);
		RANK_ORDER.put(Rank.THREE, 3);
		RANK_ORDER.put(Rank.FOUR, 4);
		RANK_ORDER.put(Rank.FIVE, 5);
		RANK_ORDER.put(Rank.SIX, 6);
		RANK_ORDER.put(Rank.SEVEN, 7);
		RANK_ORDER.put(Rank.EIGHT, 8);
		RANK_ORDER.put(Rank.NINE, 9);
	}

	public static int getRankOrder(Rank rank) {
		// A rank with no entry makes the lookup return null, and unboxing that to int throws
		// NullPointerException; getRankValue behaves the same way.
		return RANK_ORDER.get(rank);
	}

	public static int getRankValue(Rank rank) {
		return RANK_VALUE.get(rank);
	}

	/**
	 * Sums the rank values and returns the sum modulo 10, where 0 is reported
	 * as 10.
	 */
	public static int rank(List<Card> cards) {
		int sum = 0;
		for (Card card : cards) {
			sum += getRankValue(card.getRank());
		}
		// For example, ACE+FIVE+NINE sums to 15 and gives 5, and THREE+SEVEN sums to 10 and gives
		// 10. An empty list sums to 0 and also gives 10.
		int mod10 = sum % 10;
		return mod10 != 0 ? mod10 : 10;
	}
}
