package game.client.tlmn.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The table goes back to waiting for a new game, seated with these users.
 */
public class TLMNRestartGameEvent extends TLMNEvent {

    /**
     * The seated users for the next game. The list is stored as given.
     */
    private final List<CardGameUser> users;

    public TLMNRestartGameEvent(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }
}
