package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The server placed the client in a room; the table reference tells which game, room id, room
 * number and room type, and the screens switch to that game's state from it.
 */
public class RoomJoinedEvent implements Event {

    /**
     * Holds only the table reference; the game state to switch to follows from its gameType.
     */
    private final TableRef table;

    public RoomJoinedEvent(TableRef table) {
        this.table = table;
    }

    public TableRef getTable() {
        return table;
    }

    @Override
    public String toString() {
        return "RoomJoinedEvent[table=" + table + "]";
    }
}
