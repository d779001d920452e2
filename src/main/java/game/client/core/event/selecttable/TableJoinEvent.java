package game.client.core.event.selecttable;

import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.event.Event;

/**
 * The client joined a table: the game played there, the room id and number, and the currency the
 * table is played for (taken from the room type).
 */
public class TableJoinEvent implements Event {

    /**
     * Every field stays null until its setter is called; toString then prints "null" for it.
     */
    private GameType gameType;
    private Integer roomId;
    private Integer roomNumber;
    private CurrencyType currencyType;

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setCurrencyType(CurrencyType currencyType) {
        this.currencyType = currencyType;
    }

    @Override
    public String toString() {
        return "TableJoinEvent[gameType=" + gameType + ", roomId=" + roomId + ", roomNumber=" + roomNumber
                + ", currencyType=" + currencyType + "]";
    }
}
