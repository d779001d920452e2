package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The table has a new owner (the player who may start the game), given by seat position.
 */
public class NewRoomOwnerEvent implements Event {

    /**
     * A seat position; the owner is found by matching it against the seated players.
     */
    private final int pos;

    public NewRoomOwnerEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public String toString() {
        return "NewRoomOwnerEvent[pos=" + pos + "]";
    }
}
