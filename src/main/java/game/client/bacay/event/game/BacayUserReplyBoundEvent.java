package game.client.bacay.event.game;

/**
 * The invited seat accepts or refuses a border bet (cuoc bien).
 */
public class BacayUserReplyBoundEvent extends BacayBoundEvent {

	private final boolean accept;

	/**
	 * Inviter, invitee and amount repeat the invitation; accept is the answer.
	 */
	public BacayUserReplyBoundEvent(Integer inviter, Integer invitee, Integer amount, boolean accept) {
		super(inviter, invitee, amount);
		this.accept = accept;
	}

	/** True when the invitee accepted the bet. */
	public boolean isAceept() {
		return accept;
	}
}
