/*
 * Runs the libGDX table screen for the TLMN card game, and for TLDL when the table reference says
 * so. On first entry it builds every actor once into one Group; on later entries it only resets
 * that UI. processEvent takes batches of server events and hands each to a handler that updates
 * the room state, the seated and pending user lists and the owner name. positions() then sorts
 * users by seat and places them on the five hand actors, turned so the local player sits in
 * mainHand, and rebuilds the name and id maps behind findByPosition, findByName and findById.
 * showStartBtnOrLabel turns the room state into the start button, waiting image and countdown bar.
 */
package game.client.tlmn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

import game.client.api.CountDownInfo;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.TLMNConfig;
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
import game.client.api.user.LobbyUser;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.asset.SoundManager;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.login.LoginType;
import game.client.core.commander.tlmn.TLMNCommandSender;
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
import game.client.gdx.card.CardActor;
import game.client.gdx.card.FullCardActorFactory;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.BackCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.GiveUpActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.NewTimeBarActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.ingame.ReadyActor;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.ViewingActor;
import game.client.screen.ingame.tlmn.TLMNResultActor;
import game.client.screen.ingame.tlmn.ThrowAbleSignActor;
import game.client.screen.ingame.tlmn.hand.actor.TLMNAbstractHandActor;
import game.client.screen.ingame.tlmn.hand.actor.TLMNMainHandActor;
import game.client.screen.ingame.tlmn.hand.actor.TLMNNonPlayerHandActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.constant.TLMNRoomData;
import game.client.tlmn.constant.TLMNRoomState;
import game.client.tlmn.event.TLMNDealCardsEvent;
import game.client.tlmn.event.TLMNEvent;
import game.client.tlmn.event.TLMNGameFinishedEvent;
import game.client.tlmn.event.TLMNGiveUpEvent;
import game.client.tlmn.event.TLMNHandFinishedEvent;
import game.client.tlmn.event.TLMNNextEvent;
import game.client.tlmn.event.TLMNRestartGameEvent;
import game.client.tlmn.event.TLMNRoundFinishedEvent;
import game.client.tlmn.event.TLMNTableStateEvent;
import game.client.tlmn.event.TLMNThrownCardsEvent;
import game.client.tlmn.hand.TLMNHandInfo;
import game.client.tlmn.hand.TLMNHandPosition;
import game.client.tlmn.util.TLMNCardActorFactory;
import game.client.tlmn.util.TLRank;
import game.client.tx.TaiXiuGamePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The screen where players play TLMN.
 */
public class TLMNGameState extends AbstractLibgdxState implements DataRefresher<Token> {
    /**
     * Shared services are looked up once in the constructor from the Configuration and kept for
     * the life of the state, which is reused across visits.
     */
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final CommonCommandSender commonCommandSender;
    private final TLMNCommandSender tlmnCommandSender;
    private final DataStore dataStore;

    /**
     * Becomes true at the end of the first doOnEnter; every later entry skips actor construction
     * and calls resetUI instead, so the actors built below are created once per state instance.
     */
    private boolean inited;

    /**
     * Read at construction and replaced by refreshData; positions, userExit, showStartBtnOrLabel
     * and moneyEvent read its username or balances, so they need a token to be present.
     */
    private Token token;
    private final IngameAvatarPopup ingameAvatarPopup;

    /**
     * The local player's avatar, shown by mainHand in positions; showStartBtnOrLabel copies the
     * player's win and lose counts into it while the room is waiting.
     */
    private Avatar currentAvatar;

    private final AssetManager assetManager;
    private BitmapFont font12;
    private final Alert alert;
    private final Toast toast;
    private final Loading loading;

    private final LayerScreen screenLayer;

    /**
     * Root of every table actor; doOnEnter adds it to the screen layer and onLeave detaches it, so
     * the actors survive between visits.
     */
    private final Group group;

    // Components: various hands and controls.
    public Image startImg;
    /**
     * The start widgets are not hidden but attached to and detached from group by
     * showStartBtnOrLabel, so calling remove on one that is not attached is expected.
     */
    public Label startLbl;
    public Button startBtn;
    /**
     * These buttons are only created here (in initMainButton) and then handed to
     * TLMNMainHandActor's constructor, which decides when they appear.
     */
    private Button throwBtn;
    private Button giveUpBtn;
    private Button arrangeBtn;
    private Button unselectedBtn;
    private Button readyBtn;
    private Button coninueBtn;
    private Button unreadyBtn;

    /**
     * One avatar per hand actor; setTableInfo pushes the room type into all five so they show the
     * right currency.
     */
    private InGameAvatarActor topAvatar;
    private InGameAvatarActor leftAvatar;
    private InGameAvatarActor rightAvatar;
    private InGameAvatarActor bottomAvatar;
    private InGameAvatarActor mainHandAvatar;

    /**
     * Opponent hands. bottomHand is used only when the local user is not seated, either as a
     * fourth player or for a pending viewer, and positions hides it otherwise.
     */
    private TLMNAbstractHandActor topHand, bottomHand, leftHand, rightHand;
    private TLMNMainHandActor mainHand;

    /**
     * Hidden by resetProgressBar and at creation; the main hand receives it and controls when it
     * shows.
     */
    private ThrowAbleSignActor throwableSignActor;
    private ThrownCardsAreaActor thrownCardsAreaActor;

    /**
     * Package-private and possibly null after construction; doOnEnter retries the data store and
     * falls back to a config with 10 second give-up and restart times.
     */
    TLMNConfig tlmnConfig;
    private TLMNCardActorFactory cardActorFactory;

    /**
     * Start countdown bar, made visible only while the room is STARTING; showStartImg places it
     * next to startImg.
     */
    private NewTimeBarActor timeBarActor;
    private Label stateDisplayLabel;
    /**
     * Circular countdown shown after a game finishes with the restart time; resetProgressBar hides
     * it.
     */
    private ClipProgressBarActor progressBarActor;

    /**
     * The info-bar labels are created in doOnEnter and filled by setTableInfo when a table state
     * arrives.
     */
    private Image infoImg;
    private Label gamelbl;
    private Label cuocLbl;
    private Label moneyLbl;
    private Label idLbl;
    private Label banLbl;
    private Image tableBgrImg;

