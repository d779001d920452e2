/*
 * Classifies a whole hand into a special MBToiTrangType, or returns null when none applies. Checks
 * run in a fixed priority: straight and flush over all cards, then red or black colour counts,
 * then pair and triple counts from a rank-to-cards map. Last, the hand is split with MBUtil into
 * three chi, and each chi is tested for a single suit and then for a straight. The first match
 * wins, so a hand fitting several types gets the earliest one.
 */
package game.client.maubinh.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBToiTrangResolver {
    public static MBToiTrangType resolveToiTrangType(List<Card> cards) {
        boolean straight = isStraight(cards);
        boolean flush = isSameSuit(cards);

        if (flush && straight) {
            return MBToiTrangType.RONG_CUON;
        }

        if (!flush && straight) {
            return MBToiTrangType.SANH_RONG;
        }

        // Colour counts decide these cases. For example, 12 red cards and 1 black give
        // NHAT_DIEM_DEN, and 12 black with 1 red give NHAT_DIEM_HONG.
        int count = countSuitColor(cards, Suit.SuitColor.RED);
        if (count == 13) {
            return MBToiTrangType.DONG_HOA;
        }

        if (count == 12) {
            return MBToiTrangType.NHAT_DIEM_DEN;
        }

        count = countSuitColor(cards, Suit.SuitColor.BLACK);
        if (count == 13) {
            return MBToiTrangType.DONG_HOA;
        }

        if (count == 12) {
            return MBToiTrangType.NHAT_DIEM_HONG;
        }

        Map<Rank, List<Card>> cardsByRank = new HashMap<Rank, List<Card>>();
        for (Card card : cards) {
            List<Card> cardList = cardsByRank.get(card.getRank());
            if (cardList == null) {
                cardList = new ArrayList<Card>(4);
                cardsByRank.put(card.getRank(), cardList);
            }
            cardList.add(card);
        }

        // countDoi adds size/2 for each rank, so four of a kind counts as two pairs and a triple
        // as one. For example, group sizes 4,2,2,2,2,1 give 2+1+1+1+1 = 6.
        int doiCount = countDoi(cardsByRank);
        Rank triLoRank = hasXam(cardsByRank);
        // Only the first triple found in HashMap order is taken out before pairs are recounted.
        // More than 4 remaining pairs gives DOI_5_XAM_1. Otherwise the triple is put back.
        if (triLoRank != null) {
            List<Card> triLoCards = cardsByRank.remove(triLoRank);
            if (countDoi(cardsByRank) > 4) { // Bỏ xám ra rồi đếm đôi
                return MBToiTrangType.DOI_5_XAM_1;
            }

            cardsByRank.put(triLoRank, triLoCards);
        } else {
            // LUC_PHE_BON is checked only when no rank has exactly three cards.
            if (doiCount == 6) {
                return MBToiTrangType.LUC_PHE_BON;
            }
        }

        // Tới trắng
        List<Card> cardsChi1 = MBUtil.getChi1(cards);
        List<Card> cardsChi2 = MBUtil.getChi2(cards);
        List<Card> cardsChi3 = MBUtil.getChi3(cards);

        // isSameSuit reads element 0, so an empty chi list throws IndexOutOfBoundsException here.
        if (isSameSuit(cardsChi1) && isSameSuit(cardsChi2) && isSameSuit(cardsChi3)) {
            return MBToiTrangType.THUNG_3;
        }
        if (isStraight(cardsChi1) && isStraight(cardsChi2) && isStraight(cardsChi3)) {
            return MBToiTrangType.SANH_3;
        }

        return null;
    }

    private static int countSuitColor(List<Card> cards, Suit.SuitColor color) {
        int count = 0;
        for (Card card : cards) {
            if (card.getSuit().getColor() == color) {
                count++;
            }
        }
        return count;
    }

    private static int countDoi(Map<Rank, List<Card>> cardsByRank) {
        int doiCount = 0;
        for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
            List<Card> value = entry.getValue();
            doiCount += value.size() / 2;
        }

        return doiCount;
    }

    /**
     * Returns the first rank in HashMap iteration order that holds exactly three cards; a rank
     * with four cards does not match.
     */
    private static Rank hasXam(Map<Rank, List<Card>> cardsByRank) {
        for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
            if (entry.getValue().size() == 3) {
                return entry.getKey();
            }

        }
        return null;
    }

    /**
     * Builds a new detector on each call, because StraightDetector keeps state from every card it
     * is given.
     */
    private static boolean isStraight(List<Card> cards) {
        StraightDetector straightDetector = new StraightDetector();
        return straightDetector.isStraight(cards);
    }

    private static boolean isSameSuit(List<Card> threeCardChi) {
        Suit suit = threeCardChi.get(0).getSuit();
        for (Card card : threeCardChi) {
            if (card.getSuit() != suit) {
                return false;
            }
        }
        return true;
    }
}
