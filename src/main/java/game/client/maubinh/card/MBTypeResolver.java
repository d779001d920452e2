/*
 * Classifies a chi of cards into an MBTypeInfo, which holds a hand category plus a rank list used
 * to break ties. Cards are first grouped by rank and tested for flush and straight. Categories are
 * then tried from strongest down: straight flush, four of a kind, flush and straight apply only to
 * five cards, then full house, three of a kind, two pair, one pair and high card. Each rank list
 * puts the ranks that decide the category first and the kickers after them.
 */
package game.client.maubinh.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBTypeResolver {
    /**
     * Negates MBRankComparator so that sorting puts the highest rank first.
     */
    private final MBRankComparator rankComparator_DESC = new MBRankComparator() {
        @Override
        public int compare(Rank rank, Rank otherRank) {
            return -super.compare(rank, otherRank);
        }
    };

    public MBTypeInfo resolveType(List<Card> cards) {
        Map<Rank, List<Card>> cardsByRank = new HashMap<Rank, List<Card>>();
        for (Card card : cards) {
            List<Card> cardList = cardsByRank.get(card.getRank());
            if (cardList == null) {
                cardList = new ArrayList<Card>(4);
                cardsByRank.put(card.getRank(), cardList);
            }
            cardList.add(card);
        }

        // Both tests run for every size, but their results are used only when the chi has five
        // cards; a three-card chi always falls through to the rank-group checks below.
        List<Card> flush = isFlush(cards); // <> null => đồng chất
        List<Card> straight = isStraight(cards); // <> null => sảnh

        if (cards.size() == 5) {
            if (flush != null && straight != null) {
                // Straight ranks follow the detector's descending order. A 5-high straight gives
                // [5,4,3,2,A], and a 6-high gives [6,5,4,3,2], so the first element decides
                // between them.
                List<Rank> ranks = getStraightRanks(straight); // Thùng phá
                return new MBTypeInfo(MBType.STRAIGHT_FLUSH, cards, ranks);
            }

            List<Card> fourOfKind = hasFourOfAKind(cardsByRank);
            if (fourOfKind != null) { // Tứ quý
                // Tạo 'kicker'
                List<Card> kickers = new ArrayList<Card>(cards);
                // The kicker is whatever card is left after removing the four matching cards;
                // ranks become [quad rank, kicker rank].
                kickers.removeAll(fourOfKind);

                List<Rank> ranks = Arrays.asList(fourOfKind.get(0).getRank(), kickers.get(0).getRank());
                return new MBTypeInfo(MBType.FOUR_OF_A_KIND, kickers, ranks);
            }

            if (flush != null) { // Thùng
                ArrayList<Rank> ranks = new ArrayList<Rank>(cardsByRank.keySet());
                Collections.sort(ranks, rankComparator_DESC);
                return new MBTypeInfo(MBType.FLUSH, cards, ranks);
            }

            if (straight != null) { // Sảnh
                List<Rank> ranks = getStraightRanks(straight);
                return new MBTypeInfo(MBType.STRAIGHT, cards, ranks);
            }
        }

        List<Card> threeOfKind = hasThreeOfAKind(cardsByRank);
        if (threeOfKind != null) { // Xám
            Rank triRank = threeOfKind.get(0).getRank();
            // The triple's rank is removed from the map, so has1Pair and the kicker list below
            // only see the other ranks.
            cardsByRank.remove(triRank);

            List<Card> pair = has1Pair(cardsByRank);
            if (pair != null) {
                Rank dayRank = pair.get(0).getRank();
                cardsByRank.remove(dayRank);

                return new MBTypeInfo(MBType.FULL_HOUSE, cards, Arrays.asList(triRank, dayRank));
            }

            // Xám + 2 cây lẻ
            List<Rank> kickerRanks = new ArrayList<Rank>(cardsByRank.keySet());
            // For example, 7,7,7,K,2 gives ranks [7,K,2].
            Collections.sort(kickerRanks, rankComparator_DESC);

            List<Rank> ranks = new ArrayList<Rank>(3);
            ranks.add(triRank);
            ranks.addAll(kickerRanks);
            return new MBTypeInfo(MBType.THREE_OF_A_KIND, cards, ranks);
        }

        List<Card> pairs = has2Pair(cardsByRank);
        if (pairs != null) { // 2 đôi
            List<Rank> pairRanks = new ArrayList<Rank>(3);
            for (Card card : pairs) {
                // pairs holds two cards per rank, so the second card of a rank finds its entry
                // already removed and gets null; the null check skips it.
                List<Card> removed = cardsByRank.remove(card.getRank());
                if (removed != null) {
                    pairRanks.add(removed.get(0).getRank());
                }
            }
            // Only the two pair ranks are sorted; the remaining rank or ranks are appended in map
            // order. For example, 9,9,4,4,K gives [9,4,K].
            Collections.sort(pairRanks, rankComparator_DESC);
            pairRanks.addAll(cardsByRank.keySet());
            return new MBTypeInfo(MBType.TWO_PAIR, cards, pairRanks);
        }

        List<Card> pair = has1Pair(cardsByRank);
        if (pair != null) { // 1 đôi
            List<Rank> ranks = new ArrayList<Rank>(4);
            Rank rank = pair.get(0).getRank();
            ranks.add(rank);

            cardsByRank.remove(rank);
            List<Rank> kickerRanks = new ArrayList<Rank>(cardsByRank.keySet());
            Collections.sort(kickerRanks, rankComparator_DESC);

            ranks.addAll(kickerRanks);
            return new MBTypeInfo(MBType.ONE_PAIR, cards, ranks);
        }

        // Mậu thầu: so theo cây cao giảm dần
        List<Rank> ranks = new ArrayList<Rank>(cardsByRank.keySet());
        // With no groups left, every rank is distinct and all of them are compared from highest
        // down.
        Collections.sort(ranks, rankComparator_DESC);
        return new MBTypeInfo(MBType.HIGH_CARD, cards, ranks);
    }

    private List<Rank> getStraightRanks(List<Card> cards) {
        List<Rank> ranks = new ArrayList<Rank>(cards.size());
        for (Card card : cards) {
            ranks.add(card.getRank());
        }
        return ranks;
    }

    /**
     * Returns null as soon as put reports a repeated rank; otherwise it returns the detector's
     * cards ordered from high to low, or null if they do not form a straight.
     */
    private List<Card> isStraight(List<Card> cards) {
        StraightDetector straightDetector = new StraightDetector();
        for (Card card : cards) {
            if (straightDetector.put(card) == false) {
                return null;
            }
        }

        if (straightDetector.isStraight()) {
            return straightDetector.getSortedCardsDesc();
        }
        return null;
    }

    /**
     * Returns the caller's own list when every suit matches the first card's suit, and null
     * otherwise; an empty list throws on get(0).
     */
    private List<Card> isFlush(List<Card> cards) {
        Suit suit = cards.get(0).getSuit();
        for (Card card : cards) {
            if (card.getSuit() != suit) {
                cards = null;
                break;
            }
        }

        return cards;
    }

    private List<Card> has1Pair(Map<Rank, List<Card>> cardsByRank) {
        for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
            if (entry.getValue().size() == 2) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Collects the first two ranks, in map order, that have exactly two cards each, giving four
     * cards; it returns null if fewer than two such ranks exist.
     */
    private List<Card> has2Pair(Map<Rank, List<Card>> cardsByRank) {
        List<Card> cards = new ArrayList<Card>(4);

        int count = 0;
        for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
            if (entry.getValue().size() == 2) {
                count++;
                cards.addAll(entry.getValue());

                if (count == 2) { // Đủ 2 đôi
                    return cards;
                }
            }
        }

        return null;
    }

    private List<Card> hasFourOfAKind(Map<Rank, List<Card>> cardsByRank) {
        for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
            if (entry.getValue().size() == 4) {
                return entry.getValue();
            }
        }
        return null;
    }

    private List<Card> hasThreeOfAKind(Map<Rank, List<Card>> cardsByRank) {
        for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
            if (entry.getValue().size() == 3) {
                return entry.getValue();
            }
        }
        return null;
    }
}
