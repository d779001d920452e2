package game.client.core.event.common;

/**
 * Fresh pool totals, player counts and remaining time of the running Tai Xiu round. The info is
 * null when the server sent no payload.
 */
public class TaiXiuUpdateStateEvent extends TaiXiuGameInfoEvent {
}
