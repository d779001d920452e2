/*
 * Sends the player's Lieng actions to the server. Each public method builds a packet with
 * prepareData from a client-to-server command code and a payload, then hands it to the connector
 * inherited from Commander. Start, call and fold send an empty payload; only raise carries data,
 * the amount as an int. The connector, data store and serializer all come from the same
 * configuration.
 */
package game.client.lieng.command;

import game.client.ClientCommands;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

public class LiengCommandSender extends Commander {
    
    private final Configuration configuration;
    private final CardEncryptor<String> cardEncryptor;
    private final DataStore dataStore;
    private final GameClientSerializer gameClientSerializer;

    /**
     * @param configuration
     *      configuration providing the connector, data store and serializer
     */
    public LiengCommandSender(Configuration configuration) {
        // The connector is looked up inline because the superclass constructor must run before any
        // field can be set.
        super(configuration.get(Connector.class));
        this.configuration = configuration;
        this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
        this.dataStore = configuration.get(DataStore.class);
        this.gameClientSerializer = configuration.get(GameClientSerializer.class);
    }
    
    public void startGame() {
        connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
    }

    public void raise(int raiseAmount) {
        connector.send(prepareData(ClientCommands.ClientToServer.LIENG_RAISE.getShortValue(), intToBytes(raiseAmount)));
    }

    public void follow() {
        connector.send(prepareData(ClientCommands.ClientToServer.LIENG_CALL.getShortValue(), emptyBytes));
    }

    public void giveup() {
        connector.send(prepareData(ClientCommands.ClientToServer.LIENG_FOLD.getShortValue(), emptyBytes));
    }

}
