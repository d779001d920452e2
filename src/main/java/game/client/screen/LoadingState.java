/*
 * Shows a loading background until a LoadingListener reports loaded, then hands control to the
 * next state through a wrapper. Each render clears the screen and checks the listener. While
 * loading, it attaches the background to the screen layer once its texture is available, then acts
 * and draws the shared Stage. When loaded, it passes the StateContext an anonymous WrappedState
 * that forwards most lifecycle calls to nextState and detaches the background when entered.
 * setStateContext must be called before a render that finds loading finished, because that branch
 * uses the stored context.
 */
package game.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.cfg.Configuration;
import game.client.api.event.Event;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.screen.State;
import game.client.core.ui.screen.StateAbstract;
import game.client.core.ui.screen.StateContext;

import java.util.Collections;
import java.util.List;

public class LoadingState extends StateAbstract {

    /**
     * Service lookup keyed by class; render uses it to get the AssetManager, the LayerScreen and
     * the Stage.
     */
    Configuration configuration;
    private final State nextState;
    private final LoadingListener loadingListener;
    private StateContext stateContext;

    /**
     * Set only after the background has been attached, so it keeps the background from being added
     * twice and is also what isInited reports.
     */
    private boolean inited;

    /**
     * Holds the background; added to the screen layer once, and removed by the wrapper when the
     * next state is entered.
     */
    private final Group group = new Group();

    public LoadingState(Configuration configuration, State nextState, LoadingListener loadingListener) {
        this.configuration = configuration;
        this.nextState = nextState;
        this.loadingListener = loadingListener;

    }

    @Override
    public void setStateContext(StateContext stateContext) {
        this.stateContext = stateContext;
    }

    @Override
    public String getStateId() {
        return "Loading";
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public List<Event> processEvent(List<Event> events) {
        return Collections.emptyList();
    }

    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Checked on every frame, so the switch happens on the first render after the listener
        // turns true. A new wrapper is built on each render call while loaded.
        if (loadingListener.isLoaded()) {
            stateContext.setState(new WrappedState() {
                @Override
                public void setStateContext(StateContext stateContext) {
                    // The wrapper keeps no context of its own; it passes the context straight to
                    // the wrapped state.
                    nextState.setStateContext(stateContext);
                }

                @Override
                public void back() {

                }

                @Override
                public void pause() {

                }

                @Override
                public void render() {
                    nextState.render();
                }

                @Override
                public void onResume() {
                    nextState.onResume();
                }

                @Override
                public String getStateId() {
                    return null;
                }

                @Override
                public void onEnter(State state) {
                    // Detaches the loading background from the screen layer so it is not drawn
                    // behind the next state, then resumes nextState.
                    group.remove();
                    nextState.onResume();
                }

                @Override
                public void onLeave() {
                    nextState.onLeave();
                }

                @Override
                public void dispose() {
                    nextState.dispose();
                }

                @Override
                public List<Event> processEvent(List<Event> events) {
                    return nextState.processEvent(events);
                }

                @Override
                public boolean isInited() {
                    // Reports inited regardless of nextState.isInited().
                    return true;
                }

                @Override
                public State getUnWrappedState() {
                    return nextState;
                }
            });
        } else {

            // The background texture may still be queued, and AssetManager.get fails for an asset
            // that is not yet loaded, so isLoaded is checked first; until it passes, frames draw
            // the Stage without the background.
            if (!inited && configuration.get(AssetManager.class).isLoaded(GameAssetLoader.backgroundFile)) {
                Image bg = new Image(configuration.get(AssetManager.class).get(GameAssetLoader.backgroundFile, Texture.class));

                group.addActor(bg);

                configuration.get(LayerScreen.class).addActor(group);

                inited = true;
            }

            // Runs every loading frame, including those before the background is attached.
            configuration.get(Stage.class).act();
            configuration.get(Stage.class).draw();
        }

    }

    @Override
    public void back() {
    }

    @Override
    public void onEnter(State preState) {

    }

    @Override
    public void onLeave() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void pause() {

    }
}
