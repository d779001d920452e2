package game.client.api.dto;

/**
 * A money change of one user sent by the server: the user's new gold and coin balances, the
 * amounts that changed, and the balance sequence number. Each value may be null when it did not
 * change.
 */
public class Receipt {

	private final Integer userId;
	private final Long gold;
	private final Long coin;
	/**
	 * Change amounts, not balances: coinAmount -500 with coin 1500 means the balance was 2000
	 * before.
	 */
	private final Long coinAmount;
	private final Long goldAmount;
	/**
	 * Primitive like BalanceSequence's, so every receipt carries a sequence to order it against
	 * other balance updates.
	 */
	private final long sequence;
	private final String description;

	/**
	 * @param userId
	 *            the user whose money changed
	 * @param gold
	 *            the new gold balance
	 * @param coin
	 *            the new coin balance
	 * @param coinAmount
	 *            the coin won (positive) or lost (negative)
	 * @param goldAmount
	 *            the gold won (positive) or lost (negative)
	 * @param sequence
	 *            the balance sequence number
	 * @param description
	 *            a text about the change
	 */
	public Receipt(Integer userId, Long gold, Long coin, Long coinAmount, Long goldAmount, long sequence,
			String description) {
		this.userId = userId;
		this.gold = gold;
		this.coin = coin;
		this.coinAmount = coinAmount;
		this.goldAmount = goldAmount;
		this.sequence = sequence;
		this.description = description;
	}

	public Integer getUserId() {
		return userId;
	}

	public Long getGold() {
		return gold;
	}

	public Long getCoin() {
		return coin;
	}

	public Long getCoinAmount() {
		return coinAmount;
	}

	public Long getGoldAmount() {
		return goldAmount;
	}

	public long getSequence() {
		return sequence;
	}

	@Override
	public String toString() {
		// Concatenation prints null fields as "null", so this never throws on a partly filled
		// receipt.
		return "Receipt [userId=" + userId + ", gold=" + gold + ", coin=" + coin + ", coinAmount=" + coinAmount
				+ ", goldAmount=" + goldAmount + ", sequence=" + sequence + ", description=" + description + "]";
	}
}
