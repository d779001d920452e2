package game.client.api.data.selecttable;

import game.client.api.GameType;

/**
 * The game the user picked on the select-game screen; table lists are filed under it.
 */
public class SelectedGameType {

	/**
	 * Fixed at construction; picking another game needs a new instance.
	 */
	private final GameType gameType;

	public SelectedGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public GameType getGameType() {
		return gameType;
	}
}
