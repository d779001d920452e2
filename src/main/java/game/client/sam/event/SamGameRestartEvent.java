package game.client.sam.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The table is back to waiting after a game: the players seated for the next one.
 */
public class SamGameRestartEvent extends SamEvent {

	/**
	 * Kept as given and not copied; changes to the caller's list show here.
	 */
	private final List<CardGameUser> users;

	public SamGameRestartEvent(List<CardGameUser> users) {
		this.users = users;
	}

	public List<CardGameUser> getUsers() {
		return users;
	}
}
