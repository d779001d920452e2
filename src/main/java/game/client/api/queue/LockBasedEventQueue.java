/*
 * Event queue that protects an ArrayList with a ReentrantLock and caps it at 256 events. putEvent
 * waits on the notFull condition while the list is full. takeEvents hands back every queued event,
 * clears the list and wakes one waiting producer.
 */
package game.client.api.queue;

import game.client.api.event.Event;
import game.client.api.event.EventQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockBasedEventQueue implements EventQueue {

	private final Lock lock = new ReentrantLock();
	private final Condition notFull = lock.newCondition();
	private final ArrayList<Event> queue = new ArrayList<Event>(256);

	@Override
	public void putEvent(Event event) {
		lock.lock();
		try {
			while (isFull()) {
				// await releases the lock while waiting and takes it back before the while loop
				// checks isFull again.
				notFull.await();
			}
			queue.add(event);
		} catch (InterruptedException ex) {
			throw new RuntimeException(ex);
		} finally {
			lock.unlock();
		}

	}

	private boolean isFull() {
		return queue.size() == 256;
	}

	private boolean isEmpty() {
		return queue.size() == 0;
	}

	@Override
	public List<Event> takeEvents() {
		lock.lock();
		try {
			if (isEmpty()) {
				// The signal is sent even when the list is empty, and each call wakes at most one
				// waiting producer.
				notFull.signal();
				return Collections.emptyList();
			}
			List<Event> result = new LinkedList<Event>();
			// Copying into a new list before clearing means the returned list shares no storage
			// with the backing list.
			result.addAll(queue);
			queue.clear();
			notFull.signal();
			return result;
		} finally {
			lock.unlock();
		}

	}

	@Override
	public void dispose() {
		queue.clear();
	}

}
