package game.client.oe.hand;

/**
 * Seats around the Xoc Dia table, named by clock direction as seen by the local player, who sits
 * at Clock_6.
 */
public enum OEHandPosition {
    /**
     * Ordinals follow this declaration order, so Clock_6 has ordinal 3.
     */
    Clock_2,
    Clock_3,
    Clock_4,
    Clock_6,
    Clock_8,
    Clock_9,
    Clock_10,
    Clock_11,
    Clock_12
}
