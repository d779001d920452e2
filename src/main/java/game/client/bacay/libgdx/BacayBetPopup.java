/*
 * A modal bet picker made of a full-screen backdrop, a window with the formatted amount and a
 * slider, and an OK button beside the window. show adds the popup to a stage and records the hand
 * actor that both the backdrop and OK handlers call back into, so show must run before either is
 * clicked. OK sends the slider value as a bet through BacayCommandSender. Both paths then restore
 * the hand's button view and detach the popup. setBets reshapes the slider to the allowed bets.
 */
package game.client.bacay.libgdx;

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
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.libgdx.hand.BacayMainHandActor;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

import java.util.List;

public class BacayBetPopup extends Group {
	private Configuration configuration;
	private GameAssetLoader gameAssetLoader;

	private Image backgroundImg;
	private Label amountText;
	private Slider slider;
	private ScreenInfo screenInfo;
	private Window window;
	private BacayCommandSender bacayCommandSender;
	private BacayMainHandActor bacayMainHandActor;
	private Button okBtn;
	/**
	 * Holds the last list given to setBets; it is read back only through getBets.
	 */
	private List<Integer> bets;

	public BacayBetPopup(Configuration configuration) {
		this.configuration = configuration;
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
		bacayCommandSender = configuration.get(BacayCommandSender.class);
		// The backdrop covers the whole screen from the origin, so a click outside the window or
		// button lands here and cancels without betting.
		backgroundImg = new Image(gameAssetLoader.getOutGamePopupButtonStyle().backdrop);
		backgroundImg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// bacayMainHandActor is null until show runs, so a click before that throws
				// NullPointerException.
				bacayMainHandActor.setButtonTableView();
				doHide();
			}
		});
		backgroundImg.setPosition(0, 0);
		backgroundImg.setSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = gameAssetLoader.sf15BitmapFont;
		labelStyle.fontColor = Color.YELLOW;

		Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
		Drawable TextureRegionDrawable = new TextureRegionDrawable(IngameAssets.instance().slider);
		TextureRegionDrawable.setMinHeight(35);
		TextureRegionDrawable.setMinWidth(67);
		NinePatchDrawable bgprogress = new NinePatchDrawable(
				new NinePatch(IngameAssets.instance().bgprogress, 12, 12, 12, 12));
		NinePatchDrawable fgprogress = new NinePatchDrawable(
				new NinePatch(IngameAssets.instance().fgprogress, 12, 12, 12, 12));
		fgprogress.setMinWidth(303);
		fgprogress.setMinHeight(28);
		bgprogress.setMinWidth(298);
		bgprogress.setMinHeight(24);
		bgprogress.setLeftWidth(-12);
		bgprogress.setRightWidth(-6);

		sliderStyle.background = bgprogress;
		sliderStyle.knob = TextureRegionDrawable;
		sliderStyle.knobAfter = fgprogress;
		// The default range of 0 to 10000 in steps of 1000 holds until setBets replaces it.
		slider = new Slider(0, 10000, 1000, false, sliderStyle);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Writes the raw integer; act overwrites this text on the next frame with the
				// currency-formatted value.
				amountText.setText(String.valueOf((int) slider.getValue()));
			}
		});

		amountText = new Label(String.valueOf(slider.getValue()), labelStyle);
		amountText.setAlignment(Align.left);
		okBtn = Skinner.newTextButton("OK", gameAssetLoader.outGameTextButtonStyleOrange);
		okBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The float slider value is truncated to int before it is sent.
				bacayCommandSender.bet((int) slider.getValue());
				bacayMainHandActor.setButtonTableView();
				doHide();
			}
		});

		final Window.WindowStyle windowStyle = new Window.WindowStyle();
		windowStyle.background = new TextureRegionDrawable(IngameAssets.instance().bgSlide);
		windowStyle.titleFont = gameAssetLoader.sf15BitmapFont;
		window = new Window("", windowStyle);
		window.add(amountText).padLeft(10).minWidth(70);
		window.add(slider).size(298, 24);
		window.row();
		// The fixed width of 422 is what setPosition uses to place the OK button.
		window.setSize(422, 56);
		
		addActor(backgroundImg);
		addActor(window);

		okBtn.setSize(100, 51);
		addActor(okBtn);

		this.setTouchable(Touchable.enabled);
		slider.setTouchable(Touchable.enabled);
		okBtn.setTouchable(Touchable.enabled);
		slider.setDisabled(false);
	}

	@Override
	public void setPosition(float x, float y) {
		// Only the children move, not the group itself. The backdrop is pinned back to 0,0 so it
		// keeps covering the screen, and the button sits flush against the window's right edge,
		// raised 2 units.
		window.setPosition(x, y);
		okBtn.setPosition(window.getX() + window.getWidth(), window.getY() + 2);
		backgroundImg.setPosition(0,0);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor = super.hit(x, y, touchable);
		// touches on the window frame go to the slider
		if (actor instanceof Window) {
			return slider;
		}
		return actor;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The label is refreshed every frame from the slider, so it shows the formatted current
		// value whatever the change listener last wrote.
		amountText.setText(configuration.get(CurrencyFormatter.class).formatDecimal((long) slider.getValue()));
	}

	public List<Integer> getBets() {
		return bets;
	}

	public void setBets(List<Integer> bets) {
		this.bets = bets;

		if (bets != null && bets.size() > 0) {
			// Expects bets in ascending order: the first is the minimum and the step, and the last
			// is the maximum. For example, [1000, 2000, 5000] gives a range of 1000 to 5000 in
			// steps of 1000, starting at 1000, so 3000 and 4000 are also selectable. A null or
			// empty list is still stored but leaves the slider unchanged.
			slider.setRange(bets.get(0), bets.get(bets.size() - 1));
			slider.setStepSize(bets.get(0));
			slider.setValue(bets.get(0));
		}
	}

	public void show(Stage stage, BacayMainHandActor bacayMainHandActor) {
		stage.addActor(this);
		this.bacayMainHandActor = bacayMainHandActor;
	}

	public boolean doHide() {
		// Returns false when the popup had no parent to be removed from.
		return remove();
	}
}
