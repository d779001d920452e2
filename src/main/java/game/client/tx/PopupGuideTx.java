/*
 * Shows a modal help popup. show() builds a private TopScorePopupUI once from assets taken from
 * the Configuration, then on each call re-shows, resizes and centres that same instance. The popup
 * holds one wrapped label with fixed text from getContent() inside a vertically scrolling pane.
 * The constructor must run before show(), because show() reads the GameAssetLoader it caches. The
 * inner popup class reaches that loader through the enclosing instance.
 */
package game.client.tx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.UI;

public class PopupGuideTx {

    /**
     * Null until the first show(). After that it is kept, so later calls reuse the same popup and
     * its already built content.
     */
    private TopScorePopupUI topScorePopupUI;
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final DataStore dataStore;
    private final TopupData topupData;
    
    /**
     * Looks up its collaborators once from the Configuration. The DataStore must be present,
     * because getData is called on it right away.
     */
    public PopupGuideTx(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.dataStore = configuration.get(DataStore.class);
        this.topupData = this.dataStore.getData(TopupData.class);
    }

    public void show(Stage stage) {
        if (topScorePopupUI == null) {
            // The style is filled only on the first show, from assets shared by the loader. The
            // separator and close pads are fixed offsets passed to PadValue.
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
        // Showing comes before sizing, and sizing before positioning, because the centring below
        // reads back the width and height just set. For a 1280x720 stage the popup becomes 980x250
        // and is placed at x = (1280 - 980) / 2 = 150, y = (720 - 250) / 2 = 235.
        topScorePopupUI.show(stage, null);
        topScorePopupUI.setSize(stage.getWidth() - 300, 250);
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
      * Non-static so it can read gameAssetLoader of the enclosing PopupGuideTx. It lays out its
      * body once, in the constructor, and never changes it afterwards.
      */
     private class TopScorePopupUI extends BasePopup {

        private final TopScorePopupUIStyle style;
        
        public TopScorePopupUI(float main_width, float main_hi, TopScorePopupUIStyle style) {
            super("H\u01af\u1edaNG D\u1eaaN T\u00c0I X\u1ec8U", style);
            this.style = style;
            
            // Each pad is the background border size minus a fixed trim, so content sits closer to
            // the frame than the border alone would place it. With a bottom border of 40, the
            // bottom pad is 40 - 33 = 7.
            padBottom(style.background.getBottomHeight() - 33 );
            padRight(style.background.getRightWidth() - 9);
            padTop(style.background.getTopHeight() - 5);
            padLeft(style.background.getLeftWidth() - 9);
            
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            labelStyle.fontColor = Color.WHITE;
            
            Table inner = new Table();
            inner.top();
            inner.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());
            
            // Wrapping is needed because the text has long lines. It only works with a bounded
            // width, which the pane below supplies.
            Label label = UI.createLabel(gameAssetLoader, getContent());
            label.setWrap(true);
            // 8 is Align.left in libGDX, so wrapped lines start at the left edge.
            label.setAlignment(8);
            inner.add(label).expand().fill().padLeft(5);
            
            final ScrollPane pane = new ScrollPane(inner);

            // Horizontal scrolling is off, which makes the pane give the inner table its own
            // width, so the label wraps instead of growing sideways. Vertical scrolling stays on
            // for text taller than the 250 pixel popup, with bars always visible.
            pane.setScrollingDisabled(true, false);
            pane.setFadeScrollBars(false);
                    
            // Aligning the content table to the top keeps the pane anchored under the title when
            // the pane is shorter than the space left.
            getContentTable().top();
            getContentTable().add(pane).expand().fill().padTop(5).top();
        }
         /**
          * Returns the fixed guide text. Lines are split by explicit newlines, and the label also
          * wraps any line still wider than the pane.
          */
         protected String getContent() {
             return  " B\u01b0\u1edbc 1: Ch\u1ecdn n\u00fat \u0110\u1eb7t T\u00e0i ho\u1eb7c X\u1ec9u *\n" +
                     " B\u01b0\u1edbc 2: Ch\u1ecdn s\u1ed1 V\u00c0NG mu\u1ed1n d\u1ef1 \u0111o\u00e1n\n" +
                     " B\u01b0\u1edbc 3: Ch\u1ecdn n\u00fat \u0110\u1ed3ng \u00fd \u0111\u1ec3 x\u00e1c nh\u1eadn **\n" +
                     " B\u01b0\u1edbc 4: Theo d\u00f5i k\u1ebft qu\u1ea3 \u0111\u1ec3 bi\u1ebft Th\u1eafng hay Thua.***\n" +
                     "\n" +
                     "(*) T\u00e0i: >= 11 \u0111i\u1ec3m; X\u1ec9u: <=10 \u0111i\u1ec3m.\n"+
                     "(**) C\u00e1ch ch\u01a1i game :\n" +
                     " + Tham gia d\u1ef1 \u0111o\u00e1n phi\u00ean ch\u01a1i v\u1ec1 ta\u0300i ho\u1eb7c x\u1ec9u. \n " +
                     "+ Khi k\u1ebft th\u00fac th\u1eddi gian l\u1ef1a ch\u1ecdn, n\u1ebfu s\u1ed1 V\u00c0NG 2 b\u00ean ch\u00eanh l\u1ec7ch, s\u00f4\u0301 ch\u00eanh l\u1ec7ch se\u0303 \u0111\u01b0\u01a1\u0323c hoa\u0300n tra\u0309 cho ng\u01b0\u01a1\u0300i ch\u01a1i (\u01b0u ti\u00ean ng\u01b0\u01a1\u0300i ch\u01a1i d\u01b0\u0323 \u0111oa\u0301n s\u01a1\u0301m h\u01a1n) \n" +
                     " + Ng\u01b0\u1eddi ch\u01a1i d\u1ef1 \u0111o\u00e1n t\u1ed1i thi\u1ec3u l\u00e0 100 v\u00e0 t\u1ed1i \u0111a l\u00e0 s\u1ed1 d\u01b0 t\u00e0i kho\u1ea3n.\n"+
                     "(***) Tr\u1ea3 th\u01b0\u1edfng khi c\u00f3 k\u1ebft q\u1ee7a:\n" +
                     " + H\u1ec7 th\u1ed1ng s\u1ebd t\u00ednh ph\u00ed (5%) s\u1ed1 V\u00c0NG d\u1ef1a tr\u00ean ti\u1ec1n th\u1eafng\n "+
                     "+ C\u00f3 th\u1ec3 b\u1ea5m v\u00e0o n\u00fat b\u00ean c\u1ea1nh n\u00fat ? \u0111\u1ec3 xem l\u1ecbch s\u1eed giao d\u1ecbch.\n"+
                     "VD: khi game c\u00f3 1000 V\u00c0NG b\u00ean T\u00e0i \u2013 900 V\u00c0NG b\u00ean X\u1ec9u A ch\u1ecdn 200 V\u00c0NG b\u00ean X\u1ec9u, sau \u0111\u00f3 B ch\u1ecdn 200 V\u00c0NG b\u00ean X\u1ec9u --> h\u1ebft gi\u1edd   ch\u1ecdn c\u01b0\u1ee3c h\u1ec7 th\u1ed1ng tr\u1ea3 l\u1ea1i 200 V\u00c0NG cho B, 100 V\u00c0NG cho A (\u0111\u1ec3 t\u1ed5ng V\u00c0NG 2 b\u00ean \u0111\u1ea1t 1000 V\u00c0NG. K\u1ebft qu\u1ea3 ra 9 - b\u00ean X\u1ec9u --> A th\u1eafng, nh\u1eadn \u0111\u01b0\u1ee3c (100x2)(100x5%) = 195 V\u00c0NG.";
        }
    }
}
