/*
 * Keeps the latest gold leaderboard pushed through the DataRefresher callbacks and shows it in a
 * popup with two tabs. The popup UI and its style are built on the first show and reused
 * afterwards. refreshData always caches the board but forwards it only once the UI exists, so data
 * that arrives before the first show is applied when show runs. clearData empties the displayed
 * groups while the cache stays, and the next show puts the cached board back. show sizes the popup
 * from the stage width and centres it.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.GoldBoardUsers;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.TabPane;
import game.client.core.ui.screen.ScreenInfo;

public class PopupTopGold implements DataRefresher<GoldBoardUsers> {

    /**
     * Last board received; clearData leaves it unchanged.
     */
    private GoldBoardUsers goldBoardUsers;
    private TopGoldPopupUI topGoldPopupUI;
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private DataStore dataStore;
    private TopupData topupData;


    public PopupTopGold(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        dataStore = configuration.get(DataStore.class);
        topupData = dataStore.getData(TopupData.class);
    }

    @Override
    public void refreshData(GoldBoardUsers data) {
        // Cached before the null check so that a later show can apply it even if the UI is not
        // built yet.
        this.goldBoardUsers = data;
        if (this.topGoldPopupUI != null) {
            topGoldPopupUI.setTopGoldGroups(data);
        }
    }

    @Override
    public void clearData() {
        // Only the widgets are emptied; goldBoardUsers keeps its value.
        if (this.topGoldPopupUI != null) topGoldPopupUI.setTopGoldGroups(null);
    }

    public void show(Stage stage) {
        // Built once; later calls reuse the same popup and style.
        if (topGoldPopupUI == null) {
            TopGoldPopupUIStyle style = new TopGoldPopupUIStyle();
            style.titleFont = gameAssetLoader.titleBitmapFont;
            style.background = gameAssetLoader.getPopupBaseDrawable();
            style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            style.separatorPad = new PadValue(0, 5, 0, 2);
            style.close = gameAssetLoader.getPopupCloseIconDrawable();
            style.closePad = new PadValue(0, 5, 0, 0);
            style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            style.announcementContentFont = gameAssetLoader.sf18BitmapFont;
            style.announcementTitleFont = gameAssetLoader.sf18BitmapFont;

            topGoldPopupUI = new TopGoldPopupUI(stage.getWidth(), stage.getHeight(), style);
        }

        topGoldPopupUI.show(stage, null);
        // Re-applies the cached board on every show, so the popup reflects data that arrived while
        // it was hidden or after clearData.
        topGoldPopupUI.setTopGoldGroups(goldBoardUsers);
        // Size is set before positioning because the centring reads getWidth and getHeight; with
        // an 800x480 stage the popup is 620x380 at ((800 - 620) / 2, (480 - 380) / 2) = (90, 50).
        topGoldPopupUI.setSize(stage.getWidth() - 180, 380);
        topGoldPopupUI.setPosition((stage.getWidth() - topGoldPopupUI.getWidth()) / 2,
                (stage.getHeight() - topGoldPopupUI.getHeight()) / 2);
    }

    /**
     * Adds fonts and drawables to the base popup style; show assigns the two fonts and
     * contentBackground.
     */
    private static class TopGoldPopupUIStyle extends BasePopup.PopupStyle {
        private BitmapFont announcementContentFont;

        private BitmapFont announcementTitleFont;

        private Drawable contentBackground;
        private Drawable titleSelected;
        private Drawable titleSeparator;
    }

    private class TopGoldPopupUI extends BasePopup {
        private GoldBoardUsers goldBoardUsers;

        private Label rate;
        private final TopGoldPopupUIStyle style;
        private TopGoldGroup topGoldGroup;
        private TopXuGroup topXuGroup;

        public TopGoldPopupUI(float width, float height, TopGoldPopupUIStyle style) {
            super("TOP ĐẠI GIA", style);
            this.style = style;

            // Each side's padding is the background drawable's border size reduced by a fixed
            // amount; a bottom border of 40 gives a bottom pad of 40 - 33 = 7.
            padBottom(style.background.getBottomHeight() - 33);
            padRight(style.background.getRightWidth() - 9);
            padTop(style.background.getTopHeight() - 5);
            padLeft(style.background.getLeftWidth() - 9);

            // Both tabs share the selected and unselected tab images, the slim line image and the
            // white title font.
            TabPane tabPane = new TabPane(4, gameAssetLoader.getOutgameTab2Selected(),
                    gameAssetLoader.getOutgameTab2Unselected(), new Image(gameAssetLoader.lineSlim), style.announcementTitleFont, Color.WHITE);

            tabPane.setAlign(Align.left);
            tabPane.setPad(-2);
            topGoldGroup = new TopGoldGroup(gameAssetLoader);
            topXuGroup = new TopXuGroup(gameAssetLoader);

            tabPane.addTab("VÀNG", new Image(gameAssetLoader.goldIcon), topGoldGroup, true);
            tabPane.addTab("XU      ", new Image(gameAssetLoader.xuIcon), topXuGroup, true);
            tabPane.setSize(129, 64);
            // Tab 0, the gold list, starts active.
            tabPane.setActiveTab(0);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            labelStyle.fontColor = Color.WHITE;

            // The gold group fills the content table and sits at its top.
            getContentTable().add(topGoldGroup).expand().fill().top();
        }

        /**
         * Both groups receive the same board object, or null when clearData runs.
         */
        public void setTopGoldGroups(GoldBoardUsers goldBoardUsers) {
            topGoldGroup.setGoldBoardUsers(goldBoardUsers);
            topXuGroup.setGoldBoardUsers(goldBoardUsers);

        }
    }
}
