/*
 * Shows a feedback popup where the player types a message and sends it to the server with
 * CommonCommandSender.comment. PopupComment lazily builds one PopupGoTableUI, centres it on the
 * configuration's Stage each time it is shown, and removes it on hide. The inner popup reads the
 * server hotline from ServerMetaData once, when it is built. A non-empty hotline shows a tappable
 * area that calls it through PhoneCaller; otherwise a Chat button opens the server's support link.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.feature.PhoneCaller;
import game.client.core.ui.BasePopup;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.UI;

public class PopupComment {
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private PopupGoTableUI popupGoTableUI;

    public PopupComment(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }


    /**
     * Only the first call builds the popup, so the hotline read then stays for later shows. The
     * empty cell with minWidth 450 keeps the popup at least that wide.
     */
    public void showCommentPopup() {
        if (popupGoTableUI == null) {
            BasePopup.PopupStyle popupStyle = this.gameAssetLoader.getOutGamePopupButtonStyle();
            popupGoTableUI = new PopupGoTableUI(popupStyle, this.gameAssetLoader);
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(450f);
        }

        Stage stage = configuration.get(Stage.class);

        // Layout runs first so the preferred width and height are current before the popup is
        // sized and centred on the stage.
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2f, (stage.getHeight() - popupGoTableUI.getHeight()) / 2f);
        popupGoTableUI.show(stage, null);
    }


    public void hide() {
        if (popupGoTableUI != null) {
        	popupGoTableUI.remove();
        }
    }

    public static class PopupGoTableUI extends BasePopup {
        /**
         * Stays empty when no ServerMetaData is stored. The button choice below treats a null
         * value the same as an empty one, as no hotline.
         */
        String hotline = "";
        private final GameAssetLoader gameAssetLoader;
        /**
         * Holds the feedback message that the Góp ý button sends, not a password.
         */
        private final AdjustableTextField passwordTextField;
        private final TextButton okButton;
        
        public PopupGoTableUI(BasePopup.PopupStyle style, GameAssetLoader gameAssetLoader) {
            super("GÓP Ý", style);
            this.gameAssetLoader = gameAssetLoader;
            this.padBottom(style.background.getBottomHeight() - 33f);
            this.padRight(style.background.getRightWidth() - 9f);
            this.padTop(style.background.getTopHeight() - 5f);
            this.padLeft(style.background.getLeftWidth() - 9f);
            Table row2 = new Table();
            // Starts with empty text and a placeholder; the cell below gives it the full row width
            // and a fixed height of 120.
            this.passwordTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Nội dung", gameAssetLoader.getOutGameTextFieldStyle());
            row2.defaults().padTop(10).padBottom(5f);
            row2.add(this.passwordTextField).expandX().fillX().height(120f);
            getContentTable().add(row2).expand().fill().padLeft(5f).padRight(5f);
            if (GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class)!=null) {
            	hotline = GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getHotline();
            }
            final Label label = UI.createLabel(gameAssetLoader, hotline);
            Table areaHot = new Table();
            areaHot.setBackground(new TextureRegionDrawable(gameAssetLoader.bgHotline));
            areaHot.add(label).expand().right().padTop(-9f).padRight(10f);
            // The label ignores touches so that taps on it reach areaHot, whose listener places
            // the call.
            label.setTouchable(Touchable.disabled);
            areaHot.setTouchable(Touchable.enabled);
            areaHot.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                	 // Does nothing when no PhoneCaller is registered in the configuration.
                	 if (GameUtils.getConfiguration().get(PhoneCaller.class)!=null)
                    {
                    	 GameUtils.getConfiguration().get(PhoneCaller.class).call(hotline);
                    }
                }
            });
            final Button chatButton = Skinner.newTextButton("Chat", gameAssetLoader.getOutGameTextButtonStyleGreen());
            chatButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                	// Reads the metadata at click time rather than at construction, and does
                	// nothing when none is stored.
                	ServerMetaData metaData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class);
                	if (metaData != null) {
                		Gdx.net.openURI(metaData.getSupportLink());
                	}
                }
            });
            okButton = Skinner.newTextButton("Góp ý", this.gameAssetLoader.getOutGameTextButtonStyleOrange());
            // Show the hotline when one is known, otherwise the chat button
            if(hotline != null &&! hotline.equalsIgnoreCase("")){
            	// Exactly one of areaHot and chatButton is placed on the left of the button row,
            	// and okButton always goes to its right.
            	getButtonTable().add(areaHot).left().width(215f);
            }else
            {
            	getButtonTable().add(chatButton).left().width(199f).height(51f);
            }
            getButtonTable().add(okButton).minWidth(199f).height(51f).right();
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Sends the field's current text as it stands, even when empty, and then
                    // closes the popup.
                    GameUtils.getConfiguration().get(CommonCommandSender.class).comment(PopupGoTableUI.this.passwordTextField.getText());
                    remove();
                }
            });

        }
    }


}
