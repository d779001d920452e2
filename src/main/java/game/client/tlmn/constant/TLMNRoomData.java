package game.client.tlmn.constant;

/**
 * The room settings sent with a table snapshot: the owner's seat and the stake of the table.
 * Either may be null when the server leaves it out.
 */
public class TLMNRoomData {

    /**
     * These are boxed so an absent field stays null instead of reading as seat 0 or stake 0.
     */
    private Integer ownerPosition;
    private Integer roomStakes;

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
}
