package game.client.tlmn.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * The game ended: each user carries a seat, a rank and the cards left in hand, if any.
 */
public class TLMNGameFinishedEvent extends TLMNEvent {

    /**
     * The list is stored as given, so later changes by the caller show through.
     */
    private final List<CardGameUser> users;

    public TLMNGameFinishedEvent(List<CardGameUser> users) {
        this.users = users;
    }

    public List<CardGameUser> getUsers() {
        return users;
    }
}
