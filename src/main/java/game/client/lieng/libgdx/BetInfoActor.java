/*
 * Shows a bet amount as centred white text over a background badge that depends on the currency.
 * Callers pick the currency with setType, then update the text with bet or blank it with clearBet.
 */
package game.client.lieng.libgdx;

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

    public BetInfoActor(BitmapFont font, TextureRegion region) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        // This starting text shows only until bet or clearBet replaces it.
        betLabel = new Label("2000", labelStyle);
        betLabel.setAlignment(Align.center);
        // The left padding keeps the text off the left 20 units of the background.
        add(betLabel).expand().fill().padLeft(20).padTop(-3);
        setBackground(new TextureRegionDrawable(region));

        setSize(75, 29);
        // Touches pass through the badge to whatever lies under it.
        setTouchable(Touchable.disabled);
    }

    public void bet(int bet) {
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(bet));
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
