package game.client.lieng.card;

import game.client.api.card.Card;

import java.util.List;

/**
 * A resolved three-card Lieng hand: its type and, for Diem, its mark (the points modulo 10).
 */
public class LiengCards {

    private final LiengType type;
    private final int mark;

    public LiengCards(LiengType type, Card maxCard, List<Card> cards) {
        // Used for hand types that show no points; the mark is 0.
        this(type, maxCard, cards, 0);
    }

    /**
     * The resolver also passes the highest card and the cards; they are not kept, as nothing reads
     * them back.
     */
    public LiengCards(LiengType type, Card maxCard, List<Card> cards, int mark) {
        // maxCard and cards are dropped, so two hands with the same type and mark cannot be told
        // apart.
        this.type = type;
        this.mark = mark;
    }

    public LiengType getType() {
        return type;
    }

    /**
     * Points modulo 10; only Diem hands carry a mark, other types have 0.
     */
    public int getMark() {
        return mark;
    }
}
