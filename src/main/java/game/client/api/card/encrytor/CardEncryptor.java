package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.util.Collection;

/**
 * Turns a collection of cards into a compact form of type T and back.
 */
public interface CardEncryptor<T> {

    T encode(Collection<Card> cards);

    /**
     * Returns a plain Collection, so order and duplicates depend on the implementation.
     */
    Collection<Card> decode(T data);
}
