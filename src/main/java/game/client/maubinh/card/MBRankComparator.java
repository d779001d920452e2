package game.client.maubinh.card;

import game.client.api.card.Rank;

import java.util.Comparator;

/**
 * Orders ranks for Mau Binh, deuce lowest and ace highest.
 */
public class MBRankComparator implements Comparator<Rank> {

    @Override
    public int compare(Rank rank, Rank otherRank) {
        // Depends only on the declaration order of Rank, so reordering Rank's values changes this
        // order.
        return Integer.compare(rank.ordinal(), otherRank.ordinal());
    }
}
