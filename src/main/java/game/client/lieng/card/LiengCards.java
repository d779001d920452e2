package game.client.lieng.card;

import game.client.api.card.Card;

import java.util.List;

/**
 * A resolved three-card Lieng hand: its type, its highest card and, for Diem, its mark (the
 * points modulo 10).
 */
public class LiengCards {

    private final LiengType type;
    private final Card maxCard;
    private final List<Card> cards;
    private final int mark;

    public LiengCards(LiengType type, Card maxCard, List<Card> cards) {
        this(type, maxCard, cards, 0);
    }

    public LiengCards(LiengType type, Card maxCard, List<Card> cards, int mark) {
        this.type = type;
        this.maxCard = maxCard;
        this.cards = cards;
        this.mark = mark;
    }

    public LiengType getType() {
        return type;
    }

    public Card getMaxCard() {
        return maxCard;
    }

    public List<Card> getCards() {
        return cards;
    }

    /**
     * Points modulo 10; only Diem hands carry a mark, other types have 0.
     */
    public int getMark() {
        return mark;
    }
}
