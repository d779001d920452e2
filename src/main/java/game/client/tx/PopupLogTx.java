/*
 * Shows a scrolling history table of game rounds and keeps it in step with data pushed through the
 * DataRefresher callbacks. refreshData() stores the latest TaiXiuLogInfos and, if the popup
 * already exists, rebinds it at once. show() builds the private TopScorePopupUI on first use, then
 * binds whatever was stored, so data that arrives before the first show() still appears. The popup
 * sorts the list it receives and rebuilds one table row per entry under a fixed header whose
 * column widths are the ones the rows use.
 */
package game.client.tx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.event.common.TaiXiuLogInfo;
import game.client.core.event.common.TaiXiuLogInfos;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PopupLogTx implements DataRefresher<TaiXiuLogInfos> {

    /**
     * The last payload from refreshData(). It is kept so show() can bind it when the popup is
     * built or shown again later.
     */
    private TaiXiuLogInfos taiXiuLogInfos;
    private TopScorePopupUI topScorePopupUI;
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private DataStore dataStore;
    private TopupData topupData;
    
    public PopupLogTx(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
         this.dataStore = configuration.get(DataStore.class);
        this.topupData = this.dataStore.getData(TopupData.class);
    }

     /**
      * Stores the payload before touching the popup, so the value survives even while
      * topScorePopupUI is still null.
      */
     @Override
    public void refreshData(TaiXiuLogInfos data) {
        this.taiXiuLogInfos = data;
        if (topScorePopupUI != null)
            topScorePopupUI.setData(data.getTaiXiuLogInfos());
    }

    @Override
    public void clearData() {
        if (topScorePopupUI != null)
            topScorePopupUI.setData(null);
    }

    /**
     * Builds the popup only on the first call; later calls reuse it with the same style.
     */
    public void show(Stage stage) {
        if (topScorePopupUI == null) {
            TopScorePopupUIStyle style = new TopScorePopupUIStyle();
            style.titleFont = this.gameAssetLoader.titleBitmapFont;
            style.background = this.gameAssetLoader.getPopupBaseDrawable();
            style.backdrop = this.gameAssetLoader.getPopupBackDropDrawable();
            style.separatorPad = new PadValue(0, 5, 0, 2);
            style.close = this.gameAssetLoader.getPopupCloseIconDrawable();
            style.closePad = new PadValue(0, 5, 0, 0);
            
            style.contentBackground = this.gameAssetLoader.getPopupContentBackgroundDrawable();
            style.announcementContentFont = this.gameAssetLoader.sf18BitmapFont;
            style.announcementTitleFont = this.gameAssetLoader.sf18BitmapFont;
            
            topScorePopupUI = new TopScorePopupUI(stage.getWidth(), stage.getHeight(), style);
        }
        topScorePopupUI.show(stage, null);
        // Size is set before the centring below reads it back: a 1280x720 stage gives a 1130x350
        // popup at x = 75, y = 185. Binding here also re-sorts and rebuilds the rows on every
        // show.
        topScorePopupUI.setSize(stage.getWidth() - 150, 350);
        if (this.taiXiuLogInfos != null) {
            topScorePopupUI.setData(this.taiXiuLogInfos.getTaiXiuLogInfos());
        }
        topScorePopupUI.setPosition((stage.getWidth() - topScorePopupUI.getWidth()) / 2, (stage.getHeight() - topScorePopupUI.getHeight()) / 2);

    }
    
    private static class TopScorePopupUIStyle extends BasePopup.PopupStyle {
        private BitmapFont announcementTitleFont;
        private BitmapFont announcementContentFont;
        private Drawable contentBackground;
        private Drawable titleSelected;
        private Drawable titleSeparator;
    }

     /**
      * Builds the header and an empty scrolling body once, in the constructor. setData() later
      * fills the body and can be called any number of times, because each call clears the body
      * first.
      */
     private class TopScorePopupUI extends BasePopup {

        /**
         * The list last passed to setData(), sorted in place. Null means the body shows no rows.
         */
        public List<TaiXiuLogInfo> taiXiuLogInfos;
        
        private final TopScorePopupUIStyle style;
        
        /**
         * The body table is kept as a field so bindData2Table() can clear and refill it.
         */
        private Table inner;
        
        public TopScorePopupUI(float main_width, float main_hi, TopScorePopupUIStyle style) {
            super("L\u1ecaCH S\u1eec T\u00c0I X\u1ec8U", style);
            this.style = style;
            
            padBottom(style.background.getBottomHeight() - 33 );
            padRight(style.background.getRightWidth() - 9);
            // Each pad is the background border size minus a fixed trim. With a top border of 30,
            // the top pad is 30 - 10 = 20.
            padTop(style.background.getTopHeight() - 10);
            padLeft(style.background.getLeftWidth() - 9);
            
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            labelStyle.fontColor = Color.WHITE;
            
            // The header row has six centred column titles separated by 4 pixel divider images.
            // The title widths 25, 50, 60, 30, 60 and 40 are the same ones bindData2Table() gives
            // each row's cells.
            Table headerTable = new Table();
            // The header background is a nine-patch cut 4 pixels in from each edge, so its corners
            // keep their size as the header stretches.
            headerTable.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 4, 4, 4, 4)));
            
            Label label;
            label = new Label("L\u01b0\u1ee3t", labelStyle);
            label.setAlignment(Align.center);
            headerTable.add(label).expand().fill().width(25);
            headerTable.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
            label = new Label("Th\u1eddi gian", labelStyle);
            label.setAlignment(Align.center);
            headerTable.add(label).expand().fill().width(50);
            headerTable.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
            label = new Label("C\u01b0\u1ee3c", labelStyle);
            label.setAlignment(Align.center);
            headerTable.add(label).expand().fill().width(60);
            headerTable.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
            label = new Label("K\u1ebft qu\u1ea3", labelStyle);
            label.setAlignment(Align.center);
            headerTable.add(label).expand().fill().width(30);
            headerTable.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
            label = new Label("Tr\u1ea3 l\u1ea1i", labelStyle);
            label.setAlignment(Align.center);
            headerTable.add(label).expand().fill().width(60);
            headerTable.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
            label = new Label("Th\u1eafng/Thua", labelStyle);
            label.setAlignment(Align.center);
            headerTable.add(label).expand().fill().width(40);
            
            inner = new Table();
            inner.top();
            inner.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());
            
            final ScrollPane pane = new ScrollPane(inner);

            // Only vertical scrolling is allowed, and scroll bars stay visible. With horizontal
            // scrolling disabled, the rows take the pane's width.
            pane.setScrollingDisabled(true, false);
            pane.setFadeScrollBars(false);
                    
            getContentTable().top();
            // The header is fixed at 47 pixels high and sits outside the scroll pane, so it stays
            // in place while rows scroll. The pane's padTop of -3 pulls it up 3 pixels under the
            // header.
            getContentTable().add(headerTable).expandX().fillX().height(47).padTop(3).top();
            getContentTable().row();
            getContentTable().add(pane).expand().fill().padTop(-3).top();
        }
        
        /**
         * Sorting relies on TaiXiuLogInfo's own ordering, and the caller's list is reordered, not
         * copied. A null list skips sorting and leaves an empty body.
         */
        @SuppressWarnings("unchecked")
        public void setData(List<TaiXiuLogInfo> data) {
            this.taiXiuLogInfos = data;
            if (this.taiXiuLogInfos != null) {
                Collections.sort(this.taiXiuLogInfos);
            }
            bindData2Table();
        }
        
        /**
         * Rebuilds the body from scratch. clear() drops every earlier row, then each entry adds a
         * 48 pixel row of six cells followed by a 2 pixel divider row.
         */
        private void bindData2Table() {
            inner.clear();
            inner.top();
            if (taiXiuLogInfos != null) {
                // One label style with the smaller font is shared by every cell built in this
                // pass.
                Label.LabelStyle labelStyle = new Label.LabelStyle();
                labelStyle.font = gameAssetLoader.sf15BitmapFont;
                labelStyle.fontColor = Color.WHITE;

                String text;
                Label label;
                Table table;

                for (TaiXiuLogInfo taiXiuLogInfo : taiXiuLogInfos) {

                    table = new Table();

                    label = new Label(taiXiuLogInfo.getId().toString(), labelStyle);
                    // getDate() is read as milliseconds since the epoch, which is what Date(long)
                    // takes. It is formatted by the CurrencyFormatter held in the Configuration.
                    Label labelDate = new Label(configuration.get(CurrencyFormatter.class).formatDateTime(new Date(taiXiuLogInfo.getDate().longValue())).toString(), labelStyle);
                    // The bet cell lists only the sides that are present, one per line, adding a
                    // newline only when a first line already exists. A getTai() of 500 with a null
                    // getXiu() gives one line; both set gives two lines.
                    text = "";
                    if (taiXiuLogInfo.getTai() != null) {
                        text += "T\u00e0i: " + taiXiuLogInfo.getTai();
                    }
                    if (taiXiuLogInfo.getXiu() != null) {
                        if (!text.equalsIgnoreCase("")) {
                            text += "\n";
                        }
                        text += "X\u1ec9u: " + taiXiuLogInfo.getXiu();
                    }
                    Label labelBet = new Label(text, labelStyle);
                    // A true result is a round won by Tai, a false one a round won by Xiu; a
                    // missing result shows nothing.
                    Label labelResult = new Label(taiXiuLogInfo.getResult() == null ? "" : taiXiuLogInfo.getResult() ? "T\u00e0i" : "X\u1ec9u", labelStyle);
                    // The return cell follows the same rule, using getReturnTai() and
                    // getReturnXiu().
                    text = "";
                    if (taiXiuLogInfo.getReturnTai() != null) {
                        text += "T\u00e0i: " + taiXiuLogInfo.getReturnTai();
                    }
                    if (taiXiuLogInfo.getReturnXiu() != null) {
                        if (!text.equalsIgnoreCase("")) {
                            text += "\n";
                        }
                        text += "X\u1ec9u: " + taiXiuLogInfo.getReturnXiu();
                    }
                    Label labelRetur = new Label(text, labelStyle);
                    // The win amount gets a plus sign and the loss a minus sign. An entry with
                    // both gets two lines: win 190 and lose 100 gives +190, then -100.
                    text = "";
                    if (taiXiuLogInfo.getWin() != null) {
                        text += "+" + taiXiuLogInfo.getWin();
                    }
                    if (taiXiuLogInfo.getLose() != null) {
                        if (!text.equalsIgnoreCase("")) {
                            text += "\n";
                        }
                        text += "-" + taiXiuLogInfo.getLose();
                    }
                    Label labelWin = new Label(text, labelStyle);

                    labelDate.setAlignment(Align.center);

                    // Cells reuse the header widths, with 2 pixel dividers. The setAlignment calls
                    // after add still take effect, since they set each label's own alignment.
                    table.add(label).expand().fill().width(25);
                    label.setAlignment(Align.center);
                    table.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                    table.add(labelDate).expand().fill().width(50);
                    labelDate.setAlignment(Align.center);
                    table.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                    table.add(labelBet).expand().fill().width(60);
                    labelBet.setAlignment(Align.center);
                    table.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                    table.add(labelResult).expand().fill().width(30);
                    labelResult.setAlignment(Align.center);
                    table.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                    table.add(labelRetur).expand().fill().width(60);
                    labelRetur.setAlignment(Align.center);
                    table.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                    table.add(labelWin).expand().fill().width(40);
                    labelWin.setAlignment(Align.center);

                    // Each entry gets a fixed 48 pixel height. row() then starts a new line for
                    // the 2 pixel lineContent divider, and the next row() starts one for the next
                    // entry.
                    inner.add(table).height(48).expandX().fillX().top();
                    inner.row();
                    inner.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
                    inner.row();
                }
            }
        }
    }
}
