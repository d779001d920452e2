package game.client.core.event.selecttable;

import game.client.api.event.Event;

/**
 * The server took the player out of the game lobby; the screens go back to the game selection.
 */
public class LobbyLeaveEvent implements Event {

    /**
     * No fields; the event alone tells the screens to go back.
     */
    @Override
    public String toString() {
        return "LobbyLeaveEvent";
    }
}
