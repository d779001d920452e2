package game.client.sam.hand;

import game.client.api.card.Card;

import java.util.List;

/**
 * State of one seated hand in a table snapshot, used to restore it on entering a running game: the
 * seat, whether it gave up (null when it did not), its result code, whether it is down to one card,
 * and for the hand in turn the turn's nonce.
 */
public class SamHandInfo {

	/**
	 * The seat is the only required field. The others are boxed and stay null until set, so null
	 * means the snapshot carried no value.
	 */
	private final int position;
	private List<Card> onHandCards;
	private Boolean giveup;
	/**
	 * A raw result code, not a card Rank.
	 */
	private Integer rank;
	private Boolean isOneCard;
	/**
	 * The array is stored and returned as given, not copied.
	 */
	private byte[] nonce;

	public SamHandInfo(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * The cards in the hand; the decoder puts the local player's cards on the table state instead,
	 * so this stays null.
	 */
	public List<Card> getOnHandCards() {
		return onHandCards;
	}

	public Boolean getGiveup() {
		return giveup;
	}

	public void setGiveup(Boolean giveup) {
		this.giveup = giveup;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public Boolean getIsOneCard() {
		return isOneCard;
	}

	public void setIsOneCard(Boolean isOneCard) {
		this.isOneCard = isOneCard;
	}

	public byte[] getNonce() {
		return nonce;
	}

	public void setNonce(byte[] nonce) {
		this.nonce = nonce;
	}
}
