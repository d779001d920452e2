/*
 * Holds the current State, switches between states and tells the registered listeners after each
 * switch. setState disposes the outgoing state and installs the new one with this context. It then
 * calls onLeave on the old state, onEnter on the new one, and notifies the listeners. An
 * attachment and a back flag are stored for callers, and dispose disposes the current state and
 * calls onDispose on each listener.
 */
package game.client.core.ui.screen;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StateContextDefault implements StateContext{

	private static final Logger logger = LoggerFactory.getLogger(StateContextDefault.class);
	
	private boolean back;
	
	private volatile State currentState;
	
	private final List<StateContextListener> stateContextListeners;
	

	private Object attachment;
	
	public StateContextDefault(List<StateContextListener>  stateContextListeners) {
		super();
		this.stateContextListeners = stateContextListeners;
	}


	/**
	 * Sets the state directly, with no dispose, onEnter or listener calls.
	 */
	public void setRootState(State rootState) {
		this.currentState = rootState;
	}



	@Override
	public void setState(State newState) {
	
		if(this.currentState != null) {
			this.currentState.dispose();        	
		}

		
		State previousState = this.currentState;
		this.currentState = newState;	
		this.currentState.setStateContext(this);
   	
		// The old state gets onLeave only after it has already been disposed above.
		if(previousState != null) {
			previousState.onLeave();				
		}
	
		this.currentState.onEnter(previousState);	
		for (StateContextListener stateContextListener : stateContextListeners) {
			try {
				stateContextListener.onStateChanged(this, previousState, newState);
			} catch (Exception e) {
				logger.error("onStateChanged FAIL: {} for [{} => {}]", stateContextListener.getClass(), previousState != null ? previousState.getStateId() : null , newState.getStateId());
			}			
		}
		
	}
	
	@Override
	public void setAttachment(Object attachment) {
		this.attachment = attachment;
	}
	
	@Override
	public Object getAttachment() {
		return attachment;
	}


	@Override
	public State getState() {
		return this.currentState;
	}


	@Override
	public void dispose() {

		State oldCurrentState = this.currentState;
		// Cleared before disposing, so getState returns null from here on.
		this.currentState = null;		

		
		if(oldCurrentState != null) {
			oldCurrentState.dispose();        	
		}
		for (StateContextListener stateContextListener : this.stateContextListeners) {
			stateContextListener.onDispose();
		}
	}

    @Override
    public boolean isBack() {
        return back;
    }

    @Override
    public void setBack(boolean back) {
        this.back = back;
    }

	
}
