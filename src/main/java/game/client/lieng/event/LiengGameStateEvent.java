package game.client.lieng.event;

import game.client.api.user.CardGameUser;
import game.client.lieng.core.constant.LiengCountDown;
import game.client.lieng.core.constant.LiengRoomData;
import game.client.lieng.core.constant.LiengRoomState;
import game.client.lieng.hand.LiengHandInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole room as the client finds it on joining: the room's state and settings, the seated
 * players and, during play, each hand's bets and the running turn timer.
 */
public class LiengGameStateEvent extends LiengEvent {

    /**
     * Null until set.
     */
    private LiengRoomState liengRoomState;
    private LiengRoomData roomData;
    /**
     * Starts empty, so the getter gives no null when the decoder sets no players.
     */
    private List<CardGameUser> cardGameUsers = new ArrayList<CardGameUser>();
    /**
     * No default, unlike the players list; this stays null unless it is set.
     */
    private List<LiengHandInfo> liengHandInfos;
    /**
     * Set only when a turn timer runs.
     */
    private LiengCountDown countDown;

    public LiengRoomState getLiengRoomState() {
        return liengRoomState;
    }

    public void setLiengRoomState(LiengRoomState liengRoomState) {
        this.liengRoomState = liengRoomState;
    }

    public LiengRoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(LiengRoomData roomData) {
        this.roomData = roomData;
    }

    /**
     * Empty, not null, when the server sends no players.
     */
    public List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
        // Replaces the default list, so passing null gives up the empty-not-null rule of the
        // getter.
        this.cardGameUsers = cardGameUsers;
    }

    /**
     * Null outside play or when the server sends no players.
     */
    public List<LiengHandInfo> getLiengHandInfos() {
        return liengHandInfos;
    }

    public void setLiengHandInfos(List<LiengHandInfo> liengHandInfos) {
        this.liengHandInfos = liengHandInfos;
    }

    /**
     * Null when no turn timer is running.
     */
    public LiengCountDown getCountDown() {
        return countDown;
    }

    public void setCountDown(LiengCountDown countDown) {
        this.countDown = countDown;
    }

    @Override
    public String toString() {
        // Prints every list in full, so a room in play gives a long line.
        return "LiengGameStateEvent[liengRoomState=" + liengRoomState + ", roomData=" + roomData + ", cardGameUsers="
                + cardGameUsers + ", liengHandInfos=" + liengHandInfos + ", countDown=" + countDown + "]";
    }
}
