/*
 * Plays a looping frame animation from the shared viewing regions by wrapping an Image whose own
 * forever action swaps its drawable every 0.3 seconds. The actor passes act to the image so that
 * action advances, and passes position to the image, which is what gets drawn.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.AnimationAssets;

import java.util.List;

public class ViewingActor extends Actor {

	/**
	 * Next region position; it resets to zero on reaching the last position, so that last region
	 * is skipped by the cycle.
	 */
	int	index	= 0;

	List<TextureRegion> textureRegions;
	private final Image img;

	public ViewingActor(final AssetManager assetManager) {
		super();

		this.textureRegions = AnimationAssets.instance().viewing;

		img = new Image(textureRegions.get(0));

		img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F), Actions.run(new Runnable() {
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

		// Bounds follow the first region so layout sees the frame size.
		this.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
	}

	@Override
	public void setPosition(float x, float y) {
		// Moves only the inner image; the actor's own coordinates are left unchanged.
		img.setPosition(x, y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Each frame the image is resized to the first region, whatever region is current.
		img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
		img.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		img.act(delta);
	}
}
