/*
 * Runs the in-game screen for a Sam card table on a libGDX stage. The first entry builds five seat
 * hands once and reuses them on every later entry: four opponent seats plus the local player's
 * main hand, each with its avatar, chat bubble, money, countdown and result actors. Server events
 * arrive in batches through processEvent, which sends each one to a handler that updates
 * samRoomState, the seated and pending user lists and ownerName. Handlers that change who sits
 * where call positions(), which reassigns users to seats and rebuilds the maps that
 * findByPosition, findByName and findById read. showStartBtnOrLabel() then picks the start button,
 * waiting image or countdown that fits the room state.
 */
package game.client.sam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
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
import game.client.api.config.SamConfig;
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
import game.client.sam.command.SamCommandSender;
import game.client.sam.event.SamEvent;
import game.client.sam.event.SamGameFinishedEvent;
import game.client.sam.event.SamGameRestartEvent;
import game.client.sam.event.SamTableStateEvent;
import game.client.sam.event.logic.AnounceOneCardSamEvent;
import game.client.sam.event.logic.SamAnounceSamEvent;
import game.client.sam.event.logic.SamCancelAnounceSamEvent;
import game.client.sam.event.logic.SamDealCardsEvent;
import game.client.sam.event.logic.SamGiveUpEvent;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.event.logic.SamRoundFinishedEvent;
import game.client.sam.event.logic.SamThrowCardsEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.hand.SamHandPosition;
import game.client.sam.libgdx.actors.CountDown;
import game.client.sam.libgdx.actors.SamActor;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.sam.libgdx.actors.hand.SamAbstractHand;
import game.client.sam.libgdx.actors.hand.SamMainHand;
import game.client.sam.libgdx.actors.hand.SamNonPlayerHand;
import game.client.sam.share.SamRank;
import game.client.sam.share.SamRoomData;
import game.client.sam.share.SamRoomState;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.BackCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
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
import game.client.screen.ingame.tlmn.ThrowAbleSignActor;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.util.TLMNCardActorFactory;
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
 * Implements DataRefresher<Token> so the DataStore can push a new login token. refreshData and
 * clearData keep the token and the cached avatar in step, and seat matching in positions and
 * showStartBtnOrLabel compares player names against them.
 */
public class SamGameState extends AbstractLibgdxState implements DataRefresher<Token> {
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private final CommonCommandSender commonCommandSender;
	private final SamCommandSender samCommandSender;
	private final DataStore dataStore;
	private Token token;
	private final IngameAvatarPopup ingameAvatarPopup;
	private Avatar currentAvatar;
	private final AssetManager assetManager;
	private final Alert alert;
	private final Toast toast;
	private final Loading loading;
	private final LayerScreen screenLayer;

	/**
	 * Pulls every collaborator from the shared Configuration. It reads the Token's avatar straight
	 * away, so a Token must already be stored in the DataStore when this state is built. samConfig
	 * may come back null here; doOnEnter tries again and falls back to a default SamConfig.
	 */
	public SamGameState(Configuration configuration) {
		super(configuration);
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
		this.commonCommandSender = configuration.get(CommonCommandSender.class);
		this.samCommandSender = configuration.get(SamCommandSender.class);
		this.dataStore = configuration.get(DataStore.class);
		this.token = this.dataStore.getData(Token.class);
		ingameAvatarPopup = new IngameAvatarPopup(configuration);
		this.currentAvatar = this.token.getAvatar();
		this.assetManager = configuration.get(AssetManager.class);
		this.alert = configuration.get(Alert.class);
		this.toast = configuration.get(Toast.class);
		this.loading = configuration.get(Loading.class);
		this.screenLayer = configuration.get(LayerScreen.class);
		group = new Group();
		samConfig = this.dataStore.getData(GameConfig.class).getSamConfig();
	}

	@Override
	public void refreshData(Token token) {
		// Both fields are replaced together because positions() matches seats by currentAvatar's
		// username and showStartBtnOrLabel() matches by token's username.
		this.token = token;
		this.currentAvatar = this.token.getAvatar();
	}

	@Override
	public void clearData() {
		// Once both fields are null, positions(), userExit() and showStartBtnOrLabel() would
		// dereference them, so refreshData has to run again before any more table events are
		// handled.
		this.token = null;
		this.currentAvatar = null;
	}

	@Override
	public void onLeave() {
		// Only detaches the screen group from the layer. All actors stay alive, and doOnEnter adds
		// the same group back on the next visit.
		this.group.remove();
	}

	@Override
	public void back() {
		// Only asks the server to leave and shows the loading overlay. The screen switch happens
		// later, when the server's LobbyJoinEvent reaches processEvent, which hides the loading
		// overlay and moves to SelectTableState.
		commonCommandSender.leaveRoom();
		loading.showLoading(2);
	}

	/**
	 * Sam rules and timings (ready and continue switches, announce and restart seconds) shared
	 * with every hand. It is never null after the first doOnEnter, because a default SamConfig is
	 * used when GameConfig has none.
	 */
	private SamConfig samConfig;

	private Image tableBgrImg;

	/**
	 * The four opponent seats are built as SamNonPlayerHand. They are typed as the abstract hand
	 * so positions() and the event handlers can treat them and mainHand alike.
	 */
	private SamAbstractHand topHand;

	private SamAbstractHand leftHand;

	private SamAbstractHand rightHand;

	private SamAbstractHand bottomHand;

	/**
	 * The local player's seat at the bottom of the screen. It is only visible when positions()
	 * finds the local user among the seated players.
	 */
	private SamMainHand mainHand;

	/**
	 * Centred circular progress bar that shows a phase title and a seconds value. It is hidden
	 * again by resetProgressBar().
	 */
	private ClipProgressBarActor progressBarActor;

	/**
	 * Start countdown bar that showStartBtnOrLabel() shows in the STARTING state, placed beside
	 * the start image by showStartImg().
	 */
	private NewTimeBarActor timeBarActor;

	private TLMNCardActorFactory cardActorFactory;

	/**
	 * The one centre pile of thrown cards, shared by all five hands and also filled directly by
	 * tableState when restoring a game.
	 */
	private ThrownCardsAreaActor thrownCardsAreaActor;

	private InGameAvatarActor topAvatar;

	private InGameAvatarActor leftAvatar;

	private InGameAvatarActor rightAvatar;

	private InGameAvatarActor bottomAvatar;

	private InGameAvatarActor mainHandAvatar;
	/**
	 * Arrow sign handed only to the main hand. resetProgressBar() hides it along with the progress
	 * and time bars.
	 */
	private ThrowAbleSignActor throwableSignActor;

	/**
	 * Last room snapshot from tableState. It is null until the first table-state event, and
	 * getTableMoney() falls back to 0 while it is null.
	 */
	private SamRoomData roomData;

	/**
	 * Current phase of the room. It decides how userEnter and userExit route a user, which seats
	 * positions() shows and which start control is displayed.
	 */
	private SamRoomState samRoomState;

	/** Game cardGameUsers in order */
	protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {
		// Sorts by seat position in ascending order, and a user whose position is null sorts
		// ahead. Example: positions 3 and 1 give 3 - 1 = 2, so the user at position 1 comes first.
		// positions() relies on this order to rotate opponents around the local player.
		@Override
		public int compare(CardGameUser e1, CardGameUser e2) {
			if (e1.getPosition() == null) {
				return -1;
			}
			if (e2.getPosition() == null) {
				return 1;
			}
			return e1.getPosition().intValue() - e2.getPosition().intValue();
		}
	};

	/**
	 * Seated players of the current round, kept sorted by positions(). cardGameUsersPending holds
	 * users who came in during play and are shown only as viewers. countDownActors lists one
	 * countdown per seat so hideCountdowns() can hide all of them.
	 */
	private final List<CardGameUser> cardGameUsers = new ArrayList<CardGameUser>(4);
	private final List<CardGameUser> cardGameUsersPending = new ArrayList<CardGameUser>(4);
	private final List<CountDownActor> countDownActors = new ArrayList<CountDownActor>(5);

	/**
	 * Both maps are cleared and rebuilt on every positions() call and hold only seated users
	 * (initHand with register true) plus the main hand. Pending viewers are never entered, so
	 * findByPosition and findById return null for them.
	 */
	private final Map<String, SamAbstractHand> handsByName = new HashMap<String, SamAbstractHand>(4);
	private final Map<Integer, SamAbstractHand> handsById = new HashMap<Integer, SamAbstractHand>(4);
	/**
	 * All five seats in a fixed order (left, right, top, bottom, main), whether a seat is occupied
	 * or not. Visibility, countdown and money resets loop over this list instead of the maps.
	 */
	private final List<SamAbstractHand> handsIngame = new ArrayList<SamAbstractHand>(4);

