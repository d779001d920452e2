// Stand-in for the game server's card rules, which are not part of this project and cannot be had:
// only what the stand-in's tables need to deal, check a move and score a hand.
package game.client.server;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Shuffler;
import game.client.api.card.Suit;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Card helpers of the stand-in: the one-char-per-card encoding every game decoder of the client
 * uses, a shuffled deck from {@link Shuffler}, and the orders and scores of the games.
 */
final class Cards {

	static final CardEncryptor<String> ENC = CardEncryptors.getCharCardEncryptor();

	private static final List<Suit> TL_SUITS = Arrays.asList(Suit.SPADES, Suit.CLUBS, Suit.DIAMONDS, Suit.HEARTS);

	/** Tien len order: 3 lowest, 2 highest; within a rank spades, clubs, diamonds, hearts. */
	static final Comparator<Card> TL_ORDER = new Comparator<Card>() {
		@Override
		public int compare(Card a, Card b) {
			return tlValue(a) - tlValue(b);
		}
	};

	private Cards() {
	}

	static String enc(Collection<Card> cards) {
		return ENC.encode(cards);
	}

	static List<Card> dec(String s) {
		return s == null ? new ArrayList<Card>() : new ArrayList<Card>(ENC.decode(s));
	}

	/** Card strings in command bodies are sent as the string's bytes. */
	static List<Card> dec(byte[] body) {
		return dec(new String(body, StandardCharsets.UTF_8));
	}

	/** A freshly shuffled 52-card deck. */
	static List<Card> deck() {
		return new ArrayList<Card>(new Shuffler().shuffle());
	}

	/** Takes n cards off the top of the deck. */
	static List<Card> take(List<Card> deck, int n) {
		List<Card> hand = new ArrayList<Card>(deck.subList(0, n));
		deck.subList(0, n).clear();
		return hand;
	}

	/** Removes the cards from the hand if it holds every one of them (and they are distinct). */
	static boolean removeAll(List<Card> hand, List<Card> cards) {
		if (cards.isEmpty() || !hand.containsAll(cards) || cards.size() != new HashSet<Card>(cards).size()) {
			return false;
		}
		hand.removeAll(cards);
		return true;
	}

	static int tlValue(Card c) {
		int rank = (c.getRank().ordinal() + 12) % 13; // THREE -> 0 ... ACE -> 11, DEUCE -> 12
		return rank * 4 + TL_SUITS.indexOf(c.getSuit());
	}

	static Card lowest(List<Card> cards) {
		return Collections.min(cards, TL_ORDER);
	}

	/** Face value with the ace low: A = 1, 2..10, J = 11, Q = 12, K = 13. */
	static int point(Card c) {
		return c.getRank() == Rank.ACE ? 1 : c.getRank().ordinal() + 2;
	}

	static int sumPoints(List<Card> cards) {
		int sum = 0;
		for (Card c : cards) {
			sum += point(c);
		}
		return sum;
	}

	/** Ba cay and lieng points: A = 1, 2..9, 10 and faces = 0; the last digit of the sum. */
	static int nutPoints(List<Card> cards) {
		int sum = 0;
		for (Card c : cards) {
			int p = point(c);
			sum += p >= 10 ? 0 : p;
		}
		return sum % 10;
	}

