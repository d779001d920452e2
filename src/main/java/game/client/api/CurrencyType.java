package game.client.api;

/**
 * The two currencies of the game, gold and coin (xu). The numbers are the ones sent to the server,
 * the same as the matching RoomType.
 */
public enum CurrencyType {
	/**
	 * These ints are what the server receives, so changing them changes the request.
	 */
	COIN(1), GOLD(3);

	private final int intValue;

	private CurrencyType(int intValue) {
		this.intValue = intValue;
	}

	public int getIntValue() {
		return intValue;
	}
}
