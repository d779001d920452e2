/*
 * Defines the 52 standard playing cards as shared, immutable instances, one per rank and suit, all
 * created when the class loads. cardOf finds the instance for a rank and suit through cardsByRank,
 * so callers get one of these shared objects or null, which is what lets equals and hashCode use
 * object identity. Each card has two text forms: toString gives rank text then a suit symbol from
 * the Rank and Suit maps, while getCardString gives a suit letter then a rank letter from the char
 * constants. compareTo orders cards by rank alone.
 */
package game.client.api.card;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance of this class is an immutable playing card.
 */
public final class Card implements Comparable<Card> {
	/**
	 * Single-letter suit codes; convertSuit maps the four Suit constants to SPADES, HEARTS,
	 * DIAMOND and CLUBS, and getCardString puts that letter first.
	 */
	public static final char SPADES = 's';
	public static final char HEARTS = 'h';
	public static final char DIAMOND = 'd';
	public static final char CLUBS = 'c';
	public static final char JOKER = 'o';
	public static final char RED_SUIT = 'r';
	public static final char BLACK_SUIT = 'b';
	/**
	 * Rank letters used by convertRank; the ten is 't', so every rank code is one character and
	 * getCardString always yields two characters.
	 */
	protected static final char DEUCE = '2';
	protected static final char THREE = '3';
	protected static final char FOUR = '4';
	protected static final char FIVE = '5';
	protected static final char SIX = '6';
	protected static final char SEVEN = '7';
	protected static final char EIGHT = '8';
	protected static final char NINE = '9';
	protected static final char TEN = 't';
	protected static final char JACK = 'j';
	protected static final char QUEEN = 'q';
	protected static final char KING = 'k';
	public static final char ACE = '1';
	public static final char ACE_AS_FOURTEEN = 'f';

	/**
	 * Each rank and suit pair gets exactly one instance here; the constructor is private, so no
	 * other Card can be built, and identity equality depends on that.
	 */
	public static final Card SPADES_A = new Card(Rank.ACE, Suit.SPADES);
	public static final Card SPADES_2 = new Card(Rank.DEUCE, Suit.SPADES);
	public static final Card SPADES_3 = new Card(Rank.THREE, Suit.SPADES);
	public static final Card SPADES_4 = new Card(Rank.FOUR, Suit.SPADES);
	public static final Card SPADES_5 = new Card(Rank.FIVE, Suit.SPADES);
	public static final Card SPADES_6 = new Card(Rank.SIX, Suit.SPADES);
	public static final Card SPADES_7 = new Card(Rank.SEVEN, Suit.SPADES);
	public static final Card SPADES_8 = new Card(Rank.EIGHT, Suit.SPADES);
	public static final Card SPADES_9 = new Card(Rank.NINE, Suit.SPADES);
	public static final Card SPADES_10 = new Card(Rank.TEN, Suit.SPADES);
	public static final Card SPADES_J = new Card(Rank.JACK, Suit.SPADES);
	public static final Card SPADES_Q = new Card(Rank.QUEEN, Suit.SPADES);
	public static final Card SPADES_K = new Card(Rank.KING, Suit.SPADES);
	
	public static final Card CLUBS_A = new Card(Rank.ACE, Suit.CLUBS);
	public static final Card CLUBS_2 = new Card(Rank.DEUCE, Suit.CLUBS);
	public static final Card CLUBS_3 = new Card(Rank.THREE, Suit.CLUBS);
	public static final Card CLUBS_4 = new Card(Rank.FOUR, Suit.CLUBS);
	public static final Card CLUBS_5 = new Card(Rank.FIVE, Suit.CLUBS);
	public static final Card CLUBS_6 = new Card(Rank.SIX, Suit.CLUBS);
	public static final Card CLUBS_7 = new Card(Rank.SEVEN, Suit.CLUBS);
	public static final Card CLUBS_8 = new Card(Rank.EIGHT, Suit.CLUBS);
	public static final Card CLUBS_9 = new Card(Rank.NINE, Suit.CLUBS);
	public static final Card CLUBS_10 = new Card(Rank.TEN, Suit.CLUBS);
	public static final Card CLUBS_J = new Card(Rank.JACK, Suit.CLUBS);
	public static final Card CLUBS_Q = new Card(Rank.QUEEN, Suit.CLUBS);
	public static final Card CLUBS_K = new Card(Rank.KING, Suit.CLUBS);
	
