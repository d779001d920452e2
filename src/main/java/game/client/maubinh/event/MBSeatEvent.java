package game.client.maubinh.event;

/**
 * Base of the Mau Binh events that only name a seat (announce, done, undone); the subclasses only
 * tell them apart.
 */
public abstract class MBSeatEvent extends MauBinhEvent {

	/**
	 * No constructor takes the seat, so it reads 0 until setPosition is called.
	 */
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		// getClass() names the concrete subclass, so this one toString serves every seat event.
		return getClass().getSimpleName() + "[position=" + position + "]";
	}
}
