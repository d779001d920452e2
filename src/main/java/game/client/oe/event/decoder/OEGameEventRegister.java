/*
 * Binds each server-to-client OE command to a decoder in the shared EventDecoders table, keying
 * every entry by both the command's string name and its short numeric code. Each command gets its
 * own new OEGameEventDecoder built over the same serializer, so all of these commands are decoded
 * by one decoder class sharing one serializer. The method only fills the table and decodes nothing
 * itself.
 */
package game.client.oe.event.decoder;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class OEGameEventRegister
{

	/**
	 * Adds twenty-two entries, one per command. Calling it a second time repeats every put with
	 * fresh decoder instances, and what a repeated key does is up to EventDecoders. Each put is
	 * independent of the others, so the order of the puts carries no meaning.
	 */
	public static void register(EventDecoders decoder, GameClientSerializer gameClientSerializer)
	{
		// The registered name is whatever the enum constant's toString returns, and the code comes
		// from getShortValue. Changing either on the enum changes the key the decoder is filed
		// under.
		decoder.putEventDecoder(ServerToClient.OE_BET.toString(), ServerToClient.OE_BET.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_BET_RESET.toString(), ServerToClient.OE_BET_RESET.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_BET_START.toString(), ServerToClient.OE_BET_START.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_BET_STOP.toString(), ServerToClient.OE_BET_STOP.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		// The invite and reply pair is registered like every other command, with the same decoder
		// type.
		decoder.putEventDecoder(ServerToClient.OE_BIENGIOI_INVITE.toString(),
				ServerToClient.OE_BIENGIOI_INVITE.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_BIENGIOI_REPLY.toString(),
				ServerToClient.OE_BIENGIOI_REPLY.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_GAME_END.toString(), ServerToClient.OE_GAME_END.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_GAME_START.toString(), ServerToClient.OE_GAME_START.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		// The master commands use the same decoder as the betting ones, so the decoder itself must
		// tell them apart by command.
		decoder.putEventDecoder(ServerToClient.OE_MASTER_ASK.toString(), ServerToClient.OE_MASTER_ASK.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_MASTER_SELL_EVEN.toString(),
				ServerToClient.OE_MASTER_SELL_EVEN.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_MASTER_SELL_ODD.toString(),
				ServerToClient.OE_MASTER_SELL_ODD.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_MASTER_ALLIN.toString(), ServerToClient.OE_MASTER_ALLIN.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		// Round lifecycle, result, room-state and viewer notices follow, each with its own decoder
		// instance.
		decoder.putEventDecoder(ServerToClient.OE_RESTART.toString(), ServerToClient.OE_RESTART.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_RESULT.toString(), ServerToClient.OE_RESULT.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_RETURN.toString(), ServerToClient.OE_RETURN.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_ROOM_STATE_CMD.toString(),
				ServerToClient.OE_ROOM_STATE_CMD.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_UPDATE.toString(), ServerToClient.OE_UPDATE.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_VIEWERS.toString(), ServerToClient.OE_VIEWERS.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		// The master request, cancel and change notices complete the set.
		decoder.putEventDecoder(ServerToClient.OE_MASTER_REQUEST.toString(),
				ServerToClient.OE_MASTER_REQUEST.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_MASTER_CANCEL.toString(),
				ServerToClient.OE_MASTER_CANCEL.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_NEW_MASTER.toString(), ServerToClient.OE_NEW_MASTER.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
		decoder.putEventDecoder(ServerToClient.OE_NO_MASTER.toString(), ServerToClient.OE_NO_MASTER.getShortValue(),
				new OEGameEventDecoder(gameClientSerializer));
	}
}
