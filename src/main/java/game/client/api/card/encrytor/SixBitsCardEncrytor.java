/*
 * Packs cards as 6-bit codes, from 1 for SPADES_A up to 52 for HEARTS_K, written most significant
 * bit first, so every four cards fill three bytes. encode walks the collection in groups of up to
 * four and appends each group's bytes to a buffer sized by calculateSizeBytes. decode reads the
 * bytes back in groups of up to three and unpacks one to four codes from each. A code of 0 appears
 * only as padding: a 3-byte group whose last six bits are zero holds three cards. Input order and
 * duplicate cards survive the round trip.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 6bit为单位 编码 
 * 
 * 每张牌编码为1-52,0作为结束标识
 * 每4张牌编码为3个字节
 * </pre>
 */
class SixBitsCardEncrytor implements CardEncryptor<byte[]>{
	
	/**
	 * Maps each card to its 6-bit code; every code fits in a byte since the largest is 52. For a
	 * card not in the table, get returns null, and the following byteValue call throws
	 * NullPointerException.
	 */
	private static final Map<Card, Byte> cardEncodeLookupTable = new HashMap<Card, Byte>();
	/**
	 * Code c decodes to index c - 1, so this order must match the numbers assigned in the static
	 * block.
	 */
	private static final Card[] cardDecodeLookupList = new Card[]{
		Card.SPADES_A, Card.SPADES_2, Card.SPADES_3, Card.SPADES_4, Card.SPADES_5, Card.SPADES_6, Card.SPADES_7, Card.SPADES_8, Card.SPADES_9, Card.SPADES_10, Card.SPADES_J, Card.SPADES_Q, Card.SPADES_K
		, Card.CLUBS_A, Card.CLUBS_2, Card.CLUBS_3, Card.CLUBS_4, Card.CLUBS_5, Card.CLUBS_6, Card.CLUBS_7, Card.CLUBS_8, Card.CLUBS_9, Card.CLUBS_10, Card.CLUBS_J, Card.CLUBS_Q, Card.CLUBS_K
		, Card.DIAMONDS_A, Card.DIAMONDS_2, Card.DIAMONDS_3, Card.DIAMONDS_4, Card.DIAMONDS_5, Card.DIAMONDS_6, Card.DIAMONDS_7, Card.DIAMONDS_8, Card.DIAMONDS_9, Card.DIAMONDS_10, Card.DIAMONDS_J, Card.DIAMONDS_Q, Card.DIAMONDS_K
		, Card.HEARTS_A, Card.HEARTS_2, Card.HEARTS_3, Card.HEARTS_4, Card.HEARTS_5, Card.HEARTS_6, Card.HEARTS_7, Card.HEARTS_8, Card.HEARTS_9, Card.HEARTS_10, Card.HEARTS_J, Card.HEARTS_Q, Card.HEARTS_K
	};

	
	static {
		cardEncodeLookupTable.put(Card.SPADES_A, (byte)1);
		cardEncodeLookupTable.put(Card.SPADES_2, (byte)2);
		cardEncodeLookupTable.put(Card.SPADES_3, (byte)3);
		cardEncodeLookupTable.put(Card.SPADES_4, (byte)4);
		cardEncodeLookupTable.put(Card.SPADES_5, (byte)5);
		cardEncodeLookupTable.put(Card.SPADES_6, (byte)6);
		cardEncodeLookupTable.put(Card.SPADES_7, (byte)7);
		cardEncodeLookupTable.put(Card.SPADES_8, (byte)8);
		cardEncodeLookupTable.put(Card.SPADES_9, (byte)9);
		cardEncodeLookupTable.put(Card.SPADES_10, (byte)10);
		cardEncodeLookupTable.put(Card.SPADES_J, (byte)11);
		cardEncodeLookupTable.put(Card.SPADES_Q, (byte)12);
		cardEncodeLookupTable.put(Card.SPADES_K, (byte)13);

		cardEncodeLookupTable.put(Card.CLUBS_A, (byte)14);
		cardEncodeLookupTable.put(Card.CLUBS_2, (byte)15);
		cardEncodeLookupTable.put(Card.CLUBS_3, (byte)16);
		cardEncodeLookupTable.put(Card.CLUBS_4, (byte)17);
		cardEncodeLookupTable.put(Card.CLUBS_5, (byte)18);
		cardEncodeLookupTable.put(Card.CLUBS_6, (byte)19);
		cardEncodeLookupTable.put(Card.CLUBS_7, (byte)20);
		cardEncodeLookupTable.put(Card.CLUBS_8, (byte)21);
		cardEncodeLookupTable.put(Card.CLUBS_9, (byte)22);
		cardEncodeLookupTable.put(Card.CLUBS_10, (byte)23);
		cardEncodeLookupTable.put(Card.CLUBS_J, (byte)24);
		cardEncodeLookupTable.put(Card.CLUBS_Q, (byte)25);
		cardEncodeLookupTable.put(Card.CLUBS_K, (byte)26);

		cardEncodeLookupTable.put(Card.DIAMONDS_A, (byte)27);
		cardEncodeLookupTable.put(Card.DIAMONDS_2, (byte)28);
		cardEncodeLookupTable.put(Card.DIAMONDS_3, (byte)29);
		cardEncodeLookupTable.put(Card.DIAMONDS_4, (byte)30);
		cardEncodeLookupTable.put(Card.DIAMONDS_5, (byte)31);
		cardEncodeLookupTable.put(Card.DIAMONDS_6, (byte)32);
		cardEncodeLookupTable.put(Card.DIAMONDS_7, (byte)33);
		cardEncodeLookupTable.put(Card.DIAMONDS_8, (byte)34);
		cardEncodeLookupTable.put(Card.DIAMONDS_9, (byte)35);
		cardEncodeLookupTable.put(Card.DIAMONDS_10, (byte)36);
		cardEncodeLookupTable.put(Card.DIAMONDS_J, (byte)37);
		cardEncodeLookupTable.put(Card.DIAMONDS_Q, (byte)38);
		cardEncodeLookupTable.put(Card.DIAMONDS_K, (byte)39);

		cardEncodeLookupTable.put(Card.HEARTS_A, (byte)40);
		cardEncodeLookupTable.put(Card.HEARTS_2, (byte)41);
		cardEncodeLookupTable.put(Card.HEARTS_3, (byte)42);
		cardEncodeLookupTable.put(Card.HEARTS_4, (byte)43);
		cardEncodeLookupTable.put(Card.HEARTS_5, (byte)44);
		cardEncodeLookupTable.put(Card.HEARTS_6, (byte)45);
		cardEncodeLookupTable.put(Card.HEARTS_7, (byte)46);
		cardEncodeLookupTable.put(Card.HEARTS_8, (byte)47);
		cardEncodeLookupTable.put(Card.HEARTS_9, (byte)48);
		cardEncodeLookupTable.put(Card.HEARTS_10, (byte)49);
		cardEncodeLookupTable.put(Card.HEARTS_J, (byte)50);
		cardEncodeLookupTable.put(Card.HEARTS_Q, (byte)51);
		cardEncodeLookupTable.put(Card.HEARTS_K, (byte)52);

	}
	
	
	@Override
	public byte[] encode(Collection<Card> cards) {
		if (cards == null || cards.isEmpty()) {
			throw new IllegalArgumentException("cards is null or empty");
		}
		// Allocates ceil(6n / 8) bytes. A full group of four cards takes 3 bytes, and a tail of
		// one, two or three cards takes 1, 2 or 3 bytes, so the groups fill the buffer exactly.
		ByteBuffer buffer = ByteBuffer.allocate(calculateSizeBytes(cards.size()));
		Iterator<Card> iterator = cards.iterator();
		// Each pass consumes up to four cards; the nested hasNext checks pick the overload that
		// matches how many remain.
		while (iterator.hasNext()) {
			Card card = iterator.next();
			if (iterator.hasNext()) {
				Card card2 = iterator.next();
				if (iterator.hasNext()) {
					Card card3 = iterator.next();
					if (iterator.hasNext()) {
						buffer.put(encodeCard(card, card2, card3, iterator.next()));
					} else {
						buffer.put(encodeCard(card, card2, card3));
					}
				} else {
					buffer.put(encodeCard(card, card2));
				}
			} else {
				buffer.put(encodeCard(card));
			}
		}
		return buffer.array();
	}
	
