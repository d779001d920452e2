/*
 * Draws a 129×164 purchase tile: an icon image with a white coin-amount label and a white cost
 * label drawn over it. Both labels start empty. setCoin and setCost set their text through the
 * shared CurrencyFormatter and re-centre them horizontally over the icon, so those calls must
 * follow construction. The item string is held only as data for callers through getItem and
 * setItem. Child actors are untouchable, so the group receives the clicks.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;

public class IAPIconGroup extends Group {
    /**
     * Resolved from the global configuration when the tile is created, so a CurrencyFormatter must
     * be registered before any tile is built.
     */
    private CurrencyFormatter currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);

    private String item;
    private final Image iapIcon;
    private Label costLabel, coinLabel;

    public IAPIconGroup(String item, TextureRegion region, BitmapFont bitmapFont) {
        this.item = item;
        iapIcon = new Image(region);
        iapIcon.setTouchable(Touchable.disabled);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = bitmapFont;
        style.fontColor = Color.WHITE;
        Label.LabelStyle style2 = new Label.LabelStyle();
        style2.font = bitmapFont;
        style2.fontColor = Color.WHITE;
        costLabel = new Label("", style2);
        costLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle style3 = new Label.LabelStyle();
        style3.font = bitmapFont;
        style3.fontColor = Color.WHITE;
        coinLabel = new Label("", style3);
        coinLabel.setTouchable(Touchable.disabled);

        addActor(iapIcon);
        addActor(costLabel);
        addActor(coinLabel);

        // The group's size is fixed regardless of the icon's size, while the labels are positioned
        // against the icon's own width and height.
        setSize(129, 164);
        setTouchable(Touchable.enabled);
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setCoin(long coin, String unit) {
        coinLabel.setText(currencyFormatter.formatCurrency(coin));
        // Centred over the icon's width and placed 20 px below the icon's top edge.
        coinLabel.setPosition((iapIcon.getWidth() - coinLabel.getPrefWidth()) / 2, iapIcon.getHeight() - 20);
    }

    public void setCost(long cost, String unit) {
        // Joins the formatted cost, a space and the unit, then centres the result 24 px above the
        // icon's bottom.
        costLabel.setText(currencyFormatter.formatCurrency(cost) + " " + unit);
        costLabel.setPosition((iapIcon.getWidth() - costLabel.getPrefWidth()) / 2, 24);
    }

}
