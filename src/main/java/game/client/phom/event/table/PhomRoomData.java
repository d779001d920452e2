package game.client.phom.event.table;

/**
 * Settings of a Phom room sent with its state: owner seat, stake and game rule. Each is null when
 * the server leaves it out.
 */
public class PhomRoomData {
    /**
     * All three are boxed, so an absent setting stays null instead of reading as zero.
     */
    private Integer ownerPosition;
    private Integer roomStakes;
    private Integer gameRule;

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

    public void setGameRule(Integer gameRule) {
        this.gameRule = gameRule;
    }
}
