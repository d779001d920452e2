/*
 * Registers one shared MauBinhGameEventDecoder for seven Mau Binh server-to-client events, keying
 * each entry by the event's name and its short code.
 */
package game.client.maubinh.event.decoder;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class MauBinhGameEventRegister {

	public static void register(EventDecoders eventDecoders, GameClientSerializer gameClientSerializer) {
		// All seven registrations below share this one decoder instance. A new Mau Binh server
		// event needs its own putEventDecoder line passing this instance, or its code has no
		// decoder from this register.
		final MauBinhGameEventDecoder mauBinhGameEventDecoder = new MauBinhGameEventDecoder(gameClientSerializer);
		eventDecoders.putEventDecoder(ServerToClient.MB_DEALCARDS.toString(), ServerToClient.MB_DEALCARDS.getShortValue(), mauBinhGameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.MB_DONE.toString(), ServerToClient.MB_DONE.getShortValue(), mauBinhGameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.MB_END.toString(), ServerToClient.MB_END.getShortValue(), mauBinhGameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.MB_RESTART.toString(), ServerToClient.MB_RESTART.getShortValue(), mauBinhGameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.MB_RESULT.toString(), ServerToClient.MB_RESULT.getShortValue(), mauBinhGameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.MB_ROOMSTATE.toString(), ServerToClient.MB_ROOMSTATE.getShortValue(), mauBinhGameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.MB_UNDONE.toString(), ServerToClient.MB_UNDONE.getShortValue(), mauBinhGameEventDecoder);
	}
}
