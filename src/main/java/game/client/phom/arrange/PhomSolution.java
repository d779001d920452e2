/*
 * Scores a set of phoms as one arrangement and ranks arrangements against each other. The
 * constructor works out, over every pair of phoms, how many cards they share, along with total
 * card rank, card count and a phom-type score. The comparators read these cached numbers; the
 * compound one puts the fewest weighted overlaps first, then more phoms, higher rank, more cards
 * and a higher type score.
 */
package game.client.phom.arrange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhomSolution {

    /**
     * Each of these comparators subtracts one cached total from the other, giving ascending order;
     * reverseOrder flips them where the compound ordering wants larger values first.
     */
    public static final Comparator<PhomSolution> INTERSEC_COMPARATOR = new Comparator<PhomSolution>() {
        @Override
        public int compare(PhomSolution o1, PhomSolution o2) {
            return o1.getIntersecRank() - o2.getIntersecRank();
        }

    };
    
    public static final Comparator<PhomSolution> CARD_RANK_COMPARATOR = new Comparator<PhomSolution>() {
        @Override
        public int compare(PhomSolution o1, PhomSolution o2) {
            return o1.getTotalCardRank() - o2.getTotalCardRank();
        }

    };
    
    public static final Comparator<PhomSolution> PHOM_TYPE_COMPARATOR = new Comparator<PhomSolution>() {
        @Override
        public int compare(PhomSolution o1, PhomSolution o2) {
            return o1.getTotalPhomTypeRank() - o2.getTotalPhomTypeRank();
        }

    };
    
    public static final Comparator<PhomSolution> CARD_SIZE_COMPARATOR = new Comparator<PhomSolution>() {
        @Override
        public int compare(PhomSolution o1, PhomSolution o2) {
            return o1.getTotalCardSize() - o2.getTotalCardSize();
        }

    };
    
    public static final Comparator<PhomSolution> PHOM_SIZE_COMPARATOR = new Comparator<PhomSolution>() {
        @Override
        public int compare(PhomSolution o1, PhomSolution o2) {
            return o1.getPhomsSize() - o2.getPhomsSize();
        }

    };
    
    /**
     * A tie on one key falls through to the next, so of two solutions with equal overlap, the one
     * with more phoms sorts earlier.
     */
    public static final Comparator<PhomSolution> INTERSEC$asc_PHOM_SIZE$desc_CARD_RANK$desc_CARD_SIZE$desc_PHOM_TYPE$desc_COMPARATOR
            = new CompoundOrdering<>(Arrays.asList(
                    PhomSolution.INTERSEC_COMPARATOR,
                    Collections.reverseOrder(PhomSolution.PHOM_SIZE_COMPARATOR),
                    Collections.reverseOrder(PhomSolution.CARD_RANK_COMPARATOR),
                    Collections.reverseOrder(PhomSolution.CARD_SIZE_COMPARATOR),
                    Collections.reverseOrder(PhomSolution.PHOM_TYPE_COMPARATOR)));

    
    private final int intersecRank;
    private final int totalRank;
    private final int totalSize;
    private final int totalPhomTypeRank;
    private final Collection<PhomCards> phoms;
    
    
    public PhomSolution(PhomCards... phoms) {
        this(new HashSet<>(Arrays.asList(phoms)));
    }
    
    /**
     * At least one phom is required, since an empty set reaches get(0) and throws. The copied list
     * follows the HashSet's iteration order, which doesn't change any total.
     */
    public PhomSolution(Set<PhomCards> phoms) {
        final List<PhomCards> listOfPhomCards = new ArrayList<>(phoms);
        final int numberOfPhom = listOfPhomCards.size();
        int totalRank = 0;
        int totalPhomTypeRank = 0;
        int totalIntersec = 0;
        int intersecRank = 0;
        int totalSize = 0;
        
        if (numberOfPhom > 1) {
            // Visits each unordered pair of phoms once. For example, two SAME_RANK phoms of three
            // cards that share one card give totalIntersec 1 and intersecRank 9.
            for (int i = 0; i < numberOfPhom - 1; i++) {
                PhomCards phom1 = listOfPhomCards.get(i);
                for (int j = i+1; j < numberOfPhom; j++) {
                    PhomCards phom2 = listOfPhomCards.get(j);

                    int countCompatibleIntersec = phom1.intersec(phom2).size();
                    totalIntersec += countCompatibleIntersec;

                    if (phom1.getPhomType() == phom2.getPhomType() && phom1.getPhomType() == PhomType.SAME_RANK) {// both phoms are same rank
                        countCompatibleIntersec *= 9;// weight overlaps between same-rank phoms more heavily
                    }

                    intersecRank += countCompatibleIntersec;
                }
            }
            
            // Continuing that example, totalSize sums to 3 + 3 = 6 before the shared card is taken
            // off, and the type score is 3 + 3 = 6.
            for (PhomCards phomCards : listOfPhomCards) {
                totalSize += phomCards.size();
                totalRank += phomCards.rank();
                totalPhomTypeRank += rankPhomType(phomCards);
            }
        } else {
            final PhomCards phomCards = listOfPhomCards.get(0);
            totalSize = phomCards.size();
            totalRank = phomCards.rank();
            totalPhomTypeRank += rankPhomType(phomCards);
        }
        
        this.intersecRank = intersecRank;
        this.totalRank = totalRank;
        // Shared cards are subtracted once per pair of phoms holding them, so a card shared by two
        // phoms is counted once, giving 5 in the example.
        this.totalSize = totalSize - totalIntersec;
        this.totalPhomTypeRank = totalPhomTypeRank;
        this.phoms = listOfPhomCards;
    }
    
    /**
     * A SAME_RANK phom scores its card count, a STRAIGHT scores 1 and any other type 0, so even a
     * three-card same-rank phom outscores a straight here.
     */
    public int rankPhomType(PhomCards phomCards){
        switch (phomCards.getPhomType()) {
            case SAME_RANK:
                return phomCards.size();
                
            case STRAIGHT:
                return 1;
                
            default:
                return 0;
        }
    }
    
    public Collection<PhomCards> getPhoms() {
        return phoms;
    }
    
    public int getPhomsSize() {
        return phoms.size();
    }
    
    /**
     * True only when no two phoms share a card, since any shared card raises intersecRank to at
     * least 1.
     */
    public boolean hasNoIntersec() {
        return this.intersecRank == 0;
    }
    
    public int getIntersecRank() {
        return this.intersecRank;
    }
    
    public int getTotalCardSize() {
        return totalSize;
    }
    
    public int getTotalCardRank() {
        return totalRank;
    }
    
    public int getTotalPhomTypeRank() {
        return totalPhomTypeRank;
    }
}
