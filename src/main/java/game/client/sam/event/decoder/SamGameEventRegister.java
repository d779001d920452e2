/*
 * Hooks the Sam game into event decoding by registering one shared SamGameEventDecoder for each of
 * nine server-to-client commands. Each entry is keyed by the command's toString text and its short
 * code, so the same object decodes every incoming Sam command listed here.
 */
package game.client.sam.event.decoder;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class SamGameEventRegister {
	/**
	 * Builds the decoder from the given serializer once and reuses it for every entry. Commands
	 * not listed here get no Sam decoder from this method.
	 */
	public static void register(final EventDecoders eventDecoders, final GameClientSerializer gameClientSerializer) {
		final SamGameEventDecoder eventDecoder = new SamGameEventDecoder(gameClientSerializer);
		
		eventDecoders.putEventDecoder(ServerToClient.SAM_ANNOUNCE_CMD.toString(), ServerToClient.SAM_ANNOUNCE_CMD.getShortValue(), eventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.SAM_CANCEL.toString(), ServerToClient.SAM_CANCEL.getShortValue(), eventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.SAM_DEAL_CARDS.toString(), ServerToClient.SAM_DEAL_CARDS.getShortValue(), eventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.SAM_FINISHED_CMD.toString(), ServerToClient.SAM_FINISHED_CMD.getShortValue(), eventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.SAM_GIVEUP_CMD.toString(), ServerToClient.SAM_GIVEUP_CMD.getShortValue(), eventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.SAM_NEXT_CMD.toString(), ServerToClient.SAM_NEXT_CMD.getShortValue(), eventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.SAM_RESTART.toString(), ServerToClient.SAM_RESTART.getShortValue(), eventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.SAM_ROOM_STATE_CMD.toString(), ServerToClient.SAM_ROOM_STATE_CMD.getShortValue(), eventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.SAM_THROWCARD_CMD.toString(), ServerToClient.SAM_THROWCARD_CMD.getShortValue(), eventDecoder);
		
	}
}
