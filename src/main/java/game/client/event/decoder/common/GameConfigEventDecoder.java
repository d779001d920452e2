package game.client.event.decoder.common;

import game.client.api.config.GameConfig;
import game.client.api.data.DataStore;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Collections;
import java.util.List;

/**
 * Stores the per-game timing configuration pushed after login in the data store, where the game
 * states read it when a table opens. Queues no event.
 */
public class GameConfigEventDecoder implements EventDecoder {

	private final DataStore dataStore;
	private final GameClientSerializer gameClientSerializer;

	public GameConfigEventDecoder(DataStore dataStore, GameClientSerializer gameClientSerializer) {
		this.dataStore = dataStore;
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short eventType, byte[] content) {
		// Whatever the serializer returns for a body it cannot read is handled by the null check
		// below.
		GameConfig gameConfig = gameClientSerializer.decodeGameConfig(content);
		// A payload that decodes to nothing keeps the configuration stored so far.
		if (gameConfig != null) {
			// Replaces any configuration stored earlier under the GameConfig class key, so the
			// latest push wins.
			dataStore.putData(GameConfig.class, gameConfig);
		}
		// Always an empty list, never null.
		return Collections.emptyList();
	}
}
