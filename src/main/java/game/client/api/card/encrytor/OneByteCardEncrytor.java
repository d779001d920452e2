/*
 * Converts card collections to and from byte arrays holding one byte per card, with values 1 to
 * 52. encode maps each card through cardEncodeLookupTable in iteration order. decode maps each
 * byte back through cardDecodeLookupList, whose index i holds the card coded as i + 1. Both static
 * tables are built once at class load and list the cards in the same suit and rank order, which is
 * what lets a round trip return the same cards.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A CardEncryptor that encodes a card collection on an array of bytes, one byte per card.
 */
public class OneByteCardEncrytor implements CardEncryptor<byte[]> {
    
    /**
     * Shared zero-length result for null or empty input. Because it has no elements, a caller
     * cannot alter it.
     */
    private final static byte[] emptyBytes = new byte[0];
    /**
     * Spades take 1-13, clubs 14-26, diamonds 27-39 and hearts 40-52. The value 0 is left unused.
     */
    private static final Map<Card, Byte> cardEncodeLookupTable;
    private static final Card[] cardDecodeLookupList;
    
    static {
        cardEncodeLookupTable = new HashMap<>();
        cardEncodeLookupTable.put(Card.SPADES_A, (byte) 1);
        cardEncodeLookupTable.put(Card.SPADES_2, (byte) 2);
        cardEncodeLookupTable.put(Card.SPADES_3, (byte) 3);
        cardEncodeLookupTable.put(Card.SPADES_4, (byte) 4);
        cardEncodeLookupTable.put(Card.SPADES_5, (byte) 5);
        cardEncodeLookupTable.put(Card.SPADES_6, (byte) 6);
        cardEncodeLookupTable.put(Card.SPADES_7, (byte) 7);
        cardEncodeLookupTable.put(Card.SPADES_8, (byte) 8);
        cardEncodeLookupTable.put(Card.SPADES_9, (byte) 9);
        cardEncodeLookupTable.put(Card.SPADES_10, (byte) 10);
        cardEncodeLookupTable.put(Card.SPADES_J, (byte) 11);
        cardEncodeLookupTable.put(Card.SPADES_Q, (byte) 12);
        cardEncodeLookupTable.put(Card.SPADES_K, (byte) 13);
        
        cardEncodeLookupTable.put(Card.CLUBS_A, (byte) 14);
        cardEncodeLookupTable.put(Card.CLUBS_2, (byte) 15);
        cardEncodeLookupTable.put(Card.CLUBS_3, (byte) 16);
        cardEncodeLookupTable.put(Card.CLUBS_4, (byte) 17);
        cardEncodeLookupTable.put(Card.CLUBS_5, (byte) 18);
        cardEncodeLookupTable.put(Card.CLUBS_6, (byte) 19);
        cardEncodeLookupTable.put(Card.CLUBS_7, (byte) 20);
        cardEncodeLookupTable.put(Card.CLUBS_8, (byte) 21);
        cardEncodeLookupTable.put(Card.CLUBS_9, (byte) 22);
        cardEncodeLookupTable.put(Card.CLUBS_10, (byte) 23);
        cardEncodeLookupTable.put(Card.CLUBS_J, (byte) 24);
        cardEncodeLookupTable.put(Card.CLUBS_Q, (byte) 25);
        cardEncodeLookupTable.put(Card.CLUBS_K, (byte) 26);
        
        cardEncodeLookupTable.put(Card.DIAMONDS_A, (byte) 27);
        cardEncodeLookupTable.put(Card.DIAMONDS_2, (byte) 28);
        cardEncodeLookupTable.put(Card.DIAMONDS_3, (byte) 29);
        cardEncodeLookupTable.put(Card.DIAMONDS_4, (byte) 30);
        cardEncodeLookupTable.put(Card.DIAMONDS_5, (byte) 31);
        cardEncodeLookupTable.put(Card.DIAMONDS_6, (byte) 32);
        cardEncodeLookupTable.put(Card.DIAMONDS_7, (byte) 33);
        cardEncodeLookupTable.put(Card.DIAMONDS_8, (byte) 34);
        cardEncodeLookupTable.put(Card.DIAMONDS_9, (byte) 35);
        cardEncodeLookupTable.put(Card.DIAMONDS_10, (byte) 36);
        cardEncodeLookupTable.put(Card.DIAMONDS_J, (byte) 37);
        cardEncodeLookupTable.put(Card.DIAMONDS_Q, (byte) 38);
        cardEncodeLookupTable.put(Card.DIAMONDS_K, (byte) 39);
    
        cardEncodeLookupTable.put(Card.HEARTS_A, (byte) 40);
        cardEncodeLookupTable.put(Card.HEARTS_2, (byte) 41);
        cardEncodeLookupTable.put(Card.HEARTS_3, (byte) 42);
        cardEncodeLookupTable.put(Card.HEARTS_4, (byte) 43);
        cardEncodeLookupTable.put(Card.HEARTS_5, (byte) 44);
        cardEncodeLookupTable.put(Card.HEARTS_6, (byte) 45);
        cardEncodeLookupTable.put(Card.HEARTS_7, (byte) 46);
        cardEncodeLookupTable.put(Card.HEARTS_8, (byte) 47);
        cardEncodeLookupTable.put(Card.HEARTS_9, (byte) 48);
        cardEncodeLookupTable.put(Card.HEARTS_10, (byte) 49);
        cardEncodeLookupTable.put(Card.HEARTS_J, (byte) 50);
        cardEncodeLookupTable.put(Card.HEARTS_Q, (byte) 51);
        cardEncodeLookupTable.put(Card.HEARTS_K, (byte) 52);
        // Ordered so that index value - 1 gives the card encoded as value. For example, HEARTS_A
        // is 40 in the table above and sits at index 39 here. Reordering either table on its own
        // breaks the round trip.
        cardDecodeLookupList = new Card[]{
                Card.SPADES_A, Card.SPADES_2, Card.SPADES_3, Card.SPADES_4, Card.SPADES_5, Card.SPADES_6, Card.SPADES_7, Card.SPADES_8, Card.SPADES_9, Card.SPADES_10, Card.SPADES_J, Card.SPADES_Q, Card.SPADES_K,
                Card.CLUBS_A, Card.CLUBS_2, Card.CLUBS_3, Card.CLUBS_4, Card.CLUBS_5, Card.CLUBS_6, Card.CLUBS_7, Card.CLUBS_8, Card.CLUBS_9, Card.CLUBS_10, Card.CLUBS_J, Card.CLUBS_Q, Card.CLUBS_K,
                Card.DIAMONDS_A, Card.DIAMONDS_2, Card.DIAMONDS_3, Card.DIAMONDS_4, Card.DIAMONDS_5, Card.DIAMONDS_6, Card.DIAMONDS_7, Card.DIAMONDS_8, Card.DIAMONDS_9, Card.DIAMONDS_10, Card.DIAMONDS_J, Card.DIAMONDS_Q, Card.DIAMONDS_K,
                Card.HEARTS_A, Card.HEARTS_2, Card.HEARTS_3, Card.HEARTS_4, Card.HEARTS_5, Card.HEARTS_6, Card.HEARTS_7, Card.HEARTS_8, Card.HEARTS_9, Card.HEARTS_10, Card.HEARTS_J, Card.HEARTS_Q, Card.HEARTS_K
        };
    }
    

