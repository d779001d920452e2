/*
 * Lobby state shown after a game type is picked, where the player chooses a table or asks to play
 * now. On its first entry it builds one stage group: a header, a notification bar, a left column
 * with the play-now and create-table buttons, and a body holding the shared game-table list. Later
 * entries only refresh the title, avatar, unread-mail count and marquee, and close leftover
 * popups. Button clicks send commands through CommonCommandSender or open popups taken from
 * Configuration. Server replies arrive in batches in processEvent, which updates the DataStore and
 * popups and switches states. The unread-message list lives on SelectGameState, so both screens'
 * mail badges are updated together.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.CashOutHistorys;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.asset.SelectTableAssets;
import game.client.core.asset.SoundManager;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.event.common.ChangePassServerEvent;
import game.client.core.event.common.GoogleBillingEvent;
import game.client.core.event.common.NewUserMessageEvent;
import game.client.core.event.common.RoomJoinedEvent;
import game.client.core.event.common.TableRef;
import game.client.core.event.common.TaiXiuEventProcessor;
import game.client.core.event.common.TxEvent;
import game.client.core.event.common.UserMessageDeleteEvent;
import game.client.core.event.common.UserMessageEvent;
import game.client.core.event.common.UserMessageSeenEvent;
import game.client.core.event.common.UserMessageSentEvent;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.connect.ServerDisconnectEvent;
import game.client.core.event.selectgame.popup.AdminMessageEvent;
import game.client.core.event.selectgame.popup.AndroidNetworkEvent;
import game.client.core.event.selectgame.popup.CashOutEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.event.selecttable.LobbyLeaveEvent;
import game.client.core.feature.IAPPurchaser;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.TXIconGroup;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.component.WebBrowser;
import game.client.core.ui.screen.AbstractLibgdxState;
import game.client.core.ui.screen.State;
import game.client.lieng.LiengGameState;
import game.client.maubinh.MauBinhGameState;
import game.client.oe.OEGameState;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.phom.libgdx.state.PhomGameState;
import game.client.sam.SamGameState;
import game.client.screen.UI;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.MarqueeActor;
import game.client.screen.ingame.PlayNowActor;
import game.client.screen.outgame.UserInfoComponent;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.MailGroup;
import game.client.screen.outgame.selectgame.PopupCashOut;
import game.client.screen.outgame.selectgame.PopupInbox;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.PopupTopScore;
import game.client.screen.outgame.selectgame.PopupUserDetails;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.tlmn.TLMNGameState;
import game.client.tx.TaiXiuGamePopup;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Screen for choosing a table of the selected game
 */
public class SelectTableState extends AbstractLibgdxState {
    private final Logger logger = LoggerFactory.getLogger(SelectTableState.class);
    /**
     * Set when the support button is tapped, so the next network event of type 3 does not close
     * popups. Any network event reset it to false in resumeOnNetwork.
     */
    private boolean isChat = false;
    private final Alert alert;
    private DataStore dataStore;
    private final PopupNapXu popupNapXu;
    private final PopupTopScore topScoreGroup;
    private FramedAvatar framedAvatar;
    private final GameAssetLoader gameAssetLoader;
    private MailGroup mailGroup;
    private TXIconGroup createIconTX;
    private Table contentBody;
    /**
     * GOLD or COIN. It is set to GOLD at the end of the first build and changed by the tab
     * listeners. The play-now button asks for RoomType.GOLD only when this is GOLD; any other
     * value, null included, asks for RoomType.COIN.
     */
    private CurrencyType selectedCurrencyType;
    /**
     * Scrolling text in the notification bar. It starts with a fixed welcome line, and
     * setMarqueeMessage replaces it when SelectGameState has a non-empty message.
     */
    private MarqueeActor notifyLabel;

    private final LayerScreen screenLayer;
    /**
     * Root of everything this screen draws. It is created empty here, filled once on the first
     * doOnEnter, and then only attached to and detached from the screen layer.
     */
    private final Group group;
    private Toast toast;

    /**
     * Takes the shared alert, data store, top-up popup, asset loader, layer and toast from
     * configuration. Widgets that need the stage size are built later, in doOnEnter.
     */
    public SelectTableState(Configuration configuration) {
        super(configuration);
        alert = configuration.get(Alert.class);
        dataStore = configuration.get(DataStore.class);
        popupNapXu = configuration.get(PopupNapXu.class);
        // Unlike the other popups, a new PopupTopScore is built for this state rather than fetched
        // from configuration.
        topScoreGroup = new PopupTopScore(configuration);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenLayer = configuration.get(LayerScreen.class);
        group = new Group();
        toast = configuration.get(Toast.class);
    }

    @Override
    public void onLeave() {
        this.group.remove();
    }

    @Override
    public void back() {
        configuration.get(Loading.class).showLoading(2);
        configuration.get(CommonCommandSender.class).unselectGame();
    }

