/*
 * Draws one cash-out tile: a stretched background, a centred title image, a white cost label, a
 * yellow coin label with a gold icon, and an optional discount badge on top. The constructor fixes
 * the background and image layout. setCost and setCoin fill the labels and centre them against the
 * 139 unit background width, and setFree picks the badge image.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;

public class CashOutIconGroup extends Group {
    private String item;
    private final Image iapIcon;
    private Label costLabel;
    private Label coinLabel;
    private Image bg;
    private Image gold;
    private Image free;

    public CashOutIconGroup(String item, TextureRegion backgroundIcon, TextureRegion title, BitmapFont bitmapFont) {
        this.item = item;
        iapIcon = new Image(title);
        iapIcon.setSize(120, 75);
        iapIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = bitmapFont;
        style.fontColor = Color.WHITE;

        costLabel = new Label("", style);
        costLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle coinStyle = new Label.LabelStyle();
        coinStyle.font = bitmapFont;
        coinStyle.fontColor = Color.YELLOW;

        coinLabel = new Label("", coinStyle);
        coinLabel.setTouchable(Touchable.disabled);
        bg = new Image();
        // The nine-patch keeps its 8 unit borders unstretched while the background is sized to 139
        // by 107.
        bg.setDrawable(new NinePatchDrawable(new NinePatch(backgroundIcon, 8, 8, 8, 8)));
        bg.setSize(139, 107);
        addActor(bg);
        // Centres the 120 by 75 title horizontally at x 9.5 and leaves a 2 unit gap at the top, so
        // its bottom sits at y 30.
        iapIcon.setPosition((bg.getWidth() - iapIcon.getWidth()) / 2, bg.getHeight() - iapIcon.getHeight() - 2);
        addActor(iapIcon);
        addActor(costLabel);
        addActor(coinLabel);
        gold = new Image(GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon);
        gold.setSize(16, 16);
        addActor(gold);
        this.setTouchable(Touchable.enabled);
        // Added last so the badge draws over every other child; it has no image until setFree
        // matches a value.
        free = new Image();
        free.setSize(98, 60.9f);
        free.setPosition(30, 41.5f);
        addActor(free);
    }

    public void setFree(float percent) {
        // Exact float comparison: 4 or 5 shows sell_5, 9 or 10 shows sell_10, and any other value,
        // such as 7 or 4.5, leaves the badge as it was.
        if (percent == 5 || percent == 4) {
            free.setDrawable(new TextureRegionDrawable(SelectGameAssets.instance().sell_5));
        } else if (percent == 10 || percent == 9) {
            free.setDrawable(new TextureRegionDrawable(SelectGameAssets.instance().sell_10));
        }
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setCoin(long amount) {
        coinLabel.setText("" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(amount));
        // Placed after setText so the preferred width is current: a label 50 units wide sits at
        // (139 - 50) / 2 + 10 = 54.5, and the gold icon 20 units left of it at 34.5.
        coinLabel.setPosition((bg.getWidth() - coinLabel.getPrefWidth()) / 2 + 10, 20);
        gold.setPosition(coinLabel.getX() - 20, 10);
    }

    public void setCost(long amount) {
        costLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(amount));
        // Centred on the background with no offset, at height 50.
        costLabel.setPosition((bg.getWidth() - costLabel.getPrefWidth()) / 2, 50);
    }
}
