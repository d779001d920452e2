/*
 * A fixed 160 by 40 caption with yellow bold text, centred on a stretched translucent background.
 * Each show method replaces the text, so only the latest call's caption stays visible.
 */
package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.asset.GameAssetLoader;

/**
 * Caption beside the local player's hand during the reveal: which chi is being compared, then the
 * end of the comparison.
 */
public class MauBinhResultGroup extends Group {

	private static final float WIDTH = 160;

	private static final float HEIGHT = 40;

	private final Label label;

	public MauBinhResultGroup(GameAssetLoader gameAssetLoader) {
		final LabelStyle style = new LabelStyle();
		style.font = gameAssetLoader.sf18BoldBitmapFont;
		style.fontColor = Color.YELLOW;
		// The 1-pixel nine-patch borders let the background stretch to the label's size without
		// distorting its edges.
		style.background = new NinePatchDrawable(new NinePatch(gameAssetLoader.bgTrans, 1, 1, 1, 1));
		label = new Label("", style);
		label.setAlignment(Align.center);
		label.setSize(WIDTH, HEIGHT);
		addActor(label);
		// The group takes the label's size so that layout done on the group matches what is drawn.
		setSize(WIDTH, HEIGHT);
	}

	public void showChi1() {
		label.setText("Chi 1");
	}

	public void showChi2() {
		label.setText("Chi 2");
	}

	public void showChi3() {
		label.setText("Chi 3");
	}

	public void showFinish() {
		label.setText("Kết quả");
	}
}