    @Override
    protected Group getScreenGroup() {
        return this.group;
    }

    /**
     * Table list from ComponentGameTables. showGoldTable places it inside contentBody each time a
     * tab is chosen.
     */
    private ComponentGameTables.GameTableUI gameTableUI;
    private Image giftIcon;
    private Image quayThuongImage;
    private Image gameImg;
    private Label gameNameLabel;
    private Image createTable;


    /**
     * Shows the stored user's avatar, labelled with the full name, or with the username when the
     * full name is null. Nothing changes when no Token is stored yet.
     */
    private void downloadAvatar() {
        if (dataStore.getData(Token.class) != null) {
            String name = dataStore.getData(Token.class).getFullname();
            if (name == null) {
                name = dataStore.getData(Token.class).getUsername();
            }
            framedAvatar.setInfo(dataStore.getData(Token.class).getAvatarStr(), name);
        }
    }

    @Override
    protected void doOnEnter(State oldState) {
        // The group is attached before the branch, so both the build path and the refresh path
        // draw inside the layer.
        screenLayer.addActor(group);
        if (inited) {
            // Lam moi thong tin khi quay lai man hinh
            SoundManager.instance().playChangeScreen();
            setGameName();
            downloadAvatar();
            setNewMessage();
            setMarqueeMessage();
            // Removes dialogs, chat and bet popups left on the stage from an earlier screen, and
            // leaves the tai xiu game if its popup is still open.
            closePopup();
        } else {
            // Dung giao dien lan dau
            Image backdrop = UI.createBackgroundImage(gameAssetLoader,stage.getWidth(),stage.getHeight());
            Image topBar = UI.createTopBarImage(gameAssetLoader,stage.getWidth(),stage.getHeight());
            Image bottomBar = UI.createBottomBarImage(gameAssetLoader,stage.getWidth(),stage.getHeight());

            Image backBtn = UI.createImage(gameAssetLoader.backIcon);
            // Does the same as back(): shows loading and sends unselect, leaving the screen change
            // to the LobbyLeaveEvent reply.
            backBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    configuration.get(Loading.class).showLoading(2);
                    configuration.get(CommonCommandSender.class).unselectGame();
                }
            });

            giftIcon = UI.createImage(gameAssetLoader.giftIcon);
            giftIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    toast.showToast("Chức năng sắp ra mắt");
                }
            });

            Image supportIcon = UI.createImage(gameAssetLoader.supportIcon);
            supportIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Set before any page opens, so resumeOnNetwork skips closing popups when the
                    // app comes back from the support view.
                    isChat = true;
                    SoundManager.instance().playPopup();
                    // Web builds open ServerConfig.SUPPORT in a 1024x768 browser. Other devices
                    // use the server metadata: a hotline opens the support comment popup, and
                    // otherwise the metadata's support link opens in the browser. Without metadata
                    // the tap only plays the sound.
                    if (GameUtils.getConfiguration().get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.WEB) {
                        GameUtils.getConfiguration().get(WebBrowser.class).showWeb(ServerConfig.SUPPORT, "Support", 1024, 768);
                    } else {
                        if (GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class) != null) {
                            if (GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getHotline() != null) {
                                configuration.get(PopupSupport.class).showCommentPopup();
                            } else {
                                GameUtils.getConfiguration().get(WebBrowser.class).showWeb(GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getSupportLink(), "Support", 1024, 768);
                            }
                        }
                    }
                }
            });

            mailGroup = new MailGroup(gameAssetLoader);
            mailGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.instance().playPopup();
                    configuration.get(PopupInbox.class).show(stage);
                }
            });

            // Must run after mailGroup is created, because setNewMessage writes the unread count
            // into it.
            setNewMessage();

            Image topScoreIcon = UI.createImage(gameAssetLoader.top_icon);
            topScoreIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.instance().playPopup();
                    // Opens the gold ranking popup owned by SelectGameState, not the topScoreGroup
                    // field of this class.
                    configuration.get(SelectGameState.class).getTopGoldPopup().show(stage);
                }
            });

            //NOTIFICATION BAR

            Table notificationTable = new Table();
            Image shopicon = UI.createBottomBarShopIcon(gameAssetLoader);
            shopicon.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y2) {
                    // When a purchaser is registered, pending store purchases are queried first.
                    // The callback forwards the signature and purchase data with platform code 1
                    // on Android and 2 on iOS; on other platforms it sends nothing. The top-up
                    // popup opens whether or not a purchaser exists.
                    if (configuration.get(IAPPurchaser.class) != null) {
                        configuration.get(IAPPurchaser.class).query(new IAPPurchaser.PurcharseDataCallBack() {
                            @Override
                            public void getData(String signature, String purchaseData) {
                                if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.ANDROID) {
                                    configuration.get(CommonCommandSender.class).googleCharge(signature, purchaseData, 1);
                                } else if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.IOS) {
                                    configuration.get(CommonCommandSender.class).googleCharge(signature, purchaseData, 2);
                                }
                            }
                        });
                    }
                    SoundManager.instance().playPopup();
                    // Flag read by resumeOnNetwork, so a network resume during a top-up does not
                    // close the popup.
                    configuration.get(SelectGameState.class).isNap = true;
                    popupNapXu.show(stage);
                }
            });


            notificationTable.add(shopicon).expand().left();
            quayThuongImage = UI.createBottomBarQuayThuongIcon(gameAssetLoader);


             quayThuongImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.instance().playPopup();
                    configuration.get(PopupCashOut.class).show(stage);
                }
            });
            
            
            Label.LabelStyle notifyLabelStyle = new Label.LabelStyle();
            notifyLabelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            notifyLabelStyle.fontColor = Color.valueOf("#bbb4e1");
            notifyLabel = new MarqueeActor(notifyLabelStyle);
            notifyLabel.setText("Chào mừng bạn đến với game 1102. Chúc bạn chơi game vui vẻ");
            notifyLabel.setCullWidth(160);
            // The marquee takes the middle cell and fills it, between the shop icon on the left
            // and the cash-out icon on the right.
            notificationTable.add(notifyLabel).expand().fill().padBottom(12).left().padLeft(5).padRight(5);

            notificationTable.add(quayThuongImage).expand().right();
            // Spans the top bar's width and is 82 high. With x at 0 and no y set, the row sits at
            // the bottom of the stage.
            notificationTable.setSize(topBar.getWidth(), 82);
            notificationTable.setX(0);
            shopicon.toFront();

            // Hidden unless the stored TopupData already has cash-out data. TopupData must be in
            // the store before the first entry, because it is read here without a null check.
            // render() shows the icon later if the data arrives.
            quayThuongImage.setVisible(false);
            if (dataStore.getData(TopupData.class).getCashOut() != null) {
                quayThuongImage.setVisible(true);
            }

            // THong tin user

            framedAvatar = UI.createFramedAvatar(gameAssetLoader);
            downloadAvatar();
            framedAvatar.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    configuration.get(PopupUserDetails.class).show(stage);
                }
            });

            UserInfoComponent.UserInfoUI userInfoUI = configuration.get(UserInfoComponent.class)
                    .getUserInfoUI(150, bottomBar.getHeight());
            userInfoUI.setX(framedAvatar.getX()+framedAvatar.getWidth()+15);

            // header
            Table leftHeader = new Table();
            leftHeader.defaults().space(5).left();
            leftHeader.add(backBtn).size(55,55).padLeft(5);
            leftHeader.add(framedAvatar);
            leftHeader.add(userInfoUI);


            Table rightHeader = new Table();
            rightHeader.defaults().space(5).right();
            rightHeader.add(supportIcon).size(62,61).padLeft(5);
            rightHeader.add(mailGroup).size(62,61).padLeft(5);
            rightHeader.add(topScoreIcon).size(62,61);

            Table headerTable = new Table();
            headerTable.add(leftHeader).expand().left().padLeft(5);
            headerTable.add(rightHeader).expand().right().padRight(5);
            headerTable.setSize(stage.getWidth(),74);
            // The header is 74 high but starts 68 below the stage top. For example, with a stage
            // 720 high, y is 652 and the top edge is 726, so 6 pixels reach past the stage.
            headerTable.setPosition(0, stage.getHeight()-68);

            // content
            createSwitchTableButton();

            gameImg = new Image();
            PlayNowActor playNowActor = new PlayNowActor(gameAssetLoader);
            playNowActor.setTouchable(Touchable.enabled);
            playNowActor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Plain if/else on the tab state: only GOLD maps to a gold room, and
                    // everything else requests a coin room.
                    if (selectedCurrencyType == CurrencyType.GOLD) {
                        configuration.get(CommonCommandSender.class).playnow(RoomType.GOLD);
                    } else configuration.get(CommonCommandSender.class).playnow(RoomType.COIN);
                }
            });

            createTable = UI.createImage(gameAssetLoader.createTable);
            createTable.setPosition(stage.getWidth()-gameAssetLoader.createTable.getRegionWidth()-10,stage.getHeight()-220);
            createTable.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Opens the stakes popup in its create-table mode. Creating the table and
                    // joining it come back later as a RoomJoinedEvent.
                    configuration.get(PopupChooseStakes.class).showCreateTablePopup();
                }
            });

            Table leftContentTable = new Table();
            leftContentTable.top();
            // The bgleft region is stretched as a nine-patch with 8-pixel fixed borders on every
            // side.
            leftContentTable.setBackground(new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().bgleft, 8, 8, 8, 8)));
            leftContentTable.add(playNowActor).size(126,51).padTop(85);
            leftContentTable.row();
            leftContentTable.add(createTable).size(126,51).padTop(15);
            leftContentTable.row();

            contentBody = new Table();
            NinePatchDrawable patchDrawableBg = new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().bgleft, 8, 8, 8, 8));
            contentBody.setBackground(patchDrawableBg);
            // The body's padding is the nine-patch border minus a small offset per side. With the
            // 8-pixel borders above, that gives 4 at the top, 2 on the left, 3 at the bottom and 2
            // on the right.
            contentBody.pad(patchDrawableBg.getTopHeight() - 4, patchDrawableBg.getLeftWidth() - 6, patchDrawableBg.getBottomHeight() - 5, patchDrawableBg.getRightWidth() - 6);

            gameTableUI = configuration.get(ComponentGameTables.class).getGameTableUI(stage.getWidth(), stage.getHeight());
            gameTableUI.setX((stage.getWidth() - gameTableUI.getWidth()) / 2f);
            gameTableUI.setY(stage.getHeight() - bottomBar.getHeight() - gameTableUI.getHeight() - 30);

            Table contentTable = new Table();
            // Left column 160 wide and the body taking the rest of the row. Both are 335 high,
            // with 10-pixel gaps to the edges and to each other.
            contentTable.add(leftContentTable).left().top().width(160).padTop(10).padLeft(10).height(335);
            contentTable.add(contentBody).expand().fill().top().padLeft(10).padTop(10).padRight(10).height(335);
            // Content fills the stage except the top bar, plus 10 pixels of overlap. For example,
            // with a stage 720 high and a top bar 80 high, the content is 650 high.
            contentTable.setSize(stage.getWidth(), stage.getHeight() - topBar.getHeight() + 10);
            contentTable.setPosition(0, 0);

            // Order of addActor sets draw order: the backdrop first, the header and notification
            // bar above the content, and the game title image on top of all.
            group.addActor(backdrop);
            group.addActor(topBar);

            group.addActor(contentTable);
            group.addActor(headerTable);
            group.addActor(notificationTable);
            group.addActor(gameImg);
            // The gold list is shown and the currency set to GOLD, to match the gold tab that
            // createSwitchTableButton marks as selected.
            gameTableUI.showGoldTables();
            showGoldTable();
            setGameName();
            selectedCurrencyType = CurrencyType.GOLD;
            // From here on, doOnEnter takes the refresh path.
            inited = true;
            setMarqueeMessage();
            SoundManager.instance().playChangeScreen();

        }
    }

    @Override
    public void render() {
        super.render();
        if (dataStore != null && dataStore.getData(TopupData.class) != null) {
            if (dataStore.getData(TopupData.class).getCashOut() != null) {
                quayThuongImage.setVisible(true);
            }
        }
        if (dataStore != null && dataStore.getData(TopupData.class) != null) {
            if (dataStore.getData(TopupData.class).getFreeCoin() != null) {
                giftIcon.setVisible(true);
            }
        }
    }

    /**
     * Picks the title image for the selected game. TLMN, TLDL, SAM, LIENG, PHOM and BACAY use
     * gameAssetLoader regions at their own size, OE uses SelectTableAssets at 0.8 scale, and MB
     * uses SelectGameAssets at full size. Any other type keeps the previous drawable, and a
     * missing selection leaves everything unchanged.
     */
    private void setGameName() {
        SelectedGameType selectedGameImg = dataStore.getData(SelectedGameType.class);
        if (selectedGameImg == null) return;
        if (selectedGameImg.getGameType() == GameType.TLMN) {
            gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.tlmnTitle));
            gameImg.setSize(gameAssetLoader.tlmnTitle.getRegionWidth(), gameAssetLoader.tlmnTitle.getRegionHeight());
        }
        if (selectedGameImg.getGameType() == GameType.TLDL) {
            gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.tldlTitle));
            gameImg.setSize(gameAssetLoader.tldlTitle.getRegionWidth(), gameAssetLoader.tldlTitle.getRegionHeight());
        }
        if (selectedGameImg.getGameType() == GameType.SAM) {
            gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.samTitle));
            gameImg.setSize(gameAssetLoader.samTitle.getRegionWidth(), gameAssetLoader.samTitle.getRegionHeight());
        }
        if (selectedGameImg.getGameType() == GameType.LIENG) {
            gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.liengTitle));
            gameImg.setSize(gameAssetLoader.liengTitle.getRegionWidth(), gameAssetLoader.liengTitle.getRegionHeight());
        }
        if (selectedGameImg.getGameType() == GameType.PHOM) {
            gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.phomTitle));
            gameImg.setSize(gameAssetLoader.phomTitle.getRegionWidth(), gameAssetLoader.phomTitle.getRegionHeight());
        }
        if (selectedGameImg.getGameType() == GameType.BACAY) {
            gameImg.setDrawable(new TextureRegionDrawable(gameAssetLoader.bacayTitle));
            gameImg.setSize(gameAssetLoader.bacayTitle.getRegionWidth(), gameAssetLoader.bacayTitle.getRegionHeight());
        }
        if (selectedGameImg.getGameType() == GameType.OE) {
            gameImg.setDrawable(new TextureRegionDrawable(SelectTableAssets.instance().xocdiaTitle));
            gameImg.setSize(SelectTableAssets.instance().xocdiaTitle.getRegionWidth()*0.8f, SelectTableAssets.instance().xocdiaTitle.getRegionHeight()*0.8f);
        }
        if (selectedGameImg.getGameType() == GameType.MB) {
            gameImg.setDrawable(new TextureRegionDrawable(SelectGameAssets.instance().mbTitle));
            gameImg.setSize(SelectGameAssets.instance().mbTitle.getRegionWidth()*1f, SelectGameAssets.instance().mbTitle.getRegionHeight()*1f);
        }
        // Centres the title in a 180-wide strip, 150 below the stage top. For example, an image
        // 120 wide gets x = (180 - 120) / 2 = 30.
        gameImg.setPosition((180 - gameImg.getWidth())/2, stage.getHeight() - 150);
    }
    /**
     * Rebuilds the body with the table list and shows the create-table button. Both tab listeners
     * call it after changing selectedCurrencyType.
     */
    private void showGoldTable () {
        contentBody.clear();
        contentBody.add(gameTableUI).expand().fill();
        createTable.setVisible(true);
        gameTableUI.showGoldTables();
    }
    /**
     * Builds two stacked tabs, each 120x52 with a 20-pixel gap, with gold selected at the start.
     * The tab tables are final so the anonymous listeners can reach them to swap the selected and
     * unselected backgrounds.
     */
    private Table createSwitchTableButton () {
        Table switchTab = new Table();
        final Table goldTab = new Table();
        goldTab.setBackground(gameAssetLoader.getOutgameTabSelected());
        final Table coinTab = new Table();
        coinTab.setBackground(gameAssetLoader.getOutgameTabUnselected());
        goldTab.add(UI.createLabelHeader(gameAssetLoader,"Bàn Vàng"));

        goldTab.setTouchable(Touchable.enabled);
        goldTab.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectedCurrencyType = CurrencyType.GOLD;
                goldTab.setBackground(gameAssetLoader.getOutgameTabSelected());
                coinTab.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showGoldTable();
            }
        });
        coinTab.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectedCurrencyType = CurrencyType.COIN;
                // Only the coin tab asks the server to reload the table list before the body is
                // redrawn.
                configuration.get(CommonCommandSender.class).reloadTable();
                coinTab.setBackground(gameAssetLoader.getOutgameTabSelected());
                goldTab.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showGoldTable();
            }
        });
        coinTab.add(UI.createLabelHeader(gameAssetLoader,"Bàn Xu"));
        coinTab.setTouchable(Touchable.enabled);

        switchTab.add(goldTab).size(120,52);
        switchTab.row();
        switchTab.add(coinTab).size(120,52).padTop(20);
        return switchTab;
    }

    /**
     * Sets gold with its sequence number, then rebuilds the avatar's balance from the token's
     * gold, its current coin and the same sequence. The updated token is stored back. A Token must
     * already be stored.
     */
    protected void moneyEvent(long gold, long sequence) {
        SoundManager.instance().playKoinout();
        Token token = dataStore.getData(Token.class);

        token.setGold(gold, sequence);
        token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));

        dataStore.putData(Token.class, token);
    }

    /**
     * Shows the message as a toast, with 3 passed as its display argument.
     */
    private void errorMessage(String errorMessage) {
        toast.showToast(errorMessage, 3);
    }

    /**
     * Only error code 2 gets a reaction: a yes/no alert whose yes action opens the top-up popup
     * and sets isNap. For any other code the message is not shown at all.
     */
    private void errorMessage(String errorMessage, int error) {
        if (error == 2) {
            alert.showWarningYesNo(stage, Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new Runnable() {
                @Override
                public void run() {
                    SoundManager.instance().playPopup();
                    configuration.get(SelectGameState.class).isNap = true;
                    configuration.get(PopupNapXu.class).show(stage);
                }
            });
        }
    }

    @Override
    public List<Event> processEvent(List<Event> events) {
        for (Event event : events) {
            if (event instanceof LobbyLeaveEvent) {
                hideLoading();
                stateContext.setState(configuration.get(SelectGameState.class));
                // The result is a view of the incoming list. For example, with events [A,
                // LobbyLeave, B], the result is [LobbyLeave, B].
                return events.subList(events.indexOf(event), events.size());
            }
            if (event instanceof GameErrorEvent) {
                hideLoading();
                SoundManager.instance().playChatSound();
                GameErrorEvent gameErrorEvent = (GameErrorEvent)event;
                // With a null message only the sound plays. With a message and an error code it
                // goes to the two-argument form; with a message and no code it becomes a toast.
                if (gameErrorEvent.getMessage() != null) {
                    if (gameErrorEvent.getErrorCode() != null) {
                        errorMessage(gameErrorEvent.getMessage(), gameErrorEvent.getErrorCode());
                    } else {
                        errorMessage(gameErrorEvent.getMessage());
                    }
                }
            }
            if (event instanceof AdminMessageEvent) {
                hideLoading();
                SoundManager.instance().playPopup();
                alert.showWarning(stage, Arrays.asList(((AdminMessageEvent)event).getMessage()));
            }
            if (event instanceof GoogleBillingEvent) {
                String data = ((GoogleBillingEvent)event).getToken();
                logger.info("billing token received");
                // The token is checked for the first marker before the second, so a token holding
                // both takes the first branch. Either way, the text after the marker's four
                // characters is trimmed and split on '|'. For example, a marker followed by " a|b
                // " yields ["a", "b"], which the top-up popup shows after opening.
                if (data.contains("MOMO")) {
                    String momoToken = data.substring(data.indexOf("MOMO")+4).trim();
                    String[] momoInfos = momoToken.split("\\|");
                    popupNapXu.show(stage);
                    popupNapXu.showMomoCode(momoInfos);
                    logger.debug("Call Momo Code");
                } else if (data.contains("BANK")) {
                    String momoToken = data.substring(data.indexOf("BANK")+4).trim();
                    String[] momoInfos = momoToken.split("\\|");
                    popupNapXu.show(stage);
                    popupNapXu.showMomoCode(momoInfos);
                    logger.debug("Call Bank Code");
                }
            }
            if (event instanceof ChangePassServerEvent) {
                configuration.get(Loading.class).hideLoading();
                toast.showToast("Bạn đã đổi mật khẩu thành công.");
            }
            if (event instanceof MoneyEvent) {
                hideLoading();
                moneyEvent((MoneyEvent)event);
            }
            if(event instanceof RoomJoinedEvent){
                hideLoading();
                TableRef table = ((RoomJoinedEvent) event).getTable();
                // The table reference is stored before the state changes, so the game state can
                // read it from the DataStore.
                configuration.get(DataStore.class).putData(TableRef.class, table);
                // Maps the numeric game type to a game state. TLMN and TLDL share TLMNGameState.
                // For an unlisted type the state stays the same, but the sublist is still
                // returned.
                if(table.getGameType() == GameType.TLMN.getIntValue()){
                    this.stateContext.setState(configuration.get(TLMNGameState.class));
                }
                else if(table.getGameType() == GameType.TLDL.getIntValue()){
                    this.stateContext.setState(configuration.get(TLMNGameState.class));
                }
                else if(table.getGameType() == GameType.SAM.getIntValue()){
                    this.stateContext.setState(configuration.get(SamGameState.class));
                }
                else if(table.getGameType() == GameType.PHOM.getIntValue()){
                    this.stateContext.setState(configuration.get(PhomGameState.class));
                }
                else if(table.getGameType() == GameType.LIENG.getIntValue()){
                    this.stateContext.setState(configuration.get(LiengGameState.class));
                }
                else if(table.getGameType() == GameType.BACAY.getIntValue()){
                    this.stateContext.setState(configuration.get(BacayGameState.class));
                }
                else if(table.getGameType() == GameType.OE.getIntValue()){
                    this.stateContext.setState(configuration.get(OEGameState.class));
                }
                else if(table.getGameType() == GameType.MB.getIntValue()){
                    this.stateContext.setState(configuration.get(MauBinhGameState.class));
                }
                return events.subList(events.indexOf(event), events.size());
            }

            // kết nối lại với server
            if (event instanceof ServerConnectEvent) {
                // On reconnect, logs in again with the saved preferences. A missing "type" reads
                // as 0, and missing strings read as empty. Only PLAYNOW and PASSWORD start a
                // login; any other login type does nothing.
                Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
                if (preferences != null) {
                    Integer typeLogin = preferences.getInteger("type");
                    String username = preferences.getString("user");
                    String password = preferences.getString("pass");
                    LoginType loginType = LoginType.fromIntValue(typeLogin);
                    switch (loginType) {
                        case PLAYNOW:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                        case PASSWORD:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(username, password);
                            break;
                    }
                }
            }
            if (event instanceof ServerDisconnectEvent) {
                serverDisconnect();
            }
            if (event instanceof AndroidNetworkEvent) {
                resumeOnNetwork(event);
            }

            if(event instanceof UserMessageEvent){
                SoundManager.instance().playChatSound();
                // The message list on SelectGameState is replaced, not merged, and then the badges
                // and inbox are refreshed from it.
                configuration.get(SelectGameState.class).msgs = ((UserMessageEvent)event).getMessage();
                setNewMessage();

                configuration.get(PopupInbox.class).setUserMessages(configuration.get(SelectGameState.class).msgs);
            }

            if(event instanceof UserMessageSentEvent){
                toast.showToast("Bạn đã gửi tin nhắn thành công tới ", 2);
            }



            // Removes every message whose id matches, using the iterator so the list can change
            // during the scan. A null list skips the whole update.
            if (event instanceof UserMessageDeleteEvent) {
                if (configuration.get(SelectGameState.class).msgs != null) {
                    Iterator<UserMessage> it = configuration.get(SelectGameState.class).msgs.iterator();
                    while (it.hasNext()) {
                        if (it.next().getId() == ((UserMessageDeleteEvent)event).getId()) {
                            it.remove();
                        }
                    }

                    configuration.get(PopupInbox.class).setUserMessages(configuration.get(SelectGameState.class).msgs);
                    setNewMessage();
                }
            }

            // Marks every message with that id as seen. setNewMessage counts only messages whose
            // seen value is null, so these drop out of the unread count.
            if (event instanceof UserMessageSeenEvent) {
                for (UserMessage userMessage : configuration.get(SelectGameState.class).msgs) {
                    if (userMessage.getId() == ((UserMessageSeenEvent)event).getId()) {
                        userMessage.setSeen(true);
                    }
                }
                configuration.get(PopupInbox.class).setUserMessages(configuration.get(SelectGameState.class).msgs);
                setNewMessage();
            }

            // Appends the pushed messages to the shared list and refreshes the inbox and badges.
            if (event instanceof NewUserMessageEvent) {
                configuration.get(SelectGameState.class).msgs.addAll(((NewUserMessageEvent)event).getMessage());
                configuration.get(PopupInbox.class).setUserMessages(configuration.get(SelectGameState.class).msgs);
                setNewMessage();
            }

            if (event instanceof CashOutEvent) {
                SoundManager.instance().playChatSound();
                // The single history entry is wrapped in a new one-item CashOutHistorys, which
                // then replaces the cash-out popup's history.
                CashOutHistory cashOutHistorys = ((CashOutEvent)event).getCashOut();

                Map<String, Runnable> data = new HashMap<>();
                CashOutHistorys cashoutHistory = new CashOutHistorys();
                cashoutHistory.setCashOutHistories(Arrays.asList(cashOutHistorys));

                // For status 2 or 3, every stored entry with the same code, compared ignoring
                // case, is removed, and the trimmed list is stored again. Nothing is removed when
                // no history is stored.
                if(cashOutHistorys.getStatus() == 3 || cashOutHistorys.getStatus() == 2){
                    CashOutHistorys cashOutHistoryData = dataStore.getData(CashOutHistorys.class);
                    if (cashOutHistoryData != null) {
                        Iterator<CashOutHistory> cashOutHistoryIterator = cashOutHistoryData.getCashOutHistories().iterator();
                        while (cashOutHistoryIterator.hasNext()) {
                            if (cashOutHistoryIterator.next().getCode().equalsIgnoreCase(cashOutHistorys.getCode())) {
                                cashOutHistoryIterator.remove();
                            }
                        }
                        dataStore.putData(CashOutHistorys.class, cashOutHistoryData);
                    }
                }

                configuration.get(PopupCashOut.class).setCashoutHistory(cashoutHistory);


                // Choice buttons for the result alert: one opens the inbox, the other opens the
                // cash-out popup on tab 2.
                data.put("Hòm thư", new Runnable() {
                    @Override
                    public void run() {
                        configuration.get(PopupInbox.class).show(stage);
                    }
                });

                data.put("Lịch sử", new Runnable() {
                    @Override
                    public void run() {
                        configuration.get(PopupCashOut.class).show(stage);
                        configuration.get(PopupCashOut.class).setTabActive(2);
                    }
                });

                Map<String, Runnable> finalData = data;
                // Only status 2 shows the alert, with the card value placed in its text. Status 3
                // only updates the history.
                if(cashOutHistorys.getStatus() == 2){
                    alert.showChoice(stage, "KẾT QUẢ ĐỔI THẺ", Arrays.asList("Chúc mừng Bạn đã đổi thưởng thành công.\n" +
                            "Mã thẻ cào trị giá "+cashOutHistorys.getCardValue()+"\nđã được chúng tôi gửi đến \n" +
                            "Hòm thư và Lịch sử nhận thưởng."), finalData);
                }

            }

            if(event instanceof TxEvent) {
                // Tai xiu events go to the shared processor with no extra context.
                TaiXiuEventProcessor.processEvent(event, null, null, null);
            }

        }
        // No state change happened, so the whole batch counts as consumed here.
        return Collections.emptyList();
    }

    @Override
    public String getStateId() {
        return "ST";
    }

    /**
     * Counts messages whose seen value is null and writes the count to both this screen's badge
     * and SelectGameState's. For example, with three messages where one has seen set to true, the
     * badge shows 2. A null list leaves both badges unchanged.
     */
    private void setNewMessage(){
        if(configuration.get(SelectGameState.class).msgs != null){
            int numberMsg = 0;
            for(UserMessage msg : configuration.get(SelectGameState.class).msgs){
                if(msg.getSeen() == null) numberMsg++;
            }
            mailGroup.setMessages(numberMsg);
            configuration.get(SelectGameState.class).getMailGroup().setMessages(numberMsg);
        }
    }

    /**
     * Replaces the marquee text only when SelectGameState has a non-empty message; otherwise the
     * current text stays. That message must not be null.
     */
    private void setMarqueeMessage(){
        if (!configuration.get(SelectGameState.class).getMarqueesMessage().equalsIgnoreCase("")) {
            notifyLabel.setText(configuration.get(SelectGameState.class).getMarqueesMessage());
        }
    }

    /**
     * Applies each receipt that belongs to the stored user. Gold and coin are each set only when
     * present, with the receipt's sequence, and the avatar balance is then rebuilt from the token.
     * For example, a receipt with gold 500 and no coin changes only gold. Receipts for other users
     * are skipped.
     */
    protected void moneyEvent(MoneyEvent event) {
        SoundManager.instance().playKoinout();
        for (Receipt receipt : event.getReceipts()) {
            BalanceSequence balance = new BalanceSequence(receipt.getGold(), receipt.getCoin(), receipt.getSequence());

            Token token = dataStore.getData(Token.class);

            if (token.getUserRef().getUserId() == (receipt.getUserId())) {
                if (balance.getGold() != null) {
                    token.setGold(balance.getGold(), receipt.getSequence());
                }
                if (balance.getCoin() != null) {
                    token.setCoin(balance.getCoin(), receipt.getSequence());
                }

                token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), receipt.getSequence()));

                dataStore.putData(Token.class, token);

            }
        }
    }

    private void closePopup() {
        // Iterates a copy of the stage's actors, so removing actors during the loop does not
        // disturb it. Chip groups are restarted rather than removed, and closing the tai xiu popup
        // also tells the server to leave that game.
        for (Actor actor : configuration.get(Stage.class).getActors().toArray()) {
            if (actor instanceof TaiXiuGamePopup) {
                actor.remove();
                configuration.get(CommonCommandSender.class).leaveTaiXiu();
            } else if (actor instanceof Dialog) {
                actor.remove();
            } else if (actor instanceof ChatDialogActor) {
                actor.remove();
            } else if (actor instanceof OEBetPopup) {
                actor.remove();
            }
            else if (actor instanceof ChipGroup) {
                ((ChipGroup) actor).restart();
            }
        }
    }

    /**
     * Clears the top-up, cash-out and inbox data and resets this screen's mail badge to 0. The
     * badge on SelectGameState is not touched here.
     */
    public void clearDataPopup() {
        configuration.get(PopupNapXu.class).setTopupHistories(null);
        configuration.get(PopupCashOut.class).setCashoutHistory(null);
        configuration.get(PopupInbox.class).setUserMessages(null);
        mailGroup.setMessages(0);
    }

    /**
     * A network event of type 3 closes popups unless the support view or a top-up is in progress.
     * isChat is cleared after every network event, while isNap is left as it is.
     */
    private void resumeOnNetwork(Event event) {
        if (((AndroidNetworkEvent)event).getType() == 3) {
            if (!isChat && !configuration.get(SelectGameState.class).isNap) {
                closePopup();
            }
        }

        if (isChat) {
            isChat = false;
        }
    }

    /**
     * On disconnect, clears popups, the data store and the shared message list, then switches to
     * the login state and shows a reconnect choice. The accept button sets the login type to
     * RECONNECT and enters the login state again; the other button only hides loading.
     */
    private void serverDisconnect() {
        closePopup();
        clearDataPopup();
        dataStore.clearData();
        configuration.get(SelectGameState.class).msgs.clear();
        Map<String, Runnable> data = new HashMap<>();
        stateContext.setState(configuration.get(LoginState.class));
        data.put("Thoát", new Runnable() {
            @Override
            public void run() {
                configuration.get(Loading.class).hideLoading();
            }
        });

        data.put("Đồng ý", new Runnable() {
            @Override
            public void run() {
                configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
                stateContext.setState(configuration.get(LoginState.class));
            }
        });
        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), data);
    }

    private void hideLoading(){
        configuration.get(Loading.class).hideLoading();
    }

    /**
     * Returns a display name for six game types. Any other type, OE and MB included, gives an
     * empty string.
     */
    private String getGameName(GameType gameType) {
        switch (gameType) {
            case BACAY:
                return "Ba cây";
            case LIENG:
                return "Liêng";
            case PHOM:
                return "Phỏm";
            case SAM:
                return "Sâm";
            case TLMN:
                return "TL Miền Nam";
            case TLDL:
                return "TLMN Đếm Lá";
        }

        return "";
    }
}
