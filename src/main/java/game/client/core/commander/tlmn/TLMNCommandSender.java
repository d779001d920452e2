/*
 * Sends table game commands to the server over the inherited connector, with each method framing
 * one ClientToServer command code through prepareData.
 */
package game.client.core.commander.tlmn;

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

public class TLMNCommandSender extends Commander {
	private final Configuration configuration;
	private final CardEncryptor<String> cardEncryptor;
	private final DataStore dataStore;
	private final GameClientSerializer gameClientSerializer;
	
	public TLMNCommandSender(Configuration configuration) {
		super(configuration.get(Connector.class));
		this.configuration = configuration;
		this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
		this.dataStore = configuration.get(DataStore.class);
		this.gameClientSerializer = configuration.get(GameClientSerializer.class);
	}
	
	public void startGame(){
		// Start and give-up carry no payload; both send the shared emptyBytes.
		connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
	}
	
	public void giveUp(byte[] data) {
		connector.send(prepareData(ClientCommands.ClientToServer.TL_GIVE_UP_CMD.getShortValue(), emptyBytes));
	}
	
	public void throwCards(Collection<Card> cards){
		// The cards are turned into a string by the character card encryptor, a single fixed
		// instance for this sender.
		final String charData = this.cardEncryptor.encode(cards);
		// getBytes() with no argument uses the platform default charset, so sender and receiver
		// must agree on it for non-ASCII characters.
		connector.send(prepareData(ClientCommands.ClientToServer.TL_THROW_CARD_CMD.getShortValue(), charData.getBytes()));
	}
}
