package game.client.lieng.event.decoder;

import game.client.ClientCommands;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

/**
 * Utility class used to register to decoders used to reconstruct server's event sent from server
 * side
 * 
 */
public class LiengGameEventRegister {

    // --------------------------------------------------------------------------------- PUBLIC
    /**
     * Register an LiengGameEventDecoder to decode all game instances
     * 
     * @param decoders
     *            decoders to register to
     * @param gameClientSerializer
     *            serializer passed to each created decoder
     */
    static public void register(final EventDecoders decoders, GameClientSerializer gameClientSerializer) {
        // Each server command gets its own decoder instance, and all six are keyed by both the
        // command name and its short code.
        decoders.putEventDecoder(ClientCommands.ServerToClient.LIENG_CALL.toString(), ClientCommands.ServerToClient.LIENG_CALL.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        decoders.putEventDecoder(ClientCommands.ServerToClient.LIENG_DEAL.toString(), ClientCommands.ServerToClient.LIENG_DEAL.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        decoders.putEventDecoder(ClientCommands.ServerToClient.LIENG_FOLD.toString(), ClientCommands.ServerToClient.LIENG_FOLD.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        decoders.putEventDecoder(ClientCommands.ServerToClient.LIENG_RAISE.toString(), ClientCommands.ServerToClient.LIENG_RAISE.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        decoders.putEventDecoder(ClientCommands.ServerToClient.LIENG_RESTART.toString(), ClientCommands.ServerToClient.LIENG_RESTART.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        decoders.putEventDecoder(ClientCommands.ServerToClient.LIENG_ROOMSTATE.toString(), ClientCommands.ServerToClient.LIENG_ROOMSTATE.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
    }

}
