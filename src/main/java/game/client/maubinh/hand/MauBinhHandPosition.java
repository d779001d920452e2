package game.client.maubinh.hand;

/**
 * Where a hand sits on the screen: the local player's hand (MAIN) at the bottom, the others
 * around the table.
 */
public enum MauBinhHandPosition {
	/**
	 * MAIN is the local player's hand, kept apart from the four seat places.
	 */
	TOP, LEFT, RIGHT, BOTTOM, MAIN
}
