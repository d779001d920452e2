/*
 * Event queue backed by an ArrayBlockingQueue capped at 256 events. putEvent blocks while the
 * queue is full, takeEvents drains everything queued without blocking, and dispose does nothing.
 */
package game.client.api.queue;

import game.client.api.event.Event;
import game.client.api.event.EventQueue;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class BlockingQueueBasedEventQueue implements EventQueue {

	private final BlockingQueue<Event> queue = new ArrayBlockingQueue<Event>(256);

	@Override
	public void putEvent(Event event) {
		try {
			queue.put(event);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<Event> takeEvents() {
		// The empty check avoids creating a list on each idle call; an event that arrives just
		// after the check is returned by the next call.
		if (queue.isEmpty()) return Collections.emptyList();
		LinkedList<Event> result = new LinkedList<Event>();
		queue.drainTo(result);
		return result;
	}

	@Override
	public void dispose() {

	}

}
