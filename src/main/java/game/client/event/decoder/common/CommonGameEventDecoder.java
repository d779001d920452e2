/*
 * Generic decoder that logs each incoming event and lets
 * GameClientSerializer.decodeCommonGameEvent build it from the event type and the raw bytes.
 */
package game.client.event.decoder.common;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonGameEventDecoder implements EventDecoder {
	private static final Logger logger = LoggerFactory.getLogger(CommonGameEventDecoder.class);
	
	GameClientSerializer gameClientSerializer;
	
	public CommonGameEventDecoder(GameClientSerializer gameClientSerializer) {
		super();
		this.gameClientSerializer = gameClientSerializer;
	}

	@Override
	public List<Event> decodeEvent(short eventType, byte[] content) {	
		
		logger.info("Common Even receive {} --> {}", eventType, content) ;
		
		// The serializer yields one event, which is wrapped in a fixed-size list of one to fit the
		// List return type.
		return Arrays.asList(gameClientSerializer.decodeCommonGameEvent(eventType, content));
	}

}
