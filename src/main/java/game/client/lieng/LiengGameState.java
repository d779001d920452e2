/*
 * Runs the Lieng card table screen: it builds six seat actors around a table once, then turns
 * server events into updates of seats, bets, pot, countdowns and start controls. processEvent is
 * the single entry for server events. Game-flow events (state snapshot, deal, raise, follow, fold,
 * finish, restart) set the room state field and the per-round counters. User enter, exit and owner
 * events edit the sorted user list and call positions() to reseat everyone relative to the local
 * player. positions() rebuilds the static name and id maps that every seat lookup goes through,
 * including the public static findByPosition, so lookups only see seats filled by its latest call.
 * showStartBtnOrLabel recomputes the centre start controls after each change to room state or
 * users.
 */
package game.client.lieng;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.LiengConfig;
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
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.core.constant.LiengCountDown;
import game.client.lieng.core.constant.LiengRoomData;
import game.client.lieng.core.constant.LiengRoomState;
import game.client.lieng.event.LiengDealCardsEvent;
import game.client.lieng.event.LiengEvent;
import game.client.lieng.event.LiengGameFinishedEvent;
import game.client.lieng.event.LiengGameRestartedEvent;
import game.client.lieng.event.LiengGameStateEvent;
import game.client.lieng.event.LiengUserFoldEvent;
import game.client.lieng.event.LiengUserFollowEvent;
import game.client.lieng.event.LiengUserRaiseEvent;
import game.client.lieng.hand.LiengHandInfo;
import game.client.lieng.hand.LiengHandPosition;
import game.client.lieng.libgdx.BetInfoActor;
import game.client.lieng.libgdx.BetRaiseActor;
import game.client.lieng.libgdx.CallActor;
import game.client.lieng.libgdx.ChipGroup;
import game.client.lieng.libgdx.FoldActor;
import game.client.lieng.libgdx.LiengBetPopup;
import game.client.lieng.libgdx.LiengScoreActor;
import game.client.lieng.libgdx.LiengTotalBetActor;
import game.client.lieng.libgdx.MainHandVerticalCardGroup;
import game.client.lieng.libgdx.RaiseActor;
import game.client.lieng.libgdx.VerticalCardGroup;
import game.client.lieng.libgdx.hand.LiengAbstractHandActor;
import game.client.lieng.libgdx.hand.LiengMainHandActor;
import game.client.lieng.libgdx.hand.LiengNonHandActor;
import game.client.oe.libgdx.OEBetPopup;
import game.client.phom.arrange.Lists;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.CountDownActor;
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

/**
 * Holds one table's UI and round state. The constructor only pulls services from the
 * configuration; the actors are created in doOnEnter on the first entry. As a DataRefresher it
 * receives the logged-in token, so the main seat can show the current avatar.
 */
public class LiengGameState extends AbstractLibgdxState implements DataRefresher<Token> {


    /**
     * Maps player name to seat actor and is rebuilt by positions(). It is static, so every
     * instance shares it, and the static findByPosition reads it. Only seats given a user are in
     * it, so iterating its values skips empty seats.
     */
    private static final Map<String, LiengAbstractHandActor> handsByName = new HashMap<String, LiengAbstractHandActor>(8);
    /**
     * Maps user id to seat actor and is filled together with handsByName; moneyEvent uses it to
     * send each receipt to the seat of the paid user.
     */
    private static final Map<Integer, LiengAbstractHandActor> handsById = new HashMap<Integer, LiengAbstractHandActor>(8);


    private Image infoImg;
    private Label moneyLbl, gamelbl, idLbl, cuocLbl, banLbl;
    public Integer chuongPosition;
    private LiengTotalBetActor liengTotalBetActor;
    private ChipGroup chipGroup;


    /**
     * Orders users by seat position, ascending, with a null position sorting first. Example:
     * positions 3, 0, 2 sort to 0, 2, 3. positions() relies on this order to place the other
     * players by their offset from the local player.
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

    private LiengRoomData roomData;

    /**
     * Grows by the raised or followed amount each time a raise or follow passes the turn to the
     * local player. It is reset to zero on restart and on re-entry, and is handed to
     * TaiXiuEventProcessor with every TxEvent.
     */
    private long lockMoney = 0;

    /**
     * The six seat actors in the order clock 2, 3, 6, main, 9, 10. They are used for bulk reset
     * and visibility, and getUserHands picks the seated ones (position not -1) from it.
     */
    private final List<LiengAbstractHandActor> clockWiseHands = new ArrayList<LiengAbstractHandActor>();

    /**
     * Users at the table as the server reports them. positions() sorts this list in place, and
     * enter, exit, restart and snapshot events edit or replace it.
     */
    private final List<CardGameUser> cardGameUsers = new ArrayList<CardGameUser>(8);

    /**
     * Player name of the room owner, or empty when no owner is known. Seats and users are marked
     * owner by a case-insensitive comparison with it. It is cleared to empty on every entry to the
     * screen.
     */
    public String ownerName = "";

    private InGameAvatarActor clock2Avatar;
    private InGameAvatarActor clock3Avatar;
    private InGameAvatarActor clock6Avatar;
    private InGameAvatarActor clock9Avatar;
    private InGameAvatarActor clock10Avatar;
    private InGameAvatarActor mainAvatar;
    private LiengAbstractHandActor clock2Hand;
    private LiengAbstractHandActor clock3Hand;
    private LiengAbstractHandActor clock6Hand;
    private LiengAbstractHandActor clock9Hand;
    private LiengAbstractHandActor clock10Hand;
    private LiengMainHandActor mainHand;
    private BetInfoActor clock2BetInfo, clock3BetInfo, clock6BetInfo, clock9BetInfo, clock10BetInfo, mainBetInfo;
    /**
     * The local player's entry in cardGameUsers, set by positions(). Null means the local user
     * only watches, and that changes the seat layout, the start labels and what an avatar click
     * does.
     */
    private CardGameUser myself;

    /**
     * True from a finished game until the next restart or re-entry. It is passed to each seat's
     * money handling, so payouts that arrive after the end are marked as such.
     */
    private boolean isFinish = false;

    /**
     * Countdown badges and circle timers of all six seats. They are held only so hideCountdowns
     * can hide them all at once, so their order, which differs from clockWiseHands, has no effect.
     */
    private final List<CountDownActor> countDownActors = new ArrayList<CountDownActor>(6);
    private final List<CircleProgressBar> circleProgressBars = new ArrayList<CircleProgressBar>(6);

    private NewTimeBarActor timeBarActor;
    private Image tableBgrImg;
    public Image startImg;
    public Button startBtn;

    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final CommonCommandSender commonCommandSender;
    private final LiengCommandSender liengCommandSender;
    private final DataStore dataStore;
    private Token token;
    private final IngameAvatarPopup inGameAvatarPopup;
    BitmapFont font12;
    private ClipProgressBarActor progressBarActor;
    /**
     * Set at the end of the first doOnEnter; later entries reset the existing actors instead of
     * building them again.
     */
    boolean inited;
    private Avatar currentAvatar;
    private LiengRoomState liengRoomState;
    private final AssetManager assetManager;
    private final Alert alert;
    private final Toast toast;
    private final Loading loading;
    private final LayerScreen screenLayer;
    private LiengConfig liengConfig;
    private final Group group;

    /**
     * Looks up shared services from the configuration. A Token must already be in the data store,
     * because its avatar is read here at once.
     */
    public LiengGameState(Configuration configuration) {
        super(configuration);

        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
        commonCommandSender = configuration.get(CommonCommandSender.class);
        liengCommandSender = configuration.get(LiengCommandSender.class);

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
        // The Lieng config may still be null here; doOnEnter looks it up again and falls back to a
        // default config.
        liengConfig = dataStore.getData(GameConfig.class).getLiengConfig();
    }

    @Override
    public void refreshData(Token token) {
        this.token = token;
        currentAvatar = this.token.getAvatar();
    }

    @Override
    public void clearData() {
        token = null;
        currentAvatar = null;
    }

    @Override
    public void back() {
        commonCommandSender.leaveRoom();
        loading.showLoading(2);
    }

    @Override
    protected void doOnEnter(State lastState) {
        ownerName = "";
        screenLayer.addActor(group);
        if (inited) {
            resetUI();
            SoundManager.instance().playChangeScreen();
            return;
        }

        alert.init();

        final ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
        chatDialogActor.init();

        // The first chat entry tagged with the Lieng game type supplies the quick-chat templates.
        // When the top-up data has chat entries but none for this game, the dialog shows its
        // default templates instead.
        final TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
        if (topupData != null) {
            final ChatMessages chatMessages = topupData.getChatMessages();
            if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
                boolean newChat = false;
                for (ChatMessage chatMessage : chatMessages.getChatMessagesList()) {
                    if (chatMessage.getGame() != null && chatMessage.getGame() == GameType.LIENG.getIntValue()) {
                        chatDialogActor.setChatTemplate(chatMessage.getMessagesList());
                        newChat = true;
                        break;
                    }
                }

                if (!newChat) {
                    chatDialogActor.showTemplate();
                }
            }
        }

