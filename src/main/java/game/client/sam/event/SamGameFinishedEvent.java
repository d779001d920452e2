package game.client.sam.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The game is over: for each seat its position, the cards left in hand and its result code
 * ({@link game.client.sam.share.SamRank}).
 */
public class SamGameFinishedEvent extends SamEvent {

	/**
	 * One entry per seat, kept as given and not copied.
	 */
	private final List<CardGameUser> users;

	public SamGameFinishedEvent(List<CardGameUser> users) {
		this.users = users;
	}

	public List<CardGameUser> getUsers() {
		return users;
	}
}
