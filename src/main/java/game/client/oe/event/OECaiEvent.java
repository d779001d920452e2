package game.client.oe.event;

/**
 * A new master (cai, chuong) was chosen; carries the master's seat position.
 */
public class OECaiEvent extends OEEvent {

	/**
	 * A plain int, so an event whose position was never set reports seat 0.
	 */
	private int chuongPosition;

	public int getChuongPosition() {
		return chuongPosition;
	}

	public void setChuongPosition(int chuongPosition) {
		this.chuongPosition = chuongPosition;
	}

	@Override
	public String toString() {
		return "OECaiEvent(" + chuongPosition + ")";
	}
}
