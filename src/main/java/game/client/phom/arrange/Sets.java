package game.client.phom.arrange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper class used to create our own version of guava-related Sets methods.
 * 
 */
public class Sets {

    /**
     * Always a fresh, mutable copy, so callers may change the result without touching either
     * input.
     */
    public static <T> Set<T> intersection(final Set<T> set1, final Set<T> set2) {
	Set<T> intersection = new HashSet<T>(set1);
	intersection.retainAll(set2);
	return intersection;
    }

    /**
     * Creates a mutable, initially empty HashSet instance.
     */
    public static <T> Set<T> newHashSet() {
	return new HashSet<T>();
    }

    /**
     * Creates a mutable HashSet instance containing the given elements in unspecified order.
     * 
     * @param elements
     *            array of objects that will be initially contained in the returned set
     * @return a new, mutable HashSet containing those elements (minus duplicates)
     */
    public static <T> Set<T> newHashSet(T... elements) {
	return new HashSet<T>(Arrays.asList(elements));
    }

    /**
     * Creates a mutable HashSet instance containing the given elements in unspecified order.
     * 
     * @param collection
     *            collection whose elements should initially contained in the returned set
     * @return a new, mutable HashSet containing those elements (minus duplicates)
     */
    public static <T> Set<T> newHashSet(Collection<T> collection) {
	return new HashSet<T>(collection);
    }

    /**
     * Return the set of all subsets of {@code set}.
     * 
     * @param originalSet
     *            the set to find subsets of
     * @return the powerset of {@code set}
     */
    public static <T> Set<Set<T>> powerSet(Set<T> originalSet) {
	// Recursive: the subsets without the first element and copies with it are merged, so n
	// elements give 2^n sets. Recursion depth is n, and every subset is built as a new HashSet.
	Set<Set<T>> result = new HashSet<Set<T>>();
	if (originalSet.isEmpty()) {
	    // The empty set has one subset, the empty set, which ends the recursion.
	    result.add(new HashSet<T>());
	    return result;
	}

	List<T> list = new ArrayList<T>(originalSet);
	T firstElement = list.get(0);

	for (Set<T> set : powerSet(new HashSet<T>(list.subList(1, list.size())))) {
	    Set<T> newSet = new HashSet<T>();
	    newSet.add(firstElement);
	    newSet.addAll(set);
	    result.add(newSet);
	    result.add(set);
	}

	return result;
    }

    /**
     * Creates a mutable, initially empty LinkedHashSet instance.
     */
    public static <T> Set<T> newLinkedHashSet() {
	return new LinkedHashSet<T>();
    }

    /**
     * Returns the elements of {@code unfiltered} that satisfy a predicate.
     * 
     */
    public static <T> Set<T> filter(Set<T> unfiltered, Predicate<T> predicate) {
	// Matching elements are collected in iteration order, but the result is a HashSet, so that
	// order is not kept.
	Set<T> subList = new LinkedHashSet<T>();
	for (T t : unfiltered) {
	    if (predicate.apply(t)) {
		subList.add(t);
	    }
	}
	return new HashSet<T>(subList);
    }
}
