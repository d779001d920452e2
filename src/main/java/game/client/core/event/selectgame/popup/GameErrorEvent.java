package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;

/**
 * An error or notice from the server to show to the player. The error code is null when the server
 * sent only a message; the screens then show the message alone.
 */
public class GameErrorEvent implements Event {

    private String message;
    /**
     * Boxed so that a missing code stays null, unlike a code of 0; check it before unboxing.
     */
    private Integer errorCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "GameErrorEvent[errorCode=" + errorCode + ", message=" + message + "]";
    }
}
