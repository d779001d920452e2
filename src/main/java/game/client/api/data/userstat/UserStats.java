package game.client.api.data.userstat;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's per-game records, as shown in the user details popup.
 */
public class UserStats {

	private List<UserStat> userStats = new ArrayList<UserStat>();

	public List<UserStat> getUserStats() {
		return userStats;
	}

	/**
	 * A null list is kept as an empty one.
	 */
	public void setUserStats(List<UserStat> userStats) {
		// The given list is kept, not copied, so the caller's later changes show here.
		this.userStats = userStats != null ? userStats : new ArrayList<UserStat>();
	}
}
