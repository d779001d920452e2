/*
 * Shows a three-tab prize popup for cards, withdrawal and history, and keeps it supplied with
 * top-up and cash-out history data. Top-up data comes from the DataStore at construction and later
 * through refreshData. History pages given to setCashoutHistory are appended to the history stored
 * in the DataStore, and that merged list goes to the history tab. The popup is built on the first
 * show, and each show then fills the stage, reloads history and top-up data, and centres it. Calls
 * that reach the UI do nothing before that first show.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.CashOutHistorys;
import game.client.api.data.topup.TopupData;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.TabPane;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.outgame.topup.CardGroup;
import game.client.screen.outgame.topup.LogCashOutGroup;
import game.client.screen.outgame.topup.MoneyGroup;

public class PopupCashOut implements DataRefresher<TopupData>  {

	private final Configuration configuration;
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private DataStore dataStore;
	private CashOutPopupUI cashOutPopupUI;
	private TopupData topupData;

	public PopupCashOut(Configuration configuration) {
		this.configuration = configuration;
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
		this.dataStore = configuration.get(DataStore.class);
		// A snapshot is taken here, so the first show has top-up data even if refreshData has not
		// been called yet.
		topupData = dataStore.getData(TopupData.class);
	}

	@Override
	public void refreshData(TopupData data) {
		this.topupData = data;
		if (cashOutPopupUI != null) {
			cashOutPopupUI.refreshData(this.topupData);
		}
	}

	public void setCashoutHistory(CashOutHistorys rs) {
		// A null page clears the history tab but leaves the stored history unchanged.
		if(rs == null){
			if (cashOutPopupUI != null) {
				cashOutPopupUI.setCashoutHistories(null);
			}
			return;
		}
		CashOutHistorys history = dataStore.getData(CashOutHistorys.class);
		if (history != null) {
			// New entries are appended in place to the stored list. For example, 10 stored entries
			// plus a page of 5 gives 15, and that same object is stored again and displayed.
			history.getCashOutHistories().addAll(rs.getCashOutHistories());
			rs = history;
		}
		dataStore.putData(CashOutHistorys.class, rs);
		if (cashOutPopupUI != null) {
			cashOutPopupUI.setCashoutHistories(rs);
		}
	}

	/**
	 * Has no effect until show has built the popup.
	 */
	public void setTabActive(int tab){
		if (cashOutPopupUI != null) {
			cashOutPopupUI.setTab(tab);
		}
	}

	@Override
	public void clearData() {
		// The popup keeps its current content.
	}

	public void show(Stage stage) {
		if (cashOutPopupUI == null) {
			CashOutPopupUIStyle style = new CashOutPopupUIStyle();

			style.titleFont = gameAssetLoader.titleBitmapFont;

			style.background = gameAssetLoader.getPopupNoButtonBaseDrawable();
			style.backdrop = gameAssetLoader.getPopupBackDropDrawable();

			style.separatorPad = new PadValue(0, 5, 0, 2);
			style.close = gameAssetLoader.getPopupCloseIconDrawable();
			style.closePad = new PadValue(0, 5, 0, 0);

			style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			style.announcementContentFont = gameAssetLoader.sf18BitmapFont;
			style.announcementTitleFont = gameAssetLoader.sf18BitmapFont;
			style.titleSelected = gameAssetLoader.getOutgameTab2Selected();

			cashOutPopupUI = new CashOutPopupUI(stage.getWidth(), stage.getHeight(), style);
		}

		cashOutPopupUI.show(stage, null);
		// The popup takes the full stage size, so the centring below works out to (0, 0).
		cashOutPopupUI.setSize(stage.getWidth(), stage.getHeight());
		// History comes from the DataStore rather than a field, so entries merged by
		// setCashoutHistory while the popup was closed appear here.
		cashOutPopupUI.setCashoutHistories(dataStore.getData(CashOutHistorys.class));
		cashOutPopupUI.refreshData(topupData);
		cashOutPopupUI.setPosition((stage.getWidth() - cashOutPopupUI.getWidth()) / 2,
				(stage.getHeight() - cashOutPopupUI.getHeight()) / 2);
	}

	/**
	 * Not static, so it can use the outer class's configuration, asset loader, top-up data and
	 * data store while building its tabs.
	 */
	private class CashOutPopupUI extends BasePopup {
		private final CashOutPopupUIStyle style;
		private TabPane tabPane;
		private LogCashOutGroup logCashOutGroup ;
		private CardGroup cardGroup;

		public CashOutPopupUI(float width, float height, final CashOutPopupUIStyle style) {
			super("NHẬN THƯỞNG", style);

			this.style = style;

			padBottom(style.background.getBottomHeight() - 35);
			padRight(style.background.getRightWidth() - 1);
			padTop(style.background.getTopHeight() - 3);
			padLeft(style.background.getLeftWidth() - 1);

			tabPane = new TabPane(4, gameAssetLoader.getOutgameTab2Selected(), gameAssetLoader.getOutgameTab2Unselected(), new Image(gameAssetLoader.lineSlim), style.announcementTitleFont, Color.WHITE);
			logCashOutGroup = new LogCashOutGroup(gameAssetLoader);
			cardGroup = new CardGroup(configuration, gameAssetLoader);
			tabPane.setAlign(Align.left);
			tabPane.setPad(-2);

			tabPane.addTab("THẺ CÀO", cardGroup, true);
			// The withdrawal tab gets the top-up data and Token as they are at construction. Later
			// refreshData calls reach only the card tab.
			tabPane.addTab("RÚT TIỀN", new MoneyGroup(configuration,gameAssetLoader,topupData,dataStore.getData(Token.class)),true);
			tabPane.addTab("LỊCH SỬ" , logCashOutGroup, true);
			tabPane.setSize(129,64);
			// The first tab added, the card tab, is active when the popup opens.
			tabPane.setActiveTab(0);
			getContentTable().add(tabPane).expand().fill();
		}

		public void refreshData(TopupData data) {
			cardGroup.refreshData(data);
		}

		public void setCashoutHistories(CashOutHistorys histories){
			logCashOutGroup.refreshData(histories);
		}

		public void setTab(int id){
			tabPane.setTab(id);
		}
	}

	private static class CashOutPopupUIStyle extends BasePopup.PopupStyle {
		private BitmapFont announcementContentFont;
		private BitmapFont announcementTitleFont;
		private Drawable titleSeparator;
		private Drawable contentBackground;
		private Drawable titleSelected;
	}

}
