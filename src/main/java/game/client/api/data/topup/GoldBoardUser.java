package game.client.api.data.topup;

import game.client.api.CurrencyType;

/**
 * One leaderboard entry. On the gold/coin board it carries the amount and its currency; on a
 * game board it carries level, wins and losses. Natural order is by rank, lowest first.
 */
public class GoldBoardUser implements Comparable<GoldBoardUser> {

	private Integer rank;
	private String username;
	/**
	 * Set apart from either constructor, so it is null until setFullName runs.
	 */
	private String fullName;
	private String avatar;
	private Long gold;
	/**
	 * Null for game board entries, whose constructor does not set it.
	 */
	private CurrencyType currencyType;
	/**
	 * Level, wins and losses are null for gold/coin board entries.
	 */
	private Integer level;
	private Integer win;
	private Integer lose;

	/**
	 * Gold/coin board entry: gold holds the amount in the given currency.
	 */
	public GoldBoardUser(Integer rank, String username, String avatar, Long gold, CurrencyType currencyType) {
		this.rank = rank;
		this.username = username;
		this.avatar = avatar;
		this.gold = gold;
		this.currencyType = currencyType;
	}

	/**
	 * Game board entry.
	 */
	public GoldBoardUser(Integer rank, String username, String avatar, Long gold, Integer level, Integer win,
			Integer lose) {
		this.rank = rank;
		this.username = username;
		this.avatar = avatar;
		this.gold = gold;
		this.level = level;
		this.win = win;
		this.lose = lose;
	}

	public Integer getRank() {
		return rank;
	}

	public String getUsername() {
		return username;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getAvatar() {
		return avatar;
	}

	public Long getGold() {
		return gold;
	}

	public CurrencyType getCurrencyType() {
		return currencyType;
	}

	public Integer getLevel() {
		return level;
	}

	public Integer getWin() {
		return win;
	}

	/**
	 * Lower rank first; a missing rank goes last.
	 */
	@Override
	public int compareTo(GoldBoardUser o) {
		// Null rank becomes Integer.MAX_VALUE so unranked entries sort after every ranked one
		// instead of throwing on unboxing.
		int mine = rank == null ? Integer.MAX_VALUE : rank;
		int other = o.rank == null ? Integer.MAX_VALUE : o.rank;
		// Integer.compare avoids the overflow a subtraction would hit with MAX_VALUE: MAX_VALUE
		// minus -1 wraps negative.
		return Integer.compare(mine, other);
	}
}
