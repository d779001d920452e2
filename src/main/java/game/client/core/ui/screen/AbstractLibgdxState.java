/*
 * Base for screen states drawn with a libgdx Stage, which is taken from the Configuration at
 * construction. onEnter first routes input to that stage and then runs the subclass hook
 * doOnEnter. onResume adds the subclass's screen group to the shared LayerScreen, and render
 * clears the colour buffer and then acts and draws the stage every frame.
 */
package game.client.core.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.core.ui.LayerScreen;

/**
 * State pattern
 */
public abstract class AbstractLibgdxState  extends StateAbstract{

	/**
	 * Read by isInited. Nothing here sets it, so it stays false until a subclass sets it.
	 */
	protected boolean inited;
	
	protected final Configuration configuration;
	
	protected final Stage stage;

	
	public AbstractLibgdxState(Configuration config) {
		this.configuration = config;
		this.stage = config.get(Stage.class);
	}
	
	@Override
	public void onResume() {
		LayerScreen layerScreen = configuration.get(LayerScreen.class);
		layerScreen.addActor(getScreenGroup());
		
	}

	@Override
	public final void onEnter(State previousState) {
	    Gdx.input.setInputProcessor(stage);
		doOnEnter(previousState);
	}
	
	@Override
	public void render() {			
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);			
		

		stage.act();
		stage.draw();
	}
	
	protected abstract Group getScreenGroup();
	
	protected abstract void doOnEnter(State previousState);

	
	
	@Override 
	public boolean isInited() {
		return inited;
	}	
	
	@Override
	public void dispose() {
		super.dispose();
	}

}
