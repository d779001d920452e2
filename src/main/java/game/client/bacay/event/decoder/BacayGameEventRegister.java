/*
 * Registers one decoder for each of fourteen server-to-client Bacay commands in the shared
 * EventDecoders registry. Each call keys the entry by both the command's string form and its short
 * wire value. Each entry gets a fresh BacayGameEventDecoder built on the same serializer, so every
 * command uses the same decoding type through separate instances. None of this is lazy: the
 * entries exist only after register has run.
 */
package game.client.bacay.event.decoder;

import game.client.ClientCommands;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class BacayGameEventRegister {

	/**
	 * The serializer is not stored here; it is only passed into each decoder instance, so all
	 * fourteen decoders share it. A null decoders argument throws NullPointerException on the
	 * first call.
	 */
	public static void register(EventDecoders decoders, GameClientSerializer serializer) {
		// Any new Bacay server command needs a matching call in this same form, using toString and
		// getShortValue of the same constant, or this method registers no decoder for it.
		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_BET_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_BET_CMD.getShortValue(), new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_BET_STARTED_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_BET_STARTED_CMD.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_BIENGIOI_INVITE.toString(),
				ClientCommands.ServerToClient.BACAY_BIENGIOI_INVITE.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_BIENGIOI_REPLY.toString(),
				ClientCommands.ServerToClient.BACAY_BIENGIOI_REPLY.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_DEALCARD_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_DEALCARD_CMD.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_FINISHED_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_FINISHED_CMD.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_NEW_CHUONG_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_NEW_CHUONG_CMD.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_RESTART.toString(),
				ClientCommands.ServerToClient.BACAY_RESTART.getShortValue(), new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_REVEAL_ALL_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_REVEAL_ALL_CMD.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_REVEAL_ONE_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_REVEAL_ONE_CMD.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_ROOM_STATE_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_ROOM_STATE_CMD.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_SELECT_CHUONG_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_SELECT_CHUONG_CMD.getShortValue(),
				new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_STARTED_CMD.toString(),
				ClientCommands.ServerToClient.BACAY_STARTED_CMD.getShortValue(), new BacayGameEventDecoder(serializer));

		decoders.putEventDecoder(ClientCommands.ServerToClient.BACAY_CHICKEN.toString(),
				ClientCommands.ServerToClient.BACAY_CHICKEN.getShortValue(), new BacayGameEventDecoder(serializer));
	}
}
