package game.client.bacay.event.game;

import game.client.api.user.CardGameUser;
import game.client.bacay.event.BacayEvent;

import java.util.List;

/**
 * The table goes back to waiting for a new game, with the players still seated.
 */
public class BacayGameRestartedEvent extends BacayEvent {

	private List<CardGameUser> gameUsers;
	/**
	 * The restart message does not name the banker, so this stays null and the table keeps its
	 * current chuong.
	 */
	private Integer chuongPosition;

	public List<CardGameUser> getGameUsers() {
		return gameUsers;
	}

	public void setGameUsers(List<CardGameUser> gameUsers) {
		this.gameUsers = gameUsers;
	}

	/**
	 * There is no setter, so read null here as "banker unchanged", never as "no banker".
	 */
	public Integer getChuongPosition() {
		return chuongPosition;
	}
}
