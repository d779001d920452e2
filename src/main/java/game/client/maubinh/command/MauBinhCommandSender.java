/*
 * Builds the client's Mau Binh commands and sends them to the server through the connector that
 * the constructor passes to Commander. Each public sender wraps a command's short code and a
 * payload with prepareData and hands the result to connector.send. Start, undone and announce send
 * emptyBytes. Done sends the chosen cards, first encoded to a string by the char card encryptor
 * and then turned into bytes. The constructor reads the Connector and other services from the
 * Configuration, so they must be in it before construction.
 */
package game.client.maubinh.command;

import game.client.ClientCommands.ClientToServer;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MauBinhCommandSender extends Commander {

	private static final Logger logger = LoggerFactory.getLogger(MauBinhCommandSender.class);

	private final Configuration configuration;

	private final CardEncryptor<String> cardEncryptor;

	@SuppressWarnings("unused")
	private final DataStore dataStore;

	@SuppressWarnings("unused")
	private final GameClientSerializer gameClientSerializer;

	public MauBinhCommandSender(Configuration configuration) {
		super(configuration.get(Connector.class));
		this.configuration = configuration;
		this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
		this.dataStore = configuration.get(DataStore.class);
		this.gameClientSerializer = configuration.get(GameClientSerializer.class);
	}

	public void startGame() {
		connector.send(prepareData(ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
	}

	public void publicMessage(String message) {

	}

	public void done(Collection<Card> cards) {
		// The encoded string becomes bytes through String.getBytes() with no charset given, so the
		// platform default charset decides the byte form.
		String cardString = cardEncryptor.encode(cards);
		// The log shows the Card collection itself, not the encoded string that is sent.
		logger.info("Out: " + ClientToServer.MB_DONE + "=>" + cards);
		connector.send(prepareData(ClientToServer.MB_DONE.getShortValue(), cardString.getBytes()));
	}

	public void unDone() {
		logger.info("Out: " + ClientToServer.MB_UNDONE + "=>");
		connector.send(prepareData(ClientToServer.MB_UNDONE.getShortValue(), emptyBytes));
	}

	public void announce() {
		logger.info("Out: " + ClientToServer.MB_ANNOUNCE + "=>");
		connector.send(prepareData(ClientToServer.MB_ANNOUNCE.getShortValue(), emptyBytes));
	}

}
