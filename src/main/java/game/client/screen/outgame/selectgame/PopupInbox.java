/*
 * Shows a message-list popup whose content is a UserMessageGroup. The list can arrive before or
 * after the popup exists. setUserMessages always stores it in msgs and forwards it only when the
 * popup is built, and show passes msgs again after every show, so messages set earlier still
 * appear. The inner FriendPopupUI is created on the first show and reused, then sized to the stage
 * width minus 200 by 350 and centred. refreshData only records the Token.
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

public class PopupInbox implements DataRefresher<Token> {

    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    /**
     * Null until the first show. It is reused after that, so the UserMessageGroup inside lives as
     * long as this PopupInbox.
     */
    private FriendPopupUI friendPopupUI;
    private List<UserMessage> msgs;
    private Token token;
    private TopupHistorys topupHistorys;
    private DataStore dataStore;
    private TopupData topupData;

    public PopupInbox(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.dataStore = configuration.get(DataStore.class);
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

    /**
     * Keeps the list even when the popup does not exist yet, so the next show can hand it over.
     */
    public void setUserMessages(List<UserMessage> msgs) {
        this.msgs = msgs;
        if (friendPopupUI != null) {
            friendPopupUI.setUserMessages(msgs);
        }
    }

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
        // Fixed height of 350 with 100 spare on each side. On a 1280 by 720 stage the popup is
        // 1080 by 350 and is placed at (100, 185).
        friendPopupUI.setSize(stage.getWidth() - 200, 350);
        // Sends the stored list on every show, which is how a list set before the popup existed
        // reaches it. msgs is still null here if no list was ever set.
        friendPopupUI.setUserMessages(msgs);
        friendPopupUI.setPosition((stage.getWidth() - friendPopupUI.getWidth()) / 2, (stage.getHeight() - friendPopupUI.getHeight()) / 2);
    }


    /**
     * Adds the extra fonts and drawables to the base popup style. show fills only the two fonts
     * and the content background.
     */
    private static class FriendPopupUIStyle extends BasePopup.PopupStyle {

        private BitmapFont announcementContentFont, announcementTitleFont;
        private Drawable contentBackground;
        private Drawable titleSeparator;
        private Drawable titleSelected, tabSelected, tabUnSelected;
    }

    private class FriendPopupUI extends BasePopup {

        private final FriendPopupUIStyle style;
        private UserMessageGroup userMessageGroup;

        public FriendPopupUI(float width, float height, FriendPopupUIStyle style) {
            super("HỘP THƯ", style);
            this.style = style;
            // Each padding is the background's border size minus a fixed amount: 33 at the bottom,
            // 5 at the top and 9 at the sides.
            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);
            // The only content child. Every list passed to setUserMessages reaches it through
            // setData.
            userMessageGroup = new UserMessageGroup(gameAssetLoader);
            getContentTable().add(userMessageGroup).expand().fill().padTop(5);

        }

        /**
         * Called both from the outer setUserMessages and from show, so a list is pushed again
         * whenever the popup is reopened.
         */
        public void setUserMessages(List<UserMessage> list) {
            userMessageGroup.setData(list);
        }

    }

}
