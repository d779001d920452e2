/*
 * Orders two chi results: first by the int value of their MBType, then rank by rank through the
 * two rank lists with MBRankComparator. Only the shorter list's length is compared, so lists that
 * match on that prefix count as equal even if their lengths differ.
 */
package game.client.maubinh.card;

import game.client.api.card.Rank;

import java.util.Comparator;
import java.util.List;

public class MBTypeInfoComparator implements Comparator<MBTypeInfo> {
    private final MBRankComparator rankComparator = new MBRankComparator();

    @Override
    public int compare(MBTypeInfo o1, MBTypeInfo o2) {
        int comp = Integer.compare(o1.getType().getIntValue(), o2.getType().getIntValue());
        if (comp != 0) {
            return comp;
        }

        List<Rank> compRanks1 = o1.getRanks();
        List<Rank> compRanks2 = o2.getRanks();

        int size = Math.min(compRanks1.size(), compRanks2.size());
        for (int i = 0; i < size; i++) {
            Rank rank1 = compRanks1.get(i);
            Rank rank2 = compRanks2.get(i);

            comp = rankComparator.compare(rank1, rank2);
            if (comp != 0) {
                return comp;
            }
        }
        return 0;
    }
}
