/*
 * Builds and shows a popup whose content is an XuFreeGroup fed with the TopupData held in the
 * DataStore. The constructor pulls the asset loader, screen info and data store from the
 * Configuration and reads TopupData once. show(Stage) creates the inner FriendPopupUI on its first
 * call and reuses it afterwards, re-sizing and centring it on each call. refreshData and
 * setUserMessages only record their arguments in fields.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupHistorys;
import game.client.api.data.topup.UserMessage;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;

import java.util.List;

public class PopupFreeXu implements DataRefresher<Token> {

    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    /**
     * Null until the first show call. It is then kept, so the style and content group are built
     * once per PopupFreeXu.
     */
    private FriendPopupUI friendPopupUI;
    private List<UserMessage> msgs;
    private Token token;
    private TopupHistorys topupHistorys;
    private DataStore dataStore;
    private TopupData topupData;

    public PopupFreeXu(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.dataStore = configuration.get(DataStore.class);
        // Snapshot taken at construction. The inner popup reads TopupData from the store again
        // when it is built.
        topupData = dataStore.getData(TopupData.class);
    }

    @Override
    public void refreshData(Token data) {
        this.token = data;
    }

    @Override
    public void clearData() {
        if (friendPopupUI != null) {
        }
    }

    public void setUserMessages(List<UserMessage> msgs) {
        this.msgs = msgs;
        if (friendPopupUI != null) {
        }
    }

    /**
     * The style is assembled only when no popup exists yet. show runs before the sizing calls, so
     * the width and position are applied to the popup already placed on the stage.
     */
    public void show(Stage stage) {
        if (friendPopupUI == null) {
            FriendPopupUIStyle style = new FriendPopupUIStyle();
            style.titleFont = gameAssetLoader.titleBitmapFont;
            style.background = gameAssetLoader.getPopupBaseDrawable();
            style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            style.separatorPad = new PadValue(0, 5, 0, 2);
            style.close = gameAssetLoader.getPopupCloseIconDrawable();
            style.closePad = new PadValue(0, 5, 0, 0);
            style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            style.announcementContentFont = gameAssetLoader.sf18BitmapFont;
            style.announcementTitleFont = gameAssetLoader.sf18BoldBitmapFont;

            friendPopupUI = new FriendPopupUI(stage.getWidth(), stage.getHeight(), style);
        }
        friendPopupUI.show(stage, null);
        // Leaves 150 on each side. On a 1280-wide stage the width becomes 980, and the x position
        // below is (1280 - 980) / 2 = 150. The height is left as the popup has it, and the
        // vertical centring uses that height.
        friendPopupUI.setWidth(stage.getWidth() - 300);
        friendPopupUI.setPosition((stage.getWidth() - friendPopupUI.getWidth()) / 2, (stage.getHeight() - friendPopupUI.getHeight()) / 2);
    }


    /**
     * Adds the extra fonts and drawables to the base popup style. show sets only the two fonts and
     * the content background, so the separator, selection and tab drawables stay null.
     */
    private static class FriendPopupUIStyle extends BasePopup.PopupStyle {

        private BitmapFont announcementContentFont, announcementTitleFont;
        private Drawable contentBackground;
        private Drawable titleSeparator;
        private Drawable titleSelected, tabSelected, tabUnSelected;
    }

    private class FriendPopupUI extends BasePopup {

        private final FriendPopupUIStyle style;
        private XuFreeGroup xuFreeGroup;

        public FriendPopupUI(float width, float height, FriendPopupUIStyle style) {
            super("QUÀ TẶNG", style);
            this.style = style;
            // Each padding is the background's border size minus a fixed amount: 33 at the bottom,
            // 5 at the top and 9 at the sides. For example, a bottom border of 50 gives a bottom
            // padding of 17.
            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);
            // Reads TopupData from the store again instead of using the outer field, so it gets
            // whatever is stored when the popup is first built.
            xuFreeGroup = new XuFreeGroup(gameAssetLoader, dataStore.getData(TopupData.class));
            getContentTable().add(xuFreeGroup).expand().fill().padTop(5);

        }
    }

}
