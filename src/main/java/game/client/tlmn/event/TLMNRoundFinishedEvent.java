package game.client.tlmn.event;

/**
 * Everyone else gave up, so the round ends and the table is cleared for a new lead.
 */
public class TLMNRoundFinishedEvent extends TLMNEvent {
}
