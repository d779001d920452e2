/*
 * Displays a running bet total on a gold or non-gold background. bet adds to a long total and
 * shows it currency-formatted, and clearBet resets it to zero.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.IngameAssets;

public class BacayTotalBetActor extends Table {

	private long totalBet = 0;
	private final Label betLabel;
	
	public BacayTotalBetActor(BitmapFont font0) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font0;
		style.fontColor = Color.WHITE;
		
		// The label shows "2000" until the first bet or clearBet, even though totalBet starts at
		// 0.
		betLabel = new Label("2000", style);
		betLabel.setAlignment(Align.center);
		add(betLabel).expand().fill().padLeft(20).padTop(-3);
		
		setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
		setSize(108, 42);
		
		setTouchable(Touchable.disabled);
	}
	
	public long getAmount() {
		return totalBet;
	}

	public void bet(int amount) {
		// Amounts accumulate: bet(500) twice shows the formatting of 1000. Each int is widened to
		// long, so the sum can go beyond int range.
		totalBet += amount;
		betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(totalBet));
	}
	
	public void setType(CurrencyType type) {
		// Any type other than GOLD, including null, gets the liengXu background.
		if (type == CurrencyType.GOLD) {
			setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
		} else {
			setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
		}
	}

	public void clearBet() {
		totalBet = 0;
		// Shows a plain "0" rather than currency-formatted text.
		betLabel.setText("0");
	}

}
