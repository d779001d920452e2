/*
 * A small non-touchable label on a caller-supplied background that shows one bet amount in decimal
 * format. It keeps no sum: each bet replaces the text.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;

public class BetBoundActor extends Table {
	private final Label betLabel;
	
	public BetBoundActor(BitmapFont font, TextureRegion textureRegion) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		style.fontColor = Color.WHITE;
		
		// "2000" is shown until bet or clearBet is called.
		betLabel = new Label("2000", style);
		betLabel.setAlignment(Align.center);
		add(betLabel).expand().fill().padLeft(9).padTop(-3);

		setBackground(new TextureRegionDrawable(textureRegion));
		
		setSize(75, 29);
		
		setTouchable(Touchable.disabled);
		
	}

	public void bet(int amount) {
		// The formatter is fetched from the global configuration on every call.
		betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(amount));
	}

	public void clearBet() {
		// Clears to an empty label rather than to 0.
		betLabel.setText("");
	}
}
