package game.client.core.event.common;

import game.client.api.event.Event;
import game.client.api.user.CardGameUser;

/**
 * A player at the table withdrew ready; the user carries only the player's position.
 */
public class GameUserCancelReadyEvent implements Event {

    /**
     * Only the position is filled in; other user fields should not be relied on.
     */
    private final CardGameUser newUser;

    public GameUserCancelReadyEvent(CardGameUser newUser) {
        this.newUser = newUser;
    }

    public CardGameUser getNewUser() {
        return newUser;
    }

    @Override
    public String toString() {
        return "GameUserCancelReadyEvent[newUser=" + newUser + "]";
    }
}
