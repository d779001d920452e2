/*
 * Runs the in-room screen for the Phom card game: it builds the table scene once, then turns
 * server events into updates of five hand actors, the seat layout, start and ready prompts, chat,
 * balances and connection prompts. processEvent sends each event to a handler. The handlers change
 * phomRoomState and the two user lists, then call positions(), which sorts users by position, maps
 * them onto the left, right, top, bottom and main seats, and rebuilds the name and id maps that
 * findByPosition, findByName and findById read. showStartBtnOrLabel runs after most state changes
 * to show the start button, the waiting or ready image, or the timer bar that fits the room phase.
 * doOnEnter must run before any event handling because it creates every actor the handlers use;
 * later entries only reset those actors.
 */
package game.client.phom.libgdx.state;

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
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.PhomConfig;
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
import game.client.gdx.card.CardActor;
import game.client.gdx.card.FullCardActorFactory;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.phom.PhomHandPosition;
import game.client.phom.SendCardInfo;
import game.client.phom.command.PhomCommandSender;
import game.client.phom.core.constant.PhomResultType;
import game.client.phom.core.room.PhomRoomState;
import game.client.phom.event.PhomDealCardsEvent;
import game.client.phom.event.PhomEvent;
import game.client.phom.event.PhomGameFinishedEvent;
import game.client.phom.event.PhomRestartGameEvent;
import game.client.phom.event.PhomTurnEvent;
import game.client.phom.event.picktake.PhomPickCardEvent;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.picktake.PhomTakeCardEvent;
import game.client.phom.event.reveal.PhomRevealPhomEvent;
import game.client.phom.event.reveal.PhomRevealPhomTurnEvent;
import game.client.phom.event.send.PhomSendCardEvent;
import game.client.phom.event.send.PhomSendCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.event.table.PhomRoomData;
import game.client.phom.event.table.PhomTableStateEvent;
import game.client.phom.event.throwcard.PhomThrowCardEvent;
import game.client.phom.event.throwcard.PhomThrowCardTurnEvent;
import game.client.phom.libgdx.actor.cards.NocActor;
import game.client.phom.libgdx.actor.cards.PhomCardActorFactory;
import game.client.phom.libgdx.actor.cards.PhomResultActor;
import game.client.phom.libgdx.actor.cards.PhomScoreActor;
import game.client.phom.libgdx.actor.cards.PickSignActor;
import game.client.phom.libgdx.actor.cards.TakenSignActor;
import game.client.phom.libgdx.actor.hand.PhomAbstractHandActor;
import game.client.phom.libgdx.actor.hand.PhomMainHandActor;
import game.client.phom.libgdx.actor.hand.PhomNonPlayerHandActor;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.ClipProgressBarActor;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.NewTimeBarActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.ingame.ReadyActor;
import game.client.screen.ingame.ViewingActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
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
 * Also a DataRefresher of Token: refreshData swaps in a new token and avatar, and clearData drops
 * both, and many handlers below read that token.
 */
public class PhomGameState extends AbstractLibgdxState implements DataRefresher<Token> {

	/**
	 * Public start control. It is in the group only while the room waits and the local player owns
	 * it with at least two players seated; see showStartBtnOrLabel.
	 */
	public Button startBtn;
	/**
	 * Shared prompt image for the waiting, ready and start states. showStartBtnOrLabel swaps its
	 * drawable and size and re-centres it each time.
	 */
	public Image startImg;

	/**
	 * Built hidden and sized 40 by 40 in doOnEnter. It is not in countDownActors, so
	 * hideCountdowns never touches it.
	 */
	private CountDownActor restartGameCountDownActor;

	private Label stateDisplayLabel;

	private Image tableBgrImg;

	private GameAssetLoader gameAssetLoader;
	private ScreenInfo screenInfo;
	private CommonCommandSender commonCommandSender;
	private PhomCommandSender phomCommandSender;
	private DataStore dataStore;
	private Token tokenQuery;
	private IngameAvatarPopup inGameAvatarPopup;
	private Avatar currentAvatar;
	private AssetManager assetManager;
	private Alert alert;
	private Toast toast;
	private Loading loading;
	/**
	 * Layer that receives the whole screen group on every entry; onLeave takes the group out
	 * again.
	 */
	private LayerScreen screenLayer;
	/**
	 * Root of every actor on this screen; the order of addActor calls into it sets the draw order.
	 */
	private Group group;

	/**
	 * One avatar actor per seat, handed to the hand actors in doOnEnter; setTableInfo pushes the
	 * room type into all five.
	 */
	private InGameAvatarActor bottomAvatar, topAvatar, rightAvatar, leftAvatar, mainHandAvatar;

	/**
	 * Seats for other players or viewers; positions() assigns users to them. bottom is used only
	 * when the local player is not seated.
	 */
	private PhomAbstractHandActor left, right, top, bottom;

	/**
	 * Seat of the local player. positions() makes it visible only when the token's username is
	 * found among cardGameUsers.
	 */
	private PhomMainHandActor mainHand;

	/**
	 * Seated players of the current game. positions() sorts them by position, and getTakenPosition
	 * relies on that order.
	 */
	private final List<CardGameUser> cardGameUsers = new ArrayList<CardGameUser>(4);
	/**
	 * Users who arrived while a game was running; positions() shows them as viewers in free seats.
	 */
	private final List<CardGameUser> cardGameUsersPending = new ArrayList<CardGameUser>(4);
	private PhomCardActorFactory cardActorFactory;

	/**
	 * Lookup maps cleared and refilled by every positions() call, from the main hand and from
	 * initPhomHand with regist true. Hands set up with regist false are reached by neither
	 * findByPosition, findByName nor findById.
	 */
	private final Map<String, PhomAbstractHandActor> handsByName = new HashMap<String, PhomAbstractHandActor>(4);
	private final Map<Integer, PhomAbstractHandActor> handsById = new HashMap<Integer, PhomAbstractHandActor>(4);
	/**
	 * All five hand actors in the fixed order left, right, top, bottom, main. Show/hide loops and
	 * countdown resets use it whoever sits where.
	 */
	private final List<PhomAbstractHandActor> handsIngame = new ArrayList<PhomAbstractHandActor>(4);

	private ClipProgressBarActor progressBarActor;
	/**
	 * Orders users by ascending seat position, and a user with a null position goes before the one
	 * it is compared with. Example: positions 2 and 0 give 2 - 0 = 2, so the user at 0 sorts
	 * first.
	 */
	protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {

		@Override
		public int compare(CardGameUser original, CardGameUser target) {
			if (original.getPosition() == null) {
				return -1;
			}
			if (target.getPosition() == null) {
				return 1;
			}
			return original.getPosition() - target.getPosition();
		}
	};

	/**
	 * Local player's entry in cardGameUsers, or null while watching. positions() sets it and the
	 * avatar click handler reads it.
	 */
	private CardGameUser myself;
	/**
	 * Current room phase. Table-state, start, cancel, deal, finish and restart events set it;
	 * userEnter, userExit, positions and showStartBtnOrLabel branch on it.
	 */
	private PhomRoomState phomRoomState;
	private PhomRoomData phomRoomData;
	/**
	 * Set only at the end of the first doOnEnter, so later entries reuse the built actors.
	 */
	private boolean inited;
	/**
	 * Read in the constructor and again in doOnEnter if still null. A default PhomConfig is the
	 * last resort, so the hand actors always get a config.
	 */
	private PhomConfig phomConfig;
	/**
	 * The local user's entry among pending users while watching; set in positions().
	 */
	private CardGameUser selfPending;

	private NewTimeBarActor timeBarActor;

	/**
	 * Owner's player name, compared with player names without regard to case to set owner flags.
	 * Table-state and new-owner events update it.
	 */
	public String ownerName = "";

	/**
	 * True from game finish until restart or reset; passed to each hand's money() call.
	 */
	private boolean isFinish = false;
	/**
	 * The five per-seat countdown actors built in doOnEnter, kept so hideCountdowns can hide them
	 * all at once.
	 */
	private final List<CountDownActor> countDownActors = new ArrayList<CountDownActor>(5);
	private TakenSignActor takenSignActor;
	private PickSignActor pickSignActor;
	private NocActor nocActor;
	private Label moneyLbl, gamelbl, idLbl, banLbl, cuocLbl;
	private Image infoImg;

	/**
	 * Pulls shared services from the configuration. The token must already be in the data store,
	 * since its avatar is read here. The game config must be present too, since getPhomConfig is
	 * called on it directly.
	 */
	public PhomGameState(Configuration configuration) {
		super(configuration);
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
		this.commonCommandSender = configuration.get(CommonCommandSender.class);
		this.phomCommandSender = configuration.get(PhomCommandSender.class);
		this.dataStore = configuration.get(DataStore.class);
		this.tokenQuery = dataStore.getData(Token.class);
		inGameAvatarPopup = new IngameAvatarPopup(configuration);
		currentAvatar = tokenQuery.getAvatar();
		assetManager = configuration.get(AssetManager.class);
		alert = configuration.get(Alert.class);
		toast = configuration.get(Toast.class);
		loading = configuration.get(Loading.class);
		screenLayer = configuration.get(LayerScreen.class);
		group = new Group();

		phomConfig = dataStore.getData(GameConfig.class).getPhomConfig();
	}

