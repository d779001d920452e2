/*
 * Round-trips a four-card hand through every encoding that CardEncryptors offers, and checks the
 * one-byte edge cases and the text form from CardUtil.
 */
package game.client.api.card.encrytor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;
import game.client.api.card.CardUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class CardEncryptorsTest {

	/**
	 * One card of each suit in unsorted order, so the list comparisons below also check that the
	 * order is kept.
	 */
	private final List<Card> hand = Arrays.asList(Card.SPADES_A, Card.HEARTS_10, Card.CLUBS_2, Card.DIAMONDS_K);

	@Test
	public void everyFormatGivesBackTheHand() {
		List<CardEncryptor<byte[]>> byteEncryptors = Arrays.asList(CardEncryptors.getOneByteCardEncryptor(),
				CardEncryptors.getSevenBytesCardEncryptor(), CardEncryptors.getSixBitsCardEncryptor(),
				CardEncryptors.getUtf8StringCardEncryptor());
		for (CardEncryptor<byte[]> encryptor : byteEncryptors) {
			// These four formats are compared as sets, so they must give back the same cards but
			// not the same order; the class name labels a failure.
			assertEquals(encryptor.getClass().getSimpleName(), new HashSet<Card>(hand),
					new HashSet<Card>(encryptor.decode(encryptor.encode(hand))));
		}
		CardEncryptor<String> chars = CardEncryptors.getCharCardEncryptor();
		assertEquals(hand, chars.decode(chars.encode(hand)));
	}

	@Test
	public void oneBytePerCardKeepsOrderAndRejectsUnknownBytes() {
		CardEncryptor<byte[]> encryptor = CardEncryptors.getOneByteCardEncryptor();
		assertEquals(hand, encryptor.decode(encryptor.encode(hand)));
		// A null hand encodes to an empty array instead of failing.
		assertEquals(0, encryptor.encode(null).length);
		try {
			encryptor.decode(new byte[] { 1, 60 });
			throw new AssertionError("a byte past 52 was accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void cardTextReadsBack() {
		assertEquals(hand, CardUtil.makeCards(CardUtil.toString(hand)));
		assertTrue(CardUtil.makeCards(null).isEmpty());
	}
}
