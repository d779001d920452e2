/*
 * Packs a set of cards into a 7-byte bitmap and reads it back. Each card owns one bit of a long:
 * spades take bits 0 (ace) to 12 (king), clubs 13–25, diamonds 26–38 and hearts 39–51. encode ORs
 * the bits from cardEncodeLookupTable, writes the long big-endian and drops its top byte. decode
 * restores that zero byte, splits the eight bytes into two ints and maps each set bit back through
 * cardDecodeLookupList, whose index equals the bit position. The constants, the map and the list
 * must keep the same bit order for a round trip to return the encoded cards.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 以位图方式编码牌组
 * <ul>
 *     <li>52张牌各占Long中的一位(低52位)</li>
 *     <li>舍弃Long的最高字节,输出7个字节</li>
 * </ul>
 */
public class SevenBytesCardEncrytor implements CardEncryptor<byte[]>{

	/**
	 * Each constant is 1L shifted left by the card's bit position. HEARTS_K is 1L << 51, the
	 * highest bit used, so bits 52–63 of an encoded long stay zero.
	 */
	public static final Long HEARTS_K = 2251799813685248L;
	public static final Long HEARTS_Q = 1125899906842624L;
	public static final Long HEARTS_J = 562949953421312L;
	public static final Long HEARTS_10 = 281474976710656L;
	public static final Long HEARTS_9 = 140737488355328L;
	public static final Long HEARTS_8 = 70368744177664L;
	public static final Long HEARTS_7 = 35184372088832L;
	public static final Long HEARTS_6 = 17592186044416L;
	public static final Long HEARTS_5 = 8796093022208L;
	public static final Long HEARTS_4 = 4398046511104L;
	public static final Long HEARTS_3 = 2199023255552L;
	public static final Long HEARTS_2 = 1099511627776L;
	public static final Long HEARTS_A = 549755813888L;
	
	public static final Long DIAMONDS_K = 274877906944L;
	public static final Long DIAMONDS_Q = 137438953472L;
	public static final Long DIAMONDS_J = 68719476736L;
	public static final Long DIAMONDS_10 = 34359738368L;
	public static final Long DIAMONDS_9 = 17179869184L;
	public static final Long DIAMONDS_8 = 8589934592L;
	public static final Long DIAMONDS_7 = 4294967296L;
	public static final Long DIAMONDS_6 = 2147483648L;
	public static final Long DIAMONDS_5 = 1073741824L;
	public static final Long DIAMONDS_4 = 536870912L;
	public static final Long DIAMONDS_3 = 268435456L;
	public static final Long DIAMONDS_2 = 134217728L;
	public static final Long DIAMONDS_A = 67108864L;
	
	public static final Long CLUBS_K = 33554432L;
	public static final Long CLUBS_Q = 16777216L;
	public static final Long CLUBS_J = 8388608L;
	public static final Long CLUBS_10 = 4194304L;
	public static final Long CLUBS_9 = 2097152L;
	public static final Long CLUBS_8 = 1048576L;
	public static final Long CLUBS_7 = 524288L;
	public static final Long CLUBS_6 = 262144L;
	public static final Long CLUBS_5 = 131072L;
	public static final Long CLUBS_4 = 65536L;
	public static final Long CLUBS_3 = 32768L;
	public static final Long CLUBS_2 = 16384L;
	public static final Long CLUBS_A = 8192L;
	
	public static final Long SPADES_K = 4096L;
	public static final Long SPADES_Q = 2048L;
	public static final Long SPADES_J = 1024L;
	public static final Long SPADES_10 = 512L;
	public static final Long SPADES_9 = 256L;
	public static final Long SPADES_8 = 128L;
	public static final Long SPADES_7 = 64L;
	public static final Long SPADES_6 = 32L;
	public static final Long SPADES_5 = 16L;
	public static final Long SPADES_4 = 8L;
	public static final Long SPADES_3 = 4L;
	public static final Long SPADES_2 = 2L;
	public static final Long SPADES_A = 1L;

