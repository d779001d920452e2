package game.client.maubinh.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The table goes back to waiting for a new round, with the users seated for it.
 */
public class MauBinhGameRestartEvent extends MauBinhEvent {

	private final List<CardGameUser> users;

	public MauBinhGameRestartEvent(List<CardGameUser> users) {
		// Stored as passed, so the event holds the caller's list, not a copy.
		this.users = users;
	}

	public List<CardGameUser> getUsers() {
		return users;
	}

	@Override
	public String toString() {
		return "MauBinhGameRestartEvent[users=" + users + "]";
	}
}
