package game.client.maubinh.event;

/**
 * The player at a seat has finished arranging the three chi.
 */
public class MBUserDoneEvent extends MauBinhEvent {

	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "MBUserDoneEvent[position=" + position + "]";
	}
}
