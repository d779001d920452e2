package game.client.maubinh.event;

/**
 * The player at a seat has taken back a finished arrangement and is arranging again.
 */
public class MBUserUnDoneEvent extends MauBinhEvent {

	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "MBUserUnDoneEvent[position=" + position + "]";
	}
}
