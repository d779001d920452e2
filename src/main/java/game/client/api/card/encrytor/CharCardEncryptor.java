/*
 * Converts card collections to and from a String holding one character per card, using two static
 * maps that are built once when the class loads. encode looks up each card in cardCharMap and
 * appends its character in the collection's iteration order. decode walks the string and looks up
 * each character in charCardMap. The two maps hold the same 52 pairs in opposite directions, so a
 * string made by encode decodes back to the same cards in the same order.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Encode a card on one {@link Character}.
 */
public class CharCardEncryptor implements CardEncryptor<String> {
    
    /**
     * Card-to-character table used by encode. Its pairs must match charCardMap exactly, or a card
     * would encode to a character that decodes to a different card or to nothing.
     */
    private static final HashMap<Card, Character> cardCharMap;
    /**
     * Reverse of cardCharMap, used by decode. Any character missing from it makes the whole string
     * undecodable.
     */
    private static final HashMap<Character, Card> charCardMap;
    
    static {
        // Characters run '0'-'9', then 'a'-'z', then 'A'-'P', which gives 10 + 26 + 16 = 52 codes,
        // one per card in spades, clubs, diamonds, hearts order. For example, SPADES_10 is '9' and
        // CLUBS_A is 'd'.
        cardCharMap = new HashMap<>(52);
        cardCharMap.put(Card.SPADES_A, '0');
        cardCharMap.put(Card.SPADES_2, '1');
        cardCharMap.put(Card.SPADES_3, '2');
        cardCharMap.put(Card.SPADES_4, '3');
        cardCharMap.put(Card.SPADES_5, '4');
        cardCharMap.put(Card.SPADES_6, '5');
        cardCharMap.put(Card.SPADES_7, '6');
        cardCharMap.put(Card.SPADES_8, '7');
        cardCharMap.put(Card.SPADES_9, '8');
        cardCharMap.put(Card.SPADES_10, '9');
        cardCharMap.put(Card.SPADES_J, 'a');
        cardCharMap.put(Card.SPADES_Q, 'b');
        cardCharMap.put(Card.SPADES_K, 'c');
        cardCharMap.put(Card.CLUBS_A, 'd');
        cardCharMap.put(Card.CLUBS_2, 'e');
        cardCharMap.put(Card.CLUBS_3, 'f');
        cardCharMap.put(Card.CLUBS_4, 'g');
        cardCharMap.put(Card.CLUBS_5, 'h');
        cardCharMap.put(Card.CLUBS_6, 'i');
        cardCharMap.put(Card.CLUBS_7, 'j');
        cardCharMap.put(Card.CLUBS_8, 'k');
        cardCharMap.put(Card.CLUBS_9, 'l');
        cardCharMap.put(Card.CLUBS_10, 'm');
        cardCharMap.put(Card.CLUBS_J, 'n');
        cardCharMap.put(Card.CLUBS_Q, 'o');
        cardCharMap.put(Card.CLUBS_K, 'p');
        cardCharMap.put(Card.DIAMONDS_A, 'q');
        cardCharMap.put(Card.DIAMONDS_2, 'r');
        cardCharMap.put(Card.DIAMONDS_3, 's');
        cardCharMap.put(Card.DIAMONDS_4, 't');
        cardCharMap.put(Card.DIAMONDS_5, 'u');
        cardCharMap.put(Card.DIAMONDS_6, 'v');
        cardCharMap.put(Card.DIAMONDS_7, 'w');
        cardCharMap.put(Card.DIAMONDS_8, 'x');
        cardCharMap.put(Card.DIAMONDS_9, 'y');
        cardCharMap.put(Card.DIAMONDS_10, 'z');
        cardCharMap.put(Card.DIAMONDS_J, 'A');
        cardCharMap.put(Card.DIAMONDS_Q, 'B');
        cardCharMap.put(Card.DIAMONDS_K, 'C');
        cardCharMap.put(Card.HEARTS_A, 'D');
        cardCharMap.put(Card.HEARTS_2, 'E');
        cardCharMap.put(Card.HEARTS_3, 'F');
        cardCharMap.put(Card.HEARTS_4, 'G');
        cardCharMap.put(Card.HEARTS_5, 'H');
        cardCharMap.put(Card.HEARTS_6, 'I');
        cardCharMap.put(Card.HEARTS_7, 'J');
        cardCharMap.put(Card.HEARTS_8, 'K');
        cardCharMap.put(Card.HEARTS_9, 'L');
        cardCharMap.put(Card.HEARTS_10, 'M');
        cardCharMap.put(Card.HEARTS_J, 'N');
        cardCharMap.put(Card.HEARTS_Q, 'O');
        cardCharMap.put(Card.HEARTS_K, 'P');
        
        // Mirror of the table above: each put here must be the inverse of one put in cardCharMap,
        // so changing a code means editing both places.
        charCardMap = new HashMap<>();
        charCardMap.put('0', Card.SPADES_A);
        charCardMap.put('1', Card.SPADES_2);
        charCardMap.put('2', Card.SPADES_3);
        charCardMap.put('3', Card.SPADES_4);
        charCardMap.put('4', Card.SPADES_5);
        charCardMap.put('5', Card.SPADES_6);
        charCardMap.put('6', Card.SPADES_7);
        charCardMap.put('7', Card.SPADES_8);
        charCardMap.put('8', Card.SPADES_9);
        charCardMap.put('9', Card.SPADES_10);
        charCardMap.put('a', Card.SPADES_J);
        charCardMap.put('b', Card.SPADES_Q);
        charCardMap.put('c', Card.SPADES_K);
        charCardMap.put('d', Card.CLUBS_A);
        charCardMap.put('e', Card.CLUBS_2);
        charCardMap.put('f', Card.CLUBS_3);
        charCardMap.put('g', Card.CLUBS_4);
        charCardMap.put('h', Card.CLUBS_5);
        charCardMap.put('i', Card.CLUBS_6);
        charCardMap.put('j', Card.CLUBS_7);
        charCardMap.put('k', Card.CLUBS_8);
        charCardMap.put('l', Card.CLUBS_9);
        charCardMap.put('m', Card.CLUBS_10);
        charCardMap.put('n', Card.CLUBS_J);
        charCardMap.put('o', Card.CLUBS_Q);
        charCardMap.put('p', Card.CLUBS_K);
        charCardMap.put('q', Card.DIAMONDS_A);
        charCardMap.put('r', Card.DIAMONDS_2);
        charCardMap.put('s', Card.DIAMONDS_3);
        charCardMap.put('t', Card.DIAMONDS_4);
        charCardMap.put('u', Card.DIAMONDS_5);
        charCardMap.put('v', Card.DIAMONDS_6);
        charCardMap.put('w', Card.DIAMONDS_7);
        charCardMap.put('x', Card.DIAMONDS_8);
        charCardMap.put('y', Card.DIAMONDS_9);
        charCardMap.put('z', Card.DIAMONDS_10);
        charCardMap.put('A', Card.DIAMONDS_J);
        charCardMap.put('B', Card.DIAMONDS_Q);
        charCardMap.put('C', Card.DIAMONDS_K);
        charCardMap.put('D', Card.HEARTS_A);
        charCardMap.put('E', Card.HEARTS_2);
        charCardMap.put('F', Card.HEARTS_3);
        charCardMap.put('G', Card.HEARTS_4);
        charCardMap.put('H', Card.HEARTS_5);
        charCardMap.put('I', Card.HEARTS_6);
        charCardMap.put('J', Card.HEARTS_7);
        charCardMap.put('K', Card.HEARTS_8);
        charCardMap.put('L', Card.HEARTS_9);
        charCardMap.put('M', Card.HEARTS_10);
        charCardMap.put('N', Card.HEARTS_J);
        charCardMap.put('O', Card.HEARTS_Q);
        charCardMap.put('P', Card.HEARTS_K);
    }
    
