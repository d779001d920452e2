package game.client.core.event.common;

/**
 * A new Tai Xiu round has begun; the info holds its id, remaining time and the result history. The
 * info is null when the server sent no payload.
 */
public class TaiXiuNewGameEvent extends TaiXiuGameInfoEvent {
}
