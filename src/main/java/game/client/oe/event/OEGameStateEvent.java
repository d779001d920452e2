/*
 * Carries the room snapshot as a plain holder; each part is filled through its setter and read
 * back unchanged. Any part that is never set stays null, so handlers should check before use.
 * toString shows only the room state.
 */
package game.client.oe.event;

import game.client.api.user.CardGameUser;
import game.client.oe.core.constant.OECountDown;
import game.client.oe.core.constant.OEPositionBets;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.core.constant.OERoomData;
import game.client.oe.core.constant.OERoomState;

import java.util.List;

/**
 * Full snapshot of the room sent on joining: state, stake, seated users, result history, the
 * master's seat and, while a round runs, the countdown and the bets standing on each seat.
 */
public class OEGameStateEvent extends OEEvent {

	private OERoomState oeRoomState;

	/**
	 * The seat bets are counted in stakes, so the amount is the count times this stake; for
	 * example, 3 stakes at a stake of 1000 is 3000.
	 */
	private OERoomData roomData;

	private List<CardGameUser> cardGameUsers;

	private List<OEResultType> oeResultTypes;

	/**
	 * This is boxed, so it stays null when the snapshot sets no master seat.
	 */
	private Integer masterPosition;

	/**
	 * Its seconds may also be null, so check both the object and its value.
	 */
	private OECountDown countDown;

	/**
	 * Each entry names its own seat, so take the position from the entry rather than from its
	 * index.
	 */
	private List<OEPositionBets> oePositionBets;

	public OERoomState getOeRoomState() {
		return oeRoomState;
	}

	public void setOeRoomState(OERoomState oeRoomState) {
		this.oeRoomState = oeRoomState;
	}

	public OERoomData getRoomData() {
		return roomData;
	}

	public void setRoomData(OERoomData roomData) {
		this.roomData = roomData;
	}

	public List<CardGameUser> getCardGameUsers() {
		return cardGameUsers;
	}

	public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
		this.cardGameUsers = cardGameUsers;
	}

	public List<OEResultType> getOeResultTypes() {
		return oeResultTypes;
	}

	public void setOeResultTypes(List<OEResultType> oeResultTypes) {
		this.oeResultTypes = oeResultTypes;
	}

	public Integer getMasterPosition() {
		return masterPosition;
	}

	public void setMasterPosition(Integer masterPosition) {
		this.masterPosition = masterPosition;
	}

	public OECountDown getCountDown() {
		return countDown;
	}

	public void setCountDown(OECountDown countDown) {
		this.countDown = countDown;
	}

	public List<OEPositionBets> getOePositionBets() {
		return oePositionBets;
	}

	public void setOePositionBets(List<OEPositionBets> oePositionBets) {
		this.oePositionBets = oePositionBets;
	}

	@Override
	public String toString() {
		return "OEGameStateEvent(" + oeRoomState + ")";
	}
}
