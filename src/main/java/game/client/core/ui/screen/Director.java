/*
 * Drives the frame loop over whatever State the StateContext holds. start enters the root state.
 * Each loop call passes queued events to the current state once it is inited, then renders it.
 * sleep is called separately to pad each frame to a target rate.
 */
package game.client.core.ui.screen;

import game.client.api.event.Event;
import game.client.api.event.EventQueue;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Director  {
	
	private static final Logger logger = LoggerFactory.getLogger(Director.class);
	//These fields are for limiting cpu usage by monitoring frame rate
	private long diff;

	private int frameNo;

	/**
	 * Events the state handed back from processEvent. While this is non-empty, they are offered
	 * again before any new events are taken from the queue.
	 */
	private List<Event> tempList = Collections.emptyList();

	private final State rootState;
	private final EventQueue eventQueue;
	
	private final StateContext stateContext;
	
	int fps = 60;
	private long start = System.currentTimeMillis();

	public Director(StateContext stateContext,
			State rootState,  EventQueue eventQueue) {
		super();
		this.stateContext = stateContext;
		this.rootState = rootState;
		this.eventQueue = eventQueue;
	}

	

	public void start() {
		stateContext.setState(rootState);
	}

	
	public void loop() {
		logger.trace("Render: {}", this.frameNo);
		State currentState = stateContext.getState();	
		
		this.frameNo++;
		
		try {
			if(currentState.isInited()) {

				//Process events left over from the previous call
				if(!tempList.isEmpty()) {
					tempList = currentState.processEvent(tempList);
				} else {
					List<Event> events = this.eventQueue.takeEvents();
					if(!events.isEmpty()) {
						tempList = currentState.processEvent(events);						
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("!", e);
		}
	
		

		// Render runs even when the state is not inited or when event handling threw.
		currentState.render();


	}
	

	public void sleep(int fps) {
		if (fps > 0) {
			this.diff = System.currentTimeMillis() - this.start;
			// Integer frame budget in ms. At fps 60 it is 16, so if 5 ms have passed since the
			// last call the thread sleeps 11.
			long targetDelay = 1000 / fps;
			if (this.diff < targetDelay) {
				try {
					Thread.sleep(targetDelay - this.diff);
				} catch (InterruptedException e) {
				}
			}
			// Reset after sleeping so that the next diff covers only the following frame's work.
			this.start = System.currentTimeMillis();
		}
	}
	
	public void resume() {
	}

	public Class<? extends State> getCurrentStateType() {
		return stateContext.getState().getClass();
	}
	

	public int getFrameNo() {
		return this.frameNo;
	}
	
	public void dispose() {
		this.stateContext.dispose();
		this.eventQueue.dispose();
	}
}
