/*
 * Runs the in-game screen for a three-card table game, turning each batch of server events into
 * changes on nine seat hands, a central pot, a countdown ring and a start or status image.
 * doOnEnter builds every actor once and adds them to one Group. Later entries only reset that
 * Group. processEvent sends each event to a handler that updates the room phase (bacayRoomState),
 * the player list (cardGameUsers), the chuong seat and the moneyBets totals, then redraws through
 * shared helpers. positions() is the single place that assigns players to seats and rebuilds the
 * two static lookup maps, so findByPosition, findByName and findById only see hands seated by the
 * most recent positions() call. showStartBtnOrLabel() and resetProgressBar() are called after most
 * phase changes to bring the centre widgets back in line with the phase.
 */
package game.client.bacay.libgdx.state;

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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.cfg.Configuration;
import game.client.api.config.BacayConfig;
import game.client.api.config.GameConfig;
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
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.core.constant.BacayCountDown;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.core.constant.BacayRoomData;
import game.client.bacay.core.constant.BacayRoomState;
import game.client.bacay.event.BacayEvent;
import game.client.bacay.event.BacayGameStateEvent;
import game.client.bacay.event.game.BacayButtonBoundClickEvent;
import game.client.bacay.event.game.BacayChuongNewEvent;
import game.client.bacay.event.game.BacayChuongSelectEvent;
import game.client.bacay.event.game.BacayDealCardsEvent;
import game.client.bacay.event.game.BacayGameFinishedEvent;
import game.client.bacay.event.game.BacayGameRestartedEvent;
import game.client.bacay.event.game.BacayRevealHandEvent;
import game.client.bacay.event.game.BacayRevealOneCardEvent;
import game.client.bacay.event.game.BacayStartBetEvent;
import game.client.bacay.event.game.BacayUserBetEvent;
import game.client.bacay.event.game.BacayUserGopGaEvent;
import game.client.bacay.event.game.BacayUserInviteBoundEvent;
import game.client.bacay.event.game.BacayUserReplyBoundEvent;
import game.client.bacay.hand.BacayHandPosition;
import game.client.bacay.libgdx.BacayBetPopup;
import game.client.bacay.libgdx.BacayReplyBoundPopup;
import game.client.bacay.libgdx.BacayScoreActor;
import game.client.bacay.libgdx.BacayTotalBetActor;
import game.client.bacay.libgdx.BetBoundActor;
import game.client.bacay.libgdx.BetInfoActor;
import game.client.bacay.libgdx.ChipGroup;
import game.client.bacay.libgdx.MainHandVerticalCardGroup;
import game.client.bacay.libgdx.VerticalCardGroup;
import game.client.bacay.libgdx.hand.BacayAbstractHandActor;
import game.client.bacay.libgdx.hand.BacayMainHandActor;
import game.client.bacay.libgdx.hand.BacayNonHandActor;
import game.client.core.CurrencyFormatter;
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
import game.client.gdx.card.FullCardActorFactory;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.oe.libgdx.OEBetPopup;
import game.client.phom.arrange.Lists;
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
import java.util.Map.Entry;

/**
 * Implements DataRefresher<Token>: refreshData swaps in a new token and avatar, and clearData
 * drops both. The avatar's username is how positions() and userExit recognise the local player, so
 * these two methods decide which seat is treated as "mine".
 */
public class BacayGameState extends AbstractLibgdxState implements DataRefresher<Token> {

    /**
     * Maps player name to the hand seated for that player. It is static, so every instance of this
     * class shares it. Only positions() (directly or through initHand) fills it, and it is cleared
     * at the start of every positions() call. findByPosition scans its values, so a visible hand
     * missing from this map cannot be found by seat.
     */
    private static final Map<String, BacayAbstractHandActor> handsByName = new HashMap<>(8);

    /**
     * Maps server user id to a seated hand. It is filled alongside handsByName in positions() and
     * initHand and read by findById when money receipts arrive. Like handsByName it is static and
     * rebuilt from scratch on each seating pass.
     */
    private static final Map<Integer, BacayAbstractHandActor> handsById = new HashMap<>(8);

    private final GameAssetLoader gameAssetLoader;

    private final ScreenInfo screenInfo;

    private final CommonCommandSender commonCommandSender;

    private final BacayCommandSender bacayCommandSender;

    private final DataStore dataStore;

    private final IngameAvatarPopup inGameAvatarPopup;

    private final AssetManager assetManager;

    private final Alert alert;
    private final Toast toast;
    private final Loading loading;
    /**
     * Orders players by seat position, ascending. When the first argument's position is null it
     * returns -1 before looking at the second, so unseated users drift to the front. The result is
     * the subtraction of the two unboxed positions: for example positions 2 and 5 give -3.
     */
    protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {
        @Override
        public int compare(CardGameUser userA, CardGameUser userB) {
            if (userA.getPosition() == null) {
                return -1;
            }
            if (userB.getPosition() == null) {
                return 1;
            }
            return userA.getPosition() - userB.getPosition();
        }
    };
    /**
     * All nine hands in the fixed order 12, 2, 3, 4, 6, main, 8, 9, 10 o'clock. It is filled once
     * in doOnEnter and used for every broad reset, chuong clearing and visibility pass.
     * getUserHands filters it and keeps this order.
     */
    private final List<BacayAbstractHandActor> clockWiseHands = new ArrayList<>();
    /**
     * Server view of the players at the table. gameState and restartGame replace it, userEnter and
     * userExit add or remove entries, and positions() sorts it in place by seat before assigning
     * hands.
     */
    private final List<CardGameUser> cardGameUsers = new ArrayList<>(8);
    /**
     * Name of the room owner; the empty string means no owner is known. doOnEnter resets it.
     * showStartBtnOrLabel and positions() treat "" as "no owner yet" and compare names without
     * regard to case.
     */
    public String ownerName = "";
    private final LayerScreen screenLayer;
    /**
     * Becomes true after the first full build in doOnEnter. Later entries take the short resetUI
     * path and reuse every actor.
     */
    boolean inited;
    /**
     * Server seat position of the hand flagged as chuong. It is written by setChuong (only for
     * non-null input), newChuong and selectChuong, and cleared to null only by resetUI.
     * positions() and initHand reapply the flag from this field whenever they seat players.
     */
    public Integer chuongPosition;
    private InGameAvatarActor clock12Avatar;
    private InGameAvatarActor clock2Avatar;
    private InGameAvatarActor clock3Avatar;
    private InGameAvatarActor clock4Avatar;
    private InGameAvatarActor clock6Avatar;
    private InGameAvatarActor clock8Avatar;
    private InGameAvatarActor clock9Avatar;
    private InGameAvatarActor clock10Avatar;
    private InGameAvatarActor mainAvatar;
    private BacayTotalBetActor bacayTotalBetActor;
    private BacayMainHandActor mainHand;
    private BacayAbstractHandActor clock10Hand;
    private BacayAbstractHandActor clock2Hand;
    private BacayAbstractHandActor clock3Hand;
    private BacayAbstractHandActor clock4Hand;
    private BacayAbstractHandActor clock6Hand;
    private BacayAbstractHandActor clock8Hand;
    private BacayAbstractHandActor clock9Hand;
    private BacayAbstractHandActor clock12Hand;

    private NewTimeBarActor timeBarActor;
    private BetInfoActor clock10BetInfo;
    private BetInfoActor clock2BetInfo;
    private BetInfoActor clock3BetInfo;
    private BetInfoActor clock4BetInfo;
    private BetInfoActor clock6BetInfo;
    private BetInfoActor clock8BetInfo;
    private BetInfoActor clock9BetInfo;
    private BetInfoActor clock12BetInfo;
    private BetInfoActor mainBetInfo;
    private Image tableBgrImg;
    /**
     * The cardGameUsers entry whose name matches the current avatar's username. It is null when
     * the local user has no seat, and then positions() switches to the viewer seating table and
     * showStartBtnOrLabel shows the playing image.
     */
    private CardGameUser myself;
    private BacayGameType bacayGameType;
    public Button startBtn;
    public Image startImg;
    public Button gaBtn;
    private BacayRoomData roomData;
    public Label startLbl;
    private ClipProgressBarActor progressBarActor;
    private BacayRoomState bacayRoomState;
    private ChipGroup chipGroup;
    private Label gamelbl;
    private Label idLbl;
    private Label cuocLbl;
    private Label moneyLbl;
    private Label banLbl;
    /**
     * Set by gameFinished and cleared by restartGame and resetUI. moneyEvent passes it to each
     * hand's money() call so receipts arriving after a finish can be shown differently.
     */
    private boolean isFinish = false;
    private Avatar currentAvatar;
    private Token token;
    private Image infoImg;
    /**
     * Seat position to accumulated amount from accepted bound replies. Each accepted reply adds
     * twice the amount to both the inviter's and the invitee's seat. userBoundClick and
     * showMainHandBets subtract twice the stored value from available money, and getLockMoney sums
     * it. It is cleared by startBet, gameFinished, restartGame and resetUI.
     */
    Map<Integer, Integer> moneyBets = new HashMap<>();
    /**
     * Root of every actor on this screen. doOnEnter attaches it to the shared LayerScreen and
     * onLeave detaches it, so the actors survive between visits.
     */
    private final Group group;
    private BacayConfig bacayConfig;

    /**
     * Pulls every collaborator from the Configuration registry. The Token must already be in the
     * DataStore, because its avatar is read here without a null check. bacayConfig may still be
     * null after this; doOnEnter retries and then falls back to a default.
     */
    public BacayGameState(Configuration configuration) {
        super(configuration);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
        commonCommandSender = configuration.get(CommonCommandSender.class);
        bacayCommandSender = configuration.get(BacayCommandSender.class);
        dataStore = configuration.get(DataStore.class);
        this.token = dataStore.getData(Token.class);
        inGameAvatarPopup = new IngameAvatarPopup(configuration);
        this.currentAvatar = this.token.getAvatar();
        assetManager = configuration.get(AssetManager.class);
        alert = configuration.get(Alert.class);
        toast = configuration.get(Toast.class);
        loading = configuration.get(Loading.class);
        screenLayer = configuration.get(LayerScreen.class);
        group = new Group();
        bacayConfig = dataStore.getData(GameConfig.class).getBacayConfig();
    }

    @Override
    public void back() {
        // Asks the server to leave the room and shows the loading overlay for 2. The actual screen
        // switch happens later, when a LobbyJoinEvent reaches processEvent.
        commonCommandSender.leaveRoom();
        loading.showLoading(2);
    }

