/*
 * Small 76 by 40 row with an icon on the left and a left-aligned amount label after it, showing a
 * bet figure. It takes no touches.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;

public class BetRaiseActor extends Table {
        private final Label betLabel;

        public BetRaiseActor(BitmapFont font, TextureRegion background) {
            Label.LabelStyle style = new Label.LabelStyle();
            style.font = font;
            style.fontColor = Color.WHITE;
            betLabel = new Label("2000", style);
            betLabel.setAlignment(Align.left);
            // The icon is drawn at 70 percent of its region size, so a 40 by 30 region becomes 28
            // by 21.
            add(new Image(background)).size(background.getRegionWidth()*0.7f, background.getRegionHeight()*0.7f).left();
            add(betLabel).expand().fill().padLeft(4f).padTop(-1f).left();
            setSize(76, 40);
            setTouchable(Touchable.disabled);
        }

        public void bet(int amount) {
            // Uses formatDecimal where BetInfoActor uses formatCurrency.
            betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(amount));
        }

        public void clearBet() {
            betLabel.setText("");
        }
}
