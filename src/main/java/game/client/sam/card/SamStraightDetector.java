/*
 * Checks whether a set of cards forms one run of consecutive ranks with no rank repeated. Cards go
 * in one at a time through put, which records each rank in its own slot and counts the cards.
 * isStraight then walks the slots from high to low, filling highestRank and sortedCards, and
 * getSortedCards returns that order reversed. isStraight changes cardsSize, highestRank and
 * sortedCards, so its result only holds for one call made after every put.
 */
package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SamStraightDetector {
	
	/**
	 * Holds the last card seen for each rank; a repeated rank overwrites the earlier card, and put
	 * then reports false.
	 */
	private final Map<Rank, Card> cardsByRank = new HashMap<>();
	private final List<Card> sortedCards = new ArrayList<>(); 

	private Rank rankA;
	private Rank rank2;
	private Rank rank3;
	private Rank rank4;
	private Rank rank5;
	private Rank rank6;
	private Rank rank7;
	private Rank rank8;
	private Rank rank9;
	private Rank rank10;
	private Rank rankJ;
	private Rank rankQ;
	private Rank rankK;

	private int cardsSize;
	
	private Rank highestRank;

	public SamStraightDetector() {}

	/**
	 * The card is counted before it is checked, so a rejected card still raises cardsSize and
	 * makes the later run check fail. Returns false for a second card of a rank already seen, or
	 * for a rank the switch does not list.
	 */
	public boolean put(final Card card) {
		cardsSize ++;
		final Rank rank = card.getRank();
		cardsByRank.put(rank, card);
		
		switch (rank) {
		case ACE:
			if(rankA == null) {
				rankA = rank;
			} else {
				return false;
			}
			break;
		case DEUCE:
			if(rank2 == null) {
				rank2 = rank;
			} else {
				return false;
			}
			break;
		case THREE:
			if(rank3 == null) {
				rank3 = rank;
			} else {
				return false;
			}
			break;
		case FOUR:
			if(rank4 == null) {
				rank4 = rank;
			} else {
				return false;
			}
			break;
		case FIVE:
			if(rank5 == null) {
				rank5 = rank;
			} else {
				return false;
			}
			break;
		case SIX:
			if(rank6 == null) {
				rank6 = rank;
			} else {
				return false;
			}
			break;
		case SEVEN:
			if(rank7 == null) {
				rank7 = rank;
			} else {
				return false;
			}
			break;
		case EIGHT:
			if(rank8 == null) {
				rank8 = rank;
			} else {
				return false;
			}
			break;
		case NINE:
			if(rank9 == null) {
				rank9 = rank;
			} else {
				return false;
			}
			break;
		case TEN:
			if(rank10 == null) {
				rank10 = rank;
			} else {
				return false;
			}
			break;
		case JACK:
			if(rankJ == null) {
				rankJ = rank;
			} else {
			return false;
			}
			break;
		case QUEEN:
			if(rankQ == null) {
				rankQ = rank;
			} else {
				return false;
			}
			break;
		case KING:
			if(rankK == null) {
				rankK = rank;
			} else {
				return false;
			}
			break;
		default:
			return false;
		}
		return true;
	}
	

	public Rank getHighestRank() {
		return this.highestRank;
	}

	public boolean isStraight() {
		
		// Without an ace the slots are scanned from king down to deuce. Example: 7, 6, 5 give a
		// run of 3 that matches cardsSize 3, with highestRank SEVEN.
		if(rankA == null) {
			return isSequence(Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2));
		} else {
			
			final boolean deuce = rank2 != null;
			final boolean king = rankK != null;
			
			// An ace needs exactly one neighbour at an end of the run: with neither king nor
			// deuce, or with both (which would need a wrap-around), there is no straight.
			if(!king && !deuce) {
				return false;
			}
			
			if(king && deuce) {
				return false;
			}
			
			if(king) {
				
				// A is highest rank
				final List<Rank> straightRanks = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5);
				
				// The ace counts high: it becomes highestRank and goes first into sortedCards
				// before the scan. cardsSize drops by one because isSequence only counts the
				// king-to-five slots.
				this.highestRank = rankA;
				sortedCards.add(cardsByRank.get(highestRank));
				cardsSize --;

				return isSequence(straightRanks);
			}
			
			if(deuce) {
				// The ace counts low, after the deuce: A, 2, 3 scan as 3, 2, A, giving a run of 3
				// with highestRank THREE.
				return isSequence(Arrays.asList(rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2, rankA));
			}

			return false;
		}
	}
	
	public List<Card> getSortedCards(){
		final List<Card> sortedResult = new ArrayList<>();
		// sortedCards is filled highest first, so walking it backwards gives ascending order; for
		// example 10 down to 2 then A becomes A, 2 up to 10.
		for (int i = sortedCards.size() - 1; i != -1; i--) {
			sortedResult.add(sortedCards.get(i));
		}
		return sortedResult;
	}
	
	/**
	 * Skips empty slots until the first rank that is present, counts the present ranks from there,
	 * and stops at the first gap. The result is true only if that one run covers every counted
	 * card. Example: 7 and 5 count 1 before the empty six slot breaks the loop, and 1 is not 2.
	 * Each visited card is added to sortedCards even when the check fails.
	 */
	private boolean isSequence(final List<Rank> ranks) {
			
		final Iterator<Rank> iter = ranks.iterator();
		int result = 0;
		while (iter.hasNext()) {
			final Rank currentRank = iter.next();
			if (currentRank != null) {
				// The first present rank becomes highestRank unless the ace-high branch has
				// already set it.
				if (highestRank == null) {
					highestRank = currentRank;
					sortedCards.add(cardsByRank.get(highestRank));
					result ++;
				} else {
					sortedCards.add(cardsByRank.get(currentRank));
					result ++;
				}
			} else {
				if (result != 0) {
					break;
				}
			}
		}
		
		return result == cardsSize;
	}
}