        // Both lists are cleared before building so a build cannot leave stale users or duplicate
        // hands behind.
        cardGameUsers.clear();
        clockWiseHands.clear();
        // The owner, big blind and small blind badges all use the same owner texture.
        final TextureRegion bigBlind = IngameAssets.instance().owner;
        final TextureRegion smallBlind = IngameAssets.instance().owner;
        final TextureAtlas textureAtlas = gameAssetLoader.getCardTextureAtlas();
        final TextureRegion inviteTexture = IngameAssets.instance().avatarInvite;
        final BitmapFont numberBitmapFont = gameAssetLoader.sf15BitmapFont;
        font12 = gameAssetLoader.sf18BitmapFont;
        final TextureRegion bgNumber = gameAssetLoader.toast;
        final TextureRegion avatarBgr = IngameAssets.instance().avatar;
        TextureRegionDrawable defaultDrawable = new TextureRegionDrawable(new TextureRegion(avatarBgr));
        final TextureRegion ownerRegion = IngameAssets.instance().owner;
        TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(new TextureRegion(ownerRegion));
        TextureRegionDrawable bigBlindDrawable = new TextureRegionDrawable(new TextureRegion(bigBlind));
        TextureRegionDrawable smallBlindDrawable = new TextureRegionDrawable(new TextureRegion(smallBlind));
        TextureAtlas chipAtlas = assetManager.get(GameAssetLoader.chipTextureAtlasFile, TextureAtlas.class);

