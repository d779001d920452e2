package game.client.oe.event;

import game.client.oe.core.constant.OEActionPosition;
import game.client.oe.core.constant.OEBetData;

import java.util.List;

/**
 * The local player's bet was accepted; also carries the other seats' actions sent with it (null
 * when none were sent).
 */
public class OEUserBetEvent extends OEEvent {

	private OEBetData oeBetData;

	/**
	 * Check for null before iterating; a bet sent alone leaves this null rather than empty.
	 */
	private List<OEActionPosition> oeActionPostions;

	public OEBetData getOeBetData() {
		return oeBetData;
	}

	public void setOeBetData(OEBetData oeBetData) {
		this.oeBetData = oeBetData;
	}

	public List<OEActionPosition> getOeActionPostions() {
		return oeActionPostions;
	}

	public void setOeActionPostions(List<OEActionPosition> oeActionPostions) {
		this.oeActionPostions = oeActionPostions;
	}

	@Override
	public String toString() {
		// Prints "(null)" when no bet data was set and ends in "null" when the action list is
		// missing.
		return "OEUserBetEvent(" + oeBetData + ")" + oeActionPostions;
	}
}
