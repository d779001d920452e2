package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * Base of the border bet (cuoc bien) events between two seats: the seat that invites, the seat
 * invited and the amount. The subclasses tell the invitation from the reply.
 */
public abstract class BacayBoundEvent extends BacayEvent {

	/**
	 * Inviter and invitee are seat positions. All three values are fixed at construction and may
	 * be null.
	 */
	private final Integer inviter;
	private final Integer invitee;
	private final Integer amount;

	protected BacayBoundEvent(Integer inviter, Integer invitee, Integer amount) {
		this.inviter = inviter;
		this.invitee = invitee;
		this.amount = amount;
	}

	public Integer getInviter() {
		return inviter;
	}

	public Integer getInvitee() {
		return invitee;
	}

	public Integer getAmount() {
		return amount;
	}
}
