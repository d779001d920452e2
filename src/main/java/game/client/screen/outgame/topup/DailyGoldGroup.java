/*
 * Shows a 98 by 98 tile with a money label and an amount label, and can switch to a second image
 * and start a blinking star. setText fills and centres both labels. setActive swaps the tile image
 * from the title region to the icon region given at construction. setFocus starts the star
 * animation, and the star stays hidden until then.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;

public class DailyGoldGroup extends Group {
    private TextureRegion icon;
    private CurrencyFormatter currencyFormatter =  GameUtils.getConfiguration().get(CurrencyFormatter.class);
    private final Image smsIcon;
    private Label moneyLabel;
    private Label vndLabel;
    private Image gold;
    private Image blink;
    public DailyGoldGroup(TextureRegion icon, TextureRegion title, BitmapFont vndFont, BitmapFont moneyFont) {
        this.icon = icon;
        smsIcon = new Image(title);
        smsIcon.setSize(98, 98);
        smsIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = moneyFont;
        style.fontColor = Color.WHITE;

        moneyLabel = new Label("", style);
        moneyLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle coinStyle = new Label.LabelStyle();
        coinStyle.font = vndFont;
        coinStyle.fontColor = Color.YELLOW;

        vndLabel = new Label("", coinStyle);
        vndLabel.setTouchable(Touchable.disabled);

        addActor(smsIcon);
        addActor(moneyLabel);
        addActor(vndLabel);

        gold = new Image();
        // Added after the labels so the star draws over them; it starts hidden and only setFocus
        // shows it.
        blink = new Image(GameUtils.getConfiguration().get(GameAssetLoader.class).star1);
        this.addActor(blink);
        blink.setVisible(false);
        this.setTouchable(Touchable.enabled);
    }

    public void setText(String text, long amount) {
        moneyLabel.setText(text);
        // Centred with a 3 unit shift left and placed 13 below the 98 unit top, at height 85.
        moneyLabel.setPosition((smsIcon.getWidth() - moneyLabel.getPrefWidth()) / 2 - 3, smsIcon.getHeight() - 13);
        gold.setPosition(moneyLabel.getX() - 18, 8);

        vndLabel.setText(currencyFormatter.formatCurrency(amount) + " V");
        // The formatted amount is followed by " V" and centred at height 20; the position is set
        // after the text so the preferred width is current.
        vndLabel.setPosition((smsIcon.getWidth() - vndLabel.getPrefWidth()) / 2, 20);
    }

    public void setActive() {
        smsIcon.setDrawable(new TextureRegionDrawable(icon));
    }

    public void setFocus(){
        // Each cycle waits 0.3 seconds and shows star1, then waits 0.3 seconds and shows star2, so
        // it repeats every 0.6 seconds; each call adds another such looping action, and nothing in
        // this class removes them.
        blink.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        blink.setDrawable(new TextureRegionDrawable(GameUtils.getConfiguration().get(GameAssetLoader.class).star1));

                    }
                })),
                Actions.delay(0.3f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        blink.setDrawable(new TextureRegionDrawable(GameUtils.getConfiguration().get(GameAssetLoader.class).star2));

                    }
                }))

        )));
        blink.setVisible(true);
    }
}
