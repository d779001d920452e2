package game.client.bacay.event.game;

/**
 * A seat invites another to a border bet (cuoc bien) of the given amount.
 */
public class BacayUserInviteBoundEvent extends BacayBoundEvent {

	/**
	 * Arguments are seat positions, inviter first; amount is the proposed bet.
	 */
	public BacayUserInviteBoundEvent(Integer inviter, Integer invitee, Integer amount) {
		super(inviter, invitee, amount);
	}
}
