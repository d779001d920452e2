/*
 * Builds a scene2d table for one betting round and drives it through the round from outside calls.
 * There are two large bet areas, which send EVEN and ODD bets, and four small ones, which send
 * ALL_RED, ALL_WHITE, THREE_RED and THREE_WHITE bets. Around them sit a dia/bat group over a
 * four-piece result display, a countdown, status and master images, and a strip of past results.
 * init must run once before anything else, because every other method touches actors it creates.
 * The round methods (startBet, stopBet, startGame, result, finish, resetGame) then toggle
 * visibility, touchability and actions on those actors. Bet amounts are kept only as label text,
 * which the bet and refund methods parse, adjust and reformat, while each area's ChipGroup
 * animates the chips.
 */
package game.client.oe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.asset.SoundManager;
import game.client.oe.command.OECommandSender;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.tx.TXTimeActor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mixes two kinds of children: the bet areas and history strip are laid out as table cells, while
 * the timer, master buttons and status overlays are placed at absolute offsets with addActor.
 */
public class OEGameGroup extends Table {
	/**
	 * Shared across instances; it is used only to draw the small random tilt of each result piece
	 * in showResult.
	 */
	private static final Random random = new Random();
	/**
	 * Makes init idempotent: a second call returns at once, so actors and listeners are never
	 * built or registered twice.
	 */
	boolean inited = false;
	/**
	 * Base stake unit for the table. resetBet and userResult multiply it by each OEBetValue's
	 * value to get a chip amount, and every ChipGroup call also receives it. It stays 0 until
	 * setTableMoney is called.
	 */
	private int money;
	private OEBlinkActor badoBlink;
	private OEBlinkActor batrangBlink;
	private OEBlinkActor bondoBlink;
	private OEBlinkActor bontrangBlink;
	private OEBlinkActor chanBlink;
	private OEBlinkActor leBlink;
	/**
	 * Child of batdiaTable, added last so it is drawn over the dia and the result pieces and hides
	 * the result while it is visible.
	 */
	Image bat;

	Group batdiaTable;
	Image dia;
	GameAssetLoader gameAssetLoader;
	Image bondoImage;
	Image badoImage;
	Image bontrangImage;
	Image batrangImage;
	Image chanImage;
	Image leImage;
	Table chanTable;
	Table leTable;
	Table bondoTable;
	Table badoTable;
	Table bontrangTable;
	Table batrangTable;
	Table historyTable;
	/**
	 * Images shown in the history strip, oldest first; showResult and setHistories both trim it to
	 * the 18 most recent entries.
	 */
	List<Image> hisImages = new ArrayList<>(20);

	Label chanTotalBet;
	Label leTotalBet;
	Label bondoTotalBet;
	Label badoTotalBet;
	Label bontrangTotalBet;
	Label batrangTotalBet;
	Label chanUserBet;
	Label leUserBet;
	Label bondoUserBet;
	Label badoUserBet;
	Label bontrangUserBet;
	Label batrangUserBet;

	Image banchan;
	Image banle;
	Image caican;
	Image cancua;
	Image btnMaster;
	Image btnUnMaster;
	Image status;
	Group resultTable;

	/**
	 * Fixed order set in init: index 0 and 1 start as oedo pieces, index 2 and 3 as oetrang
	 * pieces. showResult overwrites the drawable at all four indices for every handled result.
	 */
	List<Image> imgResults = new ArrayList<>(4);
	Label bondoRate;
	Label badoRate;
	Label batrangRate;
	Label bontrangRate;
	/**
	 * Supplies the bet amount for every area click; setBetPopup must be called before the player
	 * can click an area.
	 */
	OEBetPopup oeBetPopup;

	private final Logger logger = LoggerFactory.getLogger(OEGameGroup.class);
	ChipGroup chanChipGroup;
	ChipGroup leChipGroup;
	ChipGroup bondoChipGroup;
	ChipGroup badoChipGroup;
	ChipGroup batrangChipGroup;
	ChipGroup bontrangChipGroup;
	
	/**
	 * Leaves the six chip groups null. init and resetGame call restart on each of them, so only
	 * the six-argument constructor yields an instance on which init can complete.
	 */
	public OEGameGroup(GameAssetLoader gameAssetLoader) {
		this.gameAssetLoader = gameAssetLoader;
	}

	/**
	 * Each ChipGroup passed here is bound to one bet area: the bet and result methods send that
	 * area's chip animations to it, and resetGame and finish restart it.
	 */
	public OEGameGroup(GameAssetLoader gameAssetLoader, ChipGroup chanChipGroup, ChipGroup leChipGroup,
			ChipGroup bondoChipGroup, ChipGroup badoChipGroup, ChipGroup batrangChipGroup,
			ChipGroup bontrangChipGroup) {
		this.gameAssetLoader = gameAssetLoader;
		this.chanChipGroup = chanChipGroup;
		this.leChipGroup = leChipGroup;
		this.bondoChipGroup = bondoChipGroup;
		this.badoChipGroup = badoChipGroup;
		this.batrangChipGroup = batrangChipGroup;
		this.bontrangChipGroup = bontrangChipGroup;
	}

	private TXTimeActor timeBarActor;
	private Table hisTable;

	/**
	 * Sets the base unit used by later bet, refund and result calls; call it before a round so the
	 * computed chip amounts are not 0.
	 */
	public void setTableMoney(int money) {
		this.money = money;
	}

