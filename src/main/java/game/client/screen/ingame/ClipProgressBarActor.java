/*
 * Shows a logo square with a centred, wrapping text label and a circular countdown laid over it,
 * both 100 by 100 pixels. setProgress starts the countdown, act drives it each frame, and reset
 * stops it.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;

public class ClipProgressBarActor extends Table {
    private boolean done;
    private ScreenInfo screenInfo;
    private Label label;
    private CircleProgressBar circleProgressBar;
    public ClipProgressBarActor(final ScreenInfo screenInfo, TextureRegion logo, BitmapFont font) {
        this.screenInfo = screenInfo;
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        label = new Label("", labelStyle);

        label.setAlignment(Align.center);
        label.setWrap(true);

        setBackground(new TextureRegionDrawable(logo));
        add(label).expand().fill().center();

        circleProgressBar=new CircleProgressBar(IngameAssets.instance().circleCountDown);
        circleProgressBar.setSize(100,100);
        // The bar is added as a plain child rather than a table cell, so the table layout neither
        // places nor resizes it.
        addActor(circleProgressBar );
        setSize(100, 100);
    }

    @Override
    public void setSize(float UiWidth, float UiHeight) {
        super.setSize(UiWidth, UiHeight);
        // Keeps the label's wrap width equal to the table width.
        label.setWidth(UiWidth);
    }
    public  void setProgress(long dur) {
        screenInfo.getScreenHeight();
        circleProgressBar.setSeconds(dur);
    }

    /**
     * set text cho Actor nay
     *
     * @param str string
     */
    public void setLabel(String str) {
        label.setText(str);
        label.setVisible(true);
        label.toFront();
    }


    @Override
    public void act(float delta) {
        circleProgressBar.act(delta);
    }

    /**
     * xoa het trang thai hien tai
     */
    @Override
    public void reset() {
        circleProgressBar.stop();
    }

    public boolean isDone() {
        return done;
    }
}
