package game.client.lieng.core.constant;

/**
 * The room's settings as the server sends them in a room state: game rule, the room owner's seat
 * and the stake each player antes at the deal.
 */
public class LiengRoomData {

    /**
     * Kept as the server's number; nothing here maps it to a rule.
     */
    private Integer gameRule;
    private Integer ownerPosition;
    /**
     * Boxed like the other fields: null when the server leaves it out, and unboxing null throws
     * NullPointerException.
     */
    private Integer roomStakes;

    public Integer getGameRule() {
        return gameRule;
    }

    public void setGameRule(Integer gameRule) {
        this.gameRule = gameRule;
    }

    public Integer getOwnerPosition() {
        return ownerPosition;
    }

    public void setOwnerPosition(Integer ownerPosition) {
        this.ownerPosition = ownerPosition;
    }

    public Integer getRoomStakes() {
        return roomStakes;
    }

    public void setRoomStakes(Integer roomStakes) {
        this.roomStakes = roomStakes;
    }

    @Override
    public String toString() {
        return "LiengRoomData[gameRule=" + gameRule + ", ownerPosition=" + ownerPosition + ", roomStakes=" + roomStakes + "]";
    }
}
