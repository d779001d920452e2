package game.client.lieng.hand;

/**
 * Where a seat sits around the Lieng table, named by the hour on a clock face: the local player at
 * Clock_6 (bottom), the others at 9, 10, 2 and 3.
 */
public enum LiengHandPosition {
    /**
     * Declared in clock order, not seat order.
     */
    Clock_2,
    Clock_3,
    Clock_6,
    Clock_9,
    Clock_10
}
