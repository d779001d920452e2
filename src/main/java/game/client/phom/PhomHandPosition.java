package game.client.phom;

/**
 * Seat of a hand on the screen: MAIN is the local player, the others are the seats around the
 * table (BOTTOM is used for a fourth player or a viewer when the local player does not play).
 */
public enum PhomHandPosition {
    /**
     * Reordering these changes ordinal() and compareTo results.
     */
    MAIN, TOP, BOTTOM, LEFT, RIGHT
}
