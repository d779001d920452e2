package game.client.sam.hand;

/**
 * Where a hand sits on the screen: MAIN is the local player, the others are seats around the table.
 */
public enum SamHandPosition {
	/**
	 * SamAbstractHand.countdown treats RIGHT alone differently, placing its seconds left of the
	 * avatar.
	 */
	MAIN, TOP, LEFT, RIGHT, BOTTOM
}