	public static final Card DIAMONDS_A = new Card(Rank.ACE, Suit.DIAMONDS);
	public static final Card DIAMONDS_2 = new Card(Rank.DEUCE, Suit.DIAMONDS);
	public static final Card DIAMONDS_3 = new Card(Rank.THREE, Suit.DIAMONDS);
	public static final Card DIAMONDS_4 = new Card(Rank.FOUR, Suit.DIAMONDS);
	public static final Card DIAMONDS_5 = new Card(Rank.FIVE, Suit.DIAMONDS);
	public static final Card DIAMONDS_6 = new Card(Rank.SIX, Suit.DIAMONDS);
	public static final Card DIAMONDS_7 = new Card(Rank.SEVEN, Suit.DIAMONDS);
	public static final Card DIAMONDS_8 = new Card(Rank.EIGHT, Suit.DIAMONDS);
	public static final Card DIAMONDS_9 = new Card(Rank.NINE, Suit.DIAMONDS);
	public static final Card DIAMONDS_10 = new Card(Rank.TEN, Suit.DIAMONDS);
	public static final Card DIAMONDS_J = new Card(Rank.JACK, Suit.DIAMONDS);
	public static final Card DIAMONDS_Q = new Card(Rank.QUEEN, Suit.DIAMONDS);
	public static final Card DIAMONDS_K = new Card(Rank.KING, Suit.DIAMONDS);
	
	public static final Card HEARTS_A = new Card(Rank.ACE, Suit.HEARTS);
	public static final Card HEARTS_2 = new Card(Rank.DEUCE, Suit.HEARTS);
	public static final Card HEARTS_3 = new Card(Rank.THREE, Suit.HEARTS);
	public static final Card HEARTS_4 = new Card(Rank.FOUR, Suit.HEARTS);
	public static final Card HEARTS_5 = new Card(Rank.FIVE, Suit.HEARTS);
	public static final Card HEARTS_6 = new Card(Rank.SIX, Suit.HEARTS);
	public static final Card HEARTS_7 = new Card(Rank.SEVEN, Suit.HEARTS);
	public static final Card HEARTS_8 = new Card(Rank.EIGHT, Suit.HEARTS);
	public static final Card HEARTS_9 = new Card(Rank.NINE, Suit.HEARTS);
	public static final Card HEARTS_10 = new Card(Rank.TEN, Suit.HEARTS);
	public static final Card HEARTS_J = new Card(Rank.JACK, Suit.HEARTS);
	public static final Card HEARTS_Q = new Card(Rank.QUEEN, Suit.HEARTS);
	public static final Card HEARTS_K = new Card(Rank.KING, Suit.HEARTS);
	
	/**
	 * Every card in suit order; a Deck shuffles a copy, so this order stays.
	 */
	public static final Card[] cards = { 
		SPADES_A, SPADES_2, SPADES_3, SPADES_4, SPADES_5, SPADES_6, SPADES_7, SPADES_8, SPADES_9,
		SPADES_10, SPADES_J, SPADES_Q, SPADES_K,
		CLUBS_A, CLUBS_2, CLUBS_3, CLUBS_4, CLUBS_5, CLUBS_6, CLUBS_7, CLUBS_8, CLUBS_9,
		CLUBS_10, CLUBS_J, CLUBS_Q, CLUBS_K,
		DIAMONDS_A, DIAMONDS_2, DIAMONDS_3, DIAMONDS_4, DIAMONDS_5, DIAMONDS_6, DIAMONDS_7, DIAMONDS_8, DIAMONDS_9, 
		DIAMONDS_10, DIAMONDS_J, DIAMONDS_Q, DIAMONDS_K,
		HEARTS_A, HEARTS_2, HEARTS_3, HEARTS_4, HEARTS_5, HEARTS_6, HEARTS_7, HEARTS_8, HEARTS_9,
		HEARTS_10, HEARTS_J, HEARTS_Q, HEARTS_K };

	/**
	 * Groups the shared instances by rank, four per rank in spades, clubs, diamonds, hearts order,
	 * so cardOf scans at most four cards instead of all 52.
	 */
	private static final Map<Rank, List<Card>> cardsByRank = new HashMap<>();

	static {
		// Static initializers run in source order, so this block sees the card constants already
		// built; placed above them, it would fill the lists with nulls.
		cardsByRank.put(Rank.ACE, Arrays.asList(Card.SPADES_A, Card.CLUBS_A, Card.DIAMONDS_A, Card.HEARTS_A));
		cardsByRank.put(Rank.DEUCE, Arrays.asList(Card.SPADES_2, Card.CLUBS_2, Card.DIAMONDS_2, Card.HEARTS_2));
		cardsByRank.put(Rank.THREE, Arrays.asList(Card.SPADES_3, Card.CLUBS_3, Card.DIAMONDS_3, Card.HEARTS_3));
		cardsByRank.put(Rank.FOUR, Arrays.asList(Card.SPADES_4, Card.CLUBS_4, Card.DIAMONDS_4, Card.HEARTS_4));
		cardsByRank.put(Rank.FIVE, Arrays.asList(Card.SPADES_5, Card.CLUBS_5, Card.DIAMONDS_5, Card.HEARTS_5));
		cardsByRank.put(Rank.SIX, Arrays.asList(Card.SPADES_6, Card.CLUBS_6, Card.DIAMONDS_6, Card.HEARTS_6));
		cardsByRank.put(Rank.SEVEN, Arrays.asList(Card.SPADES_7, Card.CLUBS_7, Card.DIAMONDS_7, Card.HEARTS_7));
		cardsByRank.put(Rank.EIGHT, Arrays.asList(Card.SPADES_8, Card.CLUBS_8, Card.DIAMONDS_8, Card.HEARTS_8));
		cardsByRank.put(Rank.NINE, Arrays.asList(Card.SPADES_9, Card.CLUBS_9, Card.DIAMONDS_9, Card.HEARTS_9));
		cardsByRank.put(Rank.TEN, Arrays.asList(Card.SPADES_10, Card.CLUBS_10, Card.DIAMONDS_10, Card.HEARTS_10));
		cardsByRank.put(Rank.JACK, Arrays.asList(Card.SPADES_J, Card.CLUBS_J, Card.DIAMONDS_J, Card.HEARTS_J));
		cardsByRank.put(Rank.QUEEN, Arrays.asList(Card.SPADES_Q, Card.CLUBS_Q, Card.DIAMONDS_Q, Card.HEARTS_Q));
		cardsByRank.put(Rank.KING, Arrays.asList(Card.SPADES_K, Card.CLUBS_K, Card.DIAMONDS_K, Card.HEARTS_K));
	}

