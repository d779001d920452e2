package game.client.maubinh.event;

/**
 * The player at a seat has finished arranging the three chi.
 */
public class MBUserDoneEvent extends MBSeatEvent {
}