	static boolean allFaces(List<Card> cards) {
		for (Card c : cards) {
			if (!c.getRank().isHuman()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Three-card strength of lieng: three of a kind, then three in a row (A-2-3 up to Q-K-A), then
	 * three faces, then points; higher is better.
	 */
	static int liengScore(List<Card> cards) {
		int[] v = new int[3];
		for (int i = 0; i < 3; i++) {
			v[i] = point(cards.get(i));
		}
		Arrays.sort(v);
		if (v[0] == v[2]) {
			return 4000 + v[0];
		}
		if (v[1] == v[0] + 1 && v[2] == v[1] + 1) {
			return 3000 + v[2];
		}
		if (v[0] == 1 && v[1] == 12 && v[2] == 13) {
			return 3000 + 14;
		}
		if (allFaces(cards)) {
			return 2000 + v[2];
		}
		return 1000 + nutPoints(cards) * 20 + highest(cards);
	}

	/** Ba cay (cards ace to nine): the last digit of the sum, 0 counting as 10, the best. */
	static int baCayScore(List<Card> cards) {
		int points = nutPoints(cards);
		return points == 0 ? 10 : points;
	}

	private static int highest(List<Card> cards) {
		int max = 0;
		for (Card c : cards) {
			max = Math.max(max, c.getRank().ordinal());
		}
		return max;
	}

	/**
	 * Poker strength of a 3- or 5-card hand (mau binh chi): category in the top digit (high card,
	 * pair, two pairs, three of a kind, straight, flush, full house, four of a kind, straight
	 * flush), then the ranks that decide ties, so hands of 3 and 5 cards compare directly.
	 */
	static long poker(List<Card> cards) {
		int[] count = new int[15];
		boolean flush = cards.size() == 5;
		for (Card c : cards) {
			count[c.getRank().ordinal() + 2]++;
			flush &= c.getSuit() == cards.get(0).getSuit();
		}
		List<Integer> ranks = new ArrayList<Integer>();
		for (int n = 4; n >= 1; n--) {
			for (int r = 14; r >= 2; r--) {
				if (count[r] == n) {
					ranks.add(r);
				}
			}
		}
		int top = 0;
		if (cards.size() == 5 && ranks.size() == 5) {
			if (ranks.get(0) - ranks.get(4) == 4) {
				top = ranks.get(0);
			} else if (ranks.get(0) == 14 && ranks.get(1) == 5) {
				top = 5;
			}
		}
		int first = count[ranks.get(0)];
		int second = ranks.size() > 1 ? count[ranks.get(1)] : 0;
		int category;
		if (flush && top > 0) {
			category = 8;
		} else if (first == 4) {
			category = 7;
		} else if (first == 3 && second == 2) {
			category = 6;
		} else if (flush) {
			category = 5;
		} else if (top > 0) {
			category = 4;
		} else if (first == 3) {
			category = 3;
		} else if (first == 2 && second == 2) {
			category = 2;
		} else if (first == 2) {
			category = 1;
		} else {
			category = 0;
		}
		long value = category;
		if (top > 0) {
			ranks = Arrays.asList(top);
		}
		for (int i = 0; i < 5; i++) {
			value = value * 16 + (i < ranks.size() ? ranks.get(i) : 0);
		}
		return value;
	}

	/**
	 * Splits revealed phom cards into phoms: three or more of a rank, or three or more in a row of
	 * one suit (ace low). Null when a card fits in no phom.
	 */
	static List<List<Card>> phoms(List<Card> cards) {
		List<Card> left = new ArrayList<Card>(cards);
		List<List<Card>> phoms = new ArrayList<List<Card>>();
		for (Rank rank : Rank.values()) {
			List<Card> set = new ArrayList<Card>();
			for (Card c : left) {
				if (c.getRank() == rank) {
					set.add(c);
				}
			}
			if (set.size() >= 3) {
				phoms.add(set);
				left.removeAll(set);
			}
		}
		for (Suit suit : Suit.values()) {
			List<Card> ofSuit = new ArrayList<Card>();
			for (Card c : left) {
				if (c.getSuit() == suit) {
					ofSuit.add(c);
				}
			}
			Collections.sort(ofSuit, new Comparator<Card>() {
				@Override
				public int compare(Card a, Card b) {
					return point(a) - point(b);
				}
			});
			List<Card> run = new ArrayList<Card>();
			for (int i = 0; i <= ofSuit.size(); i++) {
				Card c = i < ofSuit.size() ? ofSuit.get(i) : null;
				if (c != null && (run.isEmpty() || point(c) == point(run.get(run.size() - 1)) + 1)) {
					run.add(c);
					continue;
				}
				if (run.size() >= 3) {
					phoms.add(run);
					left.removeAll(run);
				}
				run = new ArrayList<Card>();
				if (c != null) {
					run.add(c);
				}
			}
		}
		return left.isEmpty() ? phoms : null;
	}
}
