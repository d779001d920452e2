/*
 * A modal raise picker for the Lieng hand, made of a full-screen backdrop, a window holding an
 * amount label and a slider, and an OK button beside that window. show adds the popup to a stage
 * and records the hand actor, and setBets then fits the slider to the allowed amounts. OK sends a
 * raise of the slider's whole value and closes the popup. The backdrop closes it without sending
 * anything. Both paths call setButtonTableView on the recorded hand actor, so show must run before
 * either one is clicked. On every frame, act rewrites the label from the slider value through the
 * currency formatter.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.libgdx.hand.LiengMainHandActor;
import game.client.screen.Skinner;

import java.util.List;

public class LiengBetPopup extends Group {
    /**
     * Allowed raise amounts as passed to setBets. Only the first and last entries shape the
     * slider.
     */
    private List<Integer> bets;
    /**
     * Recorded by show and read by both close handlers.
     */
    private LiengMainHandActor liengMainHandActor;
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final LiengCommandSender liengCommandSender;
    private final Image backgroundImg;
    private final Slider slider;
    private final Label amountText;
    private final Button okBtn;
    private final Window window;

    public LiengBetPopup(Configuration configuration) {
        this.configuration = configuration;
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
        liengCommandSender = configuration.get(LiengCommandSender.class);
        backgroundImg = new Image(gameAssetLoader.getOutGamePopupButtonStyle().backdrop);
        // A click anywhere on the backdrop outside the window cancels. It removes the popup and
        // brings back the hand's buttons, and no command is sent.
        backgroundImg.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                doHide();
                liengMainHandActor.setButtonTableView();
            }
        });
        backgroundImg.setPosition(0,0);
        // Sized to the whole screen so it catches every touch that misses the window and the
        // button.
        backgroundImg.setSize(screenInfo.getScreenWidth(),screenInfo.getScreenHeight());

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf15BitmapFont;
        labelStyle.fontColor = Color.YELLOW;

        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
        Drawable drawable = new TextureRegionDrawable(IngameAssets.instance().slider);
        drawable.setMinHeight(35);
        drawable.setMinWidth(67);

        NinePatchDrawable backgroundDrawable = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgprogress, 12, 12, 12, 12));
        NinePatchDrawable knobAfterDrawable = new NinePatchDrawable(new NinePatch(IngameAssets.instance().fgprogress, 12, 12, 12, 12));
        knobAfterDrawable.setMinWidth(303);
        knobAfterDrawable.setMinHeight(28);
        backgroundDrawable.setMinWidth(298);
        backgroundDrawable.setMinHeight(24);
        backgroundDrawable.setLeftWidth(-12);
        backgroundDrawable.setRightWidth(-6);


        sliderStyle.background = backgroundDrawable;

        sliderStyle.knob = drawable;
        sliderStyle.knobAfter = knobAfterDrawable;

        // The default range is 0 to 10000 in steps of 1000 until setBets replaces it.
        slider = new Slider(0, 10000, 1000, false, sliderStyle);
        slider.addListener(new ChangeListener() {
            public void changed (ChangeEvent event, Actor actor) {
                // Shows the raw integer value. The next act call overwrites it with the formatted
                // amount.
                amountText.setText(String.valueOf((int)slider.getValue()));
            }
        });
        amountText = new Label(String.valueOf(slider.getValue()), labelStyle);
        amountText.setAlignment(Align.left);

        okBtn = Skinner.newTextButton("OK", gameAssetLoader.outGameTextButtonStyleOrange);
        okBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                // The float value is truncated to an int before sending, so 2500.0 becomes 2500.
                liengCommandSender.raise((int) slider.getValue());
                doHide();
                liengMainHandActor.setButtonTableView();
            }
        });

        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.background = new TextureRegionDrawable(IngameAssets.instance().bgSlide);
        windowStyle.titleFont = gameAssetLoader.sf15BitmapFont;
        window = new Window("", windowStyle);

        window.add(amountText).padLeft(10).minWidth(70);
        window.add(slider).size(298,24);
        window.row();
        window.setSize(422,56);

        addActor(backgroundImg);
        addActor(window);
        // The button is a direct child of the popup, not of the window, so setPosition has to
        // place it on its own.
        okBtn.setSize(100,51);
        addActor(okBtn);
        setTouchable(Touchable.enabled);

        slider.setTouchable(Touchable.enabled);
        okBtn.setTouchable(Touchable.enabled);
        slider.setDisabled(false);
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves the children rather than the group itself. The window goes to (x, y) and the
        // button sits against its right edge, 2 px higher. For example, x = 100 puts the button at
        // 522 beside the 422-wide window. The backdrop stays at the origin.
        window.setPosition(x,y);
        okBtn.setPosition(window.getX() + window.getWidth(), window.getY() + 2);
        backgroundImg.setPosition(0,0);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
       Actor actor = super.hit(x, y, touchable);

       // Touches on the window frame are routed to the slider
       return (actor instanceof Window)? slider:actor;
    }

    @Override
    public void draw(Batch batch, float parentAlpha){

        super.draw(batch, parentAlpha);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs every frame, so the label always shows the slider value as a formatted decimal
        // amount. This replaces the plain text set by the change listener.
        amountText.setText(configuration.get(CurrencyFormatter.class).formatDecimal(((long)slider.getValue())));
    }

    public List<Integer> getBets() {
        return bets;
    }

    public void setBets(List<Integer> bets) {
        this.bets = bets;
        if(bets != null && bets.size() > 0){
            // The first entry becomes the minimum, the step and the starting value, and the last
            // entry becomes the maximum. For example, [500, 1000, 2000] gives a range of 500 to
            // 2000 in steps of 500, with the knob at 500. A null or empty list keeps the previous
            // range.
            slider.setRange(bets.get(0), bets.get(bets.size() - 1));
            slider.setStepSize(bets.get(0));
            slider.setValue(bets.get(0));
        }
    }

    public boolean doHide() {
        // Returns true only if the popup had a parent to be removed from.
        return remove();
    }

    public void show(Stage stage, LiengMainHandActor liengMainHandActor) {
        // Being added last makes the popup draw above the actors already on the stage.
        stage.addActor(this);
        this.liengMainHandActor = liengMainHandActor;
    }
}
