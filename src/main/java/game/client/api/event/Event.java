package game.client.api.event;

/**
 * Marker for everything that the server connection puts on the {@link EventQueue} for the current
 * state to process.
 */
public interface Event {
}
