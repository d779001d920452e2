package game.client.bacay.event;

import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.bacay.core.constant.BacayCountDown;
import game.client.bacay.core.constant.BacayRoomData;
import game.client.bacay.core.constant.BacayRoomState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Whole state of a Ba Cay room, sent when the player enters a table: the room settings, the
 * players, the banker (chuong) seat and, for a game in play, the phase countdown, the bets, the
 * cards of the player and the cards shown at each seat.
 */
public class BacayGameStateEvent extends BacayEvent {

	/**
	 * Null when the message has no state; getStateDisplay then shows UNKNOWN.
	 */
	private BacayRoomState bacayRoomState;
	private BacayRoomData roomData;
	/** Empty, not null, when the server lists no players. */
	private List<CardGameUser> cardGameUsers = new ArrayList<CardGameUser>();
	/**
	 * Null when the table has no banker yet; getStateDisplay then shows the state alone.
	 */
	private Integer chuongPosition;
	/**
	 * Filled only for a game in play, so check it for null first.
	 */
	private BacayCountDown countDown;
	/** Cards in the hand of the local player, or null when none were dealt to him. */
	private List<Card> handCards;
	/** Seats that paid into the chicken pot (gop ga). */
	private List<Integer> chickens;
	/** Bet of each seat, by seat position. */
	private Map<Integer, Integer> positionBetMap;
	/** Cards each seat has turned face up, by seat position. */
	private Map<Integer, List<Card>> positionCardMap;
	/** Card each seat drew to choose the banker, by seat position. */
	private Map<Integer, List<Card>> positionChuongCardMap;

	public BacayRoomState getBacayRoomState() {
		return bacayRoomState;
	}

	public void setBacayRoomState(BacayRoomState bacayRoomState) {
		this.bacayRoomState = bacayRoomState;
	}

	public BacayRoomData getRoomData() {
		return roomData;
	}

	public void setRoomData(BacayRoomData roomData) {
		this.roomData = roomData;
	}

	public List<CardGameUser> getCardGameUsers() {
		return cardGameUsers;
	}

	/**
	 * Accepts null, which replaces the empty default, so the non-null rule holds only while
	 * decoders pass a list.
	 */
	public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
		this.cardGameUsers = cardGameUsers;
	}

	public Integer getChuongPosition() {
		return chuongPosition;
	}

	public void setChuongPosition(Integer chuongPosition) {
		this.chuongPosition = chuongPosition;
	}

	public BacayCountDown getCountDown() {
		return countDown;
	}

	public void setCountDown(BacayCountDown countDown) {
		this.countDown = countDown;
	}

	public List<Card> getHandCards() {
		return handCards;
	}

	public void setHandCards(List<Card> handCards) {
		this.handCards = handCards;
	}

	/**
	 * The chickens and the three maps have no default and stay null until a decoder sets them,
	 * unlike cardGameUsers.
	 */
	public List<Integer> getChickens() {
		return chickens;
	}

	public void setChickens(List<Integer> chickens) {
		this.chickens = chickens;
	}

	public Map<Integer, Integer> getPositionBetMap() {
		return positionBetMap;
	}

	public void setPositionBetMap(Map<Integer, Integer> positionBetMap) {
		this.positionBetMap = positionBetMap;
	}

	public Map<Integer, List<Card>> getPositionCardMap() {
		return positionCardMap;
	}

	public void setPositionCardMap(Map<Integer, List<Card>> positionCardMap) {
		this.positionCardMap = positionCardMap;
	}

	public Map<Integer, List<Card>> getPositionChuongCardMap() {
		return positionChuongCardMap;
	}

	public void setPositionChuongCardMap(Map<Integer, List<Card>> positionChuongCardMap) {
		this.positionChuongCardMap = positionChuongCardMap;
	}

	/**
	 * Short text of the room state and the banker seat, e.g. "PLAYING chuong 2".
	 */
	public String getStateDisplay() {
		String state = bacayRoomState != null ? bacayRoomState.name() : "UNKNOWN";
		// With no state and banker seat 3 this gives "UNKNOWN chuong 3"; with a state and no
		// banker, only the state name.
		return chuongPosition != null ? state + " chuong " + chuongPosition : state;
	}
}
