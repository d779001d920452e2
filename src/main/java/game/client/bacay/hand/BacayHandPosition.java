package game.client.bacay.hand;

/**
 * Seats around the Ba Cay table, named by the clock hour they sit at; Clock_6 is the bottom seat
 * of the local player.
 */
public enum BacayHandPosition {
	/**
	 * Clockwise from the top; reordering the constants changes their ordinal() values.
	 */
	Clock_12, Clock_2, Clock_3, Clock_4, Clock_6, Clock_8, Clock_9, Clock_10
}
