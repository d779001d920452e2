/*
 * Checks that EventDecoders routes a command value to the decoder put for it, keeps the name given
 * with it, and gives null for a command with no decoder.
 */
package game.client.api.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.client.ClientCommands.ServerToClient;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EventDecodersTest {

	private static class BodyEvent implements Event {
		final byte[] body;

		BodyEvent(byte[] body) {
			this.body = body;
		}
	}

	/**
	 * A decoder that wraps the raw body in one event, so the test can see which bytes reached it.
	 */
	private static EventDecoder bodyDecoder() {
		return new EventDecoder() {
			@Override
			public List<Event> decodeEvent(short eventType, byte[] content) {
				return Collections.<Event>singletonList(new BodyEvent(content));
			}
		};
	}

	@Test
	public void commandBytesReachItsDecoderAndUnknownCommandGivesNull() {
		EventDecoders decoders = new EventDecoders();
		short auth = ServerToClient.AUTH_CMD.getShortValue();
		decoders.putEventDecoder(ServerToClient.AUTH_CMD.toString(), auth, bodyDecoder());

		byte[] body = { 4, 5, 6 };
		List<Event> events = decoders.decodeEvent(auth, body);
		assertEquals(1, events.size());
		assertArrayEquals(body, ((BodyEvent) events.get(0)).body);
		assertEquals("AUTH_CMD", decoders.getEventName(auth));

		// ERROR has no decoder here, so the lookup gives null instead of an empty list.
		assertNull(decoders.decodeEvent(ServerToClient.ERROR.getShortValue(), body));
	}

	@Test
	public void secondDecoderForACommandIsRefused() {
		EventDecoders decoders = new EventDecoders();
		short error = ServerToClient.ERROR.getShortValue();
		decoders.putEventDecoder("ERROR", error, bodyDecoder());
		try {
			// The same command value under a new name throws, and the first registration stays, as
			// the name check in the catch shows.
			decoders.putEventDecoder("OTHER", error, bodyDecoder());
			throw new AssertionError("duplicate accepted");
		} catch (RuntimeException expected) {
			assertEquals("ERROR", decoders.getEventName(error));
		}
	}
}
