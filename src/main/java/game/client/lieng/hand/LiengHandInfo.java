package game.client.lieng.hand;

import game.client.api.card.Card;

import java.util.List;

/**
 * One player's hand in a room state sent during play: the seat, the amount bet, the last action
 * (1 raise, 2 follow, 4 fold) and the cards, which the server sends only for hands the client may
 * see.
 */
public class LiengHandInfo {

    private Integer position;
    /**
     * The amount this seat has bet in the running hand.
     */
    private Long amount;
    /**
     * Kept as the server's code (1 raise, 2 follow, 4 fold); other values pass through unchecked.
     */
    private Integer action;
    /**
     * Stays null for a hand that the server does not let the client see.
     */
    private List<Card> onHandCards;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public List<Card> getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(List<Card> onHandCards) {
        this.onHandCards = onHandCards;
    }

    @Override
    public String toString() {
        return "LiengHandInfo[position=" + position + ", amount=" + amount + ", action=" + action + ", onHandCards=" + onHandCards + "]";
    }
}
