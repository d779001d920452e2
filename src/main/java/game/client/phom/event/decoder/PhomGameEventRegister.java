/*
 * Registers one shared PhomGameEventDecoder for nine server-to-client Phom events: reveal, deal,
 * finish, pick, restart, room state, send, take and throw. Each registration keys the decoder by
 * the event's string form and by its short command code, so the same object is registered for
 * every one of these event kinds.
 */
package game.client.phom.event.decoder;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class PhomGameEventRegister {
    public static void register(final EventDecoders eventDecoders, final GameClientSerializer gameClientSerializer) {
        // Built once with the given serializer and reused for all nine entries, rather than one
        // decoder per event.
        PhomGameEventDecoder eventDecoder = new PhomGameEventDecoder(gameClientSerializer);

        // The name and the short code both come from the same enum constant, so adding a Phom
        // event takes one more call of this shape with its own constant.
        eventDecoders.putEventDecoder(
                ServerToClient.PH_REVEAL_PHOMS.toString(),
                ServerToClient.PH_REVEAL_PHOMS.getShortValue(), eventDecoder
        );

        eventDecoders.putEventDecoder(
                ServerToClient.PH_DEAL_CARDS.toString(),
                ServerToClient.PH_DEAL_CARDS.getShortValue(), eventDecoder
        );

        eventDecoders.putEventDecoder(
                ServerToClient.PH_FINISHED.toString(),
                ServerToClient.PH_FINISHED.getShortValue(), eventDecoder
        );
        eventDecoders.putEventDecoder(
                ServerToClient.PH_PICK_CARD.toString(),
                ServerToClient.PH_PICK_CARD.getShortValue(), eventDecoder
        );

        eventDecoders.putEventDecoder(
                ServerToClient.PH_RESTART.toString(),
                ServerToClient.PH_RESTART.getShortValue(), eventDecoder
        );

        eventDecoders.putEventDecoder(
                ServerToClient.PH_ROOM_STATE_CMD.toString(),
                ServerToClient.PH_ROOM_STATE_CMD.getShortValue(), eventDecoder
        );

        eventDecoders.putEventDecoder(
                ServerToClient.PH_SEND_CARDS.toString(),
                ServerToClient.PH_SEND_CARDS.getShortValue(), eventDecoder
        );

        eventDecoders.putEventDecoder(
                ServerToClient.PH_TAKE_CARD.toString(),
                ServerToClient.PH_TAKE_CARD.getShortValue(), eventDecoder
        );

        eventDecoders.putEventDecoder(
                ServerToClient.PH_THROW_CARD.toString(),
                ServerToClient.PH_THROW_CARD.getShortValue(), eventDecoder
        );
    }
}
