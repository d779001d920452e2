/*
 * Sends the client's Phom moves to the server. Each public method picks a ClientToServer command
 * code, builds a body and runs both through the inherited prepareData before handing the result to
 * the Commander's connector. A body is either empty or a card list encoded to text by the
 * character card encryptor and then turned into bytes. The constructor takes the Connector,
 * DataStore and serializer from one Configuration, so that configuration must already hold them.
 */
package game.client.phom.command;

import game.client.ClientCommands.ClientToServer;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import java.util.Arrays;
import java.util.Collection;

public class PhomCommandSender extends Commander {

	private final Configuration configuration;

	private final CardEncryptor<String> cardEncryptor;
	private final DataStore dataStore;
	private final GameClientSerializer gameClientSerializer;

	public PhomCommandSender(Configuration configuration) {
		super(configuration.get(Connector.class));

		this.configuration = configuration;

		// One encoder instance serves every command, including the single-card moves.
		cardEncryptor = CardEncryptors.getCharCardEncryptor();
		dataStore = configuration.get(DataStore.class);
		gameClientSerializer = configuration.get(GameClientSerializer.class);
	}

	public void startGame() {
		connector.send(prepareData(ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
	}

	public void pickCard(byte[] data) {
		connector.send(prepareData(ClientToServer.PHOM_PICK_CARD_CMD.getShortValue(), emptyBytes));
	}

	public void throwCard(Card card, byte[] data) {
		// The single card is wrapped in a one-element list so it goes through the same collection
		// encoder as the multi-card moves.
		String info = cardEncryptor.encode(Arrays.asList(card));

		// String.getBytes() with no charset uses the JVM's default encoding, so the body bytes
		// follow that default.
		connector.send(prepareData(ClientToServer.PHOM_THROW_CARD_CMD.getShortValue(), info.getBytes()));
	}

	public void takeCard(Card card, byte[] data) {
		String info = cardEncryptor.encode(Arrays.asList(card));
		connector.send(prepareData(ClientToServer.PHOM_TAKE_CARD_CMD.getShortValue(), info.getBytes()));
	}

	public void revealPhom(Collection<Card> cards, byte[] data) {
		// A null collection sends the command with an empty body, as sendCard does.
		byte[] info = cards != null ? cardEncryptor.encode(cards).getBytes() : emptyBytes;
		connector.send(prepareData(ClientToServer.PHOM_REVEAL_PHOM_CMD.getShortValue(), info));
	}

	public void sendCard(Collection<Card> cards, byte[] data) {
		// An empty but non-null collection still goes through the encoder rather than the
		// empty-body branch.
		if (cards != null) {
			String info = cardEncryptor.encode(cards);

			connector.send(prepareData(ClientToServer.PHOM_SEND_CARDS_CMD.getShortValue(), info.getBytes()));
		} else {
			connector.send(prepareData(ClientToServer.PHOM_SEND_CARDS_CMD.getShortValue(), emptyBytes));
		}
	}
}
