package game.client.api.card;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CardUtil {
	/**
	 * Make a collection of Card based on the string representation of them. The
	 * string must be well-formated to the format as the ones in
	 * {@link Card#toString()}. The concrete format is <br/>
	 * $card1$delim$card2
	 * 
	 * @param cards
	 *            The string representation of cards
	 * @return The collection of the cards or an empty list if the specified card
	 *         is null.
	 */
	public static List<Card> makeCards(String cards) {

		if (cards != null) {
			// Any comma in the input switches the separator to ", " for the whole string, so
			// separators must not be mixed.
			String delim = cards.indexOf(',') != -1 ? ", " : " ";
			List<Card> ls = new LinkedList<>();
			// Each token ends in exactly one suit symbol and everything before it is the rank
			// text; a suit symbol that is not recognised throws from getSuit.
			for (String card : cards.trim().split(delim)) {
				if (card.isEmpty()) {
					continue;
				}
				String suitStr = getSuitString(card);
				Suit suit = getSuit(suitStr);
				String rankStr = getRankString(card);
				Rank rank = getRank(rankStr);
				// An unknown rank text maps to a null rank, and cardOf then adds null to the list.
				ls.add(Card.cardOf(rank, suit));
			}

			return ls;
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Get the user-readable string expression of card.
	 */
	public static String toString(Collection<Card> cards) {
		if (cards == null || cards.isEmpty()) {
			return "";
		}
		// Six characters per card is an initial capacity estimate only; the builder grows if
		// needed.
		StringBuilder sb = new StringBuilder(cards.size() * 6);
		for (Card c : cards) {
			sb.append(c);
			sb.append(" ");
		}

		// Removes the trailing space added after the last card.
		sb.delete(sb.length() - 1, sb.length());
		return sb.toString();
	}

	public static String toString(Card c) {
		return c.toString();
	}

	private static Rank getRank(String rankStr) {
		return Rank.STRING_RANK.get(rankStr);
	}

	/**
	 * retrieve a string of rank from a card string. A rank string is
	 * everything before the final suit character of Card.toString.
	 */
	private static String getRankString(String card) {
		return card.substring(0, card.length() - 1);
	}

	private static Suit getSuit(String suitStr) {
		// These literals must stay identical to the values in Suit.SUIT_STRING, or text produced
		// by Card.toString cannot be read back.
		if ("♠".equals(suitStr)) {
			return Suit.SPADES;
		}
		if ("♣".equals(suitStr)) {
			return Suit.CLUBS;
		}
		if ("♦".equals(suitStr)) {
			return Suit.DIAMONDS;
		}
		if ("♥".equals(suitStr)) {
			return Suit.HEARTS;
		}
		throw new RuntimeException("Wrong Suit: " + suitStr);
	}

	private static String getSuitString(String card) {
		return card.substring(card.length() - 1, card.length());
	}
}
