/*
 * Notification icon with a count badge. Unlike the gift and mail badges, setMessages shows the
 * badge for any number, 0 or negative included. Nothing in this class hides the badge again once
 * it is shown.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.screen.UI;

public class NotifyGroup extends Group {
	private Image numImage;
	private Label numMessage;

	public NotifyGroup(GameAssetLoader assetLoader) {
		Image thongbao = UI.createImage(assetLoader.thongbao_icon);
		thongbao.setSize(24, 26);
		numImage = new Image(SelectTableAssets.instance().number);
		numImage.setSize(22, 22);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.fontColor = Color.WHITE;
		labelStyle.font = assetLoader.sf15BitmapFont;
		numMessage = new Label("", labelStyle);

		addActor(thongbao);
		// The badge sits 20 px left of the icon's right edge and 8 px below its top. For the 24 x
		// 26 icon that is (4, 18), so the 22 px badge overhangs the icon on the right and top.
		numImage.setPosition(thongbao.getWidth() - 20, thongbao.getHeight() - 8);
		addActor(numImage);
		// The label starts at (10, 20) with empty text while the badge is hidden.
		numMessage.setPosition(numImage.getX() + 6, numImage.getY() + 2);
		addActor(numMessage);
		numImage.setVisible(false);
	}

	public void setMessages(int number) {
		numMessage.setText(number + "");
		// Moves the label up to (10, 31.5) each time a count is set.
		numMessage.setPosition(numImage.getX() + 6, numImage.getY() + 13.5f);
		numImage.setVisible(true);
	}
}
