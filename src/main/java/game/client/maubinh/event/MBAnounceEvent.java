package game.client.maubinh.event;

/**
 * The player at a seat has announced an instant win (mau binh) with the dealt hand.
 */
public class MBAnounceEvent extends MauBinhEvent {

	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "MBAnounceEvent[position=" + position + "]";
	}
}
