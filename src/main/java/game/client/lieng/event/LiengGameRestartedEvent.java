package game.client.lieng.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The table is back to waiting after a hand: the players seated for the next one.
 */
public class LiengGameRestartedEvent extends LiengEvent {

    /**
     * No default list, so this is null until it is set.
     */
    private List<CardGameUser> gameUsers;

    public List<CardGameUser> getGameUsers() {
        return gameUsers;
    }

    public void setGameUsers(List<CardGameUser> gameUsers) {
        this.gameUsers = gameUsers;
    }

    @Override
    public String toString() {
        return "LiengGameRestartedEvent[gameUsers=" + gameUsers + "]";
    }
}
