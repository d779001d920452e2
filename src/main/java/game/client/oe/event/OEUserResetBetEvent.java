package game.client.oe.event;

import game.client.oe.core.constant.OEActionPosition;

import java.util.List;

/**
 * The local player's bets were taken back; also carries the other seats' actions sent with it.
 */
public class OEUserResetBetEvent extends OEEvent {

	private List<OEActionPosition> oeActionPostions;

	public List<OEActionPosition> getOeActionPostions() {
		return oeActionPostions;
	}

	public void setOeActionPostions(List<OEActionPosition> oeActionPostions) {
		this.oeActionPostions = oeActionPostions;
	}

	@Override
	public String toString() {
		// Prints the class name joined directly to the list's print, or "null" when unset.
		return "OEUserResetBetEvent" + oeActionPostions;
	}
}