	private BitmapFont font12;
	private Label gamelbl;
	private Label moneyLbl;
	private Label idLbl;
	Label banLbl;
	private Label stateDisplayLabel;
	/**
	 * The local user's seated entry, set by positions() and null while the local player is only
	 * watching. avatarClicked and the ready logic test it.
	 */
	private CardGameUser myself;
	/**
	 * The local user's entry among the pending users, set when positions() finds it there.
	 */
	private CardGameUser seftPending;
	public Label startLbl;
	public Button startBtn;
	private Image infoImg;
	private Label cuocLbl;

	@Override
	public boolean isInited() {
		return inited;
	}

	@Override
	protected void doOnEnter(State local) {
		// Each entry starts with a non-empty placeholder owner name. That already satisfies the
		// non-empty-owner condition of the ready check in positions() until tableState or
		// newRoomOwner stores a real owner.
		ownerName = "noOwner";
		screenLayer.addActor(group);
		// rest game out
		if (inited) {
			// sam restart
			resetUI();
			SoundManager.instance().playChangeScreen();
			return;
		} else {
			alert.init();
			ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
			chatDialogActor.init();

			// Picks the chat template list for this game type from the top-up data. The first
			// entry whose game matches SAM wins. If none matches, the dialog shows its own
			// template instead.
			TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
			if (topupData != null && topupData.getChatMessages() != null) {
				ChatMessages chatMessages = topupData.getChatMessages();
				if (chatMessages != null && chatMessages.getChatMessagesList() != null
						&& chatMessages.getChatMessagesList().size() > 0) {
					boolean check = false;

					for (ChatMessage cm : chatMessages.getChatMessagesList()) {
						if (cm.getGame() != null && cm.getGame().intValue() == GameType.SAM.getIntValue()) {
							check = true;
							chatDialogActor.setChatTemplate(cm.getMessagesList());
							break;
						}
					}

					if (!check) {
						chatDialogActor.showTemplate();
					}
				}
			}
		}

		// Clears user lists left over from any event seen before the screen was built, so the
		// first positions() call starts from empty lists.
		cardGameUsersPending.clear();
		cardGameUsers.clear();
		TextureRegion owner = IngameAssets.instance().owner;
		TextureRegion roomOwner = IngameAssets.instance().owner;

		TextureAtlas cardAtlas = gameAssetLoader.getCardTextureAtlas();
		TextureRegion avatarBgr = IngameAssets.instance().avatarInvite;
		TextureRegion cardBack = IngameAssets.instance().bgCard;

		BitmapFont font15 = gameAssetLoader.sf15BitmapFont;
		this.font12 = gameAssetLoader.sf18BitmapFont;
		BitmapFont fontButton = gameAssetLoader.sf18BoldBitmapFont;
		TextureRegion ava = IngameAssets.instance().avatar;
		TextureRegionDrawable avatar = new TextureRegionDrawable(new TextureRegion(ava));

		TextureRegionDrawable oweDrawable = new TextureRegionDrawable(new TextureRegion(owner));
		TextureRegionDrawable rownerDrawable = new TextureRegionDrawable(new TextureRegion(roomOwner));
		TextureRegionDrawable rownerDrawable2 = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
		TextureRegion arrow = IngameAssets.instance().arrow;

		TextureAtlas textureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, TextureAtlas.class);

