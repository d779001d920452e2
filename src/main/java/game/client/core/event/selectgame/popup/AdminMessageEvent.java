package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;

/**
 * A message from the game's administrators, shown to the player in a warning popup.
 */
public class AdminMessageEvent implements Event {

    /**
     * Null when the decoder sets no text; toString then prints "null".
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdminMessageEvent[message=" + message + "]";
    }
}
