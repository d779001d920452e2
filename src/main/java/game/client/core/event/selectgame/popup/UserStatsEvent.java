/*
 * Mutable carrier of the stats list, which starts as an empty list, so a reader sees null only if
 * the setter was given null; toString prints the whole list.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.userstat.UserStat;
import game.client.api.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's per-game statistics (level, wins, losses) for the user details popup.
 */
public class UserStatsEvent implements Event {

    private List<UserStat> userStats = new ArrayList<UserStat>();

    public List<UserStat> getUserStats() {
        return userStats;
    }

    public void setUserStats(List<UserStat> userStats) {
        this.userStats = userStats;
    }

    @Override
    public String toString() {
        return "UserStatsEvent[userStats=" + userStats + "]";
    }
}
