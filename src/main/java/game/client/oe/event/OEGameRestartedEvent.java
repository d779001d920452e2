package game.client.oe.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * A new round begins with the users still seated; the master's position is null when not known.
 */
public class OEGameRestartedEvent extends OEEvent {

	private List<CardGameUser> gameUsers;

	/**
	 * Null when the master is not known; check it before unboxing to int, or a
	 * NullPointerException follows.
	 */
	private Integer chuongPosition;

	public List<CardGameUser> getGameUsers() {
		return gameUsers;
	}

	public void setGameUsers(List<CardGameUser> gameUsers) {
		this.gameUsers = gameUsers;
	}

	public Integer getChuongPosition() {
		return chuongPosition;
	}

	@Override
	public String toString() {
		return "OEGameRestartedEvent";
	}
}
