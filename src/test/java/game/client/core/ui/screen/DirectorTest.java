/*
 * Drives a Director by hand, one loop() per frame, with a RecordingState that writes every event,
 * render and lifecycle hook into one shared string list, so the exact order of calls can be
 * compared. Two cases cover event delivery: events a state hands back are delivered again before
 * newer queued events, and a state that reports not inited is still rendered but gets no events.
 * The third case uses StateContextDefault alone to check the order of dispose, leave, enter and
 * listener calls on a switch, and what disposing the context does.
 */
package game.client.core.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import game.client.api.event.Event;
import game.client.api.event.EventQueue;
import game.client.api.queue.LockBasedEventQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The director feeding queued events to the current state, and the state context switching states.
 */
public class DirectorTest {

	/**
	 * An event whose toString is its name, so log lines read "A got e1" and the "keep" prefix
	 * check in processEvent matches on the name.
	 */
	private static class Named implements Event {
		final String name;

		Named(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** Records every call in a shared log; hands back the events after the first "keep" event. */
	private static class RecordingState implements State {
		final String id;
		final List<String> log;
		/**
		 * Starts true so a state receives events unless a case turns this off.
		 */
		boolean inited = true;
		/**
		 * Holds whatever setStateContext was given, so the switch case can check that the context
		 * set itself on the new state.
		 */
		StateContext context;

		RecordingState(String id, List<String> log) {
			this.id = id;
			this.log = log;
		}

		@Override
		public void setStateContext(StateContext stateContext) {
			this.context = stateContext;
		}

		@Override
		public String getStateId() {
			return id;
		}

		@Override
		public boolean isInited() {
			return inited;
		}

		@Override
		public List<Event> processEvent(List<Event> events) {
			// Each event is logged in order until the first one named "keep…". The events after it
			// come back as a copy, because subList is only a view of the caller's list. For
			// example [e1, keep, e3] logs e1 and keep and returns [e3]. With no "keep" the list is
			// empty, meaning every event was consumed.
			for (int i = 0; i < events.size(); i++) {
				log.add(id + " got " + events.get(i));
				if (events.get(i).toString().startsWith("keep")) {
					return new ArrayList<Event>(events.subList(i + 1, events.size()));
				}
			}
			return Collections.emptyList();
		}

		@Override
		public void render() {
			log.add(id + " render");
		}

		@Override
		public void onEnter(State previousState) {
			// The first state entered has no previous state, so the log shows "enter from null".
			log.add(id + " enter from " + (previousState == null ? null : previousState.getStateId()));
		}

		@Override
		public void onLeave() {
			log.add(id + " leave");
		}

		/**
		 * onResume, pause and back log nothing, so they never show up in the expected lists.
		 */
		@Override
		public void onResume() {
		}

		@Override
		public void pause() {
		}

		@Override
		public void back() {
		}

		@Override
		public void dispose() {
			log.add(id + " dispose");
		}
	}

	@Test
	public void queuedEventsReachTheCurrentStateAndLeftoversComeFirst() {
		List<String> log = new ArrayList<String>();
		RecordingState root = new RecordingState("A", log);
		EventQueue queue = new LockBasedEventQueue();
		Director director = new Director(new StateContextDefault(new ArrayList<StateContextListener>()), root, queue);
		director.start();
		// Cleared after start so the expected list holds only what the loops produce.
		log.clear();

		queue.putEvent(new Named("e1"));
		queue.putEvent(new Named("keep"));
		queue.putEvent(new Named("e3"));
		// Frame 1: A consumes e1 and keep, hands back [e3], then renders.
		director.loop();
		queue.putEvent(new Named("e4"));
		// Frame 2 delivers only the leftover e3, even though e4 is already queued. e4 waits until
		// frame 3, so three loops give frame number 3.
		director.loop();
		director.loop();

		assertEquals(Arrays.asList("A got e1", "A got keep", "A render", "A got e3", "A render", "A got e4", "A render"), log);
		assertEquals(3, director.getFrameNo());
	}

	@Test
	public void aStateNotInitedIsRenderedButGetsNoEvents() {
		List<String> log = new ArrayList<String>();
		RecordingState root = new RecordingState("A", log);
		root.inited = false;
		EventQueue queue = new LockBasedEventQueue();
		Director director = new Director(new StateContextDefault(new ArrayList<StateContextListener>()), root, queue);
		director.start();
		log.clear();

		queue.putEvent(new Named("e1"));
		// Only a render here. e1 is not lost: it reaches A on the next loop, once inited is true.
		director.loop();
		root.inited = true;
		director.loop();

		assertEquals(Arrays.asList("A render", "A got e1", "A render"), log);
	}

	@Test
	public void switchingStatesRunsLeaveAndEnterHooksInOrder() {
		final List<String> log = new ArrayList<String>();
		StateContextListener listener = new StateContextListener() {
			@Override
			public void onStateChanged(StateContext stateContext, State previousState, State newState) {
				log.add("changed " + (previousState == null ? null : previousState.getStateId()) + " -> "
						+ newState.getStateId());
			}

			@Override
			public void onDispose() {
				log.add("context disposed");
			}
		};
		StateContextDefault context = new StateContextDefault(Arrays.asList(listener));
		RecordingState a = new RecordingState("A", log);
		RecordingState b = new RecordingState("B", log);

		// With no current state, A is entered from null and the listener sees null -> A.
		context.setState(a);
		// Replacing A runs A dispose, then A leave, then B enter from A, then the listener. This
		// is the order the assertion fixes.
		context.setState(b);

		assertEquals(Arrays.asList("A enter from null", "changed null -> A", "A dispose", "A leave",
				"B enter from A", "changed A -> B"), log);
		assertSame(b, context.getState());
		assertSame(context, b.context);

		log.clear();
		// Disposing the context disposes the current state before the listeners hear of it, and
		// leaves no current state.
		context.dispose();
		assertEquals(Arrays.asList("B dispose", "context disposed"), log);
		assertNull(context.getState());
	}
}
