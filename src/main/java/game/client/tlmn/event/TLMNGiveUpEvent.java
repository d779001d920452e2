package game.client.tlmn.event;

/**
 * The player at this seat gave up ("bỏ lượt") for the rest of the round.
 */
public class TLMNGiveUpEvent extends TLMNEvent {

    /**
     * A seat number, not a TLMNHandPosition on the screen.
     */
    private final int position;

    public TLMNGiveUpEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
