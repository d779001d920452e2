package game.client.phom.arrange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

/**
 * Helper class used to create our own version of guava-related Lists methods.
 */
public class Lists {

    /**
     * Creates a mutable ArrayList holding the given elements in order.
     */
    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        // Sized to the element count so adding them never grows the backing array.
        ArrayList<E> list = new ArrayList<E>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }

    /**
     * Creates a mutable ArrayList holding the elements in iteration order.
     */
    public static <E> ArrayList<E> newArrayList(Iterable<? extends E> elements) {
        // A plain Iterable has no known size, so the list grows as it fills; a null argument
        // throws NullPointerException.
        ArrayList<E> list = new ArrayList<E>();
        for (E element : elements) {
            list.add(element);
        }
        return list;
    }

    /**
     * Creates a mutable, initially empty LinkedList.
     */
    public static <E> LinkedList<E> newLinkedList() {
        return new LinkedList<E>();
    }
}
