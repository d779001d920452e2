package game.client.lieng.card;

/**
 * Lieng hand types, weakest first: Diem (points), Anh (three face cards), Lieng (a run) and Sap
 * (three of a kind).
 */
public enum LiengType {
    /**
     * Declaration order is strength order; reordering changes ordinal() and compareTo.
     */
    Diem,
    Anh,
    Lieng,
    Sap
}
