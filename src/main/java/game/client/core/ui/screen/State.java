package game.client.core.ui.screen;

import game.client.api.event.Event;

import java.util.List;

/**
 * One screen of the client in the state pattern: the {@link Director} feeds it queued events and
 * renders it every frame, and a {@link StateContext} switches between states.
 */
public interface State {

	/**
	 * Called by the context on every switch to this state, before {@link #onEnter(State)}.
	 */
	void setStateContext(StateContext stateContext);

	/**
	 * A short name of the state, used in logs.
	 */
	String getStateId();

	/**
	 * While false the director gives the state no events, but still renders it.
	 */
	boolean isInited();

	/**
	 * Handles the given events in order and returns those it did not process yet; the director
	 * hands the returned events back before taking new ones from the queue.
	 */
	List<Event> processEvent(List<Event> events);

	/**
	 * Draws one frame.
	 */
	void render();

	/**
	 * Called when the context makes this the current state; previousState is null for the first
	 * state.
	 */
	void onEnter(State previousState);

	/**
	 * Called when the context leaves this state for another one.
	 */
	void onLeave();

	/**
	 * Called when the state is shown again after having been covered, e.g. by a loading state.
	 */
	void onResume();

	/**
	 * Called when the application is paused while this state is current.
	 */
	void pause();

	/**
	 * Handles the BACK / ESCAPE key when no popup hid itself.
	 */
	void back();

	/**
	 * Releases what the state holds; the context calls it when switching away and on dispose.
	 */
	void dispose();
}
