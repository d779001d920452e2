package game.client.oe.core.constant;

/**
 * Table settings carried by a room state: the stake of one bet unit and the owner's seat (null
 * when unknown).
 */
public class OERoomData {

    /**
     * Integer so that a stake missing from the message stays null instead of reading as zero.
     */
    private Integer roomStakes;

    private Integer ownerPosition;

    public Integer getRoomStakes() {
        return roomStakes;
    }

    public void setRoomStakes(Integer roomStakes) {
        this.roomStakes = roomStakes;
    }

    public Integer getOwnerPosition() {
        return ownerPosition;
    }
}