	/**
	 * Builds the whole layout once: the two large areas, the dia/bat group, the four small areas
	 * with their rate tags, the history strip, the timer, the master buttons and the overlays. It
	 * ends with resetGame, so the table starts hidden, zeroed and not clickable.
	 */
	public void init() {

		if (inited)
			return;
		// The timer actor needs the shared AssetManager, which is looked up from the game
		// configuration rather than taken from gameAssetLoader.
		AssetManager assetManager = GameUtils.getConfiguration().get(AssetManager.class);

		timeBarActor = new TXTimeActor(assetManager);

		Label.LabelStyle whiteLabel = new Label.LabelStyle();
		whiteLabel.fontColor = Color.WHITE;
		whiteLabel.font = gameAssetLoader.sf18BoldBitmapFont;

		Label.LabelStyle yellowLabel = new Label.LabelStyle();
		yellowLabel.fontColor = Color.valueOf("#ffe400");
		yellowLabel.font = gameAssetLoader.sf18BoldBitmapFont;

		Label.LabelStyle blueLabel = new Label.LabelStyle();
		blueLabel.fontColor = Color.valueOf("#c4adfe");
		blueLabel.font = gameAssetLoader.sf15BitmapFont;

		chanImage = new Image(IngameAssets.instance().chan);
		chanTable = new Table();
		chanTable.setSize(164, 104);

		// Kept only to read border sizes for padding; each table gets its own fresh drawable. With
		// borders 16 left/right and 8 top/bottom, the pad below is 8-5=3 on top and bottom and
		// 16-6=10 on the sides.
		NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(
				new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8));
		chanTable.setBackground(new NinePatchDrawable(
				new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
		chanTable.pad(ninePatchDrawable.getTopHeight() - 5, ninePatchDrawable.getLeftWidth() - 6,
				ninePatchDrawable.getBottomHeight() - 5, ninePatchDrawable.getRightWidth() - 6);

		chanTotalBet = new Label("0", whiteLabel);
		chanUserBet = new Label("0", yellowLabel);

		// Placed 25 units below the table origin by absolute position, outside the cell layout, so
		// the blink overlay does not disturb the two label rows.
		chanBlink = new OEBlinkActor();
		chanBlink.setPosition(0, -25);
		chanTable.addActor(chanBlink);

		// The total label expands and sticks to the top and the player's own bet label to the
		// bottom, which keeps them apart however tall the table is.
		chanTable.add(chanTotalBet).expand().top();
		chanTable.row();

		chanTable.add(chanUserBet).expand().bottom();

		chanTable.setTouchable(Touchable.enabled);
		// The listener sits on chanTable itself, so the table's touchability, disabled by
		// resetGame and enabled by startBet, decides whether clicks arrive at all. The isCai check
		// then blocks betting for the player who holds that role.
		chanTable.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isCai) {
					OECommandSender commandSender = GameUtils.getConfiguration().get(OECommandSender.class);
					commandSender.bet(oeBetPopup.getBet(), OEBetType.EVEN);
				}
			}
		});

		leImage = new Image(IngameAssets.instance().le);
		leTable = new Table();
		leTable.setSize(164, 104);
		leTable.setBackground(new NinePatchDrawable(
				new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
		leTable.pad(ninePatchDrawable.getTopHeight() - 5, ninePatchDrawable.getLeftWidth() - 6,
				ninePatchDrawable.getBottomHeight() - 5, ninePatchDrawable.getRightWidth() - 6);

		leTotalBet = new Label("0", whiteLabel);
		leUserBet = new Label("0", yellowLabel);

		leBlink = new OEBlinkActor();
		leBlink.setPosition(0, -25);
		leTable.addActor(leBlink);

		leTable.add(leTotalBet).expand().top();
		leTable.row();

		leTable.add(leUserBet).expand().bottom();
		leTable.setTouchable(Touchable.enabled);
		// Same rule as the chan area, but the click sends an ODD bet.
		leTable.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isCai) {
					OECommandSender commandSender = GameUtils.getConfiguration().get(OECommandSender.class);
					commandSender.bet(oeBetPopup.getBet(), OEBetType.ODD);
				}
			}
		});

		batdiaTable = new Group();
		batdiaTable.setTransform(true);
		dia = new Image(IngameAssets.instance().dia);
		dia.setSize(118, 118);
		bat = new Image(IngameAssets.instance().bat);
		bat.setSize(114, 114);
		// Centers the 114-unit bat on the 118-unit dia: x = (118-114)/2 = 2, and y = 2-3 = -1, so
		// the bat sits 3 units lower than exact center.
		bat.setPosition((dia.getWidth() - bat.getWidth()) / 2, (dia.getHeight() - bat.getHeight()) / 2 - 3);

		bondoTable = new Table();
		bondoTable.setSize(130, 86);
		// Used only for border sizes: with 8 on every side, the small areas get a pad of 8-5=3 on
		// top and bottom and 8-6=2 on the sides.
		NinePatchDrawable smallNinePatchDrawable = new NinePatchDrawable(
				new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8));
		bondoTable.setBackground(new NinePatchDrawable(
				new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8)));
		bondoTable.pad(smallNinePatchDrawable.getTopHeight() - 5, smallNinePatchDrawable.getLeftWidth() - 6,
				smallNinePatchDrawable.getBottomHeight() - 5, smallNinePatchDrawable.getRightWidth() - 6);

		bondoTotalBet = new Label("0", whiteLabel);
		bondoUserBet = new Label("0", yellowLabel);

		bondoImage = new Image(IngameAssets.instance().dohet);
		bondoRate = new Label("1:10", blueLabel);

		Table table2 = new Table();
		// The negative left pad pulls the amounts 15 units left, toward the area's icon.
		table2.add(bondoTotalBet).expand().top().padLeft(-15);

		table2.row();

		table2.add(bondoUserBet).expand().bottom().padLeft(-15);

		bondoBlink = new OEBlinkActor();
		bondoBlink.setPosition(0, -25);
		bondoTable.addActor(bondoBlink);

		bondoTable.add(bondoImage);
		bondoTable.add(table2).expand().fill();

		// Small tag under the area that shows the payout text, such as "1:10"; the negative top
		// pad lifts the text 8 units inside the tag.
		Table table3 = new Table();
		table3.setBackground(new TextureRegionDrawable(IngameAssets.instance().khungbe));

		table3.add(bondoRate).padTop(-8);

		// Wrapper holding the bet area above its rate tag. The click listener is on this wrapper,
		// and its touchability is enabled once and never changed.
		Table bondoType = new Table();
		bondoType.add(bondoTable).size(130, 86);
		bondoType.row();
		bondoType.add(table3).size(50, 20);

		bondoType.setTouchable(Touchable.enabled);
		bondoType.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Because the wrapper is always touchable, the inner table's touchable flag is
				// checked by hand here. This flag is what startBet enables and resetGame disables.
				if (!isCai && bondoTable.isTouchable()) {
					OECommandSender commandSender = GameUtils.getConfiguration().get(OECommandSender.class);
					commandSender.bet(oeBetPopup.getBet(), OEBetType.ALL_RED);
				}
			}
		});

		// BadoTable

		badoTable = new Table();
		// Built the same way as the bondo area, with a 1:3 tag, and its clicks send THREE_RED
		// bets.
		badoTable.setSize(130, 86);

		badoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8)));
		badoTable.pad(smallNinePatchDrawable.getTopHeight() - 5, smallNinePatchDrawable.getLeftWidth() - 6,
				smallNinePatchDrawable.getBottomHeight() - 5, smallNinePatchDrawable.getRightWidth() - 6);
		badoTotalBet = new Label("0", whiteLabel);
		badoUserBet = new Label("0", yellowLabel);

		badoImage = new Image(IngameAssets.instance().bado);
		badoRate = new Label("1:3", blueLabel);

		Table table4 = new Table();
		table4.add(badoTotalBet).expand().top().padLeft(-15);

		table4.row();

		table4.add(badoUserBet).expand().bottom().padLeft(-15);

		badoBlink = new OEBlinkActor();
		badoBlink.setPosition(0, -25);
		badoTable.addActor(badoBlink);

		badoTable.add(badoImage);
		badoTable.add(table4).expand().fill();

		Table table5 = new Table();
		table5.setBackground(new TextureRegionDrawable(IngameAssets.instance().khungbe));
		table5.add(badoRate).padTop(-8);

		Table badoType = new Table();
		badoType.add(badoTable).size(130, 86);
		badoType.row();
		badoType.add(table5).size(50, 20);

		badoType.setTouchable(Touchable.enabled);
		badoType.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isCai && badoTable.isTouchable()) {
					OECommandSender commandSender = GameUtils.getConfiguration().get(OECommandSender.class);
					commandSender.bet(oeBetPopup.getBet(), OEBetType.THREE_RED);
				}
			}
		});

		// BATRANG

		batrangTable = new Table();
		// Built the same way as the bondo area, with a 1:3 tag, and its clicks send THREE_WHITE
		// bets.
		batrangTable.setSize(130, 86);
		batrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8)));
		batrangTable.pad(smallNinePatchDrawable.getTopHeight() - 5, smallNinePatchDrawable.getLeftWidth() - 6,
				smallNinePatchDrawable.getBottomHeight() - 5, smallNinePatchDrawable.getRightWidth() - 6);

		batrangTotalBet = new Label("0", whiteLabel);
		batrangUserBet = new Label("0", yellowLabel);

		batrangImage = new Image(IngameAssets.instance().batrang);
		batrangRate = new Label("1:3", blueLabel);

		Table table6 = new Table();
		table6.add(batrangTotalBet).expand().top().padLeft(-15);

		table6.row();

		table6.add(batrangUserBet).expand().bottom().padLeft(-15);

		batrangBlink = new OEBlinkActor();
		batrangBlink.setPosition(0, -25);
		batrangTable.addActor(batrangBlink);

		batrangTable.add(batrangImage);
		batrangTable.add(table6).expand().fill();

		Table table7 = new Table();
		table7.setBackground(new TextureRegionDrawable(IngameAssets.instance().khungbe));
		table7.add(batrangRate).padTop(-8);

		Table batrangType = new Table();
		batrangType.add(batrangTable).size(130, 86);
		batrangType.row();
		batrangType.add(table7).size(50, 20);

		batrangType.setTouchable(Touchable.enabled);
		batrangType.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isCai && batrangTable.isTouchable()) {
					OECommandSender commandSender = GameUtils.getConfiguration().get(OECommandSender.class);
					commandSender.bet(oeBetPopup.getBet(), OEBetType.THREE_WHITE);
				}
			}
		});

		// BONTRANG
		bontrangTable = new Table();
		// Built the same way as the bondo area, with a 1:10 tag, and its clicks send ALL_WHITE
		// bets.
		bontrangTable.setSize(130, 86);
		bontrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8)));
		bontrangTable.pad(smallNinePatchDrawable.getTopHeight() - 5, smallNinePatchDrawable.getLeftWidth() - 6,
				smallNinePatchDrawable.getBottomHeight() - 5, smallNinePatchDrawable.getRightWidth() - 6);

		bontrangTotalBet = new Label("0", whiteLabel);
		bontrangUserBet = new Label("0", yellowLabel);

		bontrangImage = new Image(IngameAssets.instance().tranghet);
		bontrangRate = new Label("1:10", blueLabel);

		Table table8 = new Table();
		table8.add(bontrangTotalBet).expand().top().padLeft(-15);

		table8.row();

		table8.add(bontrangUserBet).expand().bottom().padLeft(-15);

		bontrangBlink = new OEBlinkActor();
		bontrangBlink.setPosition(0, -25);
		bontrangTable.addActor(bontrangBlink);

		bontrangTable.add(bontrangImage);
		bontrangTable.add(table8).expand().fill();

		Table table9 = new Table();
		table9.setBackground(new TextureRegionDrawable(IngameAssets.instance().khungbe));
		table9.add(bontrangRate).padTop(-8);

		Table bontrangType = new Table();
		bontrangType.add(bontrangTable).size(130, 86);
		bontrangType.row();
		bontrangType.add(table9).size(50, 20);

		bontrangType.setTouchable(Touchable.enabled);
		bontrangType.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isCai && bontrangTable.isTouchable()) {
					OECommandSender commandSender = GameUtils.getConfiguration().get(OECommandSender.class);
					commandSender.bet(oeBetPopup.getBet(), OEBetType.ALL_WHITE);
				}
			}
		});

		/// HISTORIES

		historyTable = new Table();
		historyTable.defaults();
		historyTable.setBackground(
				new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_ls, 16, 16, 8, 8)));
		// Uses the large patch borders for the history strip: the top and bottom pad is 8-5=3 and
		// the side pad is 16-10=6.
		historyTable.pad(ninePatchDrawable.getTopHeight() - 5, ninePatchDrawable.getLeftWidth() - 10,
				ninePatchDrawable.getBottomHeight() - 5, ninePatchDrawable.getRightWidth() - 10);

		historyTable.setSize(566, 26);

		hisTable = new Table();
		hisTable.defaults().left();

		// Four placeholder icons fill the strip until setHistories or showResult rebuilds hisTable
		// from hisImages.
		for (int i = 0; i < 4; i++) {
			hisTable.add(new Image(IngameAssets.instance().do_ls)).size(20, 20);
		}

		historyTable.add(hisTable).expand().left();

		// LAYOUT
		Table t1 = new Table();
		// The large areas are sized to 90% of their 164x104 size, which gives 147.6x93.6 cells on
		// both sides of the dia/bat group.
		t1.add(chanTable).size(chanTable.getWidth() * 0.9f, chanTable.getHeight() * 0.9f);
		t1.add(chanImage).size(69, 67);
		t1.add(batdiaTable).size(118, 118);
		t1.add(leImage).size(69, 67);
		t1.add(leTable).size(chanTable.getWidth() * 0.9f, chanTable.getHeight() * 0.9f);

		Table betTable = new Table();
		betTable.defaults().space(5);
		betTable.add(bondoType).size(138, 88);
		betTable.add(bontrangType).size(138, 88);
		betTable.add(badoType).size(138, 88);
		betTable.add(batrangType).size(138, 88);

		// Three rows: the large areas with the dia/bat group, then the four small areas with 5
		// units between cells, then the 566x26 history strip.
		add(t1);
		row();
		add(betTable).padTop(10);
		row();
		add(historyTable).padTop(15).size(566, 26);

		// Scaled to 60% and placed by absolute position. act moves it again every frame depending
		// on the seconds left.
		timeBarActor.setScale(0.6f);
		timeBarActor.setPosition(-65, 38);
		addActor(timeBarActor);
		timeBarActor.setVisible(false);
		timeBarActor.toFront();
		// Result Table
		Image imgOeDo = new Image(IngameAssets.instance().oedo);
		imgOeDo.setSize(22, 22);
		Image imgOeDo2 = new Image(IngameAssets.instance().oedo);
		imgOeDo2.setSize(22, 22);

		Image imgOeTrang = new Image(IngameAssets.instance().oetrang);
		imgOeTrang.setSize(22, 22);

		Image imgOeTrang2 = new Image(IngameAssets.instance().oetrang);
		imgOeTrang2.setSize(22, 22);

		// Result pieces sit at absolute spots inside resultTable. The two oetrang pieces sit 20
		// units above the two oedo pieces.
		imgOeDo.setPosition(38, 5);
		imgOeDo2.setPosition(38 + 30, 5);

		imgOeTrang.setPosition(38, 5 + 20);
		imgOeTrang2.setPosition(38 + 20, 5 + 20);

		resultTable = new Group();
		resultTable.addActor(imgOeDo);
		resultTable.addActor(imgOeDo2);
		resultTable.addActor(imgOeTrang);
		resultTable.addActor(imgOeTrang2);

		imgResults.add(imgOeDo);
		imgResults.add(imgOeDo2);
		imgResults.add(imgOeTrang);
		imgResults.add(imgOeTrang2);

		// Children go in the order dia, resultTable, bat. Because bat is drawn last, the result
		// shows only once bat is hidden.
		this.bat.setVisible(false);
		// Places the result group from the same centering as bat, but 22 units higher: (2, 2+22) =
		// (2, 24).
		resultTable.setPosition((dia.getWidth() - bat.getWidth()) / 2, (dia.getHeight() - bat.getHeight()) / 2 + 22);
		batdiaTable.addActor(dia);
		batdiaTable.addActor(resultTable);
		batdiaTable.addActor(bat);

		btnMaster = new Image(IngameAssets.instance().btnMaster);
		btnUnMaster = new Image(IngameAssets.instance().btnUnMaster);
		// Both buttons share one spot. btnMaster is added after btnUnMaster, so when both are
		// visible it is drawn on top and receives the click.
		btnMaster.setPosition(-42, 110);
		btnUnMaster.setPosition(-42, 110);

		addActor(btnUnMaster);
		addActor(btnMaster);

		// Sends the master request and hides the button; it appears again only when showMaster is
		// called.
		btnMaster.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				OECommandSender commandSender = GameUtils.getConfiguration().get(OECommandSender.class);
				commandSender.masterRequest();
				btnMaster.setVisible(false);
			}
		});

		// Sends the un-request and hides the button; it appears again only when showUnMaster is
		// called.
		btnUnMaster.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				OECommandSender commandSender = GameUtils.getConfiguration().get(OECommandSender.class);
				commandSender.masterUnRequest();
				btnUnMaster.setVisible(false);
			}
		});
		// Other
		banchan = new Image(IngameAssets.instance().ban_chan);
		banle = new Image(IngameAssets.instance().ban_le);
		caican = new Image(IngameAssets.instance().cai_can);
		cancua = new Image(IngameAssets.instance().can_cua);

		status = new Image(IngameAssets.instance().dat_cuoc);

		banchan.setPosition(-290, 50);
		banle.setPosition(110, 50);
		caican.setPosition(-50, 50);
		cancua.setPosition(-50, 50);
		status.setPosition(-50, 5);

		// The overlays lie over the bet areas. Disabling their touch lets clicks pass through to
		// the areas below even while an overlay is visible.
		banchan.setTouchable(Touchable.disabled);
		banle.setTouchable(Touchable.disabled);
		caican.setTouchable(Touchable.disabled);
		cancua.setTouchable(Touchable.disabled);
		status.setTouchable(Touchable.disabled);

		addActor(banchan);
		addActor(banle);
		addActor(caican);
		addActor(cancua);
		addActor(status);

		resetGame();
		inited = true;
	}

	/**
	 * Returns the table to its idle state: the bat is hidden, all actions stopped, labels zeroed,
	 * chips restarted, overlays and buttons hidden, result pieces blanked and every area made
	 * unclickable. It also restores every area's background, which the blinking from showResult
	 * may have left on its result texture.
	 */
	public void resetGame() {

		bat.setVisible(false);

		// Clearing the actions here stops the shake from startGame and the spin from result in
		// case the round is reset while they are still running.
		batdiaTable.clearActions();
		bat.clearActions();
		dia.clearActions();

		leUserBet.setText("0");
		chanUserBet.setText("0");

		chanChipGroup.restart();
		leChipGroup.restart();

		leTotalBet.setText("0");
		chanTotalBet.setText("0");

		bondoUserBet.setText("0");
		bondoTotalBet.setText("0");
		bondoChipGroup.restart();

		badoUserBet.setText("0");
		badoTotalBet.setText("0");
		badoChipGroup.restart();

		batrangUserBet.setText("0");
		batrangTotalBet.setText("0");
		batrangChipGroup.restart();

		bontrangUserBet.setText("0");
		bontrangTotalBet.setText("0");
		bontrangChipGroup.restart();

		btnUnMaster.setVisible(false);

		btnMaster.setVisible(false);
		timeBarActor.setVisible(false);

		// A null drawable leaves the four result pieces blank until showResult sets them again.
		for (Image image : imgResults) {
			image.setDrawable((Drawable) null);
		}
		banchan.setVisible(false);
		banle.setVisible(false);
		caican.setVisible(false);
		cancua.setVisible(false);
		status.setVisible(false);
		resultTable.setVisible(false);

		leTable.clearActions();
		chanTable.clearActions();
		bondoTable.clearActions();
		bontrangTable.clearActions();
		badoTable.clearActions();
		batrangTable.clearActions();

		// Disabled here and enabled only in startBet for a player who is not cai. This is the gate
		// that the area listeners rely on.
		leTable.setTouchable(Touchable.disabled);
		chanTable.setTouchable(Touchable.disabled);
		bondoTable.setTouchable(Touchable.disabled);
		bontrangTable.setTouchable(Touchable.disabled);
		badoTable.setTouchable(Touchable.disabled);
		batrangTable.setTouchable(Touchable.disabled);

		// The small areas get a 16/16/8/8 patch here, while init built them with 8 on every side.
		leTable.setBackground(
				new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
		chanTable.setBackground(
				new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));

		bondoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
		bontrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));

		badoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
		batrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));

	}

	public void showMaster() {
		btnMaster.setVisible(true);
	}

	public void showUnMaster() {
		btnUnMaster.setVisible(true);
	}

	/**
	 * Does not call super.act, so only the actors listed here advance each frame. Actions on
	 * children of these actors, such as bat inside batdiaTable or the blink actors inside the area
	 * tables, advance through their parent's act. Actions on other direct children of this group
	 * do not advance through this method.
	 */
	@Override
	public void act(float delta) {

		if (timeBarActor != null) {
			timeBarActor.act(delta);

			// Shifts the timer 10 units to the right while fewer than 10 seconds remain, x = -55
			// instead of -65. Every frame it also overrides the y of 38 that init set, replacing
			// it with 53.
			float seconds = timeBarActor.getSecond();
			if (seconds < 10) {
				timeBarActor.setPosition(-55, 53);
			} else {
				timeBarActor.setPosition(-65, 53);
			}
		}

		if (batdiaTable != null) {
			batdiaTable.act(delta);
		}

		if (chanTable != null) {
			chanTable.act(delta);
		}

		if (leTable != null) {
			leTable.act(delta);
		}

		if (bontrangTable != null) {
			bontrangTable.act(delta);
		}

		if (bondoTable != null) {
			bondoTable.act(delta);
		}

		if (batrangTable != null) {
			batrangTable.act(delta);
		}

		if (badoTable != null) {
			badoTable.act(delta);
		}

	}

	/**
	 * Forwards to the four-argument version with isUserBet true, so both the chips and the area's
	 * total label are updated.
	 */
	public void userBet(OEBetType betCode, InGameAvatarActor player, long money) {

		if (betCode == OEBetType.ALL_RED) {
			userBet4Do(player, money, true);

		} else if (betCode == OEBetType.ALL_WHITE) {

			userBet4Trang(player, money, true);

		} else if (betCode == OEBetType.THREE_RED) {

			userBet3Do(player, money, true);

		} else if (betCode == OEBetType.THREE_WHITE) {

			userBet3Trang(player, money, true);

		} else if (betCode == OEBetType.EVEN) {

			userBetChan(player, money, true);

		} else if (betCode == OEBetType.ODD) {

			userBetLe(player, money, true);

		}

	}

	/**
	 * Sends the bet to the area's handler by bet type; a type outside the six listed does nothing.
	 */
	public void userBet(OEBetType betCode, InGameAvatarActor player, long money, boolean isUserBet) {

		if (betCode == OEBetType.ALL_RED) {
			userBet4Do(player, money, isUserBet);

		} else if (betCode == OEBetType.ALL_WHITE) {

			userBet4Trang(player, money, isUserBet);

		} else if (betCode == OEBetType.THREE_RED) {

			userBet3Do(player, money, isUserBet);

		} else if (betCode == OEBetType.THREE_WHITE) {

			userBet3Trang(player, money, isUserBet);

		} else if (betCode == OEBetType.EVEN) {

			userBetChan(player, money, isUserBet);

		} else if (betCode == OEBetType.ODD) {

			userBetLe(player, money, isUserBet);

		}

	}

	/**
	 * Starts the chip animation for the bet. When isUserBet is true it also adds the amount to the
	 * chan total. The total is read from the label text after removing '.', so the text must stay
	 * digits with optional dots, or parseInt throws NumberFormatException.
	 */
	public void userBetChan(InGameAvatarActor player, long money, boolean isUserBet) {

		// The amount is cut to int for the chip group, while the label arithmetic below keeps the
		// full long.
		chanChipGroup.bet(this, player, (int) money, this.money, isUserBet);
		chanTotalBet.setAlignment(Align.center);

		// When isUserBet is false only the chips move and the total label is left as it was.
		if (!isUserBet)
			return;

		StringBuilder strGame = chanTotalBet.getText();

		// Example: a total of "1.500" parses to 1500, and a bet of 500 makes 2000, which is then
		// formatted back into the label.
		long value = Integer.parseInt(strGame.toString().replace(".", "")) + money;

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
		chanTotalBet.setText(strGame);
	}

	/**
	 * Same steps as userBetChan, but for the le area's chips and total; the alignment call is not
	 * repeated here.
	 */
	public void userBetLe(InGameAvatarActor player, long money, boolean isUserBet) {
		
		leChipGroup.bet(this, player, (int) money, this.money, isUserBet);
		if (!isUserBet)
			return;

		StringBuilder strGame = leTotalBet.getText();

		long value = Integer.parseInt(strGame.toString().replace(".", "")) + money;

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));

		leTotalBet.setText(strGame);
	}

	/**
	 * Same steps as userBetChan for the bondo area, which the ALL_RED bet type selects.
	 */
	public void userBet4Do(InGameAvatarActor player, long money, boolean isUserBet) {

		bondoChipGroup.bet(this, player, (int) money, this.money, isUserBet);
		if (!isUserBet)
			return;

		StringBuilder strGame = bondoTotalBet.getText();

		long value = Integer.parseInt(strGame.toString().replace(".", "")) + money;

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
		bondoTotalBet.setText(strGame);

	}

	/**
	 * Same steps as userBetChan for the bado area, which the THREE_RED bet type selects.
	 */
	public void userBet3Do(InGameAvatarActor player, long money, boolean isUserBet) {
		badoChipGroup.bet(this, player, (int) money, this.money, isUserBet);
		if (!isUserBet)
			return;
		StringBuilder strGame = badoTotalBet.getText();

		long value = Integer.parseInt(strGame.toString().replace(".", "")) + money;

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
		badoTotalBet.setText(strGame);
	}

	/**
	 * Same steps as userBetChan for the bontrang area, which the ALL_WHITE bet type selects.
	 */
	public void userBet4Trang(InGameAvatarActor player, long money, boolean isUserBet) {
		bontrangChipGroup.bet(this, player, (int) money, this.money, isUserBet);

		if (!isUserBet)
			return;
		StringBuilder strGame = bontrangTotalBet.getText();

		long value = Integer.parseInt(strGame.toString().replace(".", "")) + money;

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
		bontrangTotalBet.setText(strGame);
	}

	/**
	 * Same steps as userBetChan for the batrang area, which the THREE_WHITE bet type selects.
	 */
	public void userBet3Trang(InGameAvatarActor player, long money, boolean isUserBet) {
		batrangChipGroup.bet(this, player, (int) money, this.money, isUserBet);

		if (!isUserBet)
			return;
		StringBuilder strGame = batrangTotalBet.getText();

		long value = Integer.parseInt(strGame.toString().replace(".", "")) + money;

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
		batrangTotalBet.setText(strGame);
	}

	/**
	 * Takes chips back from one bet area. Each key of betMap is a bet value and its entry is a
	 * count. A null map means nothing to take back and returns at once.
	 */
	public void resetBet(InGameAvatarActor player, OEBetType type, Map<OEBetValue, Integer> betMap) {
		if (betMap == null)
			return;

		Set<OEBetValue> set = betMap.keySet();
		for (OEBetValue oeBetValue : set) {
			if (type == OEBetType.ALL_RED) {
				// Example: a value of 2 at table money 1000 with a count of 3 calls the area
				// handler with userBet 2000 and multipleNumber 3, which takes 6000 off the total.
				resetBet4Do(player, oeBetValue.getValue() * this.money, betMap.get(oeBetValue));
			} else if (type == OEBetType.ALL_WHITE)
				resetBet4Trang(player, oeBetValue.getValue() * this.money, betMap.get(oeBetValue));
			else if (type == OEBetType.THREE_RED)
				resetBet3Do(player, oeBetValue.getValue() * this.money, betMap.get(oeBetValue));
			else if (type == OEBetType.THREE_WHITE)
				resetBet3Trang(player, oeBetValue.getValue() * this.money, betMap.get(oeBetValue));
			else if (type == OEBetType.EVEN)
				resetBetChan(player, oeBetValue.getValue() * this.money, betMap.get(oeBetValue));
			else if (type == OEBetType.ODD)
				resetBetLe(player, oeBetValue.getValue() * this.money, betMap.get(oeBetValue));
		}
	}

	/**
	 * Plays the chip return for one bet value, then subtracts userBet * multipleNumber from the le
	 * total label. Nothing stops the total from going below zero.
	 */
	private void resetBetLe(InGameAvatarActor player, long userBet, int multipleNumber) {
		
		leChipGroup.result(this, player, (int) userBet, this.money, multipleNumber);
				
		StringBuilder strGame = leTotalBet.getText();

		// This local money shadows the field of the same name; the field is still the value passed
		// to the chip group above.
		long money = Integer.parseInt(strGame.toString().replace(".", ""));
		logger.info("Current Le >>>> money: {}", money);
		logger.info("Return type Le >>>> money: {}", userBet * multipleNumber);
		money -= userBet * multipleNumber;

		logger.info("Current Le after return>>>> money: {}", money);

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money));

		leTotalBet.setText(strGame);
	}

	/**
	 * Same steps as resetBetLe for the chan total.
	 */
	private void resetBetChan(InGameAvatarActor player, long userBet, int multipleNumber) {
		
		chanChipGroup.result(this, player, (int) userBet, this.money, multipleNumber);

		StringBuilder strGame = chanTotalBet.getText();
		long money = Integer.parseInt(strGame.toString().replace(".", ""));
		logger.info("Current Chan >>>> money: {}", money);
		logger.info("Return type Chan >>>> money: {}", userBet * multipleNumber);
		money -= userBet * multipleNumber;

		logger.info("Current Chan after return>>>> money: {}", money);

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money));
		chanTotalBet.setText(strGame);
	}

	/**
	 * Same subtraction as resetBetLe for the batrang total, without the log lines.
	 */
	private void resetBet3Trang(InGameAvatarActor player, long userBet, int multipleNumber) {

		batrangChipGroup.result(this, player, (int) userBet, this.money, multipleNumber);

		StringBuilder strGame = batrangTotalBet.getText();
		long money = Integer.parseInt(strGame.toString().replace(".", "")) - userBet * multipleNumber;

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money));

		batrangTotalBet.setText(strGame);
	}

	/**
	 * Same subtraction as resetBetLe for the bado total, without the log lines.
	 */
	private void resetBet3Do(InGameAvatarActor player, long userBet, int multipleNumber) {
		badoChipGroup.result(this, player, (int) userBet, this.money, multipleNumber);

		StringBuilder strGame = badoTotalBet.getText();
		long money = Integer.parseInt(strGame.toString().replace(".", "")) - userBet * multipleNumber;

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money));
		badoTotalBet.setText(strGame);
	}

	/**
	 * Same steps as resetBetLe for the bontrang total.
	 */
	private void resetBet4Trang(InGameAvatarActor player, long userBet, int multipleNumber) {
		bontrangChipGroup.result(this, player, (int) userBet, this.money, multipleNumber);
		StringBuilder strGame = bontrangTotalBet.getText();

		long money = Integer.parseInt(strGame.toString().replace(".", ""));
		logger.info("Current 4Trang >>>> money: {}", money);
		logger.info("Return type 4Trang >>>> money: {}", userBet * multipleNumber);
		money -= userBet * multipleNumber;
		logger.info("Current 4Trang after return>>>> money: {}", money);

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money));
		bontrangTotalBet.setText(strGame);
	}

	/**
	 * Same steps as resetBetLe for the bondo total.
	 */
	private void resetBet4Do(InGameAvatarActor player, long userBet, int multipleNumber) {
		bondoChipGroup.result(this, player, (int) userBet, this.money, multipleNumber);
		StringBuilder strGame = bondoTotalBet.getText();

		long money = Integer.parseInt(strGame.toString().replace(".", ""));
		logger.info("Current 4do >>>> money: {}", money);
		logger.info("Return type 4do >>>> money: {}", userBet * multipleNumber);
		money -= userBet * multipleNumber;
		logger.info("Current 4do after return>>>> money: {}", money);

		strGame = new StringBuilder(
				GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money));
		bondoTotalBet.setText(strGame);
	}

	/**
	 * Shows the bat and shakes the whole dia/bat group. Each cycle moves it up 15 units and back
	 * down, 0.1 s each way. After 4 seconds the group returns to where it started.
	 */
	public void startGame(int time) {
		SoundManager.instance().playDices();

		bat.setVisible(true);
		// The position is taken before the shake starts, so the restore puts the group back at its
		// layout spot even if it ends mid-move.
		float x = batdiaTable.getX();
		float y = batdiaTable.getY();

		Action action = Actions.forever(
				Actions.sequence(Actions.moveBy(0, 15, 0.1f), Actions.sequence(Actions.moveBy(0, -15, 0.1f))));

		batdiaTable.addAction(action);

		// clearActions also removes this delay action itself along with the endless shake. Without
		// it the shake would never stop.
		batdiaTable.addAction(Actions.delay(4, Actions.run(new Runnable() {
			@Override
			public void run() {
				batdiaTable.setPosition(x, y);
				batdiaTable.clearActions();
			}
		})));
	}

	/**
	 * Shows the het_gio_cuoc status image. When time is positive it starts the timer and replaces
	 * that image with cho_cai_can; otherwise it only hides the timer.
	 */
	public void stopBet(int time) {
		
		status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().het_gio_cuoc));
		status.setVisible(true);

		if (time > 0) {
			timeBarActor.setVisible(true);
			timeBarActor.setSeconds(time);

			status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().cho_cai_can));
			status.setVisible(true);

		} else {
			timeBarActor.setVisible(false);
		}
	}

	/**
	 * Opens betting: it plays the clock sound, shows the bat and the dat_cuoc status, and starts
	 * the timer from time.
	 */
	public void startBet(int time, boolean isCai) {
		SoundManager.instance().playClock();
		bat.setVisible(true);

		status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().dat_cuoc));
		status.setVisible(true);
		timeBarActor.setVisible(true);
		timeBarActor.setSeconds(time);
		
		// Stored for the click listeners. When it is true the areas stay untouchable and the
		// listeners would refuse bets anyway.
		this.isCai = isCai;
		
		if (!isCai) {
			leTable.setTouchable(Touchable.enabled);
			chanTable.setTouchable(Touchable.enabled);
			bondoTable.setTouchable(Touchable.enabled);
			bontrangTable.setTouchable(Touchable.enabled);
			badoTable.setTouchable(Touchable.enabled);
			batrangTable.setTouchable(Touchable.enabled);
		}
	}

	/**
	 * Returns a uniform int in [min, max], both ends included, and throws if min > max. Example:
	 * (-8, 8) gives diff 16, so the result is -8 + nextInt(17), which lies between -8 and 8.
	 */
	int nextIntInRange(int min, int max, Random rng) {
		if (min > max) {
			throw new IllegalArgumentException("Cannot draw random int from invalid range [" + min + ", " + max + "].");
		}
		int diff = max - min;
		// diff overflows to a negative number when the range is wider than int can hold. diff + 1
		// would overflow when diff is Integer.MAX_VALUE. Both cases fall through to the loop
		// below.
		if (diff >= 0 && diff != Integer.MAX_VALUE) {
			return (min + rng.nextInt(diff + 1));
		}
		int i;
		// Fallback for very wide ranges: it draws any int and retries until the value lies in
		// range.
		do {
			i = rng.nextInt();
		} while (i < min || i > max);
		return i;
	}

	/**
	 * Plays the chip results for one player. For each bet value it calls result on the winning
	 * areas for the outcome: the matching small area plus chan or le, or chan alone for TWO_WHITE.
	 * amountMap must not be null, because keySet is called on it without a check.
	 */
	public void userResult(OEResultType result, InGameAvatarActor player, Map<OEBetValue, Integer> amountMap) {
		Set<OEBetValue> keys = amountMap.keySet();

		for (OEBetValue oeBetValue : keys) {
			switch (result) {
			case ALL_RED: {
				// The chip amount is the bet value times the table money, and the map entry is
				// passed on as the multiplier.
				bondoChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				chanChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				break;
			}
			case ALL_WHITE: {
				bontrangChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				chanChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				break;
			}
			case THREE_RED: {
				badoChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				leChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				break;
			}
			case THREE_WHITE: {
				batrangChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				leChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				break;
			}
			// TWO_WHITE has no small area, so only chan is settled.
			case TWO_WHITE: {
				chanChipGroup.result(this, player, oeBetValue.getValue() * money, money, amountMap.get(oeBetValue));
				break;
			}
			}
		}
	}

	/**
	 * For the master view, takes back chips from every bet type that is not a winner for the
	 * result. These are all types except the areas showResult makes blink. Missing entries in map
	 * come back as null and resetBet skips them.
	 */
	public void masterResult(OEResultType result, InGameAvatarActor player, Map<OEBetType, Map<OEBetValue, Integer>> map) {
		if (result == OEResultType.ALL_RED) {
			resetBet(player, OEBetType.ODD, map.get(OEBetType.ODD));
			resetBet(player, OEBetType.ALL_WHITE, map.get(OEBetType.ALL_WHITE));
			resetBet(player, OEBetType.THREE_RED, map.get(OEBetType.THREE_RED));
			resetBet(player, OEBetType.THREE_WHITE, map.get(OEBetType.THREE_WHITE));

		} else if (result == OEResultType.ALL_WHITE) {

			resetBet(player, OEBetType.ODD, map.get(OEBetType.ODD));
			resetBet(player, OEBetType.ALL_RED, map.get(OEBetType.ALL_RED));
			resetBet(player, OEBetType.THREE_RED, map.get(OEBetType.THREE_RED));
			resetBet(player, OEBetType.THREE_WHITE, map.get(OEBetType.THREE_WHITE));
		} else if (result == OEResultType.THREE_RED) {
			resetBet(player, OEBetType.EVEN, map.get(OEBetType.EVEN));
			resetBet(player, OEBetType.ALL_WHITE, map.get(OEBetType.ALL_WHITE));
			resetBet(player, OEBetType.ALL_RED, map.get(OEBetType.ALL_RED));
			resetBet(player, OEBetType.THREE_WHITE, map.get(OEBetType.THREE_WHITE));
		} else if (result == OEResultType.THREE_WHITE) {
			resetBet(player, OEBetType.EVEN, map.get(OEBetType.EVEN));
			resetBet(player, OEBetType.ALL_WHITE, map.get(OEBetType.ALL_WHITE));
			resetBet(player, OEBetType.ALL_RED, map.get(OEBetType.ALL_RED));
			resetBet(player, OEBetType.THREE_RED, map.get(OEBetType.THREE_RED));
		} else if (result == OEResultType.TWO_WHITE) {
			resetBet(player, OEBetType.ODD, map.get(OEBetType.ODD));
			resetBet(player, OEBetType.ALL_WHITE, map.get(OEBetType.ALL_WHITE));
			resetBet(player, OEBetType.ALL_RED, map.get(OEBetType.ALL_RED));
			resetBet(player, OEBetType.THREE_RED, map.get(OEBetType.THREE_RED));
			resetBet(player, OEBetType.THREE_WHITE, map.get(OEBetType.THREE_WHITE));
		}
	}

	/**
	 * Hides the status and master overlays, reveals the result, then spins the bat for 1 second
	 * before hiding it. Both bat actions advance through batdiaTable.act, which this group's act
	 * calls.
	 */
	public void result(OEResultType result) {
		status.setVisible(false);
		caican.setVisible(false);
		cancua.setVisible(false);

		showResult(result);
		
		// The time is taken from the global frame delta, not from the action's own delta. The
		// angle is time * 30 * 180 / 100, which is 54 degrees per second, so after 0.5 s the bat
		// is at 27 degrees.
		bat.addAction(Actions.forever(Actions.run(new Runnable() {
			private float time;

			@Override
			public void run() {

				time += Gdx.app.getGraphics().getDeltaTime();
				float angle = time * 30;
				bat.setRotation(angle * 180 / 100);
			}
		})));
		// After 1 second it hides the bat and clears both actions, which ends the endless spin.
		// The rotation goes back to 0 so the next round starts upright.
		bat.addAction(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				bat.setVisible(false);
				bat.clearActions();
				bat.setRotation(0);
			}
		})));

	}

	/**
	 * Sets the four result pieces and their random tilt for the result. It makes the winning areas
	 * blink and appends the result's icon to the history strip.
	 */
	private void showResult(OEResultType type) {
		timeBarActor.setVisible(false);

		historyTable.setVisible(true);
		resultTable.setVisible(true);

		Image historyDrawable = null;

		// Every handled case writes all four pieces. Which indices get oedo or oetrang depends on
		// the case, not on the images init first placed there.
		switch (type) {
		case ALL_RED:
			// 4 do
			int rotation = 0;
			for (int i = 0; i < 4; i++) {
				// Each piece gets its own tilt between -8 and 8 degrees.
				rotation = nextIntInRange(-8, 8, random);
				imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oedo));
				imgResults.get(i).setRotation(rotation);
			}

			historyDrawable = new Image(IngameAssets.instance().do_ls);

			bondoBlink.showLight(5);

			// The area's background switches every 0.3 s, so one full blink lasts 0.6 s. It
			// repeats until finish or resetGame clears the area's actions.
			bondoTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							bondoTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							bondoTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgketquabe, 16, 16, 8, 8)));
						}
					})))));

			
			chanBlink.showLight(5);
			
			chanTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							chanTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							chanTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
						}
					})))));

			break;
		case ALL_WHITE:
			for (int i = 0; i < 4; i++) {
				rotation = nextIntInRange(-8, 8, random);
				imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oetrang));
				imgResults.get(i).setRotation(rotation);
			}

			historyDrawable = new Image(IngameAssets.instance().trang_ls);

			bontrangBlink.showLight(5);

			bontrangTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							bontrangTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							bontrangTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgketquabe, 16, 16, 8, 8)));
						}
					})))));

			chanBlink.showLight(5);

			chanTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							chanTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							chanTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
						}
					})))));

			break;
		case THREE_RED:
			// THREE_RED: indices 0 to 2 become oedo and index 3 becomes oetrang, and the le and
			// bado areas blink.
			for (int i = 0; i < 3; i++) {
				rotation = nextIntInRange(-8, 8, random);
				imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oedo));
				imgResults.get(i).setRotation(rotation);
			}

			rotation = nextIntInRange(-8, 8, random);
			imgResults.get(3).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oetrang));
			imgResults.get(3).setRotation(rotation);

			historyDrawable = new Image(IngameAssets.instance().bado_ls);

			leBlink.showLight(5);

			leTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							leTable.setBackground(new NinePatchDrawable(new NinePatch(
									IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							leTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgketquabe, 16, 16, 8, 8)));
						}
					})))));

			badoBlink.showLight(5);

			badoTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							badoTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							badoTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
						}
					})))));


			break;
		case THREE_WHITE:

			// THREE_WHITE: indices 1 to 3 become oetrang and index 0 becomes oedo, and the le and
			// batrang areas blink.
			for (int i = 1; i < 4; i++) {
				rotation = nextIntInRange(-8, 8, random);
				imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oetrang));
				imgResults.get(i).setRotation(rotation);
				
			}

			rotation = nextIntInRange(-8, 8, random);
			imgResults.get(0).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oedo));
			imgResults.get(0).setRotation(rotation);
			
			historyDrawable = new Image(IngameAssets.instance().motdo_ls);

			leBlink.showLight(5);
			leTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							leTable.setBackground(new NinePatchDrawable(new NinePatch(
									IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							leTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgketquabe, 16, 16, 8, 8)));
						}
					})))));

			batrangBlink.showLight(5);
			batrangTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							batrangTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							batrangTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
						}
					})))));


			break;
		case TWO_WHITE:
			// TWO_WHITE: indices 0 and 1 become oetrang and indices 2 and 3 become oedo, and only
			// the chan area blinks.
			for (int i = 0; i < 2; i++) {
				rotation = nextIntInRange(-8, 8, random);
				imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oetrang));
				imgResults.get(i).setRotation(rotation);
				
			}
			for (int i = 2; i < 4; i++) {
				rotation = nextIntInRange(-8, 8, random);
				imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oedo));
				imgResults.get(i).setRotation(rotation);
				
			}

			historyDrawable = new Image(IngameAssets.instance().haido_ls);

			chanBlink.showLight(5);
			chanTable.addAction(Actions.forever(Actions.sequence(
					Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							chanTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
						}
					})), Actions.delay(0.3f, Actions.run(new Runnable() {
						@Override
						public void run() {
							chanTable.setBackground(new NinePatchDrawable(
									new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
						}
					})))));


			break;
		default:
			break;
		}

		// The strip is rebuilt from the list each time: historyTable and hisTable are both
		// cleared, and hisTable is refilled and added back.
		historyTable.clear();
		historyTable.defaults().left();

		hisImages.add(historyDrawable);

		// Keeps at most 18 icons. The 19th result drops the oldest entry at index 0.
		if (hisImages.size() > 18) {

			hisImages.remove(0);
		}

		hisTable.clear();

		for (Image img : hisImages) {
			hisTable.add(img).size(20, 20);
		}

		historyTable.add(hisTable).expand().left();

	}

	/**
	 * Records a bet by the local player. It starts the chip animation and adds money to both the
	 * player's own label and the area total. Example: own "0" and total "2000" with a bet of 500
	 * become 500 and 2500.
	 */
	public void mainUserBet(OEBetType betCode, InGameAvatarActor player, int money) {
		if (betCode == OEBetType.ALL_RED) {
			bondoChipGroup.bet(this, player, money, this.money, true);
			StringBuilder strUserMoney = bondoUserBet.getText();
			StringBuilder strTotalMoney = bondoTotalBet.getText();

			long userMoney = Integer.parseInt(strUserMoney.toString().replace(".", ""));
			long totalMoney = Integer.parseInt(strTotalMoney.toString().replace(".", ""));

			userMoney += money;
			totalMoney += money;

			bondoUserBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(userMoney));
			bondoTotalBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(totalMoney));

		} else if (betCode == OEBetType.ALL_WHITE) {
			bontrangChipGroup.bet(this, player, money, this.money, true);
			StringBuilder strUserMoney = bontrangUserBet.getText();
			StringBuilder strTotalMoney = bontrangTotalBet.getText();

			long userMoney = Integer.parseInt(strUserMoney.toString().replace(".", ""));
			long totalMoney = Integer.parseInt(strTotalMoney.toString().replace(".", ""));

			userMoney += money;
			totalMoney += money;

			bontrangUserBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(userMoney));
			bontrangTotalBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(totalMoney));

		} else if (betCode == OEBetType.THREE_RED) {

			badoChipGroup.bet(this, player, money, this.money, true);
			StringBuilder strUserMoney = badoUserBet.getText();
			StringBuilder strTotalMoney = badoTotalBet.getText();

			long userMoney = Integer.parseInt(strUserMoney.toString().replace(".", ""));
			long totalMoney = Integer.parseInt(strTotalMoney.toString().replace(".", ""));

			userMoney += money;
			totalMoney += money;

			badoUserBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(userMoney));
			badoTotalBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(totalMoney));

		} else if (betCode == OEBetType.THREE_WHITE) {
			batrangChipGroup.bet(this, player, money, this.money, true);
			StringBuilder strUserMoney = batrangUserBet.getText();
			StringBuilder strTotalMoney = batrangTotalBet.getText();

			long userMoney = Integer.parseInt(strUserMoney.toString().replace(".", ""));
			long totalMoney = Integer.parseInt(strTotalMoney.toString().replace(".", ""));

			userMoney += money;
			totalMoney += money;

			batrangUserBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(userMoney));
			batrangTotalBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(totalMoney));

		} else if (betCode == OEBetType.EVEN) {
			chanChipGroup.bet(this, player, money, this.money, true);
			StringBuilder strUserMoney = chanUserBet.getText();
			StringBuilder strTotalMoney = chanTotalBet.getText();

			long userMoney = Integer.parseInt(strUserMoney.toString().replace(".", ""));
			long totalMoney = Integer.parseInt(strTotalMoney.toString().replace(".", ""));

			userMoney += money;
			totalMoney += money;

			chanUserBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(userMoney));
			chanTotalBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(totalMoney));

		} else if (betCode == OEBetType.ODD) {
			leChipGroup.bet(this, player, money, this.money, true);
			StringBuilder strUserMoney = leUserBet.getText();
			StringBuilder strTotalMoney = leTotalBet.getText();

			long userMoney = Integer.parseInt(strUserMoney.toString().replace(".", ""));
			long totalMoney = Integer.parseInt(strTotalMoney.toString().replace(".", ""));

			userMoney += money;
			totalMoney += money;

			leUserBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(userMoney));
			leTotalBet.setText(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(totalMoney));

		}

	}

	/**
	 * Takes back all of the local player's chips from all six areas through resetBet, then zeroes
	 * the six own-bet labels. betMap itself must be non-null; its per-type entries may be null.
	 */
	public void mainResetBet(InGameAvatarActor player, Map<OEBetType, Map<OEBetValue, Integer>> betMap) {

		resetBet(player, OEBetType.EVEN, betMap.get(OEBetType.EVEN));
		resetBet(player, OEBetType.ODD, betMap.get(OEBetType.ODD));
		resetBet(player, OEBetType.ALL_RED, betMap.get(OEBetType.ALL_RED));
		resetBet(player, OEBetType.ALL_WHITE, betMap.get(OEBetType.ALL_WHITE));
		resetBet(player, OEBetType.THREE_RED, betMap.get(OEBetType.THREE_RED));
		resetBet(player, OEBetType.THREE_WHITE, betMap.get(OEBetType.THREE_WHITE));

		chanUserBet.setText("0");
		leUserBet.setText("0");

		bondoUserBet.setText("0");
		bontrangUserBet.setText("0");

		badoUserBet.setText("0");
		batrangUserBet.setText("0");

	}

	/**
	 * Subtracts money from the local player's own label for one area only. The total label and the
	 * chips are left as they are. Example: own 1500 minus 500 shows 500.
	 */
	public void mainReturnBet(OEBetType betCode, InGameAvatarActor player, int money) {
		if (betCode == OEBetType.ALL_RED) {
			StringBuilder strGame = bondoUserBet.getText();

			long value = (long) Integer.parseInt(strGame.toString().replace(".", "")) - money;

			strGame = new StringBuilder(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
			bondoUserBet.setText(strGame);

		} else if (betCode == OEBetType.ALL_WHITE) {
			StringBuilder strGame = bontrangUserBet.getText();

			long value = (long) Integer.parseInt(strGame.toString().replace(".", "")) - money;

			strGame = new StringBuilder(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
			bontrangUserBet.setText(strGame);

		} else if (betCode == OEBetType.THREE_RED) {
			StringBuilder strGame = badoUserBet.getText();

			long value = (long) Integer.parseInt(strGame.toString().replace(".", "")) - money;

			strGame = new StringBuilder(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
			badoUserBet.setText(strGame);

		} else if (betCode == OEBetType.THREE_WHITE) {

			StringBuilder strGame = batrangUserBet.getText();

			long value = (long) Integer.parseInt(strGame.toString().replace(".", "")) - money;

			strGame = new StringBuilder(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
			batrangUserBet.setText(strGame);

		} else if (betCode == OEBetType.EVEN) {

			StringBuilder strGame = chanUserBet.getText();

			long value = (long) Integer.parseInt(strGame.toString().replace(".", "")) - money;

			strGame = new StringBuilder(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
			chanUserBet.setText(strGame);

		} else if (betCode == OEBetType.ODD) {
			StringBuilder strGame = leUserBet.getText();

			long value = (long) Integer.parseInt(strGame.toString().replace(".", "")) - money;

			strGame = new StringBuilder(
					GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value));
			leUserBet.setText(strGame);

		}

	}

	/**
	 * Replaces the whole history strip with the given results. It keeps the last 18 of the list
	 * and hides the strip when the list is null or empty.
	 */
	public void setHistories(List<OEResultType> histories) {

		historyTable.clear();
		hisTable.clear();
		hisImages.clear();

		// The early return leaves hisImages empty, so the next showResult starts the strip again
		// from a single icon.
		if (histories == null || histories.size() <= 0) {
			historyTable.setVisible(false);

			return;
		}
		historyTable.setVisible(true);

		for (OEResultType resultType : histories) {
			Image history = null;

			if (resultType == OEResultType.ALL_RED) {
				history = new Image(IngameAssets.instance().do_ls);

			} else if (resultType == OEResultType.ALL_WHITE) {
				history = new Image(IngameAssets.instance().trang_ls);

			} else if (resultType == OEResultType.THREE_RED) {
				history = new Image(IngameAssets.instance().bado_ls);

			} else if (resultType == OEResultType.THREE_WHITE) {
				history = new Image(IngameAssets.instance().motdo_ls);

			} else if (resultType == OEResultType.TWO_WHITE) {
				history = new Image(IngameAssets.instance().haido_ls);

			}

			hisImages.add(history);
			if (hisImages.size() > 18) {

				hisImages.remove(0);
			}
		}

		for (Image img : hisImages) {
			hisTable.add(img).size(20, 20);
		}

		historyTable.add(hisTable).expand().left();

	}

	/**
	 * Must be called before any area click, because the listeners read the bet amount from this
	 * popup.
	 */
	public void setBetPopup(OEBetPopup oeBetPopup) {
		this.oeBetPopup = oeBetPopup;
	}

	/**
	 * Ends the round's effects: it hides the status and timer, stops every blink and restarts all
	 * six chip groups. It leaves the amount labels as they are; resetGame zeroes them.
	 */
	public void finish() {
		status.setVisible(false);
		timeBarActor.setVisible(false);

		chanTable.clearActions();
		bondoTable.clearActions();
		bontrangTable.clearActions();
		leTable.clearActions();

		badoTable.clearActions();
		batrangTable.clearActions();

		bondoChipGroup.restart();
		bontrangChipGroup.restart();
		chanChipGroup.restart();
		leChipGroup.restart();
		badoChipGroup.restart();
		batrangChipGroup.restart();

	}

	/**
	 * Shows the caican overlay; masterSellEven and masterSellOdd hide it again.
	 */
	public void masterAllIn() {
		caican.setVisible(true);
	}

	/**
	 * Shows banchan and clears the chan area: its chips, the player's own bet and the total.
	 */
	public void masterSellEven() {
		banchan.setVisible(true);
		caican.setVisible(false);

		chanUserBet.setText("0");

		chanChipGroup.restart();

		chanTotalBet.setText("0");
	}

	/**
	 * Shows banle and clears the le area: its chips, the player's own bet and the total.
	 */
	public void masterSellOdd() {
		banle.setVisible(true);
		caican.setVisible(false);

		leUserBet.setText("0");

		leChipGroup.restart();

		leTotalBet.setText("0");
	}

	/**
	 * False until startBet sets it. All six area click listeners read it before sending a bet.
	 */
	boolean isCai;

}
