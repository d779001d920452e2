package game.client.core.event.common;

import game.client.api.data.topup.GameBoardUsers;
import game.client.api.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-game leaderboards, one entry per game. The no-argument form is used when the server sent
 * no payload or no games and holds an empty list.
 */
public class GameLeaderBoardEvent implements Event {

    /**
     * Final reference, but the list itself is mutable and shared with whoever passed it in.
     */
    private final List<GameBoardUsers> gameBoardUsers;

    public GameLeaderBoardEvent() {
        // A fresh ArrayList per event, so no two empty events share a list.
        this(new ArrayList<GameBoardUsers>());
    }

    public GameLeaderBoardEvent(List<GameBoardUsers> gameBoardUsers) {
        this.gameBoardUsers = gameBoardUsers;
    }

    public List<GameBoardUsers> getGameBoardUsers() {
        return gameBoardUsers;
    }

    @Override
    public String toString() {
        return "GameLeaderBoardEvent[gameBoardUsers=" + gameBoardUsers + "]";
    }
}
