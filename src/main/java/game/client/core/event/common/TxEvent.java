package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * Marker for the Tai Xiu (dice side game) events; every screen hands them to
 * {@link TaiXiuEventProcessor}, since the Tai Xiu popup can be open over any screen.
 */
public interface TxEvent extends Event {
}
