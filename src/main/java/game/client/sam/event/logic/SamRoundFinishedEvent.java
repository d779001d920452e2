package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * Everybody else passed: the round is over, the table is cleared and the next player may throw any
 * combination.
 */
public class SamRoundFinishedEvent extends SamEvent {
}
