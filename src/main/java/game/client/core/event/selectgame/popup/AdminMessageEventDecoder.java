/*
 * Treats the whole payload of an admin message frame as UTF-8 text and wraps it in one
 * AdminMessageEvent.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class AdminMessageEventDecoder implements EventDecoder {
    private final GameClientSerializer gameSerializer;

    public AdminMessageEventDecoder(GameClientSerializer gameSerializer){
        this.gameSerializer = gameSerializer;

    }
    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        try{
            AdminMessageEvent adminMessageEvent = new AdminMessageEvent();
            adminMessageEvent.setMessage(new String(data, "utf-8"));
            return Arrays.asList(new Event[]{adminMessageEvent});
        } catch (Exception e){
            return null;
        }
    }
}
