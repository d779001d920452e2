package game.client.core.event.common;

import game.client.api.event.Event;
import game.client.api.user.CardGameUser;

/**
 * A player left the table; the user carries only the position that became free.
 */
public class GameUserExitEvent implements Event {

    /**
     * Only the position is set; use it to clear that seat, not to look up a name.
     */
    private final CardGameUser newUser;

    public GameUserExitEvent(CardGameUser newUser) {
        this.newUser = newUser;
    }

    public CardGameUser getNewUser() {
        return newUser;
    }

    @Override
    public String toString() {
        return "GameUserExitEvent[newUser=" + newUser + "]";
    }
}
