package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * A seat invites another to a border bet (cuoc bien) of the given amount.
 */
public class BacayUserInviteBoundEvent extends BacayEvent {

	private final Integer inviter;
	private final Integer invitee;
	private final Integer amount;

	public BacayUserInviteBoundEvent(Integer inviter, Integer invitee, Integer amount) {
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
