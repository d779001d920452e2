package game.client.core.event.common;

/**
 * The full state of the current Tai Xiu round, sent when the player opens (joins) Tai Xiu. The
 * info is null when the server sent no payload.
 */
public class TaiXiuGameStateEvent extends TaiXiuGameInfoEvent {
}
