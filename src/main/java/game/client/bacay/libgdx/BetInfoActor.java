/*
 * Shows the latest bet amount, currency-formatted, on a background passed in at construction,
 * which setType can later swap for a gold or non-gold texture.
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
import game.client.api.CurrencyType;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.IngameAssets;

public class BetInfoActor extends Table {
	private final Label betLabel;
	
	public BetInfoActor(BitmapFont font, TextureRegion textureRegion) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		style.fontColor = Color.WHITE;
		
		// This initial text stays until bet or clearBet is called.
		betLabel = new Label("2000", style);
		betLabel.setAlignment(Align.center);
		add(betLabel).expand().fill().padLeft(20).padTop(-3);

		setBackground(new TextureRegionDrawable(textureRegion));
		
		setSize(75, 29);
		
		setTouchable(Touchable.disabled);
		
	}

	public void bet(int amount) {
		// Each call replaces the text rather than adding: bet(500) then bet(300) shows 300
		// formatted. The formatter is looked up from the global configuration on every call.
		betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(amount));
	}
	
	public void setType(CurrencyType type) {
		// This replaces the constructor's texture; any type other than GOLD, null included, uses
		// liengXu.
		if (type == CurrencyType.GOLD) {
			setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
		} else {
			setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
		}
	}

	public void clearBet() {
		betLabel.setText("");
	}
}
