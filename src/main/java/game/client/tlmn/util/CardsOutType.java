/*
 * Classifies collections of cards into play types and, for each type, picks the strongest matching
 * group from a hand. Each constant supplies a match test (isCompatible), a selector (best, reached
 * through getBest's minimum-size guard), a per-card strength number, a minimum card and a minimum
 * size. Shared helpers support the selectors: map groups cards by integer rank order, bestSameRank
 * picks from one rank, and rankSequence finds runs of consecutive ranks that bestCoupleSequence
 * turns into cards. type() classifies a collection by trying constants in CARDS_OUT_TYPES_DESC
 * order, and allBest repeatedly strips best groups from a copy of a hand. higherType and
 * getMinCardForHigherType record which types can beat which.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum CardsOutType {
    /**
     * Accepts every collection and sits last in CARDS_OUT_TYPES_DESC, so type() falls back to it;
     * an empty collection, for instance, fails every earlier size test and lands here.
     */
    UNCATEGORIZED {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            return true;
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            return Collections.emptyList();
        }

        @Override
        public Card getMinCard() {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getHigherCardNum(Card card) {
            return 0;
        }
        @Override
        public int getMinNumOfCard() {
            // Integer.MAX_VALUE makes getBest return an empty list for any hand, so best is never
            // reached through getBest and allBest yields nothing for this type.
            return Integer.MAX_VALUE;
        }
    },

    SINGLE {
        // excluding HEO from best calculation
        private final Comparator<Card> withoutHeoComparator = new Comparator<Card>() {
            @Override
            public int compare(Card arg0, Card arg1) {
                // Max-rank cards compare below everything, so Collections.max picks the highest
                // other card; only a hand made wholly of max-rank cards yields one, which best
                // then rejects.
                if (isHeo(arg0)) return -1;
                if (isHeo(arg1)) return 1;
                return CARD_COMPARATOR.compare(arg0, arg1);
            }
        };
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            // The size test short-circuits first, so an empty collection returns false without
            // touching the iterator.
            return cards.size() == 1 && (!CARD_RANK_TRANSLATOR.isMaxRank(cards.iterator().next()));
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            // Collections.max throws on an empty collection; getBest's minimum size of 1 keeps
            // that from happening.
            Card bestCard = Collections.max(cardColl, withoutHeoComparator);
            if (isHeo(bestCard)) return Collections.emptyList();
            return Arrays.asList(bestCard);
        }
        @Override
        public int getHigherCardNum(Card card) {
            // Four steps per rank plus the suit lookup; e.g. rank lookup 3 and suit lookup 2 give
            // (3-1)*4+2 = 10.
            return (TLUtils.higherRank.get(card.getRank())-1)*4
            + TLUtils.higherSuit.get(card.getSuit());
        }
        @Override
        public Card getMinCard() {
            return Card.SPADES_3;
        }
        @Override
        public int getMinNumOfCard() {
            return 1;
        }
    },


    // from now on, only 1 best sequence can be getBest.
    HEO {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            return cards.size() == 1 && CARD_RANK_TRANSLATOR.isMaxRank(cards.iterator().next());
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            // Takes the single highest card by CARD_COMPARATOR and returns it only when it has max
            // rank, otherwise an empty list.
            Card heo = Collections.max(cardColl, CARD_COMPARATOR);
            return isHeo(heo) ? Arrays.asList(heo) : Collections.<Card>emptyList();
        }
        @Override
        public int getHigherCardNum(Card card) {
            return TLUtils.higherSuit.get(card.getSuit());
        }

        @Override
        public Card getMinCard() {
            return Card.SPADES_2;
        }
        @Override
        public int getMinNumOfCard() {
            return 1;
        }
    },

    HEO_RED {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            // The first card is read before the size test, so this needs a non-empty collection.
            Card card = cards.iterator().next();
            // Besides having max rank, the card must be one of the two constants named here,
            // compared by reference.
            return cards.size() == 1 && CARD_RANK_TRANSLATOR.isMaxRank(card) && 
                    (card == Card.DIAMONDS_2 || card == Card.HEARTS_2);
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            Card heo = Collections.max(cardColl, CARD_COMPARATOR);
            // Reuses isCompatible on a one-element list instead of repeating the rank and suit
            // tests.
            return isCompatible(Arrays.asList(heo)) ? Arrays.asList(heo) : Collections.<Card>emptyList();
        }
        @Override
        public int getHigherCardNum(Card card) {
            return TLUtils.higherSuit.get(card.getSuit());
        }

        @Override
        public Card getMinCard() {
            return Card.SPADES_2;
        }
        @Override
        public int getMinNumOfCard() {
            return 1;
        }
    },

    COUPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 2) return false;
            Iterator<Card> itr = cards.iterator();
            // A rank mismatch returns false before any suit check is made.
            if (itr.next().getRank() != itr.next().getRank()) return false;

            // Same rank with the same suit does not return false: verifySuits throws
            // IllegalArgumentException, and that exception reaches callers such as type().
            verifySuits(cards, 2);
            return true;
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            // Repeats getBest's size guard because COUPLE_HEO calls this method directly,
            // bypassing getBest.
            if (cardColl.size() < getMinNumOfCard()) return Collections.emptyList();
            return bestSameRank(map(cardColl), 2);
        }

        @Override
        public int getHigherCardNum(Card card) {
            // Max-rank cards give 0; otherwise the suit lookup is capped at 2 and the rank lookup
            // weighted by 3, e.g. suit 3 and rank 4 give 2 + 12 = 14.
            return isHeo(card) ? 0 : 
                Math.min(2, TLUtils.higherSuit.get(card.getSuit()))
                + TLUtils.higherRank.get(card.getRank())*3;
        }
        @Override
        public Card getMinCard() {
            return Card.CLUBS_3;
        }
        @Override
        public int getMinNumOfCard() {
            return 2;
        }
    },

    COUPLE_HEO {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            // Once COUPLE accepts the pair both cards share a rank, so testing the first card for
            // max rank covers both.
            return COUPLE.isCompatible(cards) && HEO.isCompatible(Arrays.asList(cards.iterator().next()));
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            // COUPLE.best returns the pair from the highest rank holding two or more cards; this
            // type keeps it only if that pair is max rank.
            List<Card> couple = COUPLE.best(cardColl);
            if (couple.isEmpty() || !HEO.isCompatible(Arrays.asList(couple.iterator().next())))
                return Collections.emptyList();
            else
                return couple;
        }
        @Override
        public int getHigherCardNum(Card card) {
            // Only max-rank cards score here, from the suit lookup capped at 2; every other card
            // gives 0.
            return isHeo(card) ? Math.min(2, TLUtils.higherSuit.get(card.getSuit())) : 0;
        }

        @Override
        public Card getMinCard() {
            return Card.CLUBS_2;
        }
        @Override
        public int getMinNumOfCard() {
            return 2;
        }
    },

    TRIPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 3) return false;
            Rank rank = cards.iterator().next().getRank();
            for(Card card : cards) {
                if (card.getRank() != rank)
                    return false;
            }

            // Three same-rank cards with a repeated suit throw from verifySuits instead of
            // returning false.
            verifySuits(cards, 3);
            return true;
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            return bestSameRank(map(cardColl), 3);
        }

        @Override
        public int getHigherCardNum(Card card) {
            // Suit lookup capped at 1 plus twice the rank lookup, e.g. suit 2 and rank 4 give 1 +
            // 8 = 9.
            return Math.min(1, TLUtils.higherSuit.get(card.getSuit()))
                    + TLUtils.higherRank.get(card.getRank())*2;
        }
        @Override
        public Card getMinCard() {
            return Card.DIAMONDS_3;
        }
        @Override
        public int getMinNumOfCard() {
            return 3;
        }
    },

    TRIPLE_ACE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 3) return false;
            Rank firstRank = cards.iterator().next().getRank();
            for(Card card : cards) {
                // Each card must match the first card's rank and be an ace, so any other rank
                // returns false.
                if (card.getRank() != firstRank || card.getRank() != Rank.ACE)
                    return false;
            }

            verifySuits(cards, 3);
            return true;
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            // Same selection as TRIPLE: the highest rank holding at least three cards.
            return bestSameRank(map(cardColl), 3);
        }

        @Override
        public int getHigherCardNum(Card card) {
            return Math.min(1, TLUtils.higherSuit.get(card.getSuit()))
                    + TLUtils.higherRank.get(card.getRank())*2;
        }
        @Override
        public Card getMinCard() {
            return Card.DIAMONDS_3;
        }
        @Override
        public int getMinNumOfCard() {
            return 3;
        }
    },

    QUADRO {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 4) return false;
            Rank firstRank = cards.iterator().next().getRank();
            for(Card card : cards) {
                if (card.getRank() != firstRank) return false;
            }

            // Four same-rank cards must carry four distinct suits, otherwise verifySuits throws.
            verifySuits(cards, 4);
            return true;
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            return bestSameRank(map(cardColl), 4);
        }

        @Override
        public int getHigherCardNum(Card card) {
            // Only the rank lookup counts, so two four-card groups compare by rank alone.
            return TLUtils.higherRank.get(card.getRank());
        }
        @Override
        public Card getMinCard() {
            return Card.HEARTS_3;
        }
        @Override
        public int getMinNumOfCard() {
            return 4;
        }
    },

    STRAIGHT {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() <= 2) return false;
            List<Card> allCardList = new ArrayList<Card>(cards);
            // Sorting by rank order lets one pass check that each rank is exactly one above the
            // previous; two cards of one rank differ by 0 and fail, e.g. 4,5,5 is rejected.
            Collections.sort(allCardList, CARD_RANK_COMPARATOR);
            int lastRank = CARD_RANK_TRANSLATOR.getRankOrder(allCardList.get(0));
            for(int i=1; i<allCardList.size(); ++i) {
                Card c = allCardList.get(i);
                int newRank = CARD_RANK_TRANSLATOR.getRankOrder(c);
                if (newRank != lastRank+1)
                    return false;
                lastRank = newRank;
            }
            return true;
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            Map<Integer, Collection<Card>> map = map(cardColl);
            // The run holds ranks with at least one card and is at least three ranks long; passing
            // its full size to bestCoupleSequence takes one card from every rank in it.
            List<Integer> rankSequence = rankSequence(map, true, 3);
            return bestCoupleSequence(map, rankSequence, rankSequence.size(), true);
        }

        @Override
        public int getHigherCardNum(Card card) {
            return SINGLE.getHigherCardNum(card);
        }
        @Override
        public Card getMinCard() {
            return Card.SPADES_5;
        }
        @Override
        public int getMinNumOfCard() {
            return 3;
        }
    },

    STRAIGHT_LONG {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            // Same test as STRAIGHT, but with getMinNumOfCard's minimum of five cards.
            if (cards.size() < getMinNumOfCard()) return false;
            List<Card> allCardList = new ArrayList<Card>(cards);
            Collections.sort(allCardList, CARD_RANK_COMPARATOR);
            int lastRank = CARD_RANK_TRANSLATOR.getRankOrder(allCardList.get(0));
            for(int i=1; i<allCardList.size(); ++i) {
                Card c = allCardList.get(i);
                int newRank = CARD_RANK_TRANSLATOR.getRankOrder(c);
                if (newRank != lastRank+1)
                    return false;
                
                lastRank = newRank;
            }
            return true;
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            Map<Integer, Collection<Card>> map = map(cardColl);
            // Same as STRAIGHT's selection, except runs shorter than five ranks are discarded.
            List<Integer> rankSequence = rankSequence(map, true, getMinNumOfCard());
            return bestCoupleSequence(map, rankSequence, rankSequence.size(), true);
        }

        @Override
        public int getHigherCardNum(Card card) {
            return SINGLE.getHigherCardNum(card);
        }
        @Override
        public Card getMinCard() {
            return Card.SPADES_5;
        }
        @Override
        public int getMinNumOfCard() {
            return 5;
        }
    },

    THREE_STRAIGHT_COUPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 3*2) return false;
            List<Card> allCardList = new ArrayList<Card>(cards);
            Collections.sort(allCardList, CARD_RANK_COMPARATOR);

            // check 3 couples
            for(int i=0; i<3; ++i) {
                // After sorting, positions 0-1, 2-3 and 4-5 must each be a same-rank pair with two
                // suits; a repeated suit throws from verifySuits.
                if (!COUPLE.isCompatible(allCardList.subList(i*2,i*2+2))) return false;
            }

            // check 3 as straight rank seq
            if (!STRAIGHT.isCompatible(Arrays.asList(allCardList.get(0), allCardList.get(2), allCardList.get(4))))
                return false;

            return true;
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            Map<Integer, Collection<Card>> map = map(cardColl);
            // rankSequence keeps ranks with at least two cards in runs of at least three, then
            // bestCoupleSequence takes the top three ranks, e.g. pairs at 4,5,6,7 yield pairs of
            // 7, 6 and 5.
            return bestCoupleSequence(map, rankSequence(map, false, 3), 3, false);
        }

        @Override
        public int getHigherCardNum(Card card) {
            return COUPLE.getHigherCardNum(card);
        }
        @Override
        public Card getMinCard() {
            return Card.CLUBS_5;
        }
        @Override
        public int getMinNumOfCard() {
            return 6;
        }
    },

    FOUR_STRAIGHT_COUPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 4*2) return false;
            List<Card> allCardList = new ArrayList<Card>(cards);
            // Sorted by rank, windows 0-5 and 2-7 share two pairs, so both passing means four
            // consecutive pairs; e.g. 5,5,6,6,7,7,8,8 is checked as 5-6-7 and 6-7-8.
            Collections.sort(allCardList, CARD_RANK_COMPARATOR);

            // check 3-straight-couple 0-5 and 2-7
            return THREE_STRAIGHT_COUPLE.isCompatible(allCardList.subList(0, 6))
                    && THREE_STRAIGHT_COUPLE.isCompatible(allCardList.subList(2, 8));
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            Map<Integer, Collection<Card>> map = map(cardColl);
            // Needs a run of at least four paired ranks and keeps its top four.
            return bestCoupleSequence(map, rankSequence(map, false, 4), 4, false);
        }

        @Override
        public int getHigherCardNum(Card card) {
            return COUPLE.getHigherCardNum(card);
        }
        @Override
        public Card getMinCard() {
            return Card.CLUBS_6;
        }
        @Override
        public int getMinNumOfCard() {
            return 8;
        }
    },

    FIVE_STRAIGHT_COUPLE {
        @Override
        public boolean isCompatible(Collection<Card> cards) {
            if (cards.size() != 5*2) return false;
            List<Card> allCardList = new ArrayList<Card>(cards);
            // Windows 0-5 and 4-9 share the pair at positions 4-5, so together they cover five
            // consecutive pairs, e.g. ranks 3 to 7 checked as 3-4-5 and 5-6-7.
            Collections.sort(allCardList, CARD_RANK_COMPARATOR);

            // check 3-straight-couple 0-5 and 4-9
            return THREE_STRAIGHT_COUPLE.isCompatible(allCardList.subList(0, 6))
                    && THREE_STRAIGHT_COUPLE.isCompatible(allCardList.subList(4, 10));
        }
        @Override
        protected List<Card> best(Collection<Card> cardColl) {
            Map<Integer, Collection<Card>> map = map(cardColl);
            // Needs a run of at least five paired ranks and keeps its top five.
            return bestCoupleSequence(map, rankSequence(map, false, 5), 5, false);
        }

        @Override
        public Card getMinCard() {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getHigherCardNum(Card card) {
            return 0;
        }
        @Override
        public int getMinNumOfCard() {
            return 10;
        }
    };


    /**
     * These statics are initialized after the enum constants, so constants may use them only
     * inside method bodies run after class initialization; reading one in a constant's field
     * initializer would see null.
     */
    protected static final TLCardRankComparator CARD_RANK_COMPARATOR = new TLCardRankComparator();
    protected static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();
    protected static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
    /**
     * Swaps the arguments to give descending order, used by bestSameRank to put the strongest
     * cards first.
     */
    protected static final TLCardComparator CARD_COMPARATOR_REV = new TLCardComparator() {
        @Override
        public int compare(Card arg0, Card arg1) {
            return CARD_COMPARATOR.compare(arg1, arg0);
        }
    };

    private static Map<Integer, Collection<Card>> map(Collection<Card> cardColl) {
        // Groups cards under their integer rank order; each group keeps the input iteration order,
        // which bestCoupleSequence relies on when it takes the first cards of lower ranks.
        Map<Integer, Collection<Card>> map = new HashMap<Integer, Collection<Card>>();
        for(Card card : cardColl) {
            int rank = CARD_RANK_TRANSLATOR.getRankOrder(card);
            Collection<Card> cards = map.get(rank);
            if (cards == null) {
                cards = new ArrayList<Card>();
                map.put(rank, cards);
            }
            cards.add(card);
        }
        return map;
    }

    // helper for determining "best" cards out
    public List<Card> getBest(Collection<Card> cardColl) {
        // This guard keeps the best implementations that call Collections.max from seeing an empty
        // collection, and makes UNCATEGORIZED always return empty.
        if (cardColl.size() < getMinNumOfCard()) return Collections.emptyList();
        return best(cardColl);
    }

    protected abstract List<Card> best(Collection<Card> cardColl);

    public abstract boolean isCompatible(Collection<Card> cardColl);

    public abstract int getHigherCardNum(Card card); // 0 - lowest
    public abstract Card getMinCard();
    public abstract int getMinNumOfCard();

    protected boolean isHeo(Card card) {
        // Max rank as decided by the rank translator; several constants use it to single out or
        // exclude top-rank cards.
        return CARD_RANK_TRANSLATOR.isMaxRank(card);
    }

    void verifySuits(Collection<Card> cards, int numOfSuits) {
        // Counts distinct suits; with the card count already fixed by the caller, a set smaller
        // than numOfSuits means a suit repeats, e.g. two cards of one suit give size 1 against 2
        // and throw.
        Set<Object> set = new HashSet<Object>(4);
        for(Card c : cards)
            set.add(c.getSuit());
        if (set.size() != numOfSuits)
            throw new IllegalArgumentException("verifySuits FAILED, must contain "
                + numOfSuits + " suits: " + cards);
    }

    List<Card> bestSameRank(Map<Integer, Collection<Card>> map, int numOfCard) {
        List<Integer> rankIndices = new ArrayList<Integer>(map.keySet());
        // Sorted ascending and then reversed, so ranks are visited from highest to lowest and the
        // first group large enough wins.
        Collections.sort(rankIndices);
        for(Integer i : reverseRank(rankIndices)) {
            Collection<Card> cards = map.get(i);

            // optimized case where it possibly does not need to sort
            if (cards.size() == numOfCard) return new ArrayList<Card>(cards);
            // A larger group is sorted descending and trimmed to its strongest numOfCard cards,
            // smaller groups are skipped; e.g. needing 2 with one nine and three sevens returns
            // the top two sevens.
            if (cards.size() > numOfCard) {
                List<Card> sortedCards = new ArrayList<Card>(cards);
                Collections.sort(sortedCards, CARD_COMPARATOR_REV); //decreasing order
                return sortedCards.subList(0, numOfCard);
            }
        }
        // Reached only when no rank holds numOfCard cards, including an empty map.
        return Collections.emptyList();
    }
    private List<Integer> reverseRank(List<Integer> rankIndices) {
        List<Integer> list = new ArrayList<Integer>();
        // Counts down from the last index; an empty list gives an empty result.
        for(int i=rankIndices.size()-1; i!=-1; --i) {
            list.add(rankIndices.get(i));
        }
        return list;
    }


    // findout the highest couple sequence, tripe-couple for example
    List<Card> bestCoupleSequence(Map<Integer, Collection<Card>> map, List<Integer> rankSequence,
            int numOfLogicRanks, boolean isStraight) {
        // true: straight, false: couple

        if (rankSequence == null || rankSequence.isEmpty() || rankSequence.size() < numOfLogicRanks)
            return Collections.emptyList();

        // An empty list was already returned when there is no run or it is shorter than
        // numOfLogicRanks; cards are appended from the highest rank downward.
        List<Card> bestCouple = new ArrayList<Card>();

        // resolve heighest couple rank first
        int rank = rankSequence.get(rankSequence.size()-1);
        // The top rank is the last element because rankSequence builds runs in ascending order;
        // after an ascending sort the strongest cards sit at the end of the list.
        Collection<Card> cards = map.get(rank);
        // The else branch adds a lone card and is reached only for straights, since couple runs
        // include only ranks with at least two cards.
        if (cards.size() >= 2) {
            List<Card> sortedCards = new ArrayList<Card>(cards);
            Collections.sort(sortedCards, CARD_COMPARATOR);
            if (isStraight)
                // straight only choose the best single card
                bestCouple.add(sortedCards.get(sortedCards.size()-1));
            else
                // couple sequence chooses the best two cards
                bestCouple.addAll(sortedCards.subList(sortedCards.size()-2, sortedCards.size()));
        }
        else
            bestCouple.addAll(cards);

        // resolve reminding couple rank
        for(int i=rankSequence.size()-2; i>rankSequence.size()-1-numOfLogicRanks; --i) {
            // Visits numOfLogicRanks-1 ranks below the top, from index size-2 down to
            // size-numOfLogicRanks; e.g. size 4 and 3 logic ranks visits indices 2 and 1. These
            // ranks give their first cards in map order, not their strongest.
            Collection<Card> cs = map.get(rankSequence.get(i));
            Iterator<Card> it = cs.iterator();

            if (isStraight)
                // straight = 1 single per rank
                bestCouple.add(it.next());
            else {
                // couple sequence: add 2 logic couple per rank
                bestCouple.add(it.next());
                // The second next() is covered because couple runs include only ranks holding at
                // least two cards.
                bestCouple.add(it.next());
            }
        }

        return bestCouple;
    }


    // return list of rank groups that can form couple-straight card type
    List<Integer> rankSequence(Map<Integer, Collection<Card>> map,
            boolean isSingle, int numOfLogicRanks) {
        // isSingle (true) straight, (false) couple
        List<Integer> rankIndices = new ArrayList<Integer>(map.keySet());

        // never compatible
        if (rankIndices.isEmpty()) return Collections.emptyList();

        // Sorted ascending so each rank can be tested against nextExpected+1 for adjacency.
        Collections.sort(rankIndices);
        // Overwritten by every later qualifying run, so the result is the qualifying run ending
        // highest, not the longest; e.g. ranks 3,4,5,6,8,9,10 with minimum 3 return [8,9,10].
        List<Integer> bestLongestSequenceSoFar = Collections.emptyList();
        List<Integer> currentSequence = new ArrayList<Integer>();
        // Starting one below the lowest rank makes the first rank pass the gap test.
        int nextExpected = rankIndices.get(0) - 1;
        int numOfMinCards = isSingle ? 1 : 2;
        // straight only need to contain at least 3 rank
        // couple sequence must contain at least 3 couple logical ranks (6 cards)
        for(int i=0; i<rankIndices.size();) {
            int rank = rankIndices.get(i);
            // A gap closes the current run; i is not advanced, and nextExpected becomes rank-1 so
            // the same rank passes on the next pass and starts a new run.
            if (rank != nextExpected + 1) {
                // there is a gap, so forced update bestLongestSequenceSofar and continue
                if (currentSequence.size() >= numOfLogicRanks)
                    bestLongestSequenceSoFar = new ArrayList<Integer>(currentSequence);
                currentSequence.clear();
                nextExpected = rank - 1;
                continue;
            }

            // A rank with too few cards also ends the run, but nextExpected still moves to it, so
            // the next rank counts as adjacent and starts fresh; e.g. couples at 4,5, one 6,
            // couples at 7,8,9 give [7,8,9].
            if (map.get(rank).size() >= numOfMinCards)
                currentSequence.add(rank);
            else {
                // gap is the as if the next rank is missing
                // force update bestLongestSequenceSofar and continue
                if (currentSequence.size() >= numOfLogicRanks)
                    bestLongestSequenceSoFar = new ArrayList<Integer>(currentSequence);
                currentSequence.clear();
            }
            nextExpected = rank;

            ++i;
        }

        // The final run is returned as it is rather than copied.
        if (currentSequence.size() >= numOfLogicRanks)
            bestLongestSequenceSoFar = currentSequence;
        return bestLongestSequenceSoFar;
    }

    public List<CardsOut> allBest(Collection<Card> remainingCardCollClone) {
        List<Card> bestCardComp;
        // Working on a copy leaves the caller's collection untouched.
        Collection<Card> remaining = new ArrayList<Card>(remainingCardCollClone);
        List<CardsOut> coList = new ArrayList<CardsOut>();

        // Each non-empty result is drawn from remaining and then removed from it, so every round
        // shrinks the hand and the loop ends; e.g. SINGLE on three non-max cards yields three
        // outs, highest first.
        while((bestCardComp = getBest(remaining)) != null &&
            !bestCardComp.isEmpty()) {
            remaining.removeAll(bestCardComp);
            coList.add(new CardsOut(bestCardComp, this));
        }

        // An empty result is the shared immutable empty list, so callers cannot add to it.
        if (coList.isEmpty()) return Collections.emptyList();
        else return coList;
    }

    /**
     * Some CardsOutType can by higher than a certain set of CardsOutType.  For example,
     * THREE_STRAIGHT_COUPLE, QUADRO and FOUR_STRAIGHT_COUPLE can be higher than HEO.
     */
    private static final Map<CardsOutType, Collection<CardsOutType>> higherType =
        new HashMap<CardsOutType, Collection<CardsOutType>>();
    static {
        // Types without an entry here, such as TRIPLE or STRAIGHT, make getHigherTypes return null
        // rather than an empty collection.
        higherType.put(SINGLE, Arrays.asList(HEO));
        higherType.put(HEO, Arrays.asList(THREE_STRAIGHT_COUPLE, QUADRO, FOUR_STRAIGHT_COUPLE));
        higherType.put(COUPLE, Arrays.asList(COUPLE_HEO));
        higherType.put(COUPLE_HEO, Arrays.asList(QUADRO, FOUR_STRAIGHT_COUPLE));
        higherType.put(THREE_STRAIGHT_COUPLE, Arrays.asList(QUADRO, FOUR_STRAIGHT_COUPLE));
        higherType.put(QUADRO, Arrays.asList(FOUR_STRAIGHT_COUPLE));
    }

    public static Collection<CardsOutType> getHigherTypes(CardsOutType out) {
        return higherType.get(out);
    }

    /**
     * minimum cardsout for a certain CardsOutType to be higher than another CardsOutType
     */
    public static Card getMinCardForHigherType(CardsOutType type) {
        // The returned cards match getMinCard of the same constants; any type not listed throws.
        switch (type) {
            case HEO: return Card.SPADES_2;
            case COUPLE_HEO: return Card.CLUBS_2;
            case QUADRO: return Card.HEARTS_3;
            case THREE_STRAIGHT_COUPLE: return Card.CLUBS_5;
            case FOUR_STRAIGHT_COUPLE: return Card.CLUBS_6;
            default: throw new RuntimeException("Unsupported getMinCard for CardsOutType: " + type);
        }
    }

    /**
     * Return the first compatible type, checked from the highest type down.
     * Throws RuntimeException if no type matches.
     */
    public static CardsOutType type(Collection<Card> cardsCompColl) {
        // The first match wins, so order settles overlaps: a max-rank pair hits COUPLE_HEO before
        // COUPLE, and four cards of one rank fail STRAIGHT and become QUADRO. A same-rank pair
        // sharing a suit throws from verifySuits. HEO_RED, STRAIGHT_LONG and TRIPLE_ACE are not in
        // the list, so type() never returns them.
        for(CardsOutType type : CARDS_OUT_TYPES_DESC) {
            if (type.isCompatible(cardsCompColl))
                return type;
        }
        throw new RuntimeException("Cannot determine type: " + cardsCompColl);
    }

    /**
     * The exact reverse of CARDS_OUT_TYPES_DESC; both omit HEO_RED, STRAIGHT_LONG and TRIPLE_ACE.
     */
    public static final List<CardsOutType> CARDS_OUT_TYPES_ASC =
        Collections.unmodifiableList(Arrays.asList(
            UNCATEGORIZED,

            SINGLE, HEO, COUPLE, COUPLE_HEO,
            TRIPLE, THREE_STRAIGHT_COUPLE, QUADRO,
            STRAIGHT, FOUR_STRAIGHT_COUPLE, FIVE_STRAIGHT_COUPLE));

    //rank the value of non-HEO CardsOut
    public static final List<CardsOutType> CARDS_OUT_TYPES_RANK =
        Collections.unmodifiableList(Arrays.asList(
            COUPLE_HEO,

            THREE_STRAIGHT_COUPLE,
            QUADRO,
            FOUR_STRAIGHT_COUPLE,
            FIVE_STRAIGHT_COUPLE));

    /**
     * CARDS_OUT_TYPES_RANK with HEO_RED, STRAIGHT_LONG and TRIPLE_ACE placed ahead of it.
     */
    public static final List<CardsOutType> CARDS_OUT_TYPES_EXTRA_RANK =
        Collections.unmodifiableList(Arrays.asList(
            HEO_RED,
            STRAIGHT_LONG,
            TRIPLE_ACE,
            COUPLE_HEO,

            THREE_STRAIGHT_COUPLE,
            QUADRO,
            FOUR_STRAIGHT_COUPLE,
            FIVE_STRAIGHT_COUPLE));

    public static final List<CardsOutType> CARDS_OUT_TYPES_DESC =
        Collections.unmodifiableList(Arrays.asList(
            FIVE_STRAIGHT_COUPLE,
            FOUR_STRAIGHT_COUPLE,
            STRAIGHT,
            QUADRO,
            THREE_STRAIGHT_COUPLE,
            TRIPLE,
            COUPLE_HEO,
            COUPLE,
            HEO,
            SINGLE,
            UNCATEGORIZED));
}