    @Override
    protected void doOnEnter(State fromState) {
        // The owner name is cleared before anything else so the previous table's owner is not
        // matched against new players.
        ownerName = "";
        screenLayer.addActor(group);
        // Actors already exist, so the rest of the build is skipped and only the per-table state
        // is wiped.
        if (inited) {
            resetUI();
            SoundManager.instance().playChangeScreen();
            return;
        }
        alert.init();
        ChatDialogActor chatActor = configuration.get(ChatDialogActor.class);
        chatActor.init();
        // Picks the first chat template set tagged with this game's type. If the list has entries
        // but none match, the dialog falls back to showTemplate(). A null or empty list leaves the
        // dialog untouched.
        TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
        if (topupData != null && topupData.getChatMessages() != null) {
            ChatMessages chatMessages = topupData.getChatMessages();
            if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
                boolean hasChatData = false;
                for (ChatMessage chatMsg : chatMessages.getChatMessagesList()) {
                    if (chatMsg.getGame() != null && chatMsg.getGame() == GameType.BACAY.getIntValue()) {
                        chatActor.setChatTemplate(chatMsg.getMessagesList());
                        hasChatData = true;
                        break;
                    }
                }
                if (!hasChatData) {
                    chatActor.showTemplate();
                }
            }
        }
        // Both lists are emptied before the hands are created and added, so clockWiseHands holds
        // exactly the nine hands built below.
        cardGameUsers.clear();
        clockWiseHands.clear();
        TextureAtlas cardImagesAtlas = gameAssetLoader.getCardTextureAtlas();
        TextureRegion gameInviteRegion = IngameAssets.instance().avatarInvite;
        BitmapFont smallWhiteFont = gameAssetLoader.sf15BitmapFont;
        // ownerChuongDrawable and gameInviteDrawable are built from the same owner region. The
        // avatar-specific invite and chuong drawables set a few lines below replace them on every
        // avatar.
        TextureRegionDrawable defaultAvatar = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().avatar));
        TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
        TextureRegionDrawable ownerChuongDrawable = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
        TextureRegionDrawable gameInviteDrawable = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
        TextureAtlas gameImagesAtlas = assetManager.get(GameAssetLoader.chipTextureAtlasFile,
            TextureAtlas.class);
        clock12Avatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        clock2Avatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        clock3Avatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        clock4Avatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        clock6Avatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        clock8Avatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        clock9Avatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        clock10Avatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        mainAvatar = new InGameAvatarActor(defaultAvatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, smallWhiteFont, smallWhiteFont,
            ownerDrawable, ownerChuongDrawable, gameInviteDrawable);
        // Each avatar receives its own drawable wrappers around the shared invite region.
        clock12Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));
        clock2Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));
        clock3Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));
        clock4Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));
        clock6Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));
        clock8Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));
        clock9Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));
        clock10Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));
        mainAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(gameInviteRegion)));

        clock12Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock2Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock3Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock4Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock6Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock8Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock9Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        clock10Avatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        mainAvatar.setChuongDrawable(new TextureRegionDrawable(IngameAssets.instance().avatarChuong));
        // Click handlers go only on the eight other seats; mainAvatar gets none here.
        avatarClicked(clock12Avatar);
        avatarClicked(clock2Avatar);
        avatarClicked(clock3Avatar);
        avatarClicked(clock4Avatar);
        avatarClicked(clock6Avatar);
        avatarClicked(clock8Avatar);
        avatarClicked(clock9Avatar);
        avatarClicked(clock10Avatar);
        LabelStyle cardGroupStyle = new LabelStyle();
        cardGroupStyle.font = smallWhiteFont;
        cardGroupStyle.fontColor = Color.WHITE;
        LabelStyle chatBubbleStyle = new LabelStyle();
        chatBubbleStyle.font = smallWhiteFont;
        chatBubbleStyle.fontColor = Color.WHITE;
        // All nine chat bubbles share one label style and the same size arguments, so only their
        // placement inside each hand differs.
        ChatBubbleActor clock12ChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        ChatBubbleActor clock2ChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        ChatBubbleActor clock3ChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        ChatBubbleActor clock4ChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        ChatBubbleActor clock6ChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        ChatBubbleActor clock8ChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        ChatBubbleActor clock9ChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        ChatBubbleActor clock10ChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        ChatBubbleActor mainChatBubbleActor = new ChatBubbleActor(screenInfo,
            20, 150f,
            gameAssetLoader.toast, null, chatBubbleStyle);
        // A single number factory backed by the rank atlas is shared by the nine per-seat
        // MoneyGroups.
        TextureAtlas managementImagesAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile,
            TextureAtlas.class);
        MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(
            managementImagesAtlas);
        final MoneyGroup clock12MoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        final MoneyGroup clock2MoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        final MoneyGroup clock3MoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        final MoneyGroup clock4MoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        final MoneyGroup clock6MoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        final MoneyGroup clock8MoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        final MoneyGroup clock9MoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        final MoneyGroup clock10MoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        final MoneyGroup mainMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
        FullCardActorFactory cardActorFactory = new FullCardActorFactory(cardImagesAtlas);
        TextureRegionDrawable ownerIcon = new TextureRegionDrawable(IngameAssets.instance().chuongIcon);
        TextureRegionDrawable gaIcon = new TextureRegionDrawable(IngameAssets.instance().iconGa);
        // One background region is shared by all bet-info and bet-bound actors; each actor gets
        // its own instance.
        final TextureRegion boundBgr = IngameAssets.instance().bgCuoc;
        clock12BetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        clock2BetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        clock3BetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        clock4BetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        clock6BetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        clock8BetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        clock9BetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        clock10BetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        mainBetInfo = new BetInfoActor(smallWhiteFont, boundBgr);
        BetBoundActor clock12BetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BetBoundActor clock2BetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BetBoundActor clock3BetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BetBoundActor clock4BetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BetBoundActor clock6BetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BetBoundActor clock8BetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BetBoundActor clock9BetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BetBoundActor clock10BetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BetBoundActor mainBetBoundActor = new BetBoundActor(smallWhiteFont, boundBgr);
        BacayReplyBoundPopup clock12BoundPopup = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup clock2BoundPopup = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup clock3BoundPopup = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup clock4BoundPopup = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup clock6BoundPopup = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup clock8BoundPopup = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup clock9BoundPopup = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup clock10BoundPopup = new BacayReplyBoundPopup(configuration);
        BacayReplyBoundPopup mainBoundPopup = new BacayReplyBoundPopup(configuration);
        // mainScoreActor is the only score actor built with the flag false; the eight others pass
        // true.
        BacayScoreActor clock12ScoreActor = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock2ScoreActor = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock3ScoreActor = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock4ScoreActor = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock6ScoreActor = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock8ScoreActor = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock9ScoreActor = new BacayScoreActor(assetManager, true);
        BacayScoreActor clock10ScoreActor = new BacayScoreActor(assetManager, true);
        BacayScoreActor mainScoreActor = new BacayScoreActor(assetManager, false);
        TextureRegionDrawable chuongIcon = new TextureRegionDrawable(IngameAssets.instance().chuong);
        // A 60x60 rectangle placed 40 left and 43 below the stage centre. It is passed to the
        // single ChipGroup shared by every hand.
        Rectangle ownerChuongRectangle = new Rectangle();
        ownerChuongRectangle.set(stage.getWidth() / 2 - 40, stage.getHeight() / 2 - 43, 60, 60);
        chipGroup = new ChipGroup(ownerChuongRectangle, gameImagesAtlas);
        // The pot display is centred horizontally and placed 30 units below the vertical centre.
        // It stays hidden until gop ga, startBet or a chicken entry in gameState makes it visible.
        bacayTotalBetActor = new BacayTotalBetActor(gameAssetLoader.sf18BoldBitmapFont);
        bacayTotalBetActor.setSize(86.4f, 33.600002f);
        bacayTotalBetActor.setPosition((stage.getWidth() - bacayTotalBetActor.getWidth()) / 2f,
            (stage.getHeight() - bacayTotalBetActor.getHeight()) / 2 - 30);
        bacayTotalBetActor.setVisible(false);
        VerticalCardGroup clock12CardGroup = new VerticalCardGroup(cardGroupStyle, chuongIcon);
        VerticalCardGroup clock2CardGroup = new VerticalCardGroup(cardGroupStyle, chuongIcon);
        VerticalCardGroup clock3CardGroup = new VerticalCardGroup(cardGroupStyle, chuongIcon);
        VerticalCardGroup clock4CardGroup = new VerticalCardGroup(cardGroupStyle, chuongIcon);
        VerticalCardGroup clock6CardGroup = new VerticalCardGroup(cardGroupStyle, chuongIcon);
        VerticalCardGroup clock8CardGroup = new VerticalCardGroup(cardGroupStyle, chuongIcon);
        VerticalCardGroup clock9CardGroup = new VerticalCardGroup(cardGroupStyle, chuongIcon);
        VerticalCardGroup clock10CardGroup = new VerticalCardGroup(cardGroupStyle, chuongIcon);
        MainHandVerticalCardGroup mainHandActorVerticalCardGroup = new MainHandVerticalCardGroup(
            cardActorFactory, bacayCommandSender, cardGroupStyle, chuongIcon);
        // bacayConfig is retried from the DataStore and then replaced by a default instance, so
        // later handlers can call its getters without null checks.
        if (bacayConfig == null) {
            bacayConfig = dataStore.getData(GameConfig.class).getBacayConfig();
        }
        if (bacayConfig == null) {
            bacayConfig = new BacayConfig();
        }
        // The eight other seats differ only in seat enum and their per-seat actors. All of them
        // share chipGroup and cardActorFactory, so dealt cards and chips come from the same
        // sources.
        clock12Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_12,
            clock12Avatar, clock12ChatBubbleActor, new ReadyActor(assetManager), clock12ScoreActor,
            clock12MoneyGroup, chipGroup, clock12CardGroup, cardActorFactory, clock12BetInfo,
            clock12BetBoundActor, clock12BoundPopup,
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), ownerIcon,
            gaIcon, null);
        clock2Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_2, clock2Avatar,
            clock2ChatBubbleActor, new ReadyActor(assetManager), clock2ScoreActor, clock2MoneyGroup,
            chipGroup, clock2CardGroup, cardActorFactory, clock2BetInfo, clock2BetBoundActor,
            clock2BoundPopup,
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), ownerIcon,
            gaIcon, null);
        clock3Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_3, clock3Avatar,
            clock3ChatBubbleActor, new ReadyActor(assetManager), clock3ScoreActor, clock3MoneyGroup,
            chipGroup, clock3CardGroup, cardActorFactory, clock3BetInfo, clock3BetBoundActor,
            clock3BoundPopup,
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), ownerIcon,
            gaIcon, null);
        clock4Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_4, clock4Avatar,
            clock4ChatBubbleActor, new ReadyActor(assetManager), clock4ScoreActor, clock4MoneyGroup,
            chipGroup, clock4CardGroup, cardActorFactory, clock4BetInfo, clock4BetBoundActor,
            clock4BoundPopup,
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), ownerIcon,
            gaIcon, null);
        clock6Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_6, clock6Avatar,
            clock6ChatBubbleActor, new ReadyActor(assetManager), clock6ScoreActor, clock6MoneyGroup,
            chipGroup, clock6CardGroup, cardActorFactory, clock6BetInfo, clock6BetBoundActor,
            clock6BoundPopup,
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), ownerIcon,
            gaIcon, null);
        clock8Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_8, clock8Avatar,
            clock8ChatBubbleActor, new ReadyActor(assetManager), clock8ScoreActor, clock8MoneyGroup,
            chipGroup, clock8CardGroup, cardActorFactory, clock8BetInfo, clock8BetBoundActor,
            clock8BoundPopup,
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), ownerIcon,
            gaIcon, null);
        clock9Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_9, clock9Avatar,
            clock9ChatBubbleActor, new ReadyActor(assetManager), clock9ScoreActor, clock9MoneyGroup,
            chipGroup, clock9CardGroup, cardActorFactory, clock9BetInfo, clock9BetBoundActor,
            clock9BoundPopup,
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), ownerIcon,
            gaIcon, null);
        clock10Hand = new BacayNonHandActor(screenInfo, BacayHandPosition.Clock_10, clock10Avatar,
            clock10ChatBubbleActor, new ReadyActor(assetManager), clock10ScoreActor,
            clock10MoneyGroup, chipGroup, clock10CardGroup, cardActorFactory, clock10BetInfo,
            clock10BetBoundActor, clock10BoundPopup,
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), ownerIcon,
            gaIcon, null);
        // The main hand also receives the command sender, the bet popup, the avatar popup and its
        // own action buttons, because it is the only seat the local player acts through.
        BacayBetPopup bacayBetPopup = new BacayBetPopup(configuration);
        mainHand = new BacayMainHandActor(screenInfo, mainAvatar, mainChatBubbleActor,
            new ReadyActor(assetManager), mainScoreActor, mainMoneyGroup, chipGroup,
            mainHandActorVerticalCardGroup, cardActorFactory, mainBetInfo, mainBetBoundActor,
            mainBoundPopup, inGameAvatarPopup, bacayCommandSender, ownerIcon, gaIcon,
            new TextureRegionDrawable(gameAssetLoader.bgTrans), bacayBetPopup,
            Skinner.newTextButton("Lật bài", gameAssetLoader.outGameTextButtonStyleOrange),
            Skinner.newTextButton("Cược", gameAssetLoader.outGameTextButtonStyleOrange),
            Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
            Skinner.newTextButton("Bỏ Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
            Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange),
            Skinner.newTextButton("Biên", gameAssetLoader.outGameTextButtonStyleOrange), null);
        // The main card group needs a back reference to its hand, which can only be set after the
        // hand is constructed.
        mainHandActorVerticalCardGroup.setActor(mainHand);
        // This order defines clockWiseHands, and getUserHands and the reset loops keep it.
        clockWiseHands.addAll(Arrays.asList(clock12Hand, clock2Hand, clock3Hand, clock4Hand,
            clock6Hand, mainHand, clock8Hand, clock9Hand, clock10Hand));
        timeBarActor = new NewTimeBarActor(assetManager);

        // The start and gop ga buttons are created but not yet added. showStartBtnOrLabel and
        // startBet add them to the group when the phase allows.
        initStartBtn();
        initGaBtn();
        initStartImage();
        // Countdown ring centred 42 units above the middle and scaled to 0.8. resetProgressBar
        // hides it until setProgressBar shows it.
        progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle,
            gameAssetLoader.sf18BitmapFont);
        progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2f,
            (stage.getHeight() - progressBarActor.getHeight()) / 2 + 42);
        progressBarActor.setScale(0.8f);
        resetProgressBar();
        tableBgrImg = new Image(IngameAssets.instance().table);
        tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
        tableBgrImg.setPosition(0, 0);
        // The top bar spans the stage width minus a left margin of 5 times the width/height ratio,
        // is 55 tall, and sits 5 units below the top edge.
        Table topContainer = new Table();
        topContainer.setSize(stage.getWidth() - screenInfo.getWHRatio() * 5, 55);
        Image backBtn = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
        backBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                back();
            }
        });
        topContainer.add(backBtn).size(55, 55).expand().left();
        topContainer.setPosition(screenInfo.getWHRatio() * 5,
            stage.getHeight() - topContainer.getHeight() - 5);
        ImageButton.ImageButtonStyle chatBtnStyle = new ImageButton.ImageButtonStyle();
        chatBtnStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
        chatBtnStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
        ImageButton chatBtn = new ImageButton(chatBtnStyle);
        chatBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The dialog is re-initialised before each show so it is rebuilt from current
                // state rather than reused as last left.
                configuration.get(ChatDialogActor.class).init();
                configuration.get(ChatDialogActor.class).show(stage);
                SoundManager.instance().playPopup();
            }
        });

        ImageButton.ImageButtonStyle napBtnStyle = new ImageButton.ImageButtonStyle();
        napBtnStyle.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
        napBtnStyle.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
        ImageButton napBtn = new ImageButton(napBtnStyle);
        napBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                configuration.get(PopupNapXu.class).show(stage);
            }
        });

        // The back button expands to the left cell and the chat button is right-aligned.
        topContainer.add(chatBtn).size(62, 62).right().padRight(5 * screenInfo.getWHRatio());
        LabelStyle smallLabel = new LabelStyle();
        smallLabel.font = gameAssetLoader.sf15BitmapFont;
        smallLabel.fontColor = Color.WHITE;
        LabelStyle yellowLabel = new LabelStyle();
        yellowLabel.font = smallWhiteFont;
        yellowLabel.fontColor = Color.YELLOW;
        // An empty image whose only job is to host the repeating bet action that startBet attaches
        // and later clears.
        infoImg = new Image();
        Table infoBg = new Table();
        // The info panel is a nine-patch with 4-unit borders holding the game name, currency
        // label, stake and table number. setTableInfo fills in the text.
        NinePatch bg = new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4);
        infoBg.setBackground(new NinePatchDrawable(bg));
        gamelbl = new Label("Cược:", smallLabel);
        gamelbl.setAlignment(Align.left);
        cuocLbl = new Label("Cược:", smallLabel);
        cuocLbl.setAlignment(Align.left);
        moneyLbl = new Label("", smallLabel);
        moneyLbl.setAlignment(Align.left);
        banLbl = new Label(" | Bàn:", smallLabel);
        banLbl.setAlignment(Align.left);
        idLbl = new Label("", smallLabel);
        idLbl.setAlignment(Align.left);
        infoBg.add(gamelbl).padLeft(3);
        infoBg.add(new Label("|", smallLabel)).padLeft(3);
        infoBg.add(cuocLbl).padLeft(3);
        infoBg.add(moneyLbl).padLeft(3).left();
        infoBg.add(banLbl).padLeft(3);
        infoBg.add(idLbl).left().padLeft(3);
        infoBg.setSize(204, 48);
        infoBg.setPosition(60, stage.getHeight() - infoBg.getHeight());
        // Add order is draw order: the table background first, then the top bar, the other seats,
        // the pot, the chips and the ring. The main hand, info panel and time bar come after the
        // chips, so they draw on top.
        group.addActor(tableBgrImg);
        group.addActor(topContainer);
        group.addActor(clock2Hand);
        group.addActor(clock3Hand);
        group.addActor(clock4Hand);
        group.addActor(clock6Hand);
        group.addActor(clock8Hand);
        group.addActor(clock9Hand);
        group.addActor(clock10Hand);
        group.addActor(bacayTotalBetActor);
        group.addActor(chipGroup);
        group.addActor(progressBarActor);
        group.addActor(mainHand);
        group.addActor(infoBg);
        group.addActor(infoImg);
        group.addActor(timeBarActor);
        // The flag is set only after every actor exists, so later entries skip straight to
        // resetUI.
        inited = true;
        SoundManager.instance().playChangeScreen();
    }

    /**
     * Sums the accumulated bound amounts of all seats into a long. For example {2:6000, 5:6000}
     * gives 12000, and an empty map gives 0.
     */
    private long getLockMoney() {
        long ret = 0;
        for (Integer i : moneyBets.keySet()) {
            ret += moneyBets.get(i);
        }
        return ret;
    }

    @Override
    public List<Event> processEvent(List<Event> eventQueue) {
        for (Event event : eventQueue) {

            // Tai xiu events are forwarded along with the table stake and the locked bound money.
            // This check sits outside the else-if chain, so it runs in addition to any branch
            // below.
            if (event instanceof TxEvent) {
                TaiXiuEventProcessor.processEvent(event, GameType.BACAY, getTableMoney(),
                    getLockMoney());
            }
            // The state snapshot is tested before the general BacayEvent branch, so it is never
            // routed through the specific Bacay handlers.
            if (event instanceof BacayGameStateEvent) {
                gameState((BacayGameStateEvent) event);
            } else if (event instanceof BacayEvent) {
                if (event instanceof BacayChuongSelectEvent) {
                    selectChuong((BacayChuongSelectEvent) event);
                } else if (event instanceof BacayChuongNewEvent) {
                    newChuong((BacayChuongNewEvent) event);
                } else if (event instanceof BacayStartBetEvent) {
                    startBet((BacayStartBetEvent) event);
                } else if (event instanceof BacayUserBetEvent) {
                    userBet((BacayUserBetEvent) event);
                } else if (event instanceof BacayUserGopGaEvent) {
                    userGopGa((BacayUserGopGaEvent) event);
                } else if (event instanceof BacayRevealHandEvent) {
                    revealHand((BacayRevealHandEvent) event);
                } else if (event instanceof BacayRevealOneCardEvent) {
                    revealOne((BacayRevealOneCardEvent) event);
                } else if (event instanceof BacayDealCardsEvent) {
                    dealCards((BacayDealCardsEvent) event);
                } else if (event instanceof BacayGameFinishedEvent) {
                    gameFinished((BacayGameFinishedEvent) event);
                } else if (event instanceof BacayGameRestartedEvent) {
                    restartGame((BacayGameRestartedEvent) event);
                } else if (event instanceof BacayButtonBoundClickEvent) {
                    userBoundClick((BacayButtonBoundClickEvent) event);
                } else if (event instanceof BacayUserInviteBoundEvent) {
                    userInviteBound((BacayUserInviteBoundEvent) event);
                } else if (event instanceof BacayUserReplyBoundEvent) {
                    userReplyBound((BacayUserReplyBoundEvent) event);
                }
            } else if (event instanceof GameCancelStartEvent) {
                cancelStart((GameCancelStartEvent) event);
            } else if (event instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) event);
            } else if (event instanceof GameStartEvent) {
                gameStart((GameStartEvent) event);
            } 
            else if (event instanceof GameCancelStartEvent) {
                cancelStart((GameCancelStartEvent) event);
            } else if (event instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) event);
            } else if (event instanceof GameStartEvent) {
                gameStart((GameStartEvent) event);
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
                userExit((GameUserExitEvent) event, eventQueue);
            } else if (event instanceof LobbyJoinEvent) {
                loading.hideLoading();
                stateContext.setState(configuration.get(SelectTableState.class));
                return eventQueue.subList(eventQueue.indexOf(event), eventQueue.size());
            } else if (event instanceof GameErrorEvent) {
                loading.hideLoading();
                GameErrorEvent error = (GameErrorEvent) event;
                if (error.getMessage() != null) {
                    if (error.getErrorCode() != null) {
                        errorMessage(error.getMessage(), error.getErrorCode());
                    } else {
                        errorMessage(error.getMessage());
                    }
                }
            } else if (event instanceof AdminMessageEvent) {
                loading.hideLoading();
                AdminMessageEvent error = (AdminMessageEvent) event;
                if (error.getMessage() != null) {
                    alert.showWarning(getStage(), Arrays.asList(error.getMessage()));
                }
            } else if (event instanceof NewPublicMessageEvent) {
                NewPublicMessageEvent newPublicMessageEvent = (NewPublicMessageEvent) event;
                // The chat display name is the full name when the username contains "fb" and a
                // full name is set; otherwise it is the username. Messages from positions with no
                // seated hand are dropped without sound.
                AbstractHandActor hand = findByPosition(newPublicMessageEvent.getPosition());
                if (hand != null) {
                    String nick = hand.getAvatar().getUsername();
                    if (hand.getAvatar().getUsername().contains("fb") && hand.getAvatar().getFullname() != null) {
                        nick = hand.getAvatar().getFullname();
                    }
                    int emo = 0;
                    // For an emoticon message, the text from index 10 onward is parsed as the
                    // emoticon number. "@emo_royal12" yields 12. If parsing fails, emo stays 0 and
                    // is still applied. Other messages become a chat bubble and a dialog line.
                    if (newPublicMessageEvent.getMessage().contains("@emo_royal")) {
                        try {
                            emo = Integer.parseInt(newPublicMessageEvent.getMessage().substring(10,
                                newPublicMessageEvent.getMessage().length()));
                        } catch (Exception e) {
                        }
                        hand.getInGameAvatarActor().setEmoticon(emo);
                    } else {
                        hand.message(newPublicMessageEvent.getMessage());
                        configuration.get(ChatDialogActor.class).newMessage(nick,
                            newPublicMessageEvent.getMessage());
                    }
                    SoundManager.instance().playChatSound();
                }
            } else if (event instanceof ServerConnectEvent) {
                // On reconnect, the stored login type chooses which login call to make, and the
                // loading overlay is shown for 5 first. Types other than PLAYNOW and PASSWORD do
                // nothing.
                Preferences pre = Gdx.app.getPreferences("LoginPrefs");
                if (pre != null) {
                    Integer type = pre.getInteger("type");
                    String user = pre.getString("user");
                    String pass = pre.getString("pass");
                    LoginType typeEnum = LoginType.fromIntValue(type);
                    switch (typeEnum) {
                        case PLAYNOW:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPlaynow();
                            break;
                        case PASSWORD:
                            configuration.get(Loading.class).showLoading(5);
                            configuration.get(LoginCommander.class).loginPassword(user, pass);
                            break;
                        default:
                            break;
                    }
                }
            } else if (event instanceof ServerDisconnectEvent) {
                serverDisconnect();
            }
            // Checked independently of the else-if chain, so network events are handled even if
            // they also match an earlier branch.
            if (event instanceof AndroidNetworkEvent) {
                resumeOnNetwork(event);
            }
        }
        return Collections.emptyList();
    }

    private void errorMessage(String err) {
        toast.showToast(err, 1);
    }

    /**
     * Always hides loading. Only error code 2 opens a yes/no prompt, whose confirm action marks
     * SelectGameState.isNap and opens the top-up popup. Other codes produce no visible output.
     */
    private void errorMessage(String err, int errCode) {
        loading.hideLoading();
        if (errCode == 2) {
            alert.showWarningYesNo(getStage(),
                Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"),
                new Runnable() {
                    @Override
                    public void run() {
                        configuration.get(SelectGameState.class).isNap = true;
                        configuration.get(PopupNapXu.class).show(stage);
                    }
                });
        }
    }

    private void resumeOnNetwork(Event event) {
        // Closes popups only when the event type is 3 and SelectGameState.isNap is false, so an
        // open top-up flow is left in place.
        AndroidNetworkEvent event2 = (AndroidNetworkEvent) event;
        if (event2.getType() == 3 && !configuration.get(SelectGameState.class).isNap) {
            closePopup();
        }
    }

    private void closePopup() {
        // toArray gives a separate array, so removing actors inside the loop does not disturb
        // iteration. The tai xiu popup also triggers a leave request, and a ChipGroup found at
        // stage level is restarted rather than removed.
        for (Actor a : configuration.get(Stage.class).getActors().toArray()) {
            if (a instanceof TaiXiuGamePopup) {
                a.remove();
                this.configuration.get(CommonCommandSender.class).leaveTaiXiu();
            } else if (a instanceof Dialog || a instanceof ChatDialogActor
                || a instanceof OEBetPopup) {
                a.remove();
            } else if (a instanceof ChipGroup) {
                ((ChipGroup) a).restart();
            }
        }
    }

    private void serverDisconnect() {
        // The data store is wiped and the login state set before the alert, so the alert shows
        // over the login screen. "Thoát" only hides loading. "Đồng ý" sets the RECONNECT login
        // type and sets the login state again so that type takes effect.
        dataStore.clearData();
        stateContext.setState(configuration.get(LoginState.class));
        Map<String, Runnable> callback = new HashMap<String, Runnable>();
        callback.put("Thoát", new Runnable() {
            @Override
            public void run() {
                configuration.get(Loading.class).hideLoading();
            }
        });
        callback.put("Đồng ý", new Runnable() {
            @Override
            public void run() {
                configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
                stateContext.setState(configuration.get(LoginState.class));
            }
        });
        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList(
            "Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), callback);

    }

    /**
     * Each receipt is applied to the hand found by user id; unknown ids are skipped. For the local
     * player's hand, non-null gold and coin go into the token with the receipt's sequence, the
     * avatar balance is rebuilt from the token, and the token is written back to the DataStore.
     */
    protected void moneyEvent(MoneyEvent event) {
        System.out.println("isfinish:" + isFinish);
        SoundManager.instance().playKoinout();
        for (Receipt r : event.getReceipts()) {
            AbstractHandActor hand = findById(r.getUserId());
            if (hand != null)
                hand.money(r, isFinish);
            if (hand instanceof BacayMainHandActor) {
                if (r.getGold() != null)
                    token.setGold(r.getGold(), r.getSequence());
                if (r.getCoin() != null)
                    token.setCoin(r.getCoin(), r.getSequence());
                token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(),
                    r.getSequence()));
                dataStore.putData(Token.class, token);
            }
        }
    }

    /**
     * Updates only gold. Coin is carried over from the stored token into the new balance with the
     * given sequence.
     */
    protected void moneyEvent(long amount, long sequence) {
        SoundManager.instance().playKoinout();
        Token token2 = dataStore.getData(Token.class);
        token2.setGold(amount, sequence);
        token2.getAvatar().setMoney(new BalanceSequence(token2.getGold(), token2.getCoin(), sequence));
        dataStore.putData(Token.class, token2);
    }

    /**
     * Chooses the centre widget from the phase. In WAITING, a seated owner (per both the server
     * flag and the hand) gets the start button with at least two players, or the wait-for-players
     * image otherwise. Everyone else gets the waiting image when an owner is known, or the
     * wait-for-players image when none is. STARTING shows the start image and the config
     * countdown. Any other phase shows the playing image to viewers and clears everything for
     * seated players.
     */
    private void showStartBtnOrLabel() {
        if (this.isWaitingState()) {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
            List<CardGameUser> userList = getCardGameUsers();
            for (CardGameUser user : userList) {
                // The loop returns early only for the owner. A non-owner match falls through to
                // the owner-name check below.
                if (user.getPlayerName().equals(token.getUsername())) {
                    currentAvatar.setWinCount(user.getWinCount());
                    currentAvatar.setLoseCount(user.getLoseCount());
                    Boolean roomAdmin = user.isRoomOwner();
                    if (roomAdmin != null && roomAdmin && mainHand.isOwner()) {
                        // The count includes the owner, so at least one other player must be
                        // present before the start button appears.
                        if (userList.size() >= 2) {
                            group.addActor(startBtn);
                            startImg.remove();
                        } else {
                            startImg.setDrawable(
                                new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                            startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(),
                                IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                            showStartImg();
                            startBtn.remove();
                        }
                        return;
                    }
                }
            }
            if (!ownerName.equalsIgnoreCase("")) {
                startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaiting));
                startImg.setSize(IngameAssets.instance().txtWaiting.getRegionWidth(),
                    IngameAssets.instance().txtWaiting.getRegionHeight());
                showStartImg();
            } else {
                startImg.setDrawable(
                    new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
                startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(),
                    IngameAssets.instance().txtWaitPlayer.getRegionHeight());
                showStartImg();
            }
            startBtn.remove();
        } else if (bacayRoomState == BacayRoomState.STARTING) {
            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
            startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(),
                IngameAssets.instance().txtStart.getRegionHeight());
            showStartImg();
            resetProgressBar();
            // The time bar is reset first and then given the configured start countdown. The
            // progress ring stays hidden in this phase.
            timeBarActor.setSeconds(dataStore.getData(GameConfig.class)
                .getStartGameCountdownSeconds());
            timeBarActor.setVisible(true);
        } else if (myself == null) {
            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtPlaying));
            startImg.setSize(IngameAssets.instance().txtPlaying.getRegionWidth(),
                IngameAssets.instance().txtPlaying.getRegionHeight());
            showStartImg();
        } else {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
        }
    }

    private void gameStart(GameStartEvent gameStart) {
        // These three handlers only change the phase and redraw the centre widget; hands are left
        // alone.
        bacayRoomState = BacayRoomState.STARTING;
        showStartBtnOrLabel();
    }

    private void gameStarted(GameStartedEvent gameStarted) {
        bacayRoomState = BacayRoomState.PLAYING;
        showStartBtnOrLabel();
    }

    private void cancelStart(GameCancelStartEvent cancelStart) {
        bacayRoomState = BacayRoomState.WAITING;
        showStartBtnOrLabel();
    }

    private void revealHand(BacayRevealHandEvent revealHand) {
        SoundManager.instance().playCardFlip();
        // The hand is looked up by the revealing user's seat. The card list is copied so the hand
        // never holds the event's list.
        BacayAbstractHandActor hand = findByPosition(revealHand.getGameUser().getPosition());
        hand.revealCards(new ArrayList<Card>(revealHand.getGameUser().getCardsList()));
    }

    private void revealOne(BacayRevealOneCardEvent revealOneCard) {
        SoundManager.instance().playCardFlip();
        BacayAbstractHandActor hand = findByPosition(revealOneCard.getGameUser().getPosition());
        hand.revealOneCard(new ArrayList<Card>(revealOneCard.getGameUser().getCardsList()));
    }

    private void gameFinished(BacayGameFinishedEvent gameFinished) {
        // Marks the round ended. If the server lists users, each listed hand reveals its cards
        // and, unless it is the owner's, offers continue. Otherwise non-owner hands offer continue
        // only when the config allows. A chicken winner receives the pot total as an int, the pot
        // is cleared, and the ring shows the finish-to-restart countdown.
        isFinish = true;
        System.out.println("finish");
        SoundManager.instance().playGameFinish();
        bacayRoomState = BacayRoomState.ENDED;

        if (gameFinished.getGameUsers() != null && gameFinished.getGameUsers().size() > 0) {
            for (CardGameUser user : gameFinished.getGameUsers()) {
                BacayAbstractHandActor hand = findByPosition(user.getPosition());
                if (hand != null) {
                    if (!hand.isOwner())
                        hand.continueTurn();
                    hand.revealCards(Lists.newArrayList(user.getCardsList()));
                }
            }
        } else {
            for (CardGameUser user : cardGameUsers) {
                BacayAbstractHandActor hand = findByPosition(user.getPosition());
                if (!hand.isOwner() && bacayConfig.isEnableContinue()) {
                    hand.continueTurn();
                }
            }
        }
        // The main hand is handled separately because it needs the config check even when the
        // server sent a user list.
        if (mainHand.isVisible() && !mainHand.isOwner() && bacayConfig.isEnableContinue()) {
            mainHand.continueTurn();
        }
        if (gameFinished.getChickenWin() != null) {
            findByPosition(gameFinished.getChickenWin()).userWinChicken(
                (int) bacayTotalBetActor.getAmount());
            bacayTotalBetActor.clearBet();
        }
        resetProgressBar();
        setProgressBar("Kết thúc\nván", bacayConfig.getFinishToRestartSeconds());
        // Bound totals from this round no longer limit the next round's bet options.
        moneyBets.clear();
    }

    private void dealCards(BacayDealCardsEvent dealCards) {
        // The gop ga option ends once cards are dealt, so the button is removed first.
        gaBtn.remove();
        SoundManager.instance().playDeadlCard3();
        bacayRoomState = BacayRoomState.PLAYING;

        // Seats without an avatar are hidden and every hand is reset before the deal animation
        // starts.
        if (bacayRoomState == BacayRoomState.PLAYING) {
            for (BacayAbstractHandActor hand : clockWiseHands) {
                if (hand.getAvatar() == null) {
                    hand.setVisible(false);
                }
                hand.reset();
            }
        }
        mainHand.hideBetOptions();
        mainHand.handReset();
        resetProgressBar();
        showStartBtnOrLabel();
        setProgressBar("Nặn bài", bacayConfig.getDealToFinishSeconds());
        List<BacayAbstractHandActor> userHands = getUserHands();
        // Hands whose bound status is explicitly false are answered with a zero-amount refusal.
        // Hands with a null status are left alone.
        for (BacayAbstractHandActor hand : userHands) {
            if (hand.isBoundStatus() != null && !hand.isBoundStatus()) {
                hand.userReplyBound(0, false);
            }

        }
        // One copy of the dealt cards is captured by every delayed action. Each seated hand
        // receives it when its action runs.
        final List<Card> cards = new ArrayList<Card>(dealCards.getCards());
        int i = 0;

        for (final BacayAbstractHandActor uHand : userHands) {
            uHand.reset();
            uHand.getInGameAvatarActor().setReady(false);
            if (mainHand != null) {
                mainHand.setReady(false);
            }
            uHand.addAction(Actions.delay(0.3f * i, Actions.run(new Runnable() {
                @Override
                public void run() {
                    uHand.dealCards(cards);
                    // In the NhatAnTat game type there is no separate betting phase in this flow,
                    // so each hand posts the table stake when its cards arrive.
                    if (bacayGameType == BacayGameType.NhatAnTat) {
                        uHand.userBet(getTableMoney(), bacayGameType);
                    }
                }
            })));
        }
    }

    /**
     * The ring's progress is set to the given number of seconds, and it is made visible after the
     * label and duration are in place.
     */
    private void setProgressBar(String text, long timeSecond) {
        progressBarActor.setLabel(text);
        progressBarActor.setProgress(timeSecond);
        progressBarActor.setVisible(true);
    }

    /**
     * Returns hands that positions() gave a real seat, in clockwise order. A hand keeps -1 when no
     * player was assigned to it.
     */
    private List<BacayAbstractHandActor> getUserHands() {
        List<BacayAbstractHandActor> rs = new ArrayList<BacayAbstractHandActor>();
        for (BacayAbstractHandActor hand : clockWiseHands) {
            if (hand.getPosition() != -1) {
                rs.add(hand);
            }
        }
        return rs;
    }

    private void userBet(BacayUserBetEvent userBet) {
        // A null amount means the stake itself. For example, with stake 1000 the hand shows 1000.
        BacayAbstractHandActor hand = findByPosition(userBet.getPosition());
        if (userBet.getAmount() != null) {
            hand.userBet(userBet.getAmount(), bacayGameType);
        } else {
            hand.userBet(getTableMoney(), bacayGameType);
        }

    }

    private void userGopGa(BacayUserGopGaEvent userGopGa) {
        // A null amount falls back to five times the stake. The pot actor is passed 5 times the
        // stake on every event whatever amount the event carries: with stake 1000 that is 5000.
        BacayAbstractHandActor hand = findByPosition(userGopGa.getPosition());
        if (hand != null) {
            if (userGopGa.getAmount() != null) {
                hand.userGopGa(userGopGa.getAmount(), bacayGameType);
            } else {
                hand.userGopGa(5 * getTableMoney(), bacayGameType);
            }
        }
        bacayTotalBetActor.setVisible(true);
        bacayTotalBetActor.bet(getTableMoney() * 5);
    }

    private void userBoundClick(BacayButtonBoundClickEvent event) {

        int pos = event.getPos();
        int tableMoney = this.getTableMoney();

        Long moneyLong = findByPosition(pos).getAvatar().getMoney().getGold();
        int moneyInt = (int) (moneyLong == null ? findByPosition(pos).getAvatar().getMoney()
            .getCoin() : moneyLong).longValue();
        int sumBet = tableMoney * 2;
        int newPos = moneyInt - sumBet;
        if (moneyBets.containsKey(pos)) {
            newPos = newPos - moneyBets.get(pos) * 2;
        }

        Long moneyLongMainHand = findByPosition(mainHand.getPosition()).getAvatar().getMoney()
            .getGold();
        int moneyMainHand = (moneyLongMainHand == null ? findByPosition(mainHand.getPosition())
            .getAvatar().getMoney().getCoin() : moneyLongMainHand).intValue();
        int newMainHand = moneyMainHand - sumBet;
        if (moneyBets.containsKey(mainHand.getPosition())) {
            newMainHand = newMainHand - moneyBets.get(mainHand.getPosition()) * 2;
        }
        // When the target's remainder is larger, half of the local remainder is used; otherwise
        // half of the target's.
        newPos = newPos > newMainHand ? newMainHand / 2 : newPos / 2;
        newPos = formatBet(newPos);
        newPos = newPos < tableMoney ? tableMoney : newPos;
        List<Integer> listMoney = Arrays.asList(tableMoney, newPos);
        mainHand.showBetOptions(listMoney, pos);
    }

    private void userInviteBound(BacayUserInviteBoundEvent event) {
        // When the local player is the inviter, the invitee's hand shows the invite. In every
        // other case the inviter's hand shows it. Both calls pass the inviter's position.
        int pos = event.getInviter();
        if (mainHand != null && mainHand.getPosition() == pos) {
            findByPosition(event.getInvitee()).userInviteBound(pos, event.getAmount());
        } else {
            findByPosition(pos).userInviteBound(pos, event.getAmount());
        }

    }

    private void userReplyBound(BacayUserReplyBoundEvent event) {
        // The invitee is the replying seat. On acceptance both sides' hands update, a toast names
        // the other party, and both seats' moneyBets grow by twice the amount: 3000 adds 6000 to
        // each. On refusal only the hands and toast change.
        int pos = event.getInvitee();
        if (event.isAceept()) {
            if (mainHand != null) {
                // The local player replied, so only the inviter's hand needs the accepted state.
                if (mainHand.getPosition() == pos) {
                    toast.showToast("Đã đồng ý cược biên với "
                        + findByPosition(event.getInviter()).getFullName() + ".\nSố Vàng: "
                        + GameUtils.getConfiguration().get(CurrencyFormatter.class)
                        .formatCurrency(event.getAmount()), 3);
                    findByPosition(event.getInviter()).userReplyBound(event.getAmount(), true);
                } else {
                    findByPosition(pos).userReplyBound(event.getAmount(), true);
                    toast.showToast("Đã đồng ý cược biên với "
                        + findByPosition(event.getInvitee()).getFullName() + ".\nSố Vàng: "
                        + GameUtils.getConfiguration().get(CurrencyFormatter.class)
                        .formatCurrency(event.getAmount()), 3);
                    findByPosition(event.getInviter()).userReplyBound(event.getAmount(), true);
                }
            }
            if (moneyBets.containsKey(pos)) {
                int money = moneyBets.get(pos) + event.getAmount() * 2;
                moneyBets.put(pos, money);
            } else {
                moneyBets.put(pos, event.getAmount() * 2);
            }

            if (moneyBets.containsKey(event.getInviter())) {
                int money = moneyBets.get(event.getInviter()) + event.getAmount() * 2;
                moneyBets.put(event.getInviter(), money);
            } else {
                moneyBets.put(event.getInviter(), event.getAmount() * 2);
            }

            // Accepted bounds lower what the local player can still bet, so a non-chuong visible
            // player gets freshly capped options.
            if (mainHand != null && !mainHand.isChuong() && mainHand.isVisible()) {
                showMainHandBets();
            }
        } else {
            if (mainHand != null) {
                if (mainHand.getPosition() == pos) {
                    findByPosition(event.getInviter()).userReplyBound(event.getAmount(), false);
                    toast.showToast("Đã từ chối cược biên với "
                        + findByPosition(event.getInviter()).getFullName() + ".\nSố Vàng: "
                        + GameUtils.getConfiguration().get(CurrencyFormatter.class)
                        .formatCurrency(event.getAmount()), 3);
                    findByPosition(event.getInviter()).userReplyBound(event.getAmount(), false);
                } else {
                    findByPosition(pos).userReplyBound(event.getAmount(), false);
                    toast.showToast(findByPosition(event.getInvitee()).getFullName()
                        + " đã từ chối cược biên với bạn.\nSố Vàng: "
                        + GameUtils.getConfiguration().get(CurrencyFormatter.class)
                        .formatCurrency(event.getAmount()), 3);
                    findByPosition(event.getInviter()).userReplyBound(event.getAmount(), false);
                }
            }
        }

    }

    private void startBet(BacayStartBetEvent startBet) {
        // Opens a betting round: bound totals cleared, gop ga offered to seated players, and every
        // non-chuong hand posts the stake. For a visible non-chuong local player, each occupied
        // hand's bet UI starts and the main hand's options are recomputed. The pot starts at 0 and
        // the ring counts the server's bet time.
        bacayRoomState = BacayRoomState.PLAYING;
        SoundManager.instance().playClock();
        moneyBets.clear();
        if (myself != null) {
            group.addActor(gaBtn);
        }
        for (BacayAbstractHandActor hand : clockWiseHands) {
            hand.reset();
            hand.getInGameAvatarActor().setReady(false);
            hand.hideCards();
            if (!hand.isChuong()) {
                hand.userBet(getTableMoney(), bacayGameType);
            }
            if (mainHand != null && !mainHand.isChuong() && hand.getAvatar() != null
                && mainHand.isVisible()) {
                hand.startBet();
                showMainHandBets();
            }
            if (hand.getAvatar() == null) {
                hand.setVisible(false);
            }
        }
        resetProgressBar();
        bacayTotalBetActor.setVisible(true);
        bacayTotalBetActor.bet(0);
        setProgressBar("Đặt cược", startBet.getTimebet());
        showStartBtnOrLabel();
        if (this.infoImg != null) {
            // Two actions run in parallel on infoImg. One re-runs startBet on each occupied
            // non-chuong hand every frame. The other waits the bet time, then clears every action
            // on infoImg (ending the repeating one) and cancels betting on all hands.
            this.infoImg.addAction(Actions.parallel(Actions.forever(Actions.run(new Runnable() {
                @Override
                public void run() {
                    for (BacayAbstractHandActor hand : clockWiseHands) {
                        if (mainHand != null && !mainHand.isChuong() && hand.getAvatar() != null
                            && !hand.isChuong()
                            && mainHand.isVisible()) {
                            hand.startBet();
                        }
                    }
                }
            })), Actions.delay(startBet.getTimebet(), Actions.run(new Runnable() {
                @Override
                public void run() {
                    infoImg.clearActions();
                    for (BacayAbstractHandActor hand : clockWiseHands) {
                        hand.cancelBet();
                    }
                }
            }))));
        }


    }

    private void showMainHandBets() {
        // Caps the local player's bet at 20 times the stake. The cap shrinks to half of the money
        // left after twice the recorded bounds, then to half of the chuong's money minus twice the
        // stake for each other mapped player except two. Coin or gold is chosen by room type.
        // Example: stake 1000, local gold 30000, no bounds, chuong 50000, 4 mapped gives
        // min(20000, 15000), and 46000 does not bind, so [1000, 15000].
        int tableMoney = this.getTableMoney();
        int mainHandPosition = mainHand.getPosition();

        Long moneyLong;
        if (dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
            moneyLong = findByPosition(mainHandPosition).getAvatar().getMoney().getCoin();
        } else {
            moneyLong = findByPosition(mainHandPosition).getAvatar().getMoney().getGold();
        }

        int newPos = tableMoney * 20;
        if (moneyBets.containsKey(mainHandPosition)) {
            if (moneyLong - moneyBets.get(mainHandPosition) * 2 < newPos * 2) {
                newPos = (int) (moneyLong - moneyBets.get(mainHandPosition) * 2) / 2;
            }
        } else {
            if (moneyLong < newPos * 2) {
                newPos = (int) moneyLong.longValue() / 2;
            }
        }
        if (chuongPosition != null) {
            AbstractHandActor chuongHand = findByPosition(chuongPosition);
            if (chuongHand != null) {
                Long chuongMoney;
                if (dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
                    chuongMoney = chuongHand.getAvatar().getMoney().getCoin();
                } else {
                    chuongMoney = chuongHand.getAvatar().getMoney().getGold();
                }
                int playerSize = handsByName.values().size();
                // the banker must still be able to cover the base stakes of the other players
                Long ratioNewPos = (chuongMoney - (playerSize - 2) * tableMoney * 2);
                // ratioNewPos is compared with twice the current cap, so the final cap is at most
                // half of it.
                if (newPos * 2 > ratioNewPos) {
                    newPos = ratioNewPos.intValue() / 2;
                }
            }
        }
        newPos = formatBet(newPos);
        // Any rounded value below the stake, including negatives from small balances, is raised to
        // the stake, so the options never offer less than the base bet.
        newPos = newPos < tableMoney ? tableMoney : newPos;
        List<Integer> listMoney = Arrays.asList(tableMoney, newPos);
        mainHand.showBetOptions(listMoney, false);
    }

    /**
     * Rounds down to the largest unit that fits: thousands from 1000 up, hundreds from 100, tens
     * otherwise. 14567 gives 14000, 567 gives 500, 42 gives 40, 7 gives 0. Integer division
     * truncates toward zero, so a negative value like -5000 falls to the tens branch and stays
     * -5000.
     */
    private static int formatBet(int value) {
        int ret = 0;
        if (value / 1000 > 0) {
            ret = (value / 1000) * 1000;
        } else if (value / 100 > 0) {
            ret = (value / 100) * 100;
        } else {
            ret = (value / 10) * 10;
        }
        return ret;
    }

    private void newChuong(BacayChuongNewEvent newChuong) {
        // Every hand loses the chuong flag and is reset, the new seat is stored and flagged, and a
        // toast names the new chuong when that seat has a hand.
        bacayRoomState = BacayRoomState.PLAYING;
        if (bacayRoomState == BacayRoomState.PLAYING) {
            for (BacayAbstractHandActor hand : clockWiseHands) {
                if (hand.getAvatar() == null) {
                    hand.setVisible(false);
                }
                hand.setChuong(false);
                hand.reset();
            }
        }
        int chuongPosition = newChuong.getChuongPosition();
        this.chuongPosition = chuongPosition;
        for (BacayAbstractHandActor hand : clockWiseHands) {
            hand.setChuong(false);
        }
        showStartBtnOrLabel();
        setChuong(chuongPosition);

        BacayAbstractHandActor hand = findByPosition(chuongPosition);
        if (hand != null) {
            toast.showToast(
                "Chuyển chương cho người chơi " + hand.getPlayerName(), 3);
        }
    }

    private void selectChuong(BacayChuongSelectEvent e) {
        // Deals each seated hand the cards listed for its seat in the event. Hands with no
        // matching user get nothing. The ring runs the configured select time, and the chuong flag
        // is applied 2 seconds before the ring would end.
        SoundManager.instance().playDeadlCard1();
        bacayRoomState = BacayRoomState.PLAYING;
        if (bacayRoomState == BacayRoomState.PLAYING) {
            for (BacayAbstractHandActor hand : clockWiseHands) {
                if (hand.getAvatar() == null) {
                    hand.setVisible(false);
                }
            }
        }
        resetProgressBar();
        showStartBtnOrLabel();
        final List<BacayAbstractHandActor> userHands = getUserHands();
        int i = 0;
        List<CardGameUser> gameUsers = e.getGameUsers();
        chuongPosition = e.getChuongPosition();
        for (final BacayAbstractHandActor uHand : userHands) {
            uHand.reset();
            uHand.getInGameAvatarActor().setReady(false);
            // Only hands holding a player can receive cards, and the cards are copied per hand so
            // each delayed action has its own list.
            if (uHand.hasUser()) {
                CardGameUser p = findGameUserByPosition(gameUsers, uHand.getPosition());
                if (p != null) {
                    final List<Card> cards = new ArrayList<>(p.getCardsList());
                    float dh = 0.2f * i;
                    uHand.addAction(Actions.delay(dh, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            uHand.dealChuong(cards);
                        }
                    })));
                }
            }
        }
        final int waitSeconds = bacayConfig.getSelectChuongSeconds();
        setProgressBar("Thi\nChương", waitSeconds);
        // The delayed action is attached to the stage rather than to a hand, so resetting or
        // clearing a hand's actions does not cancel it.
        stage.addAction(Actions.delay(waitSeconds - 2, Actions.run(new Runnable() {
            @Override
            public void run() {
                setChuong(e.getChuongPosition());
            }
        })));
    }

    /**
     * Returns the first user at the given seat, or null when none matches.
     */
    private CardGameUser findGameUserByPosition(List<CardGameUser> gameUsers, int pos) {
        for (CardGameUser p : gameUsers) {
            if (p.getPosition().intValue() == pos) {
                return p;
            }
        }
        return null;
    }

    private void userEnter(GameUserEnterEvent userEnter) {
        // New arrivals are recorded and seated only while waiting or starting. In the other phases
        // the event changes nothing here. The owner flag is re-applied to every user because the
        // arrival list may not carry it.
        switch (bacayRoomState) {
            case WAITING:
            case STARTING:
                cardGameUsers.add(userEnter.getNewUser());
                for (CardGameUser user : cardGameUsers) {
                    if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
                        user.setRoomOwner(true);
                    }
                }
                positions();
                showStartBtnOrLabel();
                break;
            case PLAYING:
            case ENDED:
        }
    }

    private void newRoomOwner(NewRoomOwnerEvent newOwner) {
        // The owner name comes from the user at the given seat; if several share it, the last one
        // wins. The first user with that name is then flagged on both the hand and the list entry,
        // and seating and the centre widget are refreshed.
        for (CardGameUser p : cardGameUsers) {
            if (p.getPosition().intValue() == newOwner.getPos()) {
                ownerName = p.getPlayerName();
            }
        }
        for (CardGameUser user : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
                findByName(ownerName).setOwner(true);
                user.setRoomOwner(true);
                positions();
                showStartBtnOrLabel();
                break;
            }
        }
    }

    private List<Event> userExit(GameUserExitEvent userExit, List<Event> eventQueue) {
        // When the exiting seat is the local player's, nothing here changes and the rest of the
        // queue from this event is returned. For others, during waiting, starting or restarting,
        // the first user at that seat is removed, a departing chuong clears every chuong flag, and
        // seating is rebuilt.
        CardGameUser user = userExit.getNewUser();
        BacayAbstractHandActor hand = findByName(currentAvatar.getUsername());
        if (hand != null && hand.getPosition() == user.getPosition()) {
            return eventQueue.subList(eventQueue.indexOf(userExit), eventQueue.size());
        }
        switch (bacayRoomState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                for (Iterator<CardGameUser> iterator = cardGameUsers.iterator(); iterator.hasNext(); ) {
                    CardGameUser p = iterator.next();
                    if (p.getPosition() == user.getPosition()) {
                        iterator.remove();
                        break;
                    }
                }
                BacayAbstractHandActor handActor = findByPosition(user.getPosition());
                if (handActor.isChuong()) {
                    clearChuong();
                }
                positions();
                showStartBtnOrLabel();
                break;
            case PLAYING:
            case ENDED:
        }
        return Collections.emptyList();
    }

    private void userReady(GameUserReadyEvent userReady) {
        // A null position is ignored. The owner's hand is never shown as ready. The list entry's
        // ready flag is still updated so positions() can re-apply it on the next seating pass.
        Integer pos = userReady.getNewUser().getPosition();
        if (pos != null) {
            BacayAbstractHandActor hand = findByPosition(pos);
            if (hand != null) {
                if (!hand.isOwner())
                    hand.userReady();
            }
            for (CardGameUser user : cardGameUsers) {
                if (user.getPosition().intValue() == pos.intValue()) {
                    user.setReady(true);
                }
            }
        }
    }

    private void userContinue(GameUserContinueEvent userReady) {
        // Always acts on the main hand, whatever user the event names.
        mainHand.userContinue();
    }

    private void userCancelReady(GameUserCancelReadyEvent userCancelReady) {
        Integer pos = userCancelReady.getNewUser().getPosition();
        if (pos != null) {
            BacayAbstractHandActor hand = findByPosition(pos);
            if (hand != null) {
                hand.userCancelReady();
            }
            for (CardGameUser user : cardGameUsers) {
                if (user.getPosition().intValue() == pos.intValue()) {
                    user.setReady(false);
                }
            }
        }
    }

    private void restartGame(BacayGameRestartedEvent restart) {
        // Returns the room to WAITING using the event's player list. resetHands runs before
        // positions() so seating starts from clean hands. setChuong runs after positions() because
        // it needs the rebuilt maps; it uses the event's seat, or the previous chuongPosition when
        // the event has none.
        isFinish = false;
        bacayRoomState = BacayRoomState.WAITING;
        for (BacayAbstractHandActor hand : handsByName.values()) {
            hand.restart();
        }
        cardGameUsers.clear();
        cardGameUsers.addAll(restart.getGameUsers());
        for (CardGameUser user : cardGameUsers) {
            if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
                user.setRoomOwner(true);
            }
        }
        bacayTotalBetActor.setVisible(false);
        bacayTotalBetActor.clearBet();
        resetHands();
        positions();
        if (restart.getChuongPosition() != null) {
            setChuong(restart.getChuongPosition());
        } else {
            setChuong(chuongPosition);
        }
        resetProgressBar();
        chipGroup.restart();
        showStartBtnOrLabel();
        hideMoneyGroup();
        moneyBets.clear();
    }

    private void hideMoneyGroup() {
        // Only hands present in handsByName are cleared, so hands left unseated by positions()
        // keep their money display.
        for (BacayAbstractHandActor hand : handsByName.values()) {
            hand.moneyGroup.restart();
        }
    }

    private void resetUI() {
        // Used on re-entry. With the player list empty, positions() leaves myself null, so in the
        // ENDED phase showStartBtnOrLabel shows the playing image until a state snapshot arrives.
        bacayRoomState = BacayRoomState.ENDED;
        for (BacayAbstractHandActor hand : handsByName.values()) {
            hand.restart();
        }

        cardGameUsers.clear();

        bacayTotalBetActor.setVisible(false);
        bacayTotalBetActor.clearBet();
        resetHands();
        positions();
        chuongPosition = null;
        resetProgressBar();
        chipGroup.restart();
        showStartBtnOrLabel();
        isFinish = false;
        hideMoneyGroup();
        moneyBets.clear();
    }

    private void gameState(BacayGameStateEvent gameState) {
        // Rebuilds the whole table from a server snapshot: phase, room data, game type, stake
        // labels, players and owner. setChuong runs before positions() only to record
        // chuongPosition; positions() then clears every flag and re-applies it from that field.
        // In-progress phases then restore countdowns, pot, bets, cards and the local bet options.
        bacayRoomState = gameState.getBacayRoomState();
        roomData = gameState.getRoomData();
        bacayGameType = BacayGameType.fromValue(roomData.getGameRule());
        Integer owner = roomData.getOwnerPosition();
        setTableInfo(roomData.getRoomStakes());
        cardGameUsers.clear();
        cardGameUsers.addAll(gameState.getCardGameUsers());
        for (CardGameUser user : cardGameUsers) {
            // The owner name is set from the user at the owner seat, then every user with that
            // name is flagged as owner.
            if (owner != null && user.getPosition() == owner) {
                ownerName = user.getPlayerName();
            }
            if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
                user.setRoomOwner(true);
            }
        }
        resetHands();
        setChuong(gameState.getChuongPosition());
        positions();
        resetProgressBar();
        switch (bacayRoomState) {
            case WAITING:
            case STARTING:
                showStartBtnOrLabel();
                break;
            case PLAYING:
            case ENDED:
            case RESTARTING:
                // Each countdown that is present resets the ring and sets it again, so when
                // several are present the last in the order bet, deal, select, finish determines
                // what is shown.
                if (gameState.getCountDown() != null) {
                    BacayCountDown countDown = gameState.getCountDown();
                    resetProgressBar();
                    if (countDown.getBetCountDown() != null) {
                        // When there is a bet map that does not include the local seat, every
                        // hand's cards are hidden.
                        if (gameState.getPositionBetMap() != null
                            && !gameState.getPositionBetMap().containsKey(mainHand.getPosition())) {
                            for (BacayAbstractHandActor hand : clockWiseHands) {
                                hand.hideCards();
                            }
                        }
                        resetProgressBar();

                        setProgressBar("Đặt cược", countDown.getBetCountDown());
                    }
                    if (countDown.getDealCardToFinishCountdown() != null) {
                        resetProgressBar();
                        setProgressBar("Nặn bài", countDown.getDealCardToFinishCountdown());
                        // During the deal countdown the local player's cards from the snapshot go
                        // straight into the squeeze view.
                        if (gameState.getHandCards() != null) {
                            List<Card> cards = new ArrayList<Card>(gameState.getHandCards());
                            mainHand.squeezeCards(cards);
                        }
                    }
                    if (countDown.getSelectChuongCountDown() != null) {
                        mainHand.message("Chia Chương");
                        resetProgressBar();
                        setProgressBar("Chia chương", countDown.getSelectChuongCountDown());
                    }
                    if (countDown.getFinishedToRestartCountDown() != null) {
                        resetProgressBar();
                        setProgressBar("Kết thúc", countDown.getFinishedToRestartCountDown());
                    }

                }
                // Each chicken seat shows a gop ga of five stakes, and the pot is set to the
                // total. Example: 3 seats at stake 1000 gives 15000.
                if (gameState.getChickens() != null) {
                    for (Integer i : gameState.getChickens()) {
                        findByPosition(i).userGopGa(getTableMoney() * 5, BacayGameType.ChoiChuong);
                    }
                    int chickenbet = gameState.getChickens().size() * 5 * getTableMoney();
                    bacayTotalBetActor.bet(chickenbet);
                    bacayTotalBetActor.setVisible(true);
                }
                gameState.getStateDisplay();
                if (gameState.getPositionBetMap() != null) {
                    // Every non-chuong mapped hand first shows the stake, then seats listed in the
                    // bet map overwrite it with their recorded amount.
                    for (BacayAbstractHandActor hand : handsByName.values()) {
                        if (!hand.isChuong()) {
                            hand.userBet(getTableMoney(), bacayGameType);
                        }
                    }
                    for (Entry<Integer, Integer> entry : gameState.getPositionBetMap().entrySet()) {
                        BacayAbstractHandActor hand = findByPosition(entry.getKey());
                        if (hand != null && entry.getValue() != null)
                            hand.userBet(entry.getValue(), bacayGameType);
                    }
                }
                gameState.getHandCards();
                if (gameState.getPositionCardMap() != null) {
                    for (Entry<Integer, List<Card>> entry : gameState.getPositionCardMap()
                        .entrySet()) {
                        BacayAbstractHandActor hand = findByPosition(entry.getKey());
                        List<Card> cards = new ArrayList<Card>(entry.getValue());
                        if (hand != null)
                            hand.revealCards(cards);
                    }
                }
                if (gameState.getPositionChuongCardMap() != null) {
                    for (Entry<Integer, List<Card>> entry : gameState.getPositionChuongCardMap()
                        .entrySet()) {
                        BacayAbstractHandActor hand = findByPosition(entry.getKey());
                        List<Card> cards = new ArrayList<Card>(entry.getValue());
                        if (hand != null) {
                            hand.dealChuong(cards);
                        }
                    }
                }
                if (gameState.getChuongPosition() != null) {
                    setChuong(gameState.getChuongPosition());
                }
                // Bet options reappear only in ChoiChuong when the local player is seated, has not
                // been dealt cards and has not yet bet.
                if (bacayGameType == BacayGameType.ChoiChuong && getMainHandPlayerName() != null && !mainHand.isDealed() && !mainHand.isBet()) {
                    if (mainHand.getAvatar() != null) {
                        showMainHandBets();
                    }
                }
                break;
        }
        // The final call covers every phase, including those where the switch did nothing.
        showStartBtnOrLabel();
    }

    /**
     * Every flag is cleared first, so after this call at most one hand is flagged as chuong. A
     * null position only clears flags and leaves chuongPosition unchanged.
     */
    private void setChuong(Integer chuongPosition) {
        clearChuong();
        if (chuongPosition != null) {
            BacayAbstractHandActor hand = findByPosition(chuongPosition);
            if (hand != null) {
                hand.setChuong(true);
            }
            this.chuongPosition = chuongPosition;
        }
    }

    /**
     * Returns 0 until a state snapshot provides roomData, so bets and gop ga amounts computed
     * before then are 0.
     */
    protected int getTableMoney() {
        if (roomData != null)
            return roomData.getRoomStakes();
        else
            return 0;
    }

    private void clearChuong() {
        for (BacayAbstractHandActor handActor : clockWiseHands) {
            handActor.setChuong(false);
        }
    }

    private void resetHands() {
        for (BacayAbstractHandActor hand : clockWiseHands) {
            hand.restart();
        }
    }

    private void positions() {
        // Assigns players to the nine hands. Users are sorted by seat and the local player's index
        // is found. Every hand is stripped of position, chuong flag and avatar and reset, and both
        // lookup maps are rebuilt. A seated local player takes the main hand and the others are
        // placed by their offset from that index. A viewer sees players in a fixed layout that
        // depends on how many there are.
        Collections.sort(cardGameUsers, cardGameUserComparator);
        myself = null;
        int mainIndex = 0;
        for (CardGameUser user : cardGameUsers) {
            if (user.getPlayerName().equals(currentAvatar.getUsername())) {
                myself = user;
                break;
            }
            mainIndex++;
        }
        for (BacayAbstractHandActor hand : clockWiseHands) {
            // During PLAYING, hands without an avatar (still set from the previous pass at this
            // point) are hidden. All others are shown before the reset below.
            if (bacayRoomState == BacayRoomState.PLAYING && hand.getAvatar() == null) {
                hand.setVisible(false);
            } else {
                hand.setVisible(true);
            }
        }
        handsByName.clear();
        handsById.clear();

        clock12Hand.setPosition(-1);
        clock2Hand.setPosition(-1);
        clock3Hand.setPosition(-1);
        clock4Hand.setPosition(-1);
        clock6Hand.setPosition(-1);
        clock8Hand.setPosition(-1);
        clock9Hand.setPosition(-1);
        clock10Hand.setPosition(-1);
        mainHand.setPosition(-1);
        clock12Hand.setChuong(false);
        clock2Hand.setChuong(false);
        clock3Hand.setChuong(false);
        clock4Hand.setChuong(false);
        clock6Hand.setChuong(false);
        clock8Hand.setChuong(false);
        clock9Hand.setChuong(false);
        clock10Hand.setChuong(false);
        mainHand.setChuong(false);
        clock12Hand.setAvatar(null);
        clock2Hand.setAvatar(null);
        clock3Hand.setAvatar(null);
        clock4Hand.setAvatar(null);
        clock6Hand.setAvatar(null);
        clock8Hand.setAvatar(null);
        clock9Hand.setAvatar(null);
        clock10Hand.setAvatar(null);
        mainHand.setAvatar(null);
        clock6Hand.setVisible(false);
        mainHand.setVisible(false);
        clock12Hand.reset();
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
                mainHand.setChuong(true);
            } else {
                mainHand.setChuong(false);
            }
            if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
                mainHand.setOwner(true);
            }
            // While waiting, the owner (or anyone when no owner is known) gets the plain reset
            // layout and others get the ready prompt. A player already marked ready is shown as
            // ready unless they own the room.
            if (bacayRoomState == BacayRoomState.WAITING) {
                if (mainHand.isOwner() || ownerName.equalsIgnoreCase("")) {
                    mainHand.handReset();
                } else {
                    mainHand.readyTurn();
                }
                if (myself.isReady() && !mainHand.isOwner()) {
                    mainHand.userReady();
                }
            }
            // seats the other players clockwise starting after the current player
            switch (cardGameUsers.size()) {
                case 7:
                    // Example with 4 users at positions [0, 2, 5, 7] and the local player at index
                    // 2: (2+1)%4=3 puts position 7 at clock 3, (2+2)%4=0 puts position 0 at clock
                    // 10, and (2+3)%4=1 puts position 2 at clock 9. Counts not listed here seat no
                    // other hands.
                    initHand(cardGameUsers.get((mainIndex + 1) % 7), clock4Hand);
                    initHand(cardGameUsers.get((mainIndex + 2) % 7), clock3Hand);
                    initHand(cardGameUsers.get((mainIndex + 3) % 7), clock2Hand);
                    initHand(cardGameUsers.get((mainIndex + 4) % 7), clock10Hand);
                    initHand(cardGameUsers.get((mainIndex + 5) % 7), clock9Hand);
                    initHand(cardGameUsers.get((mainIndex + 6) % 7), clock8Hand);
                    break;
                case 6:
                    initHand(cardGameUsers.get((mainIndex + 1) % 6), clock4Hand);
                    initHand(cardGameUsers.get((mainIndex + 2) % 6), clock2Hand);
                    initHand(cardGameUsers.get((mainIndex + 3) % 6), clock10Hand);
                    initHand(cardGameUsers.get((mainIndex + 4) % 6), clock9Hand);
                    initHand(cardGameUsers.get((mainIndex + 5) % 6), clock8Hand);
                    break;
                case 5:
                    initHand(cardGameUsers.get((mainIndex + 1) % 5), clock3Hand);
                    initHand(cardGameUsers.get((mainIndex + 2) % 5), clock2Hand);
                    initHand(cardGameUsers.get((mainIndex + 3) % 5), clock10Hand);
                    initHand(cardGameUsers.get((mainIndex + 4) % 5), clock9Hand);
                    break;
                case 4:
                    initHand(cardGameUsers.get((mainIndex + 1) % 4), clock3Hand);
                    initHand(cardGameUsers.get((mainIndex + 2) % 4), clock10Hand);
                    initHand(cardGameUsers.get((mainIndex + 3) % 4), clock9Hand);
                    break;
                case 3:
                    initHand(cardGameUsers.get((mainIndex + 1) % 3), clock2Hand);
                    initHand(cardGameUsers.get((mainIndex + 2) % 3), clock10Hand);
                    break;
                case 2:
                    initHand(cardGameUsers.get((mainIndex + 1) % 2), clock10Hand);
                    break;
            }
        } else {
            // Without a local seat, the clock 6 slot is made visible in viewer mode. Players are
            // taken in sorted order, and clock 6 receives a player only when there are 7.
            clock6Hand.setVisible(true);
            clock6Hand.getInGameAvatarActor().setViewer(true);
            Iterator<CardGameUser> userIt = cardGameUsers.iterator();
            switch (cardGameUsers.size()) {
                case 7:
                    initHand(userIt.next(), clock6Hand);
                    initHand(userIt.next(), clock2Hand);
                    initHand(userIt.next(), clock3Hand);
                    initHand(userIt.next(), clock4Hand);
                    initHand(userIt.next(), clock8Hand);
                    initHand(userIt.next(), clock9Hand);
                    initHand(userIt.next(), clock10Hand);
                    break;
                case 6:
                    initHand(userIt.next(), clock2Hand);
                    initHand(userIt.next(), clock3Hand);
                    initHand(userIt.next(), clock4Hand);
                    initHand(userIt.next(), clock8Hand);
                    initHand(userIt.next(), clock9Hand);
                    initHand(userIt.next(), clock10Hand);
                    break;
                case 5:
                    initHand(userIt.next(), clock10Hand);
                    initHand(userIt.next(), clock2Hand);
                    initHand(userIt.next(), clock4Hand);
                    initHand(userIt.next(), clock8Hand);
                    initHand(userIt.next(), clock3Hand);
                    break;
                case 4:
                    initHand(userIt.next(), clock2Hand);
                    initHand(userIt.next(), clock3Hand);
                    initHand(userIt.next(), clock9Hand);
                    initHand(userIt.next(), clock10Hand);
                    break;
                case 3:
                    initHand(userIt.next(), clock10Hand);
                    initHand(userIt.next(), clock3Hand);
                    initHand(userIt.next(), clock9Hand);
                    break;
                case 2:
                    initHand(userIt.next(), clock3Hand);
                    initHand(userIt.next(), clock9Hand);
                    break;
                case 1:
                    initHand(userIt.next(), clock10Hand);
                    break;
            }
        }
    }

    private void initHand(CardGameUser player, BacayAbstractHandActor hand) {
        // Builds a new Avatar from the server's user data. Money goes into gold or coin depending
        // on the room type, with sequence 0, and is set with setMoneyUnCheck. The chuong flag is
        // re-derived from chuongPosition, and the owner flag is only ever set here, not cleared.
        // The hand is registered in both lookup maps, and in WAITING a ready non-owner is shown as
        // ready.
        hand.setVisible(true);
        Avatar avatar = new Avatar(player.getPlayerName());
        avatar.setAvatar(player.getAvatar());
        avatar.setWinCount(player.getWinCount());
        avatar.setLoseCount(player.getLoseCount());
        avatar.setFullname(player.getFullName());
        if (player.getMoney() != null) {
            if (dataStore.getData(TableRef.class).getRoomType() == RoomType.GOLD.getIntValue()) {
                avatar.setMoneyUnCheck(new BalanceSequence(player.getMoney(), 0L, 0L));
            } else {
                avatar.setMoneyUnCheck(new BalanceSequence(0L, player.getMoney(), 0L));
            }

        }

        hand.getInGameAvatarActor().setHasUser(true);
        hand.setAvatar(avatar);
        hand.setPosition(player.getPosition());
        if (chuongPosition != null && hand.getPosition() == chuongPosition) {
            hand.setChuong(true);
        } else {
            hand.setChuong(false);
        }
        if (ownerName != null && ownerName.equalsIgnoreCase(hand.getPlayerName())) {
            hand.setOwner(true);
        }
        handsByName.put(player.getPlayerName(), hand);
        handsById.put(player.getUserId(), hand);
        if (bacayRoomState == BacayRoomState.WAITING) {
            if (player.isReady() && !hand.isOwner()) {
                hand.userReady();
            }
        }
    }

    private void resetProgressBar() {
        // clearActions stops any countdown action still running on the ring before it is reset and
        // hidden. The time bar is hidden as well.
        progressBarActor.clearActions();
        progressBarActor.reset();
        progressBarActor.setVisible(false);
        timeBarActor.setVisible(false);
    }

    @Override
    public void render() {
        // Clears the colour buffer, advances every actor by the frame delta (which drives the
        // delayed deals and bet timers), then draws the stage.
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaitingState() {
        return bacayRoomState == BacayRoomState.WAITING;
    }

    protected List<CardGameUser> getCardGameUsers() {
        return this.cardGameUsers;
    }

    protected Avatar getCurrentAvatar() {
        return currentAvatar;
    }

    protected String getMainHandPlayerName() {
        return mainHand.getPlayerName();
    }

    /**
     * Static so other classes can reach hands by seat. It scans handsByName values and returns the
     * first hand whose position matches, or null when no seated hand has it.
     */
    public static BacayAbstractHandActor findByPosition(int position) {
        for (BacayAbstractHandActor handActor : handsByName.values()) {
            if (handActor.getPosition() == position) {
                return handActor;
            }
        }
        return null;
    }

    protected BacayAbstractHandActor findByName(String name) {
        return handsByName.get(name);
    }

    protected BacayAbstractHandActor findById(Integer userId) {
        return handsById.get(userId);
    }

    protected AssetManager getAssetManager() {
        return assetManager;
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void dispose() {
    }

    private void initStartImage() {
        // Starts as a 100x10 placeholder 55 units below the centre. showStartImg re-centres it
        // after each drawable change.
        startImg = new Image();
        startImg.setSize(100, 10);
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2,
            (getStage().getHeight() - startImg.getHeight()) / 2 - 55);
    }

    private void showStartImg() {
        // Re-centres the image 62 units below the middle using its current size, and attaches the
        // time bar 40 units in from its right edge and 8 below it. Adding it to the group again is
        // how it reappears after being removed.
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2,
            (getStage().getHeight() - startImg.getHeight()) / 2 - 62);
        timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 8);
        group.addActor(startImg);
    }

    private void initStartBtn() {
        ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
        startBtn = new ImageButton(style);
        startBtn.setSize(226, 111);
        startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2,
            (getStage().getHeight() - startBtn.getHeight()) / 2);
        startBtn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                bacayCommandSender.startGame();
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

    private void initGaBtn() {
        ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(IngameAssets.instance().gopGaButton);
        gaBtn = new ImageButton(style);
        gaBtn.setSize(IngameAssets.instance().gopGaButton.getRegionWidth(),
            IngameAssets.instance().gopGaButton.getRegionHeight());
        // Centred horizontally, 80 units below the middle of the stage.
        gaBtn.setPosition((getStage().getWidth() - gaBtn.getWidth()) / 2, getStage().getHeight() / 2 - 80);
        gaBtn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button removes itself after sending, so each display allows one gop ga
                // request.
                bacayCommandSender.gopGa();
                gaBtn.remove();
            }
        });
    }

    private void setTableInfo(Integer moneyarg) {
        // The stake label is filled from the formatted amount. A coin room switches the chips, pot
        // and every bet-info actor to coin and shows "Xu:". Any other room type uses gold and
        // shows "Vàng:". The table number is shown in both cases.
        gamelbl.setText("BA CÂY");
        if (moneyLbl != null) {
            moneyLbl.setText(
                configuration.get(CurrencyFormatter.class).formatCurrency(moneyarg));
        }
        if (idLbl != null && dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            chipGroup.setType(CurrencyType.COIN);
            bacayTotalBetActor.setType(CurrencyType.COIN);
            clock2BetInfo.setType(CurrencyType.COIN);
            clock3BetInfo.setType(CurrencyType.COIN);
            clock4BetInfo.setType(CurrencyType.COIN);
            clock6BetInfo.setType(CurrencyType.COIN);
            clock8BetInfo.setType(CurrencyType.COIN);
            clock9BetInfo.setType(CurrencyType.COIN);
            clock10BetInfo.setType(CurrencyType.COIN);
            clock12BetInfo.setType(CurrencyType.COIN);
            mainBetInfo.setType(CurrencyType.COIN);
            banLbl.setVisible(true);
            cuocLbl.setText("Xu:");
        } else {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            banLbl.setVisible(true);
            chipGroup.setType(CurrencyType.GOLD);
            bacayTotalBetActor.setType(CurrencyType.GOLD);
            clock2BetInfo.setType(CurrencyType.GOLD);
            clock3BetInfo.setType(CurrencyType.GOLD);
            clock4BetInfo.setType(CurrencyType.GOLD);
            clock6BetInfo.setType(CurrencyType.GOLD);
            clock8BetInfo.setType(CurrencyType.GOLD);
            clock9BetInfo.setType(CurrencyType.GOLD);
            clock10BetInfo.setType(CurrencyType.GOLD);
            clock12BetInfo.setType(CurrencyType.GOLD);
            mainBetInfo.setType(CurrencyType.GOLD);
            cuocLbl.setText("Vàng:");
        }

        // Each listed avatar takes the room type so its balance display matches the table's
        // currency.
        clock10Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock2Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock3Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock4Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock6Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock8Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock9Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        mainAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
    }

    protected void avatarClicked(final InGameAvatarActor inGameAvatar) {
        // Clicking a seated avatar opens the profile popup for that player. On an empty seat while
        // waiting and seated, a toast appears and the lobby user list is requested. Otherwise a
        // toast says the table is busy.
        inGameAvatar.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Avatar mAvatar = inGameAvatar.getAvatar();
                if (mAvatar != null) {
                    PopupUserIngame popupUserIngame = configuration.get(PopupUserIngame.class);
                    popupUserIngame.show(stage);
                    popupUserIngame.refreshData(mAvatar);
                } else if (bacayRoomState == BacayRoomState.WAITING && myself != null) {
                    toast.showToast("Vui lòng đợi thêm", 2);
                    commonCommandSender.getLobbyUser();
                } else {
                    toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2);
                }

            }
        });
    }

    @Override
    public void onLeave() {
        // Detaching the group keeps every actor alive for the next doOnEnter.
        group.remove();
    }

    @Override
    protected Group getScreenGroup() {
        return group;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public void refreshData(Token data) {
        token = data;
        this.currentAvatar = token.getAvatar();
    }

    @Override
    public void clearData() {
        token = null;
        currentAvatar = null;
    }

    private void lobbyUser(LobbyUsersEvent e) {
    }

    @Override
    public String getStateId() {
        return "game.3cay";
    }

}
