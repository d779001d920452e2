package game.client.core.event.common;

import game.client.api.event.Event;
import game.client.api.user.LobbyUser;

import java.util.List;

/**
 * The users currently in the lobby of the game being played.
 */
public class LobbyUsersEvent implements Event {

    private final List<LobbyUser> lobbyUsers;

    /**
     * Stores the list as passed, so later changes by the caller show through getLobbyUsers.
     */
    public LobbyUsersEvent(List<LobbyUser> lobbyUsers) {
        this.lobbyUsers = lobbyUsers;
    }

    public List<LobbyUser> getLobbyUsers() {
        return lobbyUsers;
    }

    @Override
    public String toString() {
        return "LobbyUsersEvent[lobbyUsers=" + lobbyUsers + "]";
    }
}