	/**
	 * Filled once in the static block and maps each card to its single-bit constant. For a card
	 * not in the map, get returns null, and unboxing that null in encode throws
	 * NullPointerException.
	 */
	private static final Map<Card, Long> cardEncodeLookupTable = new HashMap<Card, Long>();

	/**
	 * Index i holds the card whose constant is 1L << i, so decode turns a set bit position
	 * straight into a card.
	 */
	private static final Card[] cardDecodeLookupList = new Card[]{
		Card.SPADES_A, Card.SPADES_2, Card.SPADES_3, Card.SPADES_4, Card.SPADES_5, Card.SPADES_6, Card.SPADES_7, Card.SPADES_8, Card.SPADES_9, Card.SPADES_10, Card.SPADES_J, Card.SPADES_Q, Card.SPADES_K
		, Card.CLUBS_A, Card.CLUBS_2, Card.CLUBS_3, Card.CLUBS_4, Card.CLUBS_5, Card.CLUBS_6, Card.CLUBS_7, Card.CLUBS_8, Card.CLUBS_9, Card.CLUBS_10, Card.CLUBS_J, Card.CLUBS_Q, Card.CLUBS_K
		, Card.DIAMONDS_A, Card.DIAMONDS_2, Card.DIAMONDS_3, Card.DIAMONDS_4, Card.DIAMONDS_5, Card.DIAMONDS_6, Card.DIAMONDS_7, Card.DIAMONDS_8, Card.DIAMONDS_9, Card.DIAMONDS_10, Card.DIAMONDS_J, Card.DIAMONDS_Q, Card.DIAMONDS_K
		, Card.HEARTS_A, Card.HEARTS_2, Card.HEARTS_3, Card.HEARTS_4, Card.HEARTS_5, Card.HEARTS_6, Card.HEARTS_7, Card.HEARTS_8, Card.HEARTS_9, Card.HEARTS_10, Card.HEARTS_J, Card.HEARTS_Q, Card.HEARTS_K
	};
	
