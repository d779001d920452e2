package game.client.sam.share;

/**
 * Settings of a Sam room sent with the table state: the owner's seat and the stake of a game.
 */
public class SamRoomData {

    /**
     * Boxed so that a value missing from the table state stays null; check before unboxing.
     */
    private Integer ownerPosition;
    /**
     * The stake of one game in this room.
     */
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
