/*
 * Decodes a full TopupData and makes it the stored copy, queuing no events.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class TopupEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;
    private final DataStore dataStore;

    public TopupEventDecoder(DataStore dataStore, GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
        this.dataStore = dataStore;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        TopupData topupData = gameSerializer.decodeTopupEvent(data);
        TopupData topupDataSave = this.dataStore.getData(TopupData.class);
        // The new object replaces the stored one, so the cash-out and free-coin settings from the
        // two config decoders are copied over first. Without this step they would be lost on every
        // topup frame. If decoding yields null, the stored data is left untouched.
        if(topupDataSave != null && topupData != null){
            topupData.setCashOut(topupDataSave.getCashOut());
            topupData.setFreeCoin(topupDataSave.getFreeCoin());
        }
        if(topupData != null) {
            this.dataStore.putData(TopupData.class, topupData);
        }
        return Arrays.asList(new Event[]{});
    }
}
