/*
 * Drives one betting table screen on libgdx scene2d. doOnEnter builds every actor once into a
 * single root group and only resets them on later entries. processEvent routes each server event
 * to a handler that animates chips on the central board, keeps per-seat bet maps, and adjusts the
 * local player's balance in the stored Token. positions() sorts the room's users and assigns them
 * to ten clock-face seats around the local player, or around a spectator seat. It also rebuilds
 * the static name, id and bet lookups that findByPosition and most handlers rely on, so it must
 * run before any event that names a seat.
 */
package game.client.oe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.OEConfig;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.chat.ChatMessage;
import game.client.api.data.chat.ChatMessages;
import game.client.api.data.topup.TopupData;
import game.client.api.dto.Avatar;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.CommonAssets;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.asset.SoundManager;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.login.LoginType;
import game.client.core.event.common.GameCancelStartEvent;
import game.client.core.event.common.GameStartEvent;
import game.client.core.event.common.GameStartedEvent;
import game.client.core.event.common.GameUserCancelReadyEvent;
import game.client.core.event.common.GameUserContinueEvent;
import game.client.core.event.common.GameUserEnterEvent;
import game.client.core.event.common.GameUserExitEvent;
import game.client.core.event.common.GameUserReadyEvent;
import game.client.core.event.common.LobbyUsersEvent;
import game.client.core.event.common.NewPublicMessageEvent;
import game.client.core.event.common.NewRoomOwnerEvent;
import game.client.core.event.common.TableRef;
import game.client.core.event.common.TaiXiuEventProcessor;
import game.client.core.event.common.TxEvent;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.connect.ServerDisconnectEvent;
import game.client.core.event.selectgame.LobbyJoinEvent;
import game.client.core.event.selectgame.popup.AdminMessageEvent;
import game.client.core.event.selectgame.popup.AndroidNetworkEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.AbstractLibgdxState;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.State;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.oe.command.OECommandSender;
import game.client.oe.core.constant.OEActionPosition;
import game.client.oe.core.constant.OEActionType;
import game.client.oe.core.constant.OEBetData;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OECountDown;
import game.client.oe.core.constant.OEHandBet;
import game.client.oe.core.constant.OEPositionBets;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.core.constant.OERoomData;
import game.client.oe.core.constant.OERoomState;
import game.client.oe.event.OECaiEvent;
import game.client.oe.event.OEGameFinishedEvent;
import game.client.oe.event.OEGameRestartedEvent;
import game.client.oe.event.OEGameResultEvent;
import game.client.oe.event.OEGameStartEvent;
import game.client.oe.event.OEGameStateEvent;
import game.client.oe.event.OEMasterAllInEvent;
import game.client.oe.event.OEMasterCancelEvent;
import game.client.oe.event.OEMasterRequestEvent;
import game.client.oe.event.OEMasterSellEvenEvent;
import game.client.oe.event.OEMasterSellOddEvent;
import game.client.oe.event.OENoCaiEvent;
import game.client.oe.event.OEReturnBetEvent;
import game.client.oe.event.OEStartBetEvent;
import game.client.oe.event.OEStopBetEvent;
import game.client.oe.event.OEUpdateEvent;
import game.client.oe.event.OEUserBetEvent;
import game.client.oe.event.OEUserResetBetEvent;
import game.client.oe.hand.OEHandPosition;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.oe.libgdx.OETotalBetActor;
import game.client.oe.libgdx.hand.OEAbstractHandActor;
import game.client.oe.libgdx.hand.OEMainHandActor;
import game.client.oe.libgdx.hand.OENonHandActor;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.NewTimeBarActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.ingame.ReadyActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tx.TaiXiuGamePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A scene state for the table. As a DataRefresher<Token>, its refreshData and clearData replace or
 * drop the token and avatar that the local seat and the balance updates read.
 */
public class OEGameState extends AbstractLibgdxState implements DataRefresher<Token> {

    /**
     * The three maps are static, so they are shared by every instance and outlive leaving the
     * screen. positions() clears and refills handsByName and handsById with occupied seats only.
     * handBets is keyed by server seat position and is emptied only by restartGame and resetUI.
     */
    private static final Map<String, OEAbstractHandActor> handsByName = new HashMap<>(10);
    private static final Map<Integer, OEAbstractHandActor> handsById = new HashMap<>(10);
    private static final Map<Integer, Map<OEBetType, Map<OEBetValue, Integer>>> handBets = new HashMap<>(10);

    private OETotalBetActor oeTotalBetActor;
    /**
     * Only cuocLbl and moneyLbl are placed in the info box. setTableInfo switches cuocLbl's prefix
     * by room type and writes the formatted stakes into moneyLbl.
     */
    private Label cuocLbl;
    private Label banLbl;
    private Label moneyLbl;
    private Label gamelbl;
    private Label idLbl;

    /**
     * One avatar actor per hand. Each clockN avatar is wrapped by the clockN hand of the same
     * number in doOnEnter, and mainAvatar is wrapped by mainHand.
     */
    private InGameAvatarActor mainAvatar;
    private InGameAvatarActor clock12Avatar;
    private InGameAvatarActor clock2Avatar;
    private InGameAvatarActor clock3Avatar;
    private InGameAvatarActor clock4Avatar;
    private InGameAvatarActor clock6Avatar;
    private InGameAvatarActor clock8Avatar;
    private InGameAvatarActor clock9Avatar;
    private InGameAvatarActor clock10Avatar;
    private InGameAvatarActor clock11Avatar;
    /**
     * The nine non-local seats, named after clock-face directions. positions() hides clock6Hand
     * while the local player is seated and uses it as the viewer seat otherwise.
     */
    private OEAbstractHandActor clock2Hand;
    private OEAbstractHandActor clock4Hand;
    private OEAbstractHandActor clock8Hand;
    private OEAbstractHandActor clock10Hand;
    private OEAbstractHandActor clock12Hand;
    private OEAbstractHandActor clock3Hand;
    private OEAbstractHandActor clock6Hand;
    private OEAbstractHandActor clock9Hand;
    private OEAbstractHandActor clock11Hand;

    /**
     * startImg shows whichever status image showStartBtnOrLabel or gameFinished picks. startBtn is
     * added to the group only for a room owner with at least two users in the room.
     */
    public Image startImg;
    public Button startBtn;
    public Label startLbl;
    public Button gaBtn;
    private Image infoImg;
    /**
     * mainHand is the local player's seat. It is in clockWiseHands, but it enters handsByName only
     * when positions() finds the local user among cardGameUsers.
     */
    private OEMainHandActor mainHand;
    /**
     * This is the server seat position of the hand flagged cai, or null. It is written by setCai,
     * gameState, userNoMaster and resetUI, and read by positions() and initHand to re-apply the
     * flag after each relayout.
     */
    public Integer chuongPosition;

    /**
     * The central board actor. It takes the bet, reset, return, result, countdown and history
     * calls, and it owns the six bet-area chip groups.
     */
    private OEGameGroup oeGameGroup;
    /**
     * The centre chip pool. This one instance is passed to every hand and is restarted on each new
     * round.
     */
    private ChipGroup chipGroup;

    /**
     * resetProgressBar hides both of these. Only showStartBtnOrLabel and gameFinished make
     * timeBarActor visible again, each with its own countdown length.
     */
    private ClipProgressBarActor progressBarActor;
    private NewTimeBarActor timeBarActor;
    private Image tableBgrImg;

    /**
     * The local user's entry in cardGameUsers, set by positions(). A null value means the local
     * player is only watching, and it changes which seat lists positions() and showStartBtnOrLabel
     * use.
     */
    private CardGameUser myself;
    /**
     * Orders users by seat position in ascending order, with a null position placed first. For
     * example, positions 3, 0, 5 sort to 0, 3, 5, which fixes the index arithmetic positions()
     * uses to go round the table.
     */
    protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {
        @Override
        public int compare(CardGameUser o1, CardGameUser o2) {
            if (o1.getPosition() == null) {
                return -1;
            }
            if (o2.getPosition() == null) {
                return 1;
            }
            return o1.getPosition() - o2.getPosition();
        }
    };
    /**
     * All ten hands, occupied or not, in the order fixed in doOnEnter. clearCai, isCai,
     * resetHands, getBetData and getUserHands iterate this list, whereas handsByName holds only
     * seated hands.
     */
    private final List<OEAbstractHandActor> clockWiseHands = new ArrayList<>();
    /**
     * The room's users as last reported. gameState and restartGame replace the list, userEnter
     * appends, and userExit removes by position. positions() sorts it in place.
     */
    private final List<CardGameUser> cardGameUsers = new ArrayList<>(10);
    private final Logger logger = LoggerFactory.getLogger(OEGameState.class);
    /**
     * The room owner's name. An empty string means no owner is known, and doOnEnter resets it to
     * that on every entry. Owner checks compare it to player names ignoring case.
     */
    public String ownerName = "";
    /**
     * True from gameFinished until restartGame or resetUI. It is passed with each receipt to the
     * hand's money call.
     */
    private boolean isFinish = false;
    /**
     * The room phase as this client last saw it. State events set it, and the WAITING and STARTED
     * checks in positions(), initHand and showStartBtnOrLabel branch on it.
     */
    private OERoomState oeRoomState;
    /**
     * Set only at the end of the first doOnEnter. Later entries see it set, skip building and call
     * resetUI instead.
     */
    boolean inited;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final CommonCommandSender commonCommandSender;
    private final OECommandSender oeCommandSender;
    private final DataStore dataStore;
    /**
     * The local player's token. The constructor reads it from the DataStore,
     * moneyEvent(MoneyEvent) updates its gold and coin, and refreshData replaces it.
     */
    private Token token;
    private final IngameAvatarPopup inGameAvatarPopup;
    private Avatar currentAvatar;
    /**
     * Set when the local player places a bet this round and cleared on restart or reset. While it
     * is set, closePopup leaves any open OEBetPopup in place.
     */
    private boolean isBet;
    /**
     * Money locked per key. getLockMoney sums it for the TaiXiu processor, and it is cleared when
     * a round finishes, restarts or the UI resets.
     */
    Map<Integer, Integer> moneyBets = new HashMap<>();
    private final AssetManager assetManager;
    private final Alert alert;
    private final Toast toast;
    private final Loading loading;
    private final LayerScreen screenLayer;

    /**
     * The root of everything this screen draws. It is added to the screen layer on each entry and
     * removed in onLeave, so the actors survive between visits.
     */
    private final Group group;
    /**
     * Timing settings for each phase. The constructor may leave this null; doOnEnter then retries
     * the GameConfig and falls back to fixed defaults.
     */
    private OEConfig oeConfig;
    /**
     * Comes from the last OEGameStateEvent. getTableMoney reads the stakes from it, so it stays
     * null, and stakes read as 0, until the first such event.
     */
    private OERoomData roomData;


    /**
     * Pulls shared services from the configuration. The DataStore must already hold a Token with
     * an avatar, because both are dereferenced here. No actors are built until doOnEnter.
     */
    public OEGameState(Configuration configuration) {
        super(configuration);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
        commonCommandSender = configuration.get(CommonCommandSender.class);
        oeCommandSender = configuration.get(OECommandSender.class);
        dataStore = configuration.get(DataStore.class);
        token = dataStore.getData(Token.class);
        inGameAvatarPopup = new IngameAvatarPopup(configuration);
        currentAvatar = token.getAvatar();
        assetManager = configuration.get(AssetManager.class);
        alert = configuration.get(Alert.class);
        toast = configuration.get(Toast.class);
        loading = configuration.get(Loading.class);
        screenLayer = configuration.get(LayerScreen.class);
        group = new Group();
        oeConfig = dataStore.getData(GameConfig.class).getOeConfig();
    }

    /**
     * Only asks the server to leave and shows the loading overlay. The switch to the table list
     * happens later, when processEvent receives the LobbyJoinEvent.
     */
    @Override
    public void back() {
        commonCommandSender.leaveRoom();
        loading.showLoading(2);
        closePopup();
    }

