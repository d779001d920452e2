package game.client.oe.event;

import game.client.oe.core.constant.OEActionPosition;

import java.util.List;

/**
 * Bets and bet resets made by the other seats since the last update.
 */
public class OEUpdateEvent extends OEEvent {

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
		return "OEUpdateEvent" + oeActionPostions;
	}
}
