package game.client.api;

/**
 * A running turn countdown sent in a room-state snapshot: the seat whose turn it is, the seconds
 * left, and for games that need it the turn nonce, so a resync can restore the same turn.
 */
public class CountDownInfo {

	/**
	 * Boxed Integers, so callers must handle null before unboxing either value.
	 */
	private final Integer position;
	private final Integer remainSeconds;
	/**
	 * Null when the server sent no nonce. The array is stored and returned as given, not copied.
	 */
	private final byte[] nonce;

	public CountDownInfo(Integer position, Integer remainSeconds) {
		this(position, remainSeconds, null);
	}

	public CountDownInfo(Integer position, Integer remainSeconds, byte[] nonce) {
		this.position = position;
		this.remainSeconds = remainSeconds;
		this.nonce = nonce;
	}

	public Integer getPosition() {
		return position;
	}

	public Integer getRemainSeconds() {
		return remainSeconds;
	}

	/**
	 * May be null when the server sent no nonce.
	 */
	public byte[] getNonce() {
		return nonce;
	}
}
