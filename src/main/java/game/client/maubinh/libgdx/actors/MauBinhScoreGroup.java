package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.asset.GameAssetLoader;

/**
 * Panel naming the hand type of each row while the local player arranges the cards, listed as the
 * rows lie on screen: chi 3 on top, chi 1 at the bottom.
 */
public class MauBinhScoreGroup extends Table {

	private final Label chi3Label;

	private final Label chi2Label;

	private final Label chi1Label;

	public MauBinhScoreGroup(GameAssetLoader gameAssetLoader) {
		setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgTrans, 1, 1, 1, 1)));
		final LabelStyle style = new LabelStyle();
		style.font = gameAssetLoader.sf15BitmapFont;
		style.fontColor = Color.WHITE;
		// A Table stacks rows top to bottom in the order they are added, so chi 3 is created first
		// to sit on top.
		chi3Label = newRow(style);
		chi2Label = newRow(style);
		chi1Label = newRow(style);
	}

	private Label newRow(LabelStyle style) {
		final Label label = new Label("", style);
		label.setAlignment(Align.left);
		// expandX and fillX let each label span the panel's width, with the text starting 5 pixels
		// in.
		add(label).expandX().fillX().left().padLeft(5);
		row();
		return label;
	}

	/**
	 * Shows the type names of the three rows, the third chi first.
	 */
	public void setResult(String chi3Type, String chi2Type, String chi1Type) {
		chi3Label.setText("Chi 3: " + chi3Type);
		chi2Label.setText("Chi 2: " + chi2Type);
		chi1Label.setText("Chi 1: " + chi1Type);
	}
}
