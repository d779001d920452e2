package game.client.tlmn.event.decoder;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

/**
 * Every table game command shares the same decoder type, each with its own TLMNGameEventDecoder
 * instance; the decoder must tell events apart by the command it receives.
 */
public class TLMNGameEventRegister {
    /**
     * Each entry is keyed by both the command name and its short code, so a new server command
     * needs its own line here to be decoded.
     */
    public static void register(EventDecoders eventDecoders, GameClientSerializer gameClientSerializer) {
        //Notify room state in waiting status
        eventDecoders.putEventDecoder(ServerToClient.TL_ROOM_STATE_CMD.toString(), ServerToClient.TL_ROOM_STATE_CMD.getShortValue(), new TLMNGameEventDecoder(gameClientSerializer));
        //Deal cards for start game
        eventDecoders.putEventDecoder(ServerToClient.TL_DEAL_CARDS_CMD.toString(), ServerToClient.TL_DEAL_CARDS_CMD.getShortValue(), new TLMNGameEventDecoder(gameClientSerializer));
        //someone's remain cards count has been decreased to zero or cards count is less than zero.
        eventDecoders.putEventDecoder(ServerToClient.TL_FINISHED_CMD.toString(), ServerToClient.TL_FINISHED_CMD.getShortValue(), new TLMNGameEventDecoder(gameClientSerializer));
        //One player do an action "Give Up" or "Surrender" in game and pass all turns to next player
        eventDecoders.putEventDecoder(ServerToClient.TL_GAVE_UP_CMD.toString(), ServerToClient.TL_GAVE_UP_CMD.getShortValue(), new TLMNGameEventDecoder(gameClientSerializer));
        //someone in room send request to continue game. "CHOI TIEP"
        eventDecoders.putEventDecoder(ServerToClient.TL_RESTART.toString(), ServerToClient.TL_RESTART.getShortValue(), new TLMNGameEventDecoder(gameClientSerializer));
        //Someone threw cards
        eventDecoders.putEventDecoder(ServerToClient.TL_THROWN_CARDS_CMD.toString(), ServerToClient.TL_THROWN_CARDS_CMD.getShortValue(), new TLMNGameEventDecoder(gameClientSerializer));
    }
}
