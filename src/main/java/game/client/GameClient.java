/*
 * Boots the libGDX client and wires the whole application together before the first frame. create
 * builds the sprite batch, the asset manager and a back-key-aware stage with three layers, then
 * the data stores, the per-game event decoders, the shared services, the UI components and the
 * game states. Each one is registered by class in the global configuration, so other code can look
 * it up; this only happens when that configuration is writable. UI parts and game states are
 * hooked onto the DataStore as refreshers for token, room and top-up data. A Director is then
 * started on the root loading state and the event queue; render drives its loop each frame, and
 * resume overlays a loading state while the asset manager catches up.
 */
package game.client;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.api.cfg.ConfigurationManager;
import game.client.api.cfg.WritableConfiguration;
import game.client.api.config.GameConfig;
import game.client.api.data.DataGetter;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ClientMetaDataResolver;
import game.client.api.data.meta.SoundData;
import game.client.api.data.meta.VersionUpdater;
import game.client.api.data.selecttable.GamesRoom;
import game.client.api.data.topup.TopupData;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.dto.Token;
import game.client.api.event.EventDecoders;
import game.client.api.event.EventQueue;
import game.client.api.net.Connector;
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.event.decoder.BacayGameEventRegister;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LgEtr;
import game.client.core.commander.login.LgEtrX;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.tlmn.TLMNCommandSender;
import game.client.core.connector.ServerConnector;
import game.client.core.feature.AvatarFilePicker;
import game.client.core.feature.AvatarUploader;
import game.client.core.feature.ExternalInterface;
import game.client.core.feature.IAPPurchaser;
import game.client.core.feature.PhoneCaller;
import game.client.core.feature.SMSSender;
import game.client.core.image.ImageDownloader;
import game.client.core.ui.LayerPopup;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.LayerTaiXiu;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.component.WebBrowser;
import game.client.core.ui.screen.BackableStage;
import game.client.core.ui.screen.Director;
import game.client.core.ui.screen.LibgdxScreenInfo;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.StateContext;
import game.client.core.ui.screen.StateContextDefault;
import game.client.core.ui.screen.StateContextListener;
import game.client.event.decoder.common.CommonGameEventRegister;
import game.client.event.decoder.common.TXGameEventRegister;
import game.client.lieng.LiengGameState;
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.event.decoder.LiengGameEventRegister;
import game.client.login.openid.OpenIDLogin;
import game.client.maubinh.MauBinhGameState;
import game.client.maubinh.command.MauBinhCommandSender;
import game.client.maubinh.event.decoder.MauBinhGameEventRegister;
import game.client.oe.OEGameState;
import game.client.oe.command.OECommandSender;
import game.client.oe.event.decoder.OEGameEventRegister;
import game.client.phom.command.PhomCommandSender;
import game.client.phom.event.decoder.PhomGameEventRegister;
import game.client.phom.libgdx.state.PhomGameState;
import game.client.sam.SamGameState;
import game.client.sam.command.SamCommandSender;
import game.client.sam.event.decoder.SamGameEventRegister;
import game.client.screen.LoadingListener;
import game.client.screen.LoadingState;
import game.client.screen.RootLoadingState;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.outgame.UserInfoComponent;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupCashOut;
import game.client.screen.outgame.selectgame.PopupChangeMK;
import game.client.screen.outgame.selectgame.PopupInbox;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.PopupUserDetails;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.ComponentGameTables;
import game.client.screen.outgame.selecttable.PopupChooseStakes;
import game.client.screen.outgame.selecttable.PopupCreateTable;
import game.client.screen.outgame.selecttable.PopupSupport;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.TLMNGameState;
import game.client.tlmn.event.decoder.TLMNGameEventRegister;
import game.client.tx.PopupGuideTx;
import game.client.tx.PopupLogTx;
import game.client.tx.TaiXiuGamePopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Using {@link BackableStage} and use {@link #create()} to override Libgdx Application create method instead of Libgdx Game to handle Back key, and {@link #render()}.
 * <p/>
 * Using assetManager to load all assets and check after continuously.
 */
public class GameClient extends ApplicationAdapter {
    /**
     * Static so code without a reference to this instance can reach it through getConfiguration.
     * It is assigned in create, so it is null before create runs.
     */
    private static Configuration configuration;
    /**
     * Created in create and handed to Texture, so managed textures can be reloaded after the
     * graphics context is lost. resume polls it until loading is done, and dispose releases it.
     */
    protected AssetManager assetManager;
    /**
     * Owns the state loop. It is assigned only at the end of create, so calling render or resume
     * before create has finished would throw a NullPointerException.
     */
    protected Director director;
    protected SpriteBatch spriteBatch;

    /**
     * Built through the overridable stateContext() factory. The back-key handler and resume both
     * act on its current state.
     */
    protected StateContext stateContext;

    /**
     * These final collaborators and the non-final ones below come in through the constructor from
     * the platform launcher. Nothing here uses them until create publishes them in the
     * configuration.
     */
    private final CurrencyFormatter currencyFormatter;
    private final GameClientSerializer gameSerializer;
    private final DeviceMetaResolver deviceMetaResolver;
    private final EventQueue eventQueue;
    private final Connector connector;
    private ImageDownloader imageDownloader;
    private OpenIDLogin openIDLogin;
    private SMSSender smsSender;
    private PhoneCaller phoneCaller;
    private AvatarFilePicker avatarFilePicker;
    private IAPPurchaser iapPurchaser;
    private AvatarUploader avatarUploader;
    private WebBrowser webBrowser;
    private ClientMetaDataResolver clientMetaDataResolver;
    private VersionUpdater versionUpdater;
    private ExternalInterface externalInterface;

    /**
     * Only stores its arguments and does no checks. A null openIDLogin surfaces at the last step
     * of create, where install() is called on it.
     */
    public GameClient(
            CurrencyFormatter currencyFormatter,
            GameClientSerializer gameSerializer,
            ClientMetaDataResolver clientMetaDataResolver,
            VersionUpdater versionUpdater,
            DeviceMetaResolver deviceMetaResolver,
            EventQueue eventQueue,
            Connector connector,
            ImageDownloader imageDownloader,
            OpenIDLogin openIDLogin,
            SMSSender smsSender,
            WebBrowser webBrowser,
            PhoneCaller phoneCaller,
            AvatarFilePicker avatarFilePicker,
            IAPPurchaser iapPurchaser,
            AvatarUploader avatarUploader,
            ExternalInterface externalInterface
    ) {
        this.currencyFormatter = currencyFormatter;
        this.gameSerializer = gameSerializer;
        this.deviceMetaResolver = deviceMetaResolver;
        this.eventQueue = eventQueue;
        this.connector = connector;
        this.imageDownloader = imageDownloader;
        this.openIDLogin = openIDLogin;
        this.smsSender = smsSender;
        this.phoneCaller = phoneCaller;
        this.avatarFilePicker = avatarFilePicker;
        this.iapPurchaser = iapPurchaser;
        this.avatarUploader = avatarUploader;
        this.webBrowser = webBrowser;
        this.clientMetaDataResolver = clientMetaDataResolver;
        this.versionUpdater = versionUpdater;
        this.externalInterface = externalInterface;
    }

    /**
     * Returns null until create has run. After that it is the same instance that create passes to
     * GameUtils.setConfiguration.
     */
    public static Configuration getConfiguration() {
        return configuration;
    }

    @Override
    public void create() {
        // Created first because the stage constructed below draws with this batch.
        spriteBatch = new SpriteBatch();
        // Built before the stage, whose back-key handler reads it. Going through stateContext()
        // lets subclasses contribute listeners.
        stateContext = stateContext();

        assetManager = new AssetManager();
        // Registering the manager with Texture lets textures loaded through it be reloaded when
        // the context is lost; resume then waits for that reload.
        Texture.setAssetManager(assetManager);

        //configuration
        configuration = ConfigurationManager.getInstance().getConfiguration();

        //other
        ScreenInfo screenInfo = new LibgdxScreenInfo();
        //render layers for screen order
        Stage stage = new BackableStage(480 * screenInfo.getWHRatio(), 480f, false, spriteBatch) {
            // The stage is always 480 units tall and 480 times getWHRatio() wide, so a ratio of
            // 1.5 gives a 720 by 480 stage. A back press is forwarded to the current state's
            // back(), and returning true marks the key as handled.
            @Override
            protected boolean onBackKey() {
                stateContext.getState().back();
                return true;
            }
        };

        // The three layers are separate actors, so screens, the tai xiu popup and ordinary popups
        // can be swapped independently of one another.
        LayerScreen layerScreen = new LayerScreen();
        LayerPopup layerPopup = new LayerPopup();
        LayerTaiXiu layerTaiXiu = new LayerTaiXiu();

        // The order of addActor sets the draw order in scene2d: later children draw on top and
        // receive touches first. Popups therefore sit above the tai xiu layer, which sits above
        // screens; reordering these calls changes what covers what.
        stage.addActor(layerScreen);
        stage.addActor(layerTaiXiu);
        stage.addActor(layerPopup);

        //api.data
        DataStore dataStore = new DataStore();
        // Sound settings go into this separate store rather than the DataStore. Sound starts
        // enabled.
        SystemDataStore systemDataStore = new SystemDataStore();
        {
            SoundData soundData = new SoundData();
            soundData.setSound(true);
            systemDataStore.putData(SoundData.class, soundData);
        }
        // Each data key is given an initial object here, before any refresher is registered
        // against it further down.
        dataStore.putData(GamesRoom.class, new GamesRoom());
        dataStore.putData(TopupData.class, new TopupData());
        dataStore.putData(Token.class, new Token(""));
        dataStore.putData(GameConfig.class, new GameConfig());

        // Stays null when the configuration is not writable. Every set call below is then skipped,
        // and the states are built but never published; only initState and the selectGameState
        // refresher are still wired.
        WritableConfiguration writableConfiguration = null;
        if (configuration instanceof WritableConfiguration) {
            writableConfiguration = (WritableConfiguration) configuration;
            writableConfiguration.set(ClientMetaDataResolver.class, clientMetaDataResolver);
            writableConfiguration.set(VersionUpdater.class, versionUpdater);
            writableConfiguration.set(DataStore.class, dataStore);
            writableConfiguration.set(SystemDataStore.class, systemDataStore);
            writableConfiguration.set(OpenIDLogin.class, openIDLogin);
            writableConfiguration.set(SMSSender.class, smsSender);
            writableConfiguration.set(WebBrowser.class, webBrowser);
            writableConfiguration.set(PhoneCaller.class, phoneCaller);
            writableConfiguration.set(ExternalInterface.class, externalInterface);
            writableConfiguration.set(AvatarFilePicker.class, avatarFilePicker);
            writableConfiguration.set(IAPPurchaser.class, iapPurchaser);
            writableConfiguration.set(AvatarUploader.class, avatarUploader);
        }

        //decoder
        EventDecoders decoders = new EventDecoders();
        // Each register call adds one game's event decoders to the shared EventDecoders, using the
        // same serializer. The common register is the only one that also receives the
        // configuration.
        TLMNGameEventRegister.register(decoders, gameSerializer);
        SamGameEventRegister.register(decoders, gameSerializer);
        PhomGameEventRegister.register(decoders, gameSerializer);
        LiengGameEventRegister.register(decoders, gameSerializer);
        BacayGameEventRegister.register(decoders, gameSerializer);
        TXGameEventRegister.register(decoders, gameSerializer);
        OEGameEventRegister.register(decoders, gameSerializer);
        MauBinhGameEventRegister.register(decoders, gameSerializer);
        CommonGameEventRegister.register(configuration, decoders, gameSerializer);

        if (writableConfiguration != null) {
            // The LgEtr entry is an LgEtrX built from a fixed long constant. It is set before the
            // services and states below that receive the configuration.
            writableConfiguration.set(LgEtr.class, new LgEtrX(-8078735763465303599L));
            writableConfiguration.set(DeviceMetaResolver.class, deviceMetaResolver);
            writableConfiguration.set(GameClientSerializer.class, gameSerializer);
            writableConfiguration.set(CurrencyFormatter.class, currencyFormatter);
            writableConfiguration.set(Connector.class, connector);
            writableConfiguration.set(ImageDownloader.class, imageDownloader);

            writableConfiguration.set(EventQueue.class, eventQueue);
            writableConfiguration.set(EventDecoders.class, decoders);
            // Entries are set one after another. Anything constructed inline here that reads the
            // configuration in its constructor can only see entries set above it.
            writableConfiguration.set(ServerConnector.class, new ServerConnector(configuration));
            writableConfiguration.set(SpriteBatch.class, spriteBatch);

            // A GameAssetLoader is published alongside the asset manager it wraps, so both keys
            // refer to the same loading queue.
            writableConfiguration.set(AssetManager.class, assetManager);
            writableConfiguration.set(GameAssetLoader.class, new GameAssetLoader(assetManager));
            writableConfiguration.set(ScreenInfo.class, screenInfo);

            // The stage and each layer are published so screens and popups can attach themselves
            // to the right layer.
            writableConfiguration.set(Stage.class, stage);
            writableConfiguration.set(LayerScreen.class, layerScreen);
            writableConfiguration.set(LayerPopup.class, layerPopup);
            writableConfiguration.set(LayerTaiXiu.class, layerTaiXiu);

            // The same DataStore instance is published under both the DataStore and DataGetter
            // keys.
            writableConfiguration.set(DataGetter.class, dataStore);
            writableConfiguration.set(Toast.class, new Toast(configuration));
            writableConfiguration.set(Alert.class, new Alert(configuration));
            writableConfiguration.set(Loading.class, new Loading(configuration));
            // Login and command senders are created once here, one per game plus a common one, and
            // shared through the configuration.
            writableConfiguration.set(LoginCommander.class, new LoginCommander(configuration));
            writableConfiguration.set(CommonCommandSender.class, new CommonCommandSender(configuration));

            writableConfiguration.set(TLMNCommandSender.class, new TLMNCommandSender(configuration));
            writableConfiguration.set(SamCommandSender.class, new SamCommandSender(configuration));
            writableConfiguration.set(PhomCommandSender.class, new PhomCommandSender(configuration));
            writableConfiguration.set(LiengCommandSender.class, new LiengCommandSender(configuration));
            writableConfiguration.set(BacayCommandSender.class, new BacayCommandSender(configuration));
            writableConfiguration.set(OECommandSender.class, new OECommandSender(configuration));
            writableConfiguration.set(MauBinhCommandSender.class, new MauBinhCommandSender(configuration));

            {
                // The table list is refreshed whenever GamesRoom data changes.
                ComponentGameTables componentGameTables = new ComponentGameTables(configuration);
                dataStore.registerDataRefresher(GamesRoom.class, componentGameTables);
                writableConfiguration.set(ComponentGameTables.class, componentGameTables);
                writableConfiguration.set(PopupCreateTable.class, new PopupCreateTable(configuration));
                writableConfiguration.set(PopupChooseStakes.class, new PopupChooseStakes(configuration));
            }

            {
                // The user info panel is refreshed when the Token changes.
                UserInfoComponent userInfoComponent = new UserInfoComponent(configuration);
                writableConfiguration.set(UserInfoComponent.class, userInfoComponent);
                dataStore.registerDataRefresher(Token.class, userInfoComponent);

                PopupNapXu popupNapXu = new PopupNapXu(configuration);
                PopupLogTx popupLogTx = new PopupLogTx(configuration);
                PopupGuideTx popupGuideTx = new PopupGuideTx(configuration);

                // Only some of the popups built in this block are registered as refreshers. The
                // others are just published.
                PopupUserDetails popupUserDetails = new PopupUserDetails(configuration);
                writableConfiguration.set(PopupUserDetails.class, popupUserDetails);

                writableConfiguration.set(PopupLogTx.class, popupLogTx);
                writableConfiguration.set(PopupGuideTx.class, popupGuideTx);
                TaiXiuGamePopup taiXiuGamePopup = new TaiXiuGamePopup(configuration);
                PopupCashOut popupCashOut = new PopupCashOut(configuration);
                PopupInbox popupInbox = new PopupInbox(configuration);

                PopupUserIngame popupUserIngame = new PopupUserIngame(configuration);
                ChatDialogActor chatDialogActor = new ChatDialogActor(configuration);
                PopupChangeMK popupChangeMK = new PopupChangeMK(configuration);
                PopupSupport popupSupport = new PopupSupport(configuration);

                writableConfiguration.set(ChatDialogActor.class, chatDialogActor);
                writableConfiguration.set(PopupNapXu.class, popupNapXu);
                writableConfiguration.set(PopupCashOut.class, popupCashOut);
                writableConfiguration.set(PopupUserIngame.class, popupUserIngame);
                writableConfiguration.set(PopupInbox.class, popupInbox);
                writableConfiguration.set(PopupSupport.class, popupSupport);
                writableConfiguration.set(PopupChangeMK.class, popupChangeMK);

                writableConfiguration.set(TaiXiuGamePopup.class, taiXiuGamePopup);

                // Two refreshers watch TopupData: a top-up change updates both the top-up popup
                // and the cash-out popup.
                dataStore.registerDataRefresher(TopupData.class, popupNapXu);
                dataStore.registerDataRefresher(TopupData.class, popupCashOut);

                // The tai xiu popup follows Token changes, like the user info panel and the game
                // states.
                dataStore.registerDataRefresher(Token.class, taiXiuGamePopup);
            }
        }

        // Built unconditionally because the Director below always starts on it, whether or not the
        // configuration is writable.
        RootLoadingState initState = new RootLoadingState(configuration);

        LoginState loginState = new LoginState(configuration);
        SelectGameState selectGameState = new SelectGameState(configuration);
        // Registered as a Token refresher even when the configuration is not writable, unlike the
        // game states below.
        dataStore.registerDataRefresher(Token.class, selectGameState);
        SelectTableState selectTableState = new SelectTableState(configuration);
        if (writableConfiguration != null) {
            writableConfiguration.set(LoginState.class, loginState);
            writableConfiguration.set(SelectGameState.class, selectGameState);
            writableConfiguration.set(SelectTableState.class, selectTableState);

            {
                // Each game state receives the writable configuration rather than the read-only
                // one given to UI parts. Each is a Token refresher and is published under its own
                // class.
                TLMNGameState tlmnGameState = new TLMNGameState(writableConfiguration);
                dataStore.registerDataRefresher(Token.class, tlmnGameState);
                writableConfiguration.set(TLMNGameState.class, tlmnGameState);
            }

            {
                SamGameState samGameState = new SamGameState(writableConfiguration);
                dataStore.registerDataRefresher(Token.class, samGameState);
                writableConfiguration.set(SamGameState.class, samGameState);
            }

            {
                PhomGameState phomGameState = new PhomGameState(writableConfiguration);
                dataStore.registerDataRefresher(Token.class, phomGameState);
                writableConfiguration.set(PhomGameState.class, phomGameState);
            }

            {
                LiengGameState liengGameState = new LiengGameState(writableConfiguration);
                dataStore.registerDataRefresher(Token.class, liengGameState);
                writableConfiguration.set(LiengGameState.class, liengGameState);
            }

            {
                BacayGameState bacayGameState = new BacayGameState(writableConfiguration);
                dataStore.registerDataRefresher(Token.class, bacayGameState);
                writableConfiguration.set(BacayGameState.class, bacayGameState);
            }

            {
                OEGameState oeGameState = new OEGameState(writableConfiguration);
                dataStore.registerDataRefresher(Token.class, oeGameState);
                writableConfiguration.set(OEGameState.class, oeGameState);
            }

            {
                MauBinhGameState mauBinhGameState = new MauBinhGameState(writableConfiguration);
                dataStore.registerDataRefresher(Token.class, mauBinhGameState);
                writableConfiguration.set(MauBinhGameState.class, mauBinhGameState);
            }
        }

        // The Director is created only after all registrations, so the initial state and the event
        // queue it drains can find every published entry.
        director = new Director(stateContext, initState, eventQueue);
        // Called before start, so anything start triggers can already use GameUtils.
        GameUtils.setConfiguration(configuration);
        director.start();
        // Installed last, once the states and services it may reach through the configuration
        // exist.
        openIDLogin.install();
    }

    /**
     * Copies the listeners into a new ArrayList because the default hook returns
     * Collections.emptyList(), which is immutable. The copy gives StateContextDefault a modifiable
     * list however the hook is overridden.
     */
    protected StateContext stateContext() {
        List<StateContextListener> stateContextListeners = stateContextListeners();
        List<StateContextListener> tmp = new ArrayList<StateContextListener>();
        tmp.addAll(stateContextListeners);
        return new StateContextDefault(tmp);
    }

    /**
     * Hook for subclasses that need to observe state changes. By default it adds none.
     */
    protected List<StateContextListener> stateContextListeners() {
        return Collections.emptyList();
    }

    @Override
    public void render() {
        // Each frame is delegated entirely to the Director. No clearing or stage drawing happens
        // here.
        director.loop();
    }

    @Override
    public void pause() {
        // Adds nothing to the base behaviour. Pausing is not forwarded to the Director.
        super.pause();
    }

    @Override
    public void resume() {
        // After resuming the Director, the current state is wrapped in a LoadingState. isLoaded
        // calls AssetManager.update(), which loads one step per call and returns true only once
        // the queue is empty. With two textures still queued, it returns false until both are
        // done, and the wrapped state is used again after that.
        director.resume();
        //show a loading state over the current one until the asset manager has finished loading
        stateContext.setState(new LoadingState(configuration, stateContext.getState(), new LoadingListener() {
            @Override
            public boolean isLoaded() {
                return assetManager.update();
            }
        }));
    }

    @Override
    public void resize(int width, int height) {
        // Only the base call is made. The stage viewport is not updated here.
        super.resize(width, height);
    }

    @Override
    public void dispose() {
        // Releases everything loaded through the asset manager.
        assetManager.dispose();
    }

    protected String defaultAvatarURLString() {
        // Returns a pattern with two placeholders, %s and then %d, filled in that order. If it is
        // filled with String.format, a non-integer for %d throws an
        // IllegalFormatConversionException. Subclasses can override it to point elsewhere.
        return "http://203.0.113.10/u1w/u/%s%d.jpg";//user name/ avatar id
    }
}
