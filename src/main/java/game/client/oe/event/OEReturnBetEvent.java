package game.client.oe.event;

import game.client.oe.core.constant.OEPositionBets;

import java.util.List;

/**
 * Bets the master could not cover, given back to their seats.
 */
public class OEReturnBetEvent extends OEEvent {

	private List<OEPositionBets> oePositionBets;

	public List<OEPositionBets> getOePositionBets() {
		return oePositionBets;
	}

	public void setOePositionBets(List<OEPositionBets> oePositionBets) {
		this.oePositionBets = oePositionBets;
	}

	@Override
	public String toString() {
		// Prints the class name joined directly to the list's print, or to "null" when no list was
		// set.
		return "OEReturnBetEvent" + oePositionBets;
	}
}
