package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.client.core.asset.GameAssetLoader;

/**
 * Numbers the three rows while the local player arranges the cards: chi 1 at the bottom, chi 3 on
 * top, one row step apart as in the arranging layout of the main hand.
 */
public class MauBinhSttGroup extends Group {

	/** Vertical distance between two rows of the arranging layout. */
	private static final float ROW_STEP = 77;

	public MauBinhSttGroup(GameAssetLoader gameAssetLoader) {
		final LabelStyle style = new LabelStyle();
		style.font = gameAssetLoader.sf15BitmapFont;
		style.fontColor = Color.WHITE;
		for (int chi = 1; chi <= 3; chi++) {
			final Label label = new Label("Chi " + chi, style);
			// In libGDX y grows upward: chi 1 at y 0 sits lowest, chi 3 at 2 × 77 = 154 sits on
			// top.
			label.setPosition(0, (chi - 1) * ROW_STEP);
			addActor(label);
		}
	}
}
