package game.client.sam.event;

import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.libgdx.actors.CountDown;
import game.client.sam.share.SamRoomData;
import game.client.sam.share.SamRoomState;

import java.util.List;

/**
 * Snapshot of the whole table sent when a player enters or resyncs. Before play only the room data
 * and the seats are filled; during and after play also the hands, the turn countdown, the local
 * player's cards, the last throw, the Sam announcer and the seats that gave up. Anything the server
 * leaves out stays null.
 */
public class SamTableStateEvent extends SamEvent {

	/**
	 * The state is the only field fixed at construction; every other field stays null until a
	 * setter fills it.
	 */
	private final SamRoomState state;
	private SamRoomData roomData;
	private List<CardGameUser> cardGameUsers;
	private List<CardGameUser> cardGameUsersPending;
	private List<SamHandInfo> hands;
	private CountDownInfo handCountDownInfo;
	/**
	 * Unlike handCountDownInfo, this holds an actor type from the actors package rather than plain
	 * data.
	 */
	private CountDown gameCountDown;
	private String gameStateTitle;
	private List<Card> handCards;
	/**
	 * The name is kept as spelled; the getter and setter use it too.
	 */
	private List<Card> lastestCardsOut;
	/**
	 * Boxed so that null can mean that nobody announced Sam.
	 */
	private Integer samPosition;
	/**
	 * Seats that passed in the current round; null when the snapshot carries none.
	 */
	private List<Integer> giveUpPositions;

	/**
	 * Only the state is set here; the decoder fills the rest with setters, one per part present in
	 * the snapshot.
	 */
	public SamTableStateEvent(SamRoomState state) {
		this.state = state;
	}

	public SamRoomState getState() {
		return state;
	}

	public SamRoomData getRoomData() {
		return roomData;
	}

	public void setRoomData(SamRoomData roomData) {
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

	public List<SamHandInfo> getHands() {
		return hands;
	}

	public void setHands(List<SamHandInfo> hands) {
		this.hands = hands;
	}

	/**
	 * The running turn clock: whose turn it is and the seconds left.
	 */
	public CountDownInfo getHandCountDownInfo() {
		return handCountDownInfo;
	}

	public void setHandCountDownInfo(CountDownInfo handCountDownInfo) {
		this.handCountDownInfo = handCountDownInfo;
	}

	/**
	 * The running table clock (the time left to announce Sam), shown with {@link #getGameStateTitle()}.
	 */
	public CountDown getGameCountDown() {
		return gameCountDown;
	}

	public void setGameCountDown(CountDown gameCountDown) {
		this.gameCountDown = gameCountDown;
	}

	public String getGameStateTitle() {
		return gameStateTitle;
	}

	public void setGameStateTitle(String gameStateTitle) {
		this.gameStateTitle = gameStateTitle;
	}

	/**
	 * The cards in the local player's hand.
	 */
	public List<Card> getHandCards() {
		return handCards;
	}

	public void setHandCards(List<Card> handCards) {
		this.handCards = handCards;
	}

	/**
	 * The cards of the last throw still on the table.
	 */
	public List<Card> getLastestCardsOut() {
		return lastestCardsOut;
	}

	public void setLastestCardsOut(List<Card> lastestCardsOut) {
		this.lastestCardsOut = lastestCardsOut;
	}

	/**
	 * The seat that announced Sam, or null when nobody did.
	 */
	public Integer getSamPosition() {
		return samPosition;
	}

	public void setSamPosition(Integer samPosition) {
		this.samPosition = samPosition;
	}

	public List<Integer> getGiveUpPositions() {
		return giveUpPositions;
	}

	public void setGiveUpPositions(List<Integer> giveUpPositions) {
		this.giveUpPositions = giveUpPositions;
	}
}
