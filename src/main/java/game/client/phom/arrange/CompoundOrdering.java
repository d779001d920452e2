/*
 * Chains comparators so that the first one to tell two values apart decides; values that tie on
 * all of them compare as 0, as they do with an empty list.
 */
package game.client.phom.arrange;

import java.util.Comparator;
import java.util.List;

/**
 * Ordering multiple comparator
 */
public class CompoundOrdering<T> implements Comparator<T>{
    
    private List<Comparator<T>> comparators;
    
    public CompoundOrdering(List<Comparator<T>> comparators) {
        this.comparators = comparators;
    }

    @Override
    public int compare(T o1, T o2) {
        for (Comparator<T> comparator : comparators) {
            int result = comparator.compare(o1, o2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
