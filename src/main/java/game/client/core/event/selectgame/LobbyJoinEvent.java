package game.client.core.event.selectgame;

import game.client.api.event.Event;

/**
 * The server moved the player into the lobby of the selected game; the screens switch to the table
 * list.
 */
public class LobbyJoinEvent implements Event {

    /**
     * No fields: the event only signals that the join happened.
     */
    @Override
    public String toString() {
        return "LobbyJoinEvent";
    }
}
