package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

/**
 * The invited seat accepts or refuses a border bet (cuoc bien).
 */
public class BacayUserReplyBoundEvent extends BacayEvent {

	private final Integer inviter;
	private final Integer invitee;
	private final Integer amount;
	private final boolean accept;

	public BacayUserReplyBoundEvent(Integer inviter, Integer invitee, Integer amount, boolean accept) {
		this.inviter = inviter;
		this.invitee = invitee;
		this.amount = amount;
		this.accept = accept;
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

	/** True when the invitee accepted the bet. */
	public boolean isAceept() {
		return accept;
	}
}
