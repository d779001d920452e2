package game.client.phom;

import game.client.api.card.Card;

import java.util.Collection;
import java.util.HashSet;

/**
 * One phom (a set of one rank or a run of one suit) laid down by a player, numbered by the server
 * so that sent cards can name the phom they join.
 */
public class Phom {
    private final int id;
    private final Collection<Card> cards;

    public Phom(int id, Collection<Card> cards) {
        this.id = id;
        this.cards = cards;
    }

    public int getId() {
        return id;
    }

    public Collection<Card> getCards() {
        return cards;
    }

    /**
     * Two phoms are the same when they have the same id and the same cards in any order, so a
     * hand can tell whether the phoms it is given are already the ones it shows.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Phom)) {
            return false;
        }
        Phom other = (Phom) o;
        // Copying into sets ignores order but also repeats, so collections that differ only in
        // duplicate cards compare equal.
        return id == other.id && new HashSet<>(cards).equals(new HashSet<>(other.cards));
    }

    @Override
    public int hashCode() {
        // Built from the same card set as equals, so equal phoms get equal hashes; each call
        // copies the cards once.
        return 31 * id + new HashSet<>(cards).hashCode();
    }
}
