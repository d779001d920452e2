/*
 * Shows a raise amount as a small icon followed by left-aligned white text. The actor has a fixed
 * size and ignores touches.
 */
package game.client.lieng.libgdx;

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

    public BetRaiseActor(BitmapFont font, TextureRegion region) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        betLabel = new Label("2000", labelStyle);
        betLabel.setAlignment(Align.left);

        // The icon is drawn at 70% of its region size, so a 40 by 40 region becomes 28 by 28.
        add(new Image(region)).size(region.getRegionWidth() * 0.7f, region.getRegionHeight() * 0.7f).left();
        add(betLabel).expand().fill().padLeft(4).padTop(-1).left();

        setSize(76, 40);
        setTouchable(Touchable.disabled);
    }

    public void bet(int bet) {
        // Formats with formatDecimal, while the badge in BetInfoActor uses formatCurrency.
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(bet));
    }
    
    public void clearBet() {
        betLabel.setText("");
    }
    
}
