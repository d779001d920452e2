/*
 * Label on a currency-specific background that shows the formatted total bet. bet sets the amount,
 * clearBet empties it, and setType switches between the gold and xu backgrounds.
 */
package game.client.oe.libgdx;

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

public class OETotalBetActor extends Table {

  private final Label betLabel;

  public OETotalBetActor(BitmapFont bitmapFont) {
    Label.LabelStyle fontWhite = new Label.LabelStyle();
    fontWhite.font = bitmapFont;
    fontWhite.fontColor = Color.WHITE;
    betLabel = new Label("2000", fontWhite);
    betLabel.setAlignment(Align.center);
    // The label fills the 108 by 42 table and is nudged 20 right and 3 up so it sits on the
    // background art.
    add(betLabel).expand().fill().padLeft(20).padTop(-3);
    setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
    setSize(108, 42);
    // Ignores input, so touches reach the actors beneath.
    setTouchable(Touchable.disabled);
  }

  public void bet(int xCoin) {
    betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(xCoin));
  }

  public void setType(CurrencyType type) {
    // Any type other than GOLD, including null, gets the xu background.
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