    // Orders users by seat position; users without a position come first.
    protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {

        // Orders by seat number by subtraction: positions 3 and 1 give 3 - 1 = 2, so seat 1 sorts
        // before seat 3. A null position on the left returns -1, on the right 1.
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
     * The room phase that decides how entering and leaving users are filed, which hands are
     * visible and what the start area shows; every transition happens in an event handler.
     */
    private TLMNRoomState tLMNRoomState = TLMNRoomState.WAITING;

    /**
     * Users seated in the current game; replaced wholesale by tableState and restartGame, added to
     * by userEnter while waiting or starting, and sorted by seat in positions.
     */
    private final List<CardGameUser> cardGameUsers = new ArrayList<>(4);

    /**
     * Users who entered while a game was PLAYING; positions shows up to two of them as viewers,
     * and restartGame clears the list.
     */
    private final List<CardGameUser> cardGameUsersPending = new ArrayList<>(4);

    /**
     * hideCountdowns hides every actor in this list.
     */
    private final List<CountDownActor> countDownActors = new ArrayList<>(5);
    /**
     * Both maps are cleared and rebuilt in positions and hold mainHand plus hands that initHand
     * filled with isPlaying set; pending viewers are left out, so findByPosition, findByName and
     * findById cannot reach them.
     */
    private final Map<String, TLMNAbstractHandActor> handsByName = new HashMap<>(4);
    private final Map<Integer, TLMNAbstractHandActor> handsById = new HashMap<>(4);

    /**
     * All five hand actors in a fixed order whether or not a user sits in them; used for
     * visibility, stopping timers and resetting money groups.
     */
    private final List<TLMNAbstractHandActor> handsIngame = new ArrayList<>(4);

    /**
     * Room data from the latest table state; getTableMoney returns 0 until it is set.
     */
    private TLMNRoomData roomData;
    private TLMNTableStateEvent tableStateEvent;

    // The current user's entry among the seated users.
    private CardGameUser myself;

    /**
     * The local user's entry in the pending list, looked up in positions when the user is not
     * seated, so the user's own pending seat goes to bottomHand.
     */
    private CardGameUser seftPending;

    /**
     * Reset to this marker on each entry and replaced by a real name from table state or owner
     * events; compared case-insensitively with player names to set owner flags on users and hands.
     */
    public String ownerName = "noOwner";
    /**
     * Set in gameFinished and cleared on restart and resetUI; passed to every hand's money call so
     * receipts can be shown differently after the game ends.
     */
    private boolean isFinish = false;
    /**
     * Set when any hand throws and cleared by next and restartGame.
     */
    boolean isThrow = false;

    /**
     * Gathers services from the Configuration. The token and its avatar are read now, and the TLMN
     * config may still be null; doOnEnter reads it again and supplies defaults. The group is
     * created here but filled on first entry.
     */
    public TLMNGameState(Configuration configuration) {
        super(configuration);

        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
        commonCommandSender = configuration.get(CommonCommandSender.class);
        tlmnCommandSender = configuration.get(TLMNCommandSender.class);
        dataStore = configuration.get(DataStore.class);
        token = dataStore.getData(Token.class);
        ingameAvatarPopup = new IngameAvatarPopup(configuration);
        currentAvatar = token.getAvatar();

        assetManager = configuration.get(AssetManager.class);
        alert = configuration.get(Alert.class);
        toast = configuration.get(Toast.class);
        loading = configuration.get(Loading.class);

        screenLayer = configuration.get(LayerScreen.class);
        group = new Group();

        tlmnConfig = dataStore.getData(GameConfig.class).getTlmnConfig();
    }

    /**
     * Called by the data store when the token changes; it also swaps the avatar, but mainHand only
     * shows the new one at the next positions call.
     */
    @Override
    public void refreshData(Token data) {
        this.token = data;
        this.currentAvatar = this.token.getAvatar();
    }

    /**
     * Drops the token and avatar; they stay null until the next refreshData.
     */
    @Override
    public void clearData() {
        this.token = null;
        this.currentAvatar = null;
    }

    /**
     * Only asks the server to leave and shows loading; the screen changes when processEvent later
     * receives a LobbyJoinEvent.
     */
    @Override
    public void back() {
        commonCommandSender.leaveRoom();
        loading.showLoading(2);
    }

    /**
     * Adds the shared group to the screen layer each time. The first call builds every actor,
     * wires listeners and sets inited; later calls play the sound and resetUI, leaving table state
     * events to refill seats.
     */
    @Override
    protected void doOnEnter(State src) {
        ownerName = "noOwner";
        screenLayer.addActor(group);
        // In case re-entering this state, update UI.
        if (inited) {
            SoundManager.instance().playChangeScreen();
            resetUI();
            return;
        }

        alert.init();
        ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
        chatDialogActor.init();
        // Picks the chat template list whose game number matches this table (2 for TLMN, 5 for
        // TLDL); if the list has messages but none match, the dialog's own template is shown. No
        // top-up data means no template change.
        TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
        if (topupData != null && topupData.getChatMessages() != null) {
            ChatMessages chatMessages = topupData.getChatMessages();
            boolean isSet = false;
            if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
                for (ChatMessage ch : chatMessages.getChatMessagesList()) {
                    // Chat templates are keyed by game: 2 for TLMN, 5 for TLDL.
                    int tempGame = 2;
                    if (dataStore.getData(TableRef.class).getGameType() == GameType.TLDL.getIntValue()) {
                        tempGame = 5;
                    }
                    if (ch.getGame() != null && ch.getGame() == tempGame) {
                        chatDialogActor.setChatTemplate(ch.getMessagesList());
                        isSet = true;
                        break;
                    }
                }
                if (!isSet) {
                    chatDialogActor.showTemplate();
                }
            }
        }

        // Seat lists are emptied so nothing from a previous table survives until the first table
        // state event refills them.
        cardGameUsersPending.clear();
        cardGameUsers.clear();

        final TextureRegion ownerTextureRegion = IngameAssets.instance().owner;
        final TextureRegion curPlayerTextureRegion = IngameAssets.instance().owner;
        final TextureAtlas cardTextureAtlas = gameAssetLoader.getCardTextureAtlas();
        final TextureRegion inviteTextureRegion = IngameAssets.instance().avatarInvite;
        final TextureRegion cardBgTextureRegion = IngameAssets.instance().bgCard;

        final BitmapFont font15 = gameAssetLoader.sf15BitmapFont;
        font12 = gameAssetLoader.sf18BitmapFont;
        final BitmapFont boldFont12 = gameAssetLoader.sf18BoldBitmapFont;

        // One countdown actor is shared by all five hands, so only one turn countdown can show at
        // a time.
        CountDownActor onlyCountDownActor = new CountDownActor(gameAssetLoader.toast, font15);

        final TextureRegion defaultAvatar = IngameAssets.instance().avatar;
        final TextureRegionDrawable defaultAvatarDrawable = new TextureRegionDrawable(new TextureRegion(defaultAvatar));
        final TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(new TextureRegion(ownerTextureRegion));
        final TextureRegionDrawable curPlayerDrawable = new TextureRegionDrawable(new TextureRegion(curPlayerTextureRegion));
        final TextureRegionDrawable waitDrawable = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
        final TextureRegion arrowTR = IngameAssets.instance().arrow;
        final TextureAtlas safTex = assetManager.get(GameAssetLoader.rankTextureAtlasFile, TextureAtlas.class);

        timeBarActor = new NewTimeBarActor(assetManager);
        initStartLabel(gameAssetLoader.bgTrans, boldFont12);
        initStartBtn();
        initStartImage();

        // The five avatar actors are built the same way; each then gets its own invite drawable
        // and viewing actor.
        topAvatar = new InGameAvatarActor(defaultAvatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon,
                font15, font12, ownerDrawable, curPlayerDrawable, waitDrawable);
        leftAvatar = new InGameAvatarActor(defaultAvatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon,
                font15, font12, ownerDrawable, curPlayerDrawable, waitDrawable);
        rightAvatar = new InGameAvatarActor(defaultAvatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon,
                font15, font12, ownerDrawable, curPlayerDrawable, waitDrawable);
        bottomAvatar = new InGameAvatarActor(defaultAvatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon,
                font15, font12, ownerDrawable, curPlayerDrawable, waitDrawable);
        mainHandAvatar = new InGameAvatarActor(defaultAvatarDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon,
                font15, font12, ownerDrawable, curPlayerDrawable, waitDrawable);
        topAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
        leftAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
        rightAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
        bottomAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));
        mainHandAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTextureRegion)));

        topAvatar.setViewActor(new ViewingActor(assetManager));
        leftAvatar.setViewActor(new ViewingActor(assetManager));
        rightAvatar.setViewActor(new ViewingActor(assetManager));
        bottomAvatar.setViewActor(new ViewingActor(assetManager));
        mainHandAvatar.setViewActor(new ViewingActor(assetManager));
        // Only the four opponent avatars open a profile or invite on click; mainHandAvatar gets no
        // listener here.
        avatarClicked(topAvatar);
        avatarClicked(leftAvatar);
        avatarClicked(rightAvatar);
        avatarClicked(bottomAvatar);

        final MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(safTex);
        MoneyGroup topMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        MoneyGroup leftMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        MoneyGroup rightMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        MoneyGroup bottomMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        MoneyGroup mainHandMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);

        final Label.LabelStyle chatBubbleLabelStyle = new Label.LabelStyle();
        chatBubbleLabelStyle.font = font15;
        chatBubbleLabelStyle.fontColor = Color.BLACK;

        // Only the top bubble is given an explicit TOP_CENTER location; the others use the
        // constructor's default.
        ChatBubbleActor topChatBubbleActor = new ChatBubbleActor(
                screenInfo,
                20,
                150,
                gameAssetLoader.toast,
                null,
                chatBubbleLabelStyle,
                ChatBubbleLocation.TOP_CENTER);

        ChatBubbleActor leftChatBubbleActor = new ChatBubbleActor(
                screenInfo,
                20,
                150,
                gameAssetLoader.toast,
                null,
                chatBubbleLabelStyle
        );

        ChatBubbleActor rightChatBubbleActor = new ChatBubbleActor(
                screenInfo,
                20,
                150,
                gameAssetLoader.toast,
                null,
                chatBubbleLabelStyle
        );

        ChatBubbleActor bottomChatBubbleActor = new ChatBubbleActor(
                screenInfo,
                20,
                150,
                gameAssetLoader.toast,
                null,
                chatBubbleLabelStyle
        );

        ChatBubbleActor holdChatBubbleActor = new ChatBubbleActor(
                screenInfo,
                20,
                150,
                gameAssetLoader.toast,
                null,
                chatBubbleLabelStyle
        );

        // One card factory is shared by all hands and is used again by tableState to rebuild the
        // last thrown cards.
        cardActorFactory = new TLMNCardActorFactory(new FullCardActorFactory(cardTextureAtlas), IngameAssets.instance().takenCard);

        // A single thrown-cards area is shared by every hand; roundFinished, gameFinished and
        // restartGame clear or reset it.
        thrownCardsAreaActor = new ThrownCardsAreaActor(screenInfo, cardBgTextureRegion, IngameAssets.instance().hoverCard);

        final Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = gameAssetLoader.getButtonBitmapFont();
        labelStyle1.fontColor = Color.WHITE;

        // Each opponent gets a face-down card group sized for 13 cards.
        final BackCardGroup topBackCardGroup = new BackCardGroup(13, cardBgTextureRegion, labelStyle1);
        final BackCardGroup leftBackCardGroup = new BackCardGroup(13, cardBgTextureRegion, labelStyle1);
        final BackCardGroup rightBackCardGroup = new BackCardGroup(13, cardBgTextureRegion, labelStyle1);
        final BackCardGroup bottomBackCardGroup = new BackCardGroup(13, cardBgTextureRegion, labelStyle1);

        final Label.LabelStyle notifyStyle = new Label.LabelStyle();

        notifyStyle.font = font15;
        notifyStyle.fontColor = Color.GREEN;

        final GiveUpActor topGiveUpActor = new GiveUpActor(assetManager);
        final GiveUpActor leftGiveUpActor = new GiveUpActor(assetManager);
        final GiveUpActor rightGiveUpActor = new GiveUpActor(assetManager);
        final GiveUpActor bottomGiveUpActor = new GiveUpActor(assetManager);
        final GiveUpActor holdGiveUpActor = new GiveUpActor(assetManager);
        throwableSignActor = new ThrowAbleSignActor(new TextureRegion(arrowTR));
        throwableSignActor.setVisible(false);

        final ReadyActor topReadyActor = new ReadyActor(assetManager);
        final ReadyActor leftReadyActor = new ReadyActor(assetManager);
        final ReadyActor rightReadyActor = new ReadyActor(assetManager);
        final ReadyActor bottomReadyActor = new ReadyActor(assetManager);
        final ReadyActor holdReadyActor = new ReadyActor(assetManager);
        final TLMNResultActor topResultActor = new TLMNResultActor(assetManager);
        final TLMNResultActor leftResultActor = new TLMNResultActor(assetManager);
        final TLMNResultActor rightResultActor = new TLMNResultActor(assetManager);
        final TLMNResultActor bottomResultActor = new TLMNResultActor(assetManager);
        final TLMNResultActor holdResultActor = new TLMNResultActor(assetManager);
        // The constructor may have seen no TLMN config; it is read again here, and if still
        // missing a default with 10 second give-up and restart times is used so the hands and
        // progress bar get numbers.
        if (tlmnConfig == null) {
            tlmnConfig = dataStore.getData(GameConfig.class).getTlmnConfig();

        }
        if (tlmnConfig == null) {
            tlmnConfig = new TLMNConfig();
            tlmnConfig.setGiveUpSeconds(10);
            tlmnConfig.setRestartSeconds(10);
        }
        // Each opponent hand gets its own avatar, chat bubble, money, give-up, ready, result and
        // back-card actors but shares the countdown, card factory and thrown-cards area.
        topHand = new TLMNNonPlayerHandActor(tlmnConfig, screenInfo, TLMNHandPosition.TOP, topAvatar, topChatBubbleActor,
                topMoneyGroup, cardActorFactory, onlyCountDownActor, thrownCardsAreaActor, topGiveUpActor,
                topReadyActor, topResultActor, topBackCardGroup, cardBgTextureRegion);

        leftHand =
                new TLMNNonPlayerHandActor(tlmnConfig, screenInfo, TLMNHandPosition.LEFT, leftAvatar,
                        leftChatBubbleActor,
                        leftMoneyGroup, cardActorFactory, onlyCountDownActor, thrownCardsAreaActor, leftGiveUpActor,
                        leftReadyActor, leftResultActor, leftBackCardGroup, cardBgTextureRegion);

        rightHand = new TLMNNonPlayerHandActor(tlmnConfig, screenInfo, TLMNHandPosition.RIGHT, rightAvatar,
                rightChatBubbleActor,
                rightMoneyGroup, cardActorFactory, onlyCountDownActor, thrownCardsAreaActor, rightGiveUpActor,
                rightReadyActor, rightResultActor, rightBackCardGroup, cardBgTextureRegion);

        bottomHand = new TLMNNonPlayerHandActor(tlmnConfig, screenInfo, TLMNHandPosition.BOTTOM, bottomAvatar,
                bottomChatBubbleActor,
                bottomMoneyGroup, cardActorFactory, onlyCountDownActor, thrownCardsAreaActor, bottomGiveUpActor,
                bottomReadyActor, bottomResultActor, bottomBackCardGroup, cardBgTextureRegion);

        // Starts hidden; positions shows it only when the local user is not among the seated
        // players.
        bottomHand.setVisible(false);

        // Must run before mainHand is built because the buttons it creates are passed to the main
        // hand's constructor.
        initMainButton();

        mainHand = new TLMNMainHandActor(screenInfo, ingameAvatarPopup, tlmnCommandSender,
                throwBtn, giveUpBtn, unselectedBtn, arrangeBtn, readyBtn, unreadyBtn, coninueBtn,
                tlmnConfig, mainHandAvatar, holdChatBubbleActor,
                mainHandMoneyGroup, cardActorFactory, onlyCountDownActor, thrownCardsAreaActor, throwableSignActor,
                holdGiveUpActor, holdReadyActor, holdResultActor, toast);
        // This order (left, right, top, bottom, main) is the order visibility changes and timer
        // resets run in; it does not affect seating.
        handsIngame.add(leftHand);
        handsIngame.add(rightHand);
        handsIngame.add(topHand);
        handsIngame.add(bottomHand);
        handsIngame.add(mainHand);

        // Built and placed but hidden; nothing below makes it visible.
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font12;
        labelStyle.background = new TextureRegionDrawable(gameAssetLoader.getLoadingTextureRegion());
        stateDisplayLabel = new Label("", labelStyle);
        stateDisplayLabel.setY(90);
        stateDisplayLabel.setVisible(false);

        // Centered from unscaled size, since setScale in libGDX leaves getWidth unchanged: a
        // 1280x720 stage and 200x200 actor give position (540, 260).
        progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, gameAssetLoader.sf18BoldBitmapFont);
        progressBarActor.setScale(0.8f);
        progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2);
        // Runs after timeBarActor and throwableSignActor exist, because resetProgressBar hides
        // them too.
        resetProgressBar();

        // The table background fills the stage and is added first, so it draws under everything.
        tableBgrImg = new Image(IngameAssets.instance().table);
        tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
        tableBgrImg.setPosition(0f, 0f);

        // The title bar spans the stage width minus a margin scaled by the screen ratio; the back
        // button sits left and the chat button right.
        Table tableTitle = new Table();
        tableTitle.setSize(stage.getWidth() - 5 * screenInfo.getWHRatio(), 55);
        Image img = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
        img.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                back();
            }
        });
        tableTitle.add(img).size(62, 62).expand().left();

        // Placed 5 pixels below the top edge, its left edge set in by the same scaled margin as
        // its width.
        tableTitle.setPosition(5 * screenInfo.getWHRatio(), stage.getHeight() - tableTitle.getHeight() - 5);

        // Chat button in the title bar.
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
        style.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
        final ImageButton chatBtn = new ImageButton(style);
        chatBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.instance().playChatSound();
                configuration.get(ChatDialogActor.class).show(stage);
            }
        });
        tableTitle.add(chatBtn).size(62, 62).right().padRight(5 * screenInfo.getWHRatio());
        Label.LabelStyle labelStylecl = new Label.LabelStyle();
        labelStylecl.font = gameAssetLoader.sf15BitmapFont;
        labelStylecl.fontColor = Color.WHITE;

        Label.LabelStyle labelStylecl1 = new Label.LabelStyle();
        labelStylecl1.font = font12;
        labelStylecl1.fontColor = Color.YELLOW;

        // The info bar shows game name, currency label, stake and table number; setTableInfo fills
        // its text later, and its size and position are fixed.
        infoImg = new Image();
        Table tbl = new Table();
        tbl.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));
        gamelbl = new Label("Cược:", labelStylecl);
        gamelbl.setAlignment(Align.left);
        cuocLbl = new Label("Cược:", labelStylecl);
        cuocLbl.setAlignment(Align.left);
        moneyLbl = new Label("", labelStylecl);
        moneyLbl.setAlignment(Align.left);
        banLbl = new Label(" | Bàn:", labelStylecl);
        banLbl.setAlignment(Align.left);
        idLbl = new Label("", labelStylecl);
        idLbl.setAlignment(Align.left);
        tbl.add(gamelbl).padLeft(3);
        tbl.add(new Label("|", labelStylecl)).padLeft(3);
        tbl.add(cuocLbl).padLeft(3);
        tbl.add(moneyLbl).padLeft(3).left();
        tbl.add(banLbl).padLeft(3);
        tbl.add(idLbl).left().padLeft(3);
        tbl.setSize(204, 48);
        tbl.setPosition(60, stage.getHeight() - tbl.getHeight());

        // Add order sets draw order: the background first, opponent hands under the main hand, the
        // thrown-cards area over the hands and the progress bar on top.
        group.addActor(tableBgrImg);
        group.addActor(tableTitle);
        group.addActor(topHand);
        group.addActor(leftHand);
        group.addActor(rightHand);
        group.addActor(bottomHand);
        group.addActor(throwableSignActor);
        group.addActor(stateDisplayLabel);
        group.addActor(timeBarActor);
        group.addActor(tbl);
        group.addActor(infoImg);
        group.addActor(mainHand);
        group.addActor(thrownCardsAreaActor);
        group.addActor(progressBarActor);
        loading.hideLoading();
        inited = true;
        SoundManager.instance().playChangeScreen();
    }

    /**
     * Clearing actions stops any delayed work queued on the progress bar before hiding it,
     * together with the time bar and throw sign.
     */
    private void resetProgressBar() {
        progressBarActor.clearActions();
        progressBarActor.setVisible(false);
        timeBarActor.setVisible(false);
        throwableSignActor.setVisible(false);
    }

    /**
     * The seconds value is passed straight to the bar as its progress; the bar's own code sets how
     * it counts down.
     */
    private void setProgressBar(String text, long seconds) {
        progressBarActor.setLabel(text);
        progressBarActor.setProgress(seconds);
        progressBarActor.setVisible(true);
    }

    /**
     * Handles a batch in order and returns what is left for the next state: empty when all were
     * handled here, or from a LobbyJoinEvent to the end of the batch after switching to table
     * select, so the new state sees that event. indexOf picks the first equal event in the list.
     */
    @Override
    public List<Event> processEvent(List<Event> events) {

        for (Event event : events) {

            // Each TLMN event that matches continues at once, so it skips the TaiXiu forwarding at
            // the bottom of the loop.
            if (event instanceof TLMNEvent) {
                if (event instanceof TLMNNextEvent) {
                    next((TLMNNextEvent) event);
                    continue;
                } else if (event instanceof TLMNGiveUpEvent) {
                    giveUp((TLMNGiveUpEvent) event);
                    continue;
                } else if (event instanceof TLMNThrownCardsEvent) {
                    throwCards((TLMNThrownCardsEvent) event);
                    continue;
                } else if (event instanceof TLMNRoundFinishedEvent) {
                    roundFinished();
                    continue;
                } else if (event instanceof TLMNDealCardsEvent) {
                    dealCards((TLMNDealCardsEvent) event);
                    continue;
                } else if (event instanceof TLMNGameFinishedEvent) {
                    gameFinished((TLMNGameFinishedEvent) event);
                    continue;
                } else if (event instanceof TLMNHandFinishedEvent) {
                    handFinished((TLMNHandFinishedEvent) event);
                    continue;
                } else if (event instanceof TLMNRestartGameEvent) {
                    restartGame((TLMNRestartGameEvent) event);
                    continue;
                } else if (event instanceof TLMNTableStateEvent) {
                    // The raw table state is kept as well as applied.
                    tableStateEvent = (TLMNTableStateEvent) event;
                    tableState((TLMNTableStateEvent) event);
                    continue;
                }
            } else if (event instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) event);
                continue;
            } else if (event instanceof GameStartEvent) {
                gameStart((GameStartEvent) event);
                continue;
            } else if (event instanceof GameCancelStartEvent) {
                cancelStart((GameCancelStartEvent) event);
                continue;
            } else if (event instanceof GameUserEnterEvent) {
                userEnter((GameUserEnterEvent) event);
                continue;
            } else if (event instanceof NewRoomOwnerEvent) {
                newRoomOwner((NewRoomOwnerEvent) event);
                continue;
            } else if (event instanceof GameUserReadyEvent) {
                userReady((GameUserReadyEvent) event);
                continue;
            } else if (event instanceof GameUserCancelReadyEvent) {
                userCancelReady((GameUserCancelReadyEvent) event);
                continue;
            } else if (event instanceof GameUserContinueEvent) {
                userContinue((GameUserContinueEvent) event);
                continue;
            } else if (event instanceof LobbyUsersEvent) {
                lobbyUser((LobbyUsersEvent) event);
                continue;
            } else if (event instanceof MoneyEvent) {
                moneyEvent((MoneyEvent) event);
                continue;
            } else if (event instanceof GameUserExitEvent) {
                userExit((GameUserExitEvent) event, events);
                continue;
            } else if (event instanceof LobbyJoinEvent) {
                loading.hideLoading();
                // Tell machine to change status.
                stateContext.setState(configuration.get(SelectTableState.class));
                return events.subList(events.indexOf(event), events.size());
            } else if (event instanceof GameErrorEvent) {
                loading.hideLoading();
                final GameErrorEvent errorEvent = (GameErrorEvent) event;

                if (errorEvent.getMessage() != null) {

                    if (errorEvent.getErrorCode() != null) {
                        errorMessage(errorEvent.getMessage(), errorEvent.getErrorCode());
                    } else {
                        errorMessage(errorEvent.getMessage());
                    }

                }
            } else if (event instanceof AdminMessageEvent) {
                loading.hideLoading();
                final AdminMessageEvent adminEvent = (AdminMessageEvent) event;
                if (adminEvent.getMessage() != null) {
                    alert.showWarning(getStage(), Arrays.asList(adminEvent.getMessage()));
                }
            } else if (event instanceof ServerConnectEvent) {
                // Login action.
                final Preferences userPrefs = Gdx.app.getPreferences("LoginPrefs");
                // A reconnect logs in again from saved preferences: the stored type picks play-now
                // or password login, each with a loading overlay, and any other type does nothing.
                if (userPrefs != null) {
                    final Integer type = userPrefs.getInteger("type");
                    final String username = userPrefs.getString("user");

                    final String password = userPrefs.getString("pass");

                    final LoginType loginType = LoginType.fromIntValue(type);
                    switch (loginType) {
                        case PLAYNOW:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                        case PASSWORD:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(username, password);
                            break;
                        default:
                            break;
                    }
                }
                continue;
            } else if (event instanceof ServerDisconnectEvent) {

                // Falls through after handling, so the event also reaches the TaiXiu forwarding
                // below.
                serverDisconnect();
            } else if (event instanceof AndroidNetworkEvent) {

                resumeOnNetwork(event);
            } else if (event instanceof NewPublicMessageEvent) {
                final NewPublicMessageEvent newPublicMessageEvent = (NewPublicMessageEvent) event;
                // The seat is looked up among seated hands, so messages from viewers or unknown
                // seats are dropped with no sound.
                final TLMNAbstractHandActor handActor = findByPosition(newPublicMessageEvent.getPosition());
                if (handActor != null) {
                    String fullname = handActor.getAvatar().getUsername();
                    // For usernames containing "fb" with a known full name, the full name is shown
                    // in the chat dialog.
                    if (handActor.getAvatar().getUsername().contains("fb") && handActor.getAvatar().getFullname() != null) {
                        fullname = handActor.getAvatar().getFullname();
                    }
                    // Emoticon messages carry an index after the 10-character tag: "@emo_royal7"
                    // takes the substring from 10, "7", and shows emoticon 7. If parsing fails the
                    // index stays 0; such messages go neither to the bubble nor the chat log.
                    if (newPublicMessageEvent.getMessage().contains("@emo_royal")) {
                        int index = 0;
                        try {
                            index = Integer.parseInt(newPublicMessageEvent
                                    .getMessage().substring(10, newPublicMessageEvent.getMessage().length()));
                        } catch (Exception e) {


                        }
                        handActor.getInGameAvatarActor().setEmoticon(index);
                    } else {
                        handActor.message(newPublicMessageEvent.getMessage());
                        configuration.get(ChatDialogActor.class).newMessage(fullname, newPublicMessageEvent.getMessage());

                    }
                    SoundManager.instance().playChatSound();
                }
            }

            // Reached by every event that did not continue or return above (errors, admin
            // messages, disconnects, network, chat and any unmatched event), each forwarded with
            // the table stake.
            if (event instanceof Event) {
                TaiXiuEventProcessor.processEvent(event, GameType.TLMN, getTableMoney(), 0);

            }
        }

        return Collections.emptyList();
    }

    /**
     * Acts only for network event type 3, and closes popups only when no top-up flow has set isNap
     * on the select-game state.
     */
    private void resumeOnNetwork(Event event) {
        if (((AndroidNetworkEvent) event).getType() == 3) {
            if (!configuration.get(SelectGameState.class).isNap) {
                closePopup();
            }
        }
    }

    /**
     * Iterates over a copy from toArray, so removing actors from the stage during the loop is
     * allowed; TaiXiu popups also tell the server to leave that game.
     */
    private void closePopup() {
        for (Actor t : configuration.get(Stage.class).getActors().toArray()) {
            if (t instanceof TaiXiuGamePopup) {
                t.remove();
                configuration.get(CommonCommandSender.class).leaveTaiXiu();
                continue;
            }
            if (t instanceof Dialog || t instanceof ChatDialogActor || t instanceof OEBetPopup) {
                t.remove();
                continue;
            }
            if (t instanceof ChipGroup) {
                ((ChipGroup) t).restart();
            }
        }
    }

    /**
     * Clears all stored data and switches to the login state at once, then shows a choice alert on
     * this state's stage: one option just hides loading, the other sets reconnect login and
     * re-enters the login state.
     */
    private void serverDisconnect() {

        dataStore.clearData();
        final Map<String, Runnable> labelAndListener = new HashMap<>();

        //Back to Login State
        stateContext.setState(configuration.get(LoginState.class));

        labelAndListener.put("Thoát", new Runnable() {
            @Override
            public void run() {
                configuration.get(Loading.class).hideLoading();
            }
        });
        labelAndListener.put("Đồng ý", new Runnable() {
            @Override
            public void run() {
                configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
                stateContext.setState(configuration.get(LoginState.class));
            }
        });

        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"),
                labelAndListener);
    }

    /**
     * Plain errors become a toast; the second argument is passed unchanged to the toast.
     */
    private void errorMessage(String errorMessage) {
        toast.showToast(errorMessage, 1);
    }

    /**
     * Only code 2 shows a prompt; its yes action flags the top-up flow on the select-game state
     * and opens the top-up popup. Any other code just hides loading.
     */
    private void errorMessage(String errorMessage, int errorCode) {
        loading.hideLoading();


        // Error code 2: not enough gold to keep playing.
        if (errorCode == 2) {


            alert.showWarningYesNo(getStage(), Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new Runnable() {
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
    public boolean isInited() {
        return inited;
    }

    /**
     * Plays the throw on the thrower's hand; when the thrower is not the local player, mainHand
     * also checks the cards so it can respond to them. A position with no seated hand has no actor
     * to receive the cards.
     */
    private void throwCards(TLMNThrownCardsEvent event) {
        isThrow = true;
        SoundManager.instance().playThrowCard();
        final TLMNAbstractHandActor abstractHandActor = findByPosition(event.getPosition());
        findByPosition(event.getPosition()).throwCards(event.getCards());
        if (!(abstractHandActor instanceof TLMNMainHandActor)) {
            if (mainHand != null) {
                mainHand.checkThrowCard(event.getCards());
            }
        }

        if (event.getCards() != null) {
            final Iterator<Card> it = event.getCards().iterator();
            while (it.hasNext()) {
                if (it.next().getRank() == Rank.DEUCE) {
                    break;
                }
            }
        }
    }

    /**
     * Clears the table area and tells every seated hand the round ended; viewer hands are not in
     * the map and are skipped.
     */
    private void roundFinished() {
        thrownCardsAreaActor.roundFinished();
        for (TLMNAbstractHandActor handActor : handsByName.values()) {
            handActor.roundFinished();
        }
    }

    /**
     * Gives each finished user's hand its rank; the local player's hand also runs its own finish
     * step. The sound plays once per listed user.
     */
    private void handFinished(TLMNHandFinishedEvent event) {
        for (CardGameUser cardGameUser : event.getUsers()) {
            SoundManager.instance().playGameFinish();
            final TLMNAbstractHandActor abstractChanActor = findByPosition(cardGameUser.getPosition());
            abstractChanActor.rank(TLRank.fromIntValue(cardGameUser.getRank()));
            if (abstractChanActor instanceof TLMNMainHandActor) {
                ((TLMNMainHandActor) abstractChanActor).handFinish();
            }

        }
    }

    /**
     * Marks the game ENDED, then for each user: non-owners get a continue prompt when enabled,
     * revealed cards are shown and rank applied. Timers are hidden, the table area finishes and is
     * reset after 2 seconds, and the restart countdown starts.
     */
    private void gameFinished(TLMNGameFinishedEvent event) {
        isFinish = true;
        SoundManager.instance().playGameFinish();
        tLMNRoomState = TLMNRoomState.ENDED;
        for (CardGameUser cardGameUser : event.getUsers()) {

            // Card open when end game
            final TLMNAbstractHandActor abstractHandActor = findByPosition(cardGameUser.getPosition());
            if (!abstractHandActor.isOwner() && tlmnConfig.isEnableContinue()) {
                abstractHandActor.continueTurn();
            }
            final List<Card> card = cardGameUser.getCardsList();
            if (card != null && card.size() > 0) {
                abstractHandActor.reveal(card);
            }
            final TLRank rank = TLRank.fromIntValue(cardGameUser.getRank());
            abstractHandActor.rank(rank);
        }

        hideCountdowns();

        thrownCardsAreaActor.finish();
        stage.addAction(Actions.delay(2, Actions.run(new Runnable() {
            @Override
            public void run() {
                thrownCardsAreaActor.reset();
            }
        })));

        setProgressBar("Kết thúc\nván", tlmnConfig.getRestartSeconds());
    }

    /**
     * Returns to WAITING from the user list the event carries: hands restart, the pending list is
     * emptied (pending users appear in the new list if seated), owner flags are reapplied by name,
     * and seats, timers, money and the start area are rebuilt.
     */
    private void restartGame(TLMNRestartGameEvent event) {
        isFinish = false;
        isThrow = false;
        tLMNRoomState = TLMNRoomState.WAITING;
        for (TLMNAbstractHandActor headActor : handsByName.values()) {
            headActor.restart();
        }
        cardGameUsersPending.clear();
        cardGameUsers.clear();
        cardGameUsers.addAll(event.getUsers());
        for (CardGameUser tchan : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(tchan.getPlayerName())) {
                tchan.setRoomOwner(true);
            }
        }
        resetProgressBar();
        positions();
        thrownCardsAreaActor.reset();
        hideCountdowns();
        hideMoneyGroup();
        showStartBtnOrLabel();
    }

    /**
     * Used on re-entry: unlike restartGame it leaves the state ENDED and both user lists empty, so
     * seats stay empty until the next table state event fills them.
     */
    private void resetUI() {
        tLMNRoomState = TLMNRoomState.ENDED;

        for (TLMNAbstractHandActor headActor : handsByName.values()) {
            headActor.restart();
        }
        cardGameUsersPending.clear();
        cardGameUsers.clear();
        resetProgressBar();
        positions();
        isFinish = false;
        thrownCardsAreaActor.reset();
        hideCountdowns();
        hideMoneyGroup();
    }

    /**
     * Assumes a seated hand exists at the event's position.
     */
    private void giveUp(TLMNGiveUpEvent event) {
        final TLMNAbstractHandActor abstractHandActor = findByPosition(event.getPosition());
        abstractHandActor.giveUp();
    }

    /**
     * Hides all turn timers, then passes the event to every seated hand so each can tell whose
     * turn it is; the progress bar's pending actions are replaced.
     */
    private void next(TLMNNextEvent event) {
        isThrow = false;
        hideCountdowns();
        for (TLMNAbstractHandActor handActor : handsByName.values()) {
            handActor.next(event);
        }

        progressBarActor.clearActions();
        progressBarActor.addAction(Actions.delay(10, Actions.run(new Runnable() {
            @Override
            public void run() {
            }
        })));

    }

    /**
     * Stops and hides the timer circle on all five hands, occupied or not, as well as the listed
     * countdown actors.
     */
    private void hideCountdowns() {
        for (CountDownActor countDownActor : countDownActors) {
            countDownActor.setVisible(false);
        }

        for (TLMNAbstractHandActor handActor : handsIngame) {
            handActor.circleProgressBar.stop();
            handActor.circleProgressBar.setVisible(false);
        }
    }

    /**
     * Restarts the money group of all five hands, clearing shown wins and losses.
     */
    private void hideMoneyGroup() {
        for (TLMNAbstractHandActor handActor : handsIngame) {
            handActor.moneyGroup.restart();
        }
    }

    /**
     * Moves to PLAYING, hides hands with no avatar and clears ready marks, then gives the same
     * dealt card list to every seated hand; the deal sound plays once per hand.
     */
    private void dealCards(TLMNDealCardsEvent event) {
        alert.doHide();
        tLMNRoomState = TLMNRoomState.PLAYING;

        if (tLMNRoomState == TLMNRoomState.PLAYING) {

            for (TLMNAbstractHandActor handActor : handsIngame) {
                if (handActor.getAvatar() == null) {
                    handActor.setVisible(false);
                }
            }
        }
        for (TLMNAbstractHandActor handActor : handsByName.values()) {
            handActor.getInGameAvatarActor().setReady(false);
            if (this.mainHand != null) {
                this.mainHand.setReady(false);
            }
            SoundManager.instance().playDeadlCard13();
            handActor.dealCards(event.getCards());
        }
        showStartBtnOrLabel();
    }

    /**
     * Entries during WAITING or STARTING take a seat at once; during PLAYING they become pending
     * viewers; in RESTARTING or ENDED the switch has no case and the event is ignored.
     */
    private void userEnter(GameUserEnterEvent event) {
        switch (tLMNRoomState) {
            case WAITING:
            case STARTING:
                cardGameUsers.add(event.getNewUser());
                for (CardGameUser tchan : cardGameUsers) {
                    if (ownerName.equalsIgnoreCase(tchan.getPlayerName())) {
                        tchan.setRoomOwner(true);
                    }
                }
                positions();
                showStartBtnOrLabel();
                break;
            case PLAYING:
                cardGameUsersPending.add(event.getNewUser());
                positions();
                break;
        }

    }

    /**
     * The first loop maps the new owner's seat to a name; the second marks that user and hand as
     * owner, re-lays out seats and refreshes the start area, stopping at the first match.
     */
    private void newRoomOwner(NewRoomOwnerEvent event) {
        for (CardGameUser tchan : cardGameUsers) {
            if (tchan.getPosition() == event.getPos()) {
                ownerName = tchan.getPlayerName();
            }
        }

        for (CardGameUser tchan : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(tchan.getPlayerName())) {
                findByName(ownerName).setOwner(true);
                tchan.setRoomOwner(true);
                positions();
                showStartBtnOrLabel();
                break;
            }
        }

    }

    /**
     * The local player's own exit changes nothing here. Another player is removed from the seated
     * list while the room is waiting, starting or restarting, but only from the pending list while
     * playing or ended, so a seated player who leaves mid-game keeps a seat until the next restart
     * or table state.
     */
    private List<Event> userExit(GameUserExitEvent event, List<Event> events) {
        final CardGameUser cardGameUser = event.getNewUser();
        final TLMNAbstractHandActor mainHandIO = findByName(token.getUsername());
        if (cardGameUser != null) {

            if (mainHandIO != null && mainHandIO.getPosition() == cardGameUser.getPosition()) {  // Thoat phong.
                return events.subList(events.indexOf(event), events.size());
            } else {  // Nick khac thoat phong.
                switch (tLMNRoomState) {
                    case WAITING:
                    case STARTING:
                    case RESTARTING:
                        for (Iterator<CardGameUser> iterator = cardGameUsers.iterator(); iterator.hasNext(); ) {
                            if (iterator.next().getPosition() == cardGameUser.getPosition()) {
                                iterator.remove();
                                break;
                            }
                        }


                        positions();
                        showStartBtnOrLabel();
                        break;
                    case PLAYING:
                    case ENDED:

                        for (Iterator<CardGameUser> iterator = cardGameUsersPending.iterator(); iterator.hasNext(); ) {
                            if (iterator.next().getPosition() == cardGameUser.getPosition()) {
                                iterator.remove();
                                break;
                            }
                        }

                        positions();
                        break;
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * The hand shows ready unless it belongs to the owner, and the user's flag is set so a later
     * positions call keeps the mark.
     */
    private void userReady(GameUserReadyEvent event) {
        Integer pos = event.getNewUser().getPosition();
        if (pos != null) {
            final TLMNAbstractHandActor abstractHandActor = findByPosition(pos);
            if (abstractHandActor != null) {
                if (!abstractHandActor.isOwner()) {
                    abstractHandActor.userReady();
                }
            }

            for (CardGameUser tchan : cardGameUsers) {
                if (tchan.getPosition().intValue() == pos.intValue()) {
                    tchan.setReady(true);
                }
            }

        }
    }

    /**
     * Every continue event goes to the main hand, whatever seat sent it.
     */
    private void userContinue(GameUserContinueEvent event) {
        mainHand.userContinue();
    }

    /**
     * Clears the ready mark on the hand and the user flag; false is passed here, whereas initHand
     * passes true for the owner.
     */
    private void userCancelReady(GameUserCancelReadyEvent event) {
        Integer pos = event.getNewUser().getPosition();
        if (pos != null) {
            final TLMNAbstractHandActor abstractHandActor = findByPosition(pos);

            if (abstractHandActor != null) {
                abstractHandActor.userCancelReady(false);
            }
            for (CardGameUser tchan : cardGameUsers) {
                if (tchan.getPosition().intValue() == pos.intValue()) {
                    tchan.setReady(false);
                }
            }

        }
    }

    private void lobbyUser(final LobbyUsersEvent event) {
        List<LobbyUser> lobbyUsers = event.getLobbyUsers();
        if (lobbyUsers != null) {
            lobbyUsers.size();

        }
    }

    /**
     * Returns the room stake from the latest table state, or 0 before any has arrived; used when
     * forwarding events to TaiXiu.
     */
    protected long getTableMoney() {
        if (roomData != null) {
            return roomData.getRoomStakes();
        }

        return 0L;
    }

    /**
     * Syncs the whole table from a server snapshot. The owner name comes from the user at the
     * owner seat; if none matches, the previous name stays. Waiting phases rebuild seats only;
     * playing and ended phases also restore pending users, the running turn countdown, each hand's
     * state and the last thrown cards.
     */
    private void tableState(TLMNTableStateEvent event) {
        this.tLMNRoomState = event.getRoomState();
        this.roomData = event.getRoomData();
        Integer ownerPos = roomData.getOwnerPosition();
        setTableInfo(roomData.getRoomStakes());
        switch (tLMNRoomState) {
            case WAITING:
            case STARTING:
            case RESTARTING:

                // In waiting phases all pending users are dropped, since everyone in the snapshot
                // counts as seated.
                cardGameUsers.clear();
                cardGameUsersPending.clear();
                cardGameUsers.addAll(event.getCardGameUsers());

                for (CardGameUser tchan : cardGameUsers) {
                    if ((ownerPos != null) && (tchan.getPosition() == ownerPos)) {
                        this.ownerName = tchan.getPlayerName();
                    }
                    if (this.ownerName.equalsIgnoreCase(tchan.getPlayerName())) {
                        tchan.setRoomOwner(true);
                    }
                }

                hideCountdowns();
                positions();
                showStartBtnOrLabel();
                break;
            case PLAYING:
            case ENDED:
                final List<TLMNHandInfo> playings = event.getHands();

                cardGameUsers.clear();
                cardGameUsers.addAll(event.getCardGameUsers());
                for (CardGameUser tchan : cardGameUsers) {
                    if ((ownerPos != null) && (tchan.getPosition() == ownerPos)) {
                        this.ownerName = tchan.getPlayerName();
                    }
                    if (this.ownerName.equalsIgnoreCase(tchan.getPlayerName())) {
                        tchan.setRoomOwner(true);
                    }
                }

                cardGameUsersPending.clear();
                if (event.getCardGameUsersPending() != null)
                    cardGameUsersPending.addAll(event.getCardGameUsersPending());
                positions();

                // The countdown must be restored after positions, because only then can
                // findByPosition reach the hand for that seat; the synthetic next event marks that
                // seat's turn.
                final CountDownInfo countDownInfo = event.getCountDownInfo();
                if (countDownInfo != null) {
                    final TLMNAbstractHandActor abstractHandActor = findByPosition(countDownInfo.getPosition());
                    abstractHandActor.countdown(countDownInfo.getRemainSeconds());
                    abstractHandActor.next(new TLMNNextEvent(countDownInfo.getPosition()));
                }

                // Opponent hands restore from hand info, while the main hand restores from the
                // separate list of the player's own cards; give-up and rank apply to both.
                for (TLMNHandInfo handInfo : playings) {
                    final TLMNAbstractHandActor handActor = findByPosition(handInfo.getPosition());
                    if (handActor instanceof TLMNNonPlayerHandActor) {
                        handActor.setState(handInfo);
                    }

                    // Give up.
                    if (handInfo.getGiveup() != null) {
                        handActor.giveUp();
                    }

                    // Rank.
                    if (handInfo.getRank() != null) {
                        final TLRank rank = TLRank.fromIntValue(handInfo.getRank());
                        handActor.rank(rank);
                    }

                    if (handActor instanceof TLMNMainHandActor) {

                        final Collection<Card> cards = event.getHandCards();
                        if (cards != null && cards.size() > 0) {
                            ((TLMNMainHandActor) handActor).setState(cards);
                        }
                    }

                }

                // The last cards out are rebuilt as new actors from the shared factory so the
                // table shows the current play to beat.
                if (event.getLastestCardsOut() != null) {
                    final List<CardActor> cardActors = new ArrayList<>(event.getLastestCardsOut().size());
                    for (Card c : event.getLastestCardsOut()) {
                        cardActors.add(cardActorFactory.getCardActor(c));
                    }
                    thrownCardsAreaActor.throwCards(cardActors);
                }
                showStartBtnOrLabel();
                break;
        }
    }

    /**
     * Position players and their hands.
     */
    private synchronized void positions() {
        // Clears and rebuilds both hand maps and all seat assignments from the sorted lists, so it
        // must run after every change to cardGameUsers, cardGameUsersPending, ownerName or room
        // phase.
        Collections.sort(cardGameUsers, cardGameUserComparator);

        // Find current user.
        myself = null;
        // j ends as the local player's index in the sorted list, or the list size if not found;
        // the seated layout below turns around it.
        int j = 0;
        for (CardGameUser userInfo : cardGameUsers) {
            if (userInfo.getPlayerName().equals(token.getUsername())) {
                myself = userInfo;
                break;
            }
            j++;
        }
        // While playing, empty hands are hidden; in other phases all five show so empty seats can
        // show an invite avatar.
        for (TLMNAbstractHandActor handActor : handsIngame) {
            if (tLMNRoomState == TLMNRoomState.PLAYING) {
                if (handActor.getAvatar() != null) {
                    handActor.setVisible(true);
                } else {
                    handActor.setVisible(false);
                }
            } else {
                handActor.setVisible(true);
            }
        }
        // Every hand loses its avatar and state before reseating, so users who left disappear;
        // bottomHand and mainHand are hidden until a branch below uses them.
        handsByName.clear();
        handsById.clear();
        topHand.setAvatar(null);
        bottomHand.setAvatar(null);
        leftHand.setAvatar(null);
        rightHand.setAvatar(null);
        mainHand.setAvatar(null);
        bottomHand.setVisible(false);
        mainHand.setVisible(false);
        topHand.reset();
        bottomHand.reset();
        leftHand.reset();
        rightHand.reset();
        mainHand.reset();
        // Viewer layout when the local user is not seated: 1 user goes top; 2 go right and left; 3
        // go right, top, left; 4 or more fill bottom, right, top, left from the first four.
        if (myself == null) {
            bottomHand.setVisible(true);
            final Iterator<CardGameUser> iterator = cardGameUsers.iterator();
            if (cardGameUsers.size() == 0) {

            } else if (cardGameUsers.size() == 1) {
                initHand(iterator.next(), topHand, true);
            } else if (cardGameUsers.size() == 2) {
                initHand(iterator.next(), rightHand, true);
                initHand(iterator.next(), leftHand, true);
            } else if (cardGameUsers.size() == 3) {
                initHand(iterator.next(), rightHand, true);
                initHand(iterator.next(), topHand, true);
                initHand(iterator.next(), leftHand, true);
            } else {
                initHand(iterator.next(), bottomHand, true);
                initHand(iterator.next(), rightHand, true);
                initHand(iterator.next(), topHand, true);
                initHand(iterator.next(), leftHand, true);
            }
            // Sort pending users again.
            Collections.sort(cardGameUsersPending, cardGameUserComparator);
            // i ends as the local user's index in the pending list, used to find the other pending
            // user when there are two.
            int i = 0;
            for (CardGameUser userInfo : cardGameUsersPending) {
                if (userInfo.getPlayerName().equals(token.getUsername())) {
                    seftPending = userInfo;
                    break;
                }
                i++;
            }

            // Pending users appear only when a seat is free; the local pending user takes
            // bottomHand and cannot touch it.
            if (cardGameUsers.size() < 4) {
                if (seftPending != null) {
                    initHand(seftPending, bottomHand, false);
                    bottomHand.setTouchable(Touchable.disabled);
                    bottomHand.setViewer(true);

                    //add 2 pending user
                    if (cardGameUsersPending.size() == 2) {
                        // With two pending users the other one is at (i + 1) % 2: local user at 0
                        // puts the user at 1 on top, and the reverse.
                        initHand(cardGameUsersPending.get((i + 1) % 2), topHand, false);
                        topHand.getInGameAvatarActor().setViewer(true);
                    }
                    return;
                } else if (cardGameUsersPending != null && cardGameUsersPending.size() > 0) {
                    // Without the local user pending, up to two other pending users fill bottom
                    // then top; more than two are not shown.
                    final int pendingFirtPlayer = cardGameUsersPending.size();
                    switch (pendingFirtPlayer) {
                        case 1:
                            initHand(cardGameUsersPending.get(0), bottomHand, false);
                            bottomHand.getInGameAvatarActor().setViewer(true);
                            break;
                        case 2:
                            initHand(cardGameUsersPending.get(0), bottomHand, false);
                            bottomHand.getInGameAvatarActor().setViewer(true);
                            initHand(cardGameUsersPending.get(1), topHand, false);
                            topHand.getInGameAvatarActor().setViewer(true);
                            break;
                        default:
                            break;
                    }

                }
            }
            return;
        }

        // Seated layout: mainHand shows the local avatar and token at the user's seat and gets the
        // owner flag when the name matches.
        mainHand.setVisible(true);
        mainHand.userContinue();
        mainHand.getInGameAvatarActor().setHasUser(true);
        mainHand.setAvatar(currentAvatar);
        mainHand.setToken(token);
        mainHand.setPosition(myself.getPosition());
        if (this.ownerName != null && this.ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
            mainHand.setOwner(true);
        }
        // While waiting with ready enabled, a non-owner who is not yet ready in a room of at least
        // two gets the ready prompt; otherwise the hand is reset. An existing ready flag is shown
        // for non-owners.
        if (tLMNRoomState == TLMNRoomState.WAITING) {
            if (tlmnConfig.isEnableReady()) {
                if (!mainHand.isOwner() &&
                        !this.ownerName.equalsIgnoreCase("") && this.cardGameUsers.size() >= 2
                        && !myself.isReady()) {
                    mainHand.readyTurn();

                } else {
                    mainHand.handReset();
                }
            } else {
                mainHand.handReset();
            }
            if (myself.isReady() && !mainHand.isOwner()) {
                mainHand.userReady();
            }
        }

        // mainHand is entered under the local user's name and id so per-player events reach it.
        handsByName.put(myself.getPlayerName(), mainHand);
        handsById.put(myself.getUserId(), mainHand);

        // Sort pending users.
        Collections.sort(cardGameUsersPending, cardGameUserComparator);

        // Positions the non-me users.
        switch (cardGameUsers.size()) {
            // Others go clockwise from the local index j. With 3 users and j = 2, right is (2+1)%3
            // = 0 and left is (2+2)%3 = 1. With 2 users the other goes on top, and up to two
            // pending users take right and left as viewers.
            case 2:
                initHand(cardGameUsers.get((j + 1) % 2), topHand, true);
                if (cardGameUsersPending.size() == 1) {
                    initHand(cardGameUsersPending.get(0), rightHand, false);
                    rightHand.setViewer(true);
                    rightHand.getInGameAvatarActor().setTopViewer(true);
                } else if (cardGameUsersPending.size() == 2) {
                    initHand(cardGameUsersPending.get(0), rightHand, false);
                    initHand(cardGameUsersPending.get(1), leftHand, false);
                    rightHand.setViewer(true);
                    leftHand.setViewer(true);
                    leftHand.getInGameAvatarActor().setTopViewer(true);
                    rightHand.getInGameAvatarActor().setTopViewer(true);
                }
                break;
            // With three seated only top is free, so just one pending user is shown there.
            case 3:
                initHand(cardGameUsers.get((j + 1) % 3), rightHand, true);
                initHand(cardGameUsers.get((j + 1 + 1) % 3), leftHand, true);
                if (cardGameUsersPending.size() == 1) {
                    initHand(cardGameUsersPending.get(0), topHand, false);
                    topHand.setViewer(true);
                }
                break;
            // With four seated no seat is free and pending users are not shown.
            case 4:
                initHand(cardGameUsers.get((j + 1) % 4), rightHand, true);
                initHand(cardGameUsers.get((j + 1 + 1) % 4), topHand, true);
                initHand(cardGameUsers.get((j + 1 + 1 + 1) % 4), leftHand, true);
                break;

        }
    }

    /**
     * Builds a fresh Avatar from the user's profile and seats it on the hand; isPlaying decides
     * whether the hand joins the lookup maps, so viewers get a display but no event routing.
     */
    private void initHand(CardGameUser cardGameUser, TLMNAbstractHandActor handActor, boolean isPlaying) {
        handActor.setVisible(true);
        final Avatar avatar = new Avatar(cardGameUser.getPlayerName());
        avatar.setAvatar(cardGameUser.getAvatar());
        avatar.setFullname(cardGameUser.getFullName());
        avatar.setWinCount(cardGameUser.getWinCount());
        avatar.setLoseCount(cardGameUser.getLoseCount());
        handActor.getInGameAvatarActor().setHasUser(true);
        if (cardGameUser.getMoney() != null) {

            // The balance goes in the gold slot for gold rooms and the coin slot otherwise, in the
            // same gold, coin, sequence order that moneyEvent uses.
            if (dataStore.getData(TableRef.class).getRoomType() == RoomType.GOLD.getIntValue()) {
                avatar.setMoneyUnCheck(new BalanceSequence(cardGameUser.getMoney(), 0L, 0L));
            } else {
                avatar.setMoneyUnCheck(new BalanceSequence(0L, cardGameUser.getMoney(), 0L));
            }
        }
        handActor.setAvatar(avatar);
        handActor.setPosition(cardGameUser.getPosition());
        if (this.ownerName.equalsIgnoreCase(handActor.getPlayerName())) {
            handActor.setOwner(true);
        }
        // Ready marks are only restored while waiting, and never on the owner's hand.
        if (tLMNRoomState == TLMNRoomState.WAITING) {
            if (cardGameUser.isReady()) {
                if (!handActor.isOwner()) {
                    handActor.userReady();
                }
            }
        }

        // Is this the active user.
        if (isPlaying) {
            handsById.put(cardGameUser.getUserId(), handActor);
            handsByName.put(cardGameUser.getPlayerName(), handActor);
        }
        // The owner check runs again after ready handling and clears any ready mark, since the
        // owner starts the game instead of readying.
        if (this.ownerName.equalsIgnoreCase(handActor.getPlayerName())) {
            handActor.setOwner(true);
            handActor.userCancelReady(true);

        }
    }

    /**
     * Linear search over seated hands only; returns null for an empty seat or a viewer, so callers
     * that use the result directly assume the seat is in play.
     */
    protected TLMNAbstractHandActor findByPosition(int position) {
        for (TLMNAbstractHandActor hand : handsByName.values()) {

            if (hand.getPosition() == position) {
                return hand;
            }
        }

        return null;
    }

    /**
     * Name and id lookups use the maps positions last built; both return null for users not
     * seated.
     */
    protected TLMNAbstractHandActor findByName(String playerName) {
        return handsByName.get(playerName);
    }

    protected TLMNAbstractHandActor findById(int userId) {
        return handsById.get(userId);
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Used by showStartBtnOrLabel to pick the waiting layout.
     */
    protected boolean isWaitingState() {
        return tLMNRoomState == TLMNRoomState.WAITING;
    }

    protected List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    protected AssetManager getAssetManager() {
        return assetManager;
    }

    // Just act and draw.
    @Override
    public void render() {
        // Clears the color buffer, advances all stage actions by the frame delta, then draws;
        // delayed actions such as the start button cooldown depend on this act call.
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }


    /**
     * The three start events only change the phase and refresh the start area; seats are not
     * re-laid out.
     */
    private void cancelStart(GameCancelStartEvent event) {
        tLMNRoomState = TLMNRoomState.WAITING;

        showStartBtnOrLabel();
    }

    private void gameStart(GameStartEvent event) {
        tLMNRoomState = TLMNRoomState.STARTING;
        showStartBtnOrLabel();
    }

    private void gameStarted(GameStartedEvent event) {
        tLMNRoomState = TLMNRoomState.PLAYING;
        showStartBtnOrLabel();
    }

    /**
     * Waiting: the room owner with at least two seated users gets the start button, otherwise a
     * wait-for-players image. Starting: a ready or start image with the server's countdown. Other
     * phases: all start widgets removed. Everything is detached first so nothing appears twice.
     */
    private void showStartBtnOrLabel() {
        if (isWaitingState()) {

            startBtn.remove();
            startLbl.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
            final List<CardGameUser> cardGameUsers = getCardGameUsers();
            // The ownership test needs both the user's owner flag and mainHand's, so the start
            // button appears only after positions has marked the main hand.
            for (CardGameUser cardGameUser : cardGameUsers) {
                if (cardGameUser.getPlayerName().equals(token.getUsername())) {
                    currentAvatar.setWinCount(cardGameUser.getWinCount());
                    currentAvatar.setLoseCount(cardGameUser.getLoseCount());
                    final Boolean owner = cardGameUser.isRoomOwner();

                    if (owner != null && owner && mainHand.isOwner()) {
                        if (cardGameUsers.size() >= 2) {
                            group.addActor(startBtn);
                            startLbl.remove();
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

            // Non-owners and viewers see the wait-for-players image whether or not an owner is
            // known.
            if (!ownerName.equalsIgnoreCase("")) {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                showStartImg();
            } else {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                showStartImg();
            }
            startBtn.remove();
        } else if (tLMNRoomState == TLMNRoomState.STARTING) {
            if (tlmnConfig.isEnableReady()) {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().ready));
                startImg.setSize(IngameAssets.instance().ready.getRegionWidth(), IngameAssets.instance().ready.getRegionHeight());

            } else {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
                startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
            }
            showStartImg();
            resetProgressBar();
            timeBarActor.setSeconds(dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
            timeBarActor.setVisible(true);

        } else {
            startBtn.remove();
            startLbl.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
        }
    }

    // MONEY
    protected void moneyEvent(MoneyEvent event) {
        // Applies each receipt to the hand with that user id; receipts for the local player also
        // update the token's gold or coin with the receipt's sequence, rebuild the avatar balance
        // and store the token again so other screens see it.
        SoundManager.instance().playKoinout();
        for (Receipt receipt : event.getReceipts()) {
            final TLMNAbstractHandActor abstractChanActor = findById(receipt.getUserId());
            if (abstractChanActor != null) {
                abstractChanActor.money(receipt, isFinish);
            }
            if (abstractChanActor instanceof TLMNMainHandActor) {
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
     * Updates only the stored token's gold and balance; no hand is touched.
     */
    protected void moneyEvent(long gold, long sequence) {
        SoundManager.instance().playKoinout();
        final Token tchanData = dataStore.getData(Token.class);
        tchanData.setGold(gold, sequence);
        tchanData.getAvatar().setMoney(new BalanceSequence(tchanData.getGold(), tchanData.getCoin(), sequence));
        dataStore.putData(Token.class, tchanData);
    }

    // Init Assets.

    private void initStartLabel(TextureRegion bgColor, BitmapFont boldFont12) {
        // The label's background comes from a copy of the given region, and its text starts empty.
        final Label.LabelStyle style = new Label.LabelStyle();
        style.font = boldFont12;
        style.background = new TextureRegionDrawable(new TextureRegion(bgColor));

        startLbl = new Label("", style);
    }

    /**
     * Labels and styles are fixed here; the main hand decides visibility and click handling.
     */
    private void initMainButton() {
        throwBtn = Skinner.newTextButton("Đánh", gameAssetLoader.outGameTextButtonStyleOrange);
        giveUpBtn = Skinner.newTextButton("Bỏ lượt", gameAssetLoader.outGameTextButtonStyleGreen);
        unselectedBtn = Skinner.newTextButton("Bỏ chọn", gameAssetLoader.outGameTextButtonStyleGreen);
        arrangeBtn = Skinner.newTextButton("Xếp", gameAssetLoader.outGameTextButtonStyleOrange);
        readyBtn = Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange);
        unreadyBtn = Skinner.newTextButton("Bỏ sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange);
        coninueBtn = Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange);
    }

    /**
     * The image has no drawable yet, so this first placement uses zero size; showStartImg centers
     * it again once a drawable and size are set.
     */
    private void initStartImage() {
        startImg = new Image();
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 45);

    }

    /**
     * Centers the image 45 pixels below the stage middle and puts the time bar by its right edge,
     * 40 pixels in and 3 below, before attaching it.
     */
    private void showStartImg() {
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 45);
        timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 3);
        group.addActor(startImg);
    }

    /**
     * Clicking sends the start command, then disables the button and fades it to 30% alpha for 3
     * seconds so repeat clicks do not send more start requests.
     */
    private void initStartBtn() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
        startBtn = new ImageButton(style);
        startBtn.setSize(122, 58);
        startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);
        startBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {


                tlmnCommandSender.startGame();

                // Block repeated clicks for a few seconds.
                startBtn.setDisabled(true);
                startBtn.addAction(Actions.alpha(0.3f));
                startBtn.addAction(Actions.delay(3, Actions.run(new Runnable() {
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
     * Clicking a seated avatar opens that player's profile; an empty seat asks the server for
     * lobby users to invite only when waiting and the local user is seated; otherwise a toast says
     * the table is playing.
     */
    protected void avatarClicked(final InGameAvatarActor inGameAvatar) {
        inGameAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                final Avatar avatar = inGameAvatar.getAvatar();
                if (avatar != null) {
                    final PopupUserIngame popupUserIngame = configuration.get(PopupUserIngame.class);
                    popupUserIngame.show(stage);
                    popupUserIngame.refreshData(avatar);
                } else if (tLMNRoomState == TLMNRoomState.WAITING && myself != null) {
                    commonCommandSender.getLobbyUser();
                } else {
                    toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2);
                }
            }
        });

    }

    /**
     * Fills the info bar from the table reference: game name by game type, stake formatted as
     * currency, table number, and a currency label for coin or gold rooms; the room type also goes
     * to all five avatars.
     */
    private void setTableInfo(Integer stake) {
        if (dataStore.getData(TableRef.class).getGameType() == GameType.TLDL.getIntValue()) {
            gamelbl.setText("TLDL");
        } else {
            gamelbl.setText("TLMN");
        }

        infoImg.setPosition((stage.getWidth() - infoImg.getWidth()) / 2, (stage.getHeight() - infoImg.getHeight()) / 2 + 50);
        if (moneyLbl != null) {
            moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(stake));
        }
        if (idLbl != null && dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            banLbl.setVisible(true);

            cuocLbl.setText("Xu:");
        } else {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            banLbl.setVisible(true);

            cuocLbl.setText("Vàng:");
        }
        topAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        leftAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        rightAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        bottomAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        mainHandAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
    }


    /**
     * Detaching the group keeps every actor, so the next doOnEnter can re-add it and only resetUI.
     */
    @Override
    public void onLeave() {
        group.remove();
    }

    @Override
    protected Group getScreenGroup() {
        return group;
    }

    @Override
    public void dispose() {

    }

    /**
     * Fixed id this state is known by.
     */
    @Override
    public String getStateId() {
        return "game.tlmn";
    }
}