    @Override
    public byte[] encode(Collection<Card> cards) {
        if (null == cards || cards.isEmpty()) {
            return emptyBytes;
        }
        
        // Sized to exactly one byte per card, so after the loop the buffer is full and array()
        // returns it with no trailing zeros.
        final ByteBuffer bytes = ByteBuffer.allocate(cards.size());
    
        for (Card c : cards) {
            // A card with no entry makes get return null, and unboxing that null for put throws
            // NullPointerException.
            bytes.put(cardEncodeLookupTable.get(c));
        }
        return bytes.array();
    }
    
    @Override
    public Collection<Card> decode(byte[] bytes) {
        // Only lengths 1 to 52 are decoded. An empty array, or one of 53 or more bytes, returns an
        // empty immutable list. A null array throws NullPointerException when its length is read.
        if (bytes.length <= 0 || bytes.length >= 53 || bytes.length == 0) {
            return Collections.emptyList();
        }
        
        final List<Card> cards = new ArrayList<>(bytes.length);
        // Bytes are signed, so values above 127 stay negative when widened to int. Those values
        // fail the range test below, just as 0 does.
        for (int value : bytes) {
            // Example: byte 14 passes the test and reads index 13, which holds CLUBS_A.
            if (value > 0 && value < 53) {
                // need -1 as bytes starts at 1 and 0 is never used ; cards starts at 0.
                cards.add(cardDecodeLookupList[value - 1]);
            }
            else throw new IllegalArgumentException("bytes contains invalid byte");
        }
        // The result cannot be modified, which matches the empty list returned for rejected
        // lengths.
        return Collections.unmodifiableList(cards);
    }

    
}
