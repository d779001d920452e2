package game.client.lieng.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The hand is over: the players still in, each with his seat and revealed cards.
 */
public class LiengGameFinishedEvent extends LiengEvent {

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
        return "LiengGameFinishedEvent[gameUsers=" + gameUsers + "]";
    }
}
