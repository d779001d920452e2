package game.client.api.card;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Rank of a playing card, from the lowest (DEUCE) to the highest (ACE) in declaration order.
 */
public enum Rank {
	/**
	 * Declaration order is the rank order and also indexes the texts array, so reordering changes
	 * both.
	 */
	DEUCE, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING, ACE;

	/**
	 * Read-only map from rank to its display text, used by Card.toString; STRING_RANK reads it
	 * back for CardUtil.makeCards.
	 */
	public static final Map<Rank, String> RANK_STRING;
	public static final Map<String, Rank> STRING_RANK;

	static {
		// One text per constant, indexed by ordinal. A rank added without a text makes class
		// initialization fail.
		String[] texts = { "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A" };
		Map<Rank, String> rankString = new HashMap<>();
		Map<String, Rank> stringRank = new HashMap<>();
		for (Rank rank : values()) {
			rankString.put(rank, texts[rank.ordinal()]);
			stringRank.put(texts[rank.ordinal()], rank);
		}
		RANK_STRING = Collections.unmodifiableMap(rankString);
		STRING_RANK = Collections.unmodifiableMap(stringRank);
	}

	/**
	 * The face cards: jack, queen and king.
	 */
	public boolean isHuman() {
		return this == JACK || this == QUEEN || this == KING;
	}
}
