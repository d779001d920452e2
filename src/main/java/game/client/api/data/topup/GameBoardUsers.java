package game.client.api.data.topup;

import java.util.List;

/**
 * The leaderboard of one game: the game's name and its ranked users.
 */
public class GameBoardUsers {

	private final String game;
	private final List<GoldBoardUser> users;

	public GameBoardUsers(String game, List<GoldBoardUser> users) {
		this.game = game;
		// The list is kept as given, not copied, so it is shared with the caller.
		this.users = users;
	}

	public List<GoldBoardUser> getUsers() {
		return users;
	}
}
