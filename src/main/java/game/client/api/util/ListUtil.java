/*
 * Helpers over lists. getCombinationsFor returns every k-element subset of a list as a set of
 * sets, and findMinIndex finds where the smallest element sits.
 */
package game.client.api.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class ListUtil {

    /**
     * Recursion on the last element: the subsets either leave it out (k taken from the rest) or
     * contain it (k-1 taken from the rest, then the element added). With k of zero the result is
     * one empty set, and with k above the size it is empty. For [a,b,c] and k=2, dropping c gives
     * {a,b}, and adding c to {a} and {b} gives {a,c} and {b,c}, so there are 3 sets. Equal
     * elements collapse, because the results are sets.
     */
    public static <E> Set<Set<E>> getCombinationsFor(List<E> list, int k) {
        Set<Set<E>> combinations = new HashSet<>();
        int n = list.size();
        if (k == 0)
            emptySet(combinations);
        else if (k <= n) {
            // Copies the list so that popping does not change the caller's list.
            ArrayList<E> remainder = new ArrayList<>(list);
            E element = popLast(remainder);
            Set<Set<E>> case1 = getCombinationsFor(remainder, k);
            Set<Set<E>> case2 = getCombinationsFor(remainder, k - 1);
            for (Set<E> X : case2)
                X.add(element);
            combinations.addAll(case1);
            combinations.addAll(case2);
        }
        return combinations;
    }

    private static <E> void emptySet(Set<Set<E>> combinations) {
        Set<E> emptySet = new HashSet<>();
        combinations.add(emptySet);
    }

    private static <E> E popLast(List<E> list) {
        return list.remove(list.size() - 1);
    }

    /**
     * Returns -1 for an empty list. The strict less-than keeps the first index on ties, so [3,1,1]
     * gives 1.
     */
    public static <T extends Comparable<T>> int findMinIndex(List<T> list) {
        if (list.isEmpty()) {
            return -1;
        }
        ListIterator<T> iterator = list.listIterator();
        T minimum = iterator.next();
        int minIndex = iterator.previousIndex();
        while (iterator.hasNext()) {
            T current = iterator.next();
            if (current.compareTo(minimum) < 0) {
                minimum = current;
                minIndex = iterator.previousIndex();
            }
        }
        return minIndex;
    }
}
