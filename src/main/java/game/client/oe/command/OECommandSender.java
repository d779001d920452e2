/*
 * Turns OE game actions into outgoing commands: each public method picks a ClientCommands code,
 * passes it with a payload to the inherited prepareData and sends the result through the
 * connector. Only bet carries data, a single byte packing the bet type and bet value; every other
 * command sends emptyBytes. The connector is taken from the Configuration in the constructor.
 */
package game.client.oe.command;

import game.client.ClientCommands;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OECommandSender extends Commander {
    private static final Logger logger = LoggerFactory.getLogger(OECommandSender.class);
    private final CardEncryptor<String> cardEncryptor;
    private final DataStore dataStore;
    private final GameClientSerializer gameClientSerializer;

    private final Configuration configuration;

    public OECommandSender(Configuration configuration) {
        super(configuration.get(Connector.class));
        this.configuration = configuration;
        cardEncryptor = CardEncryptors.getCharCardEncryptor();
        dataStore = configuration.get(DataStore.class);
        gameClientSerializer= configuration.get(GameClientSerializer.class);

    }

    public void startGame() {
        connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
    }

    private byte encodeBetTypeBetValue(OEBetType betType, OEBetValue betValue) {
        // The bet type fills the low 3 bits and the value id the bits above: EVEN (2) with X10 (3)
        // gives 2 | (3 << 3) = 26, which OEDecoder.decodeBetData splits back into the same pair.
        // Type ids run from 1 to 6, so they fit in 3 bits without reaching the value bits.
        return (byte) ((betType.getIntValue()) | (betValue.getIntValue() << 3));
    }

    /**
     * Parameters come as value then type, the reverse of encodeBetTypeBetValue's order.
     */
    public void bet(OEBetValue betValue, OEBetType betType) {
        logger.info("Out: " + ClientCommands.ClientToServer.OE_BET + "=> {} {}", betValue, betType);
        byte[] data = new byte[1];
        data[0] = encodeBetTypeBetValue(betType, betValue);
        connector.send(prepareData(ClientCommands.ClientToServer.OE_BET.getShortValue(), data));
    }
    public void reset(){
        logger.info("Out: " + ClientCommands.ClientToServer.OE_BET_RESET + "=> {}");
        connector.send(prepareData(ClientCommands.ClientToServer.OE_BET_RESET.getShortValue(), emptyBytes));
    }

    public void masterAllin() {
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_ALLIN.getShortValue(), emptyBytes));
    }
    public void masterRequest() {
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_REQUEST.getShortValue(), emptyBytes));
    }
    public void masterUnRequest() {
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_CANCEL.getShortValue(), emptyBytes));
    }
    public void masterSellEven() {
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_SELL_EVEN.getShortValue(), emptyBytes));
    }

    public void masterSellOdd() {
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_SELL_ODD.getShortValue(), emptyBytes));
    }

}
