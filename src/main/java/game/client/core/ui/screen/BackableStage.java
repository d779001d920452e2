/*
 * A Stage that handles the release of the Back or Escape key by closing the top-most Hidable
 * child. If no child hides, it falls back to the subclass's onBackKey. Every other key goes
 * through normal Stage handling.
 */
package game.client.core.ui.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public abstract class BackableStage extends Stage {

	public BackableStage() {
		super();
	}

	public BackableStage(float width, float height, boolean keepCentered) {
		super(new StretchViewport(width, height));
	}

	public BackableStage(float width, float height, boolean keepCentered, SpriteBatch batch) {
		super(new StretchViewport(width, height), batch);
	}


	@Override
	public boolean keyUp(int keyCode) {
		 if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			 SnapshotArray<Actor> children = getRoot().getChildren();
			 //find the top-most hidable actor and hide it
			for (int i = children.size; i > 0; i--) {
				Actor a = children.get(i-1);
				if(a instanceof Hidable) {
					if(((Hidable) a).doHide()) {
						return true;
					}
				}
			}
			return this.onBackKey();
		} else {
			return super.keyUp(keyCode);
		}
	}

	protected abstract boolean onBackKey();

}
