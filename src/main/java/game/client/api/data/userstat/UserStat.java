package game.client.api.data.userstat;

/**
 * A user's record in one game: the game (GameType int value), level, wins and losses.
 */
public class UserStat {

	/**
	 * Matches a GameType int value; boxed, so it may be null.
	 */
	private final Integer gameId;
	private final Integer level;
	private final Integer win;
	private final Integer lose;

	public UserStat(Integer gameId, Integer level, Integer win, Integer lose) {
		this.gameId = gameId;
		this.level = level;
		this.win = win;
		this.lose = lose;
	}

	public Integer getGameId() {
		return gameId;
	}

	public Integer getWin() {
		return win;
	}

	public Integer getLose() {
		return lose;
	}
}
