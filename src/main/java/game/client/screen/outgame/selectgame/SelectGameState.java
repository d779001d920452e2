/*
 * Runs the lobby screen shown after login as a libGDX scene2d state. The first entry builds a
 * single group that stays alive: background, a top row with back button, avatar, user info and
 * icons, a scrolling grid of game icons, and a bottom strip with the shop icon, a marquee and a
 * cash-out icon. Later entries only refresh the promotion icon and the avatar. Tapping a game icon
 * sends selectGame and shows loading. processEvent then handles server events in order, updating
 * popups, the shared DataStore and the inbox list `msgs`, and returns the event tail when a lobby
 * or room join switches state. The isChat and isNap flags decide whether a network event may close
 * open popups. Every disconnect path clears the store and the popup data.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.CashOutHistorys;
import game.client.api.data.topup.FreeCoinUserDetails;
import game.client.api.data.topup.GameBoardUsers;
import game.client.api.data.topup.GoldBoardUsers;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupHistorys;
import game.client.api.data.topup.UserMessage;
import game.client.api.data.userstat.UserStats;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.dto.Announcements;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SoundManager;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.connector.ServerConnector;
import game.client.core.event.common.CashOutHistoryEvent;
import game.client.core.event.common.ChangePassServerEvent;
import game.client.core.event.common.DailyGiftEvent;
import game.client.core.event.common.GameLeaderBoardEvent;
import game.client.core.event.common.GoldLeaderBoardEvent;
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
import game.client.core.event.connect.ServerDisconnectEvent;
import game.client.core.event.selectgame.LobbyJoinEvent;
import game.client.core.event.selectgame.popup.AdminMessageEvent;
import game.client.core.event.selectgame.popup.AndroidNetworkEvent;
import game.client.core.event.selectgame.popup.AnnouncementEvent;
import game.client.core.event.selectgame.popup.CashOutEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.event.selectgame.popup.TopupHistoryEvent;
import game.client.core.event.selectgame.popup.UserStatsEvent;
import game.client.core.feature.IAPPurchaser;
import game.client.core.image.ImageDownloader;
import game.client.core.image.ImageDownloaderListener;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.component.WebBrowser;
import game.client.core.ui.screen.AbstractLibgdxState;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.State;
import game.client.lieng.LiengGameState;
import game.client.maubinh.MauBinhGameState;
import game.client.oe.OEGameState;
import game.client.phom.libgdx.state.PhomGameState;
import game.client.sam.SamGameState;
import game.client.screen.UI;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.MarqueeActor;
import game.client.screen.outgame.UserInfoComponent;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selecttable.PopupComment;
import game.client.screen.outgame.selecttable.PopupDaily;
import game.client.screen.outgame.selecttable.PopupSupport;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.TLMNGameState;
import game.client.tx.TaiXiuGamePopup;
import game.client.util.ManagedPixmapTextureData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Because this is a DataRefresher of Token, a changed token reaches the avatar through
 * refreshData. clearData does nothing, so clearing the token leaves the avatar as it was.
 */
public class SelectGameState extends AbstractLibgdxState implements DataRefresher<Token> {
    private final Logger logger = LoggerFactory.getLogger(SelectGameState.class);
    /**
     * Inbox messages kept as one list. UserMessageEvent replaces the whole list, while the delete,
     * seen and new-message events change it in place. After each change the list is passed to
     * PopupInbox and the mail badge is recounted, so the inbox and the badge stay in step with
     * this field.
     */
    public List<UserMessage> msgs = new ArrayList<UserMessage>();
    private final DataStore dataStore;
    private final PopupUserDetails userDetailsPopup;
    private final ServerConnector serverConnector;
    private final PopupAnnouncements announcementsPopup;
    private final PopupNapXu napxuPopup;
    private final PopupCashOut cashOutPopup;
    private final PopupTopGold topGoldPopup;
    private final PopupComment commentPopup;
    private final LayerScreen screenLayer;
    private final Group group;
    private final GameAssetLoader gameAssetLoader;
    private final Alert alert;
    private final Stage stage;
    private final ScreenInfo screenInfo;
    private final Toast toast;
    /**
     * Set to true when the shop popup opens and never set back to false here. While it is true,
     * resumeOnNetwork leaves popups open on a network event of type 3.
     */
    public boolean isNap = false;
    /**
     * These widgets are created only in the first doOnEnter and stay null before it. render,
     * clearDataPopup and downloadAvatar dereference several of them, so the first entry must run
     * before those methods.
     */
    private PopupSetting menuPopup;
    private Image napImage;
    private Image quayThuongImage;
    private FramedAvatar framedAvatar;
    private MailGroup mailGroup;
    private GiftGroup giftGroup;
    private MarqueeActor notifyLabel;
    /**
     * Latest game leaderboard from GameLeaderBoardEvent. It is only stored here and read through
     * getGameBoardUsers, and it stays null until that event arrives.
     */
    private List<GameBoardUsers> gameBoardUsers;
    /**
     * Marquee text taken from announcements. It starts empty and is reset to empty by
     * clearDataPopup and serverDisconnect. It is the text the bottom marquee shows after an
     * announcement arrives.
     */
    private String marqueesMessage = "";
    private PopupDaily daily;
    private Image promoImg;
    /**
     * Set to true when the support icon is tapped. It is cleared by the next AndroidNetworkEvent,
     * so it protects open popups from one network-triggered close only.
     */
    private boolean isChat = false;

