package game.client.oe.core.constant;

/**
 * Seconds left in the current phase of a room; null when the server sent no countdown.
 */
public class OECountDown {

    /**
     * Integer rather than int so that a missing countdown is not read as zero seconds.
     */
    private Integer seconds;

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }
}
