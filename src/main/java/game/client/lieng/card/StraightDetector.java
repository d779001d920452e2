package game.client.lieng.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Decides whether a set of cards forms one unbroken run of ranks and records its highest rank and
 * its cards. Callers put each card, stopping on a false result, then call isStraight once.
 * getHighestRank, getHighestCard and getSortedCards only hold results after that call. isStraight
 * changes the stored state, so an instance serves one hand. An ace may sit above king or below
 * two, but not both.
 */
public class StraightDetector {

    /**
     * One card per rank; a second card of the same rank replaces the first here, and put returns
     * false.
     */
    private final Map<Rank, Card> cardsByRank = new HashMap<Rank, Card>();
    /**
     * Filled from high rank to low during isStraight, so the first entry is the highest card.
     */
    private final List<Card> sortedCards = new ArrayList<Card>();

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

    /**
     * Stays null until isStraight finds the first present rank in its walk, or sets it to the ace
     * for an ace-high run.
     */
    private Rank highestRank;
    /**
     * Counts every put call, including calls that returned false.
     */
    private int cardsSize;

    public boolean put(Card card) {
        cardsSize++;

        Rank rank = card.getRank();
        // Map.put returns the card already stored for this rank, so a non-null result means a
        // repeated rank.
        if (this.cardsByRank.put(rank, card) != null) {
            return false;
        }

        switch (rank) {
        case ACE:
            if (this.rankA == null) {
                this.rankA = rank;
            } else {
                return false;
            }
            break;

        case DEUCE:
            if (this.rank2 == null) {
                this.rank2 = rank;
            } else {
                return false;
            }
            break;

        case THREE:
            if (this.rank3 == null) {
                this.rank3 = rank;
            } else {
                return false;
            }
            break;

        case FOUR:
            if (this.rank4 == null) {
                this.rank4 = rank;
            } else {
                return false;
            }
            break;

        case FIVE:
            if (this.rank5 == null) {
                this.rank5 = rank;
            } else {
                return false;
            }
            break;

        case SIX:
            if (this.rank6 == null) {
                this.rank6 = rank;
            } else {
                return false;
            }
            break;

        case SEVEN:
            if (this.rank7 == null) {
                this.rank7 = rank;
            } else {
                return false;
            }
            break;

        case EIGHT:
            if (this.rank8 == null) {
                this.rank8 = rank;
            } else {
                return false;
            }
            break;

        case NINE:
            if (this.rank9 == null) {
                this.rank9 = rank;
            } else {
                return false;
            }
            break;

        case TEN:
            if (this.rank10 == null) {
                this.rank10 = rank;
            } else {
                return false;
            }
            break;

        case JACK:
            if (this.rankJ == null) {
                this.rankJ = rank;
            } else {
                return false;
            }
            break;

        case QUEEN:
            if (this.rankQ == null) {
                this.rankQ = rank;
            } else {
                return false;
            }
            break;

        case KING:
            if (this.rankK == null) {
                this.rankK = rank;
            } else {
                return false;
            }
            break;

        default:
            // Any rank outside the thirteen cases above is rejected.
            return false;
        }

        return true;
    }

    public Rank getHighestRank() {
        return this.highestRank;
    }

    public Card getHighestCard() {
        return this.cardsByRank.get(this.highestRank);
    }

    public boolean isStraight() {
        if (this.rankA != null) {
            boolean hasTwo = this.rank2 != null;
            boolean hasKing = this.rankK != null;
            // An ace with neither king nor two present can't join a run. An ace with both present
            // would need to be at both ends, so that hand is rejected too.
            if (!hasKing && !hasTwo) {
                return false;
            }
            if (hasKing && hasTwo) {
                return false;
            } else if (hasKing) {
                // For an ace-high run, the ace is recorded first as the highest card and taken out
                // of the count, so the other cards must form a block starting at king. Example:
                // queen, king, ace sets the count to 2; the walk counts king and queen, stops at
                // the missing jack, and 2 equals 2.
                List<Rank> sequence = Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5);
                this.highestRank = this.rankA;
                this.sortedCards.add(this.cardsByRank.get(this.highestRank));
                this.cardsSize--;
                return isSequence(sequence);
            } else if (hasTwo) {
                // For an ace-low run, the ace is last, below two. Example: ace, 2, 3 makes three
                // the highest card, then counts two and ace, giving 3 of 3.
                return isSequence(Arrays.asList(rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2, rankA));
            }
        } else {
            // Without an ace, the walk runs from king down to two.
            return isSequence(Arrays.asList(rankK, rankQ, rankJ, rank10, rank9, rank8, rank7, rank6, rank5, rank4, rank3, rank2));
        }

        return false;
    }

    public List<Card> getSortedCards() {
        List<Card> cards = new ArrayList<Card>();
        // Walks the list backwards, so the cards come out lowest first.
        for (int i = this.sortedCards.size() - 1; i != -1; i--) {
            cards.add(this.sortedCards.get(i));
        }

        return cards;
    }

    private boolean isSequence(List<Rank> list) {
        Iterator<Rank> iterator = list.iterator();
        int size = 0;
        // Skipped in the ace-high case, where the ace is already the highest card and already in
        // sortedCards.
        if (this.highestRank == null) {
            Rank nextRank;
            while (iterator.hasNext()) {
                nextRank = iterator.next();
                if (nextRank == null) {
                    continue;
                }

                this.highestRank = nextRank;
                this.sortedCards.add(this.cardsByRank.get(this.highestRank));
                size++;
                break;
            }
        }

        // Counting stops at the first gap after the block has started, so cards past the gap are
        // not counted. Example: 3, 5, 6 counts 6 and 5, stops at the missing 4, and 2 does not
        // equal 3.
        while (iterator.hasNext()) {
            Rank nextRank = iterator.next();
            if (nextRank != null) {
                Card card = this.cardsByRank.get(nextRank);
                this.sortedCards.add(card);
                size++;
            } else if (size != 0) {
                break;
            }
        }

        // True only when every card put lies in the one block found.
        return size == this.cardsSize;
    }
}
