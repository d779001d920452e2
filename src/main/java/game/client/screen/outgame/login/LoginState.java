/*
 * Runs the login screen of a libgdx game client. On each enter it checks the device, the server
 * metadata and any announced update, builds its widgets and popups once, and may start an
 * automatic login from saved preferences. Login paths set the shared loginType before calling
 * connect2Server; when processEvent later sees a successful ServerConnectEvent, it sends the
 * request that loginType names. On an AuthResponseEvent it saves the login type and credentials
 * into the LoginPrefs preferences, stores the answer in the DataStore and switches to the
 * select-game state. The three inner popup groups share one text field style and are attached to
 * and detached from the root group rather than rebuilt.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.GameServer;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.ServerVersionUpdate;
import game.client.api.data.meta.VersionUpdater;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.dto.FacebookData;
import game.client.api.event.Event;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.connector.ServerConnector;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.login.AuthResponseEvent;
import game.client.core.event.selectgame.popup.AdminMessageEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.feature.SMSSender;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.LayerTaiXiu;
import game.client.core.ui.TXIconGroup;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.component.WebBrowser;
import game.client.core.ui.screen.AbstractLibgdxState;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.State;
import game.client.screen.UI;
import game.client.screen.ingame.MarqueeActor;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.PopupViewMessage;
import game.client.tx.TaiXiuGamePopup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Login screen.
 * 
 *
 */
public class LoginState extends AbstractLibgdxState {
	private static final Logger logger = LoggerFactory.getLogger(LoginState.class);

	/**
	 * Saved login state under the preferences name LoginPrefs. The keys aType (the int value of
	 * the LoginType used), aUser, aPass, aAccount, aFbId, afbToken, aAvatar and imei are read and
	 * written by the methods below.
	 */
	private final Preferences prefs;

	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private final Stage stage;
	private final LayerScreen screenLayer;
	private final LoginCommander loginCommander;
	private final ServerConnector serverConnector;

	/**
	 * Root actor of this screen. It is added to the screen layer on every enter and removed in
	 * onLeave, and each popup group becomes its child while shown.
	 */
	private final Group group;

	/**
	 * Auto-login card built by checkAutoLogin. It is added to the stage directly rather than to
	 * group, so doInit and autoLogin remove it by hand.
	 */
	private Table userInfo;

	/**
	 * Scrolling welcome text in the bottom bar, created in doInit.
	 */
	private MarqueeActor notifyLabel;
	private Label hotlineLbl;

	/** Login popup. */
	private LoginGroup loginGroup;
	/** Register popup. */
	private RegisterGroup registerGroup;
	/**
	 * Created in doInit together with the login and register popups. All three stay null until
	 * then, so rememberMe and the processEvent branches that read their fields rely on doInit
	 * having run.
	 */
	private ForgotPasswordGroup forgotPasswordGroup;

	/** Login screen. */
	public LoginState(Configuration configuration) {
		// Each collaborator is looked up once from the configuration; screen widgets and popups
		// are built later, in doInit, on the first enter.
		super(configuration);

		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
		this.stage = configuration.get(Stage.class);
		this.screenLayer = configuration.get(LayerScreen.class);
		this.loginCommander = configuration.get(LoginCommander.class);
		this.serverConnector = configuration.get(ServerConnector.class);
		this.dataStore = configuration.get(DataStore.class);

		group = new Group();
		toast = configuration.get(Toast.class);
		prefs = Gdx.app.getPreferences("LoginPrefs");

	}
	/**
	 * Receives the AuthResponseEvent and FacebookData after a successful login, for other holders
	 * of the store to read.
	 */
	private final DataStore dataStore;
	@Override
	protected Group getScreenGroup() {
		return group;
	}

	/**
	 * Server list copied from the metadata in checkUpdate; connect2Server reads the metadata
	 * directly instead.
	 */
	List<GameServer> servers;
	/**
	 * Read by processEvent when loginType is FACEBOOK, both to send the login and to decide
	 * whether to save the credentials.
	 */
	private String fbId;
	private String fbToken;
	private final Toast toast;

	/**
	 * Returns false, after showing a warning whose button ends the app through onFinished, when an
	 * Android device's saved identity no longer matches or the app runs in an emulator; every
	 * other device type passes at once.
	 */
	private boolean checkDeviceInfo() {
		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
				.getDeviceType() != DeviceType.ANDROID) {
			return true;
		}
		// The saved value is accepted in two forms: model and IMEI joined by a bar, as storeInfo
		// writes it, or run together. For model X and IMEI 123, either X|123 or X123 passes.
		String data = configuration.get(DeviceMetaResolver.class)
				.resolveDeviceMeta().getModel()
				+ "|"
				+ configuration.get(DeviceMetaResolver.class)
				.resolveDeviceMeta().getImei();

		boolean result = true;

