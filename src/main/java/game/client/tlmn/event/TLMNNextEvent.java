package game.client.tlmn.event;

/**
 * The turn passes to the player at this seat.
 */
public class TLMNNextEvent extends TLMNEvent {

    /**
     * A seat number, which may be the current user's own seat.
     */
    private final int position;

    public TLMNNextEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
