package game.client.api.dto;

import java.io.Serializable;

/**
 * A user's gold and coin balances as of a server sequence number. A higher sequence is a newer
 * balance, which lets late updates be told apart from fresh ones. Either balance may be null when
 * it is not known.
 */
public class BalanceSequence implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Long gold;
	private final Long coin;
	/**
	 * Primitive, so always present; compare it before applying a balance, for example drop
	 * sequence 7 once 9 is shown.
	 */
	private final long sequence;

	public BalanceSequence(Long gold, Long coin, long sequence) {
		this.gold = gold;
		this.coin = coin;
		this.sequence = sequence;
	}

	public Long getGold() {
		return gold;
	}

	public Long getCoin() {
		return coin;
	}

	public long getSequence() {
		return sequence;
	}
}
