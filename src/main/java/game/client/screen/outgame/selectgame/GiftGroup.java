/*
 * Gift icon with a small count badge in its top-right corner, hidden at the start. setMessages
 * shows the badge and the number for a positive count and hides them otherwise.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.screen.UI;

public class GiftGroup extends Group {
	private Image numImage;
	private Label numMessage;

	public GiftGroup(GameAssetLoader assetLoader) {
		Image thongbao = UI.createImage(assetLoader.giftIcon);
		thongbao.setSize(62, 61);

		numImage = new Image(SelectTableAssets.instance().number);
		numImage.setSize(22, 22);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.fontColor = Color.WHITE;
		labelStyle.font = assetLoader.sf15BitmapFont;
		numMessage = new Label("", labelStyle);

		addActor(thongbao);
		// The badge sits 20 px in from the icon's right and top edges, so a 62 x 61 icon places it
		// at (42, 41).
		numImage.setPosition(thongbao.getWidth() - 20, thongbao.getHeight() - 20);
		addActor(numImage);
		// The label starts at (48, 43) with empty text; setMessages moves it up to (48, 54.5) when
		// a count first appears.
		numMessage.setPosition(numImage.getX() + 6, numImage.getY() + 2);
		addActor(numMessage);
		// Only the badge image is hidden here; the empty label text already shows nothing.
		numImage.setVisible(false);
	}

	public void setMessages(int number) {
		// A count of zero or less clears the text and hides the badge; for example, 3 shows "3"
		// and 0 hides it.
		if (number > 0) {
			numMessage.setText(number + "");
			numMessage.setPosition(numImage.getX() + 6, numImage.getY() + 13.5f);
			numImage.setVisible(true);
		} else {
			numMessage.setText("");
			numImage.setVisible(false);
		}
	}
}
