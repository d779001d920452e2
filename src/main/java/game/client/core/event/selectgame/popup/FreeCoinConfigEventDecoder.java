/*
 * Stores the decoded free-coin configuration on the shared TopupData and returns no events, making
 * a new TopupData when the DataStore has none. It mirrors CashOutConfigEventDecoder.
 * TopupEventDecoder carries the free-coin part over whenever a fresh TopupData arrives, so these
 * frames may come before or after the topup frame.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupFreeCoin;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreeCoinConfigEventDecoder implements EventDecoder {

    private Logger logger = LoggerFactory.getLogger(FreeCoinConfigEventDecoder.class);
    private final GameClientSerializer gameSerializer;
    private final DataStore dataStore;

    public FreeCoinConfigEventDecoder(DataStore dataStore, GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
        this.dataStore = dataStore;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        TopupFreeCoin topupFreeCoin = gameSerializer.decodeFreeCoinConfigEvent(data);

        TopupData topupData = this.dataStore.getData(TopupData.class);
        if(topupData == null){
            topupData = new TopupData();
        }
        if(topupData != null){
            topupData.setFreeCoin(topupFreeCoin);
            this.dataStore.putData(TopupData.class, topupData);
        }

        logger.info("In: FREECOIN_CONFIG >>> {}", topupFreeCoin);

        // An empty, non-null list queues nothing and keeps ServerConnector from logging the cmd as
        // unknown.
        return Arrays.asList(new Event[]{});
    }
}
