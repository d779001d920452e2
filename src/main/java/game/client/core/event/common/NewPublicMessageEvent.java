package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * A chat line said at the table by the player at the given seat position; "@emo_royal" messages
 * stand for an emoticon.
 */
public class NewPublicMessageEvent implements Event {

    /**
     * A seat position, not a user id; match it to a seat to find who spoke.
     */
    private final int position;
    private final String message;

    public NewPublicMessageEvent(int position, String message) {
        this.position = position;
        this.message = message;
    }

    public int getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NewPublicMessageEvent[position=" + position + ", message=" + message + "]";
    }
}
