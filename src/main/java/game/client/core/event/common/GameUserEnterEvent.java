package game.client.core.event.common;

import game.client.api.event.Event;
import game.client.api.user.CardGameUser;

/**
 * A player sat down at the table; the user carries id, name, full name, avatar, position, money
 * and win/lose counts.
 */
public class GameUserEnterEvent implements Event {

    /**
     * Unlike the ready and exit events, this user is fully filled in and can be shown as it is.
     */
    private final CardGameUser newUser;

    public GameUserEnterEvent(CardGameUser newUser) {
        this.newUser = newUser;
    }

    public CardGameUser getNewUser() {
        return newUser;
    }

    @Override
    public String toString() {
        return "GameUserEnterEvent[newUser=" + newUser + "]";
    }
}