		if (prefs != null) {
			String imei = prefs.getString("imei");
			String dataCurent = configuration.get(DeviceMetaResolver.class)
					.resolveDeviceMeta().getModel()
					+ configuration.get(DeviceMetaResolver.class)
					.resolveDeviceMeta().getImei();
			// An empty saved value means nothing was stored yet, so the comparison is skipped;
			// equalsIgnoreCase makes the match ignore case.
			if (!imei.equalsIgnoreCase("")
					&& !(dataCurent.equalsIgnoreCase(imei))
					&& !(data.equalsIgnoreCase(imei))) {
				configuration.get(Alert.class).showWarning(stage, Arrays.asList("Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app."),
						new Runnable() {
							@Override
							public void run() {
								configuration.get(DeviceMetaResolver.class)
										.onFinished();

							}
						});
				result = false;
			}

		}
		// Checked even after an IMEI mismatch, so both warnings can be shown while result stays
		// false.
		if (configuration.get(DeviceMetaResolver.class).isEmualtor()) {
			// case android emulator
			configuration.get(Alert.class).showWarning(stage, Arrays.asList("Vui lòng chơi trên thiết bị thật. Không dùng máy giả lập."),
					new Runnable() {
						@Override
						public void run() {
							configuration.get(DeviceMetaResolver.class)
									.onFinished();

						}
					});
			result = false;
		}
		return result;
	}

	/**
	 * Shows the server's maintenance text if the metadata carries one; dismissing it ends the app.
	 * Nothing is returned, so doOnEnter keeps going and later dialogs may follow.
	 */
	private void showMessageMaintain() {
		ServerMetaData serverMetaData = configuration
				.get(SystemDataStore.class).getData(ServerMetaData.class);
		if (serverMetaData != null) {
			if (serverMetaData.getMainternanceMessage() != null) {
				configuration.get(Alert.class).showWarning(stage,
						Arrays.asList(serverMetaData.getMainternanceMessage()),
						new Runnable() {
							@Override
							public void run() {
								configuration.get(DeviceMetaResolver.class)
										.onFinished();

							}
						});
			}
		}
	}

	/**
	 * Returns false when the server metadata or its server list is missing; the alert's button
	 * calls onReload so the resolver can retry. Web builds skip the check, since connect2Server
	 * uses fixed ServerConfig values there.
	 */
	private boolean showMessageNetwork() {
		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
				.getDeviceType() == DeviceType.WEB) {
			return true;
		}
		ServerMetaData serverMetaData = configuration
				.get(SystemDataStore.class).getData(ServerMetaData.class);
		if (serverMetaData == null) {
			configuration
					.get(Alert.class)
					.showWarning(
							stage,
							Arrays.asList("Không thể kết nối đến server. Vui lòng kiểm tra lại mạng và thử lại."),
							new Runnable() {
								@Override
								public void run() {
									configuration
											.get(DeviceMetaResolver.class)
											.onReload();
								}
							});
			return false;
		} else {
			if (serverMetaData.getServers() == null) {
				configuration
						.get(Alert.class)
						.showWarning(
								stage,
								Arrays.asList("Không thể kết nối đến server. Vui lòng kiểm tra lại mạng và thử lại."),
								new Runnable() {
									@Override
									public void run() {
										configuration.get(DeviceMetaResolver.class).onReload();
									}
								});
				return false;
			}
		}
		return true;
	}
	/** Called on screen shown. */
	@Override
	protected void doOnEnter(State prevState) {
		
		// A reconnect connects before anything else; the ServerConnectEvent later routes to
		// reconnect(), which replays the saved login without any UI.
		if (loginType == LoginType.RECONNECT) {
			connect2Server();
		}
		screenLayer.addActor(group);
		
		// Cleared on every enter, so the TX icon asks for login again until a fresh
		// AuthResponseEvent sets it.
		auth = false;
		toast.init();
		configuration.get(Alert.class).init();
		// A failed device check or network check leaves its alert on screen and returns before the
		// UI is built or any login starts.
		if (!checkDeviceInfo()) {
			return;
		}
		showMessageMaintain();
		if (!showMessageNetwork()) {
			return;
		}
		// True when a version update was announced; that suppresses auto login below and leaves
		// the user at the update prompt.
		boolean mainterce = checkUpdate();
		configuration.get(Loading.class).hideLoading();
		// Widgets are built only once; on later enters only the saved username and password are
		// refilled.
		if (inited) {
			rememberMe();
			return;
		}
		if (!mainterce) {
			checkAutoLogin();
		}
		// doInit must run before rememberMe, which writes into the loginGroup fields that doInit
		// creates.
		doInit();
		rememberMe();
	}

	/**
	 * Records the device identity in the model|IMEI form that checkDeviceInfo accepts, in two
	 * places: the imei preference, written only while it is empty, and an external file, written
	 * only if the file does not exist yet. Any exception is printed and swallowed.
	 */
	private void storeInfo() {
		try {
			if (prefs != null) {
				// first initiate
				String imei = prefs.getString("imei");
				if (imei.equalsIgnoreCase("")) {
					String dataCurent = configuration
							.get(DeviceMetaResolver.class).resolveDeviceMeta()
							.getModel()
							+ "|"
							+ configuration.get(DeviceMetaResolver.class)
							.resolveDeviceMeta().getImei();
					prefs.putString("imei", dataCurent);

				}

			}
			if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
					.getDeviceType() != DeviceType.WEB) {
				// Path is relative to external storage; because of the exists check, an existing
				// file is left untouched.
				FileHandle f = Gdx.files.external("Android/data/com.info");
				if (f.exists()) {
					return;
				}
				String strData = configuration.get(DeviceMetaResolver.class)
						.resolveDeviceMeta().getModel()
						+ "|"
						+ configuration.get(DeviceMetaResolver.class)
						.resolveDeviceMeta().getImei();
				if (strData != null) {
					f.writeString(strData, false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check phien ban hien tai neu co update
	 * 
	 * @return true if a version update is announced
	 */
	private boolean checkUpdate() {
		// Back key handling is left to the system while this check runs.
		Gdx.input.setCatchBackKey(false);
		ServerMetaData serverMetaData = configuration
				.get(SystemDataStore.class).getData(ServerMetaData.class);
		// Skipped once the UI is built, so the update prompt can appear only on an enter before
		// doInit has completed.
		if (serverMetaData == null || inited) {
			return false;
		}
		servers = (List) serverMetaData.getServers();
		final ServerVersionUpdate verUpdate = serverMetaData
				.getVersionUpdate();
		if (verUpdate == null) {
			return false;
		}
		// A forced update shows a single-button warning whose action starts the updater and then
		// ends the app. An optional update shows a yes/no dialog where yes starts the updater and
		// no does nothing.
		boolean isForceUpdate = verUpdate.isForceUpdate();

		if (isForceUpdate) {
			Runnable onUpdate = new Runnable() {
				@Override
				public void run() {
					configuration.get(VersionUpdater.class).updateVersion(
							serverMetaData);
					configuration.get(DeviceMetaResolver.class).onFinished();

				}
			};
			configuration.get(Alert.class).showWarning(stage,
					Arrays.asList(verUpdate.getVersionUpdateMessage()), onUpdate);
		} else {
			if (!isForceUpdate) {
				Runnable onUpdate = new Runnable() {
					@Override
					public void run() {
						configuration.get(VersionUpdater.class).updateVersion(
								serverMetaData);
					}
				};
				Runnable onHidden = new Runnable() {
					@Override
					public void run() {

					}
				};
				configuration.get(Alert.class).showWarningYesNo(stage,
						Arrays.asList(verUpdate.getVersionUpdateMessage()), onUpdate, onHidden);
			}

		}
		// Reached in both branches, so any announced update, forced or optional, returns true.
		return true;

	}

	private SelectGameState selectGameState;

	/** Create screen and it's child window. */
	private void doInit() {
		// Detaches the auto-login card if checkAutoLogin created one.
		if (userInfo != null) {
			userInfo.remove();
		}
		// Fetched here because processEvent switches to it after authentication; it stays null
		// until doInit runs.
		selectGameState = configuration.get(SelectGameState.class);

		Image bgImage = UI.createBackgroundImage(gameAssetLoader,
				stage.getWidth(), stage.getHeight());
		Image topBarImage = UI.createTopBarImage(gameAssetLoader,
				stage.getWidth(), stage.getHeight());

		// Buttons on top bar
		Button loginNowBtn = UI.createOrangeButton(gameAssetLoader,
				"Đăng nhập", stage.getWidth(), stage.getHeight());
		// Popups are created once and reused. Buttons and links only attach them to group or
		// detach them, so typed text survives closing and reopening.
		loginGroup = new LoginGroup();
		loginNowBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				group.addActor(loginGroup);

			}
		});
		registerGroup = new RegisterGroup();
		forgotPasswordGroup = new ForgotPasswordGroup();
		Button registerBtn = UI.createGreenButton(gameAssetLoader,
				"Đăng ký", stage.getWidth(), stage.getHeight());
		registerBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				group.addActor(registerGroup);

			}
		});

		Button plNowBtn = UI.createBlueButton(gameAssetLoader,
				"Chơi ngay", stage.getWidth(), stage.getHeight());
		plNowBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Setting loginType before connecting matters: the ServerConnectEvent handler
				// picks the request to send from it.
				loginType = LoginType.PLAYNOW;
				connect2Server();
			}
		});

		// Button BG
		Table btnTable = new Table();
		btnTable.defaults().space(10).left();
		btnTable.setSize(stage.getWidth(), 66);
		// The top strip is 66 pixels tall and pinned to the stage's top edge; on a 720-pixel stage
		// it starts at y 654.
		btnTable.setPosition(0, stage.getHeight() - btnTable.getHeight());
		btnTable.add(loginNowBtn).size(140, 52).left().padLeft(10);
		btnTable.add(registerBtn).size(140, 52).expand().left().padLeft(10);
		// Play-now is sized here but placed by hand later, 330 pixels right of the strip's left
		// edge and only on non-web devices.
		plNowBtn.setSize(140, 52);

		// Bottom bar
		Table bottomTable = new Table();
		final Image shopIconActor = UI.createBottomBarShopIcon(gameAssetLoader);
		shopIconActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Both bottom-bar icons only show a toast asking the user to log in.
				configuration.get(Toast.class)
						.showToast("Vui lòng đăng nhập để thực hiện chức năng này !", 2);
			}
		});
		bottomTable.add(shopIconActor).left();

		final Image quayIconActor = new Image(
				gameAssetLoader.getSG_BarIconQuayThuong());
		quayIconActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				configuration.get(Toast.class)
						.showToast("Vui lòng đăng nhập để thực hiện chức năng này !", 2);
			}
		});
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = gameAssetLoader.sf18BoldBitmapFont;
		style.fontColor = Color.valueOf("#bbb4e1");
		notifyLabel = new MarqueeActor(style);
		notifyLabel
				.setText("Chào mừng bạn đến với game 1102. Chúc bạn chơi game vui vẻ");
		notifyLabel.setCullWidth(160f);
		bottomTable.add(notifyLabel).expand().fill().padBottom(12).left()
				.padLeft(5).padRight(5);
		bottomTable.add(quayIconActor).expand().right();
		bottomTable.setSize(topBarImage.getWidth(), 82);
		bottomTable.setX(0);
		shopIconActor.toFront();
		// info Version
		Table infoTable = new Table();
		infoTable.setSize(topBarImage.getWidth(), 50);
		infoTable.setX(0);

		// Hotline comes from the server metadata. When it is absent or empty, the label shows a
		// support line with ServerConfig.FANPAGE instead and, on tap, opens the metadata's support
		// link if metadata exists.
		String hotline = "";
		if (configuration.get(SystemDataStore.class).getData(
				ServerMetaData.class) != null
				&& configuration.get(SystemDataStore.class).getData(
						ServerMetaData.class).getHotline() != null) {
			hotline = configuration.get(SystemDataStore.class)
					.getData(ServerMetaData.class).getHotline();
		}
		hotlineLbl = new Label("Hotline: " + hotline, style);
		// App version from the device meta is reformatted by resolveVersionString.
		final Label version = new Label("Version: "
				+ resolveVersionString(configuration.get(DeviceMetaResolver.class)
						.resolveDeviceMeta().getAppVersion() + ""), style);
		if (("").equalsIgnoreCase(hotline)) {
			hotline = "Hỗ trợ: " + ServerConfig.FANPAGE;
			hotlineLbl.setText(hotline);
			hotlineLbl.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					ServerMetaData metaData = GameUtils.getConfiguration()
							.get(SystemDataStore.class)
							.getData(ServerMetaData.class);
					if (metaData != null) {
						Gdx.net.openURI(metaData.getSupportLink());
					}
				}
			});
		}
		Image supportImage = new Image(gameAssetLoader.hotro_bottom);
		if (!("").equalsIgnoreCase(hotline)) {
			infoTable.add(supportImage).size(112, 43).padBottom(10).padLeft(10);
		}
		// Opens ServerConfig.SUPPORT in the in-app browser at 1024 by 768.
		supportImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameUtils.getConfiguration()
						.get(WebBrowser.class)
						.showWeb(ServerConfig.SUPPORT, "Support", 1024, 768);
			}
		});
		infoTable.add(version).expand().right().padRight(20);

		// Add all widget
		ScrollPane scrollPane = createGameScrollPane(topBarImage);

		group.addActor(bgImage);
		group.addActor(topBarImage);

		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
				.getDeviceType() == DeviceType.WEB) {
			group.addActor(infoTable);
		} else {
			group.addActor(infoTable);
		}

		group.addActor(btnTable);
		group.addActor(scrollPane);
		// Play-now is attached after the other top-bar actors, and only on non-web devices.
		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
				.getDeviceType() != DeviceType.WEB) {
			plNowBtn.setPosition(btnTable.getX() + 330, btnTable.getY() + 8);
			group.addActor(plNowBtn);
		}

		// The TX icon lives on its own layer rather than in group, so onLeave's removal of group
		// leaves it in place. It is also published in SystemDataStore.
		final TXIconGroup createIconTX = UI
				.createIconTX(configuration);
		configuration.get(TaiXiuGamePopup.class).init();
		configuration.get(TaiXiuGamePopup.class).toFront();
		configuration.get(LayerTaiXiu.class).addActor(createIconTX);
		createIconTX.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// A tap joins TaiXiu and shows loading only after authentication; before that it
				// opens the login popup.
				if (createIconTX.isTxTap()) {
					if (auth) {
						configuration.get(CommonCommandSender.class)
								.joinTaiXiu();
						configuration.get(Loading.class).showLoading(4);
					} else {
						group.addActor(loginGroup);
					}
				}
			}
		});
		configuration.get(SystemDataStore.class).putData(
				TXIconGroup.class, createIconTX);
		// Marks the UI as built; doOnEnter and checkUpdate both consult this flag.
		inited = true;
	}

	/**
	 * Takes the characters at indices 0, 2 and 4 and joins them with dots, so 1.2.3 stays 1.2.3
	 * and 10203 also becomes 1.2.3. The input needs at least five characters, or substring throws.
	 */
	private String resolveVersionString(String v) {
		String rs = v.substring(0, 1) + "." + v.substring(2, 3) + "."
				+ v.substring(4, 5);
		return rs;
	}

	/**
	 * Lays out eight game icons in two rows of four, each 148.8 by 147.6, and every icon opens the
	 * login popup on touch. The pane spans the stage width, its height is the stage height minus
	 * two top-bar heights, and it sits one bar height above the bottom: with a 720-pixel stage and
	 * an 80-pixel bar it covers y 80 to 640.
	 */
	private ScrollPane createGameScrollPane(final Image topBarImage) {
		final Table tbList = new Table();
		tbList.defaults().space(10);
		final Image phomIcon = UI
				.createImage(this.gameAssetLoader.getSG_GamePhom());
		addGameIconListener(phomIcon, GameType.PHOM);
		final Image tlmnIcon = new Image(
				this.gameAssetLoader.getSG_GameTLMN());
		addGameIconListener(tlmnIcon, GameType.TLMN);
		final Image samIcon = UI
				.createImage(this.gameAssetLoader.getSG_GameSam());
		addGameIconListener(samIcon, GameType.SAM);
		final Image liengIcon = UI
				.createImage(this.gameAssetLoader.getSG_GameLieng());
		addGameIconListener(liengIcon, GameType.LIENG);
		final Image tldlIcon = UI
				.createImage(this.gameAssetLoader.getSG_GameTLDL());
		addGameIconListener(tldlIcon, GameType.TLDL);
		final Image bacayIcon = UI
				.createImage(this.gameAssetLoader.getSG_GameBacay());
		addGameIconListener(bacayIcon, GameType.BACAY);

		final Image xocDiaIcon = UI
				.createImage(this.gameAssetLoader.getSG_GameXocDia());
		addGameIconListener(xocDiaIcon, GameType.OE);

		final Image mauBinhIcon = UI
				.createImage(this.gameAssetLoader.getSG_GameMauBinh());
		addGameIconListener(mauBinhIcon, GameType.MB);
		tbList.add(phomIcon).pad(0.0f).width(148.8f).height(147.6f);
		tbList.add(tlmnIcon).pad(0.0f).width(148.8f).height(147.6f);
		tbList.add(samIcon).pad(0.0f).width(148.8f).height(147.6f);
		tbList.add(liengIcon).pad(0.0f).width(148.8f).height(147.6f);
		tbList.row();
		tbList.add(tldlIcon).pad(0.0f).width(148.8f).height(147.6f);
		tbList.add(bacayIcon).pad(0.0f).width(148.8f).height(147.6f);
		tbList.add(xocDiaIcon).pad(0.0f).width(148.8f).height(147.6f);
		tbList.add(mauBinhIcon).pad(0.0f).width(148.8f).height(147.6f);

		tbList.setWidth(tbList.getPrefWidth());
		tbList.setHeight(stage.getHeight() - topBarImage.getHeight() * 2);
		ScrollPane scrPl = new ScrollPane(tbList);
		scrPl.setHeight(stage.getHeight() - topBarImage.getHeight() * 2);
		scrPl.setWidth(stage.getWidth());
		scrPl.setY(topBarImage.getHeight());
		return scrPl;
	}

	/**
	 * Sends the login request matching the saved aType once the connection for an AUTO login is
	 * up. A saved register login is replayed as a password login with aUser and aPass. The auth
	 * handler then saves what the login form holds, which rememberMe filled from the same keys. A
	 * saved Facebook id that is not numeric makes Long.parseLong throw.
	 */
	private void autoLogin() {
		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
				.getDeviceType() != DeviceType.WEB) {
			if (prefs.getString("aType") != null
					&& !prefs.getString("aType").equalsIgnoreCase("")) {
				// aType holds LoginType.getIntValue() as text, written by the AuthResponseEvent
				// branch of processEvent.
				int tpType = Integer.parseInt(prefs.getString("aType"));
				loginType = LoginType.fromIntValue(tpType);
				if (tpType == LoginType.PLAYNOW.getIntValue()) {
					loginCommander.loginPlaynow();
				} else {
					if (tpType == LoginType.PASSWORD.getIntValue() || tpType == LoginType.REGISTER_PASSWORD.getIntValue()) {
						loginType = LoginType.PASSWORD;
						loginCommander.loginPassword(
								prefs.getString("aUser"),
								prefs.getString("aPass"));
					} else {
						if (tpType == LoginType.FACEBOOK.getIntValue()) {
							loginCommander.loginFacebook(
									prefs.getString("afbToken"),
									Long.parseLong(prefs.getString("aFbId")));

						}
					}
				}

			}
			// The auto-login card is taken down once the request is sent; the answer arrives later
			// as an event.
			if (userInfo != null) {
				userInfo.remove();
			}
		}
	}

	/**
	 * On non-web devices with a saved login type, starts an automatic login. It shows a toast and
	 * a centred card with the saved avatar and account name, sets loginType to AUTO and connects,
	 * leaving autoLogin to send the request when the ServerConnectEvent arrives. Returns true when
	 * started, false otherwise.
	 */
	private boolean checkAutoLogin() {
		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
				.getDeviceType() != DeviceType.WEB) {
			if (prefs.getString("aType") != null
					&& !prefs.getString("aType").equalsIgnoreCase("")) {
				toast.showToast("Tự động đăng nhập", 1);
				userInfo = new Table();
				userInfo.setBackground(new NinePatchDrawable(new NinePatch(
						gameAssetLoader.toast, 10, 10, 5, 5)));
				userInfo.top();
				FramedAvatar framedAvatar = UI
						.createFramedAvatar(gameAssetLoader);
				userInfo.add(framedAvatar);
				Label lblName = UI.createLabelHeader(gameAssetLoader, "");
				userInfo.add(lblName).expandX().left().padLeft(10);
				userInfo.row();
				Label lblTypeMessage = UI.createLabelLink(gameAssetLoader,
						"Tự động đăng nhập...");
				userInfo.add(lblTypeMessage).colspan(2);
				// The card is its preferred size plus 50 by 30 and is centred on the stage. For a
				// preferred 250 by 70 it becomes 300 by 100 and, on a 1280 by 720 stage, sits at
				// 490, 310.
				userInfo.setSize(userInfo.getPrefWidth() + 50,
						userInfo.getPrefHeight() + 30);
				userInfo.setPosition((stage.getWidth() - userInfo.getWidth())
						/ 2, (stage.getHeight() - userInfo.getHeight()) / 2);
				if (prefs.getString("aType") != null
						&& !prefs.getString("aType").equalsIgnoreCase("")) {
					loginType = LoginType.AUTO;
					connect2Server();
					framedAvatar.setInfo(prefs.getString("aAvatar"),
							prefs.getString("aAccount"));
					lblName.setText(prefs.getString("aAccount"));
					// Added to the stage rather than to group, so onLeave does not remove it.
					stage.addActor(userInfo);
					return true;
				}

			}
		}
		return false;

	}

	/**
	 * Detect if user tap on an icon to start login process of specified game.
	 * 
	 * @param icon
	 *            - game icon.
	 * @param gameType
	 *            - type of game.
	 */
	private void addGameIconListener(final Actor icon, GameType gameType) {
		// A centre origin makes the pulse scale around the middle of the icon. Touch-down grows it
		// by 0.1 over 0.07 seconds and then shrinks it back by the same amount, ending at its
		// starting scale.
		icon.setOrigin(Align.center);
		final ActorGestureListener gestureListener = new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				icon.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f,
						0.07f), Actions.scaleBy(-0.1f, -0.1f, 0.07f)));
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Releasing the touch attaches the shared login popup.
				group.addActor(loginGroup);
			}
		};
		icon.addListener(gestureListener);
	}

	@Override
	public List<Event> processEvent(List<Event> events) {
		// Events are handled in order. The first AuthResponseEvent ends the loop and hands back
		// itself and every later event; every other outcome returns an empty list.
		for (Event evt : events) {
			if (evt instanceof ServerConnectEvent) {
				ServerConnectEvent connEvent = (ServerConnectEvent) evt;
				// The request sent after a successful connect depends on loginType, which the
				// caller of connect2Server set beforehand.
				if (connEvent.isSuccess()) {
					configuration.get(Loading.class).hideLoading();
					// XXX: Auto Login | Login by Facebook | login with play now
					switch (loginType) {
					case AUTO:
						autoLogin();
						break;
					case PLAYNOW:
						configuration.get(Loading.class).showLoading(5);
						loginCommander.loginPlaynow();
						break;
					case FACEBOOK:
						logger.info("FB LOGING....");
						loginCommander.loginFacebook(fbToken,
								Long.parseLong(fbId));
						break;
					case PASSWORD:
						configuration.get(Loading.class).showLoading(5);
						// Password and register requests read the popup fields at this moment, so
						// the fields must still hold the values validated on click.
						String usernametext = loginGroup.getUsernameText()
								.getText();
						String passwordtext = loginGroup.getPasswordText()
								.getText();
						loginCommander.loginPassword(usernametext, passwordtext);
						break;
					case REGISTER_PASSWORD:
						configuration.get(Loading.class).showLoading(5);
						usernametext = registerGroup.getUsernameText()
								.getText();
						passwordtext = registerGroup.getPasswordText()
								.getText();
						String mobiletext = registerGroup.getMobileText()
								.getText();
						loginCommander.registerPassword(usernametext,
								passwordtext, mobiletext);
						break;
					case RECONNECT:
						reconnect();
						break;
					default:
						break;
					}
				} else {
					// A failed connect only shows a toast and leaves loginType unchanged.
					toast.showToast(
							"Kết nối đến nhà mạng chậm. Vui lòng chờ và thử lại.",
							3f);
				}
			}
			if (evt instanceof GameErrorEvent) {
				configuration.get(Loading.class).hideLoading();
				GameErrorEvent err = (GameErrorEvent) evt;
				toast.showToast(err.getMessage(), 3f);
			}
			if (evt instanceof AdminMessageEvent) {
				configuration.get(Loading.class).hideLoading();
				AdminMessageEvent err = (AdminMessageEvent) evt;
				configuration.get(Alert.class).showWarning(stage, Arrays.asList(err.getMessage()));
			}

			// Authentication succeeded: auth enables the TX join path, the saved credentials are
			// refreshed according to loginType, and the state moves to selectGameState.
			if (evt instanceof AuthResponseEvent) {
				logger.info("receive auth....");
				auth = true;
				configuration.get(Loading.class).hideLoading();
				FacebookData data;
				switch (loginType) {
				// Play-now saves only its type, so a later auto login calls loginPlaynow without
				// credentials.
				case PLAYNOW:
					if (prefs != null) {
						prefs.putString("aType", loginType.getIntValue() + "");
						prefs.flush();
					}
					break;
				case FACEBOOK:
					// Facebook credentials are saved only while a non-empty token is held.
					// FacebookData is then built from the preferences, which after a replayed
					// login still hold the earlier saved values.
					loginGroup.remove();
					if (prefs != null) {
						if (fbToken != null && !"".equalsIgnoreCase(fbToken)) {
							prefs.putString("aType",
									loginType.getIntValue() + "");
							prefs.putString("aFbId", fbId);
							prefs.putString("afbToken", fbToken);
							prefs.putString("aAccount", fbId);
							prefs.flush();
						}
					}
					data = new FacebookData();
					data.setFbID(prefs.getString("aFbId"));
					data.setFbToken(prefs.getString("afbToken"));
					this.dataStore.putData(FacebookData.class, data);
					break;
				case PASSWORD:
					// Credentials come from the login popup's fields, the same fields that
					// rememberMe fills and that a replayed login relies on.
					loginGroup.remove();
					if (prefs != null) {
						prefs.putString("aType", loginType.getIntValue() + "");
						String usernametext = loginGroup.getUsernameText()
								.getText();
						String passwordtext = loginGroup.getPasswordText()
								.getText();
						prefs.putString("aUser", usernametext);
						prefs.putString("aPass", passwordtext);
						prefs.putString("aAccount", usernametext);
						prefs.flush();
					}
					break;
				case REGISTER_PASSWORD:
					// Registration stores its own type value, but autoLogin and reconnect both
					// replay it as a password login.
					registerGroup.remove();
					if (prefs != null) {
						prefs.putString("aType", loginType.getIntValue() + "");
						String usernametext = registerGroup.getUsernameText()
								.getText();
						String passwordtext = registerGroup.getPasswordText()
								.getText();
						prefs.putString("aUser", usernametext);
						prefs.putString("aPass", passwordtext);
						prefs.putString("aAccount", usernametext);
						prefs.flush();
					}
					break;
				default:
					break;
				}
				AuthResponseEvent authEvent = (AuthResponseEvent) evt;
				/* reply to login request */
				configuration.get(Loading.class).hideLoading();
				// The auth event goes into the shared DataStore before the state switch.
				// selectGameState must be non-null here, which needs doInit to have run.
				dataStore.putData(AuthResponseEvent.class, authEvent);
				stateContext.setState(selectGameState);
				if (authEvent.getAvatar() != null) {
					// The avatar is read back by checkAutoLogin for the auto-login card.
					prefs.putString("aAvatar", authEvent.getAvatar());
				}
				// The auth event and any later events go back to the caller unhandled, because
				// this state has just been replaced.
				return events.subList(events.indexOf(evt), events.size());

			}
		}
		return Collections.emptyList();
	}

	/**
	 * Replays the saved login for a RECONNECT without any UI. aType must hold a number or
	 * Integer.parseInt throws; a value matching none of the four types sends nothing.
	 */
	private void reconnect() {
		if (prefs != null) {
			logger.info("ReLogin ....");
			Integer type = Integer.parseInt(prefs.getString("aType"));
			if (type == LoginType.PASSWORD.getIntValue()) {
				String username = prefs.getString("aUser");
				String password = prefs.getString("aPass");
				logger.info("Login with account: {}", username);
				loginType = LoginType.PASSWORD;
				loginCommander.loginPassword(username, password);
			} else if (type == LoginType.FACEBOOK.getIntValue()) {
				String savedFbId = prefs.getString("aFbId");
				String savedFbToken = prefs.getString("afbToken");
				logger.info("Login with account fb: {}", savedFbId);
				loginType = LoginType.FACEBOOK;
				loginCommander.loginFacebook(savedFbToken, Long.parseLong(savedFbId));
			} else if (type == LoginType.REGISTER_PASSWORD.getIntValue()) {
				String usernametext = prefs.getString("aUser");
				String passwordtext = prefs.getString("aPass");
				// As in autoLogin: the AUTH answer saves the login form, not the empty register form.
				loginType = LoginType.PASSWORD;
				logger.info("Login with account register: {}",
						usernametext);
				loginCommander.loginPassword(usernametext, passwordtext);
			} else if (type == LoginType.PLAYNOW.getIntValue()) {
				logger.info("Login with account playnow");
				loginType = LoginType.PLAYNOW;
				loginCommander.loginPlaynow();
			}
		}
	}

	/**
	 * On non-web devices, prefills the login popup with the saved username and password and masks
	 * the password with asterisks, but only when both are non-empty. It needs loginGroup, so it
	 * runs after doInit.
	 */
	private void rememberMe() {
		if (prefs != null) {
			String usernametext = prefs.getString("aUser");
			String passwordtext = prefs.getString("aPass");
			if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
					.getDeviceType() != DeviceType.WEB) {
				if (!"".equalsIgnoreCase(usernametext)
						&& !"".equals(passwordtext)) {
					loginGroup.getUsernameText().setText(usernametext);
					loginGroup.getPasswordText().setText(passwordtext);
					loginGroup.getPasswordText().setPasswordCharacter('*');
					loginGroup.getPasswordText().setPasswordMode(true);
				}
			}
		}
	}

	/**
	 * Shared across the class: buttons and flows set it before connect2Server, and processEvent
	 * reads it both on the connect event and on the auth response to choose what to save.
	 * autoLogin and reconnect replace AUTO or RECONNECT with the concrete type before the answer
	 * comes.
	 */
	public LoginType loginType;

	/**
	 * Gates the TX icon: true only between an AuthResponseEvent and the next enter.
	 */
	private boolean auth;

	private TXIconGroup createIconTX;

	/**
	 * Opens the connection whose outcome comes back as a ServerConnectEvent. Web builds use
	 * ServerConfig.SERVER and PORT; other devices use the first GameServer of the metadata's list,
	 * and iOS keeps that port but replaces the host with ServerConfig.GAME_DOMAIN. With no
	 * metadata or an empty list, no connect is attempted.
	 */
	private void connect2Server() {
		ServerMetaData serverMetaData = configuration
				.get(SystemDataStore.class).getData(ServerMetaData.class);
		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
				.getDeviceType() == DeviceType.WEB) {
			serverConnector.connect(ServerConfig.SERVER, ServerConfig.PORT);
		} else {
			if (serverMetaData != null && serverMetaData.getServers() != null
					&& serverMetaData.getServers().size() > 0) {
				// toArray()[0] takes the first server in the collection's iteration order.
				String ip = ((GameServer) serverMetaData.getServers()
						.toArray()[0]).getIp();
				int port = ((GameServer) serverMetaData.getServers()
						.toArray()[0]).getPort();
				if (configuration.get(DeviceMetaResolver.class)
						.resolveDeviceMeta().getDeviceType() == DeviceType.IOS) {
					ip = ServerConfig.GAME_DOMAIN;
				}
				serverConnector.connect(ip, port);
				logger.info("Connecting to {} {}", ip, port);
			}
		}

	}

	/**
	 * Full-screen login popup: a touch-catching backdrop, a title, username and password fields, a
	 * login button, links that swap to the register and forgot-password popups, and social buttons
	 * that only show a toast.
	 */
	private class LoginGroup extends Group {
		private TextField usernameText;
		private TextField passwordText;

		private Button loginButton;

		public TextField getUsernameText() {
			return usernameText;
		}

		public TextField getPasswordText() {
			return passwordText;
		}

		public LoginGroup() {

			// Both names refer to the one outGameTextFieldStyle object from the asset loader, so a
			// fontColor change here recolours every field built from it, including those in the
			// other popups.
			final TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
			final TextField.TextFieldStyle passTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;

			usernameText = new AdjustableTextField(configuration,
					"Tên tài khoản", "Tên tài khoản", userTextfieldStyle);
			passwordText = new AdjustableTextField(configuration, "Mật khẩu",
					"Mật khẩu", passTextfieldStyle);
			usernameText.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

				}
			});
			// Each field holds its hint as real text, cleared on focus and put back on blur when
			// empty, so every check of a field must reject the hint as it would an empty value.
			usernameText.addListener(new FocusListener() {
				@Override
				public void keyboardFocusChanged(FocusListener.FocusEvent event,
						Actor actor, boolean focused) {
					if (focused) {
						userTextfieldStyle.fontColor = Color.WHITE;
						if (usernameText.getText().equalsIgnoreCase(
								"Tên tài khoản")) {
							usernameText.setText("");
						}
					} else {
						if (usernameText.getText().equalsIgnoreCase("")) {
							userTextfieldStyle.fontColor = Color.GRAY;
							usernameText
									.setText("Tên tài khoản");
						} else {
							userTextfieldStyle.fontColor = Color.GRAY;
						}
					}
				}
			});

			passwordText.addListener(new FocusListener() {
				@Override
				public void keyboardFocusChanged(FocusListener.FocusEvent event,
						Actor actor, boolean focused) {

					// Masking starts on focus and is turned off only when the hint is restored, so
					// the hint reads as plain text while a typed password stays masked; losing
					// focus also hides the on-screen keyboard.
					if (focused) {
						passTextfieldStyle.fontColor = Color.WHITE;
						passwordText.setPasswordCharacter('*');
						passwordText.setPasswordMode(true);
						if (passwordText.getText().equalsIgnoreCase("Mật khẩu")) {
							passwordText.setText("");
						}
					} else {
						if (passwordText.getText().equalsIgnoreCase("")) {
							passwordText.setText("Mật khẩu");
							passTextfieldStyle.fontColor = Color.GRAY;
							passwordText.setPasswordMode(false);
							Gdx.input.setOnscreenKeyboardVisible(false);
						} else {
							passTextfieldStyle.fontColor = Color.GRAY;
							Gdx.input.setOnscreenKeyboardVisible(false);
						}
					}
				}
			});

			passwordText.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
				}
			});

			final TextureRegion closeImg = gameAssetLoader.closeIcon;
			Image closeIconActor = new Image(closeImg);
			closeIconActor.setSize(37, 36);

			Table popupTable = new Table();
			popupTable.defaults();
			popupTable.top();

			Label lblTiltle = UI.createLabelTitle(gameAssetLoader, "ĐĂNG NHẬP");

			popupTable.add(UI.createLabel(gameAssetLoader, "ĐĂNG NHẬP TÀI KHOẢN"))
					.colspan(2);

			popupTable.row();

			popupTable.add(usernameText).width(300).height(51).padTop(20)
					.colspan(2);

			popupTable.row();

			popupTable.add(passwordText).width(300).height(51).padTop(10)
					.colspan(2);

			popupTable.row();

			loginButton = UI.createOrangeButton(gameAssetLoader,
					"Đăng nhập", stage.getWidth(), stage.getHeight());
			popupTable.add(loginButton).width(300).height(52).padTop(10);

			final Label forgotPasswordActor = UI.createLabelLink(
					gameAssetLoader, "Quên mật khẩu");
			forgotPasswordActor.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					// Pop up
					loginGroup.remove();
					group.addActor(forgotPasswordGroup);

				}
			});

			final Label registerActor = UI.createLabelLink(gameAssetLoader,
					"Đăng ký");
			registerActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					loginGroup.remove();
					group.addActor(registerGroup);
				}
			});
			// Sets loginType first and then validates; only a non-empty, non-hint username and
			// password lead to connect2Server. The request itself is sent from processEvent once
			// connected.
			loginButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					loginType = LoginType.PASSWORD;
					if (usernameText.getText().equalsIgnoreCase("")
							|| usernameText
									.getText()
									.equalsIgnoreCase("Tên tài khoản")) {
						toast.showToast(
								"Vui lòng nhập tên tài khoản", 2);
					} else if (passwordText.getText().equalsIgnoreCase("")
							|| passwordText.getText().equalsIgnoreCase(
									"Mật khẩu")) {
						toast.showToast(
								"Vui lòng nhập mật khẩu", 2);
					} else {
						connect2Server();
					}

				}
			});

			Table generalTextsTable = new Table();
			generalTextsTable.defaults().pad(2);
			Table registerTable = new Table();
			NinePatch registerNine = new NinePatch(
					IngameAssets.instance().link, 2, 2, 2, 2);
			registerTable.setBackground(new NinePatchDrawable(registerNine));
			registerTable.add(registerActor);

			generalTextsTable.add(registerTable).expand().left();

			Table forgetTable = new Table();
			NinePatch forgetNine = new NinePatch(IngameAssets.instance().link,
					2, 2, 2, 2);
			forgetTable.setBackground(new NinePatchDrawable(forgetNine));
			forgetTable.add(forgotPasswordActor);
			generalTextsTable.add(forgetTable).expand().right();

			popupTable.row();
			popupTable.add(generalTextsTable).expandX().fillX().padTop(20);
			popupTable.row();

			final TextureRegion facebookIconPressedRegion = gameAssetLoader.fbButton;
			Image facebookIconPressedActor = new Image(
					facebookIconPressedRegion);

			// Social login buttons only show a toast; no login starts from them.
			facebookIconPressedActor.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					toast.showToast(
							"Chức năng đang cập nhật", 1);
				}
			});

			final TextureRegion googleIconPressedRegion = gameAssetLoader.googleButton;
			final Image googleIconPressedActor = new Image(
					googleIconPressedRegion);
			googleIconPressedActor.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					toast.showToast(
							"Chức năng đang cập nhật", 1);
				}
			});

			Table socialButtonsTable = new Table();
			socialButtonsTable.defaults().space(10);
			socialButtonsTable.add(
					UI.createLabel(gameAssetLoader, "ĐĂNG NHẬP BẰNG"))
					.top().colspan(2);
			socialButtonsTable.row();
			socialButtonsTable.add(facebookIconPressedActor).padTop(40);
			socialButtonsTable.add(googleIconPressedActor).padTop(40);
			socialButtonsTable.setSize(socialButtonsTable.getPrefWidth(),
					socialButtonsTable.getPrefHeight());
			socialButtonsTable.setPosition(stage.getWidth()
					- socialButtonsTable.getPrefWidth() - 50, stage
					.getHeight() - popupTable.getPrefHeight() + 50);
			popupTable.setSize(socialButtonsTable.getPrefWidth(),
					socialButtonsTable.getPrefHeight());
			popupTable.setPosition(80, stage.getHeight()
					- popupTable.getPrefHeight() + 50);

			// Full-stage touchable backdrop, added first, so taps outside the form land on it
			// instead of the screen underneath. Its click listener does nothing, so tapping
			// outside does not close the popup.
			Table dimTable = new Table();
			dimTable.setTouchable(Touchable.enabled);
			dimTable.setBackground(gameAssetLoader
					.getPopupNoButtonBaseDrawable());
			dimTable.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

				}
			});
			dimTable.setSize(stage.getWidth(), stage.getHeight());

			// Close icon sits 5 pixels in from the top-right corner; closing detaches this group
			// and keeps the field contents for next time.
			closeIconActor.setPosition(stage.getWidth()
					- closeIconActor.getWidth() - 5, stage.getHeight()
					- closeIconActor.getHeight() - 5);
			closeIconActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					remove();
				}
			});

			lblTiltle.setSize(lblTiltle.getPrefWidth(),
					lblTiltle.getPrefHeight());
			// Title is centred horizontally, 17 pixels below the top edge.
			lblTiltle.setPosition(
					(stage.getWidth() - lblTiltle.getPrefWidth()) / 2,
					stage.getHeight() - lblTiltle.getPrefHeight() - 17);

			addActor(dimTable);
			addActor(lblTiltle);
			addActor(popupTable);
			addActor(socialButtonsTable);
			addActor(closeIconActor);
			closeIconActor.toFront();
		}
	}

	/**
	 * Full-screen registration popup with username, password and phone fields. A valid form sets
	 * loginType to REGISTER_PASSWORD and connects, and processEvent sends the registration once
	 * connected.
	 */
	private class RegisterGroup extends Group {
		private TextField usernameText;
		private TextField passwordText;
		private TextField mobileText;

		private Button registerButton;

		public TextField getUsernameText() {
			return usernameText;
		}

		public TextField getPasswordText() {
			return passwordText;
		}

		public TextField getMobileText() {
			return mobileText;
		}

		public RegisterGroup() {

			final TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
			final TextField.TextFieldStyle passTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
			final TextField.TextFieldStyle mobileTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;

			usernameText = new AdjustableTextField(configuration,
					"Tên tài khoản", "Tên tài khoản", userTextfieldStyle);
			// All three fields use userTextfieldStyle, which is the same object as the other two
			// locals.
			passwordText = new AdjustableTextField(configuration, "Mật khẩu",
					"Mật khẩu", userTextfieldStyle);
			mobileText = new AdjustableTextField(configuration, "Số điện thoại",
					"Số điện thoại", userTextfieldStyle);
			usernameText.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

				}
			});
			usernameText.addListener(new FocusListener() {
				@Override
				public void keyboardFocusChanged(FocusListener.FocusEvent event,
						Actor actor, boolean focused) {
					if (focused) {
						userTextfieldStyle.fontColor = Color.WHITE;
						if (usernameText.getText().equalsIgnoreCase(
								"Tên tài khoản")) {
							usernameText.setText("");
						}
					} else {
						if (usernameText.getText().equalsIgnoreCase("")) {
							userTextfieldStyle.fontColor = Color.GRAY;
							usernameText
									.setText("Tên tài khoản");
						} else {
							userTextfieldStyle.fontColor = Color.GRAY;
						}
					}
				}
			});
			passwordText.addListener(new FocusListener() {
				@Override
				public void keyboardFocusChanged(FocusListener.FocusEvent event,
						Actor actor, boolean focused) {

					if (focused) {
						passTextfieldStyle.fontColor = Color.WHITE;
						passwordText.setPasswordCharacter('*');
						passwordText.setPasswordMode(true);
						if (passwordText.getText().equalsIgnoreCase("Mật khẩu")) {
							passwordText.setText("");
						}
					} else {
						if (passwordText.getText().equalsIgnoreCase("")) {
							passwordText.setText("Mật khẩu");
							passTextfieldStyle.fontColor = Color.GRAY;
							passwordText.setPasswordMode(false);
							Gdx.input.setOnscreenKeyboardVisible(false);
						} else {
							passTextfieldStyle.fontColor = Color.GRAY;
							Gdx.input.setOnscreenKeyboardVisible(false);
						}
					}
				}
			});
			// Same hint handling as the username field, without masking.
			mobileText.addListener(new FocusListener() {
				@Override
				public void keyboardFocusChanged(FocusListener.FocusEvent event,
						Actor actor, boolean focused) {
					if (focused) {
						mobileTextfieldStyle.fontColor = Color.WHITE;
						if (mobileText.getText().equalsIgnoreCase(
								"Số điện thoại")) {
							mobileText.setText("");
						}
					} else {
						if (mobileText.getText().equalsIgnoreCase("")) {
							mobileTextfieldStyle.fontColor = Color.GRAY;
							mobileText
							.setText("Số điện thoại");
						} else {
							mobileTextfieldStyle.fontColor = Color.GRAY;
						}
					}
				}
			});

			passwordText.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
				}
			});

			final TextureRegion closeImg = gameAssetLoader.closeIcon;
			Image closeIconActor = new Image(closeImg);
			closeIconActor.setSize(37, 36);

			Table popupTable = new Table();
			popupTable.setBackground(gameAssetLoader
					.getPopupNoButtonBaseDrawable());
			popupTable.defaults().padBottom(5);
			popupTable.top();
			// The table covers the whole stage, so (stage size minus table size) / 2 is 0 on both
			// axes and the table ends up 10 pixels above the origin.
			popupTable.setSize(stage.getWidth(), stage.getHeight());
			popupTable.setPosition(
					(stage.getWidth() - popupTable.getWidth()) / 2,
					(stage.getHeight() - popupTable.getHeight()) / 2 + 10);

			Label lblTiltle = UI.createLabelTitle(gameAssetLoader,
					"ĐĂNG KÝ");
			// Negative top padding pulls the title 50 pixels above the table's top edge.
			popupTable.add(lblTiltle).top().colspan(2).padTop(-50);
			popupTable.row();

			popupTable.add(usernameText).width(300).height(51).padTop(10)
					.colspan(2);

			popupTable.row();

			popupTable.add(passwordText).width(300).height(51).padTop(10)
					.colspan(2);

			popupTable.row();

			popupTable.add(mobileText).width(300).height(51).padTop(10)
					.colspan(2);
			popupTable.row();

			registerButton = UI.createGreenButton(gameAssetLoader,
					"Đăng ký", stage.getWidth(), stage.getHeight());
			popupTable.add(registerButton).width(140).height(52).padTop(10)
					.center().colspan(2);
			registerButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Three command strings typed as the username switch ServerConfig to a test,
					// production or local target, ask the resolver to reload, close the popup and
					// skip registration; matching ignores case.
					String action = usernameText.getText();
					if (action != null && !action.equalsIgnoreCase("Tên tài khoản")) {
						if (action.equalsIgnoreCase("/sw/test")) {
							ServerConfig.setTest();
							configuration.get(Loading.class).showLoading(5);
							configuration.get(DeviceMetaResolver.class).onReload();
							toast.showToast("Chuyển server test done!");
							registerGroup.remove();
							return;
						}
						if (action.equalsIgnoreCase("/sw/server")) {
							ServerConfig.setProduction();
							configuration.get(Loading.class).showLoading(5);
							configuration.get(DeviceMetaResolver.class).onReload();
							toast.showToast("Chuyển server production done!");
							registerGroup.remove();
							return;
						}
						if (action.equalsIgnoreCase("/sw/local")) {
							ServerConfig.setLocal();
							configuration.get(Loading.class).showLoading(5);
							configuration.get(DeviceMetaResolver.class).onReload();
							toast.showToast("Chuyển server local done!");
							registerGroup.remove();
							return;
						}
					}

					// Fields are checked in form order, and only the first failing one is
					// reported.
					if (usernameText.getText().equalsIgnoreCase("")
							|| usernameText
									.getText()
									.equalsIgnoreCase("Tên tài khoản")) {
						toast.showToast(
								"Vui lòng nhập tên tài khoản", 2);
					} else if (passwordText.getText().equalsIgnoreCase("")
							|| passwordText.getText().equalsIgnoreCase(
									"Mật khẩu")) {
						toast.showToast(
								"Vui lòng nhập mật khẩu", 2);
					} else if (mobileText.getText().equalsIgnoreCase("")
							|| mobileText.getText().equalsIgnoreCase(
									"Số điện thoại")) {
						toast.showToast(
								"Vui lòng nhập số điện thoại", 2);
					} else {
						// loginType is set before connect2Server, so the connect event sends the
						// registration.
						loginType = LoginType.REGISTER_PASSWORD;
						connect2Server();
						configuration.get(Loading.class).showLoading(5);
					}
				}
			});
			Label hintLabel = UI
					.createLabelLink(
							gameAssetLoader,
							"Nhập đúng SĐT để nhận hỗ trợ và lấy lại mật khẩu khi bị mất.");
			hintLabel.setWrap(true);
			hintLabel.setAlignment(Align.center);
			popupTable.row();
			popupTable.add(hintLabel).fillX().colspan(2);

			Table dimTable = new Table();
			dimTable.setTouchable(Touchable.enabled);
			dimTable.setBackground(new NinePatchDrawable(new NinePatch(
					gameAssetLoader.bgTrans)));
			// This backdrop swallows taps without closing the popup; closing is left to the close
			// icon.
			dimTable.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
				}
			});
			dimTable.setSize(stage.getWidth(), stage.getHeight());
			closeIconActor.setPosition(
					stage.getWidth() - closeIconActor.getWidth() - 5, stage
							.getHeight() - closeIconActor.getHeight() - 5);
			closeIconActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					remove();
				}
			});

			addActor(dimTable);
			addActor(popupTable);
			addActor(closeIconActor);
		}
	}

	/**
	 * Full-screen popup that takes a username and opens the device's SMS window for a password
	 * reset or, on web, shows the SMS text for the user to send by hand.
	 */
	private class ForgotPasswordGroup extends Group {
		/** Username text field. */
		private final TextField usernameText;
		/** "Forgot password?" button. */
		private final Button forgotButton;

		public ForgotPasswordGroup() {

			final TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;

			usernameText = new AdjustableTextField(configuration,
					"Tên tài khoản", "Tên tài khoản", userTextfieldStyle);
			usernameText.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

				}
			});
			usernameText.addListener(new FocusListener() {
				@Override
				public void keyboardFocusChanged(FocusListener.FocusEvent event,
						Actor actor, boolean focused) {
					if (focused) {
						userTextfieldStyle.fontColor = Color.WHITE;
						if (usernameText.getText().equalsIgnoreCase(
								"Tên tài khoản")) {
							usernameText.setText("");
						}
					} else {
						if (usernameText.getText().equalsIgnoreCase("")) {
							userTextfieldStyle.fontColor = Color.GRAY;
							usernameText
									.setText("Tên tài khoản");
						} else {
							userTextfieldStyle.fontColor = Color.GRAY;
						}
					}
				}
			});

			final TextureRegion closeImg = gameAssetLoader.closeIcon;
			Image closeIconActor = new Image(closeImg);

			Table popupTable = new Table();
			popupTable.setBackground(gameAssetLoader
					.getPopupNoButtonBaseDrawable());
			popupTable.defaults().padBottom(5);
			popupTable.top();
			popupTable.setSize(stage.getWidth(), stage.getHeight());
			popupTable.setPosition(
					(stage.getWidth() - popupTable.getWidth()) / 2,
					(stage.getHeight() - popupTable.getHeight()) / 2 + 10);

			Label lblTiltle = UI.createLabelTitle(gameAssetLoader,
					"QUÊN MẬT KHẨU");
			popupTable.add(lblTiltle).top().colspan(2).padTop(-50);
			popupTable.row();

			popupTable.add(usernameText).width(300).height(51).padTop(10)
					.colspan(2);

			popupTable.row();

			forgotButton = UI.createOrangeButton(gameAssetLoader,
					"Quên mật khẩu", stage.getWidth(), stage.getHeight());
			popupTable.add(forgotButton).width(170).height(52).padTop(10)
					.center().colspan(2);
			// Send confirm SMS
			forgotButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (usernameText.getText().equalsIgnoreCase("")
							|| usernameText
									.getText()
									.equalsIgnoreCase("Tên tài khoản")) {
						toast.showToast(
								"Vui lòng nhập tên tài khoản", 2);

					} else {
						// On web, a message popup shows a fixed SMS syntax built from the username
						// instead of sending anything.
						if (configuration.get(DeviceMetaResolver.class)
								.resolveDeviceMeta().getDeviceType() == DeviceType.WEB) {
							PopupViewMessage viewMessage = new PopupViewMessage(
									configuration);
							UserMessage userMessage = new UserMessage();
							userMessage.setTitle("SOẠN TIN NHẮN");
							userMessage.setContent("CÚ PHÁP: MK "
									+ usernameText.getText() + " GỬI 8098");
							viewMessage.showCreateTablePopup();
							viewMessage.refreshData(userMessage);
						} else {
							SMSSender smsSender = configuration
									.get(SMSSender.class);
							ServerMetaData serverMetaData = configuration
									.get(SystemDataStore.class).getData(
											ServerMetaData.class);
							// The SMS command and short code come from the server metadata;
							// without them the tap does nothing.
							if (serverMetaData == null
									|| serverMetaData.getSmsInfo() == null) {
								return;
							}
							// Content is the command and the username separated by a space: for
							// command C and user user1 it is C user1.
							String content = serverMetaData.getSmsInfo()
									.getCommand()
									+ " "
									+ usernameText.getText();
							// With no SMSSender registered nothing happens; a sender without SMS
							// support leads to a toast.
							if (smsSender != null) {
								if (smsSender.hasSMSFeature()) {
									smsSender.showSMSWindow(
											content,
											serverMetaData.getSmsInfo()
													.getShorcode());
								} else {
									configuration.get(Toast.class)
											.showToast(
													"Máy bạn không có chức năng SMS ",
													2);
								}
							}
						}
					}
				}
			});

			Label hintLabel = UI
					.createLabelLink(
							gameAssetLoader,
							"Bạn cần gửi tin nhắn để lấy lại mật khẩu. Mật khẩu sẽ gửi qua SĐT bạn đăng kí");
			hintLabel.setWrap(true);
			hintLabel.setAlignment(Align.center);
			popupTable.row();
			popupTable.add(hintLabel).fillX().colspan(2);

			Table dimTable = new Table();
			dimTable.setTouchable(Touchable.enabled);
			dimTable.setBackground(new NinePatchDrawable(new NinePatch(
					gameAssetLoader.bgTrans)));
			// Unlike the other popups, tapping this backdrop closes it.
			dimTable.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					forgotPasswordGroup.remove();
				}
			});
			dimTable.setSize(stage.getWidth(), stage.getHeight());

			closeIconActor.setPosition(
					stage.getWidth() - closeIconActor.getWidth() - 5, stage
							.getHeight() - closeIconActor.getHeight() - 5);
			closeIconActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					forgotPasswordGroup.remove();
				}
			});

			addActor(dimTable);
			addActor(popupTable);
			addActor(closeIconActor);

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see game.client.core.ui.screen.State#getStateId()
	 */
	@Override
	public String getStateId() {
		return "Login";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see game.client.core.ui.screen.State#onLeave()
	 */
	@Override
	public void onLeave() {
		// Only group is removed; the auto-login card on the stage and the TX icon on its own layer
		// stay.
		group.remove();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see game.client.core.ui.screen.AbstractLibgdxState#back()
	 */
	@Override
	public void back() {
		// Back asks for confirmation, and confirming ends the app through the resolver's
		// onFinished.
		configuration
				.get(Alert.class)
				.showWarningYesNo(
						stage,
						Arrays.asList("Bạn có muốn thoát không ?"),
						new Runnable() {

							@Override
							public void run() {
								configuration.get(DeviceMetaResolver.class)
										.onFinished();

							}
						});

	}

}
