package game.client.api.data.topup;

/**
 * One cash-out (card reward) request: its code, the card asked for and, once approved, the card
 * serial and code, with the request time and status (2 done, 3 cancelled, others pending).
 * Natural order is newest first by timestamp.
 */
public class CashOutHistory implements Comparable<CashOutHistory> {

	private String code;
	private String name;
	private String cardCode;
	private String cardSerial;
	private Integer cardType;
	private Integer cardValue;
	/**
	 * Boxed, so a missing time can be told apart from zero.
	 */
	private Long timestamp;
	private Integer status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getCardSerial() {
		return cardSerial;
	}

	public void setCardSerial(String cardSerial) {
		this.cardSerial = cardSerial;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public Integer getCardValue() {
		return cardValue;
	}

	public void setCardValue(Integer cardValue) {
		this.cardValue = cardValue;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Newest first; a missing timestamp counts as oldest.
	 */
	@Override
	public int compareTo(CashOutHistory o) {
		// Mapping null to Long.MIN_VALUE keeps the order total, so sorting never throws on
		// unboxing a missing timestamp.
		long mine = timestamp == null ? Long.MIN_VALUE : timestamp;
		long other = o.timestamp == null ? Long.MIN_VALUE : o.timestamp;
		// Arguments swapped for descending order: timestamps 200 and 100 sort as 200 first.
		return Long.compare(other, mine);
	}
}
