/*
 * Sends Ba Cay player actions to the server. Each action method frames a command code and a
 * payload with the inherited prepareData and sends the frame through the connector that the
 * constructor passed to Commander, taken from the Configuration. Start, chicken and reveal-all
 * send an empty payload. Bet sends the chip count as bytes, and reveal-one sends a single card
 * encoded as text.
 */
package game.client.bacay.command;

import game.client.ClientCommands;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import java.util.Arrays;

public class BacayCommandSender extends Commander {

    private final Configuration configuration;
    private final CardEncryptor<String> cardEncryptor;
    private final DataStore dataStore;
    private final GameClientSerializer gameClientSerializer;

    /**
     * Takes the Connector, DataStore and GameClientSerializer from the configuration. The
     * Connector is passed to the superclass, which holds the connector that the send methods use.
     */
    public BacayCommandSender(Configuration config) {
        super(config.get(Connector.class));
        this.configuration = config;
        this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
        this.dataStore = configuration.get(DataStore.class);
        this.gameClientSerializer = configuration.get(GameClientSerializer.class);
    }

    public void startGame() {
        byte[] data = prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes);
        connector.send(data);
    }

    public void gopGa() {
        byte[] data = prepareData(ClientCommands.ClientToServer.BACAY_CHICKEN.getShortValue(), emptyBytes);
        connector.send(data);
    }

    public void bet(int chips) {
        // The chip amount is turned into bytes by the inherited intToBytes before framing.
        byte[] betVal = intToBytes(chips);
        byte[] data = prepareData(ClientCommands.ClientToServer.BACAY_BET_CMD.getShortValue(), betVal);
        connector.send(data);
    }

    public void reveal() {
        byte[] data = prepareData(ClientCommands.ClientToServer.BACAY_REVEAL_ALL_CMD.getShortValue(), emptyBytes);
        connector.send(data);
    }

    public void revealOne(Card card) {
        // The card is wrapped in a one-element list for the string encryptor. The resulting text
        // becomes bytes in the platform's default charset.
        byte[] value = cardEncryptor.encode(Arrays.asList(new Card[]{card})).getBytes();
        byte[] data = prepareData(ClientCommands.ClientToServer.BACAY_REVEAL_ONE_CMD.getShortValue(), value);
        connector.send(data);
    }

    public void inviteBound(int friendId, int tableId) {
        // No-op.
    }

    public void replyBound(int tableId, boolean accept) {
        // No-op.
    }
}
