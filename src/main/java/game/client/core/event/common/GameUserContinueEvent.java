package game.client.core.event.common;

import game.client.api.event.Event;
import game.client.api.user.CardGameUser;

/**
 * A player chose to continue for the next game; the user carries only the player's name.
 */
public class GameUserContinueEvent implements Event {

    /**
     * No getter, unlike the other user events; only toString exposes the user.
     */
    private final CardGameUser newUser;

    public GameUserContinueEvent(CardGameUser newUser) {
        this.newUser = newUser;
    }

    @Override
    public String toString() {
        return "GameUserContinueEvent[newUser=" + newUser + "]";
    }
}
