package game.client.core.ui.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;

/**
 * Short message that fades in over everything on the stage, stays for a while and fades out by
 * itself. It takes no touches, so play goes on underneath. One shared instance shows one message
 * at a time; a new message replaces the one on screen.
 */
public class Toast {

    /**
     * Seconds a message stays when no duration is given.
     */
    private static final float DEFAULT_DURATION = 2f;

    /**
     * A message is on screen for FADE_IN + seconds + FADE_OUT: 2.5 s by default.
     */
    private static final float FADE_IN = 0.2f;
    private static final float FADE_OUT = 0.3f;

    private final Configuration configuration;
    private final Stage stage;

    private Table toastTable;
    private Label messageLabel;

    public Toast(Configuration configuration) {
        this.configuration = configuration;
        this.stage = configuration.get(Stage.class);
    }

    /**
     * Builds the message box from the loaded assets; later calls return early. showToast calls it
     * too, so it only has to be called early to build the box ahead of the first message.
     */
    public void init() {
        if (toastTable != null) {
            return;
        }
        GameAssetLoader gameAssetLoader = configuration.get(GameAssetLoader.class);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf18BitmapFont;
        labelStyle.fontColor = Color.WHITE;
        messageLabel = new Label("", labelStyle);
        messageLabel.setAlignment(Align.center);

        toastTable = new Table();
        if (gameAssetLoader.toast != null) {
            toastTable.setBackground(new TextureRegionDrawable(gameAssetLoader.toast));
        }
        toastTable.add(messageLabel).pad(10, 20, 10, 20);
        toastTable.setTouchable(Touchable.disabled);
    }

    public void showToast(String message) {
        showToast(message, DEFAULT_DURATION);
    }

    /**
     * Shows the message for the given number of seconds, not counting the fades. Long messages
     * wrap at 80% of the stage width.
     */
    public void showToast(String message, float seconds) {
        init();

        // Measured unwrapped first, so short messages keep their natural width.
        messageLabel.setWrap(false);
        // A null message shows as an empty box.
        messageLabel.setText(message == null ? "" : message);
        float textWidth = messageLabel.getPrefWidth();
        float maxWidth = stage.getWidth() * 0.8f;
        // Wraps only when too wide: on an 800-wide stage the limit is 640, so a 700-wide text
        // wraps at 640.
        messageLabel.setWrap(textWidth > maxWidth);
        // The cell is fixed to the smaller width; without it a wrapping label would have no width
        // to wrap to.
        toastTable.getCell(messageLabel).width(Math.min(textWidth, maxWidth));
        // The table takes the size of the label plus the 10/20 padding.
        toastTable.pack();

        // Centred horizontally, a quarter of the way up the stage.
        toastTable.setPosition((stage.getWidth() - toastTable.getWidth()) / 2f, stage.getHeight() / 4f);

        // Drops the previous message's fade and remove, which would otherwise take the new message
        // off early.
        toastTable.clearActions();
        // Starts transparent even when it replaces a visible toast, so every message fades in.
        toastTable.getColor().a = 0f;
        stage.addActor(toastTable);
        toastTable.toFront();
        toastTable.addAction(Actions.sequence(
                Actions.fadeIn(FADE_IN),
                Actions.delay(Math.max(0f, seconds)),
                Actions.fadeOut(FADE_OUT),
                Actions.removeActor()));
    }
}