    /**
     * Collects shared services and popups from Configuration. The user details, shop and cash-out
     * popups are fetched shared instances. The announcement, daily, top-gold and comment popups
     * are created per state object. No actors are built here; the layout is built on the first
     * doOnEnter.
     */
    public SelectGameState(Configuration configuration) {
        super(configuration);
        this.serverConnector = configuration.get(ServerConnector.class);
        this.dataStore = configuration.get(DataStore.class);
        this.announcementsPopup = new PopupAnnouncements(configuration);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.userDetailsPopup = configuration.get(PopupUserDetails.class);
        this.napxuPopup = configuration.get(PopupNapXu.class);
        this.cashOutPopup = configuration.get(PopupCashOut.class);
        this.daily = new PopupDaily(configuration);
        this.topGoldPopup = new PopupTopGold(configuration);
        this.commentPopup = new PopupComment(configuration);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.stage = configuration.get(Stage.class);
        this.screenLayer = configuration.get(LayerScreen.class);
        this.group = new Group();

        this.toast = configuration.get(Toast.class);
        this.alert = configuration.get(Alert.class);
    }

    public PopupTopGold getTopGoldPopup() {
        return topGoldPopup;
    }

    /**
     * Null until the first doOnEnter builds the top row.
     */
    public MailGroup getMailGroup() {
        return mailGroup;
    }

    public String getMarqueesMessage() {
        return marqueesMessage;
    }

    public PopupComment getCommentPopup() {
        return commentPopup;
    }

    @Override
    public void refreshData(Token data) {
        if (framedAvatar != null) {
            framedAvatar.refreshData(data);
        }
    }

    @Override
    public void clearData() {

    }

    @Override
    protected Group getScreenGroup() {
        return group;
    }

    /**
     * Shows the avatar image and a display name. The name falls back from fullname to username
     * when fullname is null. With no token, nothing changes. framedAvatar must already exist,
     * which is why doOnEnter creates it before calling this method.
     */
    public void downloadAvatar() {
        if (dataStore.getData(Token.class) != null) {
            String fullname = dataStore.getData(Token.class).getFullname();
            if (fullname == null) {
                fullname = dataStore.getData(Token.class).getUsername();
            }
            framedAvatar.setInfo(dataStore.getData(Token.class).getAvatarStr(), fullname);
            userDetailsPopup.downloadAvatar();
        }
    }

    /**
     * Clears the shop and cash-out histories and the inbox list, sets the mail badge to 0 and
     * empties the marquee text. It needs mailGroup, so it is only valid after the first doOnEnter.
     */
    public void clearDataPopup() {
        napxuPopup.setTopupHistories(null);
        cashOutPopup.setCashoutHistory(null);
        configuration.get(PopupInbox.class).setUserMessages(null);
        mailGroup.setMessages(0);
        marqueesMessage = "";
    }

    @Override
    public void render() {
        super.render();
        if (dataStore != null) {
            if (dataStore.getData(TopupData.class) != null) {
                if (dataStore.getData(TopupData.class).getCashOut() != null) {
                    quayThuongImage.setVisible(true);
                }
            }

            if (dataStore != null) {
                if (dataStore.getData(TopupData.class) != null) {
                    if (dataStore.getData(TopupData.class).getFreeCoin() != null) {
                        giftGroup.setVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public void onLeave() {
        group.remove();
    }

    @Override
    public void back() {
        alert.showWarningYesNo(stage, Arrays.asList("Bạn có muốn thoát không ?"),
                new Runnable() {
                    @Override
                    public void run() {
                        SoundManager.instance().playChangeScreen();
                        disconnect();
                        configuration.get(Loading.class).showLoading(2);
                        stateContext.setState(configuration.get(LoginState.class));
                        stateContext.setBack(true);
                    }
                });
    }

    @Override
    public String getStateId() {
        return "SG";
    }

    @Override
    protected void doOnEnter(State previous) {
        configuration.get(Loading.class).hideLoading();
        screenLayer.addActor(group);

        toast.init();
        alert.init();

        // Repeat entry: the layout already exists, so only the promotion icon and the avatar are
        // refreshed. They may have changed while another state was active.
        if (inited) {

            SoundManager.instance().playChangeScreen();
            checkPromotion();
            downloadAvatar();
            return;
        }
        // First entry only: builds every widget and wires every listener below, then sets inited
        // at the end.
        menuPopup = new PopupSetting(gameAssetLoader);
        final PopupGameSetting gameSetting = new PopupGameSetting(configuration);


        Image backgroundImage = UI.createBackgroundImage(gameAssetLoader, stage.getWidth(), stage
                .getHeight());
        Image topBarImage = UI.createTopBarImage(gameAssetLoader, stage.getWidth(), stage.getHeight
                ());

        Image bottomBarImage = UI.createBottomBarImage(gameAssetLoader, stage.getWidth(), stage
                .getHeight());
        Image backImage = UI.createImage(gameAssetLoader.backIcon);
        backImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                back();
            }
        });
        giftGroup = new GiftGroup(gameAssetLoader);
        // The free-coin popup opens only on Android or iOS, and a new PopupFreeXu is created on
        // each tap. Any other device type gets a short toast instead.
        giftGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DeviceType type = configuration.get(DeviceMetaResolver.class).resolveDeviceMeta
                        ().getDeviceType();
                if (type == (DeviceType.ANDROID) || type == (DeviceType.IOS)) {

                    SoundManager.instance().playPopup();
                    PopupFreeXu popupFreeXu=new PopupFreeXu(configuration);
                    popupFreeXu.show(stage);
                } else {
                    toast.showToast("Chức năng sắp ra mắt", 1.0f);
                }
            }
        });
        Image supportImage = UI.createImage(gameAssetLoader.supportIcon);

