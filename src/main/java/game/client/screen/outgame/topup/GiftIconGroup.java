/*
 * Draws a fixed-size 162×150 prize tile: a nine-patch frame, a centred icon, a white name label
 * near the top, and a yellow gold price with a small gold icon near the bottom. The constructor
 * adds all the actors but leaves both labels empty. setItem and setCoin fill the labels and
 * recompute their positions from each label's preferred width, so they must run after construction
 * for the tile to show text. Child actors are untouchable, so clicks land on the group itself,
 * where listeners attached by the owner receive them.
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

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;

public class GiftIconGroup extends Group {
    /**
     * The price used by callers for comparison. It is set only through setCoin and is 0 until
     * then.
     */
    private long coin;
    private String item;
    private final Image iapIcon;
    private Label nameLabel, coinLabel;
    private Image bg, gold;

    public GiftIconGroup(String item, TextureRegion region, TextureRegion regionIcon, BitmapFont bitmapFont) {
        this.item = item;
        iapIcon = new Image(regionIcon);
        // Sizes the icon to the region's pixel size, so the centring maths below works in real
        // texture pixels.
        iapIcon.setSize(regionIcon.getRegionWidth(), regionIcon.getRegionHeight());
        iapIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle nameStyle = new Label.LabelStyle();
        nameStyle.font = bitmapFont;
        nameStyle.fontColor = Color.WHITE;
        nameLabel = new Label("", nameStyle);
        nameLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle coinstyle = new Label.LabelStyle();
        coinstyle.font = bitmapFont;
        coinstyle.fontColor = Color.YELLOW;
        coinLabel = new Label("", coinstyle);
        coinLabel.setTouchable(Touchable.disabled);

        bg = new Image();
        // The 8 px nine-patch borders let the frame stretch to 162×150 without distorting its
        // corners.
        bg.setDrawable(new NinePatchDrawable(new NinePatch(region, 8, 8, 8, 8)));
        bg.setSize(162, 150);
        addActor(bg);

        // Centres the icon horizontally and puts its top edge 30 px below the frame's top. For
        // example, a 100×80 icon lands at x=31, y=150-80-30=40.
        iapIcon.setPosition((bg.getWidth() - iapIcon.getWidth()) / 2, bg.getHeight() - iapIcon.getHeight() - 30);

        addActor(iapIcon);
        addActor(nameLabel);
        addActor(coinLabel);

        // The gold icon comes from the GameAssetLoader held in the global configuration, not from
        // the constructor's font argument, so that loader must already be registered.
        gold = new Image(GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon);
        gold.setSize(16, 16);
        addActor(gold);

        // The group itself accepts touches, while its children were disabled above, so a click
        // anywhere on the tile hits the group.
        setTouchable(Touchable.enabled);
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        nameLabel.setText(item);
        // Centres the name using its preferred width and sets its y to 140, which is 10 px below
        // the frame's top edge.
        nameLabel.setPosition((bg.getWidth() - nameLabel.getPrefWidth()) / 2, bg.getHeight() - 10);
    }

    public void setCoin(long coin) {
        this.coin = coin;
        coinLabel.setText("" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(coin));
        // Centres the price text and then shifts it 10 px right to make room for the icon. For
        // example, a 80 px wide label gets x=(162-80)/2+10=51 at y=20.
        coinLabel.setPosition((bg.getWidth() - coinLabel.getPrefWidth()) / 2 + 10, 20);
        // Places the 16 px gold icon 20 px left of the price label (x=31 in the example above) and
        // 10 px lower.
        gold.setPosition(coinLabel.getX() - 20, 10);
    }

    public long getCoin() {
        return coin;
    }

}