	protected char[] suits = { CLUBS, SPADES, HEARTS, DIAMOND };// 花色
	protected char[] values = { ACE, DEUCE, THREE, FOUR, FIVE, SIX, SEVEN,
			EIGHT, NINE, TEN, JACK, QUEEN, KING };// 牌的值
	private final Rank rank;
	private final Suit suit;

	private Card(Rank rank, Suit suit) {
		this.rank = rank;
		this.suit = suit;
	}
	
	/**
	 * Returns the shared instance for the pair, or null when either argument is null. Example:
	 * cardOf(Rank.KING, Suit.HEARTS) takes the KING list, passes the spades, clubs and diamonds
	 * kings and returns HEARTS_K.
	 */
	public static Card cardOf(Rank rank, Suit suit) {
		if (suit == null || rank == null) {
			return null;
		}
		// Needs an entry in cardsByRank for the rank; for a Rank without one, get returns null and
		// the loop throws NullPointerException.
		for (Card c : cardsByRank.get(rank)) {
			if (c.getSuit() == suit) {
				return c;
			}
		}
		return null;
	}
	
	public Rank getRank() {
		return rank;
	}

	public Suit getSuit() {
		return suit;
	}

	private String displayRank() {
		return Rank.RANK_STRING.get(rank);
	}

	private String displaySuite() {
		return Suit.SUIT_STRING.get(suit);
	}

	/**
	 * Rank text followed by the one-character suit symbol; CardUtil.makeCards reads the last
	 * character of each token as the suit, so the symbol must stay last and single-character.
	 */
	@Override
	public String toString() {
		return displayRank() + displaySuite();
	}

	/**
	 * Identity hash, matching the identity equals below; consistent because each rank and suit
	 * pair has a single instance.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	/**
	 * Equal only when the same object; since the constants and cardOf hand out the shared
	 * instances, this matches equality by rank and suit.
	 */
	@Override
	public boolean equals(Object o) {
		return o == this;
	}

	/**
	 * Maps a suit to its letter, e.g. DIAMONDS to 'd'; a null suit makes the switch throw
	 * NullPointerException.
	 */
	public static char convertSuit(Suit suit) {
		switch (suit) {
		case CLUBS:
			return Card.CLUBS;
		case DIAMONDS:
			return Card.DIAMOND;
		case HEARTS:
			return Card.HEARTS;
		case SPADES:
			return Card.SPADES;
		}
		// Reached only by a Suit constant with no case above; Java also needs a statement here
		// since the switch has no default.
		throw new RuntimeException();
	}

	/**
	 * Maps a rank to its letter, e.g. TEN to 't' and ACE to '1'; a rank with no case reaches the
	 * throw below.
	 */
	public static char convertRank(Rank rank) {
		switch (rank) {
		case ACE:
			return Card.ACE;
		case DEUCE:
			return Card.DEUCE;
		case THREE:
			return Card.THREE;
		case FOUR:
			return Card.FOUR;
		case FIVE:
			return Card.FIVE;
		case SIX:
			return Card.SIX;
		case SEVEN:
			return Card.SEVEN;
		case EIGHT:
			return Card.EIGHT;
		case NINE:
			return Card.NINE;
		case TEN:
			return Card.TEN;
		case JACK:
			return Card.JACK;
		case QUEEN:
			return Card.QUEEN;
		case KING:
			return Card.KING;
		}
		throw new RuntimeException();
	}

	/**
	 * Suit letter first, then rank letter, the reverse of toString's order. Example: HEARTS_10
	 * gives 'h' and 't', so the result is "ht".
	 */
	public String getCardString() {
		char suitChar = convertSuit(suit);
		char rankChar = convertRank(rank);
		return new String(new char[] { suitChar, rankChar });
	}

	/**
	 * Compares rank ordinals only, ignoring suit, so two cards of the same rank compare as 0.
	 * Example: if this card's rank ordinal is 2 and o's is 5, the result is 3, so this card sorts
	 * after o and higher ordinals come first.
	 */
	@Override
	public int compareTo(Card o) {
		return o.getRank().ordinal() - this.getRank().ordinal();
	}

}
