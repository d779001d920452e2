package game.client.oe.core.constant;

/**
 * The side (odd or even count of red faces) that a bet type or a result belongs to.
 */
public enum OEType {
    /**
     * Reordering these changes ordinal() and compareTo results.
     */
    ODD,
    EVEN
}
