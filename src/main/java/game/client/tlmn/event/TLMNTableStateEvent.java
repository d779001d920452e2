package game.client.tlmn.event;

import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.tlmn.constant.TLMNRoomData;
import game.client.tlmn.constant.TLMNRoomState;
import game.client.tlmn.hand.TLMNHandInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of the whole table, sent on entering a room or on resync. Before play it holds the
 * seated users; during and after play it also holds each player's hand, the current user's cards,
 * the last cards thrown and the running turn countdown.
 */
public class TLMNTableStateEvent extends TLMNEvent {

    /**
     * Only the room state is required; the rest is filled in afterwards through the setters.
     */
    private final TLMNRoomState roomState;
    /**
     * Null until setRoomData is called.
     */
    private TLMNRoomData roomData;
    /**
     * The lists start empty, so a snapshot without users reads as none rather than null. A setter
     * can still store null.
     */
    private List<CardGameUser> cardGameUsers = new ArrayList<>();
    private List<CardGameUser> cardGameUsersPending = new ArrayList<>();
    private List<TLMNHandInfo> hands = new ArrayList<>();
    /** The current user's cards; null when the server sent none. */
    private List<Card> handCards;
    /** The cards on top of the table; null when the table is empty. */
    private List<Card> lastestCardsOut;
    /** The seat whose turn is running; null when the server sent none. */
    private CountDownInfo countDownInfo;

    public TLMNTableStateEvent(TLMNRoomState roomState) {
        this.roomState = roomState;
    }

    public TLMNRoomState getRoomState() {
        return roomState;
    }

    public TLMNRoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(TLMNRoomData roomData) {
        this.roomData = roomData;
    }

    public List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
        this.cardGameUsers = cardGameUsers;
    }

    public List<CardGameUser> getCardGameUsersPending() {
        return cardGameUsersPending;
    }

    public void setCardGameUsersPending(List<CardGameUser> cardGameUsersPending) {
        this.cardGameUsersPending = cardGameUsersPending;
    }

    public List<TLMNHandInfo> getHands() {
        return hands;
    }

    public void setHands(List<TLMNHandInfo> hands) {
        this.hands = hands;
    }

    public List<Card> getHandCards() {
        return handCards;
    }

    /**
     * The setters keep the given references and do not copy them.
     */
    public void setHandCards(List<Card> handCards) {
        this.handCards = handCards;
    }

    public List<Card> getLastestCardsOut() {
        return lastestCardsOut;
    }

    public void setLastestCardsOut(List<Card> lastestCardsOut) {
        this.lastestCardsOut = lastestCardsOut;
    }

    public CountDownInfo getCountDownInfo() {
        return countDownInfo;
    }

    public void setCountDownInfo(CountDownInfo countDownInfo) {
        this.countDownInfo = countDownInfo;
    }
}
