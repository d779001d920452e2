/*
 * Base State that keeps the StateContext given to setStateContext and provides empty dispose and
 * pause.
 */
package game.client.core.ui.screen;

/**
 * State pattern
 */
public abstract class StateAbstract  implements State {


	protected StateContext stateContext;
	

	
	
	@Override
	public void setStateContext(StateContext stateContext) {
		this.stateContext = stateContext;
	}




	@Override
	public void dispose() {
	}



	@Override
	public void pause() {

	}

	

}
