package game.client.tlmn.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * Players who ran out of cards during the game, each with a seat and the rank they finished at,
 * while the others play on.
 */
public class TLMNHandFinishedEvent extends TLMNEvent {

    /**
     * This may hold several players at once. The list is stored as given.
     */
    private final List<CardGameUser> users;

    public TLMNHandFinishedEvent(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }
}
