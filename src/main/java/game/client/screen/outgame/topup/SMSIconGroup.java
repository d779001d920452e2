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

/**
 * Tappable SMS top-up tile: a nine-patch background filling the tile, the SMS icon centred on it,
 * the message price (bold font) near the top and the amount received with a gold or xu icon near
 * the bottom. The tile takes the size its table cell gives it and lays its children out again
 * whenever that size changes; only the group itself takes touches.
 */
public class SMSIconGroup extends Group {
    /** Unit that shows the xu icon beside the amount; any other unit shows the gold icon. */
    public static final String UNIT_XU = "XU";

    private final Image bg;
    private final Image icon;
    private final Image unitIcon;
    private final Label priceLabel;
    private final Label amountLabel;

    public SMSIconGroup(TextureRegion iconRegion, TextureRegion background, BitmapFont priceFont, BitmapFont amountFont) {
        // The 8-pixel border on each side keeps the corners unstretched, and only the middle grows
        // with the tile.
        bg = new Image(new NinePatchDrawable(new NinePatch(background, 8, 8, 8, 8)));
        bg.setTouchable(Touchable.disabled);
        icon = new Image(iconRegion);
        icon.setTouchable(Touchable.disabled);

        Label.LabelStyle priceStyle = new Label.LabelStyle();
        priceStyle.font = priceFont;
        priceStyle.fontColor = Color.WHITE;
        priceLabel = new Label("", priceStyle);
        priceLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle amountStyle = new Label.LabelStyle();
        amountStyle.font = amountFont;
        amountStyle.fontColor = Color.YELLOW;
        amountLabel = new Label("", amountStyle);
        amountLabel.setTouchable(Touchable.disabled);

        unitIcon = new Image();
        // The icon stays 16 by 16 whatever region setText gives it, because setDrawable leaves the
        // size alone.
        unitIcon.setSize(16, 16);
        unitIcon.setTouchable(Touchable.disabled);

        addActor(bg);
        addActor(icon);
        addActor(priceLabel);
        addActor(amountLabel);
        addActor(unitIcon);

        // The tile starts at the icon's natural size. A table cell resizing it later goes through
        // sizeChanged.
        setSize(icon.getPrefWidth(), icon.getPrefHeight());
        // Every child is disabled, so a hit anywhere inside the bounds lands on the group itself.
        setTouchable(Touchable.enabled);
    }

    /**
     * Shows the price of the message (in VND) and the amount it buys. {@code unit} "XU" (any case)
     * puts the xu icon beside the amount, anything else the gold icon.
     */
    public void setText(long price, long amount, String unit) {
        CurrencyFormatter formatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        GameAssetLoader assets = GameUtils.getConfiguration().get(GameAssetLoader.class);
        priceLabel.setText(formatter.formatDecimal(price) + " VND");
        amountLabel.setText(formatter.formatDecimal(amount));
        // A null unit fails equalsIgnoreCase and shows the gold icon.
        unitIcon.setDrawable(new TextureRegionDrawable(UNIT_XU.equalsIgnoreCase(unit) ? assets.xuIcon : assets.goldIcon));
        // New text changes the labels' preferred widths, so the layout is redone now rather than
        // on the next resize.
        layoutChildren();
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        layoutChildren();
    }

    private void layoutChildren() {
        float width = getWidth();
        float height = getHeight();
        bg.setBounds(0, 0, width, height);
        // The icon keeps its aspect ratio and fits inside the tile with a small margin.
        float regionWidth = icon.getPrefWidth();
        float regionHeight = icon.getPrefHeight();
        float scale = 1f;
        // The guard keeps the natural size for an empty region, or for a tile 8 or less on a side,
        // where the scale would be zero or negative. Example: a 100x80 icon in a 60x60 tile gives
        // scale min(1, 52/100, 52/80) = 0.52, so the icon is 52x41.6. The icon is never scaled
        // above its natural size.
        if (regionWidth > 0 && regionHeight > 0 && width > 8 && height > 8) {
            scale = Math.min(1f, Math.min((width - 8) / regionWidth, (height - 8) / regionHeight));
        }
        icon.setSize(regionWidth * scale, regionHeight * scale);
        icon.setPosition((width - icon.getWidth()) / 2, (height - icon.getHeight()) / 2);

        priceLabel.setSize(priceLabel.getPrefWidth(), priceLabel.getPrefHeight());
        // The price sits 4 units below the top edge.
        priceLabel.setPosition((width - priceLabel.getWidth()) / 2, height - priceLabel.getHeight() - 4);

        // The amount and its icon are centred together near the bottom edge.
        amountLabel.setSize(amountLabel.getPrefWidth(), amountLabel.getPrefHeight());
        // The row is the icon, a 4-unit gap, then the amount. Example: 16 + 4 + 50 = 70 wide; in a
        // 100-wide tile rowX is 15 and the label starts at 35.
        float rowWidth = unitIcon.getWidth() + 4 + amountLabel.getWidth();
        float rowX = (width - rowWidth) / 2;
        // The icon is centred on the label's line, and both sit 6 units above the bottom. With a
        // 20-high label the icon's y is 6 + (20 - 16) / 2 = 8.
        unitIcon.setPosition(rowX, 6 + (amountLabel.getHeight() - unitIcon.getHeight()) / 2);
        amountLabel.setPosition(rowX + unitIcon.getWidth() + 4, 6);
    }
}