	/**
	 * bitMask[i] equals 1 << i for i from 0 to 31. Entry 31 is the int sign bit; it is negative
	 * but still tests correctly with & and != 0.
	 */
	private static final int[] bitMask = new int[] { 
		0b00000000_00000000_00000000_00000001,
		0b00000000_00000000_00000000_00000010,
		0b00000000_00000000_00000000_00000100,
		0b00000000_00000000_00000000_00001000,
		0b00000000_00000000_00000000_00010000,
		0b00000000_00000000_00000000_00100000,
		0b00000000_00000000_00000000_01000000,
		0b00000000_00000000_00000000_10000000,
		
		0b00000000_00000000_00000001_00000000,
		0b00000000_00000000_00000010_00000000,
		0b00000000_00000000_00000100_00000000,
		0b00000000_00000000_00001000_00000000,
		0b00000000_00000000_00010000_00000000,
		0b00000000_00000000_00100000_00000000,
		0b00000000_00000000_01000000_00000000,
		0b00000000_00000000_10000000_00000000,
		
		0b00000000_00000001_00000000_00000000,
		0b00000000_00000010_00000000_00000000,
		0b00000000_00000100_00000000_00000000,
		0b00000000_00001000_00000000_00000000,
		0b00000000_00010000_00000000_00000000,
		0b00000000_00100000_00000000_00000000,
		0b00000000_01000000_00000000_00000000,
		0b00000000_10000000_00000000_00000000,
		
		0b00000001_00000000_00000000_00000000,
		0b00000010_00000000_00000000_00000000,
		0b00000100_00000000_00000000_00000000,
		0b00001000_00000000_00000000_00000000,
		0b00010000_00000000_00000000_00000000,
		0b00100000_00000000_00000000_00000000,
		0b01000000_00000000_00000000_00000000,
		0b10000000_00000000_00000000_00000000
	};

	
	static {
		// Every card is registered against the constant whose bit matches its index in
		// cardDecodeLookupList.
		cardEncodeLookupTable.put(Card.SPADES_A, SPADES_A);
		cardEncodeLookupTable.put(Card.SPADES_2, SPADES_2);
		cardEncodeLookupTable.put(Card.SPADES_3, SPADES_3);
		cardEncodeLookupTable.put(Card.SPADES_4, SPADES_4);
		cardEncodeLookupTable.put(Card.SPADES_5, SPADES_5);
		cardEncodeLookupTable.put(Card.SPADES_6, SPADES_6);
		cardEncodeLookupTable.put(Card.SPADES_7, SPADES_7);
		cardEncodeLookupTable.put(Card.SPADES_8, SPADES_8);
		cardEncodeLookupTable.put(Card.SPADES_9, SPADES_9);
		cardEncodeLookupTable.put(Card.SPADES_10, SPADES_10);
		cardEncodeLookupTable.put(Card.SPADES_J, SPADES_J);
		cardEncodeLookupTable.put(Card.SPADES_Q, SPADES_Q);
		cardEncodeLookupTable.put(Card.SPADES_K, SPADES_K);

		cardEncodeLookupTable.put(Card.CLUBS_A, CLUBS_A);
		cardEncodeLookupTable.put(Card.CLUBS_2, CLUBS_2);
		cardEncodeLookupTable.put(Card.CLUBS_3, CLUBS_3);
		cardEncodeLookupTable.put(Card.CLUBS_4, CLUBS_4);
		cardEncodeLookupTable.put(Card.CLUBS_5, CLUBS_5);
		cardEncodeLookupTable.put(Card.CLUBS_6, CLUBS_6);
		cardEncodeLookupTable.put(Card.CLUBS_7, CLUBS_7);
		cardEncodeLookupTable.put(Card.CLUBS_8, CLUBS_8);
		cardEncodeLookupTable.put(Card.CLUBS_9, CLUBS_9);
		cardEncodeLookupTable.put(Card.CLUBS_10, CLUBS_10);
		cardEncodeLookupTable.put(Card.CLUBS_J, CLUBS_J);
		cardEncodeLookupTable.put(Card.CLUBS_Q, CLUBS_Q);
		cardEncodeLookupTable.put(Card.CLUBS_K, CLUBS_K);

		cardEncodeLookupTable.put(Card.DIAMONDS_A, DIAMONDS_A);
		cardEncodeLookupTable.put(Card.DIAMONDS_2, DIAMONDS_2);
		cardEncodeLookupTable.put(Card.DIAMONDS_3, DIAMONDS_3);
		cardEncodeLookupTable.put(Card.DIAMONDS_4, DIAMONDS_4);
		cardEncodeLookupTable.put(Card.DIAMONDS_5, DIAMONDS_5);
		cardEncodeLookupTable.put(Card.DIAMONDS_6, DIAMONDS_6);
		cardEncodeLookupTable.put(Card.DIAMONDS_7, DIAMONDS_7);
		cardEncodeLookupTable.put(Card.DIAMONDS_8, DIAMONDS_8);
		cardEncodeLookupTable.put(Card.DIAMONDS_9, DIAMONDS_9);
		cardEncodeLookupTable.put(Card.DIAMONDS_10, DIAMONDS_10);
		cardEncodeLookupTable.put(Card.DIAMONDS_J, DIAMONDS_J);
		cardEncodeLookupTable.put(Card.DIAMONDS_Q, DIAMONDS_Q);
		cardEncodeLookupTable.put(Card.DIAMONDS_K, DIAMONDS_K);

		cardEncodeLookupTable.put(Card.HEARTS_A, HEARTS_A);
		cardEncodeLookupTable.put(Card.HEARTS_2, HEARTS_2);
		cardEncodeLookupTable.put(Card.HEARTS_3, HEARTS_3);
		cardEncodeLookupTable.put(Card.HEARTS_4, HEARTS_4);
		cardEncodeLookupTable.put(Card.HEARTS_5, HEARTS_5);
		cardEncodeLookupTable.put(Card.HEARTS_6, HEARTS_6);
		cardEncodeLookupTable.put(Card.HEARTS_7, HEARTS_7);
		cardEncodeLookupTable.put(Card.HEARTS_8, HEARTS_8);
		cardEncodeLookupTable.put(Card.HEARTS_9, HEARTS_9);
		cardEncodeLookupTable.put(Card.HEARTS_10, HEARTS_10);
		cardEncodeLookupTable.put(Card.HEARTS_J, HEARTS_J);
		cardEncodeLookupTable.put(Card.HEARTS_Q, HEARTS_Q);
		cardEncodeLookupTable.put(Card.HEARTS_K, HEARTS_K);

	}
	
	
	/**
	 * Builds a 52-bit mask and serializes it in ByteBuffer's default big-endian order, so byte 0
	 * holds bits 56–63, which are always zero here. The method then returns bytes 1 to 7. For
	 * example, {SPADES_A, HEARTS_K} gives sum 0x0008000000000001, which becomes 08 00 00 00 00 00
	 * 01.
	 */
	@Override
	public byte[] encode(Collection<Card> cards) {
		if (cards == null || cards.isEmpty()) {
			throw new IllegalArgumentException("cards is null or empty");
		}
		// 合并每张牌的位
		long sum = 0L;
		// OR makes the result a set: a card listed twice sets the same bit only once, and the
		// input order is lost.
		for (Card card : cards) {
			sum |= cardEncodeLookupTable.get(card);
		}
		// 生成8字节
		byte[] temp = ByteBuffer.allocate(8).putLong(sum).array();
		// 舍弃最高字节,仅使用低52位
		return Arrays.copyOfRange(temp, 1, 8);
	}
	
