/*
 * Runs the Mau Binh card-table screen on a libGDX stage. doOnEnter builds the seat avatars, hand
 * actors, buttons and info bar on the first entry only. After that, processEvent sends each server
 * event to a handler that updates room state, the user lists and the hand actors. The handlers
 * share maubinhRoomState, the seated and pending user lists, and the handsByName/handsById maps.
 * positions() rebuilds those maps from the sorted user lists, so every findBy lookup resolves only
 * after it has run. A result event queues timed actions on the main hand, which reveal each
 * comparison round in turn and then close the hand.
 */
package game.client.maubinh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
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

import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.cfg.Configuration;
import game.client.api.config.GameConfig;
import game.client.api.config.MauBinhConfig;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.chat.ChatMessage;
import game.client.api.data.chat.ChatMessages;
import game.client.api.data.topup.TopupData;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.dto.Avatar;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.api.user.LobbyUser;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.GameSounds;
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
import game.client.maubinh.command.MauBinhCommandSender;
import game.client.maubinh.event.MBAnounceEvent;
import game.client.maubinh.event.MBDealCardsEvent;
import game.client.maubinh.event.MBResultEvent;
import game.client.maubinh.event.MBUserDoneEvent;
import game.client.maubinh.event.MBUserUnDoneEvent;
import game.client.maubinh.event.MauBinhEvent;
import game.client.maubinh.event.MauBinhGameFinishedEvent;
import game.client.maubinh.event.MauBinhGameRestartEvent;
import game.client.maubinh.event.MauBinhTableStateEvent;
import game.client.maubinh.hand.MauBinhHandInfo;
import game.client.maubinh.hand.MauBinhHandPosition;
import game.client.maubinh.hand.MauBinhRoomData;
import game.client.maubinh.hand.MauBinhRoomState;
import game.client.maubinh.hand.MauBinh_1User;
import game.client.maubinh.hand.MauBinh_2User;
import game.client.maubinh.libgdx.actors.BackCardGroup;
import game.client.maubinh.libgdx.actors.MBRank;
import game.client.maubinh.libgdx.actors.MauBinhResultActor;
import game.client.maubinh.libgdx.actors.MauBinhResultGroup;
import game.client.maubinh.libgdx.actors.MauBinhScoreActor;
import game.client.maubinh.libgdx.actors.MauBinhScoreGroup;
import game.client.maubinh.libgdx.actors.MauBinhSttGroup;
import game.client.maubinh.libgdx.actors.hand.MauBinhAbstractHand;
import game.client.maubinh.libgdx.actors.hand.MauBinhMainHand;
import game.client.maubinh.libgdx.actors.hand.MauBinhNonPlayerHand;
import game.client.sam.libgdx.actors.CountDown;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.AbstractHandActor;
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
import game.client.tlmn.util.TLMNCardActorFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Class MauBinhGameState.
 */
public class MauBinhGameState extends AbstractLibgdxState implements DataRefresher<Token> {

	/** The maubinh room state. */
	private MauBinhRoomState maubinhRoomState;

	/** The ingame avatar popup. */
	private final IngameAvatarPopup ingameAvatarPopup;

	/** The top avatar. */
	private InGameAvatarActor topAvatar;

	/** The left avatar. */
	private InGameAvatarActor leftAvatar;

	/** The right avatar. */
	private InGameAvatarActor rightAvatar;

	/** The bottom avatar. */
	private InGameAvatarActor bottomAvatar;

	/** The mainhand avatar. */
	private InGameAvatarActor mainHandAvatar;

	/** The c comparator. */
	protected final Comparator<CardGameUser> cardGameUserComparator = new Comparator<CardGameUser>() {

		// Orders users by seat position, ascending, with a null position on the first argument
		// checked first. For example, positions 3 and 1 give 1 - 3 = -2 when compared as (1, 3),
		// so seat 1 sorts ahead of seat 3.
		@Override
		public int compare(final CardGameUser o1, final CardGameUser o2) {
			if (o1.getPosition() == null) {
				return -1;
			}
			if (o2.getPosition() == null) {
				return 1;
			}
			return o1.getPosition() - o2.getPosition();
		}
	};

	/** The card users. */
	private final List<CardGameUser> cardGameUsers = new ArrayList<CardGameUser>(4);

	/** The card users pending. */
	private final List<CardGameUser> cardGameUsersPending = new ArrayList<CardGameUser>(4);

	/** The count down actors. */
	private final List<CountDownActor> countDownActors = new ArrayList<CountDownActor>(5);

	/** The hand name. */
	private final Map<String, MauBinhAbstractHand> handsByName = new HashMap<String, MauBinhAbstractHand>(4);

	/** The hand id. */
	private final Map<Integer, MauBinhAbstractHand> handsById = new HashMap<Integer, MauBinhAbstractHand>(4);

	/** The hands ingame. */
	private final List<MauBinhAbstractHand> handsIngame = new ArrayList<MauBinhAbstractHand>(4);

	/** The top hand. */
	private MauBinhAbstractHand topHand;

	/** The left hand. */
	private MauBinhAbstractHand leftHand;

	/** The right hand. */
	private MauBinhAbstractHand rightHand;

	/** The bottom hand. */
	private MauBinhAbstractHand bottomHand;

	/** The mainhand. */
	private MauBinhMainHand mainHand;

	/** The font12. */
	private BitmapFont font12;

	/** The self. */
	private CardGameUser myself;

	/** The self user pending. */
	private CardGameUser seftPending;

	/** The state display label. */
	private Label stateDisplayLabel;

	/** The owner name. */
	public String ownerName = "";

	/** The progress bar actor. */
	private ClipProgressBarActor progressBarActor;

	/** The time bar actor. */
	private NewTimeBarActor timeBarActor;

	/** The is finish. */
	private boolean isFinish = false;

	/** The inited. */
	private boolean inited;

	/** The info img. */
	private Image infoImg;

	/** The gamelbl. */
	private Label gamelbl;

	/** The cuoc lbl. */
	private Label cuocLbl;

	/** The money lbl. */
	private Label moneyLbl;

	/** The ban lbl. */
	Label banLbl;

	/** The id lbl. */
	private Label idLbl;

	/** The total. */
	int total = 0;

	/** The delay. */
	float delay = 14;

	/** The is throw. */
	boolean isThrow = false;

	/** The game asset loader. */
	private final GameAssetLoader gameAssetLoader;

	/** The screen info. */
	private final ScreenInfo screenInfo;

	/** The common command sender. */
	private final CommonCommandSender commonCommandSender;

	/** The maubinh command sender. */
	private final MauBinhCommandSender maubinhCommandSender;

	/** The data store. */
	private final DataStore dataStore;

	/** The token. */
	private Token token;

	/** The start btn. */
	public Button startBtn;

	/** The start img. */
	public Image startImg;

	/** The start lbl. */
	public Label startLbl;

	/** The table bgr img. */
	private Image tableBgrImg;

	/** The card actor factory. */
	private TLMNCardActorFactory cardActorFactory;

	/** The current avatar. */
	private Avatar currentAvatar;

	/** The asset manager. */
	private final AssetManager assetManager;

	/** The room data. */
	private MauBinhRoomData roomData;

	/** The alert. */
	private final Alert alert;

	/** The toast. */
	private final Toast toast;

	/** The loading. */
	private final Loading loading;

	/** The screen layer. */
	private final LayerScreen screenLayer;

	/** The group. */
	private final Group group;

	/** The maubinh config. */
	private MauBinhConfig mauBinhConfig;

	/**
	 * Takes every collaborator from the shared Configuration. The Token must already be in the
	 * DataStore, because its avatar is read right away. The MauBinhConfig can still be null at
	 * this point; doOnEnter fetches it again and falls back to a default instance.
	 */
	public MauBinhGameState(final Configuration configuration) {
		super(configuration);
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
		this.commonCommandSender = configuration.get(CommonCommandSender.class);
		this.maubinhCommandSender = configuration.get(MauBinhCommandSender.class);
		this.dataStore = configuration.get(DataStore.class);
		this.token = this.dataStore.getData(Token.class);
		this.ingameAvatarPopup = new IngameAvatarPopup(configuration);
		this.currentAvatar = this.token.getAvatar();
		this.assetManager = configuration.get(AssetManager.class);
		this.alert = configuration.get(Alert.class);
		this.toast = configuration.get(Toast.class);
		this.loading = configuration.get(Loading.class);
		this.screenLayer = configuration.get(LayerScreen.class);
		this.group = new Group();
		this.mauBinhConfig = this.dataStore.getData(GameConfig.class).getMauBinhConfig();
	}

	/**
	 * Replaces the cached token and avatar. positions() and showStartBtnOrLabel compare usernames
	 * against these to find the local player, so the refreshed values take effect on the next
	 * layout pass.
	 */
	@Override
	public void refreshData(final Token token) {
		this.token = token;
		currentAvatar = this.token.getAvatar();
	}

	/**
	 * Drops the cached token and avatar; both are set again by the next refreshData call.
	 */
	@Override
	public void clearData() {
		this.token = null;
		this.currentAvatar = null;
	}

	/**
	 * Only asks the server to leave and shows the loading overlay. The switch to the
	 * table-selection screen happens later, when processEvent receives a LobbyJoinEvent.
	 */
	@Override
	public void back() {
		commonCommandSender.leaveRoom();
		loading.showLoading(2);
	}

