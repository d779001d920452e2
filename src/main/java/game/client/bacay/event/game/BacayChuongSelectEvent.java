package game.client.bacay.event.game;

import game.client.api.user.CardGameUser;
import game.client.bacay.event.BacayEvent;

import java.util.List;

/**
 * Choosing the banker (thi chuong): each seat draws one card, given with the seat in the game
 * users, and the seat that becomes chuong.
 */
public class BacayChuongSelectEvent extends BacayEvent {

	/**
	 * Each user's position is the seat, and its card list holds the drawn card; dealChuong shows
	 * the first one.
	 */
	private List<CardGameUser> gameUsers;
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

	public void setChuongPosition(Integer chuongPosition) {
		this.chuongPosition = chuongPosition;
	}
}