	/**
	 * Treats the 7 bytes as the low 56 bits of a big-endian long. Cards come back in bit order
	 * (SPADES_A first, HEARTS_K last), not in the order they were encoded. The returned list
	 * cannot be modified.
	 */
	@Override
	public Collection<Card> decode(byte[] data) {
		// Any other length is rejected because padOneByte copies exactly seven bytes.
		if (data.length != 7) { 
			throw new IllegalArgumentException("Decode invalid bytes length.");
		}
		// 补齐为8字节
		byte[] dataSafeByte = padOneByte(data);
		List<Card> cards = new LinkedList<Card>();
		// splits[0] is the high int (bits 32–63 of the long) and splits[1] is the low int (bits
		// 0–31).
		int[] splits = splitLong2Int(dataSafeByte);
		// Bits 0–31 of the low int map to indexes 0–31, SPADES_A through DIAMONDS_6.
		for (int i = 0 ; i < 32; ++i) {
			if (isBitSet(splits[1], i)) {
				cards.add(cardDecodeLookupList[i]);
			}
		}
		// Indexes 32–51 read bits 0–19 of the high int. Bits 20–23 are never read, so stray bits
		// there pass without error. Decoding 08 00 00 00 00 00 01 finds bit 19 of splits[0]
		// (HEARTS_K) and bit 0 of splits[1] (SPADES_A).
		for (int i = 32 ; i < cardDecodeLookupList.length; ++i) {
			if (isBitSet(splits[0], i - 32)) {
				cards.add(cardDecodeLookupList[i]);
			}
		}
		return Collections.unmodifiableList(cards);
	}
	
	/**
	 * Copies pad6[0..6] into result[1..7] and leaves result[0] at its default zero, rebuilding a
	 * full 8-byte big-endian long. It reads exactly seven elements of pad6.
	 */
	private byte[] padOneByte(byte[] pad6) {
		byte[] result = new byte[8];
		for (int i = 1; i < 8; ++i) {
			result[i] = pad6[i-1];
		}
		return result;
	}
	
	/**
	 * Each getInt advances the buffer position, so the first call yields the high half and the
	 * second the low half; swapping them would swap the slots decode relies on.
	 */
	private int[] splitLong2Int(byte[] bytes) {
		ByteBuffer byteBufferWrapper = ByteBuffer.wrap(bytes);
		return new int[]{byteBufferWrapper.getInt(), byteBufferWrapper.getInt()};
	}
	
	/**
	 * bit must be 0–31, or the bitMask lookup throws ArrayIndexOutOfBoundsException. decode only
	 * passes 0–31 and 0–19.
	 */
	private boolean isBitSet(int num, int bit) {
		return (num & bitMask[bit]) != 0;
	}
}
