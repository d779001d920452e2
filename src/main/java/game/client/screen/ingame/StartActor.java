/*
 * Loops the loader's start regions on an Image every 0.05 seconds, inside a touchable Table sized
 * to the first region and holding that image as its only child. The image ignores touches, so
 * input reaches the table instead.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.GameAssetLoader;

import java.util.List;

public class StartActor extends Table {
	int	index	= 0;

	List<TextureRegion> textureRegions;
	private final Image img;

	public StartActor(final GameAssetLoader assetLoader) {
		super();

		this.textureRegions = assetLoader.starts;

		img = new Image(textureRegions.get(0));

		img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.05F), Actions.run(new Runnable() {
			@Override
			public void run() {
				if (index == textureRegions.size() - 1) {
					index = 0;
				}
				TextureRegion tr = textureRegions.get(index);
				TextureRegionDrawable trd = new TextureRegionDrawable(tr);
				img.setDrawable(trd);
				index++;
			}
		}))));

		// With the child disabled, hit tests fall through to this table rather than stopping at
		// the image.
		img.setTouchable(Touchable.disabled);
		this.setTouchable(Touchable.enabled);
		this.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
		this.addActor(img);
	}

}
