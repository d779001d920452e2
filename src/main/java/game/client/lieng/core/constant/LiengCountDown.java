package game.client.lieng.core.constant;

/**
 * The turn timer running when the client joins a table in play: whose seat it is and how many
 * seconds are left.
 */
public class LiengCountDown {

    /**
     * Boxed fields stay null until they are set, and unboxing an unset one throws
     * NullPointerException.
     */
    private Integer position;
    /**
     * The seconds left when the server sent the state.
     */
    private Integer seconds;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        return "LiengCountDown[position=" + position + ", seconds=" + seconds + "]";
    }
}
