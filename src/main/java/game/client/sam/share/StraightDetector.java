/*
 * Decides whether a set of cards forms one unbroken run of ranks. The ace can sit above the king
 * or below the deuce, but not both. Callers first put each card, then call isStraight, which also
 * fills the highest rank and the ordered card list read by getHighestRank and getSortedCards.
 * isStraight lists the per-rank fields from high to low, and isSequence walks that list from the
 * first present rank until the next gap. It succeeds when the number of cards walked equals the
 * number put. Without an ace the deuce ranks lowest, so 2-3-4 counts as a run.
 */
package game.client.sam.share;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StraightDetector {

    /**
     * Keeps one card per rank so isSequence can turn a matched rank back into its card.
     */
    private final Map<Rank, Card> cardsByRank = new HashMap<>();
    private final List<Card> sortedCards = new ArrayList<>();

    /**
     * Counts every call to put, including ones that return false.
     */
    private int cardsSize;

    /**
     * Null until isStraight runs; then it holds the top card of the run, which is the ace when the
     * ace sits above the king.
     */
    private Rank highestRank;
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

    public StraightDetector() {
    }

    /**
     * Returns false when the rank was already put, leaving the first rank field unchanged.
     */
    public boolean put(Card card) {

        cardsSize++;
        final Rank rank = card.getRank();
        // This is written before the duplicate check, so a repeated rank replaces the earlier card
        // here. Because cardsSize also counts it, cardsSize then exceeds what isSequence can
        // match.
        cardsByRank.put(rank, card);
        switch (rank) {

            case THREE: {

                if (rank3 == null) {

                    rank3 = rank;
                } else {

                    return false;
                }
                break;
            }
            case FOUR: {

                if (rank4 == null) {

                    rank4 = rank;
                } else {

                    return false;
                }
                break;
            }
            case FIVE: {

                if (rank5 == null) {

                    rank5 = rank;
                } else {

                    return false;
                }
                break;
            }
            case SIX: {

                if (rank6 == null) {

                    rank6 = rank;
                } else {

                    return false;
                }
                break;
            }
            case SEVEN: {

                if (rank7 == null) {

                    rank7 = rank;
                } else {

                    return false;
                }
                break;
            }
            case EIGHT: {

                if (rank8 == null) {

                    rank8 = rank;
                } else {

                    return false;
                }
                break;
            }
            case NINE: {

                if (rank9 == null) {

                    rank9 = rank;
                } else {

                    return false;
                }
                break;
            }
            case TEN: {

                if (rank10 == null) {

                    rank10 = rank;
                } else {

                    return false;
                }
                break;
            }
            case JACK: {

                if (rankJ == null) {

                    rankJ = rank;
                } else {

                    return false;
                }
                break;
            }
            case QUEEN: {

                if (rankQ == null) {

                    rankQ = rank;
                } else {

                    return false;
                }
                break;
            }
            case KING: {

                if (rankK == null) {

                    rankK = rank;
                } else {

                    return false;
                }
                break;
            }
            case ACE: {

                if (rankA == null) {

                    rankA = rank;
                } else {

                    return false;
                }
                break;
            }
            case DEUCE: {

                if (rank2 == null) {

                    rank2 = rank;
                } else {

                    return false;
                }
                break;
            }
            // A rank with no case sets no field but was still counted and stored.
            default: {

                return false;
            }
        }
        return true;
    }

    public Rank getHighestRank() {

        return highestRank;
    }

    /**
     * Each branch appends to sortedCards and sets highestRank.
     */
    public boolean isStraight() {

        if (rankA != null) {

            final boolean rank2 = this.rank2 != null;
            final boolean rankK = this.rankK != null;

            if (rankK || rank2) {

                // With the king, the ace and the deuce all present, no branch runs and the method
                // falls through to false; an ace with neither neighbour also returns false.
                if (rankK && rank2) {

                    // the ace cannot link both ends of a run
                } else if (rankK) {

                    // For Q, K, A: ace is taken as highest and added first, then K and Q are
                    // walked and J ends the run.
                    final List<Rank> ranks = Arrays.asList(this.rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5);
                    highestRank = rankA;
                    sortedCards.add(cardsByRank.get(highestRank));
                    // The ace is already in sortedCards, so it is taken out of the count
                    // isSequence must match; in the Q, K, A example 3 becomes 2, matching K and Q.
                    cardsSize--;
                    return isSequence(ranks);
                } else if (rank2) {

                    // Ace placed last as the lowest rank; for A, 2, 3 the walk starts at three,
                    // collects 3, 2, A and matches 3 of 3.
                    final List<Rank> ranks = Arrays.asList(rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, this.rank2, rankA);
                    return isSequence(ranks);
                }
            }
            return false;
        }

        final List<Rank> ranks;

        // From king down to deuce; for 3, 5 the walk starts at five, hits the missing four, and
        // matches 1 of 2.
        ranks = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2);

        return isSequence(ranks);
    }

    /**
     * sortedCards is filled high to low, so walking it backwards returns the run lowest first,
     * e.g. Q, K, A.
     */
    public List<Card> getSortedCards() {

        final List<Card> cards = new ArrayList<>();
        for (int i = sortedCards.size() - 1; i != -1; --i) {

            cards.add(sortedCards.get(i));
        }
        return cards;
    }

    /**
     * Nulls before the first present rank are skipped, and the first null after it stops the walk.
     * The first present rank becomes highestRank only when the ace branch has not already set it.
     */
    private boolean isSequence(List<Rank> ranks) {

        boolean done = false;
        int cardsChecked = 0;
        for (Rank rank : ranks) {

            if (done) {

                break;
            }
            if (highestRank == null && rank != null) {

                highestRank = rank;
                sortedCards.add(cardsByRank.get(highestRank));
                cardsChecked++;
                continue;
            }
            if (rank != null) {

                sortedCards.add(cardsByRank.get(rank));
                cardsChecked++;
            } else {

                // a gap after the run has started ends it
                done = cardsChecked != 0;
            }
        }
        // Every put card must have been walked; a card outside the run, or a repeated rank, leaves
        // cardsChecked short.
        return cardsChecked == cardsSize;
    }
}
