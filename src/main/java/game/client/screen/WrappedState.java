package game.client.screen;

import game.client.core.ui.screen.State;

/**
 * A state that stands in for another one and forwards to it.
 */
public interface WrappedState extends State {

    /**
     * The state this wrapper forwards to.
     */
    State getUnWrappedState();
}
