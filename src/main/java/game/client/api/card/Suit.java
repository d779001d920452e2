/*
 * Defines the four card suits, each giving its red or black color through its own getColor
 * override, and SUIT_STRING, a read-only map from each suit to the one-character symbol that
 * Card.toString appends and CardUtil parses back.
 */
package game.client.api.card;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum Suit {
	/**
	 * unicode 0x2660
	 */
	SPADES {
		public SuitColor getColor() {
			return SuitColor.BLACK;
		}
	},
	/**
	 * Unicode 0x2665
	 */
	HEARTS {
		public SuitColor getColor() {
			return SuitColor.RED;
		}
	},
	/**
	 * Unicode 0x2666
	 */
	DIAMONDS {
		public SuitColor getColor() {
			return SuitColor.RED;
		}
	},
	/**
	 * Unicode 0x2663
	 */
	CLUBS {
		public SuitColor getColor() {
			return SuitColor.BLACK;
		}
	};

	public static final Map<Suit, String> SUIT_STRING;

	static {
		HashMap<Suit, String> map = new HashMap<>(4);
		map.put(SPADES, "\u2660");
		map.put(CLUBS, "\u2663");
		map.put(HEARTS, "\u2665");
		map.put(DIAMONDS, "\u2666");
		SUIT_STRING = Collections.unmodifiableMap(map);
	}

	public enum SuitColor {
		RED, BLACK;
	}

	public abstract SuitColor getColor();

}