        // On the web build, the fixed ServerConfig.SUPPORT page opens in the built-in browser.
        // Elsewhere, a hotline in the server metadata selects PopupSupport; without a hotline, the
        // metadata's support link opens in the browser. With no metadata at all, nothing opens,
        // but isChat is still set.
        supportImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.instance().playPopup();

                isChat = true;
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


        Image setting = UI.createImage(gameAssetLoader.settingIcon);
        setting.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.instance().playPopup();
                menuPopup.show(stage);

            }
        });
        Image bxh = UI.createImage(gameAssetLoader.top_icon);
        bxh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.instance().playPopup();
                topGoldPopup.show(stage);
            }
        });
        // The menu popup's rows are wired here. Each handler hides the menu before opening its
        // target, except the setting row, which opens the game settings over the menu.
        menuPopup.getCommentTbl().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menuPopup.doHide();
                SoundManager.instance().playPopup();
                announcementsPopup.show(stage);
            }
        });
        menuPopup.getGiftTable().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menuPopup.doHide();
                SoundManager.instance().playPopup();
                // TopupData is dereferenced without a check, so it must be in the store. A null
                // daily gift gives a toast. Otherwise the daily popup is shown first and then
                // filled with the gift data.
                if (GameUtils.getConfiguration().get(DataStore.class).getData(TopupData.class).getTopupGift()!=null) {
                    daily.showCommentPopup();
                    daily.setData(GameUtils.getConfiguration().get(DataStore.class).getData(TopupData.class).getTopupGift().getDailyGift());
                }else {
                    toast.showToast("Chưa có chương trình tặng thưởng.",1.0f);
                }
            }
        });
        // Disconnects, clears data, and then hands control to the device resolver's onFinished,
        // with no switch to LoginState.
        menuPopup.getBackTbl().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menuPopup.doHide();
                disconnect();
                configuration.get(DeviceMetaResolver.class).onFinished();
            }
        });
        menuPopup.getSettingTbl().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.instance().playPopup();
                gameSetting.showCommentPopup();
            }
        });

        // Both helpers use only the bottom bar's height for sizing. The bar image itself is not
        // added to the group.
        ScrollPane scrollPane = createGameScrollPane(bottomBarImage);
        Image settingIcon = createSettingIconImage(bottomBarImage);

        Table napxuTbl = new Table();
        napImage = UI.createBottomBarShopIcon(gameAssetLoader);
        napImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // If an in-app purchaser is configured, pending purchases are queried first. Each
                // result is passed to googleCharge on both Android and iOS; any other device type
                // sends nothing. The shop popup opens whether or not a purchaser exists, and isNap
                // is set.
                if (configuration.get(IAPPurchaser.class) != null) {
                    configuration.get(IAPPurchaser.class).query(new IAPPurchaser.PurcharseDataCallBack() {
                        @Override
                        public void getData(String inAppItemId, String purchaseToken) {
                            if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.ANDROID) {
                                configuration.get(CommonCommandSender.class).googleCharge(inAppItemId, purchaseToken, 1);
                            } else if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.IOS) {
                                configuration.get(CommonCommandSender.class).googleCharge(inAppItemId, purchaseToken, 1);
                            }
                        }
                    });
                }
                SoundManager.instance().playPopup();
                isNap = true;
                napxuPopup.show(stage);
            }
        });
        napxuTbl.add(napImage).left();


        // Quay Thưởng
        quayThuongImage = UI.createBottomBarQuayThuongIcon(gameAssetLoader);
        quayThuongImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.instance().playPopup();

                cashOutPopup.show(stage);
            }
        });

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        labelStyle.fontColor = Color.valueOf("#bbb4e1");
        // The default welcome text stays until an AnnouncementEvent brings marquee text.
        // setCullWidth limits the visible scrolling width.
        notifyLabel = new MarqueeActor(labelStyle);
        notifyLabel.setText("Chào mừng bạn đến với game 1102. Chúc bạn chơi game vui vẻ");
        notifyLabel.setCullWidth(160);
        napxuTbl.add(notifyLabel).expand().fill().padBottom(12f).left().padLeft(5f).padRight(5f);
        napxuTbl.add(quayThuongImage).expand().right();
        // Spans the top bar's width with a height of 82 and sits at x 0 with the default y of 0,
        // which makes it the bottom strip. Because of the expand/fill cell, the marquee takes the
        // space between the shop icon and the cash-out icon.
        napxuTbl.setSize(topBarImage.getWidth(), 82f);
        napxuTbl.setX(0);


        napImage.toFront();
        // Hidden by default. render switches it on later if cash-out data appears.
        quayThuongImage.setVisible(false);
        // TopupData is dereferenced here without a null check, so it must already be in the store
        // on the first entry.
        if (dataStore.getData(TopupData.class).getCashOut() != null) {
            quayThuongImage.setVisible(true);
        }
        if (dataStore.getData(TopupData.class).getFreeCoin() != null) {
            FreeCoinUserDetails freeCoinUserDetails = dataStore.getData(TopupData.class).getFreeCoin().getFreeCoinUserDetails();
            // number of free-coin tasks the user has not completed yet
            int tam = 3;
            if (freeCoinUserDetails != null) {
                // Each flag is a Boolean that may be null, and null counts as not done. Example:
                // rateApp true, likedFb null, sharedFb true gives 3 - 1 - 1 = 1 on the gift badge.
                // When the details object itself is null, the badge shows 3.
                if (freeCoinUserDetails.getRateApp()!=null&&freeCoinUserDetails.getRateApp()) {
                    tam = tam - 1;
                }

            }
            if (freeCoinUserDetails != null) {
                if (freeCoinUserDetails.getLikedFb()!=null&&freeCoinUserDetails.getLikedFb()) {
                    tam -= 1;
                }

            }
            if (freeCoinUserDetails != null) {
                if (freeCoinUserDetails.getSharedFb()!=null&&freeCoinUserDetails.getSharedFb()) {
                    tam -= 1;
                }
            }
            giftGroup.setMessages(tam);
            giftGroup.setVisible(true);
        } else {
            giftGroup.setVisible(false);
        }
        // Must be created before downloadAvatar, which calls setInfo on it.
        framedAvatar = UI.createFramedAvatar(gameAssetLoader);
        downloadAvatar();
        framedAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.instance().playPopup();
                userDetailsPopup.show(stage);
            }
        });
        settingIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.instance().playPopup();
                menuPopup.show(stage);
            }
        });

        // Built with width 150 and the bottom bar's height. The x offset places it 15 after the
        // avatar, but the table that holds it then sets its final position.
        UserInfoComponent.UserInfoUI userInfoUI = configuration.get(UserInfoComponent.class).getUserInfoUI(150f, bottomBarImage.getHeight());
        userInfoUI.setX(framedAvatar.getX() + framedAvatar.getWidth() + 15f);

        Table puTbl = new Table();
        puTbl.defaults().space(5f).left();
        puTbl.add(backImage).size(55f, 55f).padLeft(5f);// back icon
        puTbl.add(framedAvatar);// avatar

        puTbl.add(userInfoUI);
        Table pnTbl = new Table();
        pnTbl.defaults().space(5f).right();
        pnTbl.add(giftGroup).size(62f, 61f).padLeft(5f);
        pnTbl.add(supportImage).size(62f, 61f).padLeft(5f);// support
        pnTbl.add(mailGroup).size(62f, 61f);// mail icon
        pnTbl.add(settingIcon).size(62f, 61f);// setting icon


        // Full stage width and 74 high, placed at stage height minus 68, so it reaches 6 above the
        // top edge. Example: with a stage height of 720, y is 652 and the top is at 726.
        Table topSection = new Table();
        topSection.add(puTbl).expand().left().padLeft(5);
        topSection.add(pnTbl).expand().right().padRight(5);
        topSection.setSize(stage.getWidth(), 74f);
        topSection.setPosition(0f, stage.getHeight() - 68f);

        // The order of addActor sets the drawing order. The background goes first, then the bars,
        // the top row, the game grid and the bottom strip, each drawn over the earlier ones.
        group.addActor(backgroundImage);
        group.addActor(topBarImage);
        group.addActor(topSection);
        group.addActor(scrollPane);
        group.addActor(napxuTbl);
        if (promoImg != null) {
            group.addActor(promoImg);
            promoImg.toFront();
        }
        // Runs after every other actor is in the group, so an icon added when the download
        // finishes lands on top of the layout.
        checkPromotion();
        // Set only after the full build, so an entry that fails midway rebuilds next time instead
        // of taking the short path.
        inited = true;
        SoundManager.instance().playChangeScreen();
    }

    private void checkPromotion() {
        // The web build never shows a promotion icon.
        if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() ==
                DeviceType.WEB) {
            return;
        }


        // ServerMetaData is dereferenced without a check, so it must be present. With no
        // promotion, any icon from an earlier pass is removed instead.
        if (configuration.get(SystemDataStore.class).getData(ServerMetaData.class).getServerPromotion() != null) {
            try {

                // The literal "-%d" in the icon URL is replaced with "128". For example,
                // "icon-%d.png" becomes "icon128.png".
                GameUtils.getConfiguration().get(ImageDownloader.class).downloadImage(configuration.get(SystemDataStore.class).getData(ServerMetaData.class).getServerPromotion().getIconUrl().replace("-%d", "128"), new ImageDownloaderListener() {

                    @Override
                    public void onSuccess(Pixmap pixmap) {
                        // The Texture is created inside postRunnable because libGDX GL resources
                        // must be made on the render thread, while this callback may run
                        // elsewhere.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                promoImg = new Image();
                                promoImg.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(new ManagedPixmapTextureData(pixmap)))));

                                promoImg.setSize(62f, 61f);
                                // 62 by 61, placed 5 from the left and centred vertically.
                                // Example: with a stage height of 720, y is (720 - 61) / 2 =
                                // 329.5.
                                promoImg.setPosition(5, (stage.getHeight() - promoImg.getHeight()) / 2f);
                                group.addActor(promoImg);
                                promoImg.toFront();
                                promoImg.addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        // The promotion page opens in the system browser. The URL
                                        // is the promotion web URL with query parameters s, i and
                                        // n set to the current session id, user id and username,
                                        // joined with "&". The values are read from the stored
                                        // token at click time.
                                        String webUrl = configuration.get(SystemDataStore.class).getData(ServerMetaData.class).getServerPromotion().getWebUrl();
                                        String param1 = "s=" + dataStore.getData(Token.class).getSessionId();
                                        String param2 = "i=" + dataStore.getData(Token.class).getUserId();
                                        String param3 = "n=" + dataStore.getData(Token.class).getUsername();

                                        SoundManager.instance().playPopup();
                                        Gdx.net.openURI(webUrl + "?" + param1 + "&" + param2 + "&" + param3);
                                    }
                                });

                            }
                        });

                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        // A download failure or cancel is only logged. No icon is added and no
                        // retry is made.
                        logger.info("DOWNLOAD AVATAR FAILURE >>>>>:" + cause);
                    }

                    @Override
                    public void onCancel() {
                        logger.info("DOWNLOAD AVATAR CANCEL >>>>>:");
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (promoImg != null) {
                promoImg.remove();
            }
        }

    }

    /**
     * Centres the icon vertically within the bar height, then uses that same gap plus 15 as its
     * right margin. Example: a bar 80 high and an icon 60 high give y 10; on a stage 1280 wide, x
     * = 1280 - 60 - 10 - 15 = 1195.
     */
    private Image createSettingIconImage(Image bottomBarImage) {
        Image img = new Image(gameAssetLoader.settingIcon);
        img.setY((bottomBarImage.getHeight() - img.getHeight()) / 2f);
        img.setX(stage.getWidth() - img.getWidth() - img.getY() - 15f);

        return img;
    }

    /**
     * Builds a grid of two rows with four fixed cells each, 148.8 by 172.2, spaced 10 apart. The
     * table takes its preferred width. The pane fills the stage width and the height left after
     * two bar heights, starting one bar height up. Example: stage 720 and bar 80 give a pane 560
     * high at y 80.
     */
    private ScrollPane createGameScrollPane(Image bottomBarImage) {

        Table gamesTbl = new Table();
        gamesTbl.defaults().space(10f);

        Image phomImage = UI.createImage(gameAssetLoader.getSG_GamePhom());
        addGameIconListener(phomImage, GameType.PHOM);

        Image tlmnImage = new Image(gameAssetLoader.getSG_GameTLMN());
        addGameIconListener(tlmnImage, GameType.TLMN);

        Image samImage = UI.createImage(gameAssetLoader.getSG_GameSam());
        addGameIconListener(samImage, GameType.SAM);

        Image liengImage = UI.createImage(gameAssetLoader.getSG_GameLieng());
        addGameIconListener(liengImage, GameType.LIENG);

        Image tldlImage = UI.createImage(gameAssetLoader.getSG_GameTLDL());
        addGameIconListener(tldlImage, GameType.TLDL);

        Image bacayImage = UI.createImage(gameAssetLoader.getSG_GameBacay());
        addGameIconListener(bacayImage, GameType.BACAY);

        Image xocdiaImage = UI.createImage(gameAssetLoader.getSG_GameXocDia());
        // This icon's taps are sent as GameType.OE.
        addGameIconListener(xocdiaImage, GameType.OE);

        Image maubinhImage = UI.createImage(gameAssetLoader.getSG_GameMauBinh());
        addGameIconListener(maubinhImage, GameType.MB);

        gamesTbl.add(phomImage).pad(0).width(148.8f).height(172.2f);
        gamesTbl.add(tlmnImage).pad(0).width(148.8f).height(172.2f);
        gamesTbl.add(samImage).pad(0).width(148.8f).height(172.2f);
        gamesTbl.add(liengImage).pad(0).width(148.8f).height(172.2f);

        gamesTbl.row();

        gamesTbl.add(tldlImage).pad(0).width(148.8f).height(172.2f);
        gamesTbl.add(bacayImage).pad(0).width(148.8f).height(172.2f);
        gamesTbl.add(xocdiaImage).pad(0).width(148.8f).height(172.2f);
        gamesTbl.add(maubinhImage).pad(0).width(148.8f).height(172.2f);

        gamesTbl.setWidth(gamesTbl.getPrefWidth());
        gamesTbl.setHeight(stage.getHeight() - bottomBarImage.getHeight() * 2f);

        ScrollPane scrollPane = new ScrollPane(gamesTbl);
        scrollPane.setHeight(stage.getHeight() - bottomBarImage.getHeight() * 2f);
        scrollPane.setWidth(stage.getWidth());
        scrollPane.setY(bottomBarImage.getHeight());

        return scrollPane;
    }

    /**
     * The origin is set to the centre so the tap pulse grows evenly around the middle.
     */
    private void addGameIconListener(final Actor gameIcon, final GameType gameType) {
        gameIcon.setOrigin(Align.center);

        gameIcon.addListener(new ActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The icon grows by 0.1 over 0.07 s and shrinks back by 0.1 over 0.07 s. Both are
                // relative steps, so a tap during a pulse ends back at the starting scale.
                gameIcon.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.07f), Actions.scaleBy(-0.1f, -0.1f, 0.07f)));
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A non-null type sends selectGame and shows loading. The move to the table screen
                // happens later, when processEvent receives LobbyJoinEvent. A null type only shows
                // a toast.
                if (gameType == null) {
                    configuration.get(Toast.class).showToast("Game sắp ra mắt!", 2.0f);
                } else {
                    configuration.get(CommonCommandSender.class).selectGame(gameType);
                    configuration.get(Loading.class).showLoading(4);
                }

            }
        });
    }

    /**
     * Applies each receipt that belongs to the logged-in user and ignores the rest. Gold and coin
     * are set only when the receipt carries them, each tagged with the receipt's sequence. The
     * avatar's money is then rebuilt from the token's resulting values, and the token is stored
     * again. The token must be present.
     */
    protected void moneyEvent(MoneyEvent moneyEvent) {
        SoundManager.instance().playKoinout();

        for (Receipt receipt : moneyEvent.getReceipts()) {

            BalanceSequence balance = new BalanceSequence(receipt.getGold(), receipt.getCoin(), receipt.getSequence());
            Token token = dataStore.getData(Token.class);

            if (token.getUserRef().getUserId() == receipt.getUserId()) {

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

    /**
     * Sets the token's gold to the given amount with the given sequence, rebuilds the avatar money
     * from the token and stores the token again. The coin value is left as it was.
     */
    protected void moneyEvent(long coin, long seq) {
        SoundManager.instance().playKoinout();
        Token token = dataStore.getData(Token.class);
        token.setGold(coin, seq);
        token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), seq));
        dataStore.putData(Token.class, token);
    }

    @Override
    public List<Event> processEvent(List<Event> events) {
        for (Event event : events) {
            if (event instanceof LobbyJoinEvent) {
                configuration.get(Loading.class).hideLoading();
                stateContext.setState(configuration.get(SelectTableState.class));
                // indexOf uses equals and returns the first equal element. The returned subList is
                // a view that stays backed by the original events list.
                return events.subList(events.indexOf(event), events.size());

            }

            if (event instanceof AnnouncementEvent) {
                SoundManager.instance().playPopup();
                Announcements announcements = new Announcements();
                announcements.setAnnouncements(((AnnouncementEvent) event).getAnnouncements());
                announcementsPopup.refreshData(announcements);
                announcementsPopup.show(stage);
                // The menu badge shows the number of announcements received.
                menuPopup.setMessage(announcements.getAnnouncements().size());

                if (((AnnouncementEvent) event).getMarquees() != null) {
                    // Each "|" in the marquee text becomes a run of spaces, so separate items
                    // scroll as one line. Example: "A|B" scrolls as A, a gap, then B.
                    marqueesMessage = ((AnnouncementEvent) event).getMarquees().replace("|", "                  ");
                    notifyLabel.setText(marqueesMessage);
                }
            }
            if (event instanceof GameErrorEvent) {
                SoundManager.instance().playChatSound();
                configuration.get(Loading.class).hideLoading();


                String token = ((GameErrorEvent) event).getMessage();
                logger.info("token >>>>:" + token);
                // The text after the four marker characters is trimmed and split on "|". Example:
                // a message ending in the marker followed by " 12|34" gives ["12", "34"]. These
                // codes fill the shop popup. The second marker is parsed the same way, and any
                // other message is shown as a toast.
                if (token.contains("momo")) {
                    int index = token.indexOf("momo");
                    String codeStr = token.substring(index + 4);

                    String[] arrCode = codeStr.trim().split("\\|");
                    napxuPopup.show(stage);
                    napxuPopup.showMomoCode(arrCode);
                    logger.info("Call Momo Code");


                } else if (token.contains("bank")) {
                    int index = token.indexOf("bank");
                    String codeStr = token.substring(index + 4);
                    String[] arrCode = codeStr.trim().split("\\|");
                    napxuPopup.show(stage);
                    napxuPopup.showBankCode(arrCode);
                    logger.info("Call Bank Code");
                } else {
                    toast.showToast(((GameErrorEvent) event).getMessage(), 3.0F);
                }


            }

            if (event instanceof AdminMessageEvent) {
                SoundManager.instance().playPopup();

                configuration.get(Loading.class).hideLoading();
                alert.showWarning(stage, Arrays.asList(((AdminMessageEvent) event).getMessage()));

            }

            if (event instanceof GoogleBillingEvent) {

                String token = ((GoogleBillingEvent) event).getToken();
                toast.showToast("token :" + token, 3.0F);
                logger.info("token >>>>:" + token);
                // The marker branch parses the same way as GameErrorEvent. When any of the listed
                // bank codes appears, the whole token is split on "|", not just a tail. A token
                // matching neither branch is only shown as a toast.
                if (token.contains("momo")) {
                    toast.showToast("momo", 2.0F);
                    alert.showWarning(stage, Arrays.asList("momo"));
                    int index = token.indexOf("momo");
                    String codeStr = token.substring(index + 4);

                    String[] arrCode = codeStr.trim().split("\\|");
                    napxuPopup.show(stage);
                    napxuPopup.showMomoCode(arrCode);
                    logger.info("Call Momo Code");


                } else if (token.contains("TCB") || token.contains("VCB") || token.contains("BIDV") || token.contains("MBB") || token.contains("ACB")) {
                    String[] arrCode = token.trim().split("\\|");
                    napxuPopup.show(stage);
                    napxuPopup.showBankCode(arrCode);
                    logger.info("Call Bank Code");
                }

            }
            if (event instanceof ChangePassServerEvent) {
                configuration.get(Loading.class).hideLoading();
                toast.showToast("Bạn đã đổi mật khẩu thành công.");
            }


            if (event instanceof CashOutHistoryEvent) {
                CashOutHistorys cashOutHistorys = new CashOutHistorys();
                cashOutHistorys.setCashOutHistories(((CashOutHistoryEvent) event).getCashOuts());
                // Replaces the history in the shared PopupCashOut instance, which is the same
                // instance as cashOutPopup when Configuration returns a single object per type.
                configuration.get(PopupCashOut.class).setCashoutHistory(cashOutHistorys);

            }

            if (event instanceof CashOutEvent) {
                SoundManager.instance().playChatSound();

                CashOutHistory cash=((CashOutEvent) event).getCashOut();
                Map<String,Runnable> map=new HashMap<>();
                CashOutHistorys cashOutHistorys = new CashOutHistorys();
                cashOutHistorys.setCashOutHistories(Arrays.asList(cash));
                // For statuses 2 and 3, every stored history entry whose code matches the event's
                // code, ignoring case, is removed, and the trimmed history is stored again. The
                // popup always receives a list holding only this one cash-out.
                if (cash.getStatus()==3||cash.getStatus()==2) {
                    CashOutHistorys cashOutHistorysOld = dataStore.getData(CashOutHistorys.class);
                    if (cashOutHistorysOld != null) {
                        for (Iterator<CashOutHistory> iterator = cashOutHistorysOld.getCashOutHistories().iterator(); iterator.hasNext(); ) {
                            CashOutHistory cashS = iterator.next();
                            if (cashS.getCode().equalsIgnoreCase(cash.getCode())) {
                                iterator.remove();
                            }
                        }
                        dataStore.putData(CashOutHistorys.class,cashOutHistorysOld);
                    }
                }
                configuration.get(PopupCashOut.class).setCashoutHistory(cashOutHistorys);
                map.put("Hòm thư", new Runnable() {
                    @Override
                    public void run() {
                        configuration.get(PopupInbox.class).show(stage);
                    }
                });
                map.put("Lịch sử", new Runnable() {
                    @Override
                    public void run() {
                        configuration.get(PopupCashOut.class).show(stage);
                        configuration.get(PopupCashOut.class).setTabActive(2);
                    }
                });
                // Only status 2 opens the result dialog. Its two choices open the inbox or the
                // history tab at index 2.
                if (cash.getStatus()==2) {
                    alert.showChoice(stage,"KẾT QUẢ ĐỔI THẺ",Arrays.asList("Chúc mừng Bạn đã đổi thưởng thành công.\nMã thẻ cào trị giá "+cash.getCardValue()+"\nđã được chúng tôi gửi đến \nHòm thư và Lịch sử nhận thưởng."),map);
                }

            }
            if (event instanceof UserMessageEvent) {
                SoundManager.instance().playChatSound();
                // The list is replaced by the event's list itself. The later delete and
                // new-message edits change that list in place, so it must be modifiable.
                msgs = ((UserMessageEvent) event).getMessage();
                setNewMessage();
                configuration.get(PopupInbox.class).setUserMessages(msgs);
            }
            if (event instanceof UserMessageSentEvent) {
                toast.showToast("Bạn đã gửi tin nhắn thành công tới ", 2.0f);
            }

            if (event instanceof UserMessageDeleteEvent) {
                // Removes every message with the deleted id, not just the first, using an iterator
                // so removal during the loop is allowed.
                if (msgs != null) {

                    for (Iterator<UserMessage> iterator = msgs.iterator(); iterator.hasNext(); ) {
                        UserMessage sms = iterator.next();
                        if (sms.getId() == ((UserMessageDeleteEvent) event).getId()) {
                            iterator.remove();
                        }
                    }
                    configuration.get(PopupInbox.class).setUserMessages(msgs);
                    setNewMessage();
                }
            }

            if (event instanceof UserMessageSeenEvent) {
                for (UserMessage msg : msgs) {
                    if (msg.getId() == ((UserMessageSeenEvent) event).getId()) {
                        // Only a null seen value counts as unread in setNewMessage, so marking a
                        // message true removes it from the badge count.
                        msg.setSeen(true);

                    }
                }
                configuration.get(PopupInbox.class).setUserMessages(msgs);
                setNewMessage();
            }
            if (event instanceof NewUserMessageEvent) {
                // Appends the new messages to the current list. They count as unread while their
                // seen value is null.
                msgs.addAll(((NewUserMessageEvent) event).getMessage());
                configuration.get(PopupInbox.class).setUserMessages(msgs);
                setNewMessage();
            }

            if (event instanceof DailyGiftEvent) {
                DailyGiftEvent dailyGiftEvent = (DailyGiftEvent) event;
                // The daily popup opens only when show is TRUE. A null show is treated as false.
                if (dailyGiftEvent.getDailyGift().getShow() != null&&dailyGiftEvent.getDailyGift().getShow()) {
                    daily.showCommentPopup();
                    daily.setData(dailyGiftEvent.getDailyGift());
                }
            }

            if (event instanceof RoomJoinedEvent) {
                configuration.get(Loading.class).hideLoading();

                TableRef table = ((RoomJoinedEvent) event).getTable();
                configuration.get(DataStore.class).putData(TableRef.class, table);
                // The table and its game type are stored before the switch so the next state can
                // read them.
                dataStore.putData(SelectedGameType.class, new SelectedGameType(GameType.fromIntValue(table.getGameType())));

                // The state is chosen by the table's integer game type. TLMN and TLDL both go to
                // TLMNGameState. Example: a type equal to GameType.SAM's value opens SamGameState.
                // An unmatched type switches nothing, but the tail is still returned.
                if (table.getGameType() == GameType.TLMN.getIntValue()) {

                    stateContext.setState(configuration.get(TLMNGameState.class));
                } else if (table.getGameType() == GameType.TLDL.getIntValue()) {
                    stateContext.setState(configuration.get(TLMNGameState.class));

                }
                else if (table.getGameType() == GameType.SAM.getIntValue()) {

                    stateContext.setState(configuration.get(SamGameState.class));
                } else if (table.getGameType() == GameType.PHOM.getIntValue()) {
                    stateContext.setState(configuration.get(PhomGameState.class));
                }
                else if (table.getGameType() == GameType.LIENG.getIntValue()) {

                    stateContext.setState(configuration.get(LiengGameState.class));

                } else if (table.getGameType() == GameType.BACAY.getIntValue()) {

                    stateContext.setState(configuration.get(BacayGameState.class));

                } else if (table.getGameType() == GameType.OE.getIntValue()) {
                    stateContext.setState(configuration.get(OEGameState.class));

                } else if (table.getGameType() == GameType.MB.getIntValue()) {
                    stateContext.setState(configuration.get(MauBinhGameState.class));
                }
                return events.subList(events.indexOf(event), events.size());
            }

            if (event instanceof ServerDisconnectEvent) {
                serverDisconnect();
            }
            if (event instanceof AndroidNetworkEvent) {

                // Network events go through resumeOnNetwork, which may close popups depending on
                // the isChat and isNap flags.
                resumeOnNetwork(event);
            }

            if (event instanceof MoneyEvent) {
                moneyEvent((MoneyEvent) event);
            }

            if (event instanceof GoldLeaderBoardEvent) {
                GoldBoardUsers goldBoardUsers = new GoldBoardUsers();
                goldBoardUsers.setGoldBoardUsers(((GoldLeaderBoardEvent) event).getGoldBoardUsers());
                topGoldPopup.refreshData(goldBoardUsers);
            }

            if (event instanceof GameLeaderBoardEvent) {
                // Only stored. Nothing in this class displays it.
                gameBoardUsers = ((GameLeaderBoardEvent) event).getGameBoardUsers();
            }

            if (event instanceof TopupHistoryEvent) {
                TopupHistorys topupHistorys = new TopupHistorys();
                topupHistorys.setTopupHistories(((TopupHistoryEvent) event).getTopups());
                napxuPopup.setTopupHistories(topupHistorys);

            }

            if (event instanceof UserStatsEvent) {
                UserStats userStats = new UserStats();
                userStats.setUserStats(((UserStatsEvent) event).getUserStats());
                userDetailsPopup.refreshData(userStats);
            }

            if (event instanceof TxEvent) {
                // Passed to the shared TaiXiu processor with three null arguments.
                TaiXiuEventProcessor.processEvent(
                        event,
                        null,
                        null,
                        null);
            }
        }
        // Nothing switched state, so no events are handed back.
        return Collections.emptyList();
    }


    private void resumeOnNetwork(Event event) {
        // Popups close only for network type 3, and only when neither isChat nor isNap is set.
        // isChat is cleared after any network event; isNap stays set.
        if (((AndroidNetworkEvent) event).getType() == 3) {
            if (!isChat && !isNap) {
                closePopup();
            }
        }
        if (isChat) {
            isChat = false;
        }
    }

    /**
     * Closes popups, clears all stored data and popup data, switches to LoginState, and then shows
     * the reconnect choice on the shared stage over the login screen. Exit only hides loading.
     * Agree sets loginType to RECONNECT and sets LoginState again so it acts on that type.
     */
    private void serverDisconnect() {
        closePopup();

        dataStore.clearData();
        clearDataPopup();
        marqueesMessage = "";
        msgs.clear();
        Map<String, Runnable> map = new HashMap<>();
        stateContext.setState(configuration.get(LoginState.class));
        map.put("Thoát", new Runnable() {
            @Override
            public void run() {
                configuration.get(Loading.class).hideLoading();
            }
        });

        map.put("Đồng ý", new Runnable() {
            @Override
            public void run() {

                configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
                stateContext.setState(configuration.get(LoginState.class));

            }
        });
        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), map);
    }

    private void closePopup() {
        // Iterates over a copy from toArray so that removing actors does not disturb the loop.
        // TaiXiu popups are removed and a leave command is sent. Dialogs and chat dialogs are
        // removed, and all other actors stay.
        for (Actor actor : configuration.get(Stage.class).getActors().toArray()) {
            if (actor instanceof TaiXiuGamePopup) {
                actor.remove();
                configuration.get(CommonCommandSender.class).leaveTaiXiu();
                continue;
            }

            if (actor instanceof Dialog) {
                actor.remove();
            } else if (actor instanceof ChatDialogActor) {
                actor.remove();
                continue;
            }
        }

    }

    /**
     * Counts messages whose seen value is null and puts that number on the mail badge. Example:
     * seen values null, true and null give a badge of 2.
     */
    private void setNewMessage() {
        int n = 0;
        for (UserMessage msg : msgs) {
            if (msg.getSeen() == null) {
                n++;
            }
        }
        mailGroup.setMessages(n);
    }

    /**
     * Closes the server connection first, then clears the store and popup data. clearDataPopup
     * needs mailGroup, so the first doOnEnter must have run.
     */
    public void disconnect() {
        serverConnector.disconnect();
        dataStore.clearData();
        clearDataPopup();
    }

    public List<GameBoardUsers> getGameBoardUsers() {
        return gameBoardUsers;
    }
}
