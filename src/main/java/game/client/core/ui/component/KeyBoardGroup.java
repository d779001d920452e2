package game.client.core.ui.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.screen.Hidable;
import game.client.screen.UI;

/**
 * Input bar for typing into an {@link AdjustableTextField} while the on-screen keyboard covers
 * the lower part of the screen: a title, an editable copy of the field's text and an OK button,
 * at the top of the stage over a dimmed backdrop. OK, ENTER, a tap on the backdrop and BACK all
 * write the text back into the field and close the bar.
 */
public class KeyBoardGroup extends Group implements Hidable {

    /**
     * Stage units. The bar sits along the top edge, clear of the keyboard at the bottom.
     */
    private static final float BAR_HEIGHT = 70f;

    private final Configuration configuration;

    private Image backdrop;
    private Table bar;
    private Label titleLabel;
    private TextField inputField;

    /**
     * The field being edited while the bar is shown; null otherwise.
     */
    private AdjustableTextField target;

    public KeyBoardGroup(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Built on first show, from the style of the first field shown.
     */
    private void init(TextField.TextFieldStyle style) {
        // Built only once. Later fields bring their own style through setStyle in show.
        if (bar != null) {
            return;
        }
        GameAssetLoader gameAssetLoader = configuration.get(GameAssetLoader.class);

        backdrop = new Image(gameAssetLoader.getPopupBackDropDrawable());
        // Covers the whole stage, so a tap outside the bar closes it instead of reaching the
        // screen beneath.
        backdrop.setTouchable(Touchable.enabled);
        backdrop.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                done();
            }
        });
        addActor(backdrop);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf18BitmapFont;
        labelStyle.fontColor = Color.WHITE;
        titleLabel = new Label("", labelStyle);

        inputField = new TextField("", style);
        inputField.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                // ENTER arrives as '\r' or '\n' depending on the platform; both close the bar.
                if (c == '\r' || c == '\n') {
                    done();
                }
            }
        });

        Button okButton = UI.createOrangeButton(gameAssetLoader, "OK", 0, 0);
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                done();
            }
        });

        bar = new Table();
        bar.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());
        // A Table passes touches only to its children by default. Enabling it keeps taps on the
        // bar's empty parts from reaching the backdrop and closing the bar.
        bar.setTouchable(Touchable.enabled);
        bar.add(titleLabel).padLeft(10).padRight(10);
        bar.add(inputField).expandX().fillX().height(50);
        bar.add(okButton).width(100).height(50).padLeft(10).padRight(10);
        addActor(bar);
    }

    /**
     * Opens the bar for the field with its current text and settings. Does nothing when the field
     * is not on a stage.
     */
    public void show(Stage stage, AdjustableTextField textField, String title) {
        if (stage == null || textField == null) {
            return;
        }
        // Must come before any use of inputField, titleLabel, backdrop or bar below.
        init(textField.getStyle());
        this.target = textField;
        // The field's own focus listeners clear its placeholder and turn on password mode; the
        // bar takes a copy of its style as it then is, since the field's style changes again when
        // it loses the focus to the bar.
        stage.setKeyboardFocus(textField);

        titleLabel.setText(title == null ? "" : title);
        // A copy, so later style changes on the field leave the bar as shown.
        inputField.setStyle(new TextField.TextFieldStyle(textField.getStyle()));
        inputField.setMaxLength(textField.getMaxLength());
        inputField.setTextFieldFilter(textField.getTextFieldFilter());
        inputField.setPasswordMode(textField.isPasswordMode());
        if (textField.isPasswordMode()) {
            inputField.setPasswordCharacter('*');
        }
        inputField.setText(textField.getText());
        // The cursor starts after the last character.
        inputField.setCursorPosition(inputField.getText().length());

        setSize(stage.getWidth(), stage.getHeight());
        backdrop.setSize(stage.getWidth(), stage.getHeight());
        bar.setSize(stage.getWidth(), BAR_HEIGHT);
        // Y is measured from the bottom: on a 480-high stage the bar sits at y = 410.
        bar.setPosition(0, stage.getHeight() - BAR_HEIGHT);

        // Re-adding moves the group to the end of the root's children; toFront also keeps it above
        // anything added later.
        stage.addActor(this);
        toFront();
        stage.setKeyboardFocus(inputField);
        Gdx.input.setOnscreenKeyboardVisible(true);
    }

    /**
     * Writes the typed text into the field and closes the bar.
     */
    private void done() {
        // Null once the bar has closed, so a second OK or ENTER writes nothing.
        if (target != null) {
            target.setText(inputField.getText());
            target.setCursorPosition(target.getText().length());
        }
        close();
    }

    private void close() {
        Stage stage = getStage();
        // The focus is given back only if the bar's input still holds it, so focus taken by
        // another actor stays there.
        if (stage != null && stage.getKeyboardFocus() == inputField) {
            // The focus goes back to the field, which keeps its text as typed.
            stage.setKeyboardFocus(target);
        }
        Gdx.input.setOnscreenKeyboardVisible(false);
        // Cleared only after the focus has gone back to it above.
        target = null;
        remove();
    }

    @Override
    public boolean doHide() {
        // Not shown: false lets the BACK key go on to the next handler.
        if (!hasParent()) {
            return false;
        }
        // BACK keeps the typed text, the same as OK.
        done();
        return true;
    }
}
