package game.client.api.data.topup;

import java.util.List;

/**
 * The gold and coin leaderboard entries, both currencies in one list.
 */
public class GoldBoardUsers {

	/**
	 * Gold and coin entries are mixed; each entry's currency type tells them apart.
	 */
	private List<GoldBoardUser> goldBoardUsers;

	public List<GoldBoardUser> getGoldBoardUsers() {
		return goldBoardUsers;
	}

	public void setGoldBoardUsers(List<GoldBoardUser> goldBoardUsers) {
		this.goldBoardUsers = goldBoardUsers;
	}
}
