package game.client.phom.event;

/**
 * A turn handed to one seat (pick or take, throw, reveal, send). The position is null when the
 * server did not name the seat.
 */
public abstract class PhomTurnEvent extends PhomEvent {
    private Integer position;

    /**
     * Leaves the position null, for turns whose seat the server did not name.
     */
    protected PhomTurnEvent() {
    }

    /**
     * The seat is boxed here and can later be cleared to null through setPosition.
     */
    protected PhomTurnEvent(int position) {
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
