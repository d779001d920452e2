/*
 * Fixed-size 75 by 29 badge that shows a bet amount as currency text, centred over a background
 * picture. The background starts as the texture passed in, and setType can switch it between the
 * gold and the other currency images from IngameAssets. The badge ignores touches, so input is not
 * taken by it.
 */
package game.client.oe.libgdx;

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

    public BetInfoActor(BitmapFont labelStyle, TextureRegion liengXu) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = labelStyle;
        style.fontColor = Color.WHITE;
        // Placeholder text that stays until bet or clearBet is called.
        betLabel = new Label("2000", style);
        betLabel.setAlignment(Align.center);
        // The 20-pixel left pad shifts the centred text to the right of the background's left
        // part, and the negative top pad lifts it by 3 pixels.
        add(betLabel).expand().fill().padLeft(20f).padTop(-3f);
        setBackground(new TextureRegionDrawable(liengXu));

        setSize(75, 29);
        setTouchable(Touchable.disabled);
    }

    public void bet(int amount) {
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(amount));
    }

    public void setType(CurrencyType currencyType) {
        // Any type other than GOLD, including null, falls back to the liengXu image.
        if (currencyType == CurrencyType.GOLD) {
            setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        } else setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
    }

    public void clearBet() {
        betLabel.setText("");
    }
}
