package game.client.tlmn.hand;

/**
 * Where a hand sits on the screen: MAIN is the current user's own hand at the bottom, the others
 * are the seats of the other players (BOTTOM only for a viewer who has no seat).
 */
public enum TLMNHandPosition {
    /**
     * These are places on the screen only. Events carry seat numbers, not these values.
     */
    MAIN, TOP, LEFT, RIGHT, BOTTOM
}