	/**
	 * On the first entry this builds every actor and sets inited. On later entries the existing
	 * group is reattached and resetUI clears the previous table. The start label, button and image
	 * are created before any hand, because later state handlers call showStartImg and
	 * startBtn.remove() on them.
	 */
	@Override
	protected void doOnEnter(final State state) {
		// Uses a placeholder owner name that no player name is expected to match, until a
		// table-state or new-owner event supplies the real owner.
		ownerName = "noOwner";
		screenLayer.addActor(group);
		if (inited) {
			resetUI();
			SoundManager.instance().playChangeScreen();
			return;
		}
		alert.init();
		ChatDialogActor chatDialog = configuration.get(ChatDialogActor.class);
		chatDialog.init();
		final TopupData topupData = configuration.get(DataStore.class).getData(TopupData.class);
		// Looks for the first chat-template entry whose game value equals GameType.SAM and loads
		// its messages into the dialog. If the list has entries but none match, the dialog shows
		// its default templates instead.
		if (topupData != null && topupData.getChatMessages() != null) {
			final ChatMessages chatMessages = topupData.getChatMessages();
			if (chatMessages != null && chatMessages.getChatMessagesList() != null && chatMessages.getChatMessagesList().size() > 0) {
				boolean added = false;
				for (ChatMessage item : chatMessages.getChatMessagesList()) {
					if (item.getGame() != null && item.getGame().intValue() == GameType.SAM.getIntValue()) {
						chatDialog.setChatTemplate(item.getMessagesList());
						added = true;
						break;
					}
				}
				if (!added) {
					chatDialog.showTemplate();
				}
			}
		}

		// Clears both user lists before any seat is built, so nothing from an earlier visit
		// survives into the new layout.
		cardGameUsersPending.clear();
		cardGameUsers.clear();
		final TextureRegion ownerTxtRegion = IngameAssets.instance().owner;
		final TextureRegion master = IngameAssets.instance().owner;
		final TextureAtlas atlas = gameAssetLoader.getCardTextureAtlas();
		final TextureRegion avatarInvite = IngameAssets.instance().avatarInvite;
		final TextureRegion bgCard = IngameAssets.instance().bgCard;
		final BitmapFont font15 = gameAssetLoader.sf15BitmapFont;

		font12 = gameAssetLoader.sf18BitmapFont;
		final BitmapFont font18 = gameAssetLoader.sf18BoldBitmapFont;
		final TextureRegion avatarTxtRegion = IngameAssets.instance().avatar;
		final TextureRegionDrawable avatarDrbl = new TextureRegionDrawable(new TextureRegion(avatarTxtRegion));
		final TextureRegionDrawable masterDrbl = new TextureRegionDrawable(new TextureRegion(master));

		final TextureRegionDrawable hostDrbl = new TextureRegionDrawable(new TextureRegion(ownerTxtRegion));

		final TextureRegionDrawable winIcon = new TextureRegionDrawable(new TextureRegion(IngameAssets.instance().owner));
		final TextureAtlas rankAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, TextureAtlas.class);
		timeBarActor = new NewTimeBarActor(assetManager);
		initStartLabel(gameAssetLoader.bgTrans, font18);
		initStartBtn();
		initStartImage();

		// Creates five avatar actors: one per opponent seat plus the local player's. Only the four
		// opponent avatars get the click listener below.
		topAvatar = new InGameAvatarActor(avatarDrbl, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, hostDrbl, masterDrbl, winIcon);
		leftAvatar = new InGameAvatarActor(avatarDrbl, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, hostDrbl, masterDrbl, winIcon);
		rightAvatar = new InGameAvatarActor(avatarDrbl, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, hostDrbl, masterDrbl, winIcon);
		bottomAvatar = new InGameAvatarActor(avatarDrbl, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, hostDrbl, masterDrbl, winIcon);
		mainHandAvatar = new InGameAvatarActor(avatarDrbl, gameAssetLoader.goldIcon, gameAssetLoader.xuIcon, font15, font12, hostDrbl, masterDrbl, winIcon);

		topAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
		leftAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
		rightAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
		bottomAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
		mainHandAvatar.setInviteDrawable(new TextureRegionDrawable(new TextureRegion(avatarInvite)));
		topAvatar.setViewActor(new ViewingActor(assetManager));
		leftAvatar.setViewActor(new ViewingActor(assetManager));
		rightAvatar.setViewActor(new ViewingActor(assetManager));
		bottomAvatar.setViewActor(new ViewingActor(assetManager));
		mainHandAvatar.setViewActor(new ViewingActor(assetManager));

		avatarClicked(topAvatar);
		avatarClicked(leftAvatar);
		avatarClicked(rightAvatar);
		avatarClicked(bottomAvatar);

