/*
 * Shows one user message, its title and wrapped content, in a popup with a close button, and lets
 * a data source push new messages into it. The view is built on the first showCreateTablePopup
 * call and reused afterwards. refreshData and clearData only reach it once it exists, so messages
 * delivered before the first show are dropped. Setting a message resizes the popup to its
 * preferred size and repositions it on the Stage.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.topup.UserMessage;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.UI;

public class PopupViewMessage implements DataRefresher<UserMessage> {

    private final GameAssetLoader gameAssetLoader;
    private final Configuration configuration;
    private final ScreenInfo screenInfo;
    private PopupGoTableUI popupGoTableUI;

    public PopupViewMessage(Configuration configuration) {
        this.configuration = configuration;
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
    }

    public void showCreateTablePopup() {
        if (popupGoTableUI == null) {
            BasePopup.PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();

            popupGoTableUI = new PopupGoTableUI(popupStyle , gameAssetLoader);
            popupGoTableUI.row();
            // The empty row with a 400 minimum width sets the popup's minimum width.
            popupGoTableUI.add().minWidth(400f);

        }

        Stage stage = configuration.get(Stage.class);

        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        // The height gets 60 extra over the preferred height when shown.
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight() + 60);


        // Adding 60 before halving lifts the popup 30 above true center: on a 720-high stage, a
        // 400-high popup sits at y=190 instead of 160.
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight() + 60) / 2);
        popupGoTableUI.show(stage, null);
    }

    public void hide() {
        if (popupGoTableUI != null) {
            popupGoTableUI.remove();
        }
    }

    public static class PopupGoTableUI extends BasePopup {
        private final GameAssetLoader gameAssetLoader;
        /**
         * Link-styled label for the message title, framed by a nine-patch background in the layout
         * below.
         */
        private Label titleTextField;
        /**
         * Holds the message body despite its name; wrapping lets long content break across lines
         * within the column width.
         */
        private final Label passwordTextField;
        private final TextButton okButton;
        private UserMessage userMessage;

        public PopupGoTableUI(PopupStyle style , GameAssetLoader gameAssetLoader) {
            super("TIN NHẮN" , style);
            this.gameAssetLoader = gameAssetLoader;

            padBottom(style.background.getBottomHeight() - 42);
            padRight(style.background.getRightWidth() - 8);
            padTop(style.background.getTopHeight() - 7);
            padLeft(style.background.getLeftWidth() - 8);


            Table messageTable = new Table();

            titleTextField = UI.createLabelLink(gameAssetLoader   , "");
            // Touch is disabled so the link-styled title does not react to clicks.
            titleTextField.setTouchable(Touchable.disabled);

            passwordTextField = UI.createLabel(gameAssetLoader, "");
            passwordTextField.setWrap(true);
            passwordTextField.setAlignment(Align.left);

            Table titleHolder = new Table();
            titleHolder.setBackground(new NinePatchDrawable(
                    new NinePatch(IngameAssets.instance().link, 2, 2, 2, 2)));
            titleHolder.add(titleTextField);


            messageTable.top();
            messageTable.defaults().padTop(10).padBottom(10);
            messageTable.add(titleHolder).expandX();
            messageTable.row();
            messageTable.add(passwordTextField).expand().fill().top().padLeft(10);

            getContentTable().add(messageTable).expand().fill().padLeft(5).padRight(5).top();

            okButton = Skinner.newTextButton("Đóng", gameAssetLoader.getOutGameTextButtonStyleOrange());
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Removes the popup itself; the outer class keeps the instance for the next
                    // show.
                    remove();
                }
            });
            getContentTable().row();
            getContentTable().add(okButton);

        }

        public void setUserMessage(UserMessage userMessage) {
            this.userMessage = userMessage;
            // A null message is stored, but the method returns before touching the labels, so the
            // previous title and content stay on screen.
            if ( userMessage == null )  return;

            String senderName  = userMessage.getSenderName();
            if ( userMessage.getSenderFullname() != null ) {
                String senderFullname = userMessage.getSenderFullname();
            }

            titleTextField.setText(userMessage.getTitle());
            passwordTextField.setText(userMessage.getContent());

            // Sized to the preferred size without the extra 60 used when showing, then placed with
            // the same 30 upward offset from center.
            setSize(getPrefWidth(), getPrefHeight());
            setPosition( (GameUtils.getConfiguration().get(Stage.class).getWidth() - getWidth()) / 2 ,
            		(GameUtils.getConfiguration().get(Stage.class).getHeight() - getHeight() + 60) / 2 );
        }
    }

    @Override
    public void refreshData(UserMessage data) {
        // Ignored until the popup has been shown once.
        if (popupGoTableUI != null) {
            popupGoTableUI.setUserMessage(data);
        }
    }

    @Override
    public void clearData() {
        if (popupGoTableUI != null) {
            popupGoTableUI.setUserMessage(null);
        }
    }
}
