/*
 * Builds and drives the popup for a two-sided dice betting round, tai and xiu, drawn on a scene2d
 * stage. The constructor only gathers collaborators from the configuration. init builds every
 * actor once. show needs both init and a token from refreshData; it rebuilds the quick-stake row,
 * lays actors out around the centered window and attaches the popup. Round updates then arrive
 * through setState, newGame, updateState, setBet and finish, which rewrite the shared amount
 * labels, the histories string and the three dice images. Bets are typed into taiText or xiuText,
 * chosen by the bet field, checked against the token's gold and sent through the command sender.
 */
package game.client.tx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.event.common.TaiXiuBetInfo;
import game.client.core.event.common.TaiXiuFinishGameInfo;
import game.client.core.event.common.TaiXiuGameInfo;
import game.client.core.event.common.TaiXiuLogInfos;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.ingame.MoneyGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class TaiXiuGamePopup extends Table implements DataRefresher<Token> {
    /**
     * Amount being entered for the tai side. Touch is disabled in init, so it changes only through
     * the stake, keypad, X2 and clear buttons, and each of them writes a formatted number into it.
     */
    private TextField taiText;
    /**
     * Same as taiText for the xiu side; the tai and xiu place buttons each show their own field
     * and hide the other.
     */
    private TextField xiuText;

    /**
     * Quick-stake amounts. addBetTable shows five consecutive entries, either indices 0 to 4 or 4
     * to 8, depending on the token's gold. Because the array is public, static and mutable, a
     * change here alters the buttons built by the next show.
     */
    public static int[] stakes = new int[] {20, 100, 1000, 2000, 5000, 10000, 20000, 50000, 100000};

    /**
     * Row under the place buttons that holds the last 18 history marks followed by iconPlay; it is
     * cleared and refilled by each round update.
     */
    private Table bottomBody;
    /**
     * Row with the two place buttons; nextBody2, which holds the entry fields, is laid over the
     * same band.
     */
    private Table nextBody;
    /**
     * Quick-stake panel, cleared and rebuilt by addBetTable on every show.
     */
    private Table betTable;
    /**
     * Digit keypad panel, built once by addBetOtherTable; the handlers toggle it and betTable so
     * that only one of them shows at a time.
     */
    private Table betOtherTable;
    /**
     * Balance box, shown while a bet is being entered and after finish reports a balance.
     */
    private Table money;

    /**
     * Holds the three dice images at fixed offsets; it is made visible once dice values are known.
     */
    private Table results;
    /**
     * Box for the win and return text that finish writes.
     */
    private Table tblResult;
    /**
     * Small box showing the sum of the three dice.
     */
    private Table boxResult;
    /**
     * Marker cell appended after the history marks: a gold icon while the round runs, then a tai
     * or xiu mark once the dice are in.
     */
    private Table iconPlay;

    private Label dicesResult;
    private Label txtResult;

    /**
     * Receives signed amounts: setBet passes each stake negated, and finish passes the winnings.
     */
    private MoneyGroup moneyGroup;
    private Label currentMoney;
    

    /**
     * Only resolves collaborators, so each of them, PopupLogTx included, must be registered in the
     * configuration before construction. No actors exist until init runs.
     */
    public TaiXiuGamePopup(Configuration configuration) {
        this.configuration = configuration;
        commandSender = configuration.get(CommonCommandSender.class);
        screenInfo = configuration.get(ScreenInfo.class);
        toast = configuration.get(Toast.class);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        assetManager = configuration.get(AssetManager.class);
        popupLogTx = configuration.get(PopupLogTx.class);
    }

    private Configuration configuration;

    /**
     * The stored token supplies the gold read by addBetTable, show and both confirm buttons, so it
     * must be set before show is called.
     */
    @Override
    public void refreshData(Token model) {
    	this.token = model;
    }

    /**
     * Keeps the log list so the history button can ask for logs from its first entry, and passes
     * the list straight to the log popup.
     */
    public void setTaiXiuLogInfos(TaiXiuLogInfos taiXiuLogInfos) {
        this.taiXiuLogInfos = taiXiuLogInfos;
        popupLogTx.refreshData(this.taiXiuLogInfos);
    }

    private PopupLogTx popupLogTx;

    /**
     * Set at the end of init, so a repeated init call returns before building a second set of
     * actors.
     */
    private boolean inited;

    private Token token;
    private TaiXiuLogInfos taiXiuLogInfos;    
    /**
     * Round id from the latest update that carries one; both confirm buttons send their bets
     * against it.
     */
    private Integer gameId;
    private GameType gameType;
    /**
     * Set by show. lockMoney, together with the amount derived from tableMoney, is added to a bet
     * before the sum is compared with gold; a null lockMoney counts as 0.
     */
    private Long lockMoney;
    private Long tableMoney;

    private Window window;
    private Table header;
    private Table footer;
    private Table nextBody2;
    private Table batdia;
    private Label lblId;
    Image closeImg;
    private Image cankeo;

    private Image backgroundImg;
    private Image bg;

    private CommonCommandSender commandSender;
    private ScreenInfo screenInfo;
    private Toast toast;

    private GameAssetLoader gameAssetLoader;
    private AssetManager assetManager;

    private TXTimeActor timeBarActor;
    private Label taiUserCount;
    private Label xiuUserCount;
    private Label taiMoneyTotal;
    private Label xiuMoneyTotal;
    private Label taiMoneyBet;
    private Label xiuMoneyBet;
    private Button taiButton;
    private Button xiuButton;

    private Image taiImage;
    private Image xiuImage;
    private Image bat;

    /**
     * Builds all actors once and adds them as children in the order below, which sets the initial
     * draw order. It must run before show or any round update, because those dereference the
     * fields created here.
     */
    public void init() {
        if (inited) {
            return;
        }
        
        // A one-pixel-border nine-patch, so the translucent overlay stretches to any stage size.
        backgroundImg = new Image(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgTrans, 1, 1, 1, 1)));
        // Swallows clicks so they don't reach the actors behind the popup
        backgroundImg.addListener(new ClickListener() {

        });
        backgroundImg.setPosition(0, 0);
        // Sized to the screen here; show resizes it again to the actual stage.
        backgroundImg.setSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());

        // The atlas must already be loaded in the AssetManager, because get does not load it.
        TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
        TextField.TextFieldStyle chatTextfieldStyle = gameAssetLoader.getChatTextfieldStyle();
        chatTextfieldStyle.fontColor = Color.WHITE;

        MoneyNumbeActorFactory factory = new MoneyNumbeActorFactory(atlas);
        moneyGroup = new MoneyGroup(factory);

        iconPlay = new Table();
        // The timer actor is created once and kept; each round update shows it and sets its
        // seconds.
        timeBarActor = new TXTimeActor(assetManager);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        labelStyle.fontColor = Color.WHITE;

        WindowStyle windowStyle = new WindowStyle();
        windowStyle.background = new TextureRegionDrawable(IngameAssets.instance().bgTx);
        windowStyle.titleFont = gameAssetLoader.titleBitmapFont;

        window = new Window("", windowStyle);
        // Each window pad is the matching border size of the background drawable minus 6, so the
        // content reaches 6 pixels further into the frame on every side.
        window.padRight(windowStyle.background.getRightWidth() - 6);
        window.padLeft(windowStyle.background.getLeftWidth() - 6);
        window.padTop(windowStyle.background.getTopHeight() - 6);
        window.padBottom(windowStyle.background.getBottomHeight() - 6);

        header = new Table();
        header.defaults().space(10);

        Image helpImage = new Image(IngameAssets.instance().btn_help);
        Image logImage = new Image(IngameAssets.instance().tx_lichsu_button);
        logImage.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		// Asks for logs starting from the first entry already held, or with null when no
        		// log entries are held yet.
        		if (taiXiuLogInfos != null && !taiXiuLogInfos.getTaiXiuLogInfos().isEmpty()) {
        			commandSender.logs(taiXiuLogInfos.getTaiXiuLogInfos().get(0).getId());
        		} else {
        			commandSender.logs(null);
        		}
        		// The popup opens at once; the log request sent above fills it later through
        		// setTaiXiuLogInfos.
        		popupLogTx.show(configuration.get(Stage.class));
        	}
        });

        helpImage.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		// The guide popup is looked up at click time and shown on the stage this popup is
        		// attached to.
        		configuration.get(PopupGuideTx.class).show(getStage());
        	}
        });

        footer = new Table();
        footer.defaults().space(5);
        footer.add(helpImage).size(IngameAssets.instance().btn_help.getRegionWidth(),IngameAssets.instance().btn_help.getRegionHeight());
        footer.add(logImage).size(IngameAssets.instance().tx_lichsu_button.getRegionWidth(),IngameAssets.instance().tx_lichsu_button.getRegionHeight());
        // The width covers two help-sized buttons plus the 5-pixel spacing, so show can center the
        // footer before any layout pass.
        footer.setWidth(IngameAssets.instance().btn_help.getRegionWidth() *2 +5);

        Table betBetTable;
        Label.LabelStyle style;
        Table contentTable = new Table();

        Image taiUserIcon = new Image(IngameAssets.instance().user_icon);
        taiUserCount = new Label("0", labelStyle);
        Table taiCountTable = new Table();
        taiCountTable.add(taiUserIcon);
        taiCountTable.add(taiUserCount).padLeft(8).padTop(-2);

        Image xiuUserIcon = new Image(IngameAssets.instance().user_icon);
        xiuUserCount = new Label("0", labelStyle);
        Table xiuCountTable = new Table();
        xiuCountTable.add(xiuUserIcon);
        xiuCountTable.add(xiuUserCount).padLeft(8).padTop(-2);

        taiImage = new Image(IngameAssets.instance().label_tai);
        xiuImage = new Image(IngameAssets.instance().label_xiu);

        bat = new Image(IngameAssets.instance().battx);
        // bat gets a fixed size of 147 by 147; show, resetGame and finish center it using this
        // width and height.
        bat.setSize(147, 147);

        batdia = new Table();
        batdia.setTransform(true);
        batdia.setOrigin(batdia.getPrefWidth()/2, batdia.getPrefHeight()/2);
        // bat is added with addActor rather than as a cell, so batdia does not size it, and
        // batdia's own position is set directly.
        batdia.addActor(bat);

        Table topRowTable = new Table();
        topRowTable.add(taiImage).size(51, 35).left().padLeft(65);
        topRowTable.add(taiCountTable).expand().left().padLeft(15);
        topRowTable.add(xiuCountTable).expand().right().padRight(15);
        topRowTable.add(xiuImage).size(51, 35).right().padRight(65);
        
        LabelStyle labelStyle2 = new LabelStyle();
        labelStyle2.font = gameAssetLoader.sf18BoldBitmapFont;
        labelStyle2.fontColor = Color.YELLOW;
        
        LabelStyle numberLabelStyle2 = new LabelStyle();
        numberLabelStyle2.font = gameAssetLoader.sf18BoldBitmapFont;
        numberLabelStyle2.fontColor = Color.YELLOW;

        LabelStyle labelStyle3 = new LabelStyle();
        labelStyle3.font = gameAssetLoader.sf18BoldBitmapFont;
        labelStyle3.fontColor = Color.WHITE;

        lblId = new Label("ID:", numberLabelStyle2);
        taiMoneyTotal = new Label("0", labelStyle2);
        xiuMoneyTotal = new Label("0", labelStyle2);

        taiMoneyTotal.setAlignment(Align.center);
        xiuMoneyTotal.setAlignment(Align.center);
        taiMoneyBet = new Label("0", labelStyle2);
        taiMoneyBet.setAlignment(Align.center);

        xiuMoneyBet = new Label("0", labelStyle2);
        xiuMoneyBet.setAlignment(Align.center);

        Table totalTable = new Table();
        totalTable.add(taiMoneyTotal).expand().center().padRight(80);
        totalTable.add(xiuMoneyTotal).expand().center().padLeft(80);
        
        TextButtonStyle textButtonStyle = new TextButtonStyle();
        textButtonStyle.fontColor = Color.WHITE;
        textButtonStyle.font = gameAssetLoader.getButtonBitmapFont();
        textButtonStyle.up = new TextureRegionDrawable(IngameAssets.instance().datcuoc2);

        taiButton = new TextButton("Đặt Tài", textButtonStyle);
        xiuButton = new TextButton("Đặt Xỉu", textButtonStyle);
        // Opens amount entry for tai. The field restarts at 0, the quick-stake panel shows instead
        // of the keypad, the footer hides, and bet becomes 1 so every panel button writes to
        // taiText.
        taiButton.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		taiText.setText("0");
        		nextBody2.setVisible(true);
        		xiuText.setVisible(false);
        		taiText.setVisible(true);
        		money.setVisible(true);
        		betTable.setVisible(true);
        		betOtherTable.setVisible(false);
        		footer.setVisible(false);
        		bet = 1;
        	}
        });

        // Mirror of the tai listener: xiuText is shown and bet is set to 2.
        xiuButton.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		xiuText.setText("0");
        		nextBody2.setVisible(true);
        		taiText.setVisible(false);
        		xiuText.setVisible(true);
        		money.setVisible(true);
        		betTable.setVisible(true);
        		betOtherTable.setVisible(false);
        		footer.setVisible(false);
        		bet = 2;
        	}
        });

        nextBody = new Table();
        // The two place buttons are pinned to opposite edges with 30-pixel insets, matching the
        // insets of the fields in nextBody2.
        nextBody.add(taiButton).expand().left().padLeft(30).size(124,38);
        nextBody.add(xiuButton).expand().right().padRight(30).size(124,38);
        
        nextBody2 = new Table();
        taiText = new TextField("0", chatTextfieldStyle);
        taiText.setAlignment(Align.center);
        // With touch disabled no on-screen keyboard can edit the field, and text arrives only
        // through button listeners, which keep it in a form they can parse.
        taiText.setTouchable(Touchable.disabled);

        xiuText = new TextField("0", chatTextfieldStyle);
        xiuText.setAlignment(Align.center);
        xiuText.setTouchable(Touchable.disabled);

        nextBody2.add(taiText).size(124,38).expand().left().padLeft(30);
        nextBody2.add(xiuText).size(124,38).expand().right().padRight(30);

        betBetTable  = new Table();
        taiMoneyBet.setAlignment(Align.center);
        xiuMoneyBet.setAlignment(Align.center);

        betBetTable.add(taiMoneyBet).expand().center().padRight(80);
        betBetTable.add(xiuMoneyBet).expand().center().padLeft(80);

        bottomBody = new Table();
        bottomBody.defaults().space(3);

        contentTable.add(topRowTable).expandX().fillX().top().padTop(15);  // Top row table
        contentTable.row();
        contentTable.add(totalTable).expandX().fillX().top().padTop(3);  // Total row table
        contentTable.row();
        contentTable.add(nextBody).expandX().fillX().height(40).top();
        contentTable.row();
        // The negative top pad pulls this 40-high row up by its own height, so the entry fields
        // sit in the same band as the place buttons in nextBody.
        contentTable.add(nextBody2).expandX().fillX().height(40).padTop(-40);
        contentTable.row();
        contentTable.add(betBetTable).expandX().fillX().top().padTop(0);
        contentTable.row();
        contentTable.add(bottomBody).bottom().height(20).padTop(24);  // Bottom row table
        contentTable.row();

        // Raised so the tai and xiu labels and counts draw above the rows added after them.
        topRowTable.toFront();

        betTable = new Table();
        betTable.defaults().space(10);

        betOtherTable = new Table();
        betOtherTable.defaults().space(10);

        results = new Table();
        results.defaults().space(4);
        // A fixed 96 by 96 area; show places the dice images inside it at absolute offsets.
        results.setSize(96, 96);

        style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf18BoldBitmapFont;
        style.fontColor = Color.WHITE;
        txtResult = new Label("Kết quả:", style);
        
        tblResult = new Table();
        tblResult.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgTxResult
        		, 16, 16, 16, 16)));
        tblResult.add(txtResult).expand().fill();
        tblResult.setSize(120, 76);

        txtResult.setAlignment(Align.center);

        window.top();
        window.add(contentTable).expand().fill().top();

        bg = new Image(gameAssetLoader.getOutGamePopupButtonStyle().backdrop);
        bg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doHide();
            }
        });
        closeImg = new Image(gameAssetLoader.xoaIcon);
        // Closing through this icon also goes through doHide, which sends the leave command before
        // detaching.
        closeImg.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		doHide();
        	}
        });
        header.add(closeImg).size(42, 42);
        
        cankeo = new Image(IngameAssets.instance().cankeo);
        cankeo.setSize(152, 42);

        boxResult = new Table();
        boxResult.setBackground(new TextureRegionDrawable(IngameAssets.instance().boxResult));
        boxResult.setSize(46, 46);
        dicesResult = UI.createLabelTitle(gameAssetLoader, "");
        dicesResult.setAlignment(Align.center);
        boxResult.add(dicesResult).expand().padLeft(-5);

        money = new Table();
        money.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgTxMoney
        		, 22, 8, 8, 8)));

        LabelStyle labelStyle4 = new LabelStyle();
        labelStyle4.font = gameAssetLoader.sf18BitmapFont;
        labelStyle4.fontColor = Color.YELLOW;

        currentMoney = new Label("", labelStyle4);
        money.add(currentMoney);

        money.setSize(120, 30);

        header.toFront();
        header.setSize(100, 60);

        // Children added later draw on top. backgroundImg goes first so the full-screen overlay
        // sits under every other part.
        addActor(backgroundImg);
        betTable.setSize(505, 60);
        betOtherTable.setSize(505, 100);
        addActor(betTable);
        addActor(betOtherTable);
        addActor(window);
        addActor(header);
        addActor(footer);
        addActor(lblId);
        addActor(batdia);
        addActor(timeBarActor);
        // The window is pinned, so the positions derived from it in show stay valid.
        window.setMovable(false);
        addActor(results);
        addActor(tblResult);
        addActor(money);
        addActor(boxResult);
        addActor(cankeo);
        
        // The keypad is built once here, while the quick-stake panel depends on the token's gold
        // and is rebuilt by each show.
        addBetOtherTable();
        inited = true;
    }
    
    private void addBetOtherTable() {
        TextButtonStyle up = new TextButtonStyle();
        up.font = gameAssetLoader.getButtonBitmapFont();
        up.fontColor = Color.WHITE;
        up.up = new NinePatchDrawable(new NinePatch(IngameAssets.instance().btn_bg1
        		, 8, 8, 8, 8));
        // Digits 1 to 9 fill rows of six. The row break after 6 leaves 7, 8 and 9 to share the
        // next row with 0, 000 and the clear button.
        for (int i = 1; i < 10; i++) {
        	Button tmp = new TextButton(i+"", up);
        	final int tmp2 = i;
        	tmp.addListener(new ClickListener() {
        		@Override
        		public void clicked(InputEvent event, float x, float y) {
        			// The target field follows bet: 1 selects taiText and 2 selects xiuText.
        			TextField current;
                    if (bet == 1) {
                        current = taiText;
                    } else if (bet == 2) {
                        current = xiuText;
                    } else {
                        current = null;
                    }
                    try {
                        // Appends the digit to the text, strips the '.' and ',' grouping and
                        // reformats. Example: '1.234' plus 5 gives 12345, shown as
                        // formatDecimal(12345). A result above Integer.MAX_VALUE, such as
                        // '214.748.364' plus 8, fails to parse, and the catch leaves the text as
                        // it was.
                        int k = Integer.parseInt((current.getText() + tmp2).replace(".", "").replace(",", ""));
                        current.setText(configuration.get(CurrencyFormatter.class)
                                .formatDecimal(k));
                    } catch (Exception e) {

                    }
        		}
        	});
        	betOtherTable.add(tmp).size(80, 36);
        	if ((i) % 6 == 0) {
                betOtherTable.row();
            }
        }
        
        Button tmp = new TextButton("0", up);
        Button tmp2 = new TextButton("000", up);
        tmp.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		TextField current;
                if (bet == 1) {
                    current = taiText;
                } else if (bet == 2) {
                    current = xiuText;
                } else {
                    current = null;
                }
                // The same append as the digit keys with a single 0; '1.500' becomes 15000.
                String t = current.getText() + "0";
                try {
                    int k = Integer.parseInt(t.replace(".", "").replace(",", ""));

                    current.setText(configuration.get(CurrencyFormatter.class)
                            .formatDecimal(k));
                } catch (Exception e) {

                }
        	}
        });
        tmp2.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		TextField current;
                if (bet == 1) {
                    current = taiText;
                } else if (bet == 2) {
                    current = xiuText;
                } else {
                    current = null;
                }
                // Appends three zeros at once: '25' becomes 25000. A value that would pass
                // Integer.MAX_VALUE leaves the text unchanged.
                String t = current.getText() + "000";
                try {
                    int k = Integer.parseInt(t.replace(".", "").replace(",", ""));
                    current.setText(configuration.get(CurrencyFormatter.class)
                            .formatDecimal(k));
                } catch (Exception e) {

                }
        	}
        });
        Button undo = new TextButton("Xoá", up);
        undo.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		TextField currentString;
                if (bet == 1) {
                    currentString = taiText;
                } else if (bet == 2) {
                    currentString = xiuText;
                } else {
                    currentString = null;
                }
                // Resets the active field to 0, which is the value both confirm buttons reject
                // with a toast.
                currentString.setText("0");
        	}
        });
        betOtherTable.add(tmp).size(80, 36);
        betOtherTable.add(tmp2).size(80, 36);
        betOtherTable.add(undo).size(80, 36);
        betOtherTable.row();
        Table otherTable = new Table();
        
        Button ok = Skinner.newTextButton("Đồng ý", gameAssetLoader.outGameTextButtonStyleOrange);
        ok.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		TextField currentString;
                if (bet == 1) {
                    currentString = taiText;
                } else if (bet == 2) {
                    currentString = xiuText;
                } else {
                    currentString = null;
                }

                // An empty entry is the literal text 0. The check runs before parsing, so nothing
                // is sent for it.
                if (currentString.getText() == null || currentString.getText().equals("0")) {
                    toast.showToast("Nhập Vàng cược.", 2f);
                    return;
                }
                try {
                    // Only '.' is stripped here, so the formatted text must use '.' grouping for
                    // Long.parseLong to succeed. Any parse failure lands in the catch below and
                    // shows the invalid-amount toast.
                    long betMoney = Long.parseLong(currentString.getText().replace(".", ""));

                    long shouldBeSoluong = 0;
                    // Extra amount added on top of the bet, from the table stake and game type.
                    // With tableMoney 1000 it is 5000 for BACAY and PHOM, 6000 for TLMN, 10000 for
                    // LIENG and 20000 for TLDL and SAM. Any other type, or a null type or stake,
                    // leaves it at 0.
                    if (gameType != null && tableMoney != null) {
                        switch (gameType) {
                            case BACAY:
                                shouldBeSoluong = tableMoney * 5;
                                break;
                            case LIENG:
                                shouldBeSoluong = tableMoney * 10;
                                break;
                            case TLDL:
                                shouldBeSoluong = 20 * tableMoney;
                                break;
                            case PHOM:
                                shouldBeSoluong = tableMoney * 5;
                                break;
                            case SAM:
                                shouldBeSoluong = 20 * tableMoney;
                                break;
                            case TLMN:
                                shouldBeSoluong = tableMoney * 6;
                                break;
                        }
                    }

                    // A null lockMoney counts as nothing locked.
                    long _lockMoney = lockMoney == null ? 0 : lockMoney;

                    // Compares the bet, plus the kept amount and the locked gold, with the
                    // token's gold. Example: bet 25000, kept 6000, locked 4000, gold 30000 gives
                    // 35000 > 30000, so the toast is shown and nothing is sent.
                    if (betMoney +  shouldBeSoluong + _lockMoney > token.getGold()) {
                        toast.showToast("Vàng cược không được lớn hơn Vàng đang có.", 2f);
                        return;
                    }

                    if (bet == 1) {
                        // The amount is narrowed to int for the command. Only bet 1 or 2 sends
                        // anything, but hideButton runs in either case.
                        commandSender.betTai(gameId, (int) betMoney);
                    } else if (bet == 2) {
                        commandSender.betXiu(gameId, (int) betMoney);
                    }

                    // The layout returns to idle only on this path. The early returns for an empty
                    // or too-large amount keep the entry open so it can be corrected.
                    hideButton();
                } catch (Exception ex) {
                    toast.showToast("Vàng cược không hợp lệ.", 2f);
                    ex.printStackTrace();
                }
        	}
        });
        // Cancel drops the entry without clearing the field; the next tai or xiu press resets it
        // to 0.
        Button cancel = Skinner.newTextButton("Huỷ", gameAssetLoader.outGameTextButtonStyleGreen);
        cancel.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		hideButton();
        	}
        });
        // Switches from the keypad back to the quick-stake panel without changing the entered
        // amount.
        Button oldButton = Skinner.newTextButton("Chọn nhanh", gameAssetLoader.outGameTextButtonStyleGreen);
        oldButton.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
                betTable.setVisible(true);
                betOtherTable.setVisible(false);
        	}
        });
        otherTable.add(oldButton).size(130, 50);
        otherTable.add(cancel).size(130, 50);

        otherTable.add(ok).size(130, 50);
        
        // colspan 6 spans the six-column keypad grid, so the three action buttons sit centered
        // under it.
        betOtherTable.add(otherTable).colspan(6);
    }

    /**
     * Side under entry: 0 before any choice, 1 after the tai place button, 2 after the xiu one.
     * Every panel button picks its target field from this value.
     */
    protected int bet = 0;

    /**
     * Value the X2 button writes when the field text does not parse.
     */
    long min;

    /**
     * Rebuilds the quick-stake panel from scratch, so repeated show calls do not stack buttons. It
     * reads token.getGold(), so refreshData must have run first.
     */
    private void addBetTable() {
        betTable.clear();

        int startStake = 0;
        // Gold strictly above 100000 moves the stake window up by four entries; exactly 100000
        // keeps the low window.
        if (token.getGold() > 100000) {
            startStake = 4;
        }

        String last = null;
        TextButtonStyle up2 = new TextButtonStyle();
        up2.font = gameAssetLoader.getButtonBitmapFont();
        up2.fontColor = Color.WHITE;
        up2.up = new NinePatchDrawable(new NinePatch(IngameAssets.instance().btn_bg1
        		, 8, 8, 8, 8));
        // The loop bound is stakes.length - (4 - startStake). With startStake 0 it is 5, giving 20
        // up to 5000; with 4 it is 9, giving 5000 up to 100000. Either way five buttons are built,
        // each labelled with a plus sign and the formatted amount.
        for (int i = startStake; i < stakes.length - (4-startStake); ++i) {
            final int value = stakes[i];

            last = "+" + configuration.get(CurrencyFormatter.class).formatCurrency(stakes[i]);

            Button tmp = Skinner.newTextButton(last, up2);
            betTable.add(tmp).size(90, 36).bottom();
            tmp.addListener(new ClickListener() {
            	@Override
            	public void clicked(InputEvent event, float x, float y) {
            		TextField currentString;
                    if (bet == 1) {
                        currentString = taiText;
                    } else if (bet == 2) {
                        currentString = xiuText;
                    } else {
                        currentString = null;
                    }
                    String t = currentString.getText();

                    int k;
                    try {
                        // Adds the stake to the current amount. Text that does not parse is
                        // treated as empty, so the field takes the stake alone. Example: '1.000'
                        // with the 2000 button gives 3000.
                        k = Integer.parseInt(t.replace(".", "")) + value;
                    } catch (Exception e) {
                        k = value;
                    }
                    currentString.setText(configuration.get(CurrencyFormatter.class).formatDecimal(k));
            	}
            });
        }
        
        Button tmp = Skinner.newTextButton("X2", up2);
        betTable.add(tmp).size(92, 36);
        
        tmp.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		TextField currentString;
                if (bet == 1) {
                    currentString = taiText;
                } else if (bet == 2) {
                    currentString = xiuText;
                } else {
                    currentString = null;
                }
                String t = currentString.getText();

                int k;
                try {
                    // Doubles the amount: '2.500' becomes 5000. Unlike the keypad, a failed parse
                    // replaces the text with min.
                    k = Integer.parseInt(t.replace(".", "")) * 2;

                    currentString.setText(configuration.get(CurrencyFormatter.class).formatDecimal(k));
                } catch (Exception e) {
                    currentString.setText(configuration.get(CurrencyFormatter.class).formatDecimal(min));
                }
        	}
        });
        
        Button ok = Skinner.newTextButton("Đồng ý", gameAssetLoader.outGameTextButtonStyleOrange);
        // Same checks and send as the keypad panel's confirm button, including the extra amount
        // from tableMoney and the lockMoney. A change to this rule must be made in both listeners.
        ok.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		TextField currentString;
                if (bet == 1) {
                    currentString = taiText;
                } else if (bet == 2) {
                    currentString = xiuText;
                } else {
                    currentString = null;
                }

                if (currentString.getText() == null || currentString.getText().equals("0")) {
                	toast.showToast("Nhập Vàng cược.", 2f);
                    return;
                }

                try {
                    long betMoney = Long.parseLong(currentString.getText().replace(".", ""));
                    
                    long shouldBeSoluong = 0;
                    if (gameType != null && tableMoney != null) {
                        switch (gameType) {
                            case BACAY:
                                shouldBeSoluong = tableMoney * 5;
                                break;
                            case     LIENG:
                                shouldBeSoluong = tableMoney * 10;
                                break;
                            case TLDL:
                                shouldBeSoluong = 20 * tableMoney;
                                break;
                            case PHOM:
                                shouldBeSoluong = tableMoney * 5;
                                break;
                            case SAM:
                                shouldBeSoluong = 20 * tableMoney;
                                break;
                            case TLMN:
                                shouldBeSoluong = tableMoney * 6;
                                break;
                        }
                    }

                    final long _lockMoney = lockMoney == null ? 0 : lockMoney;

                    if (betMoney + shouldBeSoluong + _lockMoney > token.getGold()) {
                    	toast.showToast("Vàng cược không được lớn hơn Vàng đang có.", 2f);
                        return;
                    }

                    if (bet == 1) {
                        commandSender.betTai(gameId, (int) betMoney);
                    } else if (bet == 2) {
                        commandSender.betXiu(gameId, (int) betMoney);
                    }

                    hideButton();
                } catch (Exception ex) {
                	toast.showToast("Vàng cược không hợp lệ.", 2f);
                    ex.printStackTrace();
                }
        		
        	}
        });
        
        Button cancel = Skinner.newTextButton("Huỷ", gameAssetLoader.outGameTextButtonStyleGreen);
        cancel.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		hideButton();
        	}
        });
        
        // Swaps to the digit keypad, keeping whatever amount is already entered.
        Button other = Skinner.newTextButton("Số khác", gameAssetLoader.outGameTextButtonStyleGreen);
        other.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		betTable.setVisible(false);
                betOtherTable.setVisible(true);
        	}
        });
        betTable.row();
        Table tmp2;
        // The action row spans the six columns of stake and X2 buttons.
        betTable.add(tmp2=new Table()).colspan(6);
        tmp2.defaults().space(5);
        tmp2.add(other).size(130, 50);
        tmp2.add(cancel).size(130, 50);
        tmp2.add(ok).size(130, 50);
    }

    /**
     * Returns to the idle layout: place buttons and footer visible; entry fields, balance box and
     * both amount panels hidden. bet keeps its value.
     */
    private void hideButton() {
        footer.setVisible(true);
        money.setVisible(false);
        betTable.setVisible(false);
        betOtherTable.setVisible(false);
        nextBody.setVisible(true);
        nextBody2.setVisible(false);
    }

    /**
     * Needs init and refreshData first. Stores the values used by the confirm buttons' gold check,
     * rebuilds the quick-stake row for the current gold, positions every child from the stage
     * size, and adds the popup to the stage last.
     */
    public void show(Stage stage, GameType gameType, Long tableMoney, Long lockMoney) {
        this.gameType = gameType;
        this.tableMoney = tableMoney;
        this.lockMoney = lockMoney;

        addBetTable();

        backgroundImg.setSize(stage.getWidth(), stage.getHeight());
        backgroundImg.setPosition(0, 0);
        window.setSize(505, 199);
        // Centers the 505 by 199 window and lifts it 40 pixels; on an 800 by 480 stage it lands at
        // x 147.5, y 180.5. The positions below are derived from the window or from batdia, so
        // this must come first.
        window.setPosition((stage.getWidth() - window.getWidth()) / 2, (stage.getHeight() - window.getHeight()) / 2 + 40);
        footer.setPosition((stage.getWidth() - footer.getWidth()) / 2, window.getY() -footer.getHeight()-16);
        lblId.setPosition(window.getX() + 50, window.getY() + window.getHeight()-3);
        header.setPosition(window.getX() + window.getWidth() - 110, window.getY() + window.getHeight() - 33);
        timeBarActor.setPosition((window.getX() + window.getWidth() - timeBarActor.getWidth()) / 2 + 6, (window.getY() + window.getHeight() - timeBarActor.getHeight()) / 2 + 54);
        batdia.setPosition((stage.getWidth() - bat.getWidth()) / 2 - 4, (window.getY() + window.getHeight() - bat.getHeight()) / 2 + 100);  
        boxResult.setPosition(batdia.getX() + batdia.getWidth() + screenInfo.getWHRatio() * 62, batdia.getY() + batdia.getHeight() + 105);  
        results.setPosition(batdia.getX() + batdia.getWidth() - 30, batdia.getY() + batdia.getHeight() + 28);  
        tblResult.setPosition(batdia.getX(), batdia.getY() - 160);  
        // Both amount panels share one spot 25 pixels under the window; only one of them is
        // visible at a time.
        betTable.setPosition(window.getX() - 3, window.getY() - betTable.getHeight() - 25);

        betOtherTable.setPosition(window.getX() - 3, window.getY() - betOtherTable.getHeight() - 25);
        window.toFront();

        // The balance box sits under the quick-stake panel; betTable's height is used here even
        // when the keypad is the panel showing.
        money.setPosition((stage.getWidth() - money.getWidth())/ 2, window.getY() - betTable.getHeight() - money.getHeight() - 80);
        
        moneyGroup.setPosition(money.getX(), money.getY());
        // Shows the token's gold, formatted; setBet and finish replace it with the balances they
        // receive.
        currentMoney.setText("" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(this.token.getGold()));

        clearActions();
        boxResult.toFront();

        Image _bt1 = new Image();
        _bt1.setSize(48, 48);
        
        Image _bt2 = new Image();
        _bt2.setSize(48, 48);
        
        Image _bt3 = new Image();
        _bt3.setSize(48, 48);

        // Two dice sit side by side along the bottom, with one centered above them, inside the 96
        // by 96 results area.
        _bt1.setPosition(48, 0);
        _bt2.setPosition(98, 0);
        _bt3.setPosition(72, 52);

        results.addActor(_bt1);
        results.addActor(_bt2);
        results.addActor(_bt3);
        // imgResults collects every image added here. The dice loops use indices 0 to 2, and
        // resetGame clears the drawable of every entry.
        imgResults.add(_bt1);
        imgResults.add(_bt2);
        imgResults.add(_bt3);

        clearActions();
        boxResult.toFront();
        header.toFront();

        // The popup is added to the stage only after the layout above is done, so the first draw
        // already uses these positions.
        stage.addActor(this);
    }

    private Random r = new Random();

    /**
     * Returns a uniform int in [min, max], both ends inclusive. Example: -10 and 10 give diff 20;
     * nextInt(21) yields 0 to 20, and adding -10 gives -10 to 10, the tilt range used for each die
     * image.
     */
    int nextIntInRange(int min, int max, Random rng) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot draw random int from invalid range [" + min + ", " + max + "].");
        }
        int diff = max - min;
        // diff turns negative when max - min overflows, and diff + 1 would overflow at
        // Integer.MAX_VALUE. Both cases fall through to drawing full-range ints until one lands
        // inside the bounds.
        if (diff >= 0 && diff != Integer.MAX_VALUE) {
            return (min + rng.nextInt(diff + 1));
        }
        int i;
        do {
            i = rng.nextInt();
        } while (i < min || i > max);
        return (i);
    }

    /**
     * Clears the previous round before setState and newGame apply fresh values. The labels go back
     * to 0 rather than empty because act parses the four amount labels with Long.parseLong every
     * frame.
     */
    private void resetGame() {
        betTable.setVisible(false);
        betOtherTable.setVisible(false);
        nextBody2.setVisible(false);
        tblResult.setVisible(false);
        money.setVisible(false);
        // Re-enables the place buttons that finish disables.
        taiButton.setTouchable(Touchable.enabled);
        xiuButton.setTouchable(Touchable.enabled);

        iconPlay.clear();

        // Blanks the dice faces; they stay empty until an update carrying dice sets them again.
        for (Image i : imgResults) {
            i.setDrawable(null);
        }
        // finish moves batdia while shaking it, and this puts it back at its resting spot. It runs
        // only when the popup is attached, because the stage size is needed.
        if (this.getStage() != null) {
        	batdia.setPosition((this.getStage().getWidth() - bat.getWidth()) / 2 - 3, (window.getY() + window.getHeight() - bat.getHeight()) / 2 + 97);  
        }	
        bottomBody.clear();
        timeBarActor.setVisible(false);
        bat.clearActions();
        // Listeners are removed along with actions, so nothing attached to bat or the timer
        // carries over into the next round.
        bat.clearListeners();
        timeBarActor.clearActions();
        timeBarActor.clearListeners();
        timeBarActor.setVisible(false);
        bat.setVisible(false);
        txtResult.setText("");

        taiMoneyBet.setText("0");
        xiuMoneyBet.setText("0");
        taiMoneyTotal.setText("0");
        xiuMoneyTotal.setText("0");
        taiUserCount.setText("0");
        xiuUserCount.setText("0");
        this.clearActions();
        taiImage.clearActions();
        xiuImage.clearActions();
        // Stops the winning side's endless blink and restores full opacity.
        xiuImage.addAction(alpha(1f));
        taiImage.addAction(alpha(1f));
        boxResult.setVisible(false);
        cankeo.setVisible(false);
        footer.setVisible(true);
        results.setVisible(false);

        // The raise order among these four decides which of them draws on top where they overlap.
        batdia.toFront();
        bat.toFront();
        results.toFront();
        timeBarActor.toFront();
    }

    /**
     * Full state replacement: resets, then copies each non-null field of the info. A remaining
     * time shows the covered bowl and the timer. Dice show the result, highlight the winning side
     * and append it to histories.
     */
    public void setState(TaiXiuGameInfo taiXiuGameInfo) {
        resetGame();
        if (taiXiuGameInfo.getRemainSeconds() != null) {
            bat.setVisible(true);
            results.setVisible(false);

            timeBarActor.setVisible(true);
            timeBarActor.toFront();
            timeBarActor.setSeconds(taiXiuGameInfo.getRemainSeconds());

            iconPlay.clear();
            iconPlay.add(new Image(IngameAssets.instance().iconVang)).size(20, 20);
            // The gold icon goes first here, but bottomBody is cleared again below before the
            // history marks are drawn.
            bottomBody.add(iconPlay).size(17, 18);
        }
        if (taiXiuGameInfo.getTotalTai() != null) {
            taiMoneyTotal.setText(String.valueOf(taiXiuGameInfo.getTotalTai()));
        }
        if (taiXiuGameInfo.getTotalXiu() != null) {
            xiuMoneyTotal.setText(String.valueOf(taiXiuGameInfo.getTotalXiu()));
        }
        if (taiXiuGameInfo.getXiuUserCount() != null) {
            xiuUserCount.setText("(" + taiXiuGameInfo.getXiuUserCount() + ")");
        }
        if (taiXiuGameInfo.getTaiUserCount() != null) {
            taiUserCount.setText("(" + taiXiuGameInfo.getTaiUserCount() + ")");
        }
        if (taiXiuGameInfo.getTai() != null) {
            taiMoneyBet.setText(String.valueOf(taiXiuGameInfo.getTai()));
        }
        if (taiXiuGameInfo.getXiu() != null) {
            xiuMoneyBet.setText(String.valueOf(taiXiuGameInfo.getXiu()));
        }
        if (taiXiuGameInfo.getId() != null) {
            gameId = taiXiuGameInfo.getId();
            lblId.setText(String.valueOf("#" + taiXiuGameInfo.getId()));
        }
        if (taiXiuGameInfo.getHistoriesString() != null) {
            // The histories string is stored before the marks are drawn, so this call renders the
            // history exactly as received.
            histories = taiXiuGameInfo.getHistoriesString();
        }

        bottomBody.clear();
        if (histories != null && !histories.equals("")) {
            // Marks are drawn only once histories holds at least 18 characters, and then only the
            // last 18; a 25-character string shows indices 7 to 24. '0' draws a tai mark, and
            // every other character a xiu mark.
            if (histories.length() >= 18) {
                for (int i = histories.length() - 18; i < histories.length(); i++) {
                    if (histories.charAt(i) == '0') {
                        Image mark = new Image(IngameAssets.instance().mark_tai);
                        bottomBody.add(mark).size(17,18);
                    } else {
                        Image mark = new Image(IngameAssets.instance().mark_xiu);
                        bottomBody.add(mark).size(17,18);
                    }
                }
            }
        }
        if (taiXiuGameInfo.getDices() != null) {
            // Both totals drop to the smaller of the two: tai 5000 and xiu 3000 both show 3000.
            long tai = Long.parseLong(taiMoneyTotal.getText().toString().replace(".", ""));
            long xau = Long.parseLong(xiuMoneyTotal.getText().toString().replace(".", ""));
            if (tai <= xau) {
                xau = tai;
            } else {
                tai = xau;
            }

            taiMoneyTotal.setText("" + tai);
            xiuMoneyTotal.setText("" + xau);
            bat.setVisible(false);
            timeBarActor.setVisible(false);
            results.setVisible(true);

            // Three die values unpacked from one int and summed for the result box.
            int[] outcome = decodeDices(taiXiuGameInfo.getDices());

            int currentDice = 0;
            for (int i = 0; i < outcome.length; i++) {
                currentDice = currentDice + outcome[i] ;
            }

            dicesResult.setText(String.valueOf(currentDice));

            boxResult.setVisible(true);
            boxResult.toFront();
            // A sum of 10 or less counts as xiu and appends '1'; 11 and above is tai and appends
            // '0', the characters the history marks read. Example: 2, 5 and 3 sum to 10, so xiu.
            if (currentDice <= 10) {
            	iconPlay.add(new Image(IngameAssets.instance().mark_xiu)).size(24,24).padLeft(-24).padTop(2);;
                if (histories != null) {
                    histories += "1";
                }
                // The winning side's label blinks until resetGame clears its actions.
                xiuImage.addAction(forever(sequence(fadeIn(0.3f),fadeOut(0.3f))));
            } else {
                if (histories != null) {
                    histories += "0";
                }
                iconPlay.add(new Image(IngameAssets.instance().mark_tai)).size(24,24).padLeft(-24).padTop(2);;
                taiImage.addAction(forever(sequence(fadeIn(0.3f),fadeOut(0.3f))));
            }

            for (int i = 0; i < outcome.length; i++) {
                int rotation = nextIntInRange(-10, 10, r);
                // Die values 1 to 6 index dices at value minus 1, and each image gets a fresh tilt
                // between -10 and 10 degrees.
                imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().dices.get(outcome[i] - 1)));
                imgResults.get(i).setRotation(rotation);
            }
        }
    }

    /**
     * The result is computed before the reordering, so this touch is resolved against the old
     * order. The toFront calls then keep the listed parts above the rest for drawing and for later
     * touches.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor result = super.hit(x, y, touchable);

        closeImg.toFront();
        header.toFront();
        lblId.toFront();
        batdia.toFront();
        timeBarActor.toFront();
        moneyGroup.toFront();
        results.toFront();
        tblResult.toFront();
        money.toFront();
        return result;
    }

    /**
     * Does not call super.act, so only the actors named here advance their actions each frame; an
     * action added to any other child, or to the popup itself, does not run. Each frame also
     * repositions the timer and cankeo and reformats the amount labels.
     */
    @Override
    public void act(float delta) {
        if (batdia != null) {
            batdia.act(delta);
            bat.act(delta);
        }
        if (taiButton != null) {
            taiButton.act(delta);
        }
        if (xiuButton != null) {
            xiuButton.act(delta);
        }
        if (taiImage != null) {
            taiImage.act(delta);
        }
        if (xiuImage != null) {
            xiuImage.act(delta);
        }
        timeBarActor.act(delta);

        // The timer's x depends on whether fewer than 10 seconds remain. With getWHRatio 1.6667
        // the base width is 800, so x is 309 below 10 seconds and 290 otherwise.
        float tmp = timeBarActor.getSecond();
        if (tmp < 10) {
            timeBarActor.setPosition((screenInfo.getWHRatio() * 480 - 182) / 2,(window.getY() + window.getHeight() - timeBarActor.getHeight()) / 2 + 72);
        } else {
            timeBarActor.setPosition((screenInfo.getWHRatio() * 480 - 220) / 2,(window.getY() + window.getHeight() - timeBarActor.getHeight()) / 2 + 72);
        }
        if (boxResult != null) {
            boxResult.toFront();
        }
        if (taiMoneyTotal != null) {
            // Re-parses each amount label after stripping '.' and writes it back formatted, so raw
            // numbers from setBet or the round updates gain grouping on the next frame. The
            // formatted text must turn back into digits by removing '.' alone, because the next
            // frame parses it the same way.
            taiMoneyTotal.setText(configuration.get(CurrencyFormatter.class).formatDecimal(Long.parseLong(taiMoneyTotal.getText().toString().replace(".", ""))));
        }
        if (xiuMoneyTotal != null) {
            xiuMoneyTotal.setText(configuration.get(CurrencyFormatter.class).formatDecimal(Long.parseLong(xiuMoneyTotal.getText().toString().replace(".", ""))));
        }
        if (taiMoneyBet != null) {
            taiMoneyBet.setText(configuration.get(CurrencyFormatter.class).formatDecimal(Long.parseLong(taiMoneyBet.getText().toString().replace(".", ""))));
        }
        if (xiuMoneyBet != null) {
            xiuMoneyBet.setText(configuration.get(CurrencyFormatter.class).formatDecimal(Long.parseLong(xiuMoneyBet.getText().toString().replace(".", ""))));
        }
        if (cankeo != null) {
            // cankeo follows the timer 10 pixels to the right and is kept drawn above it.
            cankeo.setPosition(timeBarActor.getX() + 10, timeBarActor.getY());
            cankeo.toFront();
        }

        moneyGroup.toFront();
    }

    /**
     * Sends leaveTaiXiu before detaching the popup. The built actors are kept, and inited stays
     * true, so a later show reuses them.
     */
    public boolean doHide() {
        commandSender.leaveTaiXiu();
        this.remove();
        return true;
    }

    /**
     * Applies a bet update incrementally: plusTai and plusXiu add to the own-bet labels and are
     * passed negated to moneyGroup, while totals and counts are replaced outright.
     */
    public void setBet(TaiXiuBetInfo taiXiuBetInfo) {
        if (taiXiuBetInfo.getTaiUserCount() != null) {
            taiUserCount.setText("(" + taiXiuBetInfo.getTaiUserCount() + ")");
        }
        if (taiXiuBetInfo.getXiuUserCount() != null) {
            xiuUserCount.setText("(" + taiXiuBetInfo.getXiuUserCount() + ")");
        }
        if (taiXiuBetInfo.getPlusTai() != null) {
            int k;
            try {

                // Example: label '1.000' and plusTai 500 give 1500, written unformatted for act to
                // format. If the label does not parse, the plus amount replaces it.
                k = Integer.parseInt(taiMoneyBet.getText().toString().replace(".", "")) + taiXiuBetInfo.getPlusTai();
                taiMoneyBet.setText(String.valueOf(k));
            } catch (Exception e) {

                taiMoneyBet.setText(String.valueOf(taiXiuBetInfo.getPlusTai()));
            }

            moneyGroup.money(-taiXiuBetInfo.getPlusTai(), false);
        }
        if (taiXiuBetInfo.getPlusXiu() != null) {
            int k;
            try {
                k = Integer.parseInt(xiuMoneyBet.getText().toString().replace(".", "")) + taiXiuBetInfo.getPlusXiu();
                xiuMoneyBet.setText(String.valueOf(k));
            } catch (Exception e) {
                xiuMoneyBet.setText(String.valueOf(taiXiuBetInfo.getPlusXiu()));
            }
            moneyGroup.money(-taiXiuBetInfo.getPlusXiu(),false);
        }
        
        if (taiXiuBetInfo.getTotalTai()!= null) {
            // Totals are narrowed with intValue before display.
            taiMoneyTotal.setText(String.valueOf(taiXiuBetInfo.getTotalTai().intValue()));
        }
        
        if (taiXiuBetInfo.getTotalXiu() != null) {
            xiuMoneyTotal.setText(String.valueOf(taiXiuBetInfo.getTotalXiu().intValue()));
        }
        // The balance is shown only when both the balance and its sequence are present.
        if (taiXiuBetInfo.getBalance() != null && taiXiuBetInfo.getBalanceSequence() != null) {
            currentMoney.setText("" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(taiXiuBetInfo.getBalance()));
        }
    }

    /**
     * Merges an update without resetGame, so the visibility, actions and blinking label from
     * earlier calls are kept. Null fields leave the values already shown.
     */
    public void updateState(TaiXiuGameInfo taiXiuGameInfo) {
        if (taiXiuGameInfo.getTotalTai() != null) {
            taiMoneyTotal.setText(String.valueOf(taiXiuGameInfo.getTotalTai()));
        }
        if (taiXiuGameInfo.getTotalXiu() != null) {
            xiuMoneyTotal.setText(String.valueOf(taiXiuGameInfo.getTotalXiu()));
        }
        if (taiXiuGameInfo.getXiuUserCount() != null) {
            xiuUserCount.setText("(" + taiXiuGameInfo.getXiuUserCount() + ")");
        }
        if (taiXiuGameInfo.getTaiUserCount() != null) {
            taiUserCount.setText("(" + taiXiuGameInfo.getTaiUserCount() + ")");
        }
        if (taiXiuGameInfo.getTai() != null) {
            taiMoneyBet.setText(String.valueOf(taiXiuGameInfo.getTai()));
        }
        if (taiXiuGameInfo.getXiu() != null) {
            xiuMoneyBet.setText(String.valueOf(taiXiuGameInfo.getXiu()));
        }
        if (taiXiuGameInfo.getId() != null) {
            gameId = taiXiuGameInfo.getId();
            lblId.setText("#" + taiXiuGameInfo.getId());
        }
        // History marks are drawn from histories before this update's string is stored further
        // down, so a new history string appears only on the next redraw.
        bottomBody.clear();
        if (histories != null && !histories.equals("")) {
            if (histories.length() >= 18) {
                for (int i = histories.length() - 18; i < histories.length(); i++) {
                    if (histories.charAt(i) == '0') {
                        Image mark = new Image(IngameAssets.instance().mark_tai);
                        bottomBody.add(mark).size(17, 18);
                    } else {
                        Image mark = new Image(IngameAssets.instance().mark_xiu);
                        bottomBody.add(mark).size(17, 18);
                    }
                }
                // Here the gold icon follows the marks only when 18 or more are drawn, and the
                // remaining-time branch below can append it again.
                iconPlay.clear();
                iconPlay.add(new Image(IngameAssets.instance().iconVang)).size(17, 18);
                bottomBody.add(iconPlay).size(17, 18);
            }
        }
        if (taiXiuGameInfo.getRemainSeconds() != null) {
            bat.setVisible(true);
            results.setVisible(false);

            timeBarActor.setVisible(true);
            timeBarActor.toFront();
            timeBarActor.setSeconds(taiXiuGameInfo.getRemainSeconds());

            iconPlay.clear();
            iconPlay.add(new Image(IngameAssets.instance().iconVang)).size(20, 20);
            bottomBody.add(iconPlay).size(17, 18);
        }
        if (taiXiuGameInfo.getHistoriesString() != null) {
            histories = taiXiuGameInfo.getHistoriesString();
        }
        // Shows the dice images but, unlike setState, neither updates the sum box nor appends to
        // histories.
        if (taiXiuGameInfo.getDices() != null) {
            bat.setVisible(false);
            timeBarActor.setVisible(false);
            results.setVisible(true);

            int[] outcome = decodeDices(taiXiuGameInfo.getDices());
            for (int i = 0; i < outcome.length; i++) {
                int rotation = nextIntInRange(-10, 10, r);
                imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().dices.get(outcome[i] - 1)));
                imgResults.get(i).setRotation(rotation);
            }
        }
    }

    /**
     * One character per past round, '0' for tai and '1' for xiu, as appended when results arrive;
     * the round updates draw its last 18.
     */
    private String histories;

    /**
     * Plays the ending. Right away it shows the bowl and results, locks the place buttons and
     * equalises the totals. batdia's actions then hide cankeo at 1 second, shake from 2 seconds,
     * and at 3 seconds reveal the dice and payouts.
     */
    public void finish(TaiXiuFinishGameInfo taiXiuFinishGameInfo) {
        batdia.clearActions();
        bat.setVisible(true);

        results.setVisible(true);

        hideButton();
        // Touch stays disabled until resetGame, so no bet can be started for a finished round.
        taiButton.setTouchable(Touchable.disabled);
        xiuButton.setTouchable(Touchable.disabled);
        timeBarActor.setVisible(false);
        cankeo.setVisible(true);

        // As in setState, both totals are set to the smaller one; the labels may already carry '.'
        // grouping from act, which is stripped before parsing.
        long tai = Long.parseLong(taiMoneyTotal.getText().toString().replace(".", ""));
        long xau = Long.parseLong(xiuMoneyTotal.getText().toString().replace(".", ""));
        if (tai <= xau) {
            xau = tai;
        } else {
            tai = xau;
        }

        taiMoneyTotal.setText("" + tai);
        xiuMoneyTotal.setText("" + xau);
        // The three delays are all counted from now and run side by side, not one after another.
        batdia.addAction(delay(1f, run(new Runnable() {
            @Override
            public void run() {
                cankeo.setVisible(false);
            }
        })));

        // Each cycle moves up 10 and back down 10, taking 0.1 seconds in total, and repeats until
        // the 3-second step clears batdia's actions.
        batdia.addAction(delay(2f, forever(sequence(Actions.moveBy(0, 10f, 0.05f),sequence(Actions.moveBy(0,-10f, 0.05f))))));
        batdia.addAction(delay(3f, run(new Runnable() {
            @Override
            public void run() {
                cankeo.setVisible(false);
                // Clearing the actions ends the endless shake. Rotation and position are reset
                // because the shake leaves batdia wherever its last move stopped.
                batdia.clearActions();
                batdia.setRotation(0);
                batdia.setPosition((getStage().getWidth() - bat.getWidth()) / 2 - 3, (window.getY() + window.getHeight() - bat.getHeight()) / 2 + 97);  
                bat.setVisible(false);
                // Without dice in the finish info, only the payout text and balance below are
                // applied.
                if (taiXiuFinishGameInfo.getDices() != null) {
                    bat.setVisible(false);

                    int[] outcome = decodeDices(taiXiuFinishGameInfo.getDices());
                    int currentDice = 0;
                    for (int i = 0; i < outcome.length; i++) {
                        currentDice = currentDice + outcome[i];
                    }
                    dicesResult.setText(String.valueOf(currentDice));

                    boxResult.setVisible(true);
                    boxResult.toFront();
                    if (currentDice <= 10) {
                    	iconPlay.add(new Image(IngameAssets.instance().mark_xiu)).size(17,18).padLeft(-20).padTop(0);;
                        if (histories != null) {
                            histories += "1";
                        }
                        xiuImage.addAction(forever(sequence(fadeOut(0.2f),fadeIn(0.2f))));
                    } else {
                        if (histories != null) {
                            histories += "0";
                        }
                        iconPlay.add(new Image(IngameAssets.instance().mark_tai)).size(17,18).padLeft(-20).padTop(0);
                        ;
                        taiImage.addAction(forever(sequence(fadeOut(0.2f),fadeIn(0.2f))));
                    }

                    for (int i = 0; i < outcome.length; i++) {
                        int rotation = nextIntInRange(-10, 10, r);
                        imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().dices.get(outcome[i] - 1)));
                        imgResults.get(i).setRotation(rotation);
                    }
                }
                // thuong sums the returned amounts and tong the winnings; each non-null win is
                // also passed to moneyGroup.
                long thuong = 0;
                if (taiXiuFinishGameInfo.getReturnTai() != null) {
                    thuong += taiXiuFinishGameInfo.getReturnTai();
                }
                if (taiXiuFinishGameInfo.getReturnXiu() != null) {
                    tblResult.setVisible(true);
                    thuong += taiXiuFinishGameInfo.getReturnXiu();
                }
                long tong = 0;
                if (taiXiuFinishGameInfo.getWinTai() != null) {
                    tblResult.setVisible(true);
                    moneyGroup.money(taiXiuFinishGameInfo.getWinTai(), false);
                    tong += taiXiuFinishGameInfo.getWinTai();
                }
                if (taiXiuFinishGameInfo.getWinXiu() != null) {
                    tblResult.setVisible(true);
                    moneyGroup.money(taiXiuFinishGameInfo.getWinXiu(), false);
                    tong += taiXiuFinishGameInfo.getWinXiu();
                }
                // Builds up to two lines: the win line with a trailing newline when tong is above
                // 0, then the return line when thuong is above 0. Example: a win of 9000 and a
                // return of 1000 give both lines; zero and null amounts add nothing.
                String win = "";
                if (tong > 0) {
                    String st =  "Thắng: " + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(tong) + "\n";
                    win = win + st;
                }

                if (thuong > 0) {
                    String st =  "Hoàn: " + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(thuong);
                    win = win + st;
                }

                txtResult.setText(win);
                // Resized to its preferred size so the box fits one line or two.
                tblResult.setSize(tblResult.getPrefWidth(), tblResult.getPrefHeight());
                // The balance box is reopened here because hideButton hid it at the start of
                // finish.
                if (taiXiuFinishGameInfo.getBalance() != null) {
                	currentMoney.setText("" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(taiXiuFinishGameInfo.getBalance()));
                	money.setVisible(true);
                }

                // Besides the per-field cases above, any non-empty text also makes the box
                // visible.
                if (!txtResult.getText().toString().equalsIgnoreCase("")) {
                    tblResult.setVisible(true);
                }
            }
        })));
    }

    /**
     * Starts a round: resets, copies the non-null fields, draws the history from the string held
     * from earlier calls, and only then stores the new histories string.
     */
    public void newGame(TaiXiuGameInfo taiXiuGameInfo) {
        resetGame();

        if (taiXiuGameInfo.getTotalTai() != null) {
            taiMoneyTotal.setText(String.valueOf(taiXiuGameInfo.getTotalTai()));
        }
        if (taiXiuGameInfo.getTotalXiu() != null) {
            xiuMoneyTotal.setText(String.valueOf(taiXiuGameInfo.getTotalXiu()));
        }
        if (taiXiuGameInfo.getXiuUserCount() != null) {
            xiuUserCount.setText("(" + taiXiuGameInfo.getXiuUserCount() + ")");
        }
        if (taiXiuGameInfo.getTaiUserCount() != null) {
            taiUserCount.setText("(" + taiXiuGameInfo.getTaiUserCount() + ")");
        }
        if (taiXiuGameInfo.getTai() != null) {
            taiMoneyBet.setText(String.valueOf(taiXiuGameInfo.getTai()));
        }
        if (taiXiuGameInfo.getXiu() != null) {
            xiuMoneyBet.setText(String.valueOf(taiXiuGameInfo.getXiu()));
        }
        if (taiXiuGameInfo.getId() != null) {
            gameId = taiXiuGameInfo.getId();
            lblId.setText("#" + taiXiuGameInfo.getId());
        }
        bottomBody.clear();
        if (histories != null && !histories.equals("")) {
            if (histories.length() >= 18) {
                for (int i = histories.length() - 18; i < histories.length(); i++) {
                    if (histories.charAt(i) == '0') {
                        Image mark = new Image(IngameAssets.instance().mark_tai);
                        bottomBody.add(mark).size(17,18);
                    } else {
                        Image mark = new Image(IngameAssets.instance().mark_xiu);
                        bottomBody.add(mark).size(17,18);
                    }
                }
            }
        }
        if (taiXiuGameInfo.getRemainSeconds() != null) {
            bat.setVisible(true);
            results.setVisible(false);

            timeBarActor.setVisible(true);
            timeBarActor.toFront();
            // The timer restarts from the remaining seconds sent with the new round.
            timeBarActor.setSeconds(taiXiuGameInfo.getRemainSeconds());

            iconPlay.clear();
            iconPlay.add(new Image(IngameAssets.instance().iconVang)).size(17,18);
            bottomBody.add(iconPlay).size(17, 18);
        }
        if (taiXiuGameInfo.getHistoriesString() != null) {
            histories = taiXiuGameInfo.getHistoriesString();
        }
        // A new round that already carries dice shows their faces, but with no sum box and no
        // highlight.
        if (taiXiuGameInfo.getDices() != null) {
            bat.setVisible(false);
            timeBarActor.setVisible(false);
            results.setVisible(true);
            int[] outcome = decodeDices(taiXiuGameInfo.getDices());
            for (int i = 0; i < outcome.length; i++) {
                int rotation = nextIntInRange(-10, 10, r);
                imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().dices.get(outcome[i] - 1)));
                imgResults.get(i).setRotation(rotation);
            }
        }
    }


    // Each die value is packed into three bits
    private static int[] decodeDices(int multi) {
        int first, second, third;
        // Bits 0 to 2 give the first die, bits 3 to 5 the second and bits 6 to 8 the third.
        // Example: 234 is 0b011101010, giving 2, 5 and 3. Higher bits are ignored.
        first = multi & 0b00000000000000000000000000000111;
        second = (multi & 0b00000000000000000000000000111000) >> 3;
        third = (multi & 0b00000000000000000000000111000000) >> 6;
        return new int[] {first, second, third};
    }

    /**
     * Images for the three dice, filled by show; the dice loops index them 0 to 2.
     */
    private List<Image> imgResults = new ArrayList<>(3);

	/**
	 * Nothing is cleared here; the token and logs stay until they are replaced.
	 */
	@Override
	public void clearData() {
	}
}
