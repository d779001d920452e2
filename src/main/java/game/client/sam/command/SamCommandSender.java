/*
 * Sends the client's Sam game actions to the server. Each public method builds a message with
 * prepareData from a ClientToServer command code and a payload. It then hands the message to the
 * connector that the constructor took from the configuration. Only throwCards carries data; the
 * other sending methods use emptyBytes.
 */
package game.client.sam.command;

import game.client.ClientCommands;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import java.util.Collection;

public class SamCommandSender extends Commander {

	private final Configuration configuration;
	private final CardEncryptor<String> cardEncryptor;
	private final DataStore dataStore;
	private final GameClientSerializer gameClientSerializer;

	/**
	 * The Connector, DataStore and GameClientSerializer all come from the same Configuration, so
	 * it must already hold them when the sender is built.
	 */
	public SamCommandSender(final Configuration configuration) {
		super(configuration.get(Connector.class));
		this.configuration = configuration;
		this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
		this.dataStore = configuration.get(DataStore.class);
		this.gameClientSerializer = configuration.get(GameClientSerializer.class);
	}
	
	public void startGame() {
		connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
	}

	public void giveUp() {
		connector.send(prepareData(ClientCommands.ClientToServer.SAM_GIVE_UP_CMD.getShortValue(), emptyBytes));
	}

	public void throwCards(final Collection<Card> cards) {
		// Cards are encoded as text by the character card encryptor and sent as that string's
		// bytes in the platform default charset.
		final String encoded = cardEncryptor.encode(cards);
		connector.send(prepareData(ClientCommands.ClientToServer.SAM_THROW_CARD_CMD.getShortValue(), encoded.getBytes()));
	}

	public void announceSam() {
		connector.send(prepareData(ClientCommands.ClientToServer.SAM_ANOUNCE_SAM_CMD.getShortValue(), emptyBytes));
	}

	public void cancelSam() {
		connector.send(prepareData(ClientCommands.ClientToServer.SAM_CANCEL_ANOUNCE_SAM_CMD.getShortValue(), emptyBytes));
	}

	/**
	 * Sends nothing; the message is ignored.
	 */
	public void publicMessage(final String message) {
	}


}