	@Override
	public void back() {
		// Only asks the server to leave and shows the loading overlay. The screen change happens
		// later, when a LobbyJoinEvent reaches processEvent.
		commonCommandSender.leaveRoom();
		loading.showLoading(2);
	}

	@Override
	protected void doOnEnter(State fromState) {
		// Reset on every entry to a non-empty placeholder; the real owner comes from a later
		// table-state or new-owner event.
		ownerName = "noOwner";
		// Added before the inited check, so first and later entries both put back the group that
		// onLeave removed.
		screenLayer.addActor(group);
		// After the first build, an entry only plays the sound and resets the UI on the existing
		// actors.
		if (inited) {
			SoundManager.instance().playChangeScreen();
			resetUI();
			return;
		}
		alert.init();
		final ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
		chatDialogActor.init();
		TopupData tpData = configuration.get(DataStore.class).getData(TopupData.class);
		// Quick-chat templates come from the top-up data. The first entry whose game matches PHOM
		// supplies the list. If entries exist but none match, the dialog falls back to
		// showTemplate.
		if(tpData != null && tpData.getChatMessages() != null) {
			
			ChatMessages chatMessages = tpData.getChatMessages();
			boolean hasChatData = false;
			if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
				for (ChatMessage chatMessage : chatMessages.getChatMessagesList()) {
					if (chatMessage.getGame() != null && chatMessage.getGame().intValue() == GameType.PHOM.getIntValue()) {
						chatDialogActor.setChatTemplate(chatMessage.getMessagesList());
						hasChatData = true;
						break;
					}
				}
				if (!hasChatData) {
					chatDialogActor.showTemplate();
				}
			}
		}
		// Both user lists start empty; a table-state event fills them.
		cardGameUsers.clear();
		cardGameUsersPending.clear();

		TextureRegion owner = IngameAssets.instance().owner;
		TextureRegion mainOwner = IngameAssets.instance().owner;
		TextureAtlas cardAtlas = gameAssetLoader.getCardTextureAtlas();
		TextureRegion avatarViewerTR = IngameAssets.instance().avatarInvite;
		TextureRegion bgrCardViewerTR = IngameAssets.instance().bgCard;
		BitmapFont font15 = gameAssetLoader.sf15BitmapFont;
		BitmapFont font18 = gameAssetLoader.sf18BoldBitmapFont;
		TextureRegion clock = gameAssetLoader.toast;

		TextureRegion avatar = IngameAssets.instance().avatar;
		TextureRegionDrawable avatDrawable = new TextureRegionDrawable(new TextureRegion(avatar));
		TextureRegionDrawable ownerDrawable = new TextureRegionDrawable(new TextureRegion(owner));
		TextureRegionDrawable readyDrawable = new TextureRegionDrawable(new TextureRegion(mainOwner));
		TextureRegionDrawable mainOwnerDrawable = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
		TextureRegion arrow = IngameAssets.instance().arrow;
		timeBarActor = new NewTimeBarActor(assetManager);

		// Built early because showStartBtnOrLabel, called from most event handlers, adds and
		// removes these two actors without checking.
		initStartBtn();

		initStartImage();

		// Every seat's avatar gets the same avatar, owner, ready and main-owner drawables and the
		// same fonts.
		topAvatar = new InGameAvatarActor(avatDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font15, ownerDrawable, readyDrawable, mainOwnerDrawable);
		leftAvatar = new InGameAvatarActor(avatDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font15, ownerDrawable, readyDrawable, mainOwnerDrawable);
		rightAvatar = new InGameAvatarActor(avatDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font15, ownerDrawable, readyDrawable, mainOwnerDrawable);
		bottomAvatar = new InGameAvatarActor(avatDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font15, ownerDrawable, readyDrawable, mainOwnerDrawable);
		mainHandAvatar = new InGameAvatarActor(avatDrawable, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font15, ownerDrawable, readyDrawable, mainOwnerDrawable);

		topAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarViewerTR)));
		leftAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarViewerTR)));
		rightAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarViewerTR)));
		bottomAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarViewerTR)));
		mainHandAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarViewerTR)));

		topAvatar.setViewActor(new ViewingActor(assetManager));
		leftAvatar.setViewActor(new ViewingActor(assetManager));
		rightAvatar.setViewActor(new ViewingActor(assetManager));
		bottomAvatar.setViewActor(new ViewingActor(assetManager));
		mainHandAvatar.setViewActor(new ViewingActor(assetManager));

		// Only the four non-main avatars get the profile or invite click handler; the main hand
		// gets inGameAvatarPopup instead.
		avatarClicked(topAvatar);
		avatarClicked(leftAvatar);
		avatarClicked(rightAvatar);
		avatarClicked(bottomAvatar);

		// countdown
		restartGameCountDownActor = new CountDownActor(new TextureRegion(clock), font18);
		restartGameCountDownActor.setSize(40, 40);
		restartGameCountDownActor.setVisible(false);
		CountDownActor leftCountdown = new CountDownActor(new TextureRegion(clock), font18);

		leftCountdown.setSize(62, 62);

		CountDownActor topCountdown = new CountDownActor(new TextureRegion(clock), font18);

		topCountdown.setSize(62, 62);

		CountDownActor rightCountdown = new CountDownActor(new TextureRegion(clock), font18);

		rightCountdown.setSize(62, 62);

		CountDownActor bottomCountdown = new CountDownActor(new TextureRegion(clock), font18);

		bottomCountdown.setSize(62, 62);

		CountDownActor mainCountdown = new CountDownActor(new TextureRegion(clock), font18);
		mainCountdown.setSize(62, 62);

		// Collected so hideCountdowns can hide the countdown of every seat in one pass.
		countDownActors.add(leftCountdown);
		countDownActors.add(topCountdown);
		countDownActors.add(rightCountdown);
		countDownActors.add(bottomCountdown);
		countDownActors.add(mainCountdown);

		// The money numbers are drawn from the rank atlas, which must already be loaded, since
		// AssetManager.get throws for an asset that is not loaded.
		TextureAtlas rankTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, TextureAtlas.class);
		MoneyNumbeActorFactory moneyactorFactory = new MoneyNumbeActorFactory(rankTextureAtlas);
		MoneyGroup topMoneyGroup = new MoneyGroup(moneyactorFactory);

		MoneyGroup leftMoneyGroup = new MoneyGroup(moneyactorFactory);

		MoneyGroup rightMoneyGroup = new MoneyGroup(moneyactorFactory);

		MoneyGroup bottomMoneyGroup = new MoneyGroup(moneyactorFactory);

		MoneyGroup mainHandMoneyGroup = new MoneyGroup(moneyactorFactory);

		new MoneyGroup(moneyactorFactory);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = font18;
		labelStyle.fontColor =  Color.WHITE;

		// Each seat gets its own chat bubble with the same 20 and 150 arguments and the white
		// 18-point label style.
		ChatBubbleActor topChatActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
		ChatBubbleActor leftChatActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
		ChatBubbleActor rightChatActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
		ChatBubbleActor bottomChatActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);
		ChatBubbleActor mainChatActor = new ChatBubbleActor(screenInfo, 20, 150, gameAssetLoader.toast, null, labelStyle);

		// cards
		cardActorFactory = new PhomCardActorFactory(new FullCardActorFactory(cardAtlas), Arrays.asList(new TextureRegion[] { IngameAssets.instance().baian }), IngameAssets.instance().tagCard);

		nocActor = new NocActor(IngameAssets.instance().khay, IngameAssets.instance().bgCard);
		nocActor.setSize(52, 27);
		// The draw pile sits below and left of the stage centre: x is centred minus 10 and y is
		// centred minus 28. On a 1280 by 720 stage a 52 by 27 pile lands at (604, 318.5).
		nocActor.setPosition((stage.getWidth() - nocActor.getWidth()) / 2 - 10, (stage.getHeight() - nocActor.getHeight()) / 2 - 28);
		nocActor.setVisible(true);

		takenSignActor = new TakenSignActor(new TextureRegion(arrow), Arrays.asList(new TextureRegion[] { IngameAssets.instance().baian }));
		// The taken and pick signs start hidden; resetProgressBar hides them again on each reset.
		takenSignActor.setVisible(false);

		pickSignActor = new PickSignActor(new TextureRegion(arrow));
		pickSignActor.setVisible(false);

		// results
		PhomResultActor topResultActor = new PhomResultActor(assetManager);
		PhomResultActor bottomResultActor = new PhomResultActor(assetManager);
		PhomResultActor leftResultActor = new PhomResultActor(assetManager);
		PhomResultActor rightResultActor = new PhomResultActor(assetManager);
		PhomResultActor mainResultActor = new PhomResultActor(assetManager);

		// scores
		PhomScoreActor topScoreActor = new PhomScoreActor(assetManager);
		PhomScoreActor bottomScoreActor = new PhomScoreActor(assetManager);
		PhomScoreActor leftScoreActor = new PhomScoreActor(assetManager);
		PhomScoreActor rightScoreActor = new PhomScoreActor(assetManager);
		PhomScoreActor mainScoreActor = new PhomScoreActor(assetManager);

		// The constructor may have read a null Phom config. This retries from the data store and
		// then falls back to a default, so every hand actor built below gets a config.
		if (phomConfig == null) {
			phomConfig = dataStore.getData(GameConfig.class).getPhomConfig();
		}
		if (phomConfig == null) {
			phomConfig = new PhomConfig();
		}
		
		// hands
		top = new PhomNonPlayerHandActor(screenInfo, phomConfig, PhomHandPosition.TOP, topAvatar, topMoneyGroup, topChatActor, cardActorFactory, topCountdown, topResultActor,
				topScoreActor, new ReadyActor(assetManager), bgrCardViewerTR);
		left = new PhomNonPlayerHandActor(screenInfo, phomConfig, PhomHandPosition.LEFT, leftAvatar, leftMoneyGroup, leftChatActor, cardActorFactory, leftCountdown, leftResultActor,
				leftScoreActor, new ReadyActor(assetManager), bgrCardViewerTR);
		right = new PhomNonPlayerHandActor(screenInfo, phomConfig, PhomHandPosition.RIGHT, rightAvatar, rightMoneyGroup, rightChatActor, cardActorFactory, rightCountdown, rightResultActor,
				rightScoreActor, new ReadyActor(assetManager), bgrCardViewerTR);
		bottom = new PhomNonPlayerHandActor(screenInfo, phomConfig, PhomHandPosition.BOTTOM, bottomAvatar, bottomMoneyGroup, bottomChatActor, cardActorFactory, bottomCountdown,
				bottomResultActor, bottomScoreActor, new ReadyActor(assetManager), bgrCardViewerTR);
		// bottom starts hidden; positions() shows it only when the local player watches instead of
		// playing.
		bottom.setVisible(false);
		// Only the main hand gets the command sender, the avatar popup, the pick and taken signs,
		// the draw pile and the action buttons, so every local play action goes through this
		// actor.
		mainHand = new PhomMainHandActor(screenInfo, phomConfig, phomCommandSender, mainHandAvatar, mainHandMoneyGroup, mainChatActor, inGameAvatarPopup, cardActorFactory, mainCountdown,
				mainResultActor, mainScoreActor, takenSignActor, pickSignActor, new ReadyActor(assetManager), nocActor, Skinner.newTextButton("Bốc"
						, gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Đánh",
                        gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Hạ",
                        gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Gửi",
                        gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Bỏ gửi",
                        gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Xếp",
                        		gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Sẵn sàng",
                                        gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Bỏ sẵn sàng",
                                                gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Chơi tiếp",
                                                        gameAssetLoader.outGameTextButtonStyleOrange));

		// add handActor
		handsIngame.add(left);
		// handsIngame fixes the order used by hideCountdowns, hideMoneyGroup and the visibility
		// loops in positions and the deal handler.
		handsIngame.add(right);
		handsIngame.add(top);
		handsIngame.add(bottom);
		handsIngame.add(mainHand);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font18;

		stateDisplayLabel = new Label("", style);
		stateDisplayLabel.setY(90);
		stateDisplayLabel.setVisible(false);
		tableBgrImg = new Image(IngameAssets.instance().table);
		// Background stretched to cover the whole stage.
		tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
		tableBgrImg.setPosition(0, 0);

		Table bannerTable = new Table();
		// The banner spans the stage width less a ratio-scaled margin and sits 5 units below the
		// top edge.
		bannerTable.setSize(stage.getWidth() - screenInfo.getWHRatio() * 5, 55);
		Image backBtn = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
		// The back arrow calls back(), so it leaves the room the same way as the state's own back
		// action.
		backBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});

		bannerTable.add(backBtn).size(62, 62).expand().left();
		bannerTable.setPosition(screenInfo.getWHRatio() * 5, stage.getHeight() - bannerTable.getHeight() - 5);

		ImageButton.ImageButtonStyle chatStyle = new ImageButton.ImageButtonStyle();
		chatStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
		chatStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
		ImageButton chatbtn = new ImageButton(chatStyle);

		chatbtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				configuration.get(ChatDialogActor.class).init();
				configuration.get(ChatDialogActor.class).show(stage);
				SoundManager.instance().playPopup();
			}
		});
		
		ImageButton.ImageButtonStyle napStyle = new ImageButton.ImageButtonStyle();
		napStyle.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
		napStyle.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
		ImageButton napBtn = new ImageButton(napStyle);
		
		napBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				configuration.get(PopupNapXu.class).show(stage);
			}
		});
		// Only the back and chat buttons are placed in the banner.
		bannerTable.add(chatbtn).size(62, 62).right().padRight(screenInfo.getWHRatio() * 5);

		Label.LabelStyle whiteLabelStyle = new Label.LabelStyle();
		whiteLabelStyle.font = gameAssetLoader.sf15BitmapFont;
		whiteLabelStyle.fontColor =  Color.WHITE;
		
		Label.LabelStyle yellowLabelStyle = new Label.LabelStyle();
		yellowLabelStyle.font = gameAssetLoader.sf15BitmapFont;
		yellowLabelStyle.fontColor =  Color.YELLOW;
		
		infoImg = new Image();
		
		Table infoTable = new Table();
		// The nine-patch keeps 4-pixel borders on each side, so the info background can stretch to
		// 208 by 48 without warping its corners.
		infoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));
		
		gamelbl = new Label("Cược:", whiteLabelStyle);
		gamelbl.setAlignment(Align.left);
		
		// setTableInfo later replaces this text according to the room type.
		cuocLbl = new Label("Cược:", whiteLabelStyle);
		cuocLbl.setAlignment(Align.left);
		
		moneyLbl = new Label("", whiteLabelStyle);
		moneyLbl.setAlignment(Align.left);
		banLbl = new Label(" | Bàn:", whiteLabelStyle);
		banLbl.setAlignment(Align.left);
		idLbl = new Label("", whiteLabelStyle);
		idLbl.setAlignment(Align.left);
		
		infoTable.add(gamelbl).padLeft(3);
		infoTable.add(new Label("|", whiteLabelStyle)).padLeft(3);
		infoTable.add(cuocLbl).padLeft(3);
		infoTable.add(moneyLbl).padLeft(3).left();
		infoTable.add(banLbl).padLeft(3);
		infoTable.add(idLbl).left().padLeft(3);
		
		// A fixed 208 by 48 info bar at x 60, flush with the top of the stage.
		infoTable.setSize(208, 48);
		infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());

		progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, gameAssetLoader.sf18BoldBitmapFont);
		progressBarActor.setScale(0.8f);
		// The end-of-game ring is scaled to 80% and centred. resetProgressBar hides it until
		// gameFinished shows it.
		progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2, (stage.getHeight() - progressBarActor.getHeight()) / 2);
		resetProgressBar();
		// group
		group.addActor(tableBgrImg);
		group.addActor(bannerTable);

		group.addActor(nocActor);

		group.addActor(top);
		group.addActor(left);
		group.addActor(right);
		group.addActor(bottom);
		group.addActor(mainHand);

		group.addActor(takenSignActor);
		group.addActor(pickSignActor);
		group.addActor(stateDisplayLabel);

		group.addActor(progressBarActor);

		group.addActor(timeBarActor);
		
		group.addActor(infoTable);
		
		group.addActor(infoImg);

		// mainHand was already added above. addActor first removes an actor from its current
		// parent, so this moves the main hand to the end of the group and draws it above the
		// signs, ring and info bar.
		group.addActor(mainHand);

		loading.hideLoading();
		// resetProgressBar runs again now that every actor it touches exists. inited is set only
		// after the whole build finishes.
		resetProgressBar();
		this.inited = true;
		SoundManager.instance().playChangeScreen();
	}

	@Override
	public boolean isInited() {
		return inited;
	}

	protected String getMainHandPlayerName() {
		// Delegates to the main hand, whose name is set only when the local player is seated.
		return mainHand.getPlayerName();
	}

	/**
	 * Applies each receipt to the hand found by user id; ids missing from handsById are skipped.
	 * When the receipt belongs to the main hand, the token's gold and coin are updated with the
	 * receipt's sequence, and the avatar gets a new BalanceSequence. The token is then put back
	 * into the data store so other readers see the balance.
	 */
	protected void moneyEvent(MoneyEvent event) {
		SoundManager.instance().playKoinout();
		for (Receipt r : event.getReceipts()) {
			PhomAbstractHandActor hand = findById(r.getUserId());
			if (hand != null) {
				hand.money(r, isFinish);
			}

			// instanceof is false for a null hand, so an unknown id never reaches the token
			// update.
			if (hand instanceof PhomMainHandActor) {
				if (r.getGold() != null) {
					tokenQuery.setGold(r.getGold(), r.getSequence());
				}
				if (r.getCoin() != null) {
					tokenQuery.setCoin(r.getCoin(), r.getSequence());
				}
				tokenQuery.getAvatar().setMoney(new BalanceSequence(tokenQuery.getGold(), tokenQuery.getCoin(), r.getSequence()));
				dataStore.putData(Token.class, tokenQuery);
			}
		}
	}
	
	/**
	 * Sets only the token's gold, with the given sequence; coin keeps its value in the new avatar
	 * balance.
	 */
	protected void moneyEvent(long value, long sequence) {
		SoundManager.instance().playKoinout();
		Token token = dataStore.getData(Token.class);
		token.setGold(Long.valueOf(value),sequence);
		token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
		dataStore.putData(Token.class, token);
	}

	@Override
	public List<Event> processEvent(List<Event> events) {
		for (Event event : events) {
			if (event instanceof PhomTurnEvent) {
				if (event instanceof PhomPickOrTakeCardTurnEvent) {
					pickOrTakeTurn((PhomPickOrTakeCardTurnEvent) event);
				}
				if (event instanceof PhomThrowCardTurnEvent) {
					throwCardTurn((PhomThrowCardTurnEvent) event);
				}
				if (event instanceof PhomRevealPhomTurnEvent) {
					revealPhomTurn((PhomRevealPhomTurnEvent) event);
				}
				if (event instanceof PhomSendCardTurnEvent) {
					sendCardTurn((PhomSendCardTurnEvent) event);
				}
			} else if (event instanceof PhomEvent) {
				// Any played action ends the waiting period of the previous turn, so all
				// countdowns and rings are cleared before the action is shown.
				hideCountdowns();
				if (event instanceof PhomThrowCardEvent) {
					throwCard((PhomThrowCardEvent) event);
				}
				if (event instanceof PhomPickCardEvent) {
					pickCard((PhomPickCardEvent) event);
				}
				// Take and reveal are alternatives in one chain, and send, deal and table state
				// form another, so one event runs at most one handler from each chain.
				if (event instanceof PhomTakeCardEvent) {
					phomTakeCardEvent((PhomTakeCardEvent) event);
				} else if (event instanceof PhomRevealPhomEvent) {
					revealPhom((PhomRevealPhomEvent) event);
				}
				if (event instanceof PhomSendCardEvent) {
					sendCard((PhomSendCardEvent) event);
				}

				else if (event instanceof PhomDealCardsEvent) {
					phomDealCardsEvent((PhomDealCardsEvent) event);
				} else if (event instanceof PhomTableStateEvent) {
					tableStateEvent((PhomTableStateEvent) event);
				}

			}
			if (event instanceof PhomGameFinishedEvent) {
				gameFinished((PhomGameFinishedEvent) event);
			} else if (event instanceof PhomRestartGameEvent) {
				restartGame((PhomRestartGameEvent) event);
			} else if (event instanceof GameStartedEvent) {
				gameStarted((GameStartedEvent) event);
			} else if (event instanceof GameStartEvent) {
				gameStart((GameStartEvent) event);
			} else if (event instanceof GameCancelStartEvent) {
				cancelStart((GameCancelStartEvent) event);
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
				userExit((GameUserExitEvent) event, events);
			} else if (event instanceof LobbyJoinEvent) {
				loading.hideLoading();
				stateContext.setState(configuration.get(SelectTableState.class));
				return events.subList(events.indexOf(event), events.size());
			} else if (event instanceof GameErrorEvent) {
				loading.hideLoading();
				GameErrorEvent gameErrorEvent = (GameErrorEvent) event;
				if (gameErrorEvent.getMessage() != null) {
					// A message with an error code goes to the code-specific handler; a message
					// without one becomes a one-second toast.
					if (gameErrorEvent.getErrorCode() != null) {
						errorMessage(gameErrorEvent.getMessage(), gameErrorEvent.getErrorCode());
					} else {
						errorMessage(gameErrorEvent.getMessage());
					}

				}
			} else if (event instanceof AdminMessageEvent) {
				loading.hideLoading();
				AdminMessageEvent adminMessageEvent = (AdminMessageEvent) event;
				if (adminMessageEvent.getMessage() != null) {
					alert.showWarning(stage, Arrays.asList(adminMessageEvent.getMessage()));
				}

			} else if (event instanceof ServerConnectEvent) {
				// On reconnect the stored login preferences choose how to log in again: saved
				// username and password, or play-now. Any other stored login type does nothing.
				Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
				if (prefs != null) {
					Integer loginType = prefs.getInteger("type");
					String username = prefs.getString("user");
					String password = prefs.getString("pass");
					LoginType lt = LoginType.fromIntValue(loginType);
					switch (lt) {
					case PASSWORD:
						configuration.get(Loading.class).showLoading(5);

						configuration.get(LoginCommander.class).loginPassword(username, password);
						break;
					case PLAYNOW:
						configuration.get(Loading.class).showLoading(5);

						configuration.get(LoginCommander.class).loginPlaynow();
						break;
					default:
						break;
					}

				}
			} else if (event instanceof ServerDisconnectEvent) {
				serverDisconnect();
			} else if (event instanceof AndroidNetworkEvent) {
				resumeOnNetwork(event);
			}else if (event instanceof NewPublicMessageEvent) {
				NewPublicMessageEvent publicMessageEvent = (NewPublicMessageEvent) event;
				
				// Chat is shown only for a sender whose position maps to a registered seat; other
				// messages are dropped.
				PhomAbstractHandActor pa = findByPosition(publicMessageEvent.getPosition());
				if(pa!=null) {
					
					String nameDisplay = pa.getAvatar().getUsername();
					// Shows the full name instead of the username when the username contains fb
					// and a full name is present.
					if (pa.getAvatar().getUsername().contains("fb") && pa.getAvatar().getFullname() != null) {
						nameDisplay = pa.getAvatar().getFullname();
					}
					// Messages holding the tag @emo_royal become an emoticon. The text from index
					// 10, the tag's length, is parsed as its number. For @emo_royal7 that gives 7,
					// and a failed parse leaves 0.
					if(publicMessageEvent.getMessage().contains("@emo_royal")) {
						int emo = 0;
						try {
							emo = Integer.parseInt(publicMessageEvent.getMessage().substring(10, publicMessageEvent.getMessage().length()));	
						}catch (Exception e) {
						
						}
						pa.getInGameAvatarActor().setEmoticon(emo);
					}else {
						// Plain messages go to the seat's chat bubble and to the chat dialog under
						// the display name.
						pa.message(publicMessageEvent.getMessage());
						configuration.get(ChatDialogActor.class).newMessage(nameDisplay, publicMessageEvent.getMessage());
					}
					SoundManager.instance().playChatSound();
				}
			} else if (event instanceof TxEvent) {
				// The side-game processor gets this table's stakes along with the event.
				TaiXiuEventProcessor.processEvent(event, GameType.PHOM,getTableMoney(),0L);
			}
		}
		return Collections.emptyList();
	}
	
	protected long getTableMoney() {
		// Reports 0 until a table-state event has supplied the room data.
		return phomRoomData != null ? phomRoomData.getRoomStakes() : 0;
	}

	private void errorMessage(String message) {
		toast.showToast(message, 1f);
	}

	/**
	 * Only error code 2 opens a yes/no warning. Its confirm action flags the select-game state for
	 * a top-up and opens the top-up popup. Every other code only hides the loading overlay.
	 */
	private void errorMessage(String message, int errorCode) {
		loading.hideLoading();
		switch (errorCode) {
		case 2:
			alert.showWarningYesNo(stage, Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new Runnable() {
				@Override
				public void run() {
					configuration.get(SelectGameState.class).isNap = true;
					configuration.get(PopupNapXu.class).show(stage);
					SoundManager.instance().playPopup();
				}
			});
			break;

		default:
			break;
		}
	}

	private void hideCountdowns() {
		// Hides the per-seat countdowns and also stops and hides each hand's circular progress
		// bar.
		for (CountDownActor countDownActor : countDownActors) {
			countDownActor.setVisible(false);
		}

		for (PhomAbstractHandActor hand : handsIngame) {
			hand.circleProgressBar.stop();
			hand.circleProgressBar.setVisible(false);
		}
	}

	private void hideMoneyGroup() {
		// Restarts every seat's money display, clearing amounts left from the last game.
		for (PhomAbstractHandActor hand : handsIngame) {
			hand.moneyGroup.restart();
		}
	}

	private void sendCardTurn(PhomSendCardTurnEvent event) {
		// Each turn handler forwards to the seat at the event's position. That position must
		// belong to a registered hand, because findByPosition returns null otherwise.
		findByPosition(event.getPosition()).sendCardTurn(event.getCardsToSend());
	}

	private void revealPhomTurn(PhomRevealPhomTurnEvent event) {
		findByPosition(event.getPosition()).revealPhomTurn();
	}

	private void throwCardTurn(PhomThrowCardTurnEvent event) {
		findByPosition(event.getPosition()).throwCardTurn();
	}

	private void pickOrTakeTurn(PhomPickOrTakeCardTurnEvent event) {
		findByPosition(event.getPosition()).pickOrTakeCardTurn(event);
	}

	/**
	 * Returns to WAITING with the users listed in the event. Pending viewers are dropped because
	 * the event's list replaces both lists. Owner flags are reapplied by name, then the seats are
	 * rebuilt and all timers, money displays and prompts reset.
	 */
	private void restartGame(PhomRestartGameEvent event) {
		isFinish = false;
		phomRoomState = PhomRoomState.WAITING;
		// Hands are restarted before positions() rebuilds handsByName, so this loop still reaches
		// the hands of the previous layout.
		for (PhomAbstractHandActor hand : handsByName.values()) {
			hand.restart();
		}
		cardGameUsersPending.clear();
		cardGameUsers.clear();
		cardGameUsers.addAll(event.getUsers());
		for (CardGameUser user : cardGameUsers) {
			if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
				user.setRoomOwner(true);
			}
		}
		resetProgressBar();
		positions();
		hideCountdowns();
		hideMoneyGroup();
		showStartBtnOrLabel();
	}

	/**
	 * Used when re-entering an already built screen. It sets ENDED and empties both user lists, so
	 * positions() seats no players and showStartBtnOrLabel hides the start controls until a
	 * table-state event arrives.
	 */
	private void resetUI() {
		phomRoomState = PhomRoomState.ENDED;
		for (PhomAbstractHandActor hand : handsByName.values()) {
			hand.restart();
		}
		cardGameUsersPending.clear();
		cardGameUsers.clear();
		resetProgressBar();
		positions();
		isFinish = false;
		hideCountdowns();
		hideMoneyGroup();
		showStartBtnOrLabel();
	}

	private void gameFinished(PhomGameFinishedEvent event) {
		// Marks the game as ended before the results are shown, so money receipts that follow are
		// passed isFinish true.
		isFinish = true;
		phomRoomState = PhomRoomState.ENDED;

		// hasHuge is true when any row ranks U, U_KHAN or U_DEN. A first pass works it out because
		// every hand's rank() call needs it, including hands earlier in the list.
		boolean hasHuge = false;
		for (CardGameUser resultRow : event.getResult()) {
			PhomResultType rt = PhomResultType.fromIntValue(resultRow.getRank());
			if (rt == PhomResultType.U || rt == PhomResultType.U_KHAN || rt == PhomResultType.U_DEN) {
				SoundManager.instance().playGameFinish();
				hasHuge = true;
			}
		}

		for (CardGameUser resultRow : event.getResult()) {

			List<Card> cards = resultRow.getCardsList();
			PhomAbstractHandActor hand = findByPosition(resultRow.getPosition());
			if (hand != null) {
				// Non-owner seats get the continue prompt only when the config enables continuing.
				if (!hand.isOwner()&&phomConfig.isEnableContinue()) {
					hand.continueTurn();
				}
				hand.finished(cards);
				SoundManager.instance().playHaBai();
				hand.rank(PhomResultType.fromIntValue(resultRow.getRank()), resultRow.getCardsList(), hasHuge);
				hand.getThrownCardGroup().finish(IngameAssets.instance().hoverCard);
			}
		}
		hideCountdowns();
		// Shows the end-of-game ring with the configured restart seconds.
		setProgressBar("Kết thúc\nván", phomConfig.getRestartSeconds());
	}

	/**
	 * For each send, the cards leave the sender's hand and are attached to the receiver's phom
	 * with the given phom id, so the same card actors move between seats.
	 */
	private void sendCard(PhomSendCardEvent event) {
		SoundManager.instance().playSendCard();
		PhomAbstractHandActor hand = findByPosition(event.getSenderPosition());
		for (SendCardInfo info : event.getSendCardInfos()) {
			CardActor[] cards = hand.removeSendCard(info.getCards());
			PhomAbstractHandActor receiverHand = findByPosition(info.getDestPosition());
			receiverHand.acceptSendCard(info.getPhomId(), cards);
		}
	}

	private void revealPhom(PhomRevealPhomEvent event) {
		SoundManager.instance().playHaPhom();
		findByPosition(event.getPlayerPosition()).revealPhom(event.getPhoms());
	}

	private void pickCard(PhomPickCardEvent event) {
		SoundManager.instance().playPickCard();
		findByPosition(event.getPosition()).pickCard(event.getCard(), event.getPhoms());
	}

	private void throwCard(PhomThrowCardEvent event) {
		SoundManager.instance().playThrowCard();
		findByPosition(event.getPosition()).throwCard(event.getCard(), event.getPhoms());
	}

	private void phomTakeCardEvent(PhomTakeCardEvent event) {
		SoundManager.instance().playTakenCard();
		// The taken card always comes from the discard pile of the player before the taker, found
		// with getTakenPosition.
		int takerPosition = event.getTakerPosition();
		int takeAtPosition = getTakenPosition(takerPosition);
		Card takeCard = event.getTakenCard();
		Card leadingCard = event.getMoveCard();
		PhomAbstractHandActor hand = findByPosition(takeAtPosition);
		CardActor takeCardActor = hand.getThrownCardGroup().removeCard(takeCard);
		CardActor newCard = cardActorFactory.getTakenCardActor(takeCard);
		// The new taken-card actor starts at the discarded card's coordinates.
		newCard.setPosition(takeCardActor.getX(), takeCardActor.getY());

		findByPosition(takerPosition).takeCard(newCard, event.getPhoms());

		// When the event carries a move card, that card moves from the discard pile at moveFrom to
		// the one at moveTo.
		if (leadingCard != null) {

			CardActor leadingCardActor = findByPosition(event.getMoveFrom()).getThrownCardGroup().removeCard(leadingCard);
			findByPosition(event.getMoveTo()).getThrownCardGroup().addCardActor(leadingCardActor);

		}
	}

	/**
	 * Finds the seat before the taker in the sorted player order, wrapping from the first to the
	 * last. Example: positions [0, 1, 2, 3] and taker 0 give index 0, so it returns 3; taker 2
	 * returns 1. The taker's position must be among cardGameUsers.
	 */
	private int getTakenPosition(int takerPosition) {
		List<Integer> players = new ArrayList<Integer>();
		for (CardGameUser cardGameUser : cardGameUsers) {
			players.add(cardGameUser.getPosition());
		}

		int takerIndex = players.indexOf(takerPosition);
		if (takerIndex == 0) {
			return players.get(players.size() - 1);
		}
		return players.get(takerIndex - 1);
	}

	private void phomDealCardsEvent(PhomDealCardsEvent event) {
		// Starts a game: sets PLAYING, hides seats without an avatar, deals to every registered
		// hand from the first player's position, and clears all ready marks.
		SoundManager.instance().playDeadlCard10();
		alert.doHide();
		nocActor.setVisible(true);
		phomRoomState = PhomRoomState.PLAYING;

		if (phomRoomState == PhomRoomState.PLAYING) {
			for (PhomAbstractHandActor handActor : handsIngame) {
				if (handActor.getAvatar() == null) {
					handActor.setVisible(false);
				}
			}
		}

		Collection<Card> cards = event.getCards();
		int firstPlayerPosition = event.getFirstPlayerPosition();
		for (PhomAbstractHandActor actor : handsByName.values()) {

			// Every registered hand gets the same card collection, the same first-player position
			// and the same phoms.
			actor.dealCards(firstPlayerPosition, cards, event.getPhoms());
			InGameAvatarActor ingameAvatar = actor.getInGameAvatarActor();
			ingameAvatar.setReady(false);
			if (mainHand != null) {
				mainHand.setReady(false);
			}
		}

		showStartBtnOrLabel();
	}

	private void userEnter(GameUserEnterEvent event) {
		// A user who arrives mid-game becomes a pending viewer. In WAITING or STARTING the user
		// joins the players, gets owner flags and updates the start controls. Other phases ignore
		// the event.
		switch (phomRoomState) {
		case PLAYING:

			cardGameUsersPending.add(event.getNewUser());
			positions();
			break;
		case WAITING:
		case STARTING:
			cardGameUsers.add(event.getNewUser());
			for (CardGameUser user : cardGameUsers) {
				if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
					user.setRoomOwner(true);
				}
			}
			positions();
			showStartBtnOrLabel();
			break;
		default:
			break;
		}
	}

	private void newRoomOwner(NewRoomOwnerEvent event) {
		// Takes the owner name from the user at the event's position, then flags that user's seat
		// and entry as owner and rebuilds the layout once.
		for (CardGameUser u : cardGameUsers) {
			if (u.getPosition().intValue() == event.getPos()) {
				ownerName = u.getPlayerName();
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

	private List<Event> userExit(GameUserExitEvent event, List<Event> events) {
		// Removes the user at the leaving user's position. If that position is the local player's
		// seat, it returns the list from this event on and changes nothing.
		CardGameUser newUser = event.getNewUser();
		PhomAbstractHandActor h = findByName(tokenQuery.getUsername());
		if (newUser != null) {
			if (h != null && h.getPosition() == newUser.getPosition()) {
				return events.subList(events.indexOf(event), events.size());
			} else {
				// During PLAYING or ENDED only the pending viewers list is searched. In the
				// waiting phases the seated player at that position is removed and the start
				// controls are refreshed.
				switch (phomRoomState) {
				case PLAYING:
				case ENDED:
					Iterator<CardGameUser> playingIterator = cardGameUsersPending.iterator();
					while (playingIterator.hasNext()) {
						CardGameUser next = playingIterator.next();
						if (next.getPosition() == newUser.getPosition()) {
							playingIterator.remove();
							break;
						}
					}
					positions();
					break;
				case WAITING:
				case STARTING:
				case RESTARTING:

					Iterator<CardGameUser> it = cardGameUsers.iterator();
					while (it.hasNext()) {
						CardGameUser next = it.next();
						if (next.getPosition() == newUser.getPosition()) {
							it.remove();
							break;
						}
					}
					positions();
					showStartBtnOrLabel();
					break;
				}
			}
		}
		return Collections.emptyList();
	}

	private void userReady(GameUserReadyEvent event) {
		// Owner seats never show a ready mark. The user entry is flagged as well, so later
		// positions() calls draw it ready again.
		Integer position = event.getNewUser().getPosition();
		if (position != null) {
			PhomAbstractHandActor hand = findByPosition(position);
			if (hand != null) {
				if (!hand.isOwner()) {
					hand.userReady();
				}
			}
			for (CardGameUser user : cardGameUsers) {
				if (user.getPosition() == position.intValue()) {
					user.setReady(true);
				}
			}
		}
	}

	private void userContinue(GameUserContinueEvent event) {
		// Applies to the main hand whatever the event's user.
		mainHand.userContinue();
	}

	private void userCancelReady(GameUserCancelReadyEvent event) {
		// Clears the ready mark on the seat and on the matching user entry, so later layouts keep
		// it cleared.
		Integer position = event.getNewUser().getPosition();
		if (position != null) {
			PhomAbstractHandActor hand = findByPosition(position);
			if (hand != null) {
				hand.userCancelReady(false);
			}
			for (CardGameUser user : cardGameUsers) {
				if (user.getPosition() == position.intValue()) {
					user.setReady(false);
				}
			}
		}
	}

	private void lobbyUser(LobbyUsersEvent event) {
		List<LobbyUser> lobbyUsers = event.getLobbyUsers();
		if (lobbyUsers != null) {
			lobbyUsers.size();
		}

	}

	/**
	 * Applies a full table snapshot: phase, room data, stakes label and owner. In waiting phases
	 * it rebuilds the player list and clears the viewers. In PLAYING or ENDED it also restores the
	 * viewers, each hand's cards, the running countdown and the current turn.
	 */
	private void tableStateEvent(PhomTableStateEvent event) {
		phomRoomState = event.getRoomState();
		phomRoomData = event.getRoomData();
		// A null owner position keeps the previous ownerName.
		Integer owner = phomRoomData.getOwnerPosition();
		setTableInfo(phomRoomData.getRoomStakes());

		switch (phomRoomState) {

		case WAITING:
		case STARTING:
		case RESTARTING:
			cardGameUsers.clear();
			cardGameUsersPending.clear();
			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser user : cardGameUsers) {
				if (owner != null) {
					if (user.getPosition() == owner.intValue()) {
						ownerName = user.getPlayerName();
					}
				}

				if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
					user.setRoomOwner(true);
				}
			}
			hideCountdowns();
			positions();
			showStartBtnOrLabel();
			break;
		case PLAYING:
		case ENDED:
			List<HandInfo> handInfos = event.getHands();
			cardGameUsers.clear();
			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser user : cardGameUsers) {
				if (owner != null) {
					if (user.getPosition() == owner.intValue()) {
						ownerName = user.getPlayerName();
					}
				}

				if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
					user.setRoomOwner(true);
				}
			}
			cardGameUsersPending.clear();
			if (event.getCardGameUsersPending() != null) {
				cardGameUsersPending.addAll(event.getCardGameUsersPending());
			}
			positions();
			// Hand snapshots are applied after positions(), so the position lookup finds the
			// rebuilt seats.
			for (HandInfo handInfo : handInfos) {

				findByPosition(handInfo.getPosition()).setState(handInfo);
			}
			// The seat whose countdown runs also gets the matching turn prompt, built as a turn
			// event from the snapshot, so a player who rejoins mid-turn can act at once.
			CountDownInfo countDownInfo = event.getCountDownInfo();
			if (countDownInfo != null) {
				findByPosition(countDownInfo.getPosition()).countdown(countDownInfo.getRemainSeconds());
				if (event.getPhomTurnState() != null) {
					switch (event.getPhomTurnState()) {
					case PICK_OR_TAKE_CARD:
						pickOrTakeTurn(new PhomPickOrTakeCardTurnEvent(countDownInfo.getPosition(), event.isCanTake()));
						break;
					case SEND_CARD:
						PhomSendCardTurnEvent sendCardTurnEvent = new PhomSendCardTurnEvent();
						sendCardTurnEvent.setPosition(countDownInfo.getPosition());
						if (event.getSendCards() != null) {
							sendCardTurnEvent.setCardsToSend(event.getSendCards());
						}

						sendCardTurn(sendCardTurnEvent);
						break;
					case REAVEAL_PHOM:
						PhomRevealPhomTurnEvent phomTurnEvent = new PhomRevealPhomTurnEvent();
						phomTurnEvent.setPosition(countDownInfo.getPosition());
						revealPhomTurn(phomTurnEvent);
						break;
					case THROW_CARD:
						throwCardTurn(new PhomThrowCardTurnEvent(countDownInfo.getPosition()));
						break;
					default:
						break;
					}
				}
			}
			break;
		}

		showStartBtnOrLabel();
	}

	/**
	 * Rebuilds the seat layout from the sorted user lists: finds the local player, clears and
	 * resets every seat, then places players and viewers and refills the lookup maps. Every
	 * handler that changes users or ownership calls it.
	 */
	private void positions() {
		Collections.sort(cardGameUsers, cardGameUserComparator);
		myself = null;
		// Index of the local player in the sorted list; seat assignment below counts onward from
		// it.
		int myPosIndex = 0;
		for (CardGameUser cardGameUser : cardGameUsers) {
			if (cardGameUser.getPlayerName().equals(tokenQuery.getUsername())) {
				myself = cardGameUser;
				break;
			}
			myPosIndex++;
		}

		// While PLAYING, a seat with no avatar from the previous layout is hidden; in other phases
		// every seat is shown before reassignment.
		for (PhomAbstractHandActor ha : handsIngame) {
			if (phomRoomState == PhomRoomState.PLAYING) {
				if (ha.getAvatar() == null) {
					ha.setVisible(false);
				} else {
					ha.setVisible(true);
				}
			} else {
				ha.setVisible(true);
			}
		}

		handsByName.clear();
		handsById.clear();

		PhomAbstractHandActor left = this.left;
		PhomAbstractHandActor right = this.right;
		final PhomAbstractHandActor top = this.top;
		final PhomAbstractHandActor bottom = this.bottom;
		final PhomMainHandActor mainHand = this.mainHand;
		// Every seat is cleared and reset before reassignment, so users who left do not stay
		// drawn.
		top.setAvatar(null);
		bottom.setAvatar(null);
		left.setAvatar(null);
		right.setAvatar(null);
		mainHand.setAvatar(null);
		mainHand.setVisible(false);
		bottom.setVisible(false);

		top.reset();
		bottom.reset();
		left.reset();
		right.reset();
		mainHand.reset();

		// myself
		if (myself == null) {
			// Watching: the main hand is hidden and bottom becomes a regular seat.
			mainHand.setVisible(false);
			bottom.setVisible(true);
			cardGameUsers.size();
			cardGameUsers.size();
			Iterator<CardGameUser> it = cardGameUsers.iterator();
			if (cardGameUsers.size() == 0) {
			} else if (cardGameUsers.size() == 1) {
				// Players fill seats in sorted order: one goes to top; two go right and left;
				// three go right, top and left. With four or more, the first four go bottom,
				// right, top and left.
				initPhomHand(it.next(), top, true);
			} else if (cardGameUsers.size() == 2) {
				initPhomHand(it.next(), right, true);
				initPhomHand(it.next(), left, true);
			} else if (cardGameUsers.size() == 3) {
				initPhomHand(it.next(), right, true);
				initPhomHand(it.next(), top, true);
				initPhomHand(it.next(), left, true);

			} else {
				mainHand.setVisible(false);
				bottom.setVisible(true);
				initPhomHand(it.next(), bottom, true);

				initPhomHand(it.next(), right, true); // right
				initPhomHand(it.next(), top, true); // top
				initPhomHand(it.next(), left, true); // left
			}

			// pending users, shown as viewers

			Collections.sort(cardGameUsersPending, cardGameUserComparator);
			// Searches by the avatar's username for the local user among the viewers; selfPending
			// keeps the last match found.
			int pendingPos = 0;
			for (CardGameUser cardGameUser : cardGameUsersPending) {
				if (cardGameUser.getPlayerName().equals(currentAvatar.getUsername())) {
					selfPending = cardGameUser;
					break;
				}
				pendingPos++;
			}

			// Viewers appear only while fewer than four players sit, and are not registered in the
			// lookup maps.
			if (cardGameUsers.size() < 4) {
				if (selfPending != null) {
					initPhomHand(selfPending, bottom, false);
					bottom.setViewer(true);
					bottom.setTouchable(Touchable.disabled);
					if (cardGameUsersPending.size() == 2) {
						// (pendingPos + 1) % 2 picks the other of the two viewers: with the local
						// user at index 0 it gives 1, and at index 1 it gives 0.
						initPhomHand(cardGameUsersPending.get((pendingPos + 1) % 2), top, false);
						InGameAvatarActor iga = top.getInGameAvatarActor();
						iga.setViewer(true);
					}

				} else if (cardGameUsersPending != null && cardGameUsersPending.size() > 0) {
					switch (cardGameUsersPending.size()) {
					case 1:
						initPhomHand(cardGameUsersPending.get(0), bottom, false);
						InGameAvatarActor iga = bottom.getInGameAvatarActor();
						iga.setViewer(true);
						break;
					case 2:
						initPhomHand(cardGameUsersPending.get(0), bottom, false);
						InGameAvatarActor iga1 = bottom.getInGameAvatarActor();
						iga1.setViewer(true);

						initPhomHand(cardGameUsersPending.get(1), top, false);
						InGameAvatarActor iga2 = top.getInGameAvatarActor();
						iga2.setViewer(true);
						break;
					default:
						break;
					}
				}
			}
		} else {
			// Seated: the main hand shows the local avatar, token and position.
			mainHand.setVisible(true);
			mainHand.userContinue();
			mainHand.getInGameAvatarActor().setHasUser(true);

			mainHand.setAvatar(currentAvatar);

			mainHand.setToken(tokenQuery);

			mainHand.setPosition(myself.getPosition());

			if ((ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName()))) {
				mainHand.setOwner(true);
			}

			if (phomRoomState == PhomRoomState.WAITING) {
				// In WAITING the ready prompt appears only when ready mode is on, the local player
				// is not owner, an owner name is set, at least two players sit and the local
				// player is not yet ready. Otherwise the hand is reset.
				if (phomConfig.isEnableReady() && !mainHand.isOwner() && !ownerName.equalsIgnoreCase("") && cardGameUsers.size()>=2 && !myself.isReady()) {
					mainHand.readyTurn();
				} else {
					mainHand.handReset();
				}
				if (myself.isReady()) {
					if (!mainHand.isOwner()) {
						mainHand.userReady();
					}

				}

			}
			handsByName.put(myself.getPlayerName(), mainHand);
			handsById.put(myself.getUserId(), mainHand);
			Collections.sort(cardGameUsersPending, cardGameUserComparator);
			int size = cardGameUsers.size();
			// Other players are placed by sorted index counted from the local player. With four
			// players and the local player at index 2, right gets (2+1)%4 = 3, top gets 0 and left
			// gets 1. The seat just before the local player (top for two, left for three or four)
			// becomes the thrown-card group the main hand takes from, as getTakenPosition expects.
			switch (size) {
			case 1:
				break;
			case 2:
				initPhomHand(cardGameUsers.get((myPosIndex + 1) % size), top, true);
				this.mainHand.setPreviousThrownCardGroup(top.getThrownCardGroup());
				if (cardGameUsersPending.size() == 1) {
					// With two players, one or two viewers take right and left as registered seats
					// shown as viewers.
					initPhomHand(cardGameUsersPending.get(0), right, true);
					PhomAbstractHandActor hand = right;
					hand.setViewer(true);
					InGameAvatarActor iga = hand.getInGameAvatarActor();
					iga.setTopViewer(true);
				} else if (cardGameUsersPending.size() == 2) {
					initPhomHand(cardGameUsersPending.get(0), right, true);
					initPhomHand(cardGameUsersPending.get(1), left, true);
					PhomAbstractHandActor hand = right;
					hand.setViewer(true);
					InGameAvatarActor iga = hand.getInGameAvatarActor();
					iga.setTopViewer(true);

					PhomAbstractHandActor hand1 = left;
					hand1.setViewer(true);
					InGameAvatarActor iga1 = hand1.getInGameAvatarActor();
					iga1.setTopViewer(true);
				}

				break;
			case 3:
				initPhomHand(cardGameUsers.get((myPosIndex + 1) % size), right, true);
				initPhomHand(cardGameUsers.get((myPosIndex + 2) % size), left, true);
				this.mainHand.setPreviousThrownCardGroup(left.getThrownCardGroup());
				if (cardGameUsersPending.size() == 1) {
					initPhomHand(cardGameUsersPending.get(0), top, true);
					PhomAbstractHandActor hand = top;
					hand.setViewer(true);
				}
				break;
			case 4:
				initPhomHand(cardGameUsers.get((myPosIndex + 1) % size), right, true); // right hand
				initPhomHand(cardGameUsers.get((myPosIndex + 2) % size), top, true); // top hand
				initPhomHand(cardGameUsers.get((myPosIndex + 3) % size), left, true); // left hand

				this.mainHand.setPreviousThrownCardGroup(left.getThrownCardGroup());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows the seat with an avatar built from the user's name, picture, full name and win/loss
	 * counts. Registers it in the lookup maps when regist is true, and marks owner and ready
	 * state.
	 */
	private void initPhomHand(CardGameUser user, PhomAbstractHandActor hand, boolean regist) {
		hand.setVisible(true);
		Avatar a = new Avatar(user.getPlayerName());
		a.setAvatar(user.getAvatar());
		a.setFullname(user.getFullName());
		a.setWinCount(user.getWinCount());
		a.setLoseCount(user.getLoseCount());
		if (user.getMoney() != null) {
			// Money goes into the gold slot for gold rooms and the coin slot otherwise; the room
			// type must already be in the table reference.
			if (dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.GOLD.getIntValue() ) {
				a.setMoneyUnCheck(new BalanceSequence(user.getMoney(), 0L, 0L));
			} else {
				a.setMoneyUnCheck(new BalanceSequence(0L, user.getMoney(), 0L));
			}
		}
		InGameAvatarActor ingameAvatar = hand.getInGameAvatarActor();
		ingameAvatar.setHasUser(true);
		hand.setAvatar(a);
		hand.setPosition(user.getPosition());

		if (regist) {
			handsByName.put(user.getPlayerName(), hand);
			handsById.put(user.getUserId(), hand);
		}
		// The owner seat is flagged, and its ready mark is cleared with userCancelReady(true).
		if (ownerName.equalsIgnoreCase(hand.getPlayerName())) {
			hand.setOwner(true);
			hand.userCancelReady(true);
		}
		
		// In WAITING a ready non-owner user shows the ready mark again after the reset in
		// positions().
		if (phomRoomState == PhomRoomState.WAITING) {
			if (user.isReady()) {
				if (!hand.isOwner()) {
					hand.userReady();
				}

			}
		}
	}

	/**
	 * Linear scan of the registered hands; returns null when no hand sits at that position.
	 */
	protected PhomAbstractHandActor findByPosition(int position) {
		for (PhomAbstractHandActor hand : handsByName.values()) {
			if (hand.getPosition() == position) {
				return hand;
			}
		}
		return null;
	}

	protected PhomAbstractHandActor findByName(String playerName) {
		return handsByName.get(playerName);
	}

	protected PhomAbstractHandActor findById(Integer id) {
		return handsById.get(id);
	}
	
	@Override
	public void render() {
		// Clears the colour buffer, advances actions by the frame time, then draws the stage.
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	private void cancelStart(GameCancelStartEvent event) {
		// Cancel, start and started only change the phase; the start controls follow it through
		// showStartBtnOrLabel.
		phomRoomState = PhomRoomState.WAITING;
		showStartBtnOrLabel();
	}

	private void gameStart(GameStartEvent event) {
		phomRoomState = PhomRoomState.STARTING;
		showStartBtnOrLabel();
	}

	private void gameStarted(GameStartedEvent event) {
		phomRoomState = PhomRoomState.PLAYING;
		showStartBtnOrLabel();
	}

	/**
	 * Shows the start control that fits the phase. In WAITING, the seated owner sees the start
	 * button with two or more players and the waiting image otherwise, and everyone else sees the
	 * waiting image. STARTING shows the ready or start image with the timer bar. Other phases hide
	 * all of them.
	 */
	private void showStartBtnOrLabel() {
		if (isWaitingState()){
			 startBtn.remove();
			 startImg.remove();
			 timeBarActor.setVisible(false);
			List<CardGameUser> cardGameUsers = getCardGameUsers();
			// The local user's entry also refreshes the avatar's win and loss counts shown
			// elsewhere.
			for (CardGameUser user : cardGameUsers) {
				if (user.getPlayerName().equals(tokenQuery.getUsername())) {
					currentAvatar.setWinCount(user.getWinCount());
					currentAvatar.setLoseCount(user.getLoseCount());
					Boolean roomOwner = user.isRoomOwner();
					if (roomOwner != null && roomOwner.booleanValue()) {
						
						if (mainHand.isOwner()) {
							
							if(cardGameUsers.size() >= 2) {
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
			}
			// Anyone who is not the seated owner, including watchers, ends up with the waiting
			// image here.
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
		} else if (phomRoomState == PhomRoomState.STARTING) {
			// Ready mode shows the ready image; otherwise the start image.
			if(phomConfig.isEnableReady()) {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().ready));
				startImg.setSize(IngameAssets.instance().ready.getRegionWidth(), IngameAssets.instance().ready.getRegionHeight());
			}else {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
				startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
			}
			showStartImg();
			resetProgressBar();
			// The timer bar counts the global start countdown from the game config.
			timeBarActor.setSeconds(dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
			timeBarActor.setVisible(true);
		} else {
			startBtn.remove();
			startImg.remove();

			timeBarActor.setVisible(false);
		}
	}

	protected boolean isWaitingState() {
		return phomRoomState == PhomRoomState.WAITING;
	}

	private void initStartImage() {
		// A new Image has no drawable and zero size here; showStartImg positions it again once a
		// drawable is set.
		startImg = new Image();
		startImg.setPosition((stage.getWidth() - startImg.getWidth()) / 2, (stage.getHeight() - startImg.getHeight()) / 2 - 50);
	}

	private void showStartImg() {
		// Re-centres using the current drawable size, 55 below centre, and sets the timer bar at
		// the image's right edge minus 40 and 8 below it. A 200 by 40 image on a 1280 by 720 stage
		// lands at (540, 285), with the bar at (700, 277).
		startImg.setPosition((stage.getWidth() - startImg.getWidth()) / 2, (stage.getHeight() - startImg.getHeight()) / 2 - 55);
		timeBarActor.setPosition(startImg.getX() + startImg.getWidth()-40, startImg.getY() - 8);
		this.group.addActor(startImg);
	}

	/**
	 * Builds a centred 122 by 58 button from the first start texture. A click sends the start
	 * command, then disables the button and fades it to 30% alpha; after 3 seconds it is enabled
	 * and restored to full alpha.
	 */
	private void initStartBtn() {

		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		TextureRegion startBtnTr = IngameAssets.instance().start.get(0);
		style.up = new TextureRegionDrawable(startBtnTr);
		startBtn = new ImageButton(style);
		startBtn.setSize(122, 58);
		startBtn.setPosition((stage.getWidth() - startBtn.getWidth()) / 2, (stage.getHeight() - startBtn.getHeight()) / 2);
		startBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				phomCommandSender.startGame();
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
	 * An occupied seat opens the user profile popup. An empty seat requests the lobby users only
	 * while WAITING with the local player seated; otherwise a toast explains the table is busy.
	 * Exceptions are printed, not thrown.
	 */
	protected void avatarClicked(final InGameAvatarActor inGameAvatar) {
		inGameAvatar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
					Avatar a = inGameAvatar.getAvatar();
					if (a != null) {
						PopupUserIngame pi = configuration.get(PopupUserIngame.class);
						pi.show(stage);
						pi.refreshData(a);
					} else {
						if (phomRoomState == PhomRoomState.WAITING && myself != null) {
							commonCommandSender.getLobbyUser();
						} else {
							toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2f);
						}
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}

			}
		});
	}
	
	
	/**
	 * Fills the info bar with the game name, the formatted stakes and the room number. rommStake
	 * must not be null since it is unboxed.
	 */
	private void setTableInfo(Integer rommStake) {
		gamelbl.setText("PHỎM");
		infoImg.setPosition((stage.getWidth() - infoImg.getWidth()) / 2, (stage.getHeight() - infoImg.getHeight())/ 2 + 50);
		if (moneyLbl != null) {
			moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(rommStake.intValue()));
		}
		if(idLbl!=null) {
			// Coin rooms and all other rooms show the same room number and differ only in the
			// currency label.
			if(dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()) {
				
				idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));	
				banLbl.setVisible(true);
				cuocLbl.setText("Xu:");
			}else {
				idLbl.setText(String.valueOf(dataStore.getData(TableRef.class).getRoomNumber()));		
				banLbl.setVisible(true);
				cuocLbl.setText("Vàng:");
			}
			// Every seat's avatar gets the room type, so balances show in the right currency.
			topAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
			leftAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
			rightAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
			bottomAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
			mainHandAvatar.setRoomType(dataStore.getData(TableRef.class).getRoomType());
		}
	}

	@Override
	public void onLeave() {
		group.remove();
	}

	@Override
	protected Group getScreenGroup() {
		return group;
	}

	protected List<CardGameUser> getCardGameUsers() {
		return cardGameUsers;
	}

	/**
	 * Only network event type 3, while the select-game state is not in a top-up flow, closes the
	 * open popups.
	 */
	private void resumeOnNetwork(Event event) {
		Integer type = ((AndroidNetworkEvent) event).getType();
		if (type.intValue() == 3 && !configuration.get(SelectGameState.class).isNap) {
			closePopup();
		}

	}

	/**
	 * Loops over a copy of the stage's actors from toArray, so removing children in the loop is
	 * allowed. Removing a TaiXiuGamePopup also sends leaveTaiXiu, and a ChipGroup is restarted
	 * instead of removed.
	 */
	private void closePopup() {
		for (Actor child : configuration.get(Stage.class).getActors().toArray()) {
			if (child instanceof TaiXiuGamePopup) {
				child.remove();
				configuration.get(CommonCommandSender.class).leaveTaiXiu();
			} else if (child instanceof Dialog || child instanceof ChatDialogActor || child instanceof OEBetPopup) {
				child.remove();

			} else if (child instanceof ChipGroup) {
				ChipGroup craps = (ChipGroup) child;
				craps.restart();
			}
		}
	}

	/**
	 * Clears all stored data, then offers a choice. One option only hides the loading overlay. The
	 * other switches to the login state with the RECONNECT login type.
	 */
	private void serverDisconnect() {
		dataStore.clearData();
		Map<String, Runnable> cRunnables = new HashMap<String, Runnable>();
		cRunnables.put("Thoát", new Runnable() {
			@Override
			public void run() {
				configuration.get(Loading.class).hideLoading();
			}
		});
		cRunnables.put("Đồng ý", new Runnable() {
			@Override
			public void run() {
				configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
				stateContext.setState(configuration.get(LoginState.class));
			}
		});
		this.alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), cRunnables);
	}
	
	/**
	 * Hides the timer bar, both signs and the ring, and cancels the ring's pending actions.
	 */
	private void resetProgressBar() {
		timeBarActor.setVisible(false);
		takenSignActor.setVisible(false);
		pickSignActor.setVisible(false);
		progressBarActor.clearActions();
		progressBarActor.setVisible(false);
	}

	/**
	 * Shows the ring with a title and the time value passed to setProgress.
	 */
	private void setProgressBar(final String title, final long time) {
		progressBarActor.setLabel(title);
		progressBarActor.setProgress(time);
		progressBarActor.setVisible(true);
	}
	
	@Override
	public void refreshData(Token t) {
		this.tokenQuery = t;
		this.currentAvatar = tokenQuery.getAvatar();		
	}

	@Override
	public void dispose() {
	}

	@Override
	public void clearData() {
		tokenQuery = null;
		currentAvatar = null;	
	}	
	
	@Override
	public String getStateId() {
		return "game.phom";
	}
}
