package game.client.oe.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The round is over; the table waits for the restart.
 */
public class OEGameFinishedEvent extends OEEvent {

	private List<CardGameUser> gameUsers;

	public void setGameUsers(List<CardGameUser> gameUsers) {
		this.gameUsers = gameUsers;
	}

	@Override
	public String toString() {
		// Prints only the class name; the user list is left out.
		return "OEGameFinishedEvent";
	}
}
