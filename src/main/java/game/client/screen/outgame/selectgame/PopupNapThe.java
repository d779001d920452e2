/*
 * Shows a card top-up form with two text fields and a submit button. showCreateTablePopup builds a
 * new PopupGoTableUI on every call with the given title and CardType. It adds a 400-wide spacer
 * row, lays the popup out, sizes it to its preferred size, centres it on the Configuration's Stage
 * and shows it. Pressing the button sends both field values and the card type's int value through
 * CommonCommandSender.topupCard, shows the Loading indicator, clears both fields and removes the
 * popup.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Loading;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.outgame.topup.CardType;

public class PopupNapThe {

    private final Configuration configuration;
    private final CommonCommandSender commandSender;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    public PopupNapThe(Configuration configuration) {
        this.configuration = configuration;
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }

    /**
     * Each call creates a fresh popup, so nothing typed into an earlier one carries over, and the
     * CardType is fixed for that popup.
     */
    public void showCreateTablePopup(String title, CardType cardType) {
        BasePopup.PopupStyle outGamePopupButtonStyle = gameAssetLoader.getOutGamePopupButtonStyle();
        PopupGoTableUI popupGoTableUI = new PopupGoTableUI(title, cardType, outGamePopupButtonStyle, gameAssetLoader, commandSender);
        // Adds an empty cell at least 400 wide on a new row, so the popup lays out at least that
        // wide.
        popupGoTableUI.row();
        popupGoTableUI.add().minWidth(400);
        Stage stage = configuration.get(Stage.class);
        // layout runs before the preferred sizes are read so they include the spacer and the form.
        // A 500 by 300 popup on a 1280 by 720 stage is placed at (390, 210).
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    public void hide() {
    }


    public static class PopupGoTableUI extends BasePopup {

        private final GameAssetLoader   gameAssetLoader;

        private final Label currencyLabel;
        private final AdjustableTextField currencyTextField;
        private final AdjustableTextField passwordTextField;
        private final TextButton okButton;

        public PopupGoTableUI(String title, CardType cardType, PopupStyle style, GameAssetLoader gameAssetLoader, CommonCommandSender commandSender) {
            super(title, style);
            this.gameAssetLoader = gameAssetLoader;

            // Each padding is the background's border size minus a fixed amount: 33 at the bottom,
            // 5 at the top and 9 at the sides.
            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);


            // One white label style is shared by both field labels.
            final Label.LabelStyle labelStyle = new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);


            currencyLabel = new Label("Mã thẻ", labelStyle);
            // Both fields start empty. They are built with the Configuration from GameUtils, not
            // the one passed to the outer class.
            currencyTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Nhập mã thẻ: ", gameAssetLoader.getOutGameTextFieldStyle());

            Label passwordLabel = new Label("Số Serial", labelStyle);
            passwordTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Nhập serial: ", gameAssetLoader.getOutGameTextFieldStyle());


            Table formTable = new Table();

            // defaults applies to every cell added to formTable after this call, giving each row
            // 10 above and 5 below. Labels sit left-aligned in the first column, and the fields
            // stretch across the rest.
            formTable.defaults().padTop(10).padBottom(5);
            formTable.add(currencyLabel).padRight(15).left();
            formTable.add(currencyTextField).expandX().fillX();
            formTable.row();
            formTable.add(passwordLabel).padRight(15).left();
            formTable.add(passwordTextField).expandX().fillX();


            getContentTable().add(formTable).expand().fill().padLeft(5).padRight(5);


            okButton = Skinner.newTextButton("Nạp thẻ", gameAssetLoader.getOutGameTextButtonStyleOrange());
            okButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Sends the first field's text, then the second field's text, as typed, with
                    // the int value of the CardType captured when the popup was built.
                    commandSender.topupCard(currencyTextField.getText(), passwordTextField.getText(), cardType.getIntValue());
                    // Loading is shown with the argument 5. The popup then clears and removes
                    // itself without waiting for any reply to topupCard.
                    GameUtils.getConfiguration().get(Loading.class).showLoading(5);
                    currencyTextField.setText("");
                    passwordTextField.setText("");
                    // Takes the popup off the stage. Because showCreateTablePopup builds a new
                    // popup on each call, this instance is not shown again.
                    remove();
                }
            });

            // The button is at least 126 wide and 51 high in the popup's button area.
            getButtonTable().add(okButton).minWidth(126).height(51);
        }
    }
}
