package game.client.bacay.event.game;

import game.client.api.user.CardGameUser;
import game.client.bacay.event.BacayEvent;

import java.util.List;

/**
 * End of a game: the cards of each seat, shown to all, and the seat that wins the chicken pot.
 */
public class BacayGameFinishedEvent extends BacayEvent {

	/**
	 * Each user carries a seat position and its whole hand in the card list, from which that
	 * seat's score is shown.
	 */
	private List<CardGameUser> gameUsers;
	/** Seat that takes the chicken pot, or null when nobody paid into it. */
	private Integer chickenWin;

	public List<CardGameUser> getGameUsers() {
		return gameUsers;
	}

	public void setGameUsers(List<CardGameUser> gameUsers) {
		this.gameUsers = gameUsers;
	}

	public Integer getChickenWin() {
		return chickenWin;
	}

	public void setChickenWin(Integer chickenWin) {
		this.chickenWin = chickenWin;
	}
}
