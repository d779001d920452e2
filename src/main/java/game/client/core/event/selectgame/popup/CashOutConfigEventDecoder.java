/*
 * Decodes the cash-out configuration and merges it into the shared TopupData in the DataStore,
 * creating that object if none is stored yet. It queues no event, and the empty list tells
 * ServerConnector the frame was handled. TopupEventDecoder copies this cash-out part across when
 * it replaces TopupData.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupCashOut;
import game.client.api.data.topup.TopupData;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CashOutConfigEventDecoder implements EventDecoder {

    private Logger logger = LoggerFactory.getLogger(CashOutConfigEventDecoder.class);
    
    private final GameClientSerializer gameSerializer;
    private final DataStore dataStore;

    public CashOutConfigEventDecoder(DataStore dataStore, GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
        this.dataStore = dataStore;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        TopupCashOut topupCashOut = gameSerializer.decodeCashOutConfigEvent(data);

        // Reusing the stored object keeps the free-coin part and the topup data already set by the
        // other decoders.
        TopupData topupData = this.dataStore.getData(TopupData.class);
        if(topupData == null){
            topupData = new TopupData();
        }
        if(topupData != null){
            topupData.setCashOut(topupCashOut);
            this.dataStore.putData(TopupData.class, topupData);
        }

        logger.info("In: CASHOUT_CONFIG >>> {}", topupCashOut);

        return Arrays.asList(new Event[]{});
    }
}
