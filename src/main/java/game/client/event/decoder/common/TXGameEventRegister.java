/*
 * Registers a decoder for each of the six TX commands in one static call, keyed by the constant's
 * name and its short code.
 */
package game.client.event.decoder.common;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class TXGameEventRegister {

    public static void register(EventDecoders eventDecoders, GameClientSerializer gameClientSerializer) {
        // Every TX command gets its own TXGameEventDecoder instance built on the same serializer.
        // The class is used without an import, so it is in this package, and it receives no
        // DataStore.
        eventDecoders.putEventDecoder(ServerToClient.TX_JOIN.toString(), ServerToClient.TX_JOIN.getShortValue(), new TXGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.TX_BET.toString(), ServerToClient.TX_BET.getShortValue(), new TXGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.TX_FINISH.toString(), ServerToClient.TX_FINISH.getShortValue(), new TXGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.TX_LOGS.toString(), ServerToClient.TX_LOGS.getShortValue(), new TXGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.TX_NEW.toString(), ServerToClient.TX_NEW.getShortValue(), new TXGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.TX_UPDATE.toString(), ServerToClient.TX_UPDATE.getShortValue(), new TXGameEventDecoder(gameClientSerializer));

    }
}
