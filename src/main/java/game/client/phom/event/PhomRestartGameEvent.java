package game.client.phom.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The table is reset for a new game, with the players who stay seated.
 */
public class PhomRestartGameEvent extends PhomEvent {
    private final List<CardGameUser> users;

    /**
     * The list is stored as given, so later changes to it show through this event.
     */
    public PhomRestartGameEvent(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }
}
