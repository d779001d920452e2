package game.client.phom.arrange;

/**
 * Our own version of guava's Predicate: tells whether an input passes a test.
 */
public interface Predicate<T> {

    boolean apply(T input);
}
