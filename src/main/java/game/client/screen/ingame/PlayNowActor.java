/*
 * Loops through the playnow frames from the asset loader on an image, switching frame every 0.05
 * seconds, and sizes itself to the first frame.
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

public class PlayNowActor extends Table {
	List<TextureRegion> textureRegions ;
	int index = 0;
	private final Image img;
	public PlayNowActor(GameAssetLoader assetManager) {
		textureRegions = assetManager.playnow;
		// get(0) needs at least one frame in the list.
		img = new Image(textureRegions.get(0));
		// Cycle through the animation frames
		img.addAction(Actions.forever(Actions.sequence(
			Actions.delay(0.05f),
			Actions.run(new Runnable() {
				@Override
				public void run() {
					if(index == textureRegions.size() - 1) {
						index = 0;
					}
					TextureRegion textureRegion = textureRegions.get(index);
					// A new drawable is made on each frame switch, so about twenty are created per
					// second.
					TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(textureRegion);
					img.setDrawable(textureRegionDrawable);
					index++;
				}
			})
		)));
		// The image ignores touches while the table itself stays touchable, so input reaches this
		// actor rather than the image.
		img.setTouchable(Touchable.disabled);
		setTouchable(Touchable.enabled);
		setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
		addActor(img);
	}
}
