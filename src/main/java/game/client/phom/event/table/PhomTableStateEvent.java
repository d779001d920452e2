package game.client.phom.event.table;

import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.phom.core.room.PhomRoomState;
import game.client.phom.core.room.PhomTurnState;
import game.client.phom.event.PhomEvent;

import java.util.List;

/**
 * Snapshot of a Phom room sent on joining or coming back to it. While waiting it holds the seated
 * and pending players; during or after a game it also holds every hand, the running countdown and
 * whose turn of what kind it is.
 */
public class PhomTableStateEvent extends PhomEvent {
    /**
     * The only field set on construction. The others stay null, or false for canTake, until a
     * setter fills them.
     */
    private final PhomRoomState roomState;
    private PhomRoomData roomData;
    private Integer chicken;
    private List<CardGameUser> cardGameUsers;
    /**
     * Players waiting for a seat. Null unless set, like the seated list.
     */
    private List<CardGameUser> cardGameUsersPending;
    /**
     * Null while the room waits. During or after a game it holds one entry per seat, and each
     * entry rebuilds one hand.
     */
    private List<HandInfo> hands;
    private CountDownInfo countDownInfo;
    private PhomTurnState phomTurnState;
    /**
     * A primitive, so a snapshot that never sets it reads as "cannot take" rather than as unknown.
     */
    private boolean canTake;
    private List<Card> sendCards;

    public PhomTableStateEvent(PhomRoomState roomState) {
        this.roomState = roomState;
    }

    public PhomRoomState getRoomState() {
        return roomState;
    }

    public PhomRoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(PhomRoomData roomData) {
        this.roomData = roomData;
    }

    /**
     * The room's chicken (pot) value.
     */
    public void setChicken(Integer chicken) {
        this.chicken = chicken;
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

    public List<HandInfo> getHands() {
        return hands;
    }

    public void setHands(List<HandInfo> hands) {
        this.hands = hands;
    }

    /**
     * The turn countdown running at the time of the snapshot, or null when none runs.
     */
    public CountDownInfo getCountDownInfo() {
        return countDownInfo;
    }

    public void setCountDownInfo(CountDownInfo countDownInfo) {
        this.countDownInfo = countDownInfo;
    }

    /**
     * What the seat of the countdown is to do, or null when the server did not say.
     */
    public PhomTurnState getPhomTurnState() {
        return phomTurnState;
    }

    public void setPhomTurnState(PhomTurnState phomTurnState) {
        this.phomTurnState = phomTurnState;
    }

    public boolean isCanTake() {
        return canTake;
    }

    public void setCanTake(boolean canTake) {
        this.canTake = canTake;
    }

    /**
     * Cards the local player can send in a send turn, or null when none were named.
     */
    public List<Card> getSendCards() {
        return sendCards;
    }

    public void setSendCards(List<Card> sendCards) {
        this.sendCards = sendCards;
    }
}
