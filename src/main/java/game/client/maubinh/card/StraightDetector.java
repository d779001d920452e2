/*
 * Decides whether a set of distinct-rank cards forms one unbroken run of ranks, and records the
 * highest card and a high-to-low card list. Cards go in through put, which counts them and marks
 * their rank as present. Then isStraight walks the ranks from high to low and compares the length
 * of the unbroken run with the number of cards given. An ace plays high when a king is present,
 * and low, below the deuce, when only a deuce is present. All results build up in instance fields,
 * so one instance is used for one set of cards.
 */
package game.client.maubinh.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StraightDetector {
    /**
     * Map from rank to its card; a second card of the same rank replaces the first here, and that
     * makes put return false.
     */
    private final Map<Rank, Card> cardsByRank = new HashMap<Rank, Card>();
    private final List<Card> sortedCards = new ArrayList<Card>();
    /**
     * Counts every card passed to put, including one rejected as a duplicate; isSequence compares
     * this count with the length of the run.
     */
    private int cardsSize;

    /**
     * Each rank field is set to its own enum constant by put, so a non-null field only marks that
     * rank as present.
     */
    private Rank highestRank, rankA, rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2;

    /**
     * Stops at the first rejected card and returns false without running the sequence check.
     */
    public boolean isStraight(Collection<Card> allCards) {
        for (Card card : allCards) {
            if (put(card) == false) {
                return false;
            }
        }
        return isStraight();
    }

    public boolean put(Card card) {
        // The count is raised before the duplicate check.
        cardsSize++;

        Rank rank = card.getRank();
        Card previousCard = cardsByRank.put(rank, card);
        if (previousCard != null) { // Trùng cây, không thể có sảnh
            return false;
        }

        switch (rank) {
            case ACE: {
                if (rankA != null) {
                    return false;
                }

                rankA = rank;
                return true;
            }
            case KING: {
                if (rankK != null) {
                    return false;
                }

                rankK = rank;
                return true;
            }
            case QUEEN: {
                if (rankQ != null) {
                    return false;
                }

                rankQ = rank;
                return true;
            }
            case JACK: {
                if (rankJ != null) {
                    return false;
                }

                rankJ = rank;
                return true;
            }
            default:
        }
        switch (rank) {
            case TEN: {
                if (rank10 != null) {
                    return false;
                }

                rank10 = rank;
                return true;
            }
            case NINE: {
                if (rank9 != null) {
                    return false;
                }

                rank9 = rank;
                return true;
            }
            case EIGHT: {
                if (rank8 != null) {
                    return false;
                }

                rank8 = rank;
                return true;
            }
            case SEVEN: {
                if (rank7 != null) {
                    return false;
                }

                rank7 = rank;
                return true;
            }
            case SIX: {
                if (rank6 != null) {
                    return false;
                }

                rank6 = rank;
                return true;
            }
            case FIVE: {
                if (rank5 != null) {
                    return false;
                }

                rank5 = rank;
                return true;
            }
            case FOUR: {
                if (rank4 != null) {
                    return false;
                }

                rank4 = rank;
                return true;
            }
            case THREE: {
                if (rank3 != null) {
                    return false;
                }

                rank3 = rank;
                return true;
            }
            case DEUCE: {
                if (rank2 != null) {
                    return false;
                }

                rank2 = rank;
                return true;
            }
        }
        return false;
    }

    public Rank getHighestRank() {
        return highestRank;
    }

    public Card getHighestCard() {
        return cardsByRank.get(highestRank);
    }

    public boolean isStraight() {
        // An ace with neither a king nor a deuce cannot belong to a run, so the method returns
        // false.
        if (rankA != null) { // Có A
            boolean contain2 = rank2 != null;
            boolean containK = rankK != null;

            if (!containK && !contain2) {
                return false;
            }
            // When a king is present, the ace is fixed as highest and placed first in sortedCards.
            // cardsSize is reduced by one because the K-to-2 walk does not count the ace. For
            // example, A,K,Q,J,10 gives a run of 4 that equals 5 - 1, so it is a straight. A,K,2
            // breaks at the missing queen with a run of 1 against 2, so it is not.
            if (containK && contain2) {
                List<Rank> ranks = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2);

                highestRank = rankA;
                sortedCards.add(cardsByRank.get(highestRank));
                cardsSize--;
                return isSequence(ranks);
            }

            if (containK) {
                List<Rank> ranks = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2);

                highestRank = rankA;
                sortedCards.add(cardsByRank.get(highestRank));
                cardsSize--;
                return isSequence(ranks);
            }

            // With a deuce and no king, the ace is placed last, after the deuce, so A,2,3,4,5
            // reads 5,4,3,2,A: highest 5, run of 5, a straight.
            if (contain2) {
                List<Rank> ranks = Arrays.asList(rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2, rankA);
                return isSequence(ranks);
            }

            return false;
        } else {
            // With no ace, every card is counted in the K-to-2 walk. With no cards put at all, the
            // run of 0 equals cardsSize 0, so the result is true.
            List<Rank> ranks = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2);
            return isSequence(ranks);
        }
    }

    public List<Card> getSortedCardsDesc() {
        // Returns the internal list itself, filled only by isStraight, in the order the walk met
        // each card.
        return sortedCards;
    }

    public List<Card> getSortedCards() {
        // Builds a new list holding sortedCards in reverse, that is from low to high.
        List<Card> link = new ArrayList<Card>();
        for (int i = sortedCards.size() - 1; i >= 0; i--) {
            link.add(sortedCards.get(i));
        }
        return link;
    }

    private boolean isSequence(List<Rank> ranks) {
        Iterator<Rank> iterator = ranks.iterator();

        boolean checking = false;
        // If no highest rank was fixed beforehand, the first present rank becomes highest and
        // starts the run at 1. The same iterator then continues from the next rank.
        if (highestRank == null) {
            for (Rank rank; iterator.hasNext(); ) {
                rank = iterator.next();
                if (rank != null) { // Lấy lá đầu tiên làm highest card
                    highestRank = rank;
                    sortedCards.add(cardsByRank.get(highestRank));
                    checking = true;
                    break;
                }
            }
        }

        int straightCount = checking ? 1 : 0;
        for (Rank rank; iterator.hasNext(); ) {
            rank = iterator.next();
            if (rank != null) {
                Card card = cardsByRank.get(rank);
                sortedCards.add(card);
                straightCount++;
            } else {
                // Missing ranks before the run starts are skipped, and the first missing rank
                // after it ends the walk. Any card beyond the gap is then left out of
                // straightCount, so the count no longer matches cardsSize.
                if (straightCount != 0) { // Hết dãy, gãy lá. Không thể dò tiếp vì có thể tạo sảnh sai
                    break;
                }
            }
        }

        if (straightCount == cardsSize) {
            return true;
        }
        return false;
    }
}