    /**
     * Builds the whole table scene on the first entry. The owner name is cleared and the root
     * group is re-added to the screen layer on every entry, including the quick re-entry path that
     * only resets state.
     */
    @Override
    protected void doOnEnter(State previousState) {
        ownerName = "";
        screenLayer.addActor(this.group);
        // On a re-entry the existing actors are reused. resetUI puts them back to an empty ENDED
        // table until the server sends a fresh room snapshot.
        if (inited) {
            resetUI();
            SoundManager.instance().playChangeScreen();
            return;
        }
        alert.init();
        ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
        chatDialogActor.init();
        TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
        // Uses the chat templates of the first entry whose game matches this game type. If the
        // list is non-empty but no entry matches, the dialog's own templates are shown. If the
        // list is empty or absent, neither call is made.
        if (topupData != null && topupData.getChatMessages() != null) {
            ChatMessages chatMessages = topupData.getChatMessages();
            boolean hasChatData = false;
            if (chatMessages != null && chatMessages.getChatMessagesList() != null
                    && chatMessages.getChatMessagesList().size() > 0) {
                for (ChatMessage item : chatMessages.getChatMessagesList()) {
                    if (item.getGame() != null && item.getGame() == GameType.OE.getIntValue()) {
                        chatDialogActor.setChatTemplate(item.getMessagesList());
                        hasChatData = true;
                        break;
                    }
                }
                if (hasChatData == false) {
                    chatDialogActor.showTemplate();
                }
            }
        }

        // Cleared before rebuilding, because clockWiseHands is refilled further down with the new
        // hand instances.
        cardGameUsers.clear();
        clockWiseHands.clear();
        TextureRegion owner = IngameAssets.instance().owner;
        TextureRegion owner1 = IngameAssets.instance().owner;
        TextureRegion add = IngameAssets.instance().avatarInvite;
        BitmapFont scoreFont = gameAssetLoader.sf15BitmapFont;
        TextureRegion AvatarRegion = IngameAssets.instance().avatar;
        TextureRegion avatar = new TextureRegion(AvatarRegion);
        TextureRegionDrawable avatarMainDrawable = new TextureRegionDrawable(avatar);
        TextureRegion ownerDrawbleRegion = new TextureRegion(owner);
        TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(ownerDrawbleRegion);
        TextureRegion ownerDrawbleRegion1 = new TextureRegion(owner1);
        TextureRegionDrawable ownerDrawable1 = new TextureRegionDrawable(ownerDrawbleRegion1);

        TextureRegion avatarChuongRegion = IngameAssets.instance().owner;
        TextureRegion avatarChuong = new TextureRegion(avatarChuongRegion);
        TextureRegionDrawable avatarChuongDrawable = new TextureRegionDrawable(avatarChuong);
        TextureAtlas chipsAtlas = assetManager.get(GameAssetLoader.chipTextureAtlasFile, TextureAtlas.class);
        // The nine seat avatars are built with a trailing true flag that mainAvatar's constructor
        // call omits. Otherwise all ten share the same drawables, icons and fonts.
        clock12Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        clock11Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        clock2Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        clock3Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        clock4Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        clock6Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        clock8Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        clock9Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        clock10Avatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable, true);
        mainAvatar = new InGameAvatarActor(avatarMainDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, scoreFont, scoreFont, ownerDrawable, ownerDrawable1, avatarChuongDrawable);

        // Each avatar gets its own TextureRegion and drawable wrapping the shared invite region,
        // rather than one shared drawable object.
        TextureRegion avatarAddRegion = new TextureRegion(add);
        TextureRegionDrawable clockDrawable = new TextureRegionDrawable(avatarAddRegion);
        clock12Avatar.setInviteDrawable(clockDrawable);
        TextureRegion avatarAddRegion2 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable2 = new TextureRegionDrawable(avatarAddRegion2);
        clock2Avatar.setInviteDrawable(clockDrawable2);
        TextureRegion avatarAddRegion3 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable3 = new TextureRegionDrawable(avatarAddRegion3);
        clock3Avatar.setInviteDrawable(clockDrawable3);
        TextureRegion avatarAddRegion4 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable4 = new TextureRegionDrawable(avatarAddRegion4);
        clock4Avatar.setInviteDrawable(clockDrawable4);
        TextureRegion avatarAddRegion5 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable5 = new TextureRegionDrawable(avatarAddRegion5);
        clock6Avatar.setInviteDrawable(clockDrawable5);
        TextureRegion avatarAddRegion6 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable6 = new TextureRegionDrawable(avatarAddRegion6);
        clock8Avatar.setInviteDrawable(clockDrawable6);
        TextureRegion avatarAddRegion7 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable7 = new TextureRegionDrawable(avatarAddRegion7);
        clock9Avatar.setInviteDrawable(clockDrawable7);
        TextureRegion avatarAddRegion8 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable8 = new TextureRegionDrawable(avatarAddRegion8);
        clock10Avatar.setInviteDrawable(clockDrawable8);
        TextureRegion avatarAddRegion9 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable9 = new TextureRegionDrawable(avatarAddRegion9);
        clock11Avatar.setInviteDrawable(clockDrawable9);
        TextureRegion avatarAddRegion10 = new TextureRegion(add);
        TextureRegionDrawable clockDrawable10 = new TextureRegionDrawable(avatarAddRegion10);
        mainAvatar.setInviteDrawable(clockDrawable10);

        // Each avatar is also given its own drawable for the cai marker, built from the same
        // region.
        TextureRegion avatarAddRegion11 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable11 = new TextureRegionDrawable(avatarAddRegion11);
        clock12Avatar.setChuongDrawable(clockDrawable11);

        TextureRegion avatarAddRegion12 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable12 = new TextureRegionDrawable(avatarAddRegion12);
        clock2Avatar.setChuongDrawable(clockDrawable12);

        TextureRegion avatarAddRegion13 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable13 = new TextureRegionDrawable(avatarAddRegion13);
        clock3Avatar.setChuongDrawable(clockDrawable13);

        TextureRegion avatarAddRegion14 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable14 = new TextureRegionDrawable(avatarAddRegion14);
        clock4Avatar.setChuongDrawable(clockDrawable14);

        TextureRegion avatarAddRegion15 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable15 = new TextureRegionDrawable(avatarAddRegion15);
        clock6Avatar.setChuongDrawable(clockDrawable15);

        TextureRegion avatarAddRegion16 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable16 = new TextureRegionDrawable(avatarAddRegion16);
        clock8Avatar.setChuongDrawable(clockDrawable16);

        TextureRegion avatarAddRegion17 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable17 = new TextureRegionDrawable(avatarAddRegion17);
        clock9Avatar.setChuongDrawable(clockDrawable17);

        TextureRegion avatarAddRegion18 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable18 = new TextureRegionDrawable(avatarAddRegion18);
        clock10Avatar.setChuongDrawable(clockDrawable18);

        TextureRegion avatarAddRegion19 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable19 = new TextureRegionDrawable(avatarAddRegion19);
        clock11Avatar.setChuongDrawable(clockDrawable19);

        TextureRegion avatarAddRegion20 = IngameAssets.instance().avatarChuong;
        TextureRegionDrawable clockDrawable20 = new TextureRegionDrawable(avatarAddRegion20);
        mainAvatar.setChuongDrawable(clockDrawable20);

        // Click handling is attached to eight seat avatars. clock11Avatar and mainAvatar get no
        // listener here.
        avatarClicked(clock12Avatar);
        avatarClicked(clock2Avatar);
        avatarClicked(clock3Avatar);
        avatarClicked(clock4Avatar);
        avatarClicked(clock6Avatar);
        avatarClicked(clock8Avatar);
        avatarClicked(clock9Avatar);
        avatarClicked(clock10Avatar);


