package game.client.api.event;

import java.util.List;

/**
 * Hands events from the network thread to the render thread.
 */
public interface EventQueue {

	/**
	 * Called on the network thread; takeEvents drains the queue on the render thread.
	 */
	void putEvent(Event event);

	/**
	 * Removes and returns every queued event, in the order they were put.
	 */
	List<Event> takeEvents();

	void dispose();
}
