package game.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.event.EventDecoders;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.LinkedBuffer;
import io.protostuff.Message;
import io.protostuff.ProtobufIOUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Test helpers for the frames between client and server: protostuff bodies written and read,
 * server commands decoded through registered EventDecoders, cards in the char card encoding and
 * the seated players that server messages carry.
 */
public final class GameFrames {

	private GameFrames() {
	}

	/** The protostuff body of a message, as the server writes it. */
	public static <T extends Message<T>> byte[] bytes(T message) {
		// A fresh 1024-byte buffer per call keeps calls independent. Protostuff links further
		// segments when a message is larger.
		return ProtobufIOUtil.toByteArray(message, message.cachedSchema(), LinkedBuffer.allocate(1024));
	}

	/** Reads a protostuff body into the given message and returns it. */
	public static <T extends Message<T>> T decode(byte[] body, T message) {
		// Merging keeps any field of the given message that the body does not set, so pass a new
		// message.
		ProtobufIOUtil.mergeFrom(body, message, message.cachedSchema());
		return message;
	}

	/** The events of a command with a raw body; null when no decoder is registered for it. */
	public static List<Event> decode(EventDecoders decoders, ServerToClient command, byte... body) {
		return decoders.decodeEvent(command.getShortValue(), body);
	}

	/** The events of a command whose body is the given message. */
	public static <T extends Message<T>> List<Event> decode(EventDecoders decoders, ServerToClient command, T message) {
		return decode(decoders, command, bytes(message));
	}

	/** Decodes a raw body that gives exactly one event. */
	@SuppressWarnings("unchecked")
	public static <E extends Event> E decodeOne(EventDecoders decoders, ServerToClient command, byte[] body) {
		List<Event> events = decode(decoders, command, body);
		assertEquals(1, events.size());
		// The cast is unchecked, so a wrong event type fails where the caller assigns the result,
		// not here.
		return (E) events.get(0);
	}

	/** Decodes a message that gives exactly one event. */
	public static <E extends Event, T extends Message<T>> E decodeOne(EventDecoders decoders, ServerToClient command,
			T message) {
		return decodeOne(decoders, command, bytes(message));
	}

	/** The one event of the given class that the events must be. */
	public static <E extends Event> E single(Class<E> type, List<Event> events) {
		assertEquals(1, events.size());
		// The event's own text is the failure message, so a wrong type shows what was decoded.
		assertTrue(events.get(0).toString(), type.isInstance(events.get(0)));
		return type.cast(events.get(0));
	}

	/** Cards in the char encoding that server messages carry. */
	public static String cards(Card... cards) {
		return cards(Arrays.asList(cards));
	}

	/** Cards in the char encoding that server messages carry. */
	public static String cards(List<Card> cards) {
		return CardEncryptors.getCharCardEncryptor().encode(cards);
	}

	/** A seated player with seat, username and balance in gold or coin. */
	public static PBPlayerPosition player(int position, String username, Long gold, Long coin) {
		// Set gold or coin and leave the other null. The decoded user's money is whichever one is
		// set.
		PBPlayerPosition player = new PBPlayerPosition();
		player.setPosition(position);
		player.setUsername(username);
		player.setGold(gold);
		player.setCoin(coin);
		return player;
	}
}