	/**
	 * Puts card4's code into the six zero bits left at the bottom of the three-card result.
	 * Example: codes 1, 2, 3, 4 (SPADES_A to SPADES_4) give 0x04, 0x20, 0xC0 and then 0xC4.
	 */
	private byte[] encodeCard(Card card1, Card card2, Card card3, Card card4) {
		byte[] byteArray = encodeCard(card1, card2, card3);
		byteArray[2] = (byte) (byteArray[2] | (cardEncodeLookupTable.get(card4).byteValue()));
		return byteArray;
	}

	
	private byte[] encodeCard(Card card1, Card card2, Card card3) {
		byte[] temp2CardByte6 = encodeCard(card1, card2);
		
		byte[] temp3CardByte6 = new byte[3];
		
		Byte lastCard = cardEncodeLookupTable.get(card3);
		
		/*	card1					card2							card3
		 *  |			|				|				|				|				|
		 * 		0	0	0	0	0	0		0	0	0	0	0	0		0	0	0	0	0	0
		 * 		1-----------------8							9---------------16			17---------------24
		 */
		temp3CardByte6[0] = temp2CardByte6[0];
		// lastCard >> 2 places card3's top four bits into the low nibble that the two-card result
		// left zero. The << 6 on the next line keeps card3's low two bits at the top of byte 2.
		temp3CardByte6[1] = (byte) (temp2CardByte6[1] | (lastCard.byteValue() >> 2 & 0b111111));
		temp3CardByte6[2] = (byte) (lastCard.byteValue() << 6);
		
		return temp3CardByte6;
	}
	
