package game.client.api.data.topup;

/**
 * One top-up payment: its type, time, amount, resulting balance and description. Natural order is
 * newest first by date.
 */
public class TopupHistory implements Comparable<TopupHistory> {

	private Integer type;
	private Long date;
	private Integer amount;
	private Long balance;
	private String desc;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Long getBalance() {
		return balance;
	}

	public void setBalance(Long balance) {
		this.balance = balance;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Newest first; a missing date counts as oldest.
	 */
	@Override
	public int compareTo(TopupHistory o) {
		// Null dates become Long.MIN_VALUE so they sort last and unboxing never throws.
		long mine = date == null ? Long.MIN_VALUE : date;
		long other = o.date == null ? Long.MIN_VALUE : o.date;
		// Arguments reversed for newest first: dates 200 and 100 sort as 200, then 100.
		return Long.compare(other, mine);
	}
}
