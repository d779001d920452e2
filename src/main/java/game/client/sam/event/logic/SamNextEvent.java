package game.client.sam.event.logic;

import game.client.sam.event.SamEvent;

/**
 * The turn passes to a seat. The nonce of the turn is null when the server sends none, as the Sam
 * commands do not carry one.
 */
public class SamNextEvent extends SamEvent {

	private final Integer position;
	private final byte[] nonce;

	public SamNextEvent(Integer position, byte[] nonce) {
		this.position = position;
		this.nonce = nonce;
	}

	public Integer getPosition() {
		return position;
	}

	public byte[] getNonce() {
		return nonce;
	}
}
