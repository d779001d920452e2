/*
 * A group that only records a position index and can hide itself. Its constructor, setAmount and
 * setPosition leave it unchanged, and it adds no children.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import game.client.api.cfg.Configuration;

public class BacayReplyBoundPopup extends Group {
	private Image bg;
	private Integer pos;
	private Window window;
	private Label xu;

	public BacayReplyBoundPopup(Configuration configuration) {
	}

	public void setPos(Integer pos) {
		this.pos = pos;
	}

	public boolean doHide() {
		// Hides without detaching from the stage, and always reports true.
		this.setVisible(false);
		return true;
	}

	public void setAmount(int amount) {
	}

	// position changes are ignored
	@Override
	public void setPosition(float x, float y) {
	}

}
