/*
 * Shows a card details popup with a wrapping info label, two read-only text fields, and buttons to
 * close it or submit a top-up. Callers open it with showCreateTablePopup and then fill it through
 * setInfo. The submit button sends the field texts and card type through CommonCommandSender,
 * shows loading and removes the popup. The instance is cached until hide removes and discards it,
 * so a new title only takes effect when a new instance is built.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.component.Loading;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.outgame.topup.CardType;

public class PopupViewCardInfo {
    /**
     * Null until the first show, and again after hide.
     */
    private PopupGoTableUI popupGoTableUI;
    private final Configuration configuration;
    private final CommonCommandSender commandSender;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    public PopupViewCardInfo(Configuration configuration) {
        this.configuration = configuration;
        commandSender = configuration.get(CommonCommandSender.class);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
    }

    public void showCreateTablePopup(String title) {
        if (popupGoTableUI == null) {
            BasePopup.PopupStyle outGamePopupButtonStyle = gameAssetLoader.getOutGamePopupButtonStyle();
            popupGoTableUI = new PopupGoTableUI(title, outGamePopupButtonStyle, gameAssetLoader, commandSender);
            // An empty cell with minWidth 400 on its own row keeps the popup at least 400 wide,
            // whatever the content.
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(400);

        }
        Stage stage = configuration.get(Stage.class);
        // Layout runs before reading the preferred size so the values reflect the current content.
        // Then 100 extra height is added and the popup is centered: a 1280x720 stage and a 500x300
        // popup give (390, 210).
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight() + 100);
        popupGoTableUI.setPosition(
                (stage.getWidth() - popupGoTableUI.getWidth()) / 2,
                (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    public void setInfo(String info, String currency, String cardName, CardType cardType){
        // Ignored while the popup is not built, so it must be called after showCreateTablePopup.
        if(popupGoTableUI != null){
            popupGoTableUI.setInfo(info, currency, cardName, cardType);
        }
    }

    public void hide(){
        if(popupGoTableUI != null){
            // Removing and nulling the popup forces the next show to build a fresh one with its
            // new title.
            popupGoTableUI.remove();
            popupGoTableUI = null;
        }
    }

    public static class PopupGoTableUI extends BasePopup {

        private CardType cardType;

        private final GameAssetLoader gameAssetLoader;
        private final TextButton okButton;
        private Label lblinfo;

        private final Label currencyLabel;
        private final TextField currencyTextField;
        private final TextField passwordTextField;

        public PopupGoTableUI(String title, PopupStyle style, GameAssetLoader gameAssetLoader, CommonCommandSender commandSender) {
            super(title, style);
            this.gameAssetLoader = gameAssetLoader;

            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);

            Table contentTable = new Table();

            Label.LabelStyle lblStyle = new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);

            lblinfo = new Label("", lblStyle);
            lblinfo.setWrap(true);

            currencyLabel = new Label("Mã thẻ", lblStyle);
            currencyTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());
            // Touch is disabled so the fields are display-only; their text comes only from
            // setInfo.
            currencyTextField.setTouchable(Touchable.disabled);

            Label passwordLabel = new Label("Số Serial", lblStyle);
            passwordTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());
            passwordTextField.setTouchable(Touchable.disabled);

            lblinfo.setAlignment(Align.center);
            contentTable.defaults().padTop(10).padBottom(5);
            // The info label spans both columns and wraps, above the two label and field rows.
            contentTable.add(lblinfo).expand().fill().padLeft(5).padRight(5).colspan(2).padTop(10);
            contentTable.row();
            contentTable.add(currencyLabel).padRight(15).left();
            contentTable.add(currencyTextField).expandX().fillX();
            contentTable.row();
            contentTable.add(passwordLabel).padRight(15).left();
            contentTable.add(passwordTextField).expandX().fillX();

            getContentTable().add(contentTable).expand().fill().padLeft(5).padRight(5).padBottom(5);
            okButton = Skinner.newTextButton("Đóng", gameAssetLoader.getOutGameTextButtonStyleOrange());
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Closing only removes the popup from the stage; the outer class still holds
                    // the instance, so a later show reuses it.
                    remove();
                }
            });

            Button createButton = Skinner.newTextButton("Nạp Vàng", gameAssetLoader.getOutGameTextButtonStyleGreen());
            createButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Requires setInfo to have run so that cardType is set; sends both field texts
                    // as shown plus the card type's int value.
                    commandSender.topupCard(currencyTextField.getText(), passwordTextField.getText(), cardType.getIntValue());
                    GameUtils.getConfiguration().get(Loading.class).showLoading(5);
                    remove();
                }
            });

            getButtonTable().add(okButton).minWidth(100).height(48);
            getButtonTable().add(createButton).minWidth(100).height(48).padLeft(5);
        }

        public void setInfo(String info, String currency, String cardName, CardType cardType){
            this.cardType = cardType;
            lblinfo.setText(info);
            // cardName goes into the field labelled "Mã thẻ", and currency into the field labelled
            // "Số Serial".
            currencyTextField.setText(cardName);
            passwordTextField.setText(currency);
        }
    }

}
