package game.client.maubinh.event;

import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.maubinh.hand.MauBinhRoomData;
import game.client.maubinh.hand.MauBinhRoomState;
import game.client.sam.libgdx.actors.CountDown;

import java.util.List;

/**
 * Whole state of the table, sent on joining: the room state and data, the seated users and, during
 * or after a round, the arranging countdown, the local player's cards and the result so far.
 */
public class MauBinhTableStateEvent extends MauBinhEvent {

	private MauBinhRoomState state;

	private MauBinhRoomData roomData;

	/**
	 * The players seated in the round; waiting ones belong in the pending list.
	 */
	private List<CardGameUser> cardGameUsers;

	/** The decoder sends no waiting users, so this stays null. */
	private List<CardGameUser> cardGameUsersPending;

	private CountDown gameCountDown;

	private List<Card> onHandCards;

	/**
	 * A whole result event nested here, so a player joining after the round can show the same
	 * result as one who saw it play out.
	 */
	private MBResultEvent resultEvent;

	public MauBinhRoomState getState() {
		return state;
	}

	public void setState(MauBinhRoomState state) {
		this.state = state;
	}

	public MauBinhRoomData getRoomData() {
		return roomData;
	}

	public void setRoomData(MauBinhRoomData roomData) {
		this.roomData = roomData;
	}

	public List<CardGameUser> getCardGameUsers() {
		return cardGameUsers;
	}

	public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
		this.cardGameUsers = cardGameUsers;
	}

	/**
	 * Users waiting for the next round; null unless set.
	 */
	public List<CardGameUser> getCardGameUsersPending() {
		return cardGameUsersPending;
	}

	public CountDown getGameCountDown() {
		return gameCountDown;
	}

	public void setGameCountDown(CountDown gameCountDown) {
		this.gameCountDown = gameCountDown;
	}

	public List<Card> getOnHandCards() {
		return onHandCards;
	}

	public void setOnHandCards(List<Card> onHandCards) {
		this.onHandCards = onHandCards;
	}

	public MBResultEvent getResultEvent() {
		return resultEvent;
	}

	public void setResultEvent(MBResultEvent resultEvent) {
		this.resultEvent = resultEvent;
	}

	@Override
	public String toString() {
		// Prints every field but the countdown.
		return "MauBinhTableStateEvent[state=" + state + ", roomData=" + roomData + ", cardGameUsers=" + cardGameUsers
				+ ", cardGameUsersPending=" + cardGameUsersPending + ", onHandCards=" + onHandCards + ", resultEvent="
				+ resultEvent + "]";
	}
}
