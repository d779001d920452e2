package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;

/**
 * Put on the queue by the Android launcher when the device's network changes; type 3 means the
 * app came back with a new connection, and the screens close their popups.
 */
public class AndroidNetworkEvent implements Event {

    /**
     * Values other than 3 are carried as given; this class checks none of them.
     */
    private final int type;

    public AndroidNetworkEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AndroidNetworkEvent[type=" + type + "]";
    }
}