		final MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(rankAtlas);
		final MoneyGroup topMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);

		final MoneyGroup leftMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
		final MoneyGroup rightMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
		final MoneyGroup bottomMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);
		final MoneyGroup mainhandMoneyGroup = new MoneyGroup(moneyNumbeActorFactory);

		final LabelStyle chatBubbleLabelStyle = new LabelStyle();
		chatBubbleLabelStyle.font = font15;
		chatBubbleLabelStyle.fontColor = Color.WHITE;
		final ChatBubbleActor topChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150.0f, gameAssetLoader.toast, null, chatBubbleLabelStyle);
		final ChatBubbleActor leftChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150.0f, gameAssetLoader.toast, null, chatBubbleLabelStyle);
		final ChatBubbleActor rightChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150.0f, gameAssetLoader.toast, null, chatBubbleLabelStyle);
		final ChatBubbleActor bottomChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150.0f, gameAssetLoader.toast, null, chatBubbleLabelStyle);
		final ChatBubbleActor mainhandChatBubbleActor = new ChatBubbleActor(screenInfo, 20, 150.0f, gameAssetLoader.toast, null, chatBubbleLabelStyle);

		// Each countdown actor is 38 by 34. The list is filled in left, top, right, bottom, main
		// order, and hideCountdowns walks this list to hide them all at once.
		final CountDownActor topCountDownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		topCountDownActor.setSize(38, 34);
		final CountDownActor leftCountDownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		leftCountDownActor.setSize(38, 34);
		final CountDownActor rightCountDownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		rightCountDownActor.setSize(38, 34);
		final CountDownActor bottomCountDownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		bottomCountDownActor.setSize(38, 34);
		final CountDownActor mainhandCountDownActor = new CountDownActor(new TextureRegion(gameAssetLoader.toast), font12);
		mainhandCountDownActor.setSize(38, 34);
		countDownActors.add(leftCountDownActor);
		countDownActors.add(topCountDownActor);
		countDownActors.add(rightCountDownActor);
		countDownActors.add(bottomCountDownActor);
		countDownActors.add(mainhandCountDownActor);
		// All five hands share one card factory, so face-up cards look the same on every seat.
		cardActorFactory = new TLMNCardActorFactory(new FullCardActorFactory(atlas), IngameAssets.instance().takenCard);
		final LabelStyle backNumberLabelStyle = new LabelStyle();
		backNumberLabelStyle.font = gameAssetLoader.getButtonBitmapFont();
		backNumberLabelStyle.fontColor = Color.WHITE;
		// Each opponent seat gets a face-down card group built with 13 card backs.
		final BackCardGroup topBackCardGroup = new BackCardGroup(13, bgCard, backNumberLabelStyle);
		final BackCardGroup leftBackCardGroup = new BackCardGroup(13, bgCard, backNumberLabelStyle);
		final BackCardGroup rightBackCardGroup = new BackCardGroup(13, bgCard, backNumberLabelStyle);
		final BackCardGroup bottomBackCardGroup = new BackCardGroup(13, bgCard, backNumberLabelStyle);

		final ReadyActor topReadyActor = new ReadyActor(assetManager);
		final ReadyActor leftReadyActor = new ReadyActor(assetManager);
		final ReadyActor rightReadyActor = new ReadyActor(assetManager);
		final ReadyActor bottomReadyActor = new ReadyActor(assetManager);
		final ReadyActor mainhandReadyActor = new ReadyActor(assetManager);

		final MauBinhResultActor topResultActor = new MauBinhResultActor(assetManager);
		final MauBinhResultActor leftResultActor = new MauBinhResultActor(assetManager);
		final MauBinhResultActor rightResultActor = new MauBinhResultActor(assetManager);
		final MauBinhResultActor bottomResultActor = new MauBinhResultActor(assetManager);
		final MauBinhResultActor mainhandResultActor = new MauBinhResultActor(assetManager);

		final MauBinhScoreActor topScoreActor = new MauBinhScoreActor(assetManager);
		final MauBinhScoreActor leftScoreActor = new MauBinhScoreActor(assetManager);
		final MauBinhScoreActor rightScoreActor = new MauBinhScoreActor(assetManager);
		final MauBinhScoreActor bottomScoreActor = new MauBinhScoreActor(assetManager);
		final MauBinhScoreActor mainhandScoreActor = new MauBinhScoreActor(assetManager);

		// init list user handin game
		if (mauBinhConfig == null) {
			// Tries the DataStore again in case the game config arrived after construction. The
			// next check then substitutes a default config, so the hand constructors never receive
			// null.
			mauBinhConfig = this.dataStore.getData(GameConfig.class).getMauBinhConfig();
		}

		if (mauBinhConfig == null) {
			mauBinhConfig = new MauBinhConfig();
		}

		// The four opponent hands use MauBinhNonPlayerHand. Each gets its own avatar, chat bubble,
		// money group, countdown, ready, result and score actors, plus status images for the
		// special hand, finished arranging and still arranging.
		topHand = new MauBinhNonPlayerHand(screenInfo, MauBinhHandPosition.TOP, topBackCardGroup, mauBinhConfig, topAvatar, topChatBubbleActor, topMoneyGroup,
				cardActorFactory, topCountDownActor, topReadyActor, new Image(IngameAssets.instance().mau_binh), new Image(), new Image(IngameAssets.instance().xep_xong),
				new Image(IngameAssets.instance().dang_xep), topResultActor, topScoreActor, bgCard);

		leftHand = new MauBinhNonPlayerHand(screenInfo, MauBinhHandPosition.LEFT, leftBackCardGroup, mauBinhConfig, leftAvatar, leftChatBubbleActor, leftMoneyGroup,
				cardActorFactory, leftCountDownActor, leftReadyActor, new Image(IngameAssets.instance().mau_binh), new Image(), new Image(IngameAssets.instance().xep_xong),
				new Image(IngameAssets.instance().dang_xep), leftResultActor, leftScoreActor, bgCard);

		rightHand = new MauBinhNonPlayerHand(screenInfo, MauBinhHandPosition.RIGHT, rightBackCardGroup, mauBinhConfig, rightAvatar, rightChatBubbleActor, rightMoneyGroup,
				cardActorFactory, rightCountDownActor, rightReadyActor, new Image(IngameAssets.instance().mau_binh), new Image(), new Image(IngameAssets.instance().xep_xong),
				new Image(IngameAssets.instance().dang_xep), rightResultActor, rightScoreActor, bgCard);

		bottomHand = new MauBinhNonPlayerHand(screenInfo, MauBinhHandPosition.BOTTOM, bottomBackCardGroup, mauBinhConfig, bottomAvatar, bottomChatBubbleActor, bottomMoneyGroup,
				cardActorFactory, bottomCountDownActor, bottomReadyActor, new Image(IngameAssets.instance().mau_binh), new Image(), new Image(IngameAssets.instance().xep_xong),
				new Image(IngameAssets.instance().dang_xep), bottomResultActor, bottomScoreActor, bgCard);

		final MauBinhResultGroup resultGroup = new MauBinhResultGroup(gameAssetLoader);
		final MauBinhSttGroup sttGroup = new MauBinhSttGroup(gameAssetLoader);
		final MauBinhScoreGroup scoreGroup = new MauBinhScoreGroup(gameAssetLoader);
		final Image mainhandImage = new Image(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgTrans, 1, 1, 1, 1)));
		// The local player's hand gets the interactive buttons. Their labels read, in Vietnamese:
		// finished arranging, rearrange, ready, cancel ready and continue. It also gets the
		// command sender, so its own actions go to the server directly.
		mainHand = new MauBinhMainHand(screenInfo, maubinhCommandSender, ingameAvatarPopup, Skinner.newTextButton("Xếp xong", gameAssetLoader.getOutGameTextButtonStyleGreen()),
				Skinner.newTextButton("Xếp lại", gameAssetLoader.getOutGameTextButtonStyleGreen()),
				Skinner.newTextButton("Sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
				Skinner.newTextButton("Bỏ sẵn sàng", gameAssetLoader.outGameTextButtonStyleOrange),
				Skinner.newTextButton("Chơi tiếp", gameAssetLoader.outGameTextButtonStyleOrange), mauBinhConfig, mainHandAvatar, mainhandChatBubbleActor,
				mainhandMoneyGroup, cardActorFactory, mainhandCountDownActor, mainhandReadyActor, new Image(IngameAssets.instance().mau_binh), new Image(), new Image(), new Image(),
				mainhandResultActor, mainhandScoreActor, sttGroup, scoreGroup, resultGroup, new Group(), toast, alert, mainhandImage);
		// handsIngame holds all five hands in a fixed order. It drives bulk work such as
		// visibility, countdown resets and money resets. Event lookups go through handsByName
		// instead, which holds only the seats positions() registered.
		handsIngame.add(leftHand);
		handsIngame.add(rightHand);
		handsIngame.add(topHand);
		handsIngame.add(bottomHand);
		handsIngame.add(mainHand);

		LabelStyle sl = new LabelStyle();
		sl.font = font12;
		sl.background = new TextureRegionDrawable(gameAssetLoader.getLoadingTextureRegion());
		// The state label sits 90 units above the stage bottom and starts hidden. gameRestart and
		// resetUI hide it again.
		stateDisplayLabel = new Label("", sl);
		stateDisplayLabel.setY(90.0f);
		stateDisplayLabel.setVisible(false);
		progressBarActor = new ClipProgressBarActor(screenInfo, IngameAssets.instance().circle, font15);
		// Centers the circular progress indicator on the stage, then hides it along with the time
		// bar until a finish or countdown needs them.
		progressBarActor.setPosition((stage.getWidth() - progressBarActor.getWidth()) / 2.0f, (stage.getHeight() - progressBarActor.getHeight()) / 2.0f);
		resetProgressBar();

		tableBgrImg = new Image(IngameAssets.instance().table);
		tableBgrImg.setSize(stage.getWidth(), stage.getHeight());
		tableBgrImg.setPosition(0, 0);
		final Table backTable = new Table();

		// The top bar spans the stage width minus a margin of 5 times the width/height ratio and
		// is 55 units tall. It holds the back button on the left and the chat button on the right.
		backTable.setSize(stage.getWidth() - (5 * screenInfo.getWHRatio()), 55);
		final Image backgrIMg = UI.createBackButton(gameAssetLoader, stage.getWidth(), stage.getHeight());
		// Tapping the back image goes through back(), so leaving the table always sends the
		// leave-room command before showing the loading overlay.
		backgrIMg.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, float x, float y) {
				back();
			}
		});
		backTable.add(backgrIMg).size(55, 55).expand().left();
		backTable.setPosition(5 * screenInfo.getWHRatio(), stage.getHeight() - backTable.getHeight() - 5);

		final ImageButtonStyle imgChatButtonStyle = new ImageButtonStyle();
		imgChatButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
		imgChatButtonStyle.down = new TextureRegionDrawable(IngameAssets.instance().chatIcon);
		final ImageButton imgChatButton = new ImageButton(imgChatButtonStyle);
		// Every tap re-initializes the shared chat dialog before showing it on this stage.
		imgChatButton.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, float x, float y) {
				ChatDialogActor dialog = configuration.get(ChatDialogActor.class);
				dialog.init();
				dialog.show(stage);
				SoundManager.instance().playPopup();
			}
		});

		// The top-up button is built but never added to the screen
		final ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
		imageButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
		imageButtonStyle.down = new TextureRegionDrawable(IngameAssets.instance().naptienIcon);
		final ImageButton imgButton = new ImageButton(imageButtonStyle);
		imgButton.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, float x, float y) {

				configuration.get(PopupNapXu.class).show(stage);
			}
		});

		// Adds the chat button to the right end of the top bar, padded by 5 times the screen
		// ratio.
		backTable.add(imgChatButton).size(62, 62).right().padRight(screenInfo.getWHRatio() * 5);
		LabelStyle infoLabelStyle = new LabelStyle();
		infoLabelStyle.font = gameAssetLoader.sf15BitmapFont;
		infoLabelStyle.fontColor = Color.WHITE;
		LabelStyle infoLabelStyleHigh = new LabelStyle();
		infoLabelStyleHigh.font = font12;
		infoLabelStyleHigh.fontColor = Color.YELLOW;
		infoImg = new Image();
		Table infoTable = new Table();
		infoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().infoBg, 4, 4, 4, 4)));
		gamelbl = new Label("Cược:", infoLabelStyle);
		gamelbl.setAlignment(Align.left);
		cuocLbl = new Label("Cược:", infoLabelStyle);
		cuocLbl.setAlignment(Align.left);
		moneyLbl = new Label("", infoLabelStyle);
		moneyLbl.setAlignment(Align.left);
		banLbl = new Label(" | Bàn:", infoLabelStyle);
		banLbl.setAlignment(Align.left);
		idLbl = new Label("", infoLabelStyle);
		idLbl.setAlignment(Align.left);
		infoTable.add(gamelbl).padLeft(3);
		infoTable.add(new Label("|", infoLabelStyle)).padLeft(3);
		infoTable.add(cuocLbl).padLeft(3);
		infoTable.add(moneyLbl).padLeft(3).left();
		infoTable.add(banLbl).padLeft(3);
		infoTable.add(idLbl).left().padLeft(3);
		// The info strip is a fixed 204 by 48 block at x = 60, flush with the top of the stage.
		// setTableInfo fills its labels when a table-state event arrives.
		infoTable.setSize(204, 48);
		infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());

		// Add order is draw order. The table background goes first and the main hand last, so the
		// local player's cards and buttons draw over the opponent seats and the info strip.
		group.addActor(tableBgrImg);
		group.addActor(backTable);
		group.addActor(topHand);
		group.addActor(leftHand);
		group.addActor(rightHand);
		group.addActor(bottomHand);
		group.addActor(stateDisplayLabel);
		group.addActor(progressBarActor);
		group.addActor(timeBarActor);
		timeBarActor.toFront();
		// info
		group.addActor(infoTable);
		group.addActor(infoImg);

		group.addActor(mainHand);

		// Hides the loading overlay and marks the screen built, so later entries take the short
		// path through resetUI.
		loading.hideLoading();
		inited = true;
		SoundManager.instance().playChangeScreen();
	}

	/**
	 * Gets the table money.
	 *
	 * @return the table money
	 */
	protected long getTableMoney() {
		if (roomData != null) {
			return roomData.getRoomStakes().intValue();
		} else {
			return 0;
		}

	}

	/**
	 * Reset progress bar.
	 */
	private void resetProgressBar() {
		// Cancels any running progress actions and hides both the circular progress bar and the
		// time bar. Several handlers call this before showing a new countdown, so two timers never
		// appear together.
		progressBarActor.clearActions();
		progressBarActor.setVisible(false);
		timeBarActor.setVisible(false);
	}

	/**
	 * Sets the progress bar.
	 *
	 * @param label the label
	 * @param progressValue the progress value
	 */
	private void setProgressBar(final String label, final long progressValue) {
		// Shows the circular progress bar with the given caption and value. gameFinished uses it
		// for the countdown to the next hand.
		progressBarActor.setLabel(label);
		progressBarActor.setProgress(progressValue);
		progressBarActor.setVisible(true);
	}

	@Override
	public List<Event> processEvent(final List<Event> events) {
		for (Event e : events) {
			if (e instanceof MauBinhEvent) {
				if (e instanceof MBUserDoneEvent) {
					userDone((MBUserDoneEvent) e);
				} else if (e instanceof MBUserUnDoneEvent) {
					userUnDone((MBUserUnDoneEvent) e);
				} else if (e instanceof MBDealCardsEvent) {
					dealCards((MBDealCardsEvent) e);
				} else if (e instanceof MBAnounceEvent) {
					announce((MBAnounceEvent) e);
				} else if (e instanceof MBResultEvent) {
					result((MBResultEvent) e);
				} else if (e instanceof MauBinhGameFinishedEvent) {
					gameFinished((MauBinhGameFinishedEvent) e);
				} else if (e instanceof MauBinhGameRestartEvent) {
					gameRestart((MauBinhGameRestartEvent) e);
				} else if (e instanceof MauBinhTableStateEvent) {
					tableState((MauBinhTableStateEvent) e);
				}
			} else if (e instanceof GameStartedEvent) {
				gameStarted((GameStartedEvent) e);
			} else if (e instanceof GameStartEvent) {
				gameStart((GameStartEvent) e);
			} else if (e instanceof GameCancelStartEvent) {
				cancelStart((GameCancelStartEvent) e);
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
				loading.hideLoading();
				stateContext.setState(configuration.get(SelectTableState.class));
				// The returned sublist includes the LobbyJoinEvent itself, so the table-selection
				// state sees the join that caused the switch.
				return events.subList(events.indexOf(e), events.size());
			} else if (e instanceof GameErrorEvent) {
				loading.hideLoading();
				GameErrorEvent gameErrorEvent = ((GameErrorEvent) e);
				// Errors that carry a code go to the two-argument errorMessage, which acts only on
				// code 2. Errors without a code appear as a short toast.
				if (gameErrorEvent.getMessage() != null) {
					if (gameErrorEvent.getErrorCode() != null) {
						errorMessage(((GameErrorEvent) e).getMessage(), ((GameErrorEvent) e).getErrorCode());
					} else {
						errorMessage(((GameErrorEvent) e).getMessage());
					}
				}
			} else if (e instanceof AdminMessageEvent) {
				loading.hideLoading();
				AdminMessageEvent gameErrorEvent = ((AdminMessageEvent) e);
				if (gameErrorEvent.getMessage() != null) {
					alert.showWarning(getStage(),
							Arrays.asList(gameErrorEvent.getMessage()));
				}
			} else if (e instanceof NewPublicMessageEvent) {
				final NewPublicMessageEvent me = (NewPublicMessageEvent) e;
				// Chat lines are matched to a seat by position. A user whose username contains
				// "fb" is shown by full name when one is set; otherwise the username is used.
				final AbstractHandActor inGameAvatar = findByPosition(me.getPosition());
				if (inGameAvatar != null) {
					String name = inGameAvatar.getAvatar().getUsername();
					if (inGameAvatar.getAvatar().getUsername().contains("fb")) {
						if (inGameAvatar.getAvatar().getFullname() != null) {
							name = inGameAvatar.getAvatar().getFullname();
						}
					}
					// A message containing the emoticon tag shows an emoticon on the avatar
					// instead of text. The number is read from the tenth character onward, so
					// "@emo_royal7" gives 7. If parsing fails, the value stays 0.
					if (me.getMessage().contains("@emo_royal")) {
						int emo = 0;
						try {
							emo = Integer.parseInt(me.getMessage().substring(10, me.getMessage().length()));
						} catch (Exception e1) {

						}
						inGameAvatar.getInGameAvatarActor().setEmoticon(emo);
					} else {
						inGameAvatar.message(me.getMessage());
						ChatDialogActor dialog = configuration.get(ChatDialogActor.class);
						dialog.newMessage(name, me.getMessage());
					}

					SoundManager.instance().playChatSound();
				}
			} else if (e instanceof ServerConnectEvent) {

				// After a reconnect, reads the saved login type and credentials from the
				// "LoginPrefs" preferences and logs in again with a loading timeout. Types other
				// than PLAYNOW and PASSWORD do nothing.
				final Preferences pre = Gdx.app.getPreferences("LoginPrefs");
				if (pre != null) {
					final Integer type = pre.getInteger("type");
					final String user = pre.getString("user");
					final String pass = pre.getString("pass");
					final LoginType loginType = LoginType.fromIntValue(type);
					switch (loginType) {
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
			} else if (e instanceof ServerDisconnectEvent) {
				serverDisconnect();
			}

			else if (e instanceof AndroidNetworkEvent) {
				resumeOnNetwork(e);
			} else if (e instanceof TxEvent) {
				// Tai Xiu events go to the shared processor, together with the current table
				// stake.
				TaiXiuEventProcessor.processEvent(e, GameType.SAM, getTableMoney(), 0L);
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Result.
	 *
	 * @param maubinhResultEvent the maubinh result event
	 */
	private void result(final MBResultEvent maubinhResultEvent) {
		mainHand.clearActions();
		mainHand.userDone();
		maubinhRoomState = MauBinhRoomState.ENDED;
		showStartBtnOrLabel();
		resetProgressBar();
		if (maubinhResultEvent.getPlayers() != null)
			for (MauBinhHandInfo ph : maubinhResultEvent.getPlayers()) {
				final MauBinhAbstractHand hand = findByPosition(ph.getPosition());
				hand.reveal(ph.getOnHandCards());
			}
		// A special hand always shows as a win (type 0). A failed hand always shows as a loss
		// (type 1).
		if (maubinhResultEvent.getMaubinh() != null) {
			for (MauBinh_1User maubinh : maubinhResultEvent.getMaubinh()) {
				showMB(maubinh, true, 0);
			}
		}

		if (maubinhResultEvent.getBinhlung() != null) {
			for (MauBinh_1User binhlung : maubinhResultEvent.getBinhlung()) {
				showMB(binhlung, false, 1);
			}
		}
		if (maubinhResultEvent.getChi1() != null && maubinhResultEvent.getChi1().size() > 0) {
			mainHand.addAction(Actions.delay(2, Actions.run(new Runnable() {
				@Override
				public void run() {
					// Nets the first-round result for the local player. Each pair involving the
					// main hand subtracts its chi count when the main hand lost and adds it when
					// it won. Example: lost 2 chi to one seat and won 1 from another, so moneyChi
					// = -2 + 1 = -1, which shows as a loss of one stake. Pairs that don't involve
					// the main hand are not animated.
					int moneyChi = 0;
					for (MauBinh_2User chi1 : maubinhResultEvent.getChi1()) {
						if (chi1.getLoserPosition().intValue() == mainHand.getPosition()
								|| chi1.getWinnerPosition().intValue() == mainHand.getPosition()) {
							if (chi1.getLoserPosition().intValue() == mainHand.getPosition()) {
								moneyChi -= chi1.getChiCount().intValue();
							} else if (chi1.getWinnerPosition().intValue() == mainHand.getPosition()) {
								moneyChi += chi1.getChiCount().intValue();
							}
							compareMB(chi1, 1);
						}
					}
					showMainMB(moneyChi, 0);
					total += moneyChi;
				}
			})));
		}
		// The second round works like the first, but runs 6 seconds after the result arrives.
		if (maubinhResultEvent.getChi2() != null && maubinhResultEvent.getChi2().size() > 0) {
			mainHand.addAction(Actions.delay(6, Actions.run(new Runnable() {

				@Override
				public void run() {
					int moneyChi = 0;
					for (MauBinh_2User chi2 : maubinhResultEvent.getChi2()) {
						if (chi2.getLoserPosition().intValue() == mainHand.getPosition()
								|| chi2.getWinnerPosition().intValue() == mainHand.getPosition()) {
							if (chi2.getLoserPosition().intValue() == mainHand.getPosition()) {
								moneyChi -= chi2.getChiCount().intValue();
							} else if (chi2.getWinnerPosition().intValue() == mainHand.getPosition()) {
								moneyChi += chi2.getChiCount().intValue();
							}
							compareMB(chi2, 2);
						}
					}
					showMainMB(moneyChi, 0);
					total += moneyChi;
				}
			})));
		}
		// The third round works like the first two, but runs 10 seconds after the result arrives.
		if (maubinhResultEvent.getChi3() != null && maubinhResultEvent.getChi3().size() > 0) {
			mainHand.addAction(Actions.delay(10, Actions.run(new Runnable() {

				@Override
				public void run() {
					int moneyChi = 0;
					for (MauBinh_2User chi3 : maubinhResultEvent.getChi3()) {
						if (chi3.getLoserPosition().intValue() == mainHand.getPosition()
								|| chi3.getWinnerPosition().intValue() == mainHand.getPosition()) {
							if (chi3.getLoserPosition().intValue() == mainHand.getPosition()) {
								moneyChi -= chi3.getChiCount().intValue();
							} else if (chi3.getWinnerPosition().intValue() == mainHand.getPosition()) {
								moneyChi += chi3.getChiCount().intValue();
							}
							compareMB(chi3, 3);
						}
					}
					showMainMB(moneyChi, 0);
					total += moneyChi;
				}
			})));
		}
		// Ace bonuses at 14 seconds always show as gains (type 3), with no pairing against another
		// seat.
		if (maubinhResultEvent.getChiAt() != null && maubinhResultEvent.getChiAt().size() > 0) {

			mainHand.addAction(Actions.delay(14, Actions.run(new Runnable() {

				@Override
				public void run() {
					for (MauBinh_1User chiat : maubinhResultEvent.getChiAt()) {
						showMB(chiat, true, 3);
					}
				}
			})));
		}
		if (maubinhResultEvent.getSapLang() != null) {
			// This action is queued on the stage rather than the main hand, so a later
			// mainHand.clearActions() does not cancel it. It shows the player who lost all three
			// rounds as a loss (type 2).
			stage.addAction(Actions.delay(14, Actions.run(new Runnable() {

				@Override
				public void run() {
					final MauBinh_1User sapLang = maubinhResultEvent.getSapLang();
					showMB(sapLang, false, 2);
				}
			})));

		}
		// When sweep pairs exist, the closing action moves to 16 seconds, so it runs after the
		// sweep animation at 14. The sweep net uses sound type 1 in showMainMB.
		if (maubinhResultEvent.getSapHo() != null && maubinhResultEvent.getSapHo().size() > 0) {
			delay = 16;
			mainHand.addAction(Actions.delay(14, Actions.run(new Runnable() {

				@Override
				public void run() {
					int moneySapHo = 0;
					for (MauBinh_2User sapho : maubinhResultEvent.getSapHo()) {
						if (sapho.getLoserPosition().intValue() == mainHand.getPosition()
								|| sapho.getWinnerPosition().intValue() == mainHand.getPosition()) {
							if (sapho.getLoserPosition().intValue() == mainHand.getPosition()) {
								moneySapHo -= sapho.getChiCount().intValue();
							} else if (sapho.getWinnerPosition().intValue() == mainHand.getPosition()) {
								moneySapHo += sapho.getChiCount().intValue();
							}
							compareMB(sapho, 4);
						}
					}
					showMainMB(moneySapHo, 1);
					total += moneySapHo;
				}
			})));
		}
		// The closing action calls handFinish on every registered hand. It then plays a win or
		// loss sound from the sign of total, the running sum of the main hand's nets. A total of
		// exactly 0 plays no sound.
		mainHand.addAction(Actions.delay(delay, Actions.run(new Runnable() {

			@Override
			public void run() {
				Iterator<MauBinhAbstractHand> iter = handsByName.values().iterator();
				while (iter.hasNext()) {
					iter.next().handFinish();
				}
				if (total > 0) {
					SoundManager.instance().playSound(GameSounds.instance().thang_finish);
				} else if (total < 0) {
					SoundManager.instance().playSound(GameSounds.instance().thua_finish);
				}

			}
		})));
	}

	/**
	 * Compare mb.
	 *
	 * @param u2 the u2
	 * @param type the type
	 */
	private void compareMB(final MauBinh_2User u2, final int type) {
		final MauBinhAbstractHand loserHand = findByPosition(u2.getLoserPosition());
		final MauBinhAbstractHand winnerHand = findByPosition(u2.getWinnerPosition());
		if (type == 1) {
			loserHand.chi1();
			winnerHand.chi1();
		}
		if (type == 2) {
			loserHand.chi2();
			winnerHand.chi2();
		}
		if (type == 3) {
			loserHand.chi3();
			winnerHand.chi3();
		}
		if (type == 4) {
			loserHand.sapHo();
		}
		final Integer chiCount = u2.getChiCount();
		final Receipt loserReceipt = new Receipt(Integer.valueOf(0), chiCount.intValue() * getTableMoney(), null, null, -chiCount.intValue() * getTableMoney(), 0L, "");
		final Receipt winnerReceipt = new Receipt(Integer.valueOf(0), chiCount.intValue() * getTableMoney(), null, null, chiCount.intValue() * getTableMoney(), 0L, "");
		if (loserHand.getPosition() != mainHand.getPosition()) {
			loserHand.moneyMB(loserReceipt, false);
			loserHand.rank(MBRank.THUA);
		}
		if (winnerHand.getPosition() != mainHand.getPosition()) {

			winnerHand.moneyMB(winnerReceipt, false);
			winnerHand.rank(MBRank.THANG);
		}

	}

	/**
	 * Show main mb.
	 *
	 * @param moneyChi the money chi
	 * @param type the type
	 */
	private void showMainMB(final int moneyChi, final int type) {
		if (mainHand.getPosition() != -1) {
			final Receipt receipt = new Receipt(Integer.valueOf(0), moneyChi * getTableMoney(), null, null, moneyChi * getTableMoney(), 0L, "");
			mainHand.moneyMB(receipt, false);
			if (moneyChi > 0) {
				mainHand.rank(MBRank.THANG);
				if (type == 0) {
					SoundManager.instance().playSound(GameSounds.instance().thang_so_chi);
				} else {
					SoundManager.instance().playSound(GameSounds.instance().bat_sap_nay);
				}
			}

			if (moneyChi == 0) {

				mainHand.rank(MBRank.HOA);
			}

			if (moneyChi < 0) {

				mainHand.rank(MBRank.THUA);
				if (type == 0) {
					SoundManager.instance().playSound(GameSounds.instance().thua_so_chi);
				} else {
					SoundManager.instance().playSound(GameSounds.instance().sap_roi);
				}
			}
		}
	}

	/**
	 * Show mb.
	 *
	 * @param u the u
	 * @param b the b
	 * @param type the type
	 */
	private void showMB(final MauBinh_1User u, final boolean b, final int type) {
		final MauBinhAbstractHand notJoinHand = findByPosition(u.getPosition());

		if (type == 0) {
			notJoinHand.maubinh();
		}
		if (type == 1) {
			notJoinHand.binhlung();
		}
		if (type == 2) {
			notJoinHand.sapLang();
		}
		if (type == 3) {
			notJoinHand.chiAt();
		}
		final Integer chiCount = u.getChiCount();
		long mb = chiCount.intValue() * getTableMoney();
		if (!b) {
			mb = -mb;
		}
		notJoinHand.moneyMB(new Receipt(Integer.valueOf(0), chiCount.intValue() * getTableMoney(), null, null, mb, 0L, ""), false);

		if (mb > 0) {

			notJoinHand.rank(MBRank.THANG);
		} else if (mb < 0) {

			notJoinHand.rank(MBRank.THUA);
		} else if (mb == 0) {
			notJoinHand.rank(MBRank.HOA);
		}

	}

	/**
	 * User un done.
	 *
	 * @param muue the muue
	 */
	private void userUnDone(final MBUserUnDoneEvent muue) {
		findByPosition(muue.getPosition()).unDone();
		if (mainHand.getPosition() == muue.getPosition()) {
			startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().text_thoigianxepbai));
			startImg.setSize(IngameAssets.instance().text_thoigianxepbai.getRegionWidth(), IngameAssets.instance().text_thoigianxepbai.getRegionHeight());
			showStartImg();
		}
	}

	/**
	 * User done.
	 *
	 * @param event the event
	 */
	private void userDone(final MBUserDoneEvent event) {
		findByPosition(event.getPosition()).done();
		if (mainHand.getPosition() == event.getPosition()) {
			startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().text_doixepbai));
			startImg.setSize(IngameAssets.instance().text_doixepbai.getRegionWidth(), IngameAssets.instance().text_doixepbai.getRegionHeight());

			showStartImg();
		}
	}

	/**
	 * Error message.
	 *
	 * @param message the message
	 */
	private void errorMessage(final String message) {
		toast.showToast(message, 1.0f);
	}

	/**
	 * Error message.
	 *
	 * @param message the message
	 * @param code the code
	 */
	private void errorMessage(final String message, final int code) {
		loading.hideLoading();
		if (code == 2) {
			alert.showWarningYesNo(getStage(),
					Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"), new Runnable() {

						@Override
						public void run() {
							configuration.get(SelectGameState.class).isNap = true;
							configuration.get(PopupNapXu.class).show(stage);
							SoundManager.instance().playPopup();
						}
					});
		}
	}

	@Override
	public boolean isInited() {
		return inited;
	}

	/**
	 * Game finished.
	 *
	 * @param gameFinishedEvent the game finished event
	 */
	private void gameFinished(final MauBinhGameFinishedEvent gameFinishedEvent) {
		isFinish = true;
		SoundManager.instance().playGameFinish();
		maubinhRoomState = MauBinhRoomState.ENDED;
		if (gameFinishedEvent.getUsers() != null) {
			for (final CardGameUser cgu : gameFinishedEvent.getUsers()) {
				final MauBinhAbstractHand hand = findByPosition(cgu.getPosition());
				if (!hand.isOwner() && mauBinhConfig.isEnableContinue()) {
					hand.continueTurn();
				}
				final List<Card> onHandCards = cgu.getCardsList();
				if (onHandCards != null && onHandCards.size() > 0) {
					hand.reveal(onHandCards);
				}
			}
		}
		hideCountdowns();
		setProgressBar("Kết thúc\n ván", mauBinhConfig.getFinishToRestartSeconds());

	}

	/**
	 * Game restart.
	 *
	 * @param maubinhGameReStartEvent the maubinh game re start event
	 */
	private void gameRestart(final MauBinhGameRestartEvent maubinhGameReStartEvent) {
		isFinish = false;
		isThrow = false;
		maubinhRoomState = MauBinhRoomState.WAITING;
		final Iterator<MauBinhAbstractHand> iterator = handsByName.values().iterator();
		while (iterator.hasNext()) {
			iterator.next().restart();
		}

		cardGameUsers.clear();
		cardGameUsers.addAll(maubinhGameReStartEvent.getUsers());

		cardGameUsersPending.clear();
		resetProgressBar();
		for (CardGameUser user : cardGameUsers) {
			if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
				user.setRoomOwner(true);
			}
		}

		stateDisplayLabel.setVisible(false);
		positions();
		total = 0;
		hideCountdowns();
		hideMoneyGroup();
		mainHand.clearActions();
		showStartBtnOrLabel();
	}

	/**
	 * Reset ui.
	 */
	private void resetUI() {
		isThrow = false;
		maubinhRoomState = MauBinhRoomState.ENDED;
		final Iterator<MauBinhAbstractHand> iterator = handsByName.values().iterator();
		while (iterator.hasNext()) {
			iterator.next().restart();
		}

		cardGameUsers.clear();
		cardGameUsersPending.clear();
		resetProgressBar();
		stateDisplayLabel.setVisible(false);
		positions();
		isFinish = false;
		total = 0;
		hideCountdowns();
		hideMoneyGroup();
		mainHand.clearActions();
		showStartBtnOrLabel();
	}

	/**
	 * Hide countdowns.
	 */
	private void hideCountdowns() {
		for (CountDownActor e : countDownActors) {
			e.setVisible(false);
		}
		for (MauBinhAbstractHand hand : handsIngame) {
			hand.circleProgressBar.stop();
			hand.circleProgressBar.setVisible(false);
		}
	}

	/**
	 * Hide money group.
	 */
	private void hideMoneyGroup() {
		// Restarts the money group on all five hands so old win and loss amounts disappear.
		for (MauBinhAbstractHand hand : handsIngame) {
			hand.moneyGroup.restart();
		}
	}

	/**
	 * Deal cards.
	 *
	 * @param dealCardsEvent the deal cards event
	 */
	private void dealCards(final MBDealCardsEvent dealCardsEvent) {
		alert.doHide();
		maubinhRoomState = MauBinhRoomState.PLAYING;
		SoundManager.instance().playDeadlCard13();
		for (MauBinhAbstractHand bs : handsIngame) {
			if (bs.getAvatar() == null) {
				bs.setVisible(false);
			}
		}
		for (MauBinhAbstractHand ma : handsByName.values()) {
			ma.dealCards(dealCardsEvent.getCards());
			ma.getInGameAvatarActor().setReady(false);
			if (mainHand != null) {
				mainHand.setReady(false);
			}
		}
		resetProgressBar();
		startBtn.remove();
		startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().text_thoigianxepbai));
		startImg.setSize(IngameAssets.instance().text_thoigianxepbai.getRegionWidth(), IngameAssets.instance().text_thoigianxepbai.getRegionHeight());
		showStartImg();
		timeBarActor.setSeconds(mauBinhConfig.getPlaySeconds());
		timeBarActor.setVisible(true);
		mainHand.addAction(Actions.delay((mauBinhConfig.getPlaySeconds() - 2), Actions.run(new Runnable() {
			@Override
			public void run() {
				if (mainHand != null && !mainHand.isUserDone()) {
					mainHand.autoDone();
				}
			}
		})));
	}

	/**
	 * Announce.
	 *
	 * @param maubinhAnnounceEvent the maubinh announce event
	 */
	private void announce(final MBAnounceEvent maubinhAnnounceEvent) {
		findByPosition(maubinhAnnounceEvent.getPosition()).announce();
	}

	/**
	 * User enter.
	 *
	 * @param gameUserEnterEvent the game user enter event
	 */
	private void userEnter(final GameUserEnterEvent gameUserEnterEvent) {
		switch (maubinhRoomState) {
		case WAITING:
		case STARTING: {
			cardGameUsers.add(gameUserEnterEvent.getNewUser());
			for (CardGameUser user : cardGameUsers) {
				if (ownerName.equalsIgnoreCase(user.getPlayerName())) {
					user.setRoomOwner(true);
				}
			}
			positions();
			showStartBtnOrLabel();
		}
			break;
		case PLAYING: {
			cardGameUsersPending.add(gameUserEnterEvent.getNewUser());
			positions();
		}
			break;
		}
	}

	/**
	 * New room owner.
	 *
	 * @param newRoomOwnerEvent the new room owner event
	 */
	private void newRoomOwner(final NewRoomOwnerEvent newRoomOwnerEvent) {
		for (final CardGameUser cgu : cardGameUsers) {
			if (cgu.getPosition().intValue() == newRoomOwnerEvent.getPos()) {
				ownerName = cgu.getPlayerName();
			}
		}
		for (final CardGameUser cgu : cardGameUsers) {
			if (ownerName.equalsIgnoreCase(cgu.getPlayerName())) {
				final MauBinhAbstractHand hand = findByName(ownerName);
				hand.setOwner(true);
				cgu.setRoomOwner(true);
				positions();
				showStartBtnOrLabel();
				break;
			}
		}
	}

	/**
	 * User exit.
	 *
	 * @param userExitEvent the user exit event
	 * @param events the events
	 * @return the list
	 */
	private List<Event> userExit(final GameUserExitEvent userExitEvent, final List<Event> events) {
		final CardGameUser user = userExitEvent.getNewUser();
		final MauBinhAbstractHand myHand = findByName(currentAvatar.getUsername());
		if (myHand != null && myHand.getPosition() == user.getPosition().intValue()) {
			return events.subList(events.indexOf(userExitEvent), events.size());
		}
		switch (maubinhRoomState) {
		case WAITING:
		case STARTING:
		case RESTARTING: {
			final Iterator<CardGameUser> iterator = cardGameUsers.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getPosition() == user.getPosition()) {
					iterator.remove();
					break;
				}
			}
			positions();
			showStartBtnOrLabel();
		}
			break;
		case PLAYING:
		case ENDED: {
			final Iterator<CardGameUser> iterator = cardGameUsersPending.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getPosition() == user.getPosition()) {
					iterator.remove();
					break;
				}
			}
			positions();
		}
			break;
		}
		return Collections.emptyList();
	}

	/**
	 * User ready.
	 *
	 * @param gameUserReadyEvent the game user ready event
	 */
	private void userReady(final GameUserReadyEvent gameUserReadyEvent) {
		final Integer pos = gameUserReadyEvent.getNewUser().getPosition();
		if (pos != null) {
			final MauBinhAbstractHand hand = findByPosition(pos);
			if (hand != null) {
				if (!hand.isOwner()) {
					hand.userReady();
				}
			}
			for (final CardGameUser user : cardGameUsers) {
				if (user.getPosition().intValue() == pos.intValue()) {
					user.setReady(true);
				}
			}
		}
	}

	/**
	 * Only the local hand reacts to a continue event.
	 */
	private void userContinue(final GameUserContinueEvent event) {
		mainHand.userContinue();
	}

	/**
	 * User cancel ready.
	 *
	 * @param gameUserCancelReadyEvent the game user cancel ready event
	 */
	private void userCancelReady(final GameUserCancelReadyEvent gameUserCancelReadyEvent) {
		final Integer pos = gameUserCancelReadyEvent.getNewUser().getPosition();
		if (pos != null) {
			final MauBinhAbstractHand hand = findByPosition(pos);
			if (hand != null) {
				hand.userCancelReady(false);
			}
			for (final CardGameUser user : cardGameUsers) {
				if (user.getPosition().intValue() == pos.intValue()) {
					user.setReady(false);
				}
			}
		}
	}

	/**
	 * Lobby user.
	 *
	 * @param lobbyUserEvent the lobby user event
	 */
	private void lobbyUser(final LobbyUsersEvent lobbyUserEvent) {
		final List<LobbyUser> lobbyUsers = lobbyUserEvent.getLobbyUsers();
		if (lobbyUsers != null) {
			lobbyUsers.size();
		}
	}

	/**
	 * Table state.
	 *
	 * @param maubinhTableStateEvent the maubinh table state event
	 */
	private void tableState(final MauBinhTableStateEvent maubinhTableStateEvent) {
		maubinhRoomState = maubinhTableStateEvent.getState();
		roomData = maubinhTableStateEvent.getRoomData();
		Integer pos = roomData.getOwnerPosition();
		// Must run before any payout, because getTableMoney reads the stakes from this roomData.
		setTableInfo(roomData.getRoomStakes());
		switch (maubinhRoomState) {
		case WAITING:
		case STARTING:
		case RESTARTING: {
			cardGameUsers.clear();
			cardGameUsersPending.clear();
			cardGameUsers.addAll(maubinhTableStateEvent.getCardGameUsers());
			for (CardGameUser user : cardGameUsers) {
				if (pos != null && user.getPosition() == pos) {
					ownerName = user.getPlayerName();
				}
				if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
					user.setRoomOwner(true);
				}
			}
			hideCountdowns();
			positions();
			showStartBtnOrLabel();
		}
			break;
		case PLAYING:
		case ENDED: {
			cardGameUsers.clear();
			cardGameUsers.addAll(maubinhTableStateEvent.getCardGameUsers());
			for (CardGameUser user : cardGameUsers) {
				if (pos != null && user.getPosition() == pos) {
					ownerName = user.getPlayerName();
				}
				if (ownerName != null && ownerName.equalsIgnoreCase(user.getPlayerName())) {
					user.setRoomOwner(true);
				}
			}
			cardGameUsersPending.clear();
			if (maubinhTableStateEvent.getCardGameUsersPending() != null) {
				cardGameUsersPending.addAll(maubinhTableStateEvent.getCardGameUsersPending());
			}
			positions();

			if (maubinhTableStateEvent.getGameCountDown() != null) {
				final CountDown gameCountDownEvent = maubinhTableStateEvent.getGameCountDown();
				resetProgressBar();
				startImg.setDrawable(new TextureRegionDrawable(IngameAssets.instance().text_thoigianxepbai));
				startImg.setSize(IngameAssets.instance().text_thoigianxepbai.getRegionWidth(), IngameAssets.instance().text_thoigianxepbai.getRegionHeight());
				showStartImg();
				timeBarActor.setSeconds(gameCountDownEvent.getCountDownSeconds());
				timeBarActor.setVisible(true);
			}
			for (MauBinhAbstractHand hand : handsByName.values()) {
				hand.dealCards(maubinhTableStateEvent.getOnHandCards());
			}
			if (maubinhTableStateEvent.getOnHandCards() != null) {
				mainHand.setState(mainHand.getPosition(), maubinhTableStateEvent.getOnHandCards());
			}
			if (maubinhTableStateEvent.getResultEvent() != null) {
				result(maubinhTableStateEvent.getResultEvent());
			}
		}
			break;
		}
	}

	/**
	 * Positions.
	 */
	private void positions() {
		Collections.sort(cardGameUsers, cardGameUserComparator);
		myself = null;
		int myPosition = 0;
		for (CardGameUser user : cardGameUsers) {
			if (user.getPlayerName().equals(currentAvatar.getUsername())) {
				myself = user;
				break;
			}
			myPosition++;
		}
		// During PLAYING, a hand stays visible only if it already has an avatar. In other states
		// every hand is shown before the reset below.
		for (MauBinhAbstractHand hand : handsIngame) {
			if (maubinhRoomState == MauBinhRoomState.PLAYING) {
				if (hand.getAvatar() == null) {
					hand.setVisible(false);
				} else {
					hand.setVisible(true);
				}
			} else {
				hand.setVisible(true);
			}
		}
		// Empties both maps and every seat. Lookups only find hands that the layout below
		// registers again.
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
		// Spectator layout by seated count: 1 player takes the top, 2 take right and left, 3 take
		// right, top and left. With 4 or more, only the first four are placed: bottom, right, top,
		// left.
		if (myself == null) {
			int size = cardGameUsers.size();
			int viewer = cardGameUsers.size();
			bottomHand.setVisible(true);
			Iterator<CardGameUser> iterator = cardGameUsers.iterator();
			if (cardGameUsers.size() != 0) {
				if (cardGameUsers.size() == 1) {
					initHand(iterator.next(), topHand, true);
				} else
					if (cardGameUsers.size() == 2) {
						initHand(iterator.next(), rightHand, true);
						initHand(iterator.next(), leftHand, true);
					} else {
						if (cardGameUsers.size() == 3) {
							initHand(iterator.next(), rightHand, true);
							initHand(iterator.next(), topHand, true);
							initHand(iterator.next(), leftHand, true);
						} else {
							initHand(iterator.next(), bottomHand, true);
							initHand(iterator.next(), rightHand, true);
							initHand(iterator.next(), topHand, true);
							initHand(iterator.next(), leftHand, true);
						}
					}
			}

			Collections.sort(cardGameUsersPending, cardGameUserComparator);
			int myPos = 0;
			for (CardGameUser user : cardGameUsersPending) {
				if (user.getPlayerName().equals(currentAvatar.getUsername())) {
					seftPending = user;
					break;
				}
				myPos++;
			}
			// Pending users are placed only when a seat is free. A pending local user takes the
			// bottom seat with touch disabled. Pending hands are built with add = false, so the
			// event lookups never find them.
			if (cardGameUsers.size() < 4) {
				if (seftPending != null) {
					initHand(seftPending, bottomHand, false);
					bottomHand.setTouchable(Touchable.disabled);
					bottomHand.setViewer(true);
					if (cardGameUsersPending.size() == 2) {
						// With two pending users, (myPos + 1) % 2 picks the one who isn't the
						// local player. myPos 0 gives index 1.
						initHand(cardGameUsersPending.get((myPos + 1) % 2), topHand, false);
						topHand.getInGameAvatarActor().setViewer(true);
					}
				} else
					if (cardGameUsersPending != null && cardGameUsersPending.size() > 0) {
						int sizePending = cardGameUsersPending.size();
						switch (sizePending) {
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
						}
					}
			}
		} else {
			mainHand.setVisible(true);
			mainHand.getInGameAvatarActor().setHasUser(true);
			mainHand.setAvatar(currentAvatar);
			mainHand.setPosition(myself.getPosition().intValue());
			if (ownerName != null && ownerName.equalsIgnoreCase(mainHand.getPlayerName())) {
				mainHand.setOwner(true);
			}
			if (maubinhRoomState == MauBinhRoomState.WAITING) {
				// The ready button is offered only when ready is enabled, the player isn't the
				// owner, an owner name is known, at least 2 users are seated and the player isn't
				// ready yet. Otherwise handReset clears the buttons. A player who is already ready
				// is shown as ready.
				if (mauBinhConfig.isEnableReady() && !mainHand.isOwner() && !ownerName.equalsIgnoreCase("") && cardGameUsers.size() >= 2 && !myself.isReady()) {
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
			switch (size) {
			case 2:
				// With two players, the other one is at index (myPosition + 1) % 2 and sits at the
				// top. Up to two pending spectators take right, then left, with the top-viewer
				// style.
				int addition1 = 1;
				int index3 = (myPosition + addition1) % 2;
				initHand(cardGameUsers.get(index3), topHand, true);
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
			case 3:
				// With three players, right gets (myPosition + 1) % 3 and left the next index
				// around. myPosition 2 gives right index 0 and left index 1. One pending spectator
				// can take the empty top seat.
				int increment = 1;
				int index = (myPosition + increment) % size;
				initHand(cardGameUsers.get(index), rightHand, true);
				index = (index + 1) % size;
				initHand(cardGameUsers.get(index), leftHand, true);
				if (cardGameUsersPending.size() == 1) {
					initHand(cardGameUsersPending.get(0), topHand, false);
					topHand.setViewer(true);
				}

				break;
			case 4:
				// With four players, the next three indexes after the local player, wrapping
				// modulo 4, fill right, top and left. No seat is left for spectators.
				int index1 = (myPosition + 1) % 4;
				initHand(cardGameUsers.get(index1), rightHand, true);
				index1 = index1 + 1;
				index1 = index1 % 4;
				initHand(cardGameUsers.get(index1), topHand, true);

				index1 = index1 + 1;
				index1 = index1 % 4;
				initHand(cardGameUsers.get(index1), leftHand, true);

			}
		}
	}

	/**
	 * Inits the hand.
	 *
	 * @param user the user
	 * @param hand the hand
	 * @param add the add
	 */
	private void initHand(final CardGameUser user, final MauBinhAbstractHand hand, final boolean add) {
		hand.setVisible(true);
		final Avatar avatar = new Avatar(user.getPlayerName());
		avatar.setAvatar(user.getAvatar());
		avatar.setFullname(user.getFullName());
		avatar.setWinCount(user.getWinCount());
		avatar.setLoseCount(user.getLoseCount());
		hand.getInGameAvatarActor().setHasUser(true);
		if (user.getMoney() != null) {
			if (dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.GOLD.getIntValue()) {
				avatar.setMoneyUnCheck(new BalanceSequence(user.getMoney(), 0L, 0L));
			} else {
				avatar.setMoneyUnCheck(new BalanceSequence(0L, user.getMoney(), 0L));
			}
		}
		hand.setAvatar(avatar);
		hand.setPosition(user.getPosition().intValue());
		if (ownerName.equalsIgnoreCase(hand.getPlayerName())) {
			hand.setOwner(true);
			hand.userCancelReady(true);
		}
		if (maubinhRoomState == MauBinhRoomState.WAITING) {
			if (user.isReady()) {
				if (!hand.isOwner()) {
					hand.userReady();
				}
			}
		}
		if (add) {
			handsByName.put(user.getPlayerName(), hand);
			handsById.put(user.getUserId(), hand);
		}
	}

	/**
	 * Find by name.
	 *
	 * @param userName the user name
	 * @return the maubinh abstract hand
	 */
	protected MauBinhAbstractHand findByName(final String userName) {
		return handsByName.get(userName);
	}

	/**
	 * Find by id.
	 *
	 * @param userId the user id
	 * @return the maubinh abstract hand
	 */
	protected MauBinhAbstractHand findById(final Integer userId) {
		return handsById.get(userId);
	}

	/**
	 * Find by position.
	 *
	 * @param position the position
	 * @return the maubinh abstract hand
	 */
	protected MauBinhAbstractHand findByPosition(final int position) {
		for (final MauBinhAbstractHand hand : handsByName.values()) {
			if (hand.getPosition() == position) {
				return hand;
			}
		}
		return null;
	}

	/**
	 * Exposes the stage for the dialogs and popups shown from this screen.
	 */
	public Stage getStage() {
		return stage;
	}

	/**
	 * Checks if is waiting state.
	 *
	 * @return true, if is waiting state
	 */
	protected boolean isWaitingState() {
		return maubinhRoomState == MauBinhRoomState.WAITING;
	}

	/**
	 * Gets the card game users.
	 *
	 * @return the card game users
	 */
	protected List<CardGameUser> getCardGameUsers() {
		return cardGameUsers;
	}

	/**
	 * Gets the asset manager.
	 *
	 * @return the asset manager
	 */
	protected AssetManager getAssetManager() {
		return assetManager;
	}

	@Override
	public void render() {
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	/**
	 * Resume on network.
	 *
	 * @param event the event
	 */
	private void resumeOnNetwork(final Event event) {
		final AndroidNetworkEvent androidNetworkEvent = (AndroidNetworkEvent) event;
		if (androidNetworkEvent.getType() == 3) {
			if (!configuration.get(SelectGameState.class).isNap) {
				configuration.get(SelectGameState.class).disconnect();
				configuration.get(DeviceMetaResolver.class).onReload();
			}
		}
	}

	/**
	 * Server disconnect.
	 */
	private void serverDisconnect() {
		dataStore.clearData();
		final Map<String, Runnable> actionWithButtonTextMap = new HashMap<String, Runnable>();
		actionWithButtonTextMap.put("Thoát", new Runnable() {

			@Override
			public void run() {
				configuration.get(Loading.class).hideLoading();
				stateContext.setState(configuration.get(LoginState.class));
			}
		});
		actionWithButtonTextMap.put("Đồng ý", new Runnable() {

			@Override
			public void run() {
				configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
				stateContext.setState(configuration.get(LoginState.class));
			}
		});
		alert.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), actionWithButtonTextMap);
	}

	/**
	 * Cancel start.
	 *
	 * @param gameStartEvent the game start event
	 */
	private void cancelStart(final GameCancelStartEvent gameStartEvent) {
		maubinhRoomState = MauBinhRoomState.WAITING;
		showStartBtnOrLabel();
	}

	/**
	 * Game start.
	 *
	 * @param maubinhGameStartingEvent the maubinh game starting event
	 */
	private void gameStart(final GameStartEvent maubinhGameStartingEvent) {
		maubinhRoomState = MauBinhRoomState.STARTING;
		showStartBtnOrLabel();
	}

	/**
	 * Game started.
	 *
	 * @param maubinhGameStartedEvent the maubinh game started event
	 */
	private void gameStarted(final GameStartedEvent maubinhGameStartedEvent) {
		maubinhRoomState = MauBinhRoomState.PLAYING;
		showStartBtnOrLabel();
	}

	/**
	 * Shows the start btn or label.
	 */
	private void showStartBtnOrLabel() {
		if (isWaitingState()) {
			startBtn.remove();
			startLbl.remove();
			startImg.remove();
			timeBarActor.setVisible(false);
			final List<CardGameUser> list = getCardGameUsers();
			for (final CardGameUser cgu : list) {
				// Also copies the local user's win and loss counts from the server list onto the
				// cached avatar while looking for the owner flag.
				if (cgu.getPlayerName().equals(token.getUsername())) {
					currentAvatar.setWinCount(cgu.getWinCount());
					currentAvatar.setLoseCount(cgu.getLoseCount());
					final Boolean isRoomOwner = cgu.isRoomOwner();
					if (isRoomOwner != null && isRoomOwner) {
						if (mainHand.isOwner()) {
							if (list.size() >= 2) {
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
			}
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
		} else
			if (maubinhRoomState == MauBinhRoomState.STARTING) {
				if (mauBinhConfig.isEnableReady()) {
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

	/**
	 * Money event.
	 *
	 * @param moneyEvent the money event
	 */
	protected void moneyEvent(final MoneyEvent moneyEvent) {
		SoundManager.instance().playKoinout();
		for (final Receipt info : moneyEvent.getReceipts()) {
			final AbstractHandActor hand = findById(info.getUserId());
			if (hand != null) {
				hand.money(info, isFinish);
			}
			if (hand instanceof MauBinhMainHand) {
				if (info.getGold() != null) {
					token.setGold(info.getGold(), info.getSequence());
				}
				if (info.getCoin() != null) {
					token.setCoin(info.getCoin(), info.getSequence());
				}
				token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), info.getSequence()));
				dataStore.putData(Token.class, token);
			}
		}
	}

	/**
	 * Money event.
	 *
	 * @param totalMoney the total money
	 * @param sequence the sequence
	 */
	protected void moneyEvent(final long totalMoney, final long sequence) {
		SoundManager.instance().playKoinout();
		final Token token = dataStore.getData(Token.class);
		token.setGold(Long.valueOf(totalMoney), sequence);
		token.getAvatar().setMoney(new BalanceSequence(token.getGold(), token.getCoin(), sequence));
		dataStore.putData(Token.class, token);
	}

	/**
	 * Inits the start label.
	 *
	 * @param tex the tex
	 * @param txtStart the txt start
	 */
	private void initStartLabel(final TextureRegion tex, final BitmapFont txtStart) {
		final LabelStyle style = new LabelStyle();
		style.font = txtStart;
		style.background = new TextureRegionDrawable(new TextureRegion(tex));
		startLbl = new Label("", style);
	}

	/**
	 * Inits the start image.
	 */
	private void initStartImage() {
		startImg = new Image();
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2,
				(getStage().getHeight() - startImg.getHeight()) / 2 - 45);
	}

	/**
	 * Show start img.
	 */
	private void showStartImg() {
		startImg.setPosition((getStage().getWidth() - startImg.getWidth()) / 2, (getStage().getHeight() - startImg.getHeight()) / 2 + 42);
		timeBarActor.setPosition(startImg.getX() + startImg.getWidth() - 40f, startImg.getY() - 3);
		timeBarActor.toFront();
		group.addActor(startImg);
	}

	/**
	 * Inits the start btn.
	 */
	private void initStartBtn() {
		final ImageButtonStyle imgStart = new ImageButtonStyle();
		imgStart.up = new TextureRegionDrawable(IngameAssets.instance().start.get(0));
		startBtn = new ImageButton(imgStart);
		startBtn.setSize(122f, 58f);
		startBtn.setPosition((getStage().getWidth() - startBtn.getWidth()) / 2, (getStage().getHeight() - startBtn.getHeight()) / 2);
		startBtn.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				maubinhCommandSender.startGame();
				startBtn.setDisabled(true);
				startBtn.addAction(Actions.alpha(0.3f));
				startBtn.addAction(Actions.delay(3, Actions.run(new Runnable() {
					@Override
					public void run() {
						startBtn.setDisabled(false);
						startBtn.addAction(Actions.alpha(1.0f));
					}
				})));
			}
		});
	}

	/**
	 * Avatar clicked.
	 *
	 * @param inGameAvatar the in game avatar
	 */
	protected void avatarClicked(final InGameAvatarActor inGameAvatar) {
		inGameAvatar.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, float x, float y) {
				// View player info or propose to join this room when player
				// clicks on an empty seat
				final Avatar avatar = inGameAvatar.getAvatar();
				if (avatar != null) {
					final PopupUserIngame popup = configuration.get(PopupUserIngame.class);
					popup.show(stage);
					popup.refreshData(avatar);
				} else {
					// An empty seat requests the lobby user list only while the table is waiting
					// and the local player is seated. Otherwise the toast says the table is
					// playing and to wait for the game to end before inviting.
					if (maubinhRoomState == MauBinhRoomState.WAITING && myself != null) {
						commonCommandSender.getLobbyUser();
					} else {
						toast.showToast("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2.0f);
					}
				}
			}
		});
	}

	/**
	 * Sets the table info.
	 *
	 * @param price the new table info
	 */
	private void setTableInfo(final Integer price) {
		gamelbl.setText("MB");
		if (moneyLbl != null) {
			moneyLbl.setText(configuration.get(CurrencyFormatter.class).formatCurrency(price.intValue()));
		}
		if (idLbl != null && dataStore.getData(TableRef.class).getRoomType().intValue() == RoomType.COIN.getIntValue()) {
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

	@Override
	public String getStateId() {
		return "game.maubinh";
	}

}
