/*
 * Mail icon with a count badge that starts hidden. setMessages shows the badge with the number for
 * a count above zero, and it clears the text and hides the badge for zero or a negative count.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.screen.UI;

public class MailGroup extends Group {
	private final Image numImage;
	private final Label numMessage;

	public MailGroup(GameAssetLoader assetLoader) {
		Image thongbao = UI.createImage(assetLoader.mailIcon);
		thongbao.setSize(62, 61);

		numImage = new Image(SelectTableAssets.instance().number);
		numImage.setSize(22, 22);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.fontColor = Color.WHITE;
		labelStyle.font = assetLoader.sf15BitmapFont;
		numMessage = new Label("", labelStyle);

		addActor(thongbao);
		// The badge is placed 20 px in from the icon's right and top edges, which for the 62 x 61
		// icon is (42, 41).
		numImage.setPosition(thongbao.getWidth() - 20, thongbao.getHeight() - 20);
		addActor(numImage);
		// The label starts at (48, 43) and is empty, so nothing is visible until a count is set.
		numMessage.setPosition(numImage.getX() + 6, numImage.getY() + 2);
		addActor(numMessage);
		numImage.setVisible(false);
	}

	public void setMessages(int number) {
		if (number > 0) {
			numMessage.setText(number + "");
			// Moves the label to (48, 54.5) so that it sits within the badge's 22 px height.
			numMessage.setPosition(numImage.getX() + 6, numImage.getY() + 13.5f);
			numImage.setVisible(true);
		} else {
			// Zero or a negative count leaves neither a number nor the badge visible.
			numMessage.setText("");
			numImage.setVisible(false);
		}
	}
}
