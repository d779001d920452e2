/*
 * Plays a looping frame animation taken from AnimationAssets.baosam. An inner Image carries a
 * forever action that, every 0.3 seconds, swaps its drawable to the next texture region and wraps
 * back to the first region after the last. The actor hands positioning, drawing and acting on to
 * that image, so the animation advances only while act is called on this actor.
 */
package game.client.sam.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.AnimationAssets;

import java.util.List;

public class SamActor extends Actor {
    int index = 0;
    List<TextureRegion> textureRegions = AnimationAssets.instance().baosam;
    private final Image img;

    public SamActor(AssetManager assetManager) {
        // The actor's own size is the first frame's size, so layout code that reads getWidth and
        // getHeight sees the frame size.
        setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));
        img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        TextureRegion region = textureRegions.get(index);
                        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
                        img.setDrawable(drawable);
                        // Wraps the index after showing the last frame. With 3 frames, after index
                        // 2 the index is set to -1, and the increment below brings it back to 0.
                        if (index == textureRegions.size() - 1) {
                            index = -1;
                        }
                        index++;
                    }
                }))));
    }

    @Override
    public void setPosition(float x, float y) {
        // Only the inner image moves, and the actor's own x and y are left as they were. Drawing
        // goes through the image, so its coordinates decide where the frames appear.
        img.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The size is reset to the first frame's size on every draw, so frames of other sizes are
        // drawn stretched to it.
        img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The image is not added as a child, so its frame-swapping action runs only because delta
        // is passed on here.
        img.act(delta);
    }
}
