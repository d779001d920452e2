package game.client.tlmn.hand;

import game.client.api.card.Card;

import java.util.List;

/**
 * The state of one player's hand in a table snapshot: the seat, how many cards are left, whether
 * the player gave up the round and the rank already reached. The decoder fills neither the cards
 * nor the turn nonce (the snapshot carries the current user's cards itself), so both stay null.
 */
public class TLMNHandInfo {

    private int position;
    /**
     * A plain count, filled in even though onHandCards stays null.
     */
    private int onHandCardsNum;
    private List<Card> onHandCards;
    private byte[] nonce;
    /** Non-null only when the player gave up the current round. */
    private Boolean giveup;
    /** Null while the player is still playing. */
    private Integer rank;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOnHandCardsNum() {
        return onHandCardsNum;
    }

    public void setOnHandCardsNum(int onHandCardsNum) {
        this.onHandCardsNum = onHandCardsNum;
    }

    public List<Card> getOnHandCards() {
        return onHandCards;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public Boolean getGiveup() {
        return giveup;
    }

    public void setGiveup(Boolean giveup) {
        this.giveup = giveup;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
