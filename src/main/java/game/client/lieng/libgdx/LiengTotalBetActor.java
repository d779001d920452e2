/*
 * A badge that shows the table's total bet as a centred white label over a background that depends
 * on the currency. bet formats amounts through the shared configuration's currency formatter.
 * setType swaps the background between the gold art and the other currency's art, and clearBet
 * blanks the text.
 */
package game.client.lieng.libgdx;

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

public class LiengTotalBetActor extends Table {
    private final Label betLabel;

    public LiengTotalBetActor(BitmapFont font) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = Color.WHITE;
        betLabel = new Label("2000", style);
        betLabel.setAlignment(Align.center);
        // A left pad of 20 shifts the centred text right within the 108-wide badge, and a negative
        // top pad lifts it 3 px.
        add(betLabel).expand().fill().padLeft(20).padTop(-3);
        setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        setSize(108,42);
        // Touches pass through to the actors underneath.
        setTouchable(Touchable.disabled);
    }

    public void bet(final int bet) {
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(bet));
    }

    public void setType(CurrencyType type){
        // Any type other than GOLD gets the liengXu background.
        if (type == CurrencyType.GOLD){
            setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        }else{
            setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
        }
    }

    public void clearBet() {
        betLabel.setText("");
    }
}
