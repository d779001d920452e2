/*
 * Shows a full-stage popup with three tabs: a GoldGroup, an XuGroup and a LogPaymentGroup that
 * lists top-up history. refreshData swaps the TopupData field, but the tab groups receive the
 * TopupData held when the popup is first built. setTopupHistories merges incoming history into the
 * TopupHistorys in the DataStore and pushes the result to the history tab once the popup exists.
 * hide, remove and doHide each reset SelectGameState.isNap. showMomoCode and showBankCode forward
 * to the gold tab and may only be called after show, because they use napXuPopupUI directly.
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
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupHistorys;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.TabPane;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.outgame.topup.GoldGroup;
import game.client.screen.outgame.topup.LogPaymentGroup;
import game.client.screen.outgame.topup.XuGroup;

public class PopupNapXu implements DataRefresher<TopupData> {

    private final Configuration     configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    /**
     * Created on the first show and reused. The tab groups inside it are built once, together with
     * it.
     */
    private NapXuPopupUI napXuPopupUI;
    private Token token;
    private DataStore dataStore;
    private TopupData topupData;

    public PopupNapXu(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.dataStore = configuration.get(DataStore.class);
        topupData = dataStore.getData(TopupData.class);

    }

    @Override
    public void refreshData(TopupData data) {
        // Only replaces the field. Tabs built earlier keep the TopupData they were given.
        this.topupData = data;
    }

    @Override
    public void clearData() {
        if (napXuPopupUI != null) {
        }
    }

    /**
     * A null argument clears the history tab, if the popup exists, and leaves the stored history
     * untouched.
     */
    public void setTopupHistories(TopupHistorys topupHistories) {
        if (topupHistories == null) {
            if (napXuPopupUI != null) {
                napXuPopupUI.setTopupHistories(null);
            }
            return;
        }
        // Append the new entries to the stored history, if any
        TopupHistorys topupHistorys = dataStore.getData(TopupHistorys.class);
        if (topupHistorys != null) {
            // Appends into the stored object's own list, so calls accumulate. Stored A, B plus
            // incoming C gives A, B, C. Passing the same batch twice adds its entries twice.
            topupHistorys.getTopupHistories().addAll(topupHistories.getTopupHistories());
            topupHistories = topupHistorys;
        }

        // With nothing stored yet, the incoming object becomes the stored one. Otherwise the
        // merged stored object is put back.
        dataStore.putData(TopupHistorys.class, topupHistories);

        if (napXuPopupUI != null) {
            napXuPopupUI.setTopupHistories(topupHistories);
        }
    }

    /**
     * Uses the no-button background. Each call re-runs showCard on the gold tab and stretches the
     * popup over the whole stage, starting from (0, 0).
     */
    public void show(Stage stage) {
        if (napXuPopupUI == null) {
            NapXuPopupUIStyle style = new NapXuPopupUIStyle();
            style.titleFont = gameAssetLoader.titleBitmapFont;
            style.background = gameAssetLoader.getPopupNoButtonBaseDrawable();
            style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            style.separatorPad = new PadValue(0, 5, 0, 2);
            style.close = gameAssetLoader.getPopupCloseIconDrawable();
            style.closePad = new PadValue(0, 5, 0, 0);
            style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            style.announcementContentFont = gameAssetLoader.sf18BitmapFont;
            style.announcementTitleFont = gameAssetLoader.sf18BitmapFont;

            napXuPopupUI = new NapXuPopupUI(stage.getWidth(), stage.getHeight(), style);
        }
        napXuPopupUI.show(stage, null);
        napXuPopupUI.showCard();
        napXuPopupUI.setSize(stage.getWidth(), stage.getHeight());
        napXuPopupUI.setPosition(0, 0);
    }

    /**
     * napXuPopupUI is dereferenced without a check, so show must have run before this or
     * showBankCode is called.
     */
    public void showMomoCode(String[] list) {
        napXuPopupUI.showMomoCode(list);
    }
    public void showBankCode(String[] list) {
        napXuPopupUI.showBankCode(list);
    }


    /**
     * Adds the extra fonts and drawables to the base popup style. show sets the same 18-point font
     * for both the title and content fonts.
     */
    private static class NapXuPopupUIStyle extends BasePopup.PopupStyle {

        private BitmapFont announcementContentFont, announcementTitleFont;
        private Drawable contentBackground;
        private Drawable titleSeparator;
        private Drawable titleSelected;
    }

    private class NapXuPopupUI extends BasePopup {

        private final NapXuPopupUIStyle style;
        private TabPane tabPane;
        private LogPaymentGroup logPaymentGroup;
        private GoldGroup cardGroup;

        public NapXuPopupUI(float width, float height, NapXuPopupUIStyle style) {
            super("NẠP VÀNG", style);
            this.style = style;
            // Padding is the background's border size minus 35 at the bottom, 3 at the top and 1
            // at the sides, tighter than the other popups.
            this.padBottom(style.background.getBottomHeight() - 35);
            this.padRight(style.background.getRightWidth() - 1);
            this.padTop(style.background.getTopHeight() - 3);
            this.padLeft(style.background.getLeftWidth() - 1);
            tabPane = new TabPane(4, gameAssetLoader.getOutgameTab2Selected(), gameAssetLoader.getOutgameTab2Unselected(), new Image(gameAssetLoader.lineSlim), style.announcementTitleFont, Color.WHITE);
            logPaymentGroup = new LogPaymentGroup(gameAssetLoader);
            // GoldGroup and XuGroup both get the outer topupData as it is now and the Token read
            // from the DataStore at build time.
            cardGroup = new GoldGroup(configuration, gameAssetLoader, topupData, dataStore.getData(Token.class));
            tabPane.setAlign(Align.left);
            tabPane.setPad(-2);
            // Tab order matters. setActiveTab(0) below opens this gold tab, and showCard,
            // showMomoCode and showBankCode all act on this same group.
            tabPane.addTab("NẠP VÀNG", cardGroup, true);
            tabPane.addTab("MUA XU", new XuGroup(configuration, gameAssetLoader, topupData, dataStore.getData(Token.class)), true);
            tabPane.addTab("LỊCH SỬ", logPaymentGroup, true);
            tabPane.setSize(129, 64);
            tabPane.setActiveTab(0);
            getContentTable().add(tabPane).expand().fill();

            // Loads history already in the store so the history tab is filled on first open. This
            // calls the inner setTopupHistories, so no merge happens here.
            if (dataStore.getData(TopupHistorys.class) != null) {
                setTopupHistories(dataStore.getData(TopupHistorys.class));
            }
        }

        public void showCard() {
            cardGroup.showInfo();
        }

        public void showMomoCode(String[] list) {
            cardGroup.showMomoCode(list);
        }
        public void showBankCode(String[] list) {
            cardGroup.showBankCode(list);
        }


        public void setTopupHistories(TopupHistorys topupHistorys) {
            logPaymentGroup.setTopupHistories(topupHistorys);
        }

        /**
         * hide, remove and doHide each clear SelectGameState.isNap before delegating, so the flag
         * is reset whichever way the popup is closed.
         */
        @Override
        public void hide() {
            configuration.get(SelectGameState.class).isNap = false;
            super.hide();
        }

        @Override
        public boolean remove() {
            configuration.get(SelectGameState.class).isNap = false;
            return super.remove();
        }

        @Override
        public boolean doHide() {
            configuration.get(SelectGameState.class).isNap = false;
            return super.doHide();
        }
    }
}
