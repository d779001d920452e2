/*
 * Runs the first loading screen: entry loads the loading-screen assets, shows a background, logo
 * and progress bar, and starts two jobs, the server metadata fetch and the main asset load. Each
 * render clears the screen and moves the progress bar to the loader's progress. Once assets are
 * loaded and the metadata job has finished, it fills the bar, calls assetsLoaded and switches to
 * the LoginState from the configuration. onEnter must run before render, which uses the progress
 * bar and login state it creates. onLeave detaches the widget group and onResume adds it back.
 */
package game.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ClientMetaDataResolver;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.TypedOperationListener;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.event.Event;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.ProgressBarActor;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.State;
import game.client.core.ui.screen.StateAbstract;
import game.client.screen.outgame.login.LoginState;

import java.util.Collections;
import java.util.List;

public class RootLoadingState extends StateAbstract {

    private  GameAssetLoader gameAssetLoader;
    private  Stage stage;
    private  Group group;
    private  LayerScreen screenLayer;
    private  Configuration configuration;
    private LoginState loginState;

    private Image logo;
    private ProgressBarActor progressBar;

    /**
     * Written by the metadata listener and read in render; volatile makes the write visible if the
     * callback runs on another thread. Success, failure and error all set it, so a failed fetch
     * never holds the screen; only success stores data.
     */
    private volatile boolean loadedClientMetaData;

    /**
     * Resolves the shared loader, stage and screen layer up front. The group starts empty and is
     * filled in onEnter.
     */
    public RootLoadingState(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        SpriteBatch batch = configuration.get(SpriteBatch.class);
        ScreenInfo screenInfo = configuration.get(ScreenInfo.class);
        this.stage = configuration.get(Stage.class);
        this.screenLayer = configuration.get(LayerScreen.class);
        this.group = new Group();
    }

    @Override
    public void onResume() {
        screenLayer.addActor(group);
    }

    boolean inited;

    @Override
    public String getStateId() {
        return "RootLoading";
    }

    @Override
    public void back() {

    }


    @Override
    public boolean isInited() {
        return inited;
    }

    /**
     * server config data
     */
    @Override
    public void onEnter(State state) {

        // Taken at entry time; render switches to this instance once loading completes.
        this.loginState = this.configuration.get(LoginState.class);

        // Must run before the logo texture, progress drawables and font are read below.
        this.gameAssetLoader.loadLoadingAsset();
        this.logo = new Image(gameAssetLoader.logoTexture);

        Image bg = UI.createBackgroundImage(gameAssetLoader, stage.getWidth(), stage.getHeight());

        progressBar = new ProgressBarActor(gameAssetLoader.getProgressBackgroundDrawable(), gameAssetLoader.getProgressForegroundDrawable(), gameAssetLoader.sf15BitmapFont);

        progressBar.setWidth(224);
        progressBar.setY(120);
        // Centres the 224-wide bar: on an 800-wide stage, x = (800 - 224) / 2 = 288.
        progressBar.setX((stage.getWidth() - progressBar.getWidth()) / 2);

        // Uses the logo's texture width, because the width is set to 606 only afterwards. For a
        // stage 800 wide and a logo 500 wide: (480 - 300) / 2 + 200 = 290.
        logo.setX((stage.getWidth() * 0.6f - logo.getWidth() * 0.6f) / 2f + 200f);
        logo.setY(50);
        logo.setWidth(606f);
        logo.setHeight(373.2f);


        group.addActor(bg);
        group.addActor(logo);
        group.addActor(progressBar);

        screenLayer.addActor(group);

        DeviceMetaResolver deviceMetaResolver = configuration.get(DeviceMetaResolver.class);

        // Web devices skip the fetch and count the metadata job as done at once.
        if (deviceMetaResolver.resolveDeviceMeta().getDeviceType() != DeviceType.WEB) {

            configuration.get(ClientMetaDataResolver.class).resolveServerMetaData(new TypedOperationListener<ServerMetaData>() {
                @Override
                public void success(ServerMetaData data) {
                    configuration.get(SystemDataStore.class).putData(ServerMetaData.class, data);
                    loadedClientMetaData = true;
                }

                @Override
                public void fail() {
                    loadedClientMetaData = true;
                }

                @Override
                public void error(Throwable e) {
                    loadedClientMetaData  = true;

                }
            });
        } else {
            loadedClientMetaData = true;
        }

        // Starts the main asset load after the fetch has been requested; render polls isLoaded for
        // completion.
        gameAssetLoader.loadAssets();

        inited = true;

    }

    @Override
    public void onLeave() {
        group.remove();
    }

    @Override
    public List<Event> processEvent(List<Event> events) {
        return Collections.emptyList();
    }

    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Both jobs must be done. Until then the bar shows only asset progress, so it can sit at
        // full while metadata is still pending.
        if (gameAssetLoader.isLoaded() && loadedClientMetaData) {

            progressBar.setProgress(1.0f);

            // Called before the state switch, so it runs before LoginState is entered.
            gameAssetLoader.assetsLoaded();

            this.stateContext.setState(loginState);
        } else {
            progressBar.setProgress(this.gameAssetLoader.getLoadedProgress());
            stage.act();
            stage.draw();
        }
    }

}
