/*
 * Encodes cards as the UTF-8 bytes of CardUtil's string form and decodes by parsing that string
 * with CardUtil.makeCards.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;
import game.client.api.card.CardUtil;

import java.io.UnsupportedEncodingException;
import java.util.Collection;

class UTF8StringCardEncryptor implements CardEncryptor<byte[]> {

	@Override
	public byte[] encode(Collection<Card> cards) {
		byte[] target = null;
		String cardsString = CardUtil.toString(cards);
		try {
			target = cardsString.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return target;
	}

	@Override
	public Collection<Card> decode(byte[] data) {
		Collection<Card> cards = null;
		try {
			String content = new String(data, "utf-8");
			cards = CardUtil.makeCards(content);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cards;
	}

}