	/**
	 * For codes 1 and 2 this yields 0x04 (000001 then 00) and 0x20. The low nibble of byte 1 stays
	 * zero for a third card.
	 */
	private byte[] encodeCard(Card card1, Card card2) {
		// 上一个牌的编码
		byte byte1 = cardEncodeLookupTable.get(card1).byteValue();
		// 下张牌的编码
		byte byte2 = cardEncodeLookupTable.get(card2).byteValue();
		
		// 第一个字节: card1的6位 + card2的高2位
		// 第二个字节: card2的低4位,其余位设置0
		return new byte[] {
			(byte) (byte1 << 2 | ((byte2 >> 4 & 0b1111))),
			(byte) (byte2 << 4)
		};

	}

	/**
	 * decode reads only the top six bits of this byte and ignores the two low bits.
	 */
	private byte[] encodeCard(Card card) {
		// 编码
		byte cardByte = cardEncodeLookupTable.get(card).byteValue();
		return new byte[] {
				// 6位编码移到高位,最后2位设置00
				(byte) (cardByte << 2)
		};
		
	}
	
	/**
	 * Rounds 6 * length bits up to whole bytes; for example, 5 cards give 30 bits, which is 3 full
	 * bytes plus one partial, so 4 bytes.
	 */
	private int calculateSizeBytes(int length) {
		int tempBits = length * 6;
		int byteLen = tempBits / 8;
		if (tempBits % 8 != 0) {
			byteLen += 1;
		}
		return byteLen;
	}

	
	