		// The time bar must exist before resetProgressBar() runs further down, because that method
		// hides it.
		timeBarActor = new NewTimeBarActor(assetManager);
		// The start label, button and image are created once here. showStartBtnOrLabel() later
		// only adds them to or removes them from the group.
		this.initStartLabel(gameAssetLoader.bgTrans, fontButton);
		this.initStartBtn();
		this.initStartImage();
		topAvatar = new InGameAvatarActor(avatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, oweDrawable, rownerDrawable,
				rownerDrawable2);
		leftAvatar = new InGameAvatarActor(avatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, oweDrawable, rownerDrawable,
				rownerDrawable2);
		rightAvatar = new InGameAvatarActor(avatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, oweDrawable, rownerDrawable,
				rownerDrawable2);
		bottomAvatar = new InGameAvatarActor(avatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, oweDrawable, rownerDrawable,
				rownerDrawable2);
		mainHandAvatar = new InGameAvatarActor(avatar, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, oweDrawable, rownerDrawable,
				rownerDrawable2);
		topAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarBgr)));
		leftAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarBgr)));
		rightAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarBgr)));
		bottomAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarBgr)));
		mainHandAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarBgr)));

		topAvatar.setViewActor(new ViewingActor(assetManager));
		leftAvatar.setViewActor(new ViewingActor(assetManager));
		rightAvatar.setViewActor(new ViewingActor(assetManager));
		bottomAvatar.setViewActor(new ViewingActor(assetManager));
		mainHandAvatar.setViewActor(new ViewingActor(assetManager));

		// Only the four opponent avatars get the click handler (profile popup or invite). The main
		// hand's own avatar gets none.
		avatarClicked(topAvatar);
		avatarClicked(leftAvatar);
		avatarClicked(rightAvatar);
		avatarClicked(bottomAvatar);

		MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(textureAtlas);
		MoneyGroup topMoney = new MoneyGroup(moneyNumbeActorFactory);
		MoneyGroup leftMoney = new MoneyGroup(moneyNumbeActorFactory);
		MoneyGroup rightMoney = new MoneyGroup(moneyNumbeActorFactory);
		MoneyGroup bottomMoney = new MoneyGroup(moneyNumbeActorFactory);
		MoneyGroup mainHandmoney = new MoneyGroup(moneyNumbeActorFactory);

		LabelStyle style15 = new LabelStyle();
		style15.font = font15;
		style15.fontColor = Color.WHITE;
		ChatBubbleActor topChat = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style15);
		ChatBubbleActor leftChat = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style15);
		ChatBubbleActor rightChat = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style15);
		ChatBubbleActor bottomChat = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style15);
		ChatBubbleActor mainHandChat = new ChatBubbleActor(screenInfo, 20, 150f, gameAssetLoader.toast, null, style15);

		// Every seat gets its own 38 by 34 countdown. All five go into countDownActors so one loop
		// can hide them.
		CountDownActor topCountdownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		topCountdownActor.setSize(38, 34f);
		CountDownActor leftCountdownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		leftCountdownActor.setSize(38, 34f);
		CountDownActor rightCountdownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		rightCountdownActor.setSize(38, 34f);
		CountDownActor bottomCountdownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		bottomCountdownActor.setSize(38, 34f);
		CountDownActor mainHandCountdownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		mainHandCountdownActor.setSize(38, 34f);
		countDownActors.add(leftCountdownActor);
		countDownActors.add(topCountdownActor);
		countDownActors.add(rightCountdownActor);
		countDownActors.add(bottomCountdownActor);
		countDownActors.add(mainHandCountdownActor);

		// One card actor factory serves every hand and also tableState, which rebuilds the last
		// thrown cards as actors.
		cardActorFactory = new TLMNCardActorFactory(new FullCardActorFactory(cardAtlas), IngameAssets.instance().takenCard);

		/** Thrown cards actors */
		thrownCardsAreaActor = new ThrownCardsAreaActor(screenInfo, IngameAssets.instance().bgCard, IngameAssets.instance().hoverCard);
		LabelStyle cardNumberStyle = new LabelStyle();
		cardNumberStyle.font = gameAssetLoader.getButtonBitmapFont();
		cardNumberStyle.fontColor = Color.WHITE;

		// Each opponent seat gets its own group of face-down cards. The main hand shows real cards
		// instead.
		BackCardGroup topBackCardGroup = new BackCardGroup(13, cardBack, cardNumberStyle);
		BackCardGroup leftBackCardGroup = new BackCardGroup(13, cardBack, cardNumberStyle);
		BackCardGroup rightBackCardGroup = new BackCardGroup(13, cardBack, cardNumberStyle);
		BackCardGroup bottomBackCardGroup = new BackCardGroup(13, cardBack, cardNumberStyle);

		LabelStyle style15Green = new LabelStyle();
		style15Green.font = font15;
		style15Green.fontColor = Color.GREEN;

		ReadyActor topReady = new ReadyActor(assetManager);
		GiveUpActor topGiveup = new GiveUpActor(assetManager);
		ReadyActor leftReady = new ReadyActor(assetManager);
		GiveUpActor leftGiveup = new GiveUpActor(assetManager);
		ReadyActor rightReady = new ReadyActor(assetManager);
		GiveUpActor rightGiveup = new GiveUpActor(assetManager);
		ReadyActor bottomReady = new ReadyActor(assetManager);
		GiveUpActor bottomGiveup = new GiveUpActor(assetManager);
		ReadyActor mainHandReady = new ReadyActor(assetManager);
		GiveUpActor mainHandGiveup = new GiveUpActor(assetManager);
		/** Cung */
		throwableSignActor = new ThrowAbleSignActor(new TextureRegion(arrow));
		throwableSignActor.setVisible(false);

		SamResultActor topSamResult = new SamResultActor(assetManager);
		SamResultActor leftSamResult = new SamResultActor(assetManager);
		SamResultActor rightSamResult = new SamResultActor(assetManager);
		SamResultActor bottomSamResult = new SamResultActor(assetManager);
		SamResultActor mainHandSamResult = new SamResultActor(assetManager);

		SamActor topSamActor = new SamActor(assetManager);
		SamActor leftSamActor = new SamActor(assetManager);
		SamActor rightSamActor = new SamActor(assetManager);
		SamActor bottomSamActor = new SamActor(assetManager);
		SamActor mainHandSamActor = new SamActor(assetManager);

		// The constructor read may have found no Sam config. One more read is tried, then a
		// default SamConfig, so the hands never receive null.
		if (samConfig == null) {
			samConfig = this.dataStore.getData(GameConfig.class).getSamConfig();
		}
		if (samConfig == null) {
			samConfig = new SamConfig();
		}

		// Every opponent seat is wired to its own avatar, chat, money, countdown, ready, give-up
		// and result actors. They all share the card factory, the centre pile and samConfig.
		topHand = new SamNonPlayerHand(this.screenInfo, SamHandPosition.TOP, topBackCardGroup, samConfig, topAvatar, topChat, topMoney,
				cardActorFactory, topCountdownActor, thrownCardsAreaActor, topReady, topGiveup, topSamActor, topSamResult,
				IngameAssets.instance().bgCard);
		leftHand = new SamNonPlayerHand(this.screenInfo, SamHandPosition.LEFT, leftBackCardGroup, samConfig, leftAvatar, leftChat, leftMoney,
				cardActorFactory, leftCountdownActor, thrownCardsAreaActor, leftReady, leftGiveup, leftSamActor, leftSamResult,
				IngameAssets.instance().bgCard);
		rightHand = new SamNonPlayerHand(this.screenInfo, SamHandPosition.RIGHT, rightBackCardGroup, samConfig, rightAvatar, rightChat, rightMoney,
				cardActorFactory, rightCountdownActor, thrownCardsAreaActor, rightReady, rightGiveup, rightSamActor, rightSamResult,
				IngameAssets.instance().bgCard);
		bottomHand = new SamNonPlayerHand(this.screenInfo, SamHandPosition.BOTTOM, bottomBackCardGroup, samConfig, bottomAvatar, bottomChat,
				bottomMoney, cardActorFactory, bottomCountdownActor, thrownCardsAreaActor, bottomReady, bottomGiveup, bottomSamActor, bottomSamResult,
				IngameAssets.instance().bgCard);
		// The main hand alone gets the command sender, the avatar popup, eight labelled text
		// buttons, the arrow sign, toast and alert, so it can send the local player's moves and
		// show prompts itself.
		mainHand = new SamMainHand(this.screenInfo, samCommandSender, ingameAvatarPopup, Skinner.newTextButton("Báo sâm", gameAssetLoader.outGameTextButtonStyleOrange),
				Skinner.newTextButton("Huỷ sâm", gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Đánh", gameAssetLoader.outGameTextButtonStyleOrange),
				Skinner.newTextButton("Bỏ lượt", gameAssetLoader.outGameTextButtonStyleGreen), Skinner.newTextButton("Bỏ chọn", gameAssetLoader.outGameTextButtonStyleGreen),
				Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange), Skinner.newTextButton("Bỏ Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
				Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange), samConfig, mainHandAvatar, mainHandChat, mainHandmoney, cardActorFactory,
				mainHandCountdownActor, thrownCardsAreaActor, throwableSignActor, mainHandReady, mainHandGiveup, mainHandSamActor, mainHandSamResult, toast, alert);

		// Seat order here sets the loop order of hideCountdowns, hideMoneyGroup and the visibility
		// passes.
		handsIngame.add(leftHand);
		handsIngame.add(rightHand);
		handsIngame.add(topHand);
		handsIngame.add(bottomHand);
		handsIngame.add(mainHand);

		LabelStyle style = new LabelStyle();
		style.font = this.font12;
		style.background = new TextureRegionDrawable(gameAssetLoader.getLoadingTextureRegion());
		// The state label starts hidden at y 90. setStateDisplay() shows it and centres it
		// horizontally.
		stateDisplayLabel = new Label("", style);
		stateDisplayLabel.setY(90f);
		stateDisplayLabel.setVisible(false);
		progressBarActor = new ClipProgressBarActor(this.screenInfo, IngameAssets.instance().circle, font15);
		// The progress bar is centred on the stage. resetProgressBar() must run after the arrow
		// sign and the time bar exist, because it hides them too.
		progressBarActor.setPosition((this.stage.getWidth() - progressBarActor.getWidth()) / 2, (this.stage.getHeight() - progressBarActor.getHeight()) / 2);
		resetProgressBar();
		this.tableBgrImg = new Image(IngameAssets.instance().table);
		this.tableBgrImg.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.tableBgrImg.setPosition(0f, 0f);

		Table table = new Table();
		// The top bar spans the stage width minus a margin scaled by the screen's width-to-height
		// ratio. It is 55 high and anchored 5 px below the top edge, with the back button
		// expanding to the left.
		table.setSize(this.stage.getWidth() - screenInfo.getWHRatio() * 5f, 55f);

		Image backImg = UI.createBackButton(gameAssetLoader, this.stage.getWidth(), this.stage.getHeight());
		backImg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});

		table.add(backImg).size(55f, 55f).expand().left();
		table.setPosition(screenInfo.getWHRatio() * 5f, this.stage.getHeight() - table.getHeight() - 5f);

		ImageButtonStyle chatBtnStyle = new ImageButtonStyle();
		chatBtnStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
		chatBtnStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
		ImageButton chatBtn = new ImageButton(chatBtnStyle);

		chatBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The chat dialog is re-initialised on every click before it is shown on this
				// screen's stage.
				ChatDialogActor tlmnChatDiaLog = configuration.get(ChatDialogActor.class);
				tlmnChatDiaLog.init();
				tlmnChatDiaLog.show(stage);
				SoundManager.instance().playPopup();
			}
		});

		ImageButtonStyle napBtnStyle = new ImageButtonStyle();
		napBtnStyle.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
		napBtnStyle.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
		ImageButton napBtn = new ImageButton(napBtnStyle);

		napBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				PopupNapXu popupNapXu = configuration.get(PopupNapXu.class);

				popupNapXu.show(stage);
			}
		});

		table.add(chatBtn).size(62f, 62f).right().padRight(screenInfo.getWHRatio() * 5f);
		LabelStyle lborderStyle = new LabelStyle();
		lborderStyle.font = gameAssetLoader.sf15BitmapFont;
		lborderStyle.fontColor = Color.WHITE;
		LabelStyle lborderStyleYellow = new LabelStyle();
		lborderStyleYellow.font = this.font12;
		lborderStyleYellow.fontColor = Color.YELLOW;
		infoImg = new Image();
		Table infoTable = new Table();
		// The info strip holds the game name, the currency label, the formatted stakes and the
		// room number. setTableInfo() fills in the text once a table-state event arrives.
		infoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));
		gamelbl = new Label("Cược:", lborderStyle);
		gamelbl.setAlignment(Align.left);
		cuocLbl = new Label("Cược:", lborderStyle);
		cuocLbl.setAlignment(Align.left);
		moneyLbl = new Label("", lborderStyle);
		moneyLbl.setAlignment(Align.left);
		banLbl = new Label(" | Bàn:", lborderStyle);
		banLbl.setAlignment(Align.left);
		idLbl = new Label("", lborderStyle);
		idLbl.setAlignment(Align.left);

		infoTable.add(gamelbl).padLeft(3);
		infoTable.add(new Label("|", lborderStyle)).padLeft(3);
		infoTable.add(cuocLbl).padLeft(3);
		infoTable.add(moneyLbl).padLeft(3).left();
		infoTable.add(banLbl).padLeft(3);
		infoTable.add(idLbl).left().padLeft(3);
		infoTable.setSize(204, 48);
		infoTable.setPosition(60, this.stage.getHeight() - infoTable.getHeight());

		// Add order is draw order: the table background first, the hands in the middle, and the
		// main hand and then the centre pile last, so thrown cards draw over every seat.
		group.addActor(this.tableBgrImg);
		group.addActor(table);
		group.addActor(topHand);
		group.addActor(leftHand);
		group.addActor(rightHand);
		group.addActor(bottomHand);
		group.addActor(throwableSignActor);
		group.addActor(stateDisplayLabel);
		group.addActor(progressBarActor);
		group.addActor(timeBarActor);
		group.addActor(infoTable);
		group.addActor(infoImg);
		group.addActor(mainHand);
		group.addActor(thrownCardsAreaActor);
		// Setting inited makes every later doOnEnter take the reset-only path.
		this.loading.hideLoading();
		inited = true;
		SoundManager.instance().playChangeScreen();
	}

	/**
	 * Returns 0 until tableState has stored roomData. The Integer stake is cut to int and widened
	 * to long for the TaiXiu event processing.
	 */
	protected long getTableMoney() {
		if (this.roomData != null) {
			return this.roomData.getRoomStakes().intValue();
		}

		return 0;
	}

	private void resetProgressBar() {
		// clearActions also drops the delayed action that next() puts on the progress bar.
		progressBarActor.clearActions();
		progressBarActor.setVisible(false);
		throwableSignActor.setVisible(false);
		timeBarActor.setVisible(false);
	}

	/**
	 * The second argument is a count of seconds taken from config or from the restored countdown,
	 * not a fraction.
	 */
	private void setProgressBar(String title, long max) {
		progressBarActor.setLabel(title);
		progressBarActor.setProgress(max);
		progressBarActor.setVisible(true);
	}

	/**
	 * Sizes the label to its preferred size for the new text, then centres it. Example: stage
	 * width 800 and text width 200 give x = (800 - 200) / 2 = 300.
	 */
	private void setStateDisplay(String show) {
		stateDisplayLabel.setVisible(true);
		stateDisplayLabel.setText(show);
		stateDisplayLabel.setWidth(stateDisplayLabel.getPrefWidth());
		stateDisplayLabel.setHeight(stateDisplayLabel.getPrefHeight());
		this.stateDisplayLabel.setX((this.stage.getWidth() - this.stateDisplayLabel.getWidth()) / 2);
	}

	@Override
	public List<Event> processEvent(List<Event> events) {
		// Events are handled in list order. Sam-specific types are checked first and skip the
		// common checks by continuing. Every handled event is treated as consumed unless a
		// LobbyJoinEvent hands the rest to the next state.
		for (Event event : events) {
			if (event instanceof SamEvent) {
				if (event instanceof SamNextEvent) {
					next((SamNextEvent) event);
					continue;
				}

				if (event instanceof SamGiveUpEvent) {
					giveUp((SamGiveUpEvent) event);
					continue;
				}

				if (event instanceof SamThrowCardsEvent) {
					throwCards((SamThrowCardsEvent) event);
					continue;
				}

				if (event instanceof SamRoundFinishedEvent) {
					roundFinished((SamRoundFinishedEvent) event);
					continue;
				}

				if (event instanceof SamDealCardsEvent) {
					dealCards((SamDealCardsEvent) event);
					continue;
				}

				if (event instanceof AnounceOneCardSamEvent) {
					samAnounceOneCard((AnounceOneCardSamEvent) event);
					continue;
				}

				if (event instanceof SamAnounceSamEvent) {
					announceSam((SamAnounceSamEvent) event);
					continue;
				}

				if (event instanceof SamCancelAnounceSamEvent) {
					cancelAnnounceSam((SamCancelAnounceSamEvent) event);
					continue;
				}

				if (event instanceof SamGameFinishedEvent) {
					gameFinished((SamGameFinishedEvent) event);
					continue;
				}

				if (event instanceof SamGameRestartEvent) {
					gameRestart((SamGameRestartEvent) event);
					continue;
				}

				if (event instanceof SamTableStateEvent) {
					tableState((SamTableStateEvent) event);
					continue;
				}
			}

			/** Common */
			if (event instanceof GameStartedEvent) {
				gameStarted((GameStartedEvent) event);
				continue;
			}
			if (event instanceof GameStartEvent) {
				gameStart((GameStartEvent) event);
				continue;
			}
			if (event instanceof GameCancelStartEvent) {
				cancelStart((GameCancelStartEvent) event);
				continue;
			}
			if (event instanceof GameUserEnterEvent) {
				userEnter((GameUserEnterEvent) event);
				continue;
			}
			if (event instanceof NewRoomOwnerEvent) {
				newRoomOwner((NewRoomOwnerEvent) event);
				continue;
			}
			if (event instanceof GameUserReadyEvent) {
				userReady((GameUserReadyEvent) event);
				continue;
			}
			if (event instanceof GameUserCancelReadyEvent) {
				userCancelReady((GameUserCancelReadyEvent) event);
				continue;
			}
			if (event instanceof GameUserContinueEvent) {
				userContinue((GameUserContinueEvent) event);
				continue;
			}
			if (event instanceof LobbyUsersEvent) {
				lobbyUser((LobbyUsersEvent) event);
				continue;
			}
			if (event instanceof MoneyEvent) {
				moneyEvent((MoneyEvent) event);
				continue;
			}
			if (event instanceof GameUserExitEvent) {
				userExit((GameUserExitEvent) event, events);
				continue;
			}

			if (event instanceof LobbyJoinEvent) {
				this.loading.hideLoading();
				stateContext.setState(configuration.get(SelectTableState.class));
				// Switches to the table list and returns this event and every event after it, so
				// the new state handles them, including the join itself.
				return events.subList(events.indexOf(event), events.size());
			}
			// With an error code the message goes to the two-argument errorMessage, which only
			// acts on code 2. Without a code the message is shown as a toast.
			if (event instanceof GameErrorEvent) {
				this.loading.hideLoading();
				GameErrorEvent e = (GameErrorEvent) event;
				if (e.getMessage() != null) {
					if (e.getErrorCode() != null) {
						errorMessage(e.getMessage(), e.getErrorCode().intValue());
					} else {
						errorMessage(e.getMessage());
					}
				}
			}
			if (event instanceof AdminMessageEvent) {
				this.loading.hideLoading();
				AdminMessageEvent e = (AdminMessageEvent) event;
				if (e.getMessage() != null) {
					alert.showWarning(getStage(), Arrays.asList(new String[] { e.getMessage() }));
				}
			}
			// Chat goes to the seated hand at the sender's position. When no seated hand is there
			// (for example a pending viewer), the message is dropped with no sound.
			if (event instanceof NewPublicMessageEvent) {
				NewPublicMessageEvent publicMessageEvent = (NewPublicMessageEvent) event;
				AbstractHandActor sam2Hand = findByPosition(publicMessageEvent.getPosition());
				if (sam2Hand != null) {
					String name = sam2Hand.getAvatar().getUsername();
					// For usernames containing "fb" that have a full name, the full name is shown
					// in the chat log instead.
					if (sam2Hand.getAvatar().getUsername().contains("fb") && sam2Hand.getAvatar().getFullname() != null) {
						name = sam2Hand.getAvatar().getFullname();
					}
					if (publicMessageEvent.getMessage().contains("@emo_royal")) {
						int emoId = 0;
						try {
							// The marker is ten characters long, so the text after it is read as
							// the emoticon id. Example: "@emo_royal7" gives id 7. Any parse
							// failure is swallowed and leaves id 0.
							emoId = Integer.parseInt(publicMessageEvent.getMessage().substring(10, publicMessageEvent.getMessage().length()));
						} catch (Exception e) {
						}
						sam2Hand.getInGameAvatarActor().setEmoticon(emoId);
					} else {
						sam2Hand.message(publicMessageEvent.getMessage());
						ChatDialogActor chatDialogActor = configuration.get(ChatDialogActor.class);
						chatDialogActor.newMessage(name, publicMessageEvent.getMessage());
					}

					SoundManager.instance().playChatSound();
				}

			}
			if (event instanceof ServerConnectEvent) {

				// After a reconnect, logs in again with the saved login type and credentials. Only
				// PLAYNOW and PASSWORD start a login; any other type does nothing here.
				Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
				if (preferences != null) {
					Integer type = preferences.getInteger("type");
					String user = preferences.getString("user");
					String pass = preferences.getString("pass");
					LoginType loginType = LoginType.fromIntValue(type);
					switch (loginType) {
					case PLAYNOW:
						this.configuration.get(Loading.class).showLoading(5);
						configuration.get(LoginCommander.class).loginPlaynow();
						break;
					case PASSWORD:
						this.configuration.get(Loading.class).showLoading(5);
						configuration.get(LoginCommander.class).loginPassword(user, pass);
						break;
					default:
						break;
					}
				}
				continue;
			}
			if (event instanceof ServerDisconnectEvent) {
				serverDisconnect();
			}
			if (event instanceof AndroidNetworkEvent) {
				resumeOnNetwork(event);
			}
			if (event instanceof TxEvent) {
				// TaiXiu events are forwarded with this game type and the current table stake.
				TaiXiuEventProcessor.processEvent(event, GameType.SAM, getTableMoney(), 0L);
			}
		}
		// An empty result tells the caller that every event in the batch was used up.
		return Collections.emptyList();
	}

	private void errorMessage(String message) {
		// Plain errors are shown as a short toast.
		toast.showToast(message, 1);
	}

	private void errorMessage(String message, int errorType) {
		// Only error code 2 opens the yes/no prompt. Accepting it sets SelectGameState.isNap
		// before opening the top-up popup, and resumeOnNetwork reads that flag to keep the popup
		// open.
		this.loading.hideLoading();
		if (errorType == 2) {
			this.alert.showWarningYesNo(getStage(), Arrays.asList(new String[] { "Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?" }), new Runnable() {
				@Override
				public void run() {
					SelectGameState selectGameState = configuration.get(SelectGameState.class);
					selectGameState.isNap = true;
					final PopupNapXu popupNapXu = configuration.get(PopupNapXu.class);
					popupNapXu.show(stage);
					SoundManager.instance().playPopup();
				}
			});
		}
	}

	private boolean inited;
	boolean isThrow = false;

	private void throwCards(SamThrowCardsEvent event) {
		// isThrow is set here and cleared by next(), gameRestart() and resetUI(). The cards are
		// handed to the seated hand found at the event's position.
		isThrow = true;
		SoundManager.instance().playThrowCard();
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.throwCards(event.getCards());
		if (event.getCards() != null) {
			for (Card card : event.getCards()) {
				if (card.getRank() == Rank.DEUCE) {
					break;
				}
			}
		}
	}

	private void roundFinished(SamRoundFinishedEvent event) {
		// The centre pile is cleared once, then every registered hand ends its own round state.
		// Pending viewers are not in the map and are skipped.
		thrownCardsAreaActor.roundFinished();
		for (SamAbstractHand hand : handsByName.values()) {
			hand.roundFinished();
		}
	}

	public String ownerName = "";
	private boolean isFinish = false;

	/**
	 * Marks the game finished, so moneyEvent passes true to the hands for receipts that arrive
	 * from now until the next restart.
	 */
	private void gameFinished(SamGameFinishedEvent event) {
		isFinish = true;
		SoundManager.instance().playGameFinish();
		samRoomState = SamRoomState.ENDED;
		// For each user in the result: non-owner seats get the continue option when the config
		// enables it, any remaining cards are revealed, and the rank from the server is shown.
		for (CardGameUser cardGameUser : event.getUsers()) {
			SamAbstractHand hand = findByPosition(cardGameUser.getPosition());
			if (!hand.isOwner()) {
				if (this.samConfig.isEnableContinue()) {
					hand.continueTurn();
				}
			}
			List<Card> cards = cardGameUser.getCardsList();
			if (cards != null && cards.size() > 0) {
				hand.reveal(cards);
			}
			hand.rank(SamRank.fromIntValue(cardGameUser.getRank()));
		}

		/** Stop all clocks */
		hideCountdowns();
		thrownCardsAreaActor.finish();
		// The pile first shows its finished look, then is cleared two seconds later by a delayed
		// action on the stage. A restart within those two seconds clears it again through
		// gameRestart().
		stage.addAction(Actions.delay(2f, Actions.run(new Runnable() {
			@Override
			public void run() {
				thrownCardsAreaActor.reset();

			}
		})));

		setProgressBar("Kết thúc\n ván", this.samConfig.getRestartSeconds());
	}

	/**
	 * The old hands are restarted before the user list is replaced by the event's users, so
	 * positions() seats the new list onto cleared hands.
	 */
	private void gameRestart(SamGameRestartEvent event) {
		isFinish = false;
		isThrow = false;
		samRoomState = SamRoomState.WAITING;

		for (SamAbstractHand hand : handsByName.values()) {
			hand.restart();
		}
		cardGameUsers.clear();
		cardGameUsers.addAll(event.getUsers());
		cardGameUsersPending.clear();

		resetProgressBar();
		// The owner flag is re-applied by name because the server user objects may not carry it.
		// The start controls depend on that flag.
		for (CardGameUser cardGameUser : cardGameUsers) {
			if (ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
				cardGameUser.setRoomOwner(true);
			}
		}
		stateDisplayLabel.setVisible(false);

		positions();

		hideCountdowns();
		hideMoneyGroup();
		thrownCardsAreaActor.reset();

		showStartBtnOrLabel();
	}

	/**
	 * Unlike gameRestart() this sets ENDED and keeps no users. showStartBtnOrLabel() therefore
	 * takes its last branch and hides the start controls until a later event sets a new state.
	 */
	private void resetUI() {
		isThrow = false;
		samRoomState = SamRoomState.ENDED;

		for (SamAbstractHand hand : handsByName.values()) {
			hand.restart();
		}
		cardGameUsers.clear();
		cardGameUsersPending.clear();
		resetProgressBar();
		stateDisplayLabel.setVisible(false);
		positions();
		isFinish = false;
		hideCountdowns();
		hideMoneyGroup();
		thrownCardsAreaActor.reset();
		showStartBtnOrLabel();
	}

	private void giveUp(SamGiveUpEvent event) {
		Integer position = event.getPosition();
		// The Integer position is unboxed here, so the event must carry a position.
		SamAbstractHand hand = findByPosition(position.intValue());
		hand.giveUp();
	}

	private void next(SamNextEvent event) {
		// Clears the previous turn's timers and titles, then forwards the event to every
		// registered hand. Each hand decides for itself whether the turn is its own.
		isThrow = false;
		resetProgressBar();
		stateDisplayLabel.setVisible(false);
		hideCountdowns();
		for (SamAbstractHand hand : handsByName.values()) {
			hand.next(event);
		}
		progressBarActor.clearActions();
		Action a = Actions.delay(10f, Actions.run(new Runnable() {
			@Override
			public void run() {
				if (!isThrow) {
				}
			}
		}));
		progressBarActor.addAction(a);
	}

	/**
	 * Loops over all five seats, including empty ones, so a countdown left running on a seat that
	 * has just been emptied is stopped as well.
	 */
	private void hideCountdowns() {
		for (CountDownActor countdownActor : countDownActors) {
			countdownActor.setVisible(false);
		}
		for (SamAbstractHand hand : handsIngame) {
			hand.circleProgressBar.stop();
			hand.circleProgressBar.setVisible(false);
		}

	}

	private void hideMoneyGroup() {
		// Resets the money animation groups on all five seats, occupied or not.
		for (SamAbstractHand hand : handsIngame) {
			hand.moneyGroup.restart();
		}
	}

	private void dealCards(SamDealCardsEvent event) {
		this.alert.doHide();
		// Hides empty seats once play begins. Every registered hand then receives the same card
		// list from the event and has its ready mark cleared.
		samRoomState = SamRoomState.PLAYING;
		SoundManager.instance().playDeadlCard10();
		if (samRoomState == SamRoomState.PLAYING) {
			for (SamAbstractHand hand : handsIngame) {
				if (hand.getAvatar() == null) {
					hand.setVisible(false);
				}
			}
		}
		for (SamAbstractHand hand : handsByName.values()) {
			hand.dealCards(event.getCards());
			hand.getInGameAvatarActor().setReady(false);
			if (mainHand != null) {
				mainHand.setReady(false);
			}
		}
		// Starts the announce phase bar with the configured seconds. The last call removes the
		// start controls, since the room is now PLAYING.
		setProgressBar("Mời sâm", this.samConfig.getAnnounceSamSeconds());
		showStartBtnOrLabel();
	}

	private void announceSam(SamAnounceSamEvent event) {
		// These three handlers depend on the position belonging to a seated, registered hand.
		// Pending viewers are not found by findByPosition.
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.announceSam();
	}

	private void cancelAnnounceSam(SamCancelAnounceSamEvent event) {
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.cancelSam();
	}

	private void samAnounceOneCard(AnounceOneCardSamEvent event) {
		SamAbstractHand hand = findByPosition(event.getPosition());
		hand.announceOneCard();
	}

	private void userEnter(GameUserEnterEvent event) {
		// While the room is WAITING or STARTING a newcomer takes a seat and can affect the start
		// button. During PLAYING the newcomer becomes a pending viewer. In ENDED or RESTARTING
		// nothing is stored, and the user shows up only when a later restart or table-state event
		// lists them.
		switch (samRoomState) {
		case WAITING:
		case STARTING:
			cardGameUsers.add(event.getNewUser());
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
					cardGameUser.setRoomOwner(true);
				}
			}
			positions();
			showStartBtnOrLabel();
			break;
		case PLAYING:
			cardGameUsersPending.add(event.getNewUser());
			positions();
			break;

		default:
			break;
		}

	}

	private void newRoomOwner(NewRoomOwnerEvent event) {
		// The first loop takes the name of the user sitting at the new owner's seat. If nobody
		// sits there, the previous ownerName stays.
		for (CardGameUser cardGameUser : cardGameUsers) {
			if (cardGameUser.getPosition().intValue() == event.getPos()) {
				ownerName = cardGameUser.getPlayerName();
			}
		}
		// The owner must be a registered hand, because findByName reads the map that the last
		// positions() call built.
		for (CardGameUser cardGameUser : cardGameUsers) {
			if (!ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
				continue;
			}
			findByName(ownerName).setOwner(true);
			cardGameUser.setRoomOwner(true);
			positions();
			showStartBtnOrLabel();
			break;
		}

	}

	private List<Event> userExit(GameUserExitEvent event, List<Event> events) {
		CardGameUser exitedUser = event.getNewUser();

		// When the user leaving is the local player, the seat layout is left as it is and the
		// events from this one onward are returned.
		SamAbstractHand hand = findByName(currentAvatar.getUsername());
		if (hand != null && hand.getPosition() == exitedUser.getPosition().intValue()) {
			return events.subList(events.indexOf(event), events.size());
		}

		// Before and between games a leaving user loses their seat. During PLAYING and ENDED only
		// the pending list is searched, so a seated player who leaves stays on screen until a
		// restart or table-state event.
		switch (samRoomState) {
		case WAITING:
		case STARTING:
		case RESTARTING:
			Iterator<CardGameUser> iterator = cardGameUsers.iterator();
			while (iterator.hasNext()) {

				if (iterator.next().getPosition() == exitedUser.getPosition()) {
					iterator.remove();
					break;
				}
			}
			positions();
			showStartBtnOrLabel();
			break;
		case PLAYING:
		case ENDED:
			iterator = cardGameUsersPending.iterator();
			while (iterator.hasNext()) {

				if (iterator.next().getPosition() == exitedUser.getPosition()) {
					iterator.remove();
					break;
				}
			}
			positions();
			break;

		default:
			break;
		}
		return Collections.emptyList();
	}

	private void userReady(GameUserReadyEvent event) {
		Integer position = event.getNewUser().getPosition();
		if (position != null) {
			SamAbstractHand hand = findByPosition(position.intValue());
			// The owner's seat never shows the ready mark. The flag is also stored on the user so
			// that later positions() passes and initHand re-apply it.
			if (hand != null && !hand.isOwner()) {
				hand.userReady();
			}
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (cardGameUser.getPosition().intValue() == position.intValue()) {
					cardGameUser.setReady(true);
				}
			}
		}
	}

	private void userContinue(GameUserContinueEvent event) {
		// Continue is shown on the main hand whatever the event's user.
		mainHand.userContinue();
	}

	private void userCancelReady(GameUserCancelReadyEvent event) {
		Integer position = event.getNewUser().getPosition();
		if (position != null) {
			// The hand gets false here, while initHand passes true for the owner's seat. The flag
			// is also cleared on the stored user so later layouts stay in step.
			SamAbstractHand hand = findByPosition(position.intValue());
			if (hand != null) {
				hand.userCancelReady(false);
			}
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (cardGameUser.getPosition().intValue() == position.intValue()) {
					cardGameUser.setReady(false);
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
	 * Rebuilds the whole table from a server snapshot. roomData is stored first, which feeds
	 * getTableMoney(), and the info strip is refreshed with the stakes.
	 */
	private void tableState(SamTableStateEvent event) {
		this.samRoomState = event.getState();
		this.roomData = event.getRoomData();

		Integer ownerPosition = roomData.getOwnerPosition();
		setTableInfo(roomData.getRoomStakes());

		// Outside play only seats and the owner are restored. The owner is found by seat position
		// first and then marked by name.
		switch (samRoomState) {
		case WAITING:
		case STARTING:
		case RESTARTING:
			cardGameUsers.clear();
			cardGameUsersPending.clear();
			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (ownerPosition != null && cardGameUser.getPosition() == ownerPosition) {
					ownerName = cardGameUser.getPlayerName();
				}
				if (ownerName != null && ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
					cardGameUser.setRoomOwner(true);
				}
			}

			hideCountdowns();
			positions();
			showStartBtnOrLabel();
			break;
		// During PLAYING or ENDED the seats, the pending viewers and the owner are restored first.
		// positions() must run before any findByPosition below, because it rebuilds the position
		// lookup.
		case PLAYING:
		case ENDED:
			List<SamHandInfo> handInfos = event.getHands();
			cardGameUsers.clear();
			cardGameUsers.addAll(event.getCardGameUsers());
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (ownerPosition != null && cardGameUser.getPosition() == ownerPosition) {
					ownerName = cardGameUser.getPlayerName();
				}
				if (ownerName != null && ownerName.equalsIgnoreCase(cardGameUser.getPlayerName())) {
					cardGameUser.setRoomOwner(true);
				}
			}
			cardGameUsersPending.clear();
			if (event.getCardGameUsersPending() != null) {
				cardGameUsersPending.addAll(event.getCardGameUsersPending());
			}
			positions();

			// The countdown's nonce is copied onto the matching hand info before the hands are
			// restored. That hand then gets the remaining seconds and a built SamNextEvent that
			// marks its turn.
			CountDownInfo countDownInfo = event.getHandCountDownInfo();
			if (countDownInfo != null) {
				SamAbstractHand handToCountDown = findByPosition(countDownInfo.getPosition());

				for (SamHandInfo handInfo : handInfos) {
					if (handInfo.getPosition() == countDownInfo.getPosition().intValue()) {
						handInfo.setNonce(countDownInfo.getNonce());
					}
				}

				if (countDownInfo.getRemainSeconds() != null) {
					handToCountDown.countdown(countDownInfo.getRemainSeconds());
				}
				if (countDownInfo.getPosition() != null) {
					handToCountDown.next(new SamNextEvent(countDownInfo.getPosition(), null));
				}
			}
			if (event.getGameCountDown() != null) {
				CountDown countDown = event.getGameCountDown();
				// The bar is given total minus remaining seconds. Example: a 30-second countdown
				// with 12 seconds remaining passes 18.
				this.setProgressBar("Mời sâm", countDown.getCountDownSeconds() - countDown.getRemainTimeSeconds());
				this.setStateDisplay(event.getGameStateTitle());
			}

			// Only opponent hands take the saved hand info directly. Give-up and one-card flags
			// are replayed through the normal hand methods, and the main hand restores its own
			// cards from the snapshot.
			for (SamHandInfo handInfo : handInfos) {
				SamAbstractHand handToRestore = findByPosition(handInfo.getPosition());
				if (handToRestore instanceof SamNonPlayerHand) {
					handToRestore.setState(handInfo);
				}

				if (handInfo.getGiveup() != null) {
					handToRestore.giveUp();
				}

				handInfo.getRank();

				if (handInfo.getIsOneCard() != null && handInfo.getIsOneCard()) {
					handToRestore.announceOneCard();
				}

				if (handToRestore instanceof SamMainHand) {
					Collection<Card> inHand = event.getHandCards();
					if (inHand != null && inHand.size() > 0) {
						((SamMainHand) handToRestore).setState(handToRestore.getPosition(), event.getHandCards());
					}
				}
			}
			// The last cards played are rebuilt as actors and put straight onto the centre pile.
			if (event.getLastestCardsOut() != null) {
				List<CardActor> lastCardActors = new ArrayList<CardActor>(event.getLastestCardsOut().size());
				for (Card card : event.getLastestCardsOut()) {
					lastCardActors.add(cardActorFactory.getCardActor(card));
				}
				thrownCardsAreaActor.throwCards(lastCardActors);
			}
			// The player who announced Sam and any players who gave up are replayed last, after
			// every hand has its state.
			if (event.getSamPosition() != null) {
				SamAbstractHand samHand = this.findByPosition(event.getSamPosition().intValue());
				samHand.announceSam();
			}
			if (event.getGiveUpPositions() != null) {
				for (Integer giveUpPos : event.getGiveUpPositions()) {
					SamAbstractHand samHand = this.findByPosition(giveUpPos.intValue());
					samHand.giveUp();
				}
			}
			showStartBtnOrLabel();
			break;

		default:
			break;
		}
	}

	private void positions() {
		// Sorting by position and then finding the local player's index gives the starting point
		// for rotating opponents around the bottom seat.
		Collections.sort(this.cardGameUsers, this.cardGameUserComparator);

		int myIndex = 0;
		myself = null;

		for (CardGameUser cardGameUser : this.cardGameUsers) {
			if (cardGameUser.getPlayerName().equals(this.currentAvatar.getUsername())) {
				myself = cardGameUser;
				break;
			}
			myIndex++;
		}

		// While playing, seats with no avatar are hidden. In every other state all five seats are
		// visible so empty seats can show the invite look.
		for (SamAbstractHand hand : handsIngame) {
			if (samRoomState == SamRoomState.PLAYING) {
				if (hand.getAvatar() == null) {
					hand.setVisible(false);
				} else {
					hand.setVisible(true);
				}
			} else {
				hand.setVisible(true);
			}
		}

		// Every seat is emptied and reset before anyone is placed, so stale avatars and map
		// entries from the previous layout cannot survive.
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
		// Watching layout, used when the local player is not seated: the bottom seat is used by
		// opponents. One player sits at top; two at right and left; three at right, top and left;
		// four or more fill bottom, right, top and left in sorted order.
		if (myself == null) {
			int size = this.cardGameUsers.size();
			size = this.cardGameUsers.size();
			bottomHand.setVisible(true);
			Iterator<CardGameUser> iterator = null;
			iterator = this.cardGameUsers.iterator();

			if (this.cardGameUsers.size() == 0) {

			} else if (this.cardGameUsers.size() == 1) {
				this.initHand(iterator.next(), topHand, true);
			} else if (this.cardGameUsers.size() == 2) {
				this.initHand(iterator.next(), rightHand, true);
				this.initHand(iterator.next(), leftHand, true);
			} else if (this.cardGameUsers.size() == 3) {
				this.initHand(iterator.next(), rightHand, true);
				this.initHand(iterator.next(), topHand, true);
				this.initHand(iterator.next(), leftHand, true);
			} else {
				this.initHand(iterator.next(), bottomHand, true);
				this.initHand(iterator.next(), rightHand, true);
				this.initHand(iterator.next(), topHand, true);
				this.initHand(iterator.next(), leftHand, true);
			}
			Collections.sort(this.cardGameUsersPending, this.cardGameUserComparator);
			int j = 0;
			for (CardGameUser cardGameUser : this.cardGameUsersPending) {
				if (cardGameUser.getPlayerName().equals(this.currentAvatar.getUsername())) {
					seftPending = cardGameUser;
					break;
				}
				j++;
			}

			// A pending local player takes the bottom seat as an untouchable viewer. With two
			// pending users the other one goes to the top; for example j = 0 picks index (0 + 1) %
			// 2 = 1.
			if (this.cardGameUsers.size() < 4 && seftPending != null) {
				// pending me
				this.initHand(this.seftPending, bottomHand, false);
				bottomHand.setTouchable(Touchable.disabled);
				bottomHand.setViewer(true);

				if (this.cardGameUsersPending.size() == 2) {
					this.initHand(this.cardGameUsersPending.get((j + 1) % 2), topHand, false);
					topHand.getInGameAvatarActor().setViewer(true);
				}

			} else if (this.cardGameUsers.size() < 4 && (this.cardGameUsersPending != null && this.cardGameUsersPending.size() > 0)) {
				// browser
				switch (this.cardGameUsersPending.size()) {
				case 1:
					this.initHand(this.cardGameUsersPending.get(0), bottomHand, false);
					bottomHand.getInGameAvatarActor().setViewer(true);
					break;
				case 2:
					this.initHand(this.cardGameUsersPending.get(0), bottomHand, false);
					bottomHand.getInGameAvatarActor().setViewer(true);
					this.initHand(this.cardGameUsersPending.get(1), topHand, false);
					topHand.getInGameAvatarActor().setViewer(true);

					break;
				}

			}

			return;
		}

		// Seated layout: the local player always takes the main hand at the bottom, with its own
		// account avatar rather than one built from server data.
		mainHand.setVisible(true);
		mainHand.getInGameAvatarActor().setHasUser(true);
		mainHand.setAvatar(this.currentAvatar);
		mainHand.setPosition(myself.getPosition().intValue());
		if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
			mainHand.setOwner(true);
		}

		// In WAITING the ready button is offered only when ready is enabled, the player is not the
		// owner, an owner name is set, at least two are seated and the player is not ready yet.
		// Otherwise the hand is reset, and a player who is already ready shows the mark.
		if (samRoomState == SamRoomState.WAITING) {
			if (samConfig.isEnableReady() && !mainHand.isOwner() && (!ownerName.equalsIgnoreCase("")) && this.cardGameUsers.size() >= 2 && !myself.isReady()) {
				mainHand.readyTurn();
			} else {
				mainHand.handReset();
			}
			if (myself.isReady() && !mainHand.isOwner()) {
				mainHand.userReady();
			}
		}
		handsByName.put(myself.getPlayerName(), mainHand);
		handsById.put(myself.getUserId(), mainHand);

		Collections.sort(this.cardGameUsersPending, this.cardGameUserComparator);
		// Opponents are taken in sorted order starting after the local player. Example with four
		// seats and myIndex 2: right gets index 3, top gets 0 and left gets 1. Pending viewers
		// fill the free seats when there are two or three players.
		switch (this.cardGameUsers.size()) {
		case 2:
			this.initHand(this.cardGameUsers.get((myIndex + 1) % 2), topHand, true);
			if (this.cardGameUsersPending.size() == 1) {
				this.initHand(this.cardGameUsersPending.get(0), rightHand, false);
				rightHand.setViewer(true);
				rightHand.getInGameAvatarActor().setTopViewer(true);
			} else if (this.cardGameUsersPending.size() == 2) {
				this.initHand(this.cardGameUsersPending.get(0), rightHand, false);
				this.initHand(this.cardGameUsersPending.get(1), leftHand, false);
				rightHand.setViewer(true);
				leftHand.setViewer(true);
				leftHand.getInGameAvatarActor().setTopViewer(true);
				rightHand.getInGameAvatarActor().setTopViewer(true);
			}
			break;
		case 3:
			this.initHand(this.cardGameUsers.get((myIndex + 1) % 3), rightHand, true);
			this.initHand(this.cardGameUsers.get(((myIndex + 2) % 3)), leftHand, true);
			if (this.cardGameUsersPending.size() == 1) {
				this.initHand(this.cardGameUsersPending.get(0), topHand, false);
				topHand.setViewer(true);
			}
			break;

		case 4:
			this.initHand(this.cardGameUsers.get((myIndex + 1) % 4), rightHand, true);
			this.initHand(this.cardGameUsers.get((myIndex + 2) % 4), topHand, true);
			this.initHand(this.cardGameUsers.get((myIndex + 3) % 4), leftHand, true);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a fresh Avatar from the server user. Money goes into the gold slot in GOLD rooms and
	 * into the coin slot otherwise, matching the (gold, coin, sequence) order used in moneyEvent.
	 * A TableRef must be stored when money is present.
	 */
	private void initHand(CardGameUser user, SamAbstractHand tlmnHand, boolean register) {
		tlmnHand.setVisible(true);
		Avatar avatar = new Avatar(user.getPlayerName());
		avatar.setAvatar(user.getAvatar());
		avatar.setFullname(user.getFullName());
		avatar.setWinCount(user.getWinCount());
		avatar.setLoseCount(user.getLoseCount());
		tlmnHand.getInGameAvatarActor().setHasUser(true);
		if (user.getMoney() != null) {
			TableRef tableRef = this.dataStore.getData(TableRef.class);
			if (tableRef.getRoomType().intValue() == RoomType.GOLD.getIntValue()) {
				avatar.setMoneyUnCheck(new BalanceSequence(user.getMoney(), 0L, 0L));
			} else {
				avatar.setMoneyUnCheck(new BalanceSequence(0L, user.getMoney(), 0L));
			}
		}
		tlmnHand.setAvatar(avatar);
		tlmnHand.setPosition(user.getPosition().intValue());
		// The owner's seat gets the owner mark and a cleared ready mark. In WAITING, ready
		// non-owners show their mark.
		if (ownerName.equalsIgnoreCase(tlmnHand.getPlayerName())) {
			tlmnHand.setOwner(true);
			tlmnHand.userCancelReady(true);
		}
		if (samRoomState == SamRoomState.WAITING && user.isReady() && !tlmnHand.isOwner()) {
			tlmnHand.userReady();
		}

		// Only registered users become reachable by name, id and position; viewers are drawn but
		// not registered.
		if (register) {
			handsByName.put(user.getPlayerName(), tlmnHand);
			handsById.put(user.getUserId(), tlmnHand);
		}
	}

	protected SamAbstractHand findByName(String name) {
		return handsByName.get(name);
	}

	protected SamAbstractHand findById(Integer id) {
		return handsById.get(id);
	}

	/**
	 * Linear search over the registered hands that returns the first match, or null when the
	 * position belongs to no registered hand.
	 */
	protected SamAbstractHand findByPosition(int postion) {
		for (SamAbstractHand hand : handsByName.values()) {
			if (hand.getPosition() == postion) {
				return hand;
			}
		}
		return null;
	}

	public Stage getStage() {
		return this.stage;
	}

	public Image startImg;
	private final Group group;

	protected boolean isWaitingState() {
		return this.samRoomState == SamRoomState.WAITING;
	}

	protected List<CardGameUser> getCardGameUsers() {
		return cardGameUsers;
	}

	protected AssetManager getAssetManager() {
		return assetManager;
	}

	@Override
	public void render() {
		// Clears the colour buffer, then advances actions by the frame time before drawing, so
		// delayed actions such as the pile reset fire on time.
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void dispose() {
	}

	private void resumeOnNetwork(Event event) {
		// Only network event type 3 closes popups, and not while SelectGameState.isNap is set by
		// the top-up prompt.
		if (((AndroidNetworkEvent) event).getType() == 3) {
			SelectGameState selectGameState = this.configuration.get(SelectGameState.class);

			if (!selectGameState.isNap) {
				closePopup();
			}
		}
	}

	private void closePopup() {
		// Goes through an array copy of the stage's actors, so removing actors during the loop
		// does not upset iteration. A TaiXiu popup also sends a leave command, and chip groups are
		// restarted instead of removed.
		for (Actor actor : this.configuration.get(Stage.class).getActors().toArray()) {
			if (actor instanceof TaiXiuGamePopup) {
				actor.remove();
				this.configuration.get(CommonCommandSender.class).leaveTaiXiu();
				continue;
			}
			if (actor instanceof Dialog || actor instanceof ChatDialogActor || actor instanceof OEBetPopup) {
				actor.remove();
				continue;
			}
			if (actor instanceof ChipGroup) {
				((ChipGroup) actor).restart();
				continue;
			}
		}
	}

	private void serverDisconnect() {
		// Clears all stored data and switches to the login state at once, then asks whether to
		// reconnect. The map keys are the button labels; one action hides the loading overlay, the
		// other reopens login in RECONNECT mode.
		this.dataStore.clearData();
		stateContext.setState(this.configuration.get(LoginState.class));
		Map<String, Runnable> actions = new HashMap<String, Runnable>();
		actions.put("Thoát", new Runnable() {
			@Override
			public void run() {
				SamGameState.this.configuration.get(Loading.class).hideLoading();
			}
		});
		actions.put("Đồng ý", new Runnable() {
			@Override
			public void run() {
				SamGameState.this.configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
				SamGameState.this.stateContext.setState(SamGameState.this.configuration.get(LoginState.class));
			}
		});
		this.alert.showChoice(this.stage, "MẤT KẾT NỐI", Arrays.asList(new String[] { "Bạn bị mất kết nối. Bạn có muốn kết nối lại ?" }), actions);
	}

	private void cancelStart(GameCancelStartEvent event) {
		// Start-phase events only set the room state and refresh the start controls; seats are
		// left untouched.
		this.samRoomState = SamRoomState.WAITING;
		showStartBtnOrLabel();
	}

	private void gameStart(GameStartEvent event) {
		this.samRoomState = SamRoomState.STARTING;
		showStartBtnOrLabel();
	}

	private void gameStarted(GameStartedEvent event) {
		this.samRoomState = SamRoomState.PLAYING;
		showStartBtnOrLabel();
	}

	private void showStartBtnOrLabel() {
		// WAITING branch: all start controls are removed first. It then looks for the local user
		// by token username and copies their win and loss counts onto the account avatar.
		if (isWaitingState()) {
			startBtn.remove();
			startLbl.remove();
			startImg.remove();
			timeBarActor.setVisible(false);
			List<CardGameUser> cardGameUsers = getCardGameUsers();
			for (CardGameUser cardGameUser : cardGameUsers) {
				if (cardGameUser.getPlayerName().equals(this.token.getUsername())) {
					currentAvatar.setWinCount(cardGameUser.getWinCount());
					currentAvatar.setLoseCount(cardGameUser.getLoseCount());
					Boolean isOwner = cardGameUser.isRoomOwner();

					if (isOwner == null || isOwner == false) {
						continue;
					}

					if (!mainHand.isOwner()) {
						continue;
					}

					// Only an owner whose main hand also carries the owner mark gets the start
					// button, and only when at least two are seated; alone, the owner sees the
					// waiting image.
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
			if (!this.ownerName.equalsIgnoreCase("")) {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
				startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
				showStartImg();
			} else {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtWaitPlayer));
				startImg.setSize(IngameAssets.instance().txtWaitPlayer.getRegionWidth(), IngameAssets.instance().txtWaitPlayer.getRegionHeight());
				showStartImg();
			}
			startBtn.remove();
		} else if (samRoomState == SamRoomState.STARTING) {
			if (samConfig.isEnableReady()) {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().ready));
				startImg.setSize(IngameAssets.instance().ready.getRegionWidth(), IngameAssets.instance().ready.getRegionHeight());
			} else {
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().txtStart));
				startImg.setSize(IngameAssets.instance().txtStart.getRegionWidth(), IngameAssets.instance().txtStart.getRegionHeight());
			}
			showStartImg();
			resetProgressBar();
			timeBarActor.setSeconds(this.dataStore.getData(GameConfig.class).getStartGameCountdownSeconds());
			timeBarActor.setVisible(true);
		} else {
			startBtn.remove();
			startLbl.remove();
			startImg.remove();
			timeBarActor.setVisible(false);
		}
	}

	protected void moneyEvent(MoneyEvent event) {
		// Receipts are matched to seats by user id, so unknown ids and viewers get no animation. A
		// null hand also fails the instanceof check, so only the local player's receipts update
		// the token.
		SoundManager.instance().playKoinout();
		List<Receipt> receipts = event.getReceipts();
		for (Receipt receipt : receipts) {
			AbstractHandActor hand = findById(receipt.getUserId());
			if (hand != null) {
				hand.money(receipt, isFinish);
			}
			if (hand instanceof SamMainHand) {
				if (receipt.getGold() != null) {
					token.setGold(receipt.getGold(), receipt.getSequence());

				}
				if (receipt.getCoin() != null) {
					token.setCoin(receipt.getCoin(), receipt.getSequence());
				}
				// The account avatar gets a new balance with the receipt's sequence, and the token
				// is stored back so other screens read the new balance.
				token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), receipt.getSequence()));
				this.dataStore.putData(Token.class, token);
			}
		}
	}

	/**
	 * Sets only the stored token's gold with the given sequence and keeps the coin value as it
	 * was.
	 */
	protected void moneyEvent(long gold, long sequence) {
		SoundManager.instance().playKoinout();

		Token mytoken = this.dataStore.getData(Token.class);
		mytoken.setGold(Long.valueOf(gold), sequence);
		mytoken.getAvatar().setMoney(new BalanceSequence(mytoken.getGold(), mytoken.getCoin(), sequence));
		this.dataStore.putData(Token.class, mytoken);
	}

	private void initStartLabel(TextureRegion bgLabel, BitmapFont buttuonFont) {
		LabelStyle startLabelStyle = new LabelStyle();
		startLabelStyle.font = buttuonFont;
		startLabelStyle.background = new TextureRegionDrawable(new TextureRegion(bgLabel));
		startLbl = new Label("", startLabelStyle);
	}

	private void initStartImage() {
		startImg = new Image();
		// The image has no drawable yet, so its size is zero here. showStartImg() recentres it
		// once a drawable and size are set.
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 45f);
	}

	private void showStartImg() {
		// Centres the image 45 px below the stage centre and puts the time bar at its right edge,
		// 40 px in and 8 px lower.
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 - 45f);
		timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40f, startImg.getY() - 8f);
		group.addActor(startImg);
	}

	private void initStartBtn() {
		ImageButtonStyle style = new ImageButtonStyle();
		style.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
		startBtn = new ImageButton(style);
		startBtn.setSize(122f, 58f);
		startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);
		startBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// After sending the start command the button is disabled and faded to 0.3 alpha,
				// then re-enabled at full alpha after three seconds.
				samCommandSender.startGame();
				startBtn.setDisabled(true);
				startBtn.addAction(Actions.alpha(.3f));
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

	protected void avatarClicked(final InGameAvatarActor avatar) {
		avatar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// An occupied seat opens the profile popup for that avatar. An empty seat asks for
				// the lobby user list only while waiting with the local player seated; otherwise a
				// toast is shown.
				Avatar myData = avatar.getAvatar();
				if (myData != null) {
					PopupUserIngame popupIngame = configuration.get(PopupUserIngame.class);
					popupIngame.show(stage);
					popupIngame.refreshData(myData);
				} else {
					if (samRoomState == SamRoomState.WAITING && myself != null) {
						commonCommandSender.getLobbyUser();
					} else {
						toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2f);
					}
				}
			}
		});
	}

	/**
	 * Fills the info strip: stakes formatted by the currency formatter, the room number, and a
	 * currency label chosen by whether the room type is COIN. It passes the room type on to all
	 * five avatars, so a TableRef must be stored.
	 */
	private void setTableInfo(Integer roomStakes) {
		gamelbl.setText("SÂM");
		if (moneyLbl != null) {
			moneyLbl.setText(this.configuration.get(CurrencyFormatter.class).formatCurrency(roomStakes.intValue()));
		}
		if (idLbl != null && this.dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()) {
			idLbl.setText(String.valueOf(this.dataStore.getData(TableRef.class).getRoomNumber()));
			banLbl.setVisible(true);
			cuocLbl.setText("Xu:");
		} else {
			idLbl.setText(String.valueOf(this.dataStore.getData(TableRef.class).getRoomNumber()));
			banLbl.setVisible(true);
			cuocLbl.setText("Vàng:");
		}

		topAvatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
		leftAvatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
		rightAvatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
		bottomAvatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
		mainHandAvatar.setRoomType(this.dataStore.getData(TableRef.class).getRoomType());
	}

	@Override
	protected Group getScreenGroup() {
		return this.group;
	}

	@Override
	public String getStateId() {
		// Identifier this state is registered under.
		return "game.sam";
	}
}