        // Six identical avatar actors, one per seat. Only the five other seats get the click
        // handler below; the main avatar does not.
        clock2Avatar = new InGameAvatarActor(defaultDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, numberBitmapFont, font12, ownerDrawable, bigBlindDrawable, smallBlindDrawable);
        clock3Avatar = new InGameAvatarActor(defaultDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, numberBitmapFont, font12, ownerDrawable, bigBlindDrawable, smallBlindDrawable);
        clock6Avatar = new InGameAvatarActor(defaultDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, numberBitmapFont, font12, ownerDrawable, bigBlindDrawable, smallBlindDrawable);
        clock9Avatar = new InGameAvatarActor(defaultDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, numberBitmapFont, font12, ownerDrawable, bigBlindDrawable, smallBlindDrawable);
        clock10Avatar = new InGameAvatarActor(defaultDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, numberBitmapFont, font12, ownerDrawable, bigBlindDrawable, smallBlindDrawable);
        mainAvatar = new InGameAvatarActor(defaultDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, numberBitmapFont, font12, ownerDrawable, bigBlindDrawable, smallBlindDrawable);
        clock2Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTexture)));
        clock3Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTexture)));
        clock6Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTexture)));
        clock9Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTexture)));
        clock10Avatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTexture)));
        mainAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(inviteTexture)));

        avatarClicked(clock2Avatar);
        avatarClicked(clock3Avatar);
        avatarClicked(clock6Avatar);
        avatarClicked(clock9Avatar);
        avatarClicked(clock10Avatar);

        Label.LabelStyle chatlabelStyle = new Label.LabelStyle();
        chatlabelStyle.font = font12;
        chatlabelStyle.fontColor = Color.WHITE;

        ChatBubbleActor clock2ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatlabelStyle);
        ChatBubbleActor clock3ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatlabelStyle);
        ChatBubbleActor clock6ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatlabelStyle);
        ChatBubbleActor clock9ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatlabelStyle);
        ChatBubbleActor clock10ChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatlabelStyle);
        ChatBubbleActor mainChatBubble = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, chatlabelStyle);

        TextureAtlas rankTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, TextureAtlas.class);
        MoneyNumbeActorFactory moneyActorFactory = new MoneyNumbeActorFactory(rankTextureAtlas);
        MoneyGroup clock2MoneyGroup = new MoneyGroup(moneyActorFactory);
        MoneyGroup clock3MoneyGroup = new MoneyGroup(moneyActorFactory);
        MoneyGroup clock6MoneyGroup = new MoneyGroup(moneyActorFactory);
        MoneyGroup clock9MoneyGroup = new MoneyGroup(moneyActorFactory);
        MoneyGroup clock10MoneyGroup = new MoneyGroup(moneyActorFactory);
        MoneyGroup mainMoneyGroup = new MoneyGroup(moneyActorFactory);
        FullCardActorFactory fullCardActorFactory = new FullCardActorFactory(textureAtlas);

        final TextureRegion txtBgr = IngameAssets.instance().bgCuoc;

        clock2BetInfo = new BetInfoActor(numberBitmapFont, txtBgr);
        clock3BetInfo = new BetInfoActor(numberBitmapFont, txtBgr);
        clock6BetInfo = new BetInfoActor(numberBitmapFont, txtBgr);
        clock9BetInfo = new BetInfoActor(numberBitmapFont, txtBgr);
        clock10BetInfo = new BetInfoActor(numberBitmapFont, txtBgr);
        mainBetInfo = new BetInfoActor(numberBitmapFont, txtBgr);

        BetRaiseActor clock2BetRaiseActor = new BetRaiseActor(numberBitmapFont, txtBgr);
        BetRaiseActor clock3BetRaiseActor = new BetRaiseActor(numberBitmapFont, txtBgr);
        BetRaiseActor clock6BetRaiseActor = new BetRaiseActor(numberBitmapFont, txtBgr);
        BetRaiseActor clock9BetRaiseActor = new BetRaiseActor(numberBitmapFont, txtBgr);
        BetRaiseActor clock10BetRaiseActor = new BetRaiseActor(numberBitmapFont, txtBgr);
        BetRaiseActor mainBetRaiseActor = new BetRaiseActor(numberBitmapFont, txtBgr);

        LiengScoreActor clock2CardStatus = new LiengScoreActor(assetManager, false);
        LiengScoreActor clock3CardStatus = new LiengScoreActor(assetManager, false);
        LiengScoreActor clock6CardStatus = new LiengScoreActor(assetManager, false);
        LiengScoreActor clock9CardStatus = new LiengScoreActor(assetManager, false);
        LiengScoreActor clock10CardStatus = new LiengScoreActor(assetManager, false);
        LiengScoreActor mainCardStatus = new LiengScoreActor(assetManager, true);
        Label.LabelStyle labelCardStyle = new Label.LabelStyle();
        labelCardStyle.font = numberBitmapFont;
        labelCardStyle.fontColor = Color.WHITE;

        TextureRegionDrawable chuongDrawable = new TextureRegionDrawable(IngameAssets.instance().chuong);

        // chips are collected in a small area in the middle of the table
        Rectangle chipArea = new Rectangle();
        // Example: on an 800 by 480 stage the chip area starts at x 360, y 220 and spans 60 by 60.
        chipArea.set(stage.getWidth() / 2 - 40, stage.getHeight() / 2 - 20, 60, 60);
        chipGroup = new ChipGroup(chipArea, chipAtlas);

        liengTotalBetActor = new LiengTotalBetActor(gameAssetLoader.sf18BoldBitmapFont);
        liengTotalBetActor.setSize(108, 42);
        // Centres the pot box: on an 800 by 480 stage the 108 by 42 box lands at x 346, y 219. It
        // stays hidden until cards are dealt or a snapshot shows bets.
        liengTotalBetActor.setPosition((stage.getWidth() - liengTotalBetActor.getWidth()) / 2, (stage.getHeight() - liengTotalBetActor.getHeight()) / 2);
        liengTotalBetActor.setVisible(false);

        VerticalCardGroup clock2OtherHandCardGroup = new VerticalCardGroup(labelCardStyle, chuongDrawable);
        VerticalCardGroup clock3OtherHandCardGroup = new VerticalCardGroup(labelCardStyle, chuongDrawable);
        VerticalCardGroup clock6OtherHandCardGroup = new VerticalCardGroup(labelCardStyle, chuongDrawable);
        VerticalCardGroup clock9OtherHandCardGroup = new VerticalCardGroup(labelCardStyle, chuongDrawable);
        VerticalCardGroup clock10OtherHandCardGroup = new VerticalCardGroup(labelCardStyle, chuongDrawable);
        MainHandVerticalCardGroup mainCardGroup = new MainHandVerticalCardGroup(fullCardActorFactory, liengCommandSender, labelCardStyle, chuongDrawable);

        // Tries the config lookup again. If the data store still has none, a default LiengConfig
        // keeps the turn time, continue flag and restart countdown readable.
        if (liengConfig == null) {
            liengConfig = dataStore.getData(GameConfig.class).getLiengConfig();
        }
        if (liengConfig == null) {
            liengConfig = new LiengConfig();
        }

        CountDownActor clock2CountDownActor = new CountDownActor(new TextureRegion(bgNumber), font12);

        clock2CountDownActor.setSize(38, 34);
        CountDownActor clock3CountDownActor = new CountDownActor(new TextureRegion(bgNumber), font12);
        clock3CountDownActor.setSize(38, 34);
        CountDownActor clock6CountDownActor = new CountDownActor(new TextureRegion(bgNumber), font12);
        clock6CountDownActor.setSize(38, 34);
        CountDownActor clock9CountDownActor = new CountDownActor(new TextureRegion(bgNumber), font12);
        clock9CountDownActor.setSize(38, 34);
        CountDownActor clock10CountDownActor = new CountDownActor(new TextureRegion(bgNumber), font12);
        clock10CountDownActor.setSize(38, 34);
        CountDownActor mainCountDownActor = new CountDownActor(new TextureRegion(bgNumber), font12);
        mainCountDownActor.setSize(38, 34);

        countDownActors.add(clock2CountDownActor);
        countDownActors.add(clock3CountDownActor);
        countDownActors.add(clock10CountDownActor);
        countDownActors.add(clock6CountDownActor);
        countDownActors.add(clock9CountDownActor);
        countDownActors.add(mainCountDownActor);

        CircleProgressBar clockCircleProgressBar2 = new CircleProgressBar(IngameAssets.instance().rectCountDown);
        CircleProgressBar clockCircleProgressBar3 = new CircleProgressBar(IngameAssets.instance().rectCountDown);
        CircleProgressBar clockCircleProgressBar10 = new CircleProgressBar(IngameAssets.instance().rectCountDown);
        CircleProgressBar clockCircleProgressBar6 = new CircleProgressBar(IngameAssets.instance().rectCountDown);
        CircleProgressBar clockCircleProgressBar9 = new CircleProgressBar(IngameAssets.instance().rectCountDown);
        CircleProgressBar mainCircleProgressBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);

        circleProgressBars.add(clockCircleProgressBar2);
        circleProgressBars.add(clockCircleProgressBar3);
        circleProgressBars.add(clockCircleProgressBar10);
        circleProgressBars.add(clockCircleProgressBar6);
        circleProgressBars.add(clockCircleProgressBar9);
        circleProgressBars.add(mainCircleProgressBar);


        // Each other seat gets its own avatar, chat bubble, action badges, score, money group,
        // card group, bet labels and timers. All seats share one chipGroup, so chips from every
        // seat gather in the same table area.
        clock2Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_2, clock2Avatar, clock2ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock2CardStatus, clock2MoneyGroup, chipGroup, clock2OtherHandCardGroup, fullCardActorFactory, clock2BetInfo, clock2BetRaiseActor, clock2CountDownActor, clockCircleProgressBar2);
        clock3Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_3, clock3Avatar, clock3ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock3CardStatus, clock3MoneyGroup, chipGroup, clock3OtherHandCardGroup, fullCardActorFactory, clock3BetInfo, clock3BetRaiseActor, clock3CountDownActor, clockCircleProgressBar3);
        clock6Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_6, clock6Avatar, clock6ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock6CardStatus, clock6MoneyGroup, chipGroup, clock6OtherHandCardGroup, fullCardActorFactory, clock6BetInfo, clock6BetRaiseActor, clock6CountDownActor, clockCircleProgressBar6);
        clock9Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_9, clock9Avatar, clock9ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock9CardStatus, clock9MoneyGroup, chipGroup, clock9OtherHandCardGroup, fullCardActorFactory, clock9BetInfo, clock9BetRaiseActor, clock9CountDownActor, clockCircleProgressBar9);
        clock10Hand = new LiengNonHandActor(screenInfo, LiengHandPosition.Clock_10, clock10Avatar, clock10ChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), clock10CardStatus, clock10MoneyGroup, chipGroup, clock10OtherHandCardGroup, fullCardActorFactory, clock10BetInfo, clock10BetRaiseActor, clock10CountDownActor, clockCircleProgressBar10);
        LiengBetPopup liengBetPopup = new LiengBetPopup(configuration);

        // The main seat also gets the bet popup, the command sender and the six action buttons, so
        // the local player's bet, ready and continue actions are handled inside that actor.
        mainHand = new LiengMainHandActor(screenInfo, mainAvatar, mainChatBubble, new ReadyActor(assetManager), new FoldActor(assetManager), new CallActor(assetManager), new RaiseActor(assetManager), mainCardStatus, mainMoneyGroup, chipGroup, mainCardGroup, fullCardActorFactory, mainBetInfo, mainBetRaiseActor, inGameAvatarPopup, liengCommandSender, new TextureRegionDrawable(gameAssetLoader.bgTrans), liengBetPopup, Skinner.newTextButton("Tố", gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Theo", gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Úp bỏ", gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Bỏ Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange), mainCountDownActor, toast, mainCircleProgressBar);
        // The card group and the main hand refer to each other, so this link is set only after
        // both exist.
        mainCardGroup.setActor(mainHand);

        // Fixed seat order, with the main seat between clock 6 and clock 9. getUserHands, and
        // through it dealCards, follow this order.
        clockWiseHands.addAll(Arrays.asList(clock2Hand, clock3Hand, clock6Hand, mainHand, clock9Hand, clock10Hand));


        timeBarActor = new NewTimeBarActor(assetManager);

        // Both place themselves from the stage size, and they must exist before the first call to
        // showStartBtnOrLabel.
        initStartBtn();
        initStartImage();

        progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, numberBitmapFont);
        progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2);
        resetProgressBar();

        tableBgrImg = new Image(IngameAssets.instance().table);
        tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
        tableBgrImg.setPosition(0, 0);

        Table toolBar = new Table();
        // The toolbar spans the stage width minus a left margin of five times the width-to-height
        // ratio, and it sits five pixels below the top edge.
        toolBar.setSize(stage.getWidth() - screenInfo.getWHRatio() * 5, 55);
        Image backBtn = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());

        // The back button leaves the room exactly as the system back action does.
        backBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                back();
            }
        });
        toolBar.add(backBtn).size(55, 55).expand().left();
        toolBar.setPosition(screenInfo.getWHRatio() * 5, stage.getHeight() - toolBar.getHeight() - 5);

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
        buttonStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
        ImageButton timeline = new ImageButton(buttonStyle);
        // The chat button re-inits the chat dialog each time before showing it on the stage.
        timeline.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                configuration.get(ChatDialogActor.class).init();
                configuration.get(ChatDialogActor.class).show(stage);
                SoundManager.instance().playPopup();
            }
        });
        ImageButton.ImageButtonStyle buttonStyle1 = new ImageButton.ImageButtonStyle();
        buttonStyle1.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
        buttonStyle1.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
        ImageButton moneyBtn = new ImageButton(buttonStyle1);
        moneyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SelectGameState selectGameState = configuration.get(SelectGameState.class);
                selectGameState.isNap = true;
                configuration.get(PopupNapXu.class).show(stage);
            }
        });
        toolBar.add(timeline).size(62, 62).right().padRight(screenInfo.getWHRatio() * 5);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf15BitmapFont;
        labelStyle.fontColor = Color.WHITE;

        Label.LabelStyle highlight = new Label.LabelStyle();
        highlight.font = font12;
        highlight.fontColor = Color.YELLOW;


        // The info strip at the top left shows the game name, the currency label, the stake and
        // the room number. setTableInfo fills these texts when a state snapshot arrives.
        infoImg = new Image();
        Table infoTable = new Table();
        infoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));
        gamelbl = new Label("Cược:", labelStyle);
        gamelbl.setAlignment(Align.left);
        cuocLbl = new Label("Cược:", labelStyle);
        cuocLbl.setAlignment(Align.left);
        moneyLbl = new Label("", labelStyle);
        moneyLbl.setAlignment(Align.left);
        banLbl = new Label(" | Bàn:", labelStyle);
        banLbl.setAlignment(Align.left);
        idLbl = new Label("", labelStyle);
        idLbl.setAlignment(Align.left);
        infoTable.add(gamelbl).padLeft(3).padLeft(3);
        infoTable.add(new Label("|", labelStyle)).padLeft(3);
        infoTable.add(cuocLbl).padLeft(3);
        infoTable.add(moneyLbl).left().padLeft(3);
        infoTable.add(banLbl).padLeft(3);
        infoTable.add(idLbl).left().padLeft(3);
        infoTable.setSize(204, 48);
        infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());


        // In scene2d, the order of addActor is the drawing order. The table background comes
        // first, then the other seats, pot and chips, then the main seat, info strip and time bar
        // on top.
        group.addActor(tableBgrImg);
        group.addActor(toolBar);
        group.addActor(clock2Hand);
        group.addActor(clock3Hand);
        group.addActor(clock6Hand);
        group.addActor(clock9Hand);
        group.addActor(clock10Hand);
        group.addActor(liengTotalBetActor);
        group.addActor(chipGroup);


        group.addActor(progressBarActor);
        group.addActor(mainHand);
        group.addActor(infoTable);
        group.addActor(infoImg);
        group.addActor(timeBarActor);
        // Marks the build as done so that later entries take the reset path.
        inited = true;

        SoundManager.instance().playChangeScreen();
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    /**
     * Stake of the room from the last state snapshot, or 0 before any snapshot arrives. Posted
     * bets, pot totals and the offered bet range are all derived from it.
     */
    protected int getTableMoney() {
        if (this.roomData != null) {
            return this.roomData.getRoomStakes();
        }
        return 0;
    }

    /**
     * Pot shown after dealing: the number of seated hands times the stake, so 4 hands at 100 give
     * 400. It is zeroed on restart and re-entry.
     */
    private int totalMoney;

    @Override
    public List<Event> processEvent(List<Event> events) {
        for (Event e : events) {

            if (e instanceof TxEvent) {
                // Tai xiu events are passed on with the table stake and the locked amount, then
                // still go through the checks below.
                TaiXiuEventProcessor.processEvent(e, GameType.LIENG, getTableMoney(), lockMoney);
            }

            if (e instanceof LiengEvent) {
                if (e instanceof LiengUserRaiseEvent) {
                    userRaise((LiengUserRaiseEvent) e);
                    continue;
                }
                if (e instanceof LiengUserFollowEvent) {
                    userFollow((LiengUserFollowEvent) e);
                    continue;
                }
                if (e instanceof LiengUserFoldEvent) {
                    userFold((LiengUserFoldEvent) e);
                    continue;
                }
                if (e instanceof LiengDealCardsEvent) {
                    dealCards((LiengDealCardsEvent) e);
                    continue;
                }
                if (e instanceof LiengGameFinishedEvent) {
                    gameFinished((LiengGameFinishedEvent) e);
                    continue;
                }
                if (e instanceof LiengGameRestartedEvent) {
                    restartGame((LiengGameRestartedEvent) e);
                    continue;
                }
            }
            if (e instanceof GameCancelStartEvent) {
                cancelStart((GameCancelStartEvent) e);
            } else if (e instanceof GameStartedEvent) {
                gameStarted((GameStartedEvent) e);
            } else if (e instanceof GameStartEvent) {
                gameStart((GameStartEvent) e);
            } else if (e instanceof LiengGameStateEvent) {
                gameState((LiengGameStateEvent) e);
            } else if (e instanceof GameUserEnterEvent) {
                userEnter((GameUserEnterEvent) e);
            } else if (e instanceof NewRoomOwnerEvent) {
                newRoomOwner((NewRoomOwnerEvent) e);
            } else if (e instanceof GameUserReadyEvent) {
                userReady((GameUserReadyEvent) e);
            } else if (e instanceof GameUserCancelReadyEvent) {
                userCancelReady((GameUserCancelReadyEvent) e);
            } else if (e instanceof GameUserContinueEvent) {
                userContinue((GameUserContinueEvent) e);
            } else if (e instanceof LobbyUsersEvent) {
                lobbyUser((LobbyUsersEvent) e);
            } else if (e instanceof MoneyEvent) {
                moneyEvent((MoneyEvent) e);
            } else if (e instanceof GameUserExitEvent) {
                userExit((GameUserExitEvent) e, events);
            } else if (e instanceof LobbyJoinEvent) {
                // Joining the lobby means this table has been left. The loading overlay closes,
                // the state changes to table selection, and this event plus all later ones are
                // returned so the new state can process them.
                loading.hideLoading();
                stateContext.setState(configuration.get(SelectTableState.class));
                return events.subList(events.indexOf(e), events.size());
            } else if (e instanceof ServerConnectEvent) {
                // After a reconnect, the saved login type picks either a quick-play login or a
                // password login with the stored name and password. Any other type does nothing
                // here.
                Preferences preference = Gdx.app.getPreferences("LoginPrefs");
                if (preference != null) {
                    Integer type = preference.getInteger("type");
                    String username = preference.getString("user");
                    String password = preference.getString("pass");
                    LoginType loginType = LoginType.fromIntValue(type);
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
            } else if (e instanceof ServerDisconnectEvent) {
                serverDisconnect();
            } else if (e instanceof GameErrorEvent) {
                loading.hideLoading();
                GameErrorEvent errorEvent = (GameErrorEvent) e;
                if (errorEvent.getMessage() != null) {
                    if (errorEvent.getErrorCode() != null) {
                        // With an error code, the message goes to the code-specific handler;
                        // without one, it is shown as a three-second toast.
                        errorMessage(errorEvent.getMessage(), errorEvent.getErrorCode());
                    } else {
                        errorMessage(errorEvent.getMessage());
                    }

                }
            } else if (e instanceof AdminMessageEvent) {
                loading.hideLoading();
                AdminMessageEvent adminMessageEvent = (AdminMessageEvent) e;
                if (adminMessageEvent.getMessage() != null) {
                    // A non-null admin message is shown as a warning alert over the stage.
                    alert.showWarning(getStage(), Arrays.asList(adminMessageEvent.getMessage()));
                }
            } else if (e instanceof NewPublicMessageEvent) {
                NewPublicMessageEvent newPublicMessageEvent = (NewPublicMessageEvent) e;
                // Chat is routed to the seat at the sender's position. A message from a position
                // with no seated user is dropped, and no sound plays.
                final AbstractHandActor abstractHandActor = findByPosition(newPublicMessageEvent.getPosition());
                if (abstractHandActor != null) {

                    String userName = abstractHandActor.getAvatar().getUsername();
                    // A name containing "fb" is replaced by the full name when one is known.
                    if (userName.contains("fb") && abstractHandActor.getAvatar().getFullname() != null) {
                        userName = abstractHandActor.getAvatar().getFullname();
                    }
                    String emoStr = "@emo_royal";
                    // A message containing the emoticon tag shows an emoticon on the avatar
                    // instead of a chat bubble. The number is the text after the first ten
                    // characters, which is the tag's length, so "@emo_royal7" gives emoticon 7.
                    // Text that does not parse leaves the emoticon number at 0.
                    if (!newPublicMessageEvent.getMessage().contains(emoStr)) {
                        abstractHandActor.message(newPublicMessageEvent.getMessage());
                        configuration.get(ChatDialogActor.class).newMessage(userName, newPublicMessageEvent.getMessage());
                    } else {
                        int emoNo = 0;
                        try {
                            emoNo = Integer.parseInt(newPublicMessageEvent.getMessage().substring(10, newPublicMessageEvent.getMessage().length()));
                        } catch (Exception ex) {
                        }
                        abstractHandActor.getInGameAvatarActor().setEmoticon(emoNo);
                    }

                    SoundManager.instance().playChatSound();
                }
            }
            if (e instanceof AndroidNetworkEvent) {
                resumeOnNetwork(e);
            }
        }
        return Collections.emptyList();
    }

    private void resumeOnNetwork(Event e) {
        // True while a top-up started from a table is in progress; popups stay open then.
        boolean isSelectGameState = configuration.get(SelectGameState.class).isNap;

        // Only network event type 3 closes popups, and only when no top-up is in progress.
        if (((AndroidNetworkEvent) e).getType() == 3 && isSelectGameState == false) {
            closePopup();
        }
    }

    private void closePopup() {
        // toArray copies the actor list first, so removals do not disturb the loop. A tai xiu
        // popup also tells the server to leave tai xiu, dialogs and chat or bet popups are just
        // removed, and chip groups are reset.
        for (Actor actor : configuration.get(Stage.class).getActors().toArray()) {
            if (actor instanceof TaiXiuGamePopup) {
                actor.remove();
                configuration.get(CommonCommandSender.class).leaveTaiXiu();
            } else if (actor instanceof Dialog || actor instanceof ChatDialogActor || actor instanceof OEBetPopup) {
                actor.remove();
            } else if (actor instanceof ChipGroup) {
                ((ChipGroup) actor).restart();
            }
        }
    }

    private void serverDisconnect() {
        // Clears cached data and moves to the login state before asking. The agree option marks
        // the next login as a reconnect and re-enters the login state; the other option only hides
        // the loading overlay.
        dataStore.clearData();
        stateContext.setState(configuration.get(LoginState.class));
        Map<String, Runnable> actions = new HashMap<>();
        actions.put("Thoát", new Runnable() {
            @Override
            public void run() {
                configuration.get(Loading.class).hideLoading();
            }
        });

        actions.put("Đồng ý", new Runnable() {
            @Override
            public void run() {
                configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
                stateContext.setState(configuration.get(LoginState.class));
            }
        });
        alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), actions);
    }

    /**
     * A raise sets both minRaise and userRaise to the raise amount, sets that seat's shown bet to
     * it, and recomputes the pot. When the event has no next position, no turn follows and only
     * these updates happen.
     */
    private void userRaise(LiengUserRaiseEvent e) {
        SoundManager.instance().playKoinout();
        hideCountdowns();
        findByPosition(e.getPosition()).userRaise(e.getAmount().intValue());

        minRaise = e.getAmount().intValue();
        userRaise = e.getAmount();
        findByPosition(e.getPosition()).setMoney(e.getAmount().intValue());
        int total = 0;
        // The pot is the sum of every seated bet, recomputed each time, so seats at 100, 200 and
        // 500 show 800. A seat's bet is replaced, not added to, by setMoney.
        for (LiengAbstractHandActor hand : handsByName.values()) {
            total += hand.getMoney();
        }
        liengTotalBetActor.bet(total);

        if (e.getNextPos() == null) {
            return;
        }

        // The turn timer starts on the next player's seat, whichever seat that is.
        findByPosition(e.getNextPos()).countdown(liengConfig.getTurnTimeSeconds());

        // When the turn passes to the local player, the raise amount is added to lockMoney and the
        // turn controls open. raiseDisabled is true when the server sends no value, and it is set
        // to false when the local balance in the room's currency is below minRaise.
        if (e.getNextPos() == mainHand.getPosition()) {//my turn
            lockMoney += e.getAmount();
            boolean raiseDisabled = e.getRaiseDisabled() == null ? true : e.getRaiseDisabled();

            // The balance is read as coin in coin rooms and as gold in any other room.
            long money = dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue() ? findByPosition(e.getNextPos()).getAvatar().getMoney().getCoin() : findByPosition(e.getNextPos()).getAvatar().getMoney().getGold();
            if (money < minRaise) {
                raiseDisabled = false;
            }

            findByPosition(e.getNextPos()).turn(raiseDisabled);

            // The offered range comes from the stake alone, as showMainHandBets computes it.
            showMainHandBets(minRaise);
        }
    }

    private void userFollow(LiengUserFollowEvent e) {
        SoundManager.instance().playKoinout();
        hideCountdowns();

        // A follow with no amount from the server is taken as matching the last raise, capped at
        // the player's balance. With a last raise of 500 and a balance of 300, the seat follows
        // 300.
        int money = 0;
        if (e.getAmount() != null) {
            findByPosition(e.getPosition()).userFollow(e.getAmount().intValue());
            money = e.getAmount().intValue();
        } else {
            Long currentMoney = dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue() ? findByPosition(e.getPosition()).getAvatar().getMoney().getCoin() : findByPosition(e.getPosition()).getAvatar().getMoney().getGold();
            if (currentMoney < userRaise) {
                findByPosition(e.getPosition()).userFollow(currentMoney.intValue());
                money = currentMoney.intValue();
            } else {
                findByPosition(e.getPosition()).userFollow((int) userRaise);
                money = (int) userRaise;
            }
        }

        findByPosition(e.getPosition()).setMoney(money);

        int total = 0;
        for (LiengAbstractHandActor hand : handsByName.values()) {
            total += hand.getMoney();
        }
        liengTotalBetActor.bet(total);

        if (e.getNextPos() == null) {
            return;
        }

        findByPosition(e.getNextPos()).countdown(liengConfig.getTurnTimeSeconds());

        if (e.getNextPos() == mainHand.getPosition()) {//my turn
            // As with a raise, the followed amount is added to lockMoney when the turn reaches the
            // local player.
            lockMoney += money;
            boolean raiseDisabled = e.getRaiseDisabled() == null ? true : e.getRaiseDisabled();

            long currentMoney = dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue() ? findByPosition(e.getNextPos()).getAvatar().getMoney().getCoin() : findByPosition(e.getNextPos()).getAvatar().getMoney().getGold();
            if (currentMoney < minRaise) {
                raiseDisabled = false;
            }

            findByPosition(e.getNextPos()).turn(raiseDisabled);

            showMainHandBets(minRaise);
        }
    }

    /**
     * A fold shows on the seat but leaves the pot, minRaise and lockMoney unchanged. The turn then
     * passes as it does after a raise.
     */
    private void userFold(LiengUserFoldEvent e) {
        hideCountdowns();
        findByPosition(e.getPosition()).userFold(e.getAmount().intValue());

        if (e.getNextPos() == null) {
            return;
        }

        findByPosition(e.getNextPos()).countdown(liengConfig.getTurnTimeSeconds());

        if (e.getNextPos().intValue() == mainHand.getPosition()) {//my turn

            boolean raiseDisabled = e.getRaiseDisabled() == null ? true : e.getRaiseDisabled();
            long currentMoney = dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue() ? findByPosition(e.getNextPos()).getAvatar().getMoney().getCoin() : findByPosition(e.getNextPos()).getAvatar().getMoney().getGold();
            if (currentMoney < minRaise) {
                raiseDisabled = false;
            }

            findByPosition(e.getNextPos()).turn(raiseDisabled);
            showMainHandBets(minRaise);
        }
    }

    private void errorMessage(String message) {
        // Errors without a code appear as a toast for three seconds.
        toast.showToast(message, 3);
    }


    /**
     * Only error code 2 is acted on: a yes/no warning whose confirm opens the top-up popup and
     * sets the top-up flag. The message text itself is not shown, and other codes only close the
     * loading overlay.
     */
    private void errorMessage(String message, int errorCode) {
        loading.hideLoading();
        if (errorCode == 2) {
            alert.showWarningYesNo(getStage(), Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new Runnable() {
                @Override
                public void run() {
                    configuration.get(PopupNapXu.class).show(stage);
                    SelectGameState selectGameState = configuration.get(SelectGameState.class);
                    selectGameState.isNap = true;
                    SoundManager.instance().playChangeScreen();
                }
            });
        }
    }

    /**
     * Applies each receipt to the seat of its user id; receipts for users who are not seated are
     * skipped. For the local player's receipt, the token's gold and coin take the receipt values
     * with its sequence, the avatar balance is rebuilt from them, and the token is put back into
     * the data store.
     */
    protected void moneyEvent(MoneyEvent e) {
        SoundManager.instance().playKoinout();
        for (Receipt r : e.getReceipts()) {
            AbstractHandActor actor = findById(r.getUserId());
            if (actor != null) {
                actor.money(r, isFinish);
            }
            if (actor instanceof LiengMainHandActor) {
                if (r.getGold() != null) {
                    token.setGold(r.getGold(), r.getSequence());
                }
                if (r.getCoin() != null) {
                    token.setCoin(r.getCoin(), r.getSequence());
                }
                token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), r.getSequence()));
                dataStore.putData(Token.class, token);
            }
        }
    }

    /**
     * Gold-only variant that updates the stored token directly and touches no seat.
     */
    protected void moneyEvent(long gold, long sequence) {
        SoundManager.instance().playKoinout();
        Token currentToken = dataStore.getData(Token.class);
        currentToken.setGold(gold, sequence);
        currentToken.getAvatar().setMoney(new BalanceSequence(currentToken.getGold(), currentToken.getCoin(), sequence));
        dataStore.putData(Token.class, currentToken);
    }


    /**
     * Chooses what shows in the table centre from the room state. While waiting, an owner with at
     * least two users sees the start button and a lone owner sees the wait-for-players image.
     * Other users see the waiting image when an owner is known, or the wait-for-players image when
     * not. While starting, the start image shows with its countdown bar. During play a watcher
     * sees the playing image and a seated player sees nothing.
     */
    private void showStartBtnOrLabel() {
        if (isWaitingState()) {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
            List<CardGameUser> cardGameUsers = getCardGameUsers();
            for (CardGameUser cardGameUser : cardGameUsers) {
                // While scanning users, the local player's win and lose counts are also copied
                // into the avatar.
                if (cardGameUser.getPlayerName().equals(token.getUsername())) {
                    currentAvatar.setWinCount(cardGameUser.getWinCount());
                    currentAvatar.setLoseCount(cardGameUser.getLoseCount());
                    Boolean owner = cardGameUser.isRoomOwner();
                    if (owner != null && owner == true && mainHand.isOwner()) {
                        // Example: an owner with 2 users gets the start button; an owner alone
                        // gets the wait-for-players image and no button.
                        if (cardGameUsers.size() >= 2) {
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
        } else if (liengRoomState == LiengRoomState.STARTING) {
            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
            startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
            showStartImg();
            resetProgressBar();
            // The bar runs for the start countdown set in the game config.
            timeBarActor.setSeconds(dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
            timeBarActor.setVisible(true);
        } else if (myself == null) {
            startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtPlaying));
            startImg.setSize(IngameAssets.instance().txtPlaying.getRegionWidth(), IngameAssets.instance().txtPlaying.getRegionHeight());
            showStartImg();
        } else {
            startBtn.remove();
            startImg.remove();
            timeBarActor.setVisible(false);
        }
    }

    /**
     * The server has begun the start countdown; the state becomes STARTING and the centre shows
     * the start image.
     */
    private void gameStart(GameStartEvent e) {
        liengRoomState = LiengRoomState.STARTING;
        showStartBtnOrLabel();
    }

    /**
     * Play has begun; during play the centre is cleared for a seated player and shows the playing
     * image to a watcher.
     */
    private void gameStarted(GameStartedEvent e) {
        liengRoomState = LiengRoomState.PLAYING;
        showStartBtnOrLabel();
    }

    /**
     * The start was cancelled, so the table goes back to waiting and its start controls.
     */
    private void cancelStart(GameCancelStartEvent e) {
        liengRoomState = LiengRoomState.WAITING;
        showStartBtnOrLabel();
    }

    /**
     * Ends the round. Seats reveal the cards listed in the event and may get the continue option,
     * timers stop, and the centre circle counts down the configured seconds until the restart.
     */
    private void gameFinished(LiengGameFinishedEvent e) {
        isFinish = true;
        SoundManager.instance().playGameFinish();
        liengRoomState = LiengRoomState.ENDED;

        if (e.getGameUsers() != null && e.getGameUsers().size() > 0) {
            for (CardGameUser cardGameUser : e.getGameUsers()) {
                LiengAbstractHandActor hand = findByPosition(cardGameUser.getPosition());
                // A seat gets the continue option here only when it is not marked owner and its
                // player name equals ownerName.
                if (hand != null && !hand.isOwner() && ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
                    hand.continueTurn();
                }
                if (hand != null) {
                    hand.revealCards(Lists.newArrayList(cardGameUser.getCardsList()));
                }
            }
        } else {
            // When the event lists no users, every known user's non-owner seat gets the continue
            // option if the config enables continue.
            for (CardGameUser cardGameUser : cardGameUsers) {
                LiengAbstractHandActor hand = findByPosition(cardGameUser.getPosition());
                if (!hand.isOwner() && liengConfig.isEnableContinue()) {
                    hand.continueTurn();
                }
            }
        }

        // The main seat's continue option depends only on its visibility, its ownership and the
        // config flag.
        if (mainHand.isVisible() && !mainHand.isOwner() && liengConfig.isEnableContinue()) {
            mainHand.continueTurn();
        }
        hideCountdowns();
        resetProgressBar();
        setProgressBar("Kết thúc\nván", liengConfig.getFinishToRestartSeconds());
    }

    /**
     * Dealing starts play. Every seat is reset, seats without an avatar are hidden, and the main
     * hand's bet options and hand state are cleared. Each seated hand then posts the stake and
     * receives the cards in a scheduled action, and the first turn goes to the event's next
     * position.
     */
    private void dealCards(LiengDealCardsEvent e) {
        liengRoomState = LiengRoomState.PLAYING;
        SoundManager.instance().playDeadlCard3();
        if (liengRoomState == LiengRoomState.PLAYING) {
            for (LiengAbstractHandActor hand : clockWiseHands) {
                if (hand.getAvatar() == null) {
                    hand.setVisible(false);
                }
                hand.reset();
            }
        }

        mainHand.hideBetOptions();
        mainHand.handReset();
        resetProgressBar();
        hideCountdowns();
        showStartBtnOrLabel();

        final List<LiengAbstractHandActor> hands = getUserHands();

        // One copy of the dealt cards is shared by all seated hands.
        final List cards = new ArrayList<>(e.getCards());

        for (final LiengAbstractHandActor hand : hands) {
            hand.reset();
            hand.getInGameAvatarActor().setReady(false);

            if (mainHand != null) {
                mainHand.setReady(false);
            }

            // The delay is 0, so the action runs on the hand's next act rather than at once. The
            // shown bet is set right away, below it.
            int delay = 0;
            hand.addAction(Actions.delay(delay * 0.3f, Actions.run(new Runnable() {

                @Override
                public void run() {
                    hand.userBet(getTableMoney());

                    hand.dealCards(cards);

                    // On the first deal of a round, minRaise becomes the stake if nothing has been
                    // raised yet.
                    if (minRaise == 0) {
                        minRaise = getTableMoney();
                    }

                    showMainHandBets(minRaise);
                }
            })));
            hand.setMoney(getTableMoney());
        }
        totalMoney = hands.size() * getTableMoney();
        liengTotalBetActor.setVisible(true);
        liengTotalBetActor.bet(totalMoney);

        findByPosition(e.getNextPos()).countdown(liengConfig.getTurnTimeSeconds());
        findByPosition(e.getNextPos()).turn(true);
    }

    /**
     * Seated hands are those whose position is not -1, which positions() sets only for seats given
     * a user. The order follows clockWiseHands.
     */
    private List<LiengAbstractHandActor> getUserHands() {
        final List<LiengAbstractHandActor> hands = new ArrayList<LiengAbstractHandActor>();
        for (LiengAbstractHandActor hand : clockWiseHands) {
            if (hand.getPosition() != -1) {
                hands.add(hand);
            }
        }
        return hands;
    }

    /**
     * minRaise holds the last raise as an int, or the stake after dealing. userRaise holds the
     * same raise as a long and caps a follow that comes without a server amount. Both are reset to
     * 0 on restart and re-entry.
     */
    int minRaise = 0;
    long userRaise = 0;

    /**
     * The main hand is offered a range from the stake up to 20 times the stake, so a stake of 100
     * gives 100 and 2000.
     */
    private void showMainHandBets(int minRaise1) {
        int maxBet = getTableMoney() * 20;

        List<Integer> betList = Arrays.asList(getTableMoney(), maxBet);
        mainHand.showBetOptions(betList);
    }


    /**
     * New users are added only while waiting or starting. In other states the event changes
     * nothing, until a restart or state event replaces the list.
     */
    private void userEnter(GameUserEnterEvent e) {
        final CardGameUser user;
        switch (liengRoomState) {
            case WAITING:
            case STARTING:
                user = e.getNewUser();
                cardGameUsers.add(user);

                // The owner flag is reapplied to every user by name, since the new user object may
                // be the known owner.
                for (CardGameUser gameUser : cardGameUsers) {
                    if (ownerName != null && ownerName.equalsIgnoreCase(gameUser.getPlayerName())) {
                        gameUser.setRoomOwner(true);
                    }
                }

                positions();
                showStartBtnOrLabel();
                break;
            case PLAYING:
            case ENDED:
            case RESTARTING:
            default:
        }
    }

    /**
     * The new owner is found by seat position among known users. If nobody sits there, ownerName
     * keeps its old value, and only a user with that name is marked before reseating.
     */
    private void newRoomOwner(NewRoomOwnerEvent e) {
        for (CardGameUser gameUser : cardGameUsers) {
            if (gameUser.getPosition().intValue() == e.getPos()) {
                ownerName = gameUser.getPlayerName();
            }
        }
        for (CardGameUser gameUser1 : cardGameUsers) {
            if (ownerName.equalsIgnoreCase(gameUser1.getPlayerName())) {
                LiengAbstractHandActor ownerHand = findByName(ownerName);
                ownerHand.setOwner(true);

                gameUser1.setRoomOwner(true);
                positions();
                showStartBtnOrLabel();
                break;
            }
        }
    }


    /**
     * When the exiting user sits at the local player's position, the event and all later ones are
     * returned at once and nothing else changes. Otherwise the user is removed and everyone is
     * reseated, but only while waiting, starting or restarting; during play or after the end the
     * list is kept.
     */
    private List<Event> userExit(GameUserExitEvent e, List<Event> events) {
        final CardGameUser user = e.getNewUser();

        LiengAbstractHandActor handActor = findByName(currentAvatar.getUsername());
        if (handActor != null) {
            if (handActor.getPosition() == user.getPosition().intValue()) {
                return events.subList(events.indexOf(e), events.size());
            }
        }

        switch (liengRoomState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                final Iterator<CardGameUser> it = cardGameUsers.iterator();
                while (it.hasNext()) {
                    if (it.next().getPosition() == user.getPosition()) {
                        it.remove();
                        break;
                    }
                }
                positions();
                showStartBtnOrLabel();
                break;
            case PLAYING:
            case ENDED:

            default:
        }
        return Collections.emptyList();
    }

    /**
     * The ready state shows on the seat only for non-owners, but the ready flag is stored for any
     * user at that position, so positions() and initHand can show it again after reseating.
     */
    private void userReady(GameUserReadyEvent e) {

        final Integer userPosition = e.getNewUser().getPosition();
        if (userPosition != null) {
            LiengAbstractHandActor handActor = findByPosition(userPosition);
            if (handActor != null && !handActor.isOwner()) {
                handActor.userReady();
            }
            for (CardGameUser gameUser : cardGameUsers) {
                if (gameUser.getPosition().intValue() == userPosition.intValue()) {
                    gameUser.setReady(true);
                }
            }
        }
    }

    /**
     * Any continue event shows the continue state on the main seat, whoever sent it.
     */
    private void userContinue(GameUserContinueEvent e) {
        mainHand.userContinue();
    }

    /**
     * Like userReady but clears the flag, and the seat shows the cancel even when it is the
     * owner's.
     */
    private void userCancelReady(GameUserCancelReadyEvent e) {

        final Integer userPosition = e.getNewUser().getPosition();
        if (userPosition != null) {
            LiengAbstractHandActor handActor = findByPosition(userPosition);
            if (handActor != null) {
                handActor.userCancelReady();
            }
            for (CardGameUser gameUser : cardGameUsers) {
                if (gameUser.getPosition().intValue() == userPosition.intValue()) {
                    gameUser.setReady(false);
                }
            }
        }
    }

    /**
     * A restart returns the table to waiting. All seats restart, the user list is replaced by the
     * event's list, owner flags are reapplied and the per-round counters are zeroed. The pot,
     * chips, timers and money groups are cleared, and the start controls are recomputed.
     */
    private void restartGame(LiengGameRestartedEvent e) {
        isFinish = false;
        liengRoomState = LiengRoomState.WAITING;

        for (LiengAbstractHandActor handActor : handsByName.values()) {
            handActor.restart();
        }
        cardGameUsers.clear();
        cardGameUsers.addAll(e.getGameUsers());

        for (CardGameUser user : cardGameUsers) {
            if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
                user.setRoomOwner(true);
            }
        }

        lockMoney = 0;
        minRaise = 0;
        userRaise = 0;
        totalMoney = 0;
        resetHands();
        positions();
        resetProgressBar();
        liengTotalBetActor.setVisible(false);
        chipGroup.restart();
        hideCountdowns();
        // hideMoneyGroup walks handsByName, so it runs after positions() has refilled that map.
        hideMoneyGroup();
        showStartBtnOrLabel();
    }

    /**
     * Runs on re-entry and works like restartGame, except that the state is set to ENDED, the user
     * list is emptied and the pot text is cleared as well.
     */
    private void resetUI() {
        liengRoomState = LiengRoomState.ENDED;
        for (LiengAbstractHandActor handActor : handsByName.values()) {
            handActor.restart();
        }
        cardGameUsers.clear();
        lockMoney = 0;
        minRaise = 0;
        userRaise = 0;
        totalMoney = 0;
        resetHands();
        positions();
        resetProgressBar();
        liengTotalBetActor.clearBet();
        liengTotalBetActor.setVisible(false);
        chipGroup.restart();
        isFinish = false;
        hideCountdowns();
        hideMoneyGroup();
        showStartBtnOrLabel();
    }

    /**
     * Applies a full snapshot from the server. It replaces the state, room data and users, marks
     * the owner, sets the stake labels and reseats everyone. For a round in progress or ended, it
     * also restores the running timer and each seat's last action, bet and cards.
     */
    private void gameState(LiengGameStateEvent e) {
        liengRoomState = e.getLiengRoomState();
        roomData = e.getRoomData();

        final Integer ownerPosition = roomData.getOwnerPosition();

        setTableInfo(roomData.getRoomStakes());

        cardGameUsers.clear();
        cardGameUsers.addAll(e.getCardGameUsers());

        for (CardGameUser user : cardGameUsers) {
            // ownerName is taken from the user at the owner position; with a null owner position
            // the previous name is kept.
            if (ownerPosition != null && user.getPosition() == ownerPosition) {
                ownerName = user.getPlayerName();
            }

            if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
                user.setRoomOwner(true);
            }
        }

        resetHands();
        positions();
        resetProgressBar();

        switch (liengRoomState) {
            case WAITING:
            case STARTING:
                showStartBtnOrLabel();
                break;
            // PLAYING has no statements of its own, so it runs the code of ENDED and RESTARTING.
            case PLAYING:

            case ENDED:
            case RESTARTING:
                if (e.getCountDown() != null) {
                    final LiengCountDown countdown = e.getCountDown();
                    final LiengAbstractHandActor hand = findByPosition(countdown.getPosition());
                    hand.countdown(countdown.getSeconds());
                }
                if (e.getLiengHandInfos() != null) {
                    for (LiengHandInfo handInfo : e.getLiengHandInfos()) {
                        // Action codes 1, 2 and 4 replay as raise, follow and fold on that seat.
                        // Any other code replays no action, but the seat still posts the stake and
                        // gets its cards.
                        if (handInfo.getAction() != null && handInfo.getAction() == 1) {
                            final LiengAbstractHandActor hand = findByPosition(handInfo.getPosition());
                            hand.userRaise(handInfo.getAmount().intValue());
                        } else if (handInfo.getAction() != null && handInfo.getAction() == 2) {
                            final LiengAbstractHandActor hand = findByPosition(handInfo.getPosition());
                            hand.userFollow(handInfo.getAmount().intValue());
                        } else if (handInfo.getAction() != null && handInfo.getAction() == 4) {
                            final LiengAbstractHandActor hand = findByPosition(handInfo.getPosition());
                            hand.userFold(handInfo.getAmount().intValue());
                        }

                        final LiengAbstractHandActor hand = findByPosition(handInfo.getPosition());
                        hand.userBet(getTableMoney());
                        // The pot is the number of hand infos times the stake, so 3 infos at 200
                        // give 600. The same value is set again on each pass of the loop.
                        totalMoney = e.getLiengHandInfos().size() * getTableMoney();
                        liengTotalBetActor.setVisible(true);
                        liengTotalBetActor.bet(totalMoney);
                        hand.dealCards((List) handInfo.getOnHandCards());
                    }
                }
                break;
        }
        // Runs for every state, so the waiting and starting states call it twice with the same
        // result.
        showStartBtnOrLabel();
    }

    private void resetHands() {
        for (LiengAbstractHandActor hand : clockWiseHands) {
            hand.restart();
        }
    }

    /**
     * Reseats users around the table. It sorts them by position, finds the local player, resets
     * all six seats to empty and then fills seats. A seated local player takes the main seat and
     * the others are placed by their offset from it; for a watcher, users are placed in list order
     * and the clock 6 seat is shown as a viewer seat.
     */
    private void positions() {
        Collections.sort(cardGameUsers, cardGameUserComparator);
        myself = null;
        // idx ends as the local player's index in the sorted list, or the list size when the local
        // player is not found.
        int idx = 0;
        for (final CardGameUser user : cardGameUsers) {
            if (user.getPlayerName().equals(currentAvatar.getUsername())) {
                myself = user;
                break;
            }
            idx++;
        }

        for (LiengAbstractHandActor hand : clockWiseHands) {
            // During play empty seats are hidden, otherwise all are shown. The reset below then
            // hides clock 6 and the main seat again until they are filled.
            if (liengRoomState == LiengRoomState.PLAYING && hand.getAvatar() == null) {
                hand.setVisible(false);
            } else {
                hand.setVisible(true);
            }
        }


        // The maps are cleared and every seat is set to position -1 with no avatar, so only the
        // seats filled below count as seated.
        handsByName.clear();
        handsById.clear();
        clock2Hand.setPosition(-1);
        clock3Hand.setPosition(-1);
        clock6Hand.setPosition(-1);
        clock9Hand.setPosition(-1);
        clock10Hand.setPosition(-1);
        mainHand.setPosition(-1);
        clock2Hand.setAvatar(null);
        clock3Hand.setAvatar(null);
        clock6Hand.setAvatar(null);
        clock9Hand.setAvatar(null);
        clock10Hand.setAvatar(null);
        mainHand.setAvatar(null);
        clock6Hand.setVisible(false);
        mainHand.setVisible(false);
        clock2Hand.reset();
        clock3Hand.reset();
        clock6Hand.reset();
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

            if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
                mainHand.setOwner(true);
            }

            // While waiting, the owner, or any player when no owner is known, gets the reset hand;
            // the others get the ready option, and a player already marked ready shows as ready.
            if (liengRoomState == LiengRoomState.WAITING) {
                if (mainHand.isOwner() || ownerName.equalsIgnoreCase("")) {
                    mainHand.handReset();
                } else {
                    mainHand.readyTurn();
                }
                if (myself.isReady() && !mainHand.isOwner()) {
                    mainHand.userReady();
                }
            }
            // The others are seated by their offset from idx, wrapping around the list. Example: 4
            // users sorted by position with the local player at idx 2. Offset 1 gives index 3 on
            // clock 3, offset 2 gives index 0 on clock 10, offset 3 gives index 1 on clock 9. With
            // more than five users, nobody besides the local player is seated.
            switch (cardGameUsers.size()) {
                case 0:
                    break;
                case 1:
                    //no other user
                    break;
                case 2:
                    initHand(cardGameUsers.get((idx + 1) % 2), clock10Hand);
                    break;
                case 3:
                    initHand(cardGameUsers.get((idx + 1) % 3), clock2Hand);
                    initHand(cardGameUsers.get((idx + 2) % 3), clock10Hand);
                    break;
                case 4:
                    initHand(cardGameUsers.get((idx + 1) % 4), clock3Hand);
                    initHand(cardGameUsers.get((idx + 2) % 4), clock10Hand);
                    initHand(cardGameUsers.get((idx + 3) % 4), clock9Hand);
                    break;
                case 5:
                    initHand(cardGameUsers.get((idx + 1) % 5), clock3Hand);
                    initHand(cardGameUsers.get((idx + 2) % 5), clock2Hand);
                    initHand(cardGameUsers.get((idx + 3) % 5), clock10Hand);
                    initHand(cardGameUsers.get((idx + 4) % 5), clock9Hand);
                    break;
            }
        } else {
            //viewer
            clock6Hand.setVisible(true);
            // In the watcher layout users are placed in sorted order; with five users the clock 6
            // seat also takes a player.
            clock6Hand.getInGameAvatarActor().setViewer(true);

            final Iterator<CardGameUser> it = cardGameUsers.iterator();
            switch (cardGameUsers.size()) {
                case 0:
                    break;
                case 1:
                    initHand(it.next(), clock10Hand);
                    break;
                case 2:
                    initHand(it.next(), clock3Hand);
                    initHand(it.next(), clock9Hand);
                    break;
                case 3:
                    initHand(it.next(), clock10Hand);
                    initHand(it.next(), clock3Hand);
                    initHand(it.next(), clock9Hand);
                    break;
                case 4:
                    initHand(it.next(), clock2Hand);
                    initHand(it.next(), clock3Hand);
                    initHand(it.next(), clock9Hand);
                    initHand(it.next(), clock10Hand);
                    break;
                case 5:
                    initHand(it.next(), clock10Hand);
                    initHand(it.next(), clock2Hand);
                    initHand(it.next(), clock6Hand);
                    initHand(it.next(), clock9Hand);
                    initHand(it.next(), clock3Hand);
                    break;
            }
        }
    }

    /**
     * Copies the name, picture, win and lose counts and full name into a fresh Avatar. The money
     * goes into the gold slot in gold rooms and the coin slot otherwise, so 5000 in a gold room
     * becomes gold 5000, coin 0, sequence 0. The seat is then registered in both maps.
     */
    private void initHand(CardGameUser user, LiengAbstractHandActor hand) {
        hand.setVisible(true);
        Avatar avatar = new Avatar(user.getPlayerName());
        avatar.setAvatar(user.getAvatar());
        avatar.setWinCount(user.getWinCount());
        avatar.setLoseCount(user.getLoseCount());
        avatar.setFullname(user.getFullName());
        if (user.getMoney() != null) {

            if (dataStore.getData(TableRef.class).getRoomType() == RoomType.GOLD.getIntValue()) {
                avatar.setMoneyUnCheck(new BalanceSequence(user.getMoney(), 0L, 0L));
            } else {
                avatar.setMoneyUnCheck(new BalanceSequence(0L, user.getMoney(), 0L));
            }
        }
        hand.getInGameAvatarActor().setHasUser(true);
        hand.setAvatar(avatar);
        hand.setPosition(user.getPosition());
        if (ownerName != null && ownerName.equalsIgnoreCase(hand.getPlayerName())) {
            hand.setOwner(true);
        }
        handsByName.put(user.getPlayerName(), hand);
        handsById.put(user.getUserId(), hand);
        // The ready state shows only while waiting and only for non-owners.
        if (liengRoomState == LiengRoomState.WAITING) {
            if (user.isReady() && !hand.isOwner()) {
                hand.userReady();
            }
        }
    }

    /**
     * This also hides the start time bar, so a caller that wants the bar must make it visible
     * after calling this, as showStartBtnOrLabel does in the starting state.
     */
    private void resetProgressBar() {
        progressBarActor.clearActions();
        progressBarActor.reset();
        progressBarActor.setVisible(false);
        timeBarActor.setVisible(false);
    }

    /**
     * Shows the centre circle with the label and the given seconds; resetProgressBar is called
     * first so no earlier actions or progress remain.
     */
    private void setProgressBar(String label, long seconds) {
        progressBarActor.setLabel(label);
        progressBarActor.setProgress(seconds);
        progressBarActor.setVisible(true);
    }

    private void hideCountdowns() {
        for (CountDownActor countDownActor : countDownActors) {
            countDownActor.setVisible(false);
        }

        for (CircleProgressBar countDownActor : circleProgressBars) {
            countDownActor.stop();
            countDownActor.setVisible(false);
        }
    }

    /**
     * Only seats present in handsByName are cleared.
     */
    private void hideMoneyGroup() {
        for (LiengAbstractHandActor hand : handsByName.values()) {
            hand.moneyGroup.restart();
        }
    }


    @Override
    public void render() {
        // Clears the colour buffer, advances all actions by the frame's delta time, then draws the
        // stage.
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaitingState() {
        return liengRoomState == LiengRoomState.WAITING;
    }


    /**
     * Returns the live list, so a caller's changes affect the next reseating.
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
     * Static lookup over the shared name map, so it only finds seats given users by the latest
     * positions(). It returns null for an empty or unknown position.
     */
    public static LiengAbstractHandActor findByPosition(final int position) {
        for (LiengAbstractHandActor hand : handsByName.values()) {
            if (hand.getPosition() == position) {
                return hand;
            }
        }
        return null;
    }

    protected LiengAbstractHandActor findByName(final String name) {
        return handsByName.get(name);
    }

    protected LiengAbstractHandActor findById(final Integer id) {
        return handsById.get(id);
    }

    protected AssetManager getAssetManager() {
        return assetManager;
    }

    public Stage getStage() {
        return stage;
    }


    /**
     * Placeholder size only; each caller sets the size from the chosen texture before showStartImg
     * places the image.
     */
    private void initStartImage() {
        startImg = new Image();
        startImg.setSize(100, 10);
        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 5);
    }


    /**
     * Centres the image horizontally, 50 pixels below the stage centre, and puts the time bar 40
     * pixels in from the image's right edge and 8 pixels below it.
     */
    private void showStartImg() {

        startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 50);
        timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40, startImg.getY() - 8);
        group.addActor(startImg);

    }

    /**
     * The start button sends the start command, then stays disabled and dimmed to 30 percent
     * opacity for 3 seconds before returning to full opacity.
     */
    private void initStartBtn() {
        ImageButton.ImageButtonStyle startStyle = new ImageButton.ImageButtonStyle();
        startStyle.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
        startBtn = new ImageButton(startStyle);
        startBtn.setSize(122, 58);
        startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);

        startBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                liengCommandSender.startGame();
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
     * Sets the header and the currency. Coin rooms switch the pot, chips and all bet labels to
     * coin and show the coin label; any other room uses gold. Both kinds show the room number, and
     * every avatar gets the room type.
     */
    private void setTableInfo(Integer cuoc) {
        String labelText = "LIÊNG";
        gamelbl.setText(labelText);

        if (moneyLbl != null) {
            moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(cuoc));
        }
        if (idLbl != null && dataStore.getData(TableRef.class).getRoomType() == RoomType.COIN.getIntValue()) {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            liengTotalBetActor.setType(CurrencyType.COIN);
            chipGroup.setType(CurrencyType.COIN);
            clock2BetInfo.setType(CurrencyType.COIN);
            clock3BetInfo.setType(CurrencyType.COIN);
            clock6BetInfo.setType(CurrencyType.COIN);
            clock9BetInfo.setType(CurrencyType.COIN);
            clock10BetInfo.setType(CurrencyType.COIN);
            mainBetInfo.setType(CurrencyType.COIN);
            banLbl.setVisible(true);
            cuocLbl.setText("Xu:");
        } else {
            idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));
            banLbl.setVisible(true);
            liengTotalBetActor.setType(CurrencyType.GOLD);
            chipGroup.setType(CurrencyType.GOLD);
            clock2BetInfo.setType(CurrencyType.GOLD);
            clock3BetInfo.setType(CurrencyType.GOLD);
            clock6BetInfo.setType(CurrencyType.GOLD);
            clock9BetInfo.setType(CurrencyType.GOLD);
            clock10BetInfo.setType(CurrencyType.GOLD);
            mainBetInfo.setType(CurrencyType.GOLD);
            cuocLbl.setText("Vàng:");
        }

        clock10Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock2Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock3Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock6Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        clock9Avatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
        mainAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
    }


    /**
     * Clicking an occupied seat opens that player's profile popup. An empty seat while waiting,
     * with the local player seated, asks the server for lobby users. Otherwise a two-second toast
     * is shown.
     */
    protected void avatarClicked(final InGameAvatarActor inGameAvatarActor) {
        inGameAvatarActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                final Avatar avatar = inGameAvatarActor.getAvatar();
                if (avatar != null) {
                    PopupUserIngame popupUserIngame = configuration.get(PopupUserIngame.class);
                    popupUserIngame.show(stage);
                    popupUserIngame.refreshData(avatar);
                } else if (liengRoomState == LiengRoomState.WAITING && myself != null) {
                    commonCommandSender.getLobbyUser();
                } else {
                    toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2);
                }
            }
        });
    }

    @Override
    public void onLeave() {
        group.remove();
    }

    private void lobbyUser(LobbyUsersEvent e) {
    }

    @Override
    protected Group getScreenGroup() {
        return group;
    }

    @Override
    public String getStateId() {
        return "lieng";
    }
}