    @Override
    public String encode(Collection<Card> cards) {
        // The capacity equals the card count because each card adds exactly one char. A null
        // collection throws NullPointerException here, and an empty collection yields an empty
        // string.
        final StringBuilder sb = new StringBuilder(cards.size());
        for (Card c : cards) {
            // A card missing from cardCharMap has no character, so it is rejected rather than
            // appended.
            final Character ch = cardCharMap.get(c);
            if (null == ch) throw new IllegalArgumentException("Card cannot be encoded: " + c);
            sb.append(ch.charValue());
        }
        return sb.toString();
    }
    
    @Override
    public Collection<Card> decode(String buffer) {
        // LinkedList keeps the string's order. An empty string skips the loop and returns this
        // list, empty and still mutable.
        final List<Card> cards = new LinkedList<>();
        
        for (int i = 0; i < buffer.length(); ++i) {
            // charAt returns a char, which is boxed to Character for the map lookup.
            Card c = charCardMap.get(buffer.charAt(i));
            // One unknown character discards the cards already decoded. For "0dZ", '0' and 'd' map
            // to cards but 'Z' has no entry, so the result is an empty, immutable list rather than
            // two cards. Callers cannot tell this apart from decoding an empty string.
            if (null == c) return Collections.emptyList(); // invalid char decode.
            
            cards.add(c);
        }
        return cards;
    }
}
