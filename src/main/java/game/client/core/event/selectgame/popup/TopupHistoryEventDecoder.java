/*
 * Routes three history commands through one decoder: topup history lists, a single topup history
 * entry and cash-out history lists. Each is decoded by its own serializer method into one event,
 * returned as a single-element list.
 */
package game.client.core.event.selectgame.popup;

import game.client.ClientCommands;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class TopupHistoryEventDecoder implements EventDecoder {
    private final GameClientSerializer gameSerializer;
    public TopupHistoryEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }
    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        Event event = null;
        // Each branch tests the two-byte command value that ServerConnector read from the frame
        // header.
        if(cmd == ClientCommands.ServerToClient.Z_TOPUP_HISTORIES.getShortValue()){
            event = gameSerializer.decodeTopupHistoriesEvent(data);
        } else if(cmd == ClientCommands.ServerToClient.Z_TOPUP_HISTORY.getShortValue()){
            event = gameSerializer.decodeTopupHistoryEvent(data);
        } else if(cmd == ClientCommands.ServerToClient.LR_HISTORIES.getShortValue()){
            event = gameSerializer.decodeCashoutHistoriesEvent(data);
        }
        return Arrays.asList(new Event[]{event});
    }
}
