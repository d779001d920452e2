package game.client.maubinh.event;

/**
 * The player at a seat has taken back a finished arrangement and is arranging again.
 */
public class MBUserUnDoneEvent extends MBSeatEvent {
}
