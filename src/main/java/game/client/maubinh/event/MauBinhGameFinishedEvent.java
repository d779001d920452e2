package game.client.maubinh.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The round is over. The users, when given, carry their seats and the cards to show; the end
 * command as decoded today carries none, and the list stays null.
 */
public class MauBinhGameFinishedEvent extends MauBinhEvent {

	private List<CardGameUser> users;

	/**
	 * Nothing in this class assigns the list, so callers must handle null.
	 */
	public List<CardGameUser> getUsers() {
		return users;
	}

	@Override
	public String toString() {
		return "MauBinhGameFinishedEvent[users=" + users + "]";
	}
}