	@Override
	public Collection<Card> decode(byte[] data) {
		/* 
		 * 52张牌最多编码为39个字节
		 */
		if (data.length <= 0 || data.length >= 40) {
			throw new IllegalArgumentException("Decode invalid bytes length.");
		}
		// Boxing the bytes into an iterator lets decode mirror encode's grouping: three bytes at a
		// time, with a shorter group only at the end.
		Iterator<Byte> iterator = byteArrayIterator(data);
		List<Card> cards = new LinkedList<Card>();
		while (iterator.hasNext()) {
			byte b = iterator.next();
			Collection<Card> result = null;
			if (iterator.hasNext()) {
				byte b2 = iterator.next();
				if (iterator.hasNext()) {
					result = decodeByte(b, b2, iterator.next());
				} else {
					result = decodeByte(b, b2);
				}
			} else {
				result = decodeByte(b);
			}
			cards.addAll(result);
		}
		return cards;
	}
	
	/**
	 * Takes the top six bits of b; a code of 0 or above 52 is rejected.
	 */
	private Collection<Card> decodeByte(byte b) {
		byte cardNumWeight = (byte) ((b >> 2) & 0b111111); // 需要按位与 因为负数的补码是1111开头
		checkValid(cardNumWeight);
		if (isStopByte(cardNumWeight)) {
			throw new IllegalArgumentException("Decode invalid byte.");
		}
		return Arrays.asList(cardDecodeLookupList[cardNumWeight - 1]);
	}


	/**
	 * card2's code joins the low two bits of b1 with the high nibble of b2; b2's low nibble is not
	 * read. Bytes 0x04 and 0x20 give codes 1 and 2.
	 */
	private Collection<Card> decodeByte(byte b1, byte b2) {
		Collection<Card> card1 = decodeByte(b1);
		byte card2num = (byte) (((b1 & 0b11) << 4) | (b2 >> 4 & 0b1111));
		checkValid(card2num);
		if (isStopByte(card2num)) {
			throw new IllegalArgumentException("Decode invalid byte.");
		}
		return Arrays.asList(card1.iterator().next(), cardDecodeLookupList[card2num - 1]);
	}


	/**
	 * card3 comes from b2's low nibble and b3's top two bits, and card4 from b3's low six bits. A
	 * zero card4 marks a three-card group, while a zero card3 is an error. Bytes 0x04, 0x20, 0xC4
	 * decode to SPADES_A through SPADES_4.
	 */
	private Collection<Card> decodeByte(byte b1, byte b2, byte b3) {
		Collection<Card> card1_2 = decodeByte(b1, b2);
		byte card3num = (byte) (((b2 & 0b1111) << 2 ) | (b3 >> 6 & 0b11));
		checkValid(card3num);
		if (isStopByte(card3num)) {
			throw new IllegalArgumentException("Decode invalid byte.");
		}
		byte card4num = (byte) (b3 & 0b111111); 
		checkValid(card4num);
		if (isStopByte(card4num)) {
			Iterator<Card> iterator = card1_2.iterator();
			return Arrays.asList(iterator.next(), iterator.next(), cardDecodeLookupList[card3num - 1]);
		} else {
			Iterator<Card> iterator = card1_2.iterator();
			return Arrays.asList(iterator.next(), iterator.next(), cardDecodeLookupList[card3num - 1], cardDecodeLookupList[card4num - 1]);
		}
	}


	private void checkValid(byte cardNumWeight) {
		if (isNotValid(cardNumWeight)) {
			throw new IllegalArgumentException("Decode invalid byte.");
		}
	}


	private Iterator<Byte> byteArrayIterator(byte[] data) {
		List<Byte> list = new ArrayList<Byte>(data.length);
		for (byte b : data) {
			list.add(Byte.valueOf(b));
		}
		return list.iterator();
	}

	/**
	 * Codes are masked to six bits before this test, so in practice only the values 53 to 63 fail
	 * it.
	 */
	private boolean isNotValid(byte b) {
		return b < 0 || b > 52;
	}

	private boolean isStopByte(byte b) {
		return b == 0;
	}
	
}
