package game.client.core.ui.screen;

/**
 * Told by a {@link StateContext} about state switches and about its disposal.
 */
public interface StateContextListener {

	/**
	 * Called after newState has been entered; previousState is null for the first state.
	 */
	void onStateChanged(StateContext stateContext, State previousState, State newState);

	/**
	 * Called after the context has disposed its current state.
	 */
	void onDispose();
}
