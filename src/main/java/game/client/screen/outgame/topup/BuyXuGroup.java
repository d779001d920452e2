/*
 * Builds a touchable tile that stacks an icon image, a cost label, a coin label and a small
 * currency image, and lays the labels out whenever their text is set. The constructor only creates
 * and adds the actors with empty text. setCost and setCoin must be called to fill and place the
 * labels, and the small image stays blank until setCoin gives it the xu icon.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;

public class BuyXuGroup extends Group {
    private String item;
    private final Image iapIcon;
    private Label costLabel;
    private Label coinLabel;
    /**
     * Fetched from the shared configuration once, when the tile is created, and reused by both
     * setters.
     */
    private CurrencyFormatter currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
    private Image gold;

    public BuyXuGroup(String item, TextureRegion icon, BitmapFont bitmapFont) {
        this.item = item;
        iapIcon = new Image(icon);
        iapIcon.setSize(112, 69.6f);
        iapIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = bitmapFont;
        style.fontColor = Color.WHITE;

        Label.LabelStyle costStyle = new Label.LabelStyle();
        costStyle.font = bitmapFont;
        costStyle.fontColor = Color.WHITE;

        costLabel = new Label("", costStyle);
        costLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle coinStyle = new Label.LabelStyle();
        coinStyle.font = bitmapFont;
        coinStyle.fontColor = Color.WHITE;

        coinLabel = new Label("", coinStyle);
        coinLabel.setTouchable(Touchable.disabled);

        addActor(iapIcon);
        addActor(costLabel);
        addActor(coinLabel);
        gold = new Image();
        gold.setSize(16, 16);
        addActor(gold);
        // Every child is made untouchable, so touches never stop at a child and only the group
        // itself can be a touch target.
        this.setTouchable(Touchable.enabled);
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setCoin(long amount, String currency) {
        coinLabel.setText("" + currencyFormatter.formatCurrency(amount));
        // The label is placed after setText because the x position uses its preferred width: a
        // label 40 units wide lands at (112 - 40) / 2 + 10 = 46, at height 18.
        coinLabel.setPosition((iapIcon.getWidth() - coinLabel.getPrefWidth()) / 2 + 10, 18);
        gold.setDrawable(new TextureRegionDrawable(GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon));
        // The currency image sits 18 units left of the label, so with the label at 46 it lands at
        // 28, at height 8.
        gold.setPosition(coinLabel.getX() - 18, 8);
    }

    public void setCost(long amount, String currency) {
        costLabel.setText(currencyFormatter.formatCurrency(amount));
        // Centred the same way but shifted 20 units right, and placed 18 below the icon's 69.6
        // top, at height 51.6.
        costLabel.setPosition((iapIcon.getWidth() - costLabel.getPrefWidth()) / 2 + 20, iapIcon.getHeight() - 18);
    }
}
