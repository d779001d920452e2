package game.client.core.event.selecttable;

import game.client.api.data.selecttable.GameTables;
import game.client.api.event.Event;

/**
 * A new table list (coin and gold tables) of the selected game; the list itself is also stored in
 * the data store's GamesRoom, from which the table list screen draws it.
 */
public class GameTablesEvent implements Event {

    /**
     * There is no getter, so listeners read the tables from GamesRoom in the data store.
     */
    private final GameTables gameTables;

    public GameTablesEvent(GameTables gameTables) {
        this.gameTables = gameTables;
    }

    @Override
    public String toString() {
        return "GameTablesEvent[" + gameTables + "]";
    }
}
