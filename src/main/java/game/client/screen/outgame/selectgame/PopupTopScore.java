/*
 * Caches the latest score leaderboard from DataRefresher callbacks and shows it in a popup with a
 * four-column header above a TopScoreGroup. The UI is created on the first show and reused.
 * refreshData stores the board and forwards it only when the UI exists; clearData empties the
 * group without dropping the cache; each show pushes the cached board again. The popup is sized
 * from the stage width and centred on the stage.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.GameBoardUsers;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.outgame.selecttable.TopScoreGroup;

public class PopupTopScore implements DataRefresher<GameBoardUsers> {

    /**
     * Last board received; clearData does not reset it.
     */
    private GameBoardUsers gameBoardUsers;
    private TopScorePopupUI topScorePopupUI;
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private DataStore dataStore;
    private TopupData topupData;


    public PopupTopScore(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        dataStore = configuration.get(DataStore.class);
        topupData = dataStore.getData(TopupData.class);
    }

    @Override
    public void refreshData(GameBoardUsers data) {
        // Stored first so a show that comes later can apply it.
        this.gameBoardUsers = data;
        if (this.topScorePopupUI != null) {
            topScorePopupUI.setTopGoldGroups(data);
        }
    }

    @Override
    public void clearData() {
        // Only the displayed rows are emptied; gameBoardUsers keeps its value.
        if (this.topScorePopupUI != null) topScorePopupUI.setTopGoldGroups(null);
    }

    public void show(Stage stage) {
        // Built once; later calls reuse the same popup and style.
        if (topScorePopupUI == null) {
            TopScorePopupUIStyle style = new TopScorePopupUIStyle();
            style.titleFont = gameAssetLoader.titleBitmapFont;
            style.background = gameAssetLoader.getPopupBaseDrawable();
            style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            style.separatorPad = new PadValue(0, 5, 0, 2);
            style.close = gameAssetLoader.getPopupCloseIconDrawable();
            style.closePad = new PadValue(0, 5, 0, 0);
            style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            style.announcementContentFont = gameAssetLoader.sf18BitmapFont;
            style.announcementTitleFont = gameAssetLoader.sf18BitmapFont;

            topScorePopupUI = new TopScorePopupUI(stage.getWidth(), stage.getHeight(), style);
        }

        topScorePopupUI.show(stage, null);
        // Sized before centring because the position reads the new size; with an 800x480 stage the
        // popup is 700x400 at ((800 - 700) / 2, (480 - 400) / 2) = (50, 40).
        topScorePopupUI.setSize(stage.getWidth() - 100, 400);
        // Pushes the cached board each time the popup opens, including after clearData.
        topScorePopupUI.setTopGoldGroups(gameBoardUsers);
        topScorePopupUI.setPosition((stage.getWidth() - topScorePopupUI.getWidth()) / 2,
                (stage.getHeight() - topScorePopupUI.getHeight()) / 2);
    }

    /**
     * Adds fonts and drawables to the base popup style; show assigns the two fonts and
     * contentBackground.
     */
    private static class TopScorePopupUIStyle extends BasePopup.PopupStyle {
        private BitmapFont announcementContentFont;

        private BitmapFont announcementTitleFont;

        private Drawable contentBackground;
        private Drawable titleSelected;
        private Drawable titleSeparator;
    }

    private class TopScorePopupUI extends BasePopup {

        private Label rate;
        private final TopScorePopupUIStyle style;
        private TopScoreGroup topScoreGroup;

        public TopScorePopupUI(float width, float height, TopScorePopupUIStyle style) {
            super("TOP CAO THỦ", style);
            this.style = style;

            // Each side's padding is the background border size minus a fixed amount; a right
            // border of 20 gives 20 - 9 = 11.
            padBottom(style.background.getBottomHeight() - 33);
            padRight(style.background.getRightWidth() - 9);
            padTop(style.background.getTopHeight() - 5);
            padLeft(style.background.getLeftWidth() - 9);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            labelStyle.fontColor = Color.WHITE;

            topScoreGroup = new TopScoreGroup(gameAssetLoader);

            // Header columns are 70, 275, 70 and 70 wide with 4-wide dividers between them, at
            // least 70 + 275 + 70 + 70 + 3 * 4 = 497 across; expand spreads any extra width over
            // the columns.
            Table headerTable = new Table();
            // A 4-pixel split on every side keeps the corners of the header region unscaled as it
            // stretches.
            headerTable.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 4, 4, 4, 4)));

            Label rankLabel = new Label("Top", labelStyle);
            rankLabel.setAlignment(Align.center);
            headerTable.add(rankLabel).expand().fill().width(70);
            // Each divider stretches vertically to the header's full height but stays 4 wide.
            headerTable.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);

            Label nameLabel = new Label("Tên Cao thủ", labelStyle);
            nameLabel.setAlignment(Align.center);
            headerTable.add(nameLabel).expand().fill().width(275);
            headerTable.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);

            Label levelLabel = new Label("Level", labelStyle);
            levelLabel.setAlignment(Align.center);
            headerTable.add(levelLabel).expand().fill().width(70);
            headerTable.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);

            // Kept as a field, unlike the other header labels.
            rate = new Label("Thắng", labelStyle);
            rate.setAlignment(Align.center);
            headerTable.add(rate).expand().fill().width(70);

            // Aligns the content to the top, so the header stays at the top when the content table
            // is taller than its rows.
            getContentTable().top();
            // Header is 47 high and fills the width; the padTop of -3 pulls it 3 pixels up into
            // the space above.
            getContentTable().add(headerTable).expandX().fillX().height(47).padTop(-3).top();
            getContentTable().row();
            // The score group sits in the row below the header and takes all remaining space.
            getContentTable().add(topScoreGroup).expand().fill().top();
        }

        /**
         * Passes the board, or null from clearData, straight to the single TopScoreGroup.
         */
        public void setTopGoldGroups(GameBoardUsers goldBoardUsers) {
            topScoreGroup.setGoldBoardUsers(goldBoardUsers);

        }
    }
}
