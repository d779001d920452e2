package game.client.oe.event;

import game.client.api.user.CardGameUser;

/**
 * A user took a seat at the table.
 */
public class OESUserSitdownEvent extends OEEvent {

	/**
	 * Holds the CardGameUser who sat down, not a seat number.
	 */
	private CardGameUser position;

	public void setPosition(CardGameUser position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "OESUserSitdownEvent";
	}
}
