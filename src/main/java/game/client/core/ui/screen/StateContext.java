package game.client.core.ui.screen;

/**
 * Holds the current {@link State} and switches between states.
 */
public interface StateContext {

	/**
	 * Makes newState the current state: the old state is disposed and left, the new one entered,
	 * and the listeners told.
	 */
	void setState(State newState);

	/**
	 * The current state, null after {@link #dispose()}.
	 */
	State getState();

	/**
	 * Stores an object that one state hands to the next.
	 */
	void setAttachment(Object attachment);

	/**
	 * Returns what setAttachment last stored.
	 */
	Object getAttachment();

	/**
	 * Whether the current switch was caused by going back.
	 */
	boolean isBack();

	/**
	 * Marks whether the switch is a back switch, as read by isBack.
	 */
	void setBack(boolean back);

	/**
	 * Disposes the current state and tells the listeners.
	 */
	void dispose();
}
