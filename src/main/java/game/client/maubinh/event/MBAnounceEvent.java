package game.client.maubinh.event;

/**
 * The player at a seat has announced an instant win (mau binh) with the dealt hand.
 */
public class MBAnounceEvent extends MBSeatEvent {
}