        // Ten chat bubbles, one for each hand. The bubble numbers do not follow clock order; for
        // example, bubble8 goes to clock11 and bubble9 to mainHand.
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = scoreFont;
        labelStyle.fontColor = Color.WHITE;
        ChatBubbleActor bubble0 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble1 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble2 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble3 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble4 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble5 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble6 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble7 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble8 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
        ChatBubbleActor bubble9 = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);

        // Ten money groups share one number factory built from the rank atlas, one group for each
        // hand.
        TextureAtlas rankTexture = assetManager.get(GameAssetLoader.rankTextureAtlasFile, TextureAtlas.class);
        MoneyNumbeActorFactory moneyGroupFactory = new MoneyNumbeActorFactory(rankTexture);

        MoneyGroup moneyGroup0 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup1 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup2 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup3 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup4 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup5 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup6 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup7 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup8 = new MoneyGroup(moneyGroupFactory);
        MoneyGroup moneyGroup9 = new MoneyGroup(moneyGroupFactory);

        TextureRegion chuongRegion = IngameAssets.instance().chuongIcon;
        TextureRegionDrawable chuongDrawable = new TextureRegionDrawable(chuongRegion);

        Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = scoreFont;
        labelStyle1.fontColor = Color.WHITE;

        // The centre chip pool is a 60x60 area slightly left of and below the stage centre. On an
        // 800x480 stage it starts at x = 400 - 40 = 360 and y = 240 - 45 + 2 = 197.
        Rectangle chipPool = new Rectangle();
        chipPool.set(stage.getWidth() / 2 - 40f, stage.getHeight() / 2 - 45 + 2, 60f, 60f);
        chipGroup = new ChipGroup(chipPool, chipsAtlas);

        // Centred and 30 units below the stage middle. restartGame and resetUI hide it again and
        // clear its total.
        oeTotalBetActor = new OETotalBetActor(gameAssetLoader.sf18BoldBitmapFont);
        oeTotalBetActor.setSize(86.4f, 33.600002f);
        oeTotalBetActor.setPosition((stage.getWidth() - oeTotalBetActor.getWidth()) / 2, (stage.getHeight() - oeTotalBetActor.getHeight()) / 2 - 30);
        oeTotalBetActor.setVisible(false);

        // Retries the GameConfig, then falls back to fixed defaults: 30 s from start to betting,
        // 10 s of betting, 10 s from finish to restart and 10 s of cai time. oeStart, oeStartBet,
        // gameFinished and oeStopBet read these values.
        if (oeConfig == null) {
            oeConfig = dataStore.getData(GameConfig.class).getOeConfig();
        }
        if (oeConfig == null) {
            oeConfig = new OEConfig();
            oeConfig.setStartToBetSeconds(30);
            oeConfig.setBetSeconds(10);
            oeConfig.setFinishToRestartSeconds(10);
            oeConfig.setMasterTimeSeconds(10);
        }

        // Each seat hand gets its clock position, its own avatar, bubble, ready marker and money
        // group, plus the shared centre chip pool and cai icon.
        clock12Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_12, clock12Avatar, bubble0, new ReadyActor(assetManager), moneyGroup0, chipGroup, chuongDrawable, null);
        clock11Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_11, clock11Avatar, bubble8, new ReadyActor(assetManager), moneyGroup8, chipGroup, chuongDrawable, null);
        clock2Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_2, clock2Avatar, bubble1, new ReadyActor(assetManager), moneyGroup1, chipGroup, chuongDrawable, null);
        clock3Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_3, clock3Avatar, bubble2, new ReadyActor(assetManager), moneyGroup2, chipGroup, chuongDrawable, null);
        clock4Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_4, clock4Avatar, bubble3, new ReadyActor(assetManager), moneyGroup3, chipGroup, chuongDrawable, null);
        clock6Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_6, clock6Avatar, bubble4, new ReadyActor(assetManager), moneyGroup4, chipGroup, chuongDrawable, null);
        clock8Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_8, clock8Avatar, bubble5, new ReadyActor(assetManager), moneyGroup5, chipGroup, chuongDrawable, null);
        clock9Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_9, clock9Avatar, bubble6, new ReadyActor(assetManager), moneyGroup6, chipGroup, chuongDrawable, null);
        clock10Hand = new OENonHandActor(screenInfo, OEHandPosition.Clock_10, clock10Avatar, bubble7, new ReadyActor(assetManager), moneyGroup7, chipGroup, chuongDrawable, null);

        // One bet popup, shared by mainHand and, through setBetPopup, by the board. closePopup
        // decides whether it stays on screen.
        OEBetPopup oeBetPopup = new OEBetPopup(configuration);

        // The seven text buttons are passed in a fixed order that the OEMainHandActor constructor
        // relies on. The last argument is null, as it is for the seat hands.
        mainHand = new OEMainHandActor(screenInfo, mainAvatar, bubble9, new ReadyActor(assetManager), moneyGroup9,
                chipGroup, inGameAvatarPopup, oeCommandSender, chuongDrawable,oeBetPopup,
                Skinner.newTextButton("Bán Lẻ", gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Bán Chẵn", gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Cái Cân", gameAssetLoader.outGameTextButtonStyleGreen),
                Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Bỏ Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
                Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange),
                null);

        // The list order is 12, 2, 3, 4, 6, main, 11, 8, 9, 10. It only affects iteration order;
        // isCai stops at the first flagged hand in this order.
        clockWiseHands.addAll(Arrays.asList(
                clock12Hand, clock2Hand, clock3Hand, clock4Hand, clock6Hand,
                mainHand, clock11Hand, clock8Hand,
                clock9Hand, clock10Hand));

        // The time bar is created before resetProgressBar runs below, because that call hides it.
        timeBarActor = new NewTimeBarActor(assetManager);
        initStartBtn();
        initGaBtn();
        initStartImage();

        // Placed 42 units above the stage centre and drawn at 80% scale.
        progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, scoreFont);
        progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2 + 42);
        progressBarActor.setScale(0.8f);

        // The six bet-area chip groups handed to the board. On an 800-wide stage the two upper
        // areas start at x = 130 and x = 533, and the four lower 80x20 areas sit 46 units below
        // centre.
        Rectangle chanChipArea = new Rectangle();
        chanChipArea.set(stage.getWidth() / 2 - 270f, stage.getHeight() / 2 + 48f, 120f, 36f);
        ChipGroup chanChipGroup = new ChipGroup(chanChipArea, chipsAtlas);

        Rectangle leChipArea = new Rectangle();
        leChipArea.set(stage.getWidth() / 2 + 133f, stage.getHeight() / 2 + 48f, 120f, 36f);
        ChipGroup leChipGroup = new ChipGroup(leChipArea, chipsAtlas);

        Rectangle bondoChipArea = new Rectangle();
        bondoChipArea.set(stage.getWidth() / 2 - 260f, stage.getHeight() / 2 - 46f, 80f, 20f);
        ChipGroup bondoChipGroup = new ChipGroup(bondoChipArea, chipsAtlas);

        Rectangle bontrangChipArea = new Rectangle();
        bontrangChipArea.set(stage.getWidth() / 2 - 110f, stage.getHeight() / 2 - 46f, 80f, 20f);
        ChipGroup bontrangChipGroup = new ChipGroup(bontrangChipArea, chipsAtlas);


        Rectangle batrangChipArea = new Rectangle();
        batrangChipArea.set(stage.getWidth() / 2 + 170f, stage.getHeight() / 2 - 46f, 80f, 20f);
        ChipGroup batrangChipGroup = new ChipGroup(batrangChipArea, chipsAtlas);


        Rectangle badoChipArea = new Rectangle();
        badoChipArea.set(stage.getWidth() / 2 + 30f, stage.getHeight() / 2 - 46f, 80f, 20f);
        ChipGroup badoChipGroup = new ChipGroup(badoChipArea, chipsAtlas);

        // Touchable.disabled makes scene2d hit-testing skip these groups. They are added after the
        // board and so drawn above it, and this lets taps reach the board beneath them.
        chanChipGroup.setTouchable(Touchable.disabled);
        leChipGroup.setTouchable(Touchable.disabled);
        bondoChipGroup.setTouchable(Touchable.disabled);
        badoChipGroup.setTouchable(Touchable.disabled);
        batrangChipGroup.setTouchable(Touchable.disabled);
        bontrangChipGroup.setTouchable(Touchable.disabled);

        // The board is centred using the size it has after init, and lifted 5 units above centre.
        oeGameGroup = new OEGameGroup(gameAssetLoader, chanChipGroup, leChipGroup, bondoChipGroup, badoChipGroup, batrangChipGroup, bontrangChipGroup);
        oeGameGroup.init();
        oeGameGroup.setPosition((stage.getWidth() - oeGameGroup.getWidth()) / 2, (stage.getHeight() - oeGameGroup.getHeight()) / 2 + 5);
        oeGameGroup.setBetPopup(oeBetPopup);
        // Starts with both the circular progress bar and the time bar hidden.
        resetProgressBar();

        // The table image is stretched to the whole stage.
        TextureRegion tableregion = IngameAssets.instance().table2;
        tableBgrImg = new Image(tableregion);
        tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
        tableBgrImg.setPosition(0, 0);
        // A strip across the top, inset by a margin scaled with the screen ratio. The back button
        // is on the left and the chat button on the right.
        Table topTable = new Table();
        topTable.setSize(stage.getWidth() - screenInfo.getWHRatio() * 5, 55);
        Image backImage = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
        backImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                back();
            }
        });
        topTable.add(backImage).size(55, 55).expand().left();
        topTable.setPosition(screenInfo.getWHRatio() * 5, stage.getHeight() - topTable.getHeight() - 5);

        ImageButton.ImageButtonStyle chatBtnStyle = new ImageButton.ImageButtonStyle();
        TextureRegion chatBgRegion = IngameAssets.instance().chatIcon;
        chatBtnStyle.up = new TextureRegionDrawable(chatBgRegion);
        TextureRegion chatBgRegionPressed = IngameAssets.instance().chatIcon;
        chatBtnStyle.down = new TextureRegionDrawable(chatBgRegionPressed);
        ImageButton chatButton = new ImageButton(chatBtnStyle);
        // Re-initialises the shared chat dialog each time before showing it on this stage.
        chatButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                configuration.get(ChatDialogActor.class).init();
                configuration.get(ChatDialogActor.class).show(stage);
                SoundManager.instance().playPopup();
            }
        });
        ImageButton.ImageButtonStyle NaptienBtnStyle = new ImageButton.ImageButtonStyle();
        TextureRegion naptienRegion = IngameAssets.instance().naptienIcon;
        NaptienBtnStyle.up = new TextureRegionDrawable(naptienRegion);
        TextureRegion naptienRegionPress = IngameAssets.instance().naptienIcon;
        NaptienBtnStyle.down = new TextureRegionDrawable(naptienRegionPress);
        ImageButton napTienButton = new ImageButton(NaptienBtnStyle);
        napTienButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                configuration.get(PopupNapXu.class).show(stage);
            }
        });
        topTable.add(chatButton).size(62, 62).right().padRight(screenInfo.getWHRatio() * 5);


        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = gameAssetLoader.sf15BitmapFont;
        labelStyle2.fontColor = Color.WHITE;
        Label.LabelStyle labelStyle3 = new Label.LabelStyle();
        labelStyle3.font = scoreFont;
        labelStyle3.fontColor = Color.YELLOW;

        // A 100x48 info box at the top-left, offset 60 units from the edge. It has a nine-patch
        // background with 4-unit borders and shows the currency prefix and the stakes.
        infoImg = new Image();
        Table info = new Table();
        NinePatch infoNinePatch = new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4);
        info.setBackground(new NinePatchDrawable(infoNinePatch));
        gamelbl = new Label("Cược:", labelStyle2);
        gamelbl.setAlignment(Align.left);
        cuocLbl = new Label("Cược:", labelStyle2);
        cuocLbl.setAlignment(Align.left);
        moneyLbl = new Label("", labelStyle2);
        moneyLbl.setAlignment(Align.left);
        banLbl = new Label(" | Bàn:", labelStyle2);
        banLbl.setAlignment(Align.left);
        idLbl = new Label("", labelStyle2);
        idLbl.setAlignment(Align.left);
        float infoTop = 3;
        info.add(cuocLbl).padLeft(infoTop);
        info.add(moneyLbl).padLeft(infoTop).left();

        info.setSize(100, 48);
        info.setPosition(60, stage.getHeight() - info.getHeight());


        // The order of addActor is the draw order: background and seat hands first, then the
        // centre pool, board and bet areas, with mainHand, the info box and the time bar on top.
        // startImg and startBtn are added later and so draw above all of these.
        group.addActor(tableBgrImg);
        group.addActor(topTable);
        group.addActor(clock2Hand);
        group.addActor(clock3Hand);
        group.addActor(clock4Hand);
        group.addActor(clock6Hand);
        group.addActor(clock8Hand);
        group.addActor(clock9Hand);
        group.addActor(clock10Hand);
        group.addActor(clock11Hand);
        group.addActor(clock12Hand);
        group.addActor(oeTotalBetActor);
        group.addActor(this.chipGroup);
        group.addActor(progressBarActor);
        group.addActor(oeGameGroup);
        group.addActor(chanChipGroup);
        group.addActor(leChipGroup);
        group.addActor(bondoChipGroup);
        group.addActor(badoChipGroup);
        group.addActor(batrangChipGroup);
        group.addActor(bontrangChipGroup);
        group.addActor(mainHand);
        group.addActor(info);
        group.addActor(infoImg);
        group.addActor(timeBarActor);
        // Set only once every actor exists, so a later entry can take the resetUI path.
        inited = true;
        SoundManager.instance().playChangeScreen();
    }

    /**
     * Sums the locked amounts. An empty map yields 0, and the sum is kept in a long.
     */
    private long getLockMoney() {
        long lockMoney = 0;
        for (Integer key : moneyBets.keySet()) {
            lockMoney += moneyBets.get(key);
        }
        return lockMoney;
    }

    /**
     * Handles each event through three separate checks: one chain of game and room events, one for
     * admin and chat messages, and one each for connection and network events. Only a
     * LobbyJoinEvent stops the loop early. Otherwise the whole batch counts as consumed and an
     * empty list is returned.
     */
    @Override
    public List<Event> processEvent(List<Event> events) {
        for (Event event : events) {
            // TaiXiu events go to the shared processor with this table's stakes and locked money,
            // and then continue through the checks below.
            if (event instanceof TxEvent) {
                TaiXiuEventProcessor.processEvent(event, GameType.OE, getTableMoney(), getLockMoney());
            }
            if(event instanceof OEGameStateEvent){
                gameState((OEGameStateEvent)event);
            } else if(event instanceof OEMasterSellOddEvent){
                oeMasterSellOdd((OEMasterSellOddEvent)event);
            } else if(event instanceof OEMasterSellEvenEvent){
                oeMasterSellEven((OEMasterSellEvenEvent)event);
            } else if(event instanceof OEMasterAllInEvent){
                oeMasterAllInEven((OEMasterAllInEvent)event);
            } else if(event instanceof OEReturnBetEvent){
                oeReturnBet((OEReturnBetEvent)event);
            } else if(event instanceof OEGameStartEvent){
                oeStart((OEGameStartEvent)event);
            } else if(event instanceof OEStartBetEvent){
                oeStartBet((OEStartBetEvent)event);
            } else if(event instanceof OECaiEvent){
                userMaster((OECaiEvent) event);
            } else if(event instanceof OENoCaiEvent){
                userNoMaster((OENoCaiEvent)event);
            } else if(event instanceof OEMasterRequestEvent){
                toast.showToast("Bạn đã đăng ký làm cái thành công.", 1);
            } else if(event instanceof OEMasterCancelEvent){
                toast.showToast("Bạn đã đăng ký huỷ làm cái thành công.", 1);
            } else if(event instanceof OEStopBetEvent){
                oeStopBet((OEStopBetEvent)event);
            } else if(event instanceof OEUserBetEvent){
                userBet((OEUserBetEvent) event);
            } else if(event instanceof OEUserResetBetEvent){
                userResetBet((OEUserResetBetEvent) event);
            } else if(event instanceof OEUpdateEvent){
                updateBet((OEUpdateEvent)event);
            } else if(event instanceof OEGameFinishedEvent){
                gameFinished((OEGameFinishedEvent) event);
            } else if(event instanceof OEGameResultEvent){
                gameResult((OEGameResultEvent) event);
            } else if(event instanceof OEGameRestartedEvent){
                restartGame((OEGameRestartedEvent)event);
            } else if(event instanceof GameCancelStartEvent){
                cancelStart((GameCancelStartEvent)event);
            } else if(event instanceof GameStartedEvent){
                gameStarted((GameStartedEvent)event);
            } else if(event instanceof GameStartEvent){
                gameStart((GameStartEvent)event);
            } else if (event instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) event);
            } else if (event instanceof GameUserEnterEvent) {
                userEnter((GameUserEnterEvent) event);
            } else if (event instanceof NewRoomOwnerEvent) {
                newRoomOwner((NewRoomOwnerEvent) event);
            } else if (event instanceof GameUserReadyEvent) {
                userReady((GameUserReadyEvent) event);
            } else if (event instanceof GameUserCancelReadyEvent) {
                userCancelReady((GameUserCancelReadyEvent) event);
            } else if (event instanceof GameUserContinueEvent) {
                userContinue((GameUserContinueEvent) event);
            } else if (event instanceof LobbyUsersEvent) {
                lobbyUser((LobbyUsersEvent) event);
            } else if (event instanceof MoneyEvent) {
                moneyEvent((MoneyEvent) event);
            } else if (event instanceof GameUserExitEvent) {
                // The list userExit returns is not acted on here, so the loop goes on with the
                // next event whichever branch userExit takes.
                userExit((GameUserExitEvent) event, events);
            } else if (event instanceof LobbyJoinEvent) {
                // join lobby
                loading.hideLoading();
                // The returned sublist starts with this LobbyJoinEvent and includes every later
                // event in the batch, none of which this state has handled.
                stateContext.setState(configuration.get(SelectTableState.class));
                return events.subList(events.indexOf(event), events.size());
            } else if (event instanceof GameErrorEvent) {
                loading.hideLoading();
                GameErrorEvent ge = (GameErrorEvent) event;
                // An error without a message only hides the loading overlay. With a code the coded
                // variant runs, and otherwise a plain toast is shown.
                if (ge.getMessage() != null) {
                    if (ge.getErrorCode() != null) {
                        errorMessage(ge.getMessage(), ge.getErrorCode());
                    } else {
                        errorMessage(ge.getMessage());
                    }
                }
            }
            if (event instanceof AdminMessageEvent) {
                loading.hideLoading();
                AdminMessageEvent ge = (AdminMessageEvent) event;
                if (ge.getMessage() != null) {
                    alert.showWarning(getStage(), Arrays.asList(ge.getMessage()));
                }
            } else if (event instanceof NewPublicMessageEvent) {
                NewPublicMessageEvent ne = (NewPublicMessageEvent) event;
                AbstractHandActor handActor = findByPosition(ne.getPosition());
                if (handActor != null) {
                    String playerName = handActor.getAvatar().getUsername();
					// For user names containing "fb", the chat dialog shows the full name when one
					// is set. The bubble above the seat is used either way.
					if (handActor.getAvatar().getUsername().contains("fb")) {
						playerName = handActor.getAvatar().getFullname() != null ? handActor.getAvatar().getFullname() : playerName;
					}
                    if (ne.getMessage().contains("@emo_royal")) {
                        int emoRoyalIndex = 0;
                        // the emoticon index follows the "@emo_royal" prefix
                        try {
                            // "@emo_royal" is 10 characters long, so for example "@emo_royal12"
                            // parses to 12. A tail that is not a number leaves the index at 0.
                            // This takes the text after the first 10 characters even when the
                            // marker appears later in the message.
                            emoRoyalIndex = Integer.parseInt(ne.getMessage().substring(10, ne.getMessage().length()));
                        } catch (Exception e) {
                        }
                        handActor.getInGameAvatarActor().setEmoticon(emoRoyalIndex);
                    } else {
                        handActor.message(ne.getMessage());
                        configuration.get(ChatDialogActor.class).newMessage(playerName, ne.getMessage());
                    }
                    SoundManager.instance().playChatSound();
                }
            }
            if (event instanceof ServerConnectEvent) {
                // After a reconnect, logs in again using the saved preferences. Only the PASSWORD
                // and PLAYNOW types trigger a login, each behind a loading overlay; any other type
                // does nothing.
                Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
                if (prefs != null) {
                    Integer type = prefs.getInteger("type");
                    String userName = prefs.getString("user");
                    String password = prefs.getString("pass");
                    LoginType loginType = LoginType.fromIntValue(type);
                    switch (loginType) {
                        case PASSWORD:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(userName, password);
                            break;
                        case PLAYNOW:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                    }
                }
            } else if (event instanceof ServerDisconnectEvent) {
                serverDisconnect();
            }
            if (event instanceof AndroidNetworkEvent) {
                resumeOnNetwork(event);
            }
        }
        // An empty result means every event in the batch was handled by this state.
        return Collections.emptyList();
    }

    /**
     * Adds up, per bet type across all ten hands, the sum of each bet value times its count. For
     * example, EVEN {X1:3} on one hand and EVEN {X1:2} on another give EVEN = 5 × X1's value. The
     * totals are not multiplied by the stakes.
     */
    private Map<OEBetType, Long> getBetData() {
        Map<OEBetType, Long> betData = new HashMap<>();
        for (OEAbstractHandActor clockWiseHand : clockWiseHands) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = clockWiseHand.getBets();
            for (OEBetType type : bets.keySet()) {
                long money = 0;
                Map<OEBetValue, Integer> map = bets.get(type);
                for (OEBetValue value : map.keySet()) {
                    money += value.getValue() * map.get(value);
                }
                if (betData.get(type) != null) {
                    betData.put(type, betData.get(type) + money);
                } else {
                    betData.put(type, money);
                }
            }
        }
        return betData;
    }

    /**
     * Handles bets the server hands back. For each seat and bet it reduces the hand's own map
     * through returnBet. For the local seat only, it then animates the refund and credits times ×
     * stakes. Finally it animates the chips leaving that bet area.
     */
    private void oeReturnBet(OEReturnBetEvent event) {
        if (event.getOePositionBets() != null) {
            oeGameGroup.cancua.setVisible(true);
            for (OEPositionBets oePositionBets : event.getOePositionBets()) {
                for (OEHandBet oeBet : oePositionBets.getBets()) {
                    // findByPosition must find a seated hand here, so the seats named in the event
                    // must already be laid out by positions().
                    findByPosition(oePositionBets.getPosition()).returnBet(oeBet.getTimes(), oeBet.getType());
                    if (oePositionBets.getPosition() == mainHand.getPosition()) {
                        // The amount shown is times × stakes; for example, 4 returned units at
                        // stakes 500 show 2000.
                        oeGameGroup.mainReturnBet(oeBet.getType(), findByPosition(oePositionBets.getPosition()).getInGameAvatarActor(), oeBet.getTimes() * getTableMoney());
                    }
                    OEBetValue betValue = OEBetValue.X1;
                    // Only the returned units, for the refund and resetBet; returnBet above has
                    // already taken them off the hand's own map.
                    Map<OEBetValue, Integer> oeBetValueIntegerMap = new HashMap<>();
                    oeBetValueIntegerMap.put(betValue, oeBet.getTimes());
                    if (oePositionBets.getPosition() == mainHand.getPosition()) {
                        long money = 0;
                        for (OEBetValue value : oeBetValueIntegerMap.keySet()) {
                            // With X1 worth 1 unit, 4 returned units at stakes 500 credit 4 × 500
                            // = 2000 to the local balance.
                            money += value.getValue() * getTableMoney() * oeBetValueIntegerMap.get(value);
                        }
                        moneyEvent(money);
                    }
                    oeGameGroup.resetBet(findByPosition(oePositionBets.getPosition()).getInGameAvatarActor(), oeBet.getType(), oeBetValueIntegerMap);

                }

            }
        }
    }

    /**
     * Cancels every EVEN bet at the table in two passes. The first pass animates all EVEN chips
     * back while the maps still hold them. The second pass credits the local player's EVEN total
     * and then drops EVEN from each hand's map. Because those maps are the objects stored in
     * handBets, the drop shows there too.
     */
    private void oeMasterSellEven(OEMasterSellEvenEvent event) {
        for (OEAbstractHandActor handActor : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = handActor.getBets();
            for (OEBetType betType : bets.keySet()) {
                if (betType == OEBetType.EVEN) {
                    oeGameGroup.resetBet(handActor.getInGameAvatarActor(), betType, bets.get(betType));
                }
            }
        }
        for (OEAbstractHandActor handActor : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = handActor.getBets();
            if (handActor.getPosition() == mainHand.getPosition()) {
                long money = 0;
                if (bets.get(OEBetType.EVEN) != null) {
                    for (OEBetValue value : bets.get(OEBetType.EVEN).keySet()) {
                        // For example, a local EVEN map of {X1:2} at stakes 1000, with X1 worth 1,
                        // credits 2000.
                        money += value.getValue() * getTableMoney() * bets.get(OEBetType.EVEN).get(value);
                    }
                    moneyEvent(money);
                }
            }
            bets.remove(OEBetType.EVEN);
        }
        oeGameGroup.masterSellEven();
    }

    /**
     * Only runs the board animation. No bet map or balance changes here.
     */
    private void oeMasterAllInEven(OEMasterAllInEvent event) {
        oeGameGroup.masterAllIn();
    }

    /**
     * The ODD counterpart of oeMasterSellEven: first animate every ODD bet away, then refund the
     * local player's ODD total and remove ODD from each seat's map.
     */
    private void oeMasterSellOdd(OEMasterSellOddEvent event) {
        for (OEAbstractHandActor handActor : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = handActor.getBets();
            for (OEBetType betType : bets.keySet()) {
                if (betType == OEBetType.ODD) {
                    oeGameGroup.resetBet(handActor.getInGameAvatarActor(), betType, bets.get(betType));
                }
            }

        }

        for (OEAbstractHandActor handActor : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = handActor.getBets();
            if (handActor.getPosition() == mainHand.getPosition()) {
                long money = 0;
                if (bets.get(OEBetType.ODD) != null) {
                    for (OEBetValue value : bets.get(OEBetType.ODD).keySet()) {
                        money += value.getValue() * getTableMoney() * bets.get(OEBetType.ODD).get(value);
                    }
                    moneyEvent(money);
                }
            }
            bets.remove(OEBetType.ODD);

        }

        oeGameGroup.masterSellOdd();

    }

    /**
     * The field is cleared first, so that positions() and initHand stop re-applying a cai flag on
     * later relayouts.
     */
    private void userNoMaster(OENoCaiEvent event) {
        chuongPosition = null;
        clearCai();
    }

    /**
     * Shows the outcome on the board at once. The payouts follow 3 seconds later through a stage
     * action, which runs during stage.act in render.
     */
    private void gameResult(final OEGameResultEvent e) {
        oeGameGroup.result(e.getResultType());
        stage.addAction(Actions.delay(3f, Actions.run(new Runnable() {
            @Override
            public void run() {
                userResult(e);
            }
        })));
    }

    /**
     * Chooses which of each seated hand's bets count as winning for the result. ALL_RED pays
     * ALL_RED; THREE_WHITE pays THREE_WHITE and ODD; TWO_WHITE pays EVEN; THREE_RED pays THREE_RED
     * and ODD; ALL_WHITE pays ALL_WHITE. Other result values pay nothing. Hands with no map for a
     * paid type are skipped.
     */
    private void userResult(OEGameResultEvent event) {
        for (OEAbstractHandActor handActor : handsByName.values()) {
            Map<OEBetType, Map<OEBetValue, Integer>> bets = handActor.getBets();
            switch (event.getResultType()) {
                case ALL_RED:
                    Map<OEBetValue, Integer> oeBetValueIntegerMap = bets.get(OEBetType.ALL_RED);
                    if (oeBetValueIntegerMap != null) {
                        oeGameGroup.userResult(event.getResultType(), handActor.getInGameAvatarActor(), oeBetValueIntegerMap);
                    }
                    break;
                case THREE_WHITE:
                    Map<OEBetValue, Integer> oeBetValueIntegerMap2 = bets.get(OEBetType.THREE_WHITE);
                    if (oeBetValueIntegerMap2 != null) {
                        oeGameGroup.userResult(event.getResultType(), handActor.getInGameAvatarActor(), oeBetValueIntegerMap2);
                    }
                    Map<OEBetValue, Integer> oeBetValueIntegerMap3 = bets.get(OEBetType.ODD);
                    if (oeBetValueIntegerMap3 != null) {
                        oeGameGroup.userResult(event.getResultType(), handActor.getInGameAvatarActor(), oeBetValueIntegerMap3);
                    }
                    break;
                case TWO_WHITE:
                    Map<OEBetValue, Integer> oeBetValueIntegerMap4 = bets.get(OEBetType.EVEN);
                    if (oeBetValueIntegerMap4 != null) {
                        oeGameGroup.userResult(event.getResultType(), handActor.getInGameAvatarActor(), oeBetValueIntegerMap4);
                    }
                    break;
                case THREE_RED:
                    Map<OEBetValue, Integer> oeBetValueIntegerMap5 = bets.get(OEBetType.THREE_RED);
                    if (oeBetValueIntegerMap5 != null) {
                        oeGameGroup.userResult(event.getResultType(), handActor.getInGameAvatarActor(), oeBetValueIntegerMap5);
                    }
                    Map<OEBetValue, Integer> oeBetValueIntegerMap6 = bets.get(OEBetType.ODD);
                    if (oeBetValueIntegerMap6 != null) {
                        oeGameGroup.userResult(event.getResultType(), handActor.getInGameAvatarActor(), oeBetValueIntegerMap6);
                    }
                    break;
                case ALL_WHITE:
                    Map<OEBetValue, Integer> oeBetValueIntegerMap7 = bets.get(OEBetType.ALL_WHITE);
                    if (oeBetValueIntegerMap7 != null) {
                        oeGameGroup.userResult(event.getResultType(), handActor.getInGameAvatarActor(), oeBetValueIntegerMap7);
                    }
                    break;
            }

        }

        // When a cai exists, masterResult is called once per seated hand, with the cai's avatar
        // and that hand's full bet map. The cai's seat must be seated for findByPosition to return
        // it.
        if (isCai()) {
            for (OEAbstractHandActor handActor : handsByName.values()) {
                Map<OEBetType, Map<OEBetValue, Integer>> bets = handActor.getBets();
                oeGameGroup.masterResult(event.getResultType(), findByPosition(chuongPosition).getInGameAvatarActor(), bets);
            }
        }
        // Betting and cai controls are hidden after payouts whether or not the local player bet.
        mainHand.hideBetOptions();
        mainHand.hideMasterBtn();
    }

    private void updateBet(OEUpdateEvent event) {
        updateBet(event.getOeActionPostions());
    }

    /**
     * The board's stop countdown runs for the configured cai time only when some hand is flagged
     * cai, and for 0 seconds otherwise. The cai button appears only if the local hand is the cai.
     */
    private void oeStopBet(OEStopBetEvent event) {
        if (isCai()) {
            oeGameGroup.stopBet(oeConfig.getMasterTimeSeconds());
        } else {
            oeGameGroup.stopBet(0);
        }
        mainHand.stopBet();
        if (mainHand.isCai()) {
            mainHand.showMasterButton();
        }
    }

    /**
     * Hides the start countdown bar and starts the betting countdown. The bet choices, priced at
     * the stakes, are shown only to a visible, seated local player who is not the cai.
     */
    private void oeStartBet(OEStartBetEvent event) {
        oeRoomState = OERoomState.BET;
        timeBarActor.setVisible(false);
        oeGameGroup.startBet(oeConfig.getBetSeconds(),this.mainHand.isCai());
        if (mainHand != null && !mainHand.isCai() && mainHand.getAvatar() != null && mainHand.isVisible()) {
            mainHand.showBetOptions(getTableMoney());
        }
    }

    /**
     * Refreshes the status image first, then starts the countdown to betting. The offer to become
     * cai is shown only when no hand at all is cai and the local player is seated and visible. A
     * local cai instead gets the option to give it up.
     */
    private void oeStart(OEGameStartEvent event) {
        oeRoomState = OERoomState.STARTED;
        showStartBtnOrLabel();
        oeGameGroup.startGame(oeConfig.getStartToBetSeconds());
        if(mainHand != null && !mainHand.isCai() && mainHand.getAvatar() != null && mainHand.isVisible() && !isCai()){
            oeGameGroup.showMaster();
        }
        if(mainHand != null && mainHand.isCai()){
            oeGameGroup.showUnMaster();
        }
    }

    private void errorMessage(String errorMessage) {
        toast.showToast(errorMessage, 1);
    }

    /**
     * Hides loading for every code. Only code 2 shows a yes/no dialog; its confirm action marks
     * SelectGameState as in top-up and opens the top-up popup. Other codes show nothing.
     */
    private void errorMessage(String errorMessage, int errorCode) {
        loading.hideLoading();
        if (errorCode == 2) {
            alert.showWarningYesNo(getStage(), Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new Runnable() {
                @Override
                public void run() {
                    configuration.get(SelectGameState.class).isNap = true;
                    configuration.get(PopupNapXu.class).show(stage);
                }
            });
        }
    }

    /**
     * Works on an array copy of the stage's root actors, so actor.remove() inside the loop does
     * not disturb iteration. The TaiXiu popup is removed and the server is told to leave it.
     * Dialogs and the chat dialog are removed, chip groups at the root are restarted, and the bet
     * popup is removed only when the local player has not bet this round.
     */
    private void closePopup() {
        for (Actor actor : configuration.get(Stage.class).getActors().toArray()) {
            if (actor instanceof TaiXiuGamePopup) {
                actor.remove();
                configuration.get(CommonCommandSender.class).leaveTaiXiu();
            } else if (actor instanceof Dialog || actor instanceof ChatDialogActor) {
                actor.remove();
            } else if(actor instanceof ChipGroup){
                       ((ChipGroup) actor).restart();
            } else if(actor instanceof OEBetPopup){
                if(!isBet){
                    actor.remove();
                }
            }
        }
    }

    /**
     * For network event type 3, closes popups unless SelectGameState is flagged as in top-up.
     * errorMessage sets that flag before opening the top-up popup, which therefore stays open.
     */
    private void resumeOnNetwork(Event event) {
        if (((AndroidNetworkEvent) event).getType() == 3 && !configuration.get(SelectGameState.class).isNap) {
            closePopup();
        }
    }

    /**
     * Wipes the stored data and switches to the login state straight away. It then offers a
     * choice: one button only hides loading, and the other marks the login as RECONNECT and sets
     * the login state again.
     */
    private void serverDisconnect() {
        dataStore.clearData();
        closePopup();
        stateContext.setState(configuration.get(LoginState.class));
        Map<String, Runnable> buttonListeners = new HashMap<>();
        buttonListeners.put("Thoát", new Runnable() {
            @Override
            public void run() {
                configuration.get(Loading.class).hideLoading();
            }
        });
        buttonListeners.put("Đồng ý", new Runnable() {
            @Override
            public void run() {
                configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
                stateContext.setState(configuration.get(LoginState.class));
            }
        });
        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), buttonListeners);
    }

    /**
     * Applies each server receipt to the seat whose user id matches; receipts for unseated users
     * are skipped. For the local seat the token's gold and coin take the receipt values with its
     * sequence, the avatar balance is rebuilt from them, and the token is stored back.
     */
    protected void moneyEvent(MoneyEvent event) {
        SoundManager.instance().playKoinout();
        for (Receipt receipt : event.getReceipts()) {
            AbstractHandActor handActor = findById(receipt.getUserId());
            if (handActor != null) {
                handActor.money(receipt,isFinish);
            }

            if (handActor instanceof OEMainHandActor) {
                if (receipt.getGold() != null) {
                    token.setGold(receipt.getGold(), receipt.getSequence());
                }
                if (receipt.getCoin() != null) {
                    token.setCoin(receipt.getCoin(), receipt.getSequence());
                }
                token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), receipt.getSequence()));
                dataStore.putData(Token.class, token);
            }
        }
    }

    /**
     * Sets gold to an absolute value with a server sequence, unlike the single-argument overload,
     * which adds a delta. Coin is left as it is.
     */
    protected void moneyEvent(long value, long sequence) {
        SoundManager.instance().playKoinout();

        Token token = dataStore.getData(Token.class);
        token.setGold(value, sequence);
        token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
        dataStore.putData(Token.class, token);
    }


    /**
     * Picks what the centre shows. In WAITING a room owner sees the start button when two or more
     * users are present and the wait-for-players image otherwise; other users see the waiting
     * image if an owner is known. STARTING shows the start image with the configured countdown. A
     * spectator in any other phase sees the playing image. In every remaining case both are
     * removed.
     */
    private void showStartBtnOrLabel() {
        if (isWaitingState()) {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
            List<CardGameUser> cardGameUsers1 = getCardGameUsers();
            for (CardGameUser user : cardGameUsers1) {
                // The local user is matched by exact user name here, while owner checks elsewhere
                // ignore case.
                if (user.getPlayerName().equals(token.getUsername())) {
                    currentAvatar.setWinCount(user.getWinCount());
                    currentAvatar.setLoseCount(user.getLoseCount());
                    Boolean isOwner = user.isRoomOwner();
                    // The Boolean may be null, which counts as not owner. Both the user entry and
                    // mainHand must agree that the local player owns the room.
                    if (isOwner != null && isOwner == true && mainHand.isOwner()) {
                        if (cardGameUsers1.size() >= 2) {
                            group.addActor(startBtn);
                            startImg.remove();
                        } else {
                            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                            startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                            showStartImg();
                            startBtn.remove();
                        }
                        return;
                    }
                }
            }

            if (!ownerName.equalsIgnoreCase("")) {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaiting));
                startImg.setSize(IngameAssets.instance().txtWaiting.getRegionWidth(), IngameAssets.instance().txtWaiting.getRegionHeight());
                showStartImg();
            } else {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                showStartImg();
            }

            startBtn.remove();
            return;
        } else if (oeRoomState == OERoomState.STARTING) {
            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
            startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
            showStartImg();
            resetProgressBar();
           timeBarActor.setSeconds(dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
           timeBarActor.setVisible(true);
            return;
        } else if (myself == null) {
            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtPlaying));
            startImg.setSize(IngameAssets.instance().txtPlaying.getRegionWidth(), IngameAssets.instance().txtPlaying.getRegionHeight());
            showStartImg();
            return;
        }
        startBtn.remove();
        startImg.remove();
        timeBarActor.setVisible(false);
    }


    /**
     * gameStart, gameStarted and cancelStart each only set the phase (STARTING, STARTED or
     * WAITING) and let showStartBtnOrLabel redraw the centre.
     */
    private void gameStart(GameStartEvent event) {
        oeRoomState = OERoomState.STARTING;
        showStartBtnOrLabel();
    }


    private void gameStarted(GameStartedEvent event) {
        oeRoomState = OERoomState.STARTED;
        showStartBtnOrLabel();
    }

    private void cancelStart(GameCancelStartEvent event) {
        oeRoomState = OERoomState.WAITING;
        showStartBtnOrLabel();
    }

    /**
     * isFinish is set first, so receipts handled after this are applied in finished mode. A seated
     * non-owner is offered to continue only when the config enables it. The end image is then
     * shown with the finish-to-restart countdown.
     */
    private void gameFinished(OEGameFinishedEvent event) {
        isFinish = true;
        SoundManager.instance().playGameFinish();
        oeGameGroup.finish();
        oeRoomState = OERoomState.ENDED;
        if (mainHand.isVisible() && !mainHand.isOwner() && oeConfig.isEnableContinue()) {
            mainHand.continueTurn();
        }
        resetProgressBar();
        startImg.setDrawable(new TextureRegionDrawable(CommonAssets.instance().ketthucvan));
        startImg.setSize(CommonAssets.instance().ketthucvan.getRegionWidth(), CommonAssets.instance().ketthucvan.getRegionHeight());
        showStartImg();
        timeBarActor.setSeconds(oeConfig.getFinishToRestartSeconds());
        timeBarActor.setVisible(true);
        moneyBets.clear();
    }



    /**
     * Shows the circular bar with a label and a progress value. resetProgressBar undoes this.
     */
    private void setProgressBar(final String message, final long seconds) {
        progressBarActor.setLabel(message);
        progressBarActor.setProgress(seconds);
        progressBarActor.setVisible(true);
    }


    /**
     * positions() resets every hand to -1 before assigning seats, so -1 marks an empty seat and
     * such hands are skipped.
     */
    private List<OEAbstractHandActor> getUserHands() {
        List<OEAbstractHandActor> handActors = new ArrayList<OEAbstractHandActor>();
        for (OEAbstractHandActor handActor : clockWiseHands) {
            if (handActor.getPosition() == -1) {
                continue;
            }
            handActors.add(handActor);
        }
        return handActors;
    }

    /**
     * Confirms the local player's own bet. The chips are animated from mainAvatar, the bet is
     * recorded in mainHand's map, and value × stakes is debited locally; with X1 worth 1 at stakes
     * 1000 that is -1000. The other seats' actions carried in the same event are then applied.
     */
    private void userBet(OEUserBetEvent event) {
        isBet = true;
        SoundManager.instance().playChip();
        OEBetData oeBetData = event.getOeBetData();
        if (oeBetData != null) {
            oeGameGroup.mainUserBet(oeBetData.getBetType(), mainAvatar, oeBetData.getBetValue().getValue() * getTableMoney());
            mainHand.userBet(oeBetData.getBetValue(), oeBetData.getBetType());
            moneyEvent(-1 * (oeBetData.getBetValue().getValue() * getTableMoney()));
        }
        updateBet(event.getOeActionPostions());
    }

    /**
     * Local balance change only, in the room's currency: the sequence is written as 0 and there is
     * no server check.
     */
    private void moneyEvent(long value) {

        // The room type in TableRef decides which balance moves. For example, in a coin room with
        // 5000 coin, a value of -1000 leaves 4000, and gold is untouched.
        Token token = GameUtils.getConfiguration().get(DataStore.class).getData(Token.class);
        if (dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
            token.setCoin(token.getCoin() + value);
        } else {
            token.setGold(token.getGold() + value);
        }
        token.getAvatar().setMoneyUnCheck(new BalanceSequence(token.getGold(), token.getCoin(), 0L));
        GameUtils.getConfiguration().get(DataStore.class).putData(Token.class, token);
    }

    /**
     * Gives back all the local player's bets. The refund is computed from the map before it is
     * cleared; for example, {EVEN:{X1:2}, ODD:{X1:1}} with X1 worth 1 at stakes 500 refunds 1500.
     * Clearing the map also empties the handBets entry, since it is the same object.
     */
    private void userResetBet(OEUserResetBetEvent event) {
        SoundManager.instance().playChip();
        oeGameGroup.mainResetBet(mainAvatar, mainHand.getBets());
        long money = 0;
        for (Map<OEBetValue, Integer> m : mainHand.getBets().values()) {
            for (OEBetValue value : m.keySet()) {
                money = money + value.getValue() * getTableMoney() * m.get(value);
            }
        }
        moneyEvent(money);
        mainHand.getBets().clear();
        updateBet(event.getOeActionPostions());
    }


    private void printData() {
        Map<OEBetType, Long> mapData = getBetData();
        for (OEBetType type : mapData.keySet()) {
        }
    }


    /**
     * A null list does nothing. A Bet action animates chips from that seat and records the bet. A
     * BetReset animates every bet type of that seat back before resetting the hand's bets. Neither
     * action changes any balance here.
     */
    private void updateBet(List<OEActionPosition> actionPositions) {
        if (actionPositions != null) {
            for (OEActionPosition oeActionPosition : actionPositions) {
                OEAbstractHandActor abstractHandActor = findByPosition(oeActionPosition.getPosition());
                OEActionType oeActionType = oeActionPosition.getActionType();
                if (oeActionType == OEActionType.Bet) {
                    OEBetData oeBetData = oeActionPosition.getBetData();
                    OEBetType betType = oeBetData.getBetType();
                    oeGameGroup.userBet(betType, abstractHandActor.getInGameAvatarActor(), oeBetData.getBetValue().getValue() * getTableMoney());
                    abstractHandActor.userBet(oeBetData.getBetValue(), betType);
                } else if (oeActionType == OEActionType.BetReset) {
                    Map<OEBetType, Map<OEBetValue, Integer>> bets = abstractHandActor.getBets();
                    for (OEBetType type : bets.keySet()) {
                        oeGameGroup.resetBet(abstractHandActor.getInGameAvatarActor(), type, bets.get(type));
                    }
                    abstractHandActor.resetBet();
                }
            }
        }
    }

    /**
     * Clears every cai flag and refreshes the centre before flagging the new cai. The local
     * variable shadows the field, and setCai is what stores the new position into the field. The
     * toast names the player only if that seat is laid out.
     */
    private void userMaster(OECaiEvent event) {
        clearCai();
        int chuongPosition = event.getChuongPosition();
        showStartBtnOrLabel();
        setCai(chuongPosition);
        OEAbstractHandActor handActor = findByPosition(chuongPosition);
        if (handActor != null) {
            toast.showToast("Chuyển Cái cho người chơi " + handActor.getPlayerName(), 2f);
        }

    }

    /**
     * Every listed phase is handled the same way. The new user is appended, the owner flag is
     * re-applied by name, and the seats are laid out again.
     */
    private void userEnter(final GameUserEnterEvent event) {
        switch (oeRoomState) {
            case WAITING:
            case STARTING:
            case BET:
            case STOP_BET:
            case RESULT:
            case STARTED:
            case ENDED:
            case RESTARTING:
                CardGameUser newUser = event.getNewUser();
                cardGameUsers.add(newUser);
                for (CardGameUser item : cardGameUsers) {
                    if (ownerName != null && ownerName.equalsIgnoreCase(item.getPlayerName())) {
                        item.setRoomOwner(true);
                    }
                }
                positions();
                showStartBtnOrLabel();
                return;
        }
    }

    /**
     * Takes the owner name from the user at the event's position; if several match, the last one
     * wins. If none match, ownerName keeps its old value. The first user with that name is then
     * flagged on both the hand and the user entry, and the table is laid out again.
     */
    private void newRoomOwner(final NewRoomOwnerEvent event) {
        for (CardGameUser item : cardGameUsers) {
            if (item.getPosition() == event.getPos()) {
                ownerName = item.getPlayerName();
            }
        }
        for (CardGameUser user : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
                OEAbstractHandActor handActor = findByName(ownerName);
                handActor.setOwner(true);
                user.setRoomOwner(true);
                positions();
                showStartBtnOrLabel();
                break;
            }
        }
    }

    /**
     * When the exiting position is the local player's own seat, returns this event and all later
     * ones without changing the seats. Otherwise it drops the first user at that position and lays
     * the seats out again. The local hand is found through handsByName by the current avatar's
     * user name.
     */
    private List<Event> userExit(final GameUserExitEvent event, List<Event> events) {
        CardGameUser newUser = event.getNewUser();
        OEAbstractHandActor handActor = findByName(currentAvatar.getUsername());
        if (handActor != null && handActor.getPosition() == newUser.getPosition()) {
            return events.subList(events.indexOf(event), events.size());
        }
        switch (oeRoomState) {
            case WAITING:
            case STARTING:
            case BET:
            case STOP_BET:
            case RESULT:
            case STARTED:
            case ENDED:
            case RESTARTING:
                for (Iterator<CardGameUser> iter = cardGameUsers.iterator(); iter.hasNext(); ) {
                    CardGameUser userHand = iter.next();
                    if (userHand.getPosition() == newUser.getPosition()) {
                        iter.remove();
                        break;
                    }
                }
                positions();
                showStartBtnOrLabel();
                break;
        }
        return Collections.emptyList();
    }

    /**
     * A null position is ignored. The owner's hand never shows the ready marker, but the user
     * entry is still marked ready so that initHand can replay it on the next WAITING layout.
     */
    private void userReady(final GameUserReadyEvent event) {
        Integer position = event.getNewUser().getPosition();
        if (position == null) {
            return;
        }

        OEAbstractHandActor handActor = findByPosition(position);
        if (handActor != null && !handActor.isOwner()) {
            handActor.userReady();
        }
        for (CardGameUser user : cardGameUsers) {
            if (user.getPosition().intValue() == position.intValue()) {
                user.setReady(true);
            }
        }
    }

    /**
     * Acts only on the local hand, whichever user the event names.
     */
    private void userContinue(final GameUserContinueEvent event) {
        mainHand.userContinue();
    }


    /**
     * Mirrors userReady, but calls userCancelReady on the hand even when it belongs to the owner.
     */
    private void userCancelReady(final GameUserCancelReadyEvent event) {
        Integer position = event.getNewUser().getPosition();
        if (position == null) {
            return;
        }
        OEAbstractHandActor handActor = findByPosition(position);
        if (handActor != null) {
            handActor.userCancelReady();
        }
        for (CardGameUser user : cardGameUsers) {
            if (user.getPosition().intValue() == position.intValue()) {
                user.setReady(false);
            }
        }
    }

    /**
     * Starts a new round from the server's user list. Seat hands are restarted, the users are
     * replaced and owner flags re-applied, and the seats are laid out before the new cai is
     * flagged. handBets is cleared last, after positions() has filled it, so the hands keep the
     * maps they were just given; the next positions() call then gives each seat a fresh empty map.
     */
    private void restartGame(OEGameRestartedEvent event) {
        isFinish = false;
        oeRoomState = OERoomState.WAITING;

        for (OEAbstractHandActor handActor : handsByName.values()) {
            handActor.restart();
        }
        cardGameUsers.clear();
        cardGameUsers.addAll(event.getGameUsers());

        for (CardGameUser item : cardGameUsers) {
            if (ownerName != null && ownerName.equalsIgnoreCase(item.getPlayerName())) {
                item.setRoomOwner(true);
            }
        }

        oeTotalBetActor.setVisible(false);
        oeTotalBetActor.clearBet();
        resetHands();
        positions();
        if(event.getChuongPosition() != null){
            setCai(event.getChuongPosition());
        }
        oeGameGroup.resetGame();
        resetProgressBar();
        chipGroup.restart();
        showStartBtnOrLabel();
        isBet = false;
        hideMoneyGroup();
        moneyBets.clear();
        handBets.clear();
    }

    /**
     * Returns the reused scene to an empty ENDED table on re-entry. Because cardGameUsers is
     * emptied before positions(), no local user is found and only the viewer seat is shown until a
     * later event refills the list. chuongPosition is cleared after that layout.
     */
    private void resetUI() {
        oeRoomState = OERoomState.ENDED;
        for (OEAbstractHandActor handActor : handsByName.values()) {
            handActor.restart();
        }

        cardGameUsers.clear();
        oeTotalBetActor.setVisible(false);
        oeTotalBetActor.clearBet();

        resetHands();
        // The bets of the room left behind are dropped, as restartGame drops those of a round.
        handBets.clear();
        positions();
        resetProgressBar();
        chipGroup.restart();

        showStartBtnOrLabel();
        oeGameGroup.resetGame();
        isBet = false;
        isFinish = false;
        chuongPosition = null;
        hideMoneyGroup();
        moneyBets.clear();
    }

    /**
     * Only seated hands are reached, through handsByName.
     */
    private void hideMoneyGroup() {
        for (OEAbstractHandActor handActor : handsByName.values()) {
            handActor.moneyGroup.restart();
        }
    }

    /**
     * Rebuilds the whole table from a server snapshot. roomData is stored before setTableInfo,
     * because getTableMoney reads it. chuongPosition is set before positions(), which re-applies
     * the cai flag from that field. Waiting phases only redraw the centre; any later phase
     * restarts the bet countdown and replays the bets already placed.
     */
    private void gameState(OEGameStateEvent event) {
        oeRoomState = event.getOeRoomState();
        System.out.println("State: " + oeRoomState);
        roomData = event.getRoomData();
        Integer owerPosition = roomData.getOwnerPosition();
        setTableInfo(roomData.getRoomStakes());

        cardGameUsers.clear();
        cardGameUsers.addAll(event.getCardGameUsers());

        for (CardGameUser item : cardGameUsers) {
            // Compares the owner position with ==, and records the owner name from the user at
            // that position.
            if (owerPosition != null && item.getPosition() == owerPosition) {
                ownerName = item.getPlayerName();
            }
            if (ownerName != null && ownerName.equalsIgnoreCase(item.getPlayerName())) {
                item.setRoomOwner(true);
            }
        }

        List<OEResultType> oeResultTypes = event.getOeResultTypes();
        // The board redraws its result history from the snapshot's list.
        oeGameGroup.setHistories(oeResultTypes);

        resetHands();

        if(event.getMasterPosition() != null){
            chuongPosition= event.getMasterPosition();
            setCai(event.getMasterPosition());
        } else{
            chuongPosition= null;
            clearCai();
        }

        positions();

        resetProgressBar();


        switch (oeRoomState) {
            case WAITING:
            case STARTING:
                showStartBtnOrLabel();
                break;
            case BET:
            case STOP_BET:
            case RESULT:
            case STARTED:
            case ENDED:
            case RESTARTING:
                // In every in-progress phase, a countdown with seconds restarts the board's
                // betting countdown with the remaining time. Bet choices are shown only when the
                // phase is exactly BET and the local player is seated, visible and not the cai.
                if (event.getCountDown() != null) {
                    OECountDown countDown = event.getCountDown();
                    resetProgressBar();
                    if (countDown.getSeconds() != null) {
                        oeGameGroup.startBet(countDown.getSeconds(),this.mainHand.isCai());
                        if (myself != null && oeRoomState == OERoomState.BET && mainHand != null && !mainHand.isCai() && mainHand.getAvatar() != null && mainHand.isVisible()) {
                            mainHand.showBetOptions(getTableMoney());
                        }
                    }
                }

                if (event.getOePositionBets() != null) {
                    for (OEPositionBets oePositionBets : event.getOePositionBets()) {
                        for (OEHandBet oeBet : oePositionBets.getBets()) {
                            // Each stored bet is replayed as separate single-unit X1 bets. For
                            // example, times 3 at stakes 1000 gives three animations of 1000, and
                            // for the local seat three local debits of 1000.
                            for (int i = 0; i < oeBet.getTimes(); i++) {
                                // For the local seat, as for a live bet, the bet is animated,
                                // stored in mainHand's bet map and debited locally.
                                if (oePositionBets.getPosition() == mainHand.getPosition()) {
                                    oeGameGroup.mainUserBet(oeBet.getType(), findByPosition(oePositionBets.getPosition()).getInGameAvatarActor(), OEBetValue.X1.getValue() * getTableMoney());
                                    mainHand.userBet(OEBetValue.X1, oeBet.getType());
                                    moneyEvent(-1 * (OEBetValue.X1.getValue() * getTableMoney()));
                                } else {
                                    findByPosition(oePositionBets.getPosition()).userBet(OEBetValue.X1, oeBet.getType());
                                    oeGameGroup.userBet(oeBet.getType(), findByPosition(oePositionBets.getPosition()).getInGameAvatarActor(), OEBetValue.X1.getValue() * getTableMoney());
                                }

                            }
                        }
                    }
                }
                break;
        }
        // Called for every phase, so WAITING and STARTING run it twice.
        showStartBtnOrLabel();
    }


    /**
     * Always clears every flag first. With a position, flags that seat if it is laid out and
     * stores the position. With null, the field keeps its previous value.
     */
    private void setCai(final Integer chuongPosition) {
        clearCai();
        if (chuongPosition != null) {
            OEAbstractHandActor hand = findByPosition(chuongPosition);
            if (hand != null) {
                hand.setCai(true);
            }
            this.chuongPosition = chuongPosition;
        }
    }

    /**
     * Every money amount in this class is a bet value or count times this stake, so before the
     * first state snapshot all such amounts come out as 0.
     */
    protected int getTableMoney() {
        if (roomData != null) {
            return roomData.getRoomStakes();
        }
        return 0;
    }

    /**
     * Clears the flag on all ten hands without touching chuongPosition.
     */
    private void clearCai() {
        for (OEAbstractHandActor hand : clockWiseHands) {
            hand.setCai(false);
        }
    }

    /**
     * True if any of the ten hands is flagged cai, whether or not chuongPosition is set.
     */
    private boolean isCai() {
        for (OEAbstractHandActor hand : clockWiseHands) {
            if (hand.isCai()) {
                return true;
            }
        }
        return false;
    }

    private void resetHands() {
        for (OEAbstractHandActor hand : clockWiseHands) {
            hand.restart();
        }
    }

    /**
     * Lays out all seats from cardGameUsers. It sorts the users, finds the local one by exact user
     * name, wipes every hand's position, cai flag, avatar and registration, and then seats users
     * either around the local player or around the viewer seat. handsByName, handsById and
     * handBets are filled only through this path.
     */
    private void positions() {
        Collections.sort(cardGameUsers, cardGameUserComparator);
        myself = null;
        int myIndex = 0;
        for (CardGameUser user : cardGameUsers) {
            if (user.getPlayerName().equals(currentAvatar.getUsername())) {
                myself = user;
                break;
            }
            myIndex++;
        }

        // Visibility is decided from the avatars left by the previous layout, before they are
        // cleared below. In STARTED a seat that was empty stays hidden, and initHand makes any
        // seat it fills visible again.
        for (OEAbstractHandActor handActor : clockWiseHands) {
            if (oeRoomState == OERoomState.STARTED && handActor.getAvatar() == null) {
                handActor.setVisible(false);
            } else {
                handActor.setVisible(true);
            }
        }
        handsByName.clear();
        handsById.clear();

        clock12Hand.setPosition(-1);
        clock11Hand.setPosition(-1);
        clock2Hand.setPosition(-1);
        clock3Hand.setPosition(-1);
        clock4Hand.setPosition(-1);
        clock6Hand.setPosition(-1);
        clock8Hand.setPosition(-1);
        clock9Hand.setPosition(-1);
        clock10Hand.setPosition(-1);
        mainHand.setPosition(-1);

        clock12Hand.setCai(false);
        clock11Hand.setCai(false);
        clock2Hand.setCai(false);
        clock3Hand.setCai(false);
        clock4Hand.setCai(false);
        clock6Hand.setCai(false);
        clock8Hand.setCai(false);
        clock9Hand.setCai(false);
        clock10Hand.setCai(false);
        mainHand.setCai(false);

        clock12Hand.setAvatar(null);
        clock11Hand.setAvatar(null);
        clock2Hand.setAvatar(null);
        clock3Hand.setAvatar(null);
        clock4Hand.setAvatar(null);
        clock6Hand.setAvatar(null);
        clock8Hand.setAvatar(null);
        clock9Hand.setAvatar(null);
        clock10Hand.setAvatar(null);
        mainHand.setAvatar(null);
        // clock6Hand and mainHand start hidden; exactly one of them is shown again below,
        // depending on whether the local player is seated.
        clock6Hand.setVisible(false);
        mainHand.setVisible(false);
        clock12Hand.reset();
        clock11Hand.reset();
        clock2Hand.reset();
        clock3Hand.reset();
        clock4Hand.reset();
        clock6Hand.reset();
        clock8Hand.reset();
        clock9Hand.reset();
        clock10Hand.reset();
        mainHand.reset();
        if (myself != null) {
            mainHand.setVisible(true);
            mainHand.setAvatar(currentAvatar);
            mainHand.setToken(token);
            mainHand.getInGameAvatarActor().setHasUser(true);
            mainHand.setPosition(myself.getPosition());
            handsByName.put(myself.getPlayerName(), mainHand);
            handsById.put(myself.getUserId(), mainHand);
            if (chuongPosition != null && mainHand.getPosition() == chuongPosition) {
                mainHand.setCai(true);
            } else {
                mainHand.setCai(false);
            }
            if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
                mainHand.setOwner(true);
            }
            // In WAITING a non-owner with a known owner gets the ready controls; the owner, or
            // anyone while no owner is known, gets the reset state. A stored ready mark is
            // replayed for non-owners.
            if (oeRoomState == OERoomState.WAITING) {
                if (!mainHand.isOwner() && !ownerName.equalsIgnoreCase("")) {
                    mainHand.readyTurn();
                } else {
                    mainHand.handReset();
                }
                if (myself.isReady() && !mainHand.isOwner()) {
                    mainHand.userReady();
                }
            }
            // Other users are seated clockwise from the local index. For example, with sorted
            // positions [0,2,5,7] and the local player at index 1, position 5 goes to clock3, 7 to
            // clock10 and 0 to clock9. With a count of 1, or more than 9, no other seats are
            // filled.
            switch (cardGameUsers.size()) {
                case 2:
                    initHand(cardGameUsers.get((myIndex + 1) % 2), clock10Hand);
                    break;
                case 3:
                    initHand(cardGameUsers.get((myIndex + 1) % 3), clock11Hand);
                    initHand(cardGameUsers.get((myIndex + 2) % 3), clock12Hand);
                    break;
                case 4:
                    initHand(cardGameUsers.get((myIndex + 1) % 4), clock3Hand);
                    initHand(cardGameUsers.get((myIndex + 2) % 4), clock10Hand);
                    initHand(cardGameUsers.get((myIndex + 3) % 4), clock9Hand);
                    break;
                case 5:
                    initHand(cardGameUsers.get((myIndex + 1) % 5), clock3Hand);
                    initHand(cardGameUsers.get((myIndex + 2) % 5), clock2Hand);
                    initHand(cardGameUsers.get((myIndex + 3) % 5), clock10Hand);
                    initHand(cardGameUsers.get((myIndex + 4) % 5), clock9Hand);
                    break;
                case 6:
                    initHand(cardGameUsers.get((myIndex + 1) % 6), clock4Hand);
                    initHand(cardGameUsers.get((myIndex + 2) % 6), clock2Hand);
                    initHand(cardGameUsers.get((myIndex + 3) % 6), clock10Hand);
                    initHand(cardGameUsers.get((myIndex + 4) % 6), clock9Hand);
                    initHand(cardGameUsers.get((myIndex + 5) % 6), clock8Hand);
                    break;
                case 7:
                    initHand(cardGameUsers.get((myIndex + 1) % 7), clock4Hand);
                    initHand(cardGameUsers.get((myIndex + 2) % 7), clock3Hand);
                    initHand(cardGameUsers.get((myIndex + 3) % 7), clock2Hand);
                    initHand(cardGameUsers.get((myIndex + 4) % 7), clock10Hand);
                    initHand(cardGameUsers.get((myIndex + 5) % 7), clock9Hand);
                    initHand(cardGameUsers.get((myIndex + 6) % 7), clock8Hand);
                    break;
                case 8:
                    initHand(cardGameUsers.get((myIndex + 1) % 8), clock4Hand);
                    initHand(cardGameUsers.get((myIndex + 2) % 8), clock3Hand);
                    initHand(cardGameUsers.get((myIndex + 3) % 8), clock2Hand);
                    initHand(cardGameUsers.get((myIndex + 4) % 8), clock10Hand);
                    initHand(cardGameUsers.get((myIndex + 5) % 8), clock9Hand);
                    initHand(cardGameUsers.get((myIndex + 6) % 8), clock8Hand);
                    initHand(cardGameUsers.get((myIndex + 7) % 8), clock11Hand);
                    break;
                case 9:
                    initHand(cardGameUsers.get((myIndex + 1) % 9), clock4Hand);
                    initHand(cardGameUsers.get((myIndex + 2) % 9), clock3Hand);
                    initHand(cardGameUsers.get((myIndex + 3) % 9), clock2Hand);
                    initHand(cardGameUsers.get((myIndex + 4) % 9), clock10Hand);
                    initHand(cardGameUsers.get((myIndex + 5) % 9), clock9Hand);
                    initHand(cardGameUsers.get((myIndex + 6) % 9), clock8Hand);
                    initHand(cardGameUsers.get((myIndex + 7) % 9), clock11Hand);
                    initHand(cardGameUsers.get((myIndex + 8) % 9), clock12Hand);
                    break;
            }
        } else {
            // A spectator fills fixed seat lists in sorted order; for example, 3 users go to
            // clock10, clock3 and clock9. From 7 users up, the viewer seat clock6 itself holds the
            // first user.
            clock6Hand.setVisible(true);
            clock6Hand.getInGameAvatarActor().setViewer(true);
            Iterator<CardGameUser> iter = cardGameUsers.iterator();

            switch (cardGameUsers.size()) {
                case 1:
                    initHand(iter.next(), clock10Hand);
                    break;
                case 2:
                    initHand(iter.next(), clock3Hand);
                    initHand(iter.next(), clock9Hand);
                    break;
                case 3:
                    initHand(iter.next(), clock10Hand);
                    initHand(iter.next(), clock3Hand);
                    initHand(iter.next(), clock9Hand);
                    break;
                case 4:
                    initHand(iter.next(), clock2Hand);
                    initHand(iter.next(), clock3Hand);
                    initHand(iter.next(), clock9Hand);
                    initHand(iter.next(), clock10Hand);
                    break;
                case 5:
                    initHand(iter.next(), clock10Hand);
                    initHand(iter.next(), clock2Hand);
                    initHand(iter.next(), clock4Hand);
                    initHand(iter.next(), clock8Hand);
                    initHand(iter.next(), clock3Hand);
                    break;
                case 6:
                    initHand(iter.next(), clock2Hand);
                    initHand(iter.next(), clock3Hand);
                    initHand(iter.next(), clock4Hand);
                    initHand(iter.next(), clock8Hand);
                    initHand(iter.next(), clock9Hand);
                    initHand(iter.next(), clock10Hand);
                    break;
                case 7:
                    initHand(iter.next(), clock6Hand);
                    initHand(iter.next(), clock2Hand);
                    initHand(iter.next(), clock3Hand);
                    initHand(iter.next(), clock4Hand);
                    initHand(iter.next(), clock8Hand);
                    initHand(iter.next(), clock9Hand);
                    initHand(iter.next(), clock10Hand);
                    break;
                case 8:
                    initHand(iter.next(), clock6Hand);
                    initHand(iter.next(), clock2Hand);
                    initHand(iter.next(), clock3Hand);
                    initHand(iter.next(), clock4Hand);
                    initHand(iter.next(), clock8Hand);
                    initHand(iter.next(), clock9Hand);
                    initHand(iter.next(), clock10Hand);
                    initHand(iter.next(), clock11Hand);
                    break;
                case 9:
                    initHand(iter.next(), clock6Hand);
                    initHand(iter.next(), clock2Hand);
                    initHand(iter.next(), clock3Hand);
                    initHand(iter.next(), clock4Hand);
                    initHand(iter.next(), clock8Hand);
                    initHand(iter.next(), clock9Hand);
                    initHand(iter.next(), clock10Hand);
                    initHand(iter.next(), clock11Hand);
                    initHand(iter.next(), clock12Hand);
                    break;
            }
        }
    }


    /**
     * Builds a fresh Avatar from the user record. The money goes into the gold slot in a GOLD room
     * and into the coin slot otherwise, always with sequence 0. The hand then takes the seat,
     * owner and cai flags, is registered by name and id, gets its bet map, and shows a stored
     * ready mark in WAITING unless it is the owner.
     */
    private void initHand(CardGameUser cardGameUser, OEAbstractHandActor hand) {
        hand.setVisible(true);
        Avatar avatar = new Avatar(cardGameUser.getPlayerName());
        avatar.setAvatar(cardGameUser.getAvatar());
        avatar.setWinCount(cardGameUser.getWinCount());
        avatar.setLoseCount(cardGameUser.getLoseCount());
        avatar.setFullname(cardGameUser.getFullName());
        if (cardGameUser.getMoney() != null) {
            if (dataStore.getData(TableRef.class).getRoomType() == RoomType.GOLD.getIntValue()) {
                avatar.setMoneyUnCheck(new BalanceSequence(cardGameUser.getMoney(), 0L, 0L));
            } else {
                avatar.setMoneyUnCheck(new BalanceSequence(0L, cardGameUser.getMoney(), 0L));
            }
        }

        hand.getInGameAvatarActor().setHasUser(true);
        hand.setAvatar(avatar);
        hand.setPosition(cardGameUser.getPosition());
        if (ownerName != null && ownerName.equalsIgnoreCase(hand.getPlayerName())) {
            hand.setOwner(true);
        }
        if (chuongPosition != null && hand.getPosition() == chuongPosition) {
            hand.setCai(true);
        } else {
            hand.setCai(false);
        }
        handsByName.put(cardGameUser.getPlayerName(), hand);
        handsById.put(cardGameUser.getUserId(), hand);
        // handBets is static and keyed by seat position, so a player taking a seat inherits the
        // bet map stored for that seat until restartGame or resetUI clears handBets. The hand and
        // handBets share the same map object, so changes to the hand's bets show up in handBets
        // too.
        if (handBets.get(cardGameUser.getPosition()) != null) {
            hand.setBets(handBets.get(cardGameUser.getPosition()));
        } else {
            Map<OEBetType, Map<OEBetValue, Integer>> oeBetTypeMapMap = new HashMap<>();
            handBets.put(cardGameUser.getPosition(), oeBetTypeMapMap);
            hand.setBets(oeBetTypeMapMap);
        }
        if (oeRoomState == OERoomState.WAITING) {
            if (cardGameUser.isReady() && !hand.isOwner()) {
                hand.userReady();
            }
        }


    }



    /**
     * clearActions stops any pending timed actions on the progress bar before it is reset and
     * hidden together with the time bar.
     */
    private void resetProgressBar() {
        progressBarActor.clearActions();
        progressBarActor.reset();
        progressBarActor.setVisible(false);
        timeBarActor.setVisible(false);
    }

    /**
     * Each frame clears the colour buffer, advances the stage by the frame time, which also runs
     * delayed actions such as the 3-second payout in gameResult, and then draws.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }


    protected boolean isWaitingState() {
        return oeRoomState == OERoomState.WAITING;
    }


    /**
     * Returns the live list that the handlers change, not a copy.
     */
    protected List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    protected Avatar getCurrentAvatar() {
        return currentAvatar;
    }

    protected String getMainHandPlayerName() {
        return mainHand.getPlayerName();
    }


    /**
     * Static, and a linear scan over seated hands only. An empty seat's -1 can never match, and an
     * unseated position returns null.
     */
    public static OEAbstractHandActor findByPosition(int pos) {
        for (OEAbstractHandActor hand : handsByName.values()) {
            if (hand.getPosition() == pos) {
                return hand;
            }
        }
        return null;
    }

    /**
     * An exact, case-sensitive key lookup, unlike the owner-name comparisons, which ignore case.
     */
    protected OEAbstractHandActor findByName(String playerName) {
        return handsByName.get(playerName);
    }

    protected OEAbstractHandActor findById(Integer playerId) {
        return handsById.get(playerId);
    }


    protected AssetManager getAssetManager() {
        return assetManager;
    }


    public Stage getStage() {
        return stage;
    }

    /**
     * A 100x10 placeholder. Every caller sets the real drawable and size before showStartImg
     * positions it.
     */
    private void initStartImage() {
        startImg = new Image();
        startImg.setSize(100, 10);
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 + 20);
    }

    /**
     * Centres the image horizontally from its current width, at y = 75. The time bar is placed 40
     * units in from the image's right edge and 8 below it; for example, a 200-wide image on an 800
     * stage sits at x = 300, with the bar at 460, 67. Re-adding the image moves it to the top of
     * the draw order.
     */
    private void showStartImg() {
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, 75);
        timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 8);
        group.addActor(startImg);
    }


    /**
     * A click sends the start command, then disables the button and fades it to 30% for 3 seconds
     * before restoring it.
     */
    private void initStartBtn() {
        ImageButton.ImageButtonStyle startButtonStyle = new ImageButton.ImageButtonStyle();
        startButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
        startBtn = new ImageButton(startButtonStyle);
        startBtn.setSize(226, 111);
        startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);
        startBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.startGame();
                startBtn.setDisabled(true);
                startBtn.addAction(Actions.alpha(0.3f));
                startBtn.addAction(Actions.delay(3f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        startBtn.setDisabled(false);
                        startBtn.addAction(Actions.alpha(1f));
                    }
                })));
            }

        });
    }

    /**
     * The button removes itself from its parent when clicked.
     */
    private void initGaBtn() {
        ImageButton.ImageButtonStyle gaButtonStyle = new ImageButton.ImageButtonStyle();
        gaButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().gopGaButton);
        gaBtn = new ImageButton(gaButtonStyle);
        gaBtn.setSize(IngameAssets.instance().gopGaButton.getRegionWidth(), IngameAssets.instance().gopGaButton.getRegionHeight());
        gaBtn.setPosition((getStage().getWidth() - gaBtn.getWidth()) / 2, getStage().getHeight() / 2 - 80);
        gaBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gaBtn.remove();
            }

        });
    }

    /**
     * The label shows the stakes passed in, while the board gets getTableMoney(); both come from
     * the same roomData in gameState. A coin room shows the room number and a coin prefix. Any
     * other room hides the table label and uses the gold prefix and currency.
     */
    private void setTableInfo(Integer tableMoney) {
        gamelbl.setText("XÓC ĐĨA");
        gamelbl.setVisible(false);
        if (moneyLbl != null) {
            moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(tableMoney));
        }
        if (idLbl != null && dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            oeTotalBetActor.setType(CurrencyType.COIN);
            banLbl.setVisible(true);
            cuocLbl.setText("Xu:");
        } else {
            idLbl.setText("");
            banLbl.setVisible(false);
            oeTotalBetActor.setType(CurrencyType.GOLD);
            cuocLbl.setText("Vàng:");
        }
        clock10Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock2Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock3Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock4Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock6Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock8Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock9Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock11Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock12Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        mainAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        oeGameGroup.setTableMoney(getTableMoney());
    }

    /**
     * An occupied seat opens the profile popup for its avatar. An empty seat in WAITING, while the
     * local player is seated, asks the server for the lobby user list. Every other case only shows
     * a toast.
     */
    protected void avatarClicked(final InGameAvatarActor inGameAvatar) {
        inGameAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Avatar avatar = inGameAvatar.getAvatar();
                if (avatar != null) {
                    PopupUserIngame popupUserIngame = configuration.get(PopupUserIngame.class);
                    popupUserIngame.show(stage);
                    popupUserIngame.refreshData(avatar);
                } else {
                    if (oeRoomState == OERoomState.WAITING && myself != null) {
                        toast.showToast("Vui lòng đợi thêm", 2f);
                        commonCommandSender.getLobbyUser();
                    } else {
                        toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2f);
                    }
                }

            }
        });
    }

    /**
     * Only detaches the root group; the actors stay alive for the next entry.
     */
    @Override
    public void onLeave() {
        group.remove();
    }


    @Override
    protected Group getScreenGroup() {
        return group;
    }

    private void lobbyUser(LobbyUsersEvent event) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getStateId() {
        return "game.xd";
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    /**
     * Replaces both token and avatar. positions() reads the new avatar's user name on its next run
     * to find the local seat.
     */
    @Override
    public void refreshData(Token data) {
        this.token = data;
        this.currentAvatar = this.token.getAvatar();
    }

    /**
     * Drops both references. positions() and userExit read currentAvatar, so they expect a later
     * refreshData before they run again.
     */
    @Override
    public void clearData() {
        this.token = null;
        this.currentAvatar = null;
    }

}
