/*
 * Looping frame animation built from the follow frame list in AnimationAssets and shown through an
 * inner Image that this actor positions, advances and draws itself. A forever action swaps the
 * image to the next frame every 0.3 seconds, so act must keep being called for the animation to
 * run. setPosition forwards the position to the image only, leaving this actor's own coordinates
 * unchanged.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.AnimationAssets;

import java.util.List;

public class CallActor extends Actor {

    private final Image img;
    int index = 0;

    /**
     * Read from the asset singleton when the field is initialised, so the frames must be loaded
     * before construction. An empty list fails at get(0).
     */
    List<TextureRegion> textureRegions = AnimationAssets.instance().follow;

    public CallActor(AssetManager assetManager) {
        setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));
        img.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting before the increment keeps index within the list for lists of
                        // two or more frames.
                        TextureRegion textureRegion = textureRegions.get(index);
                        TextureRegionDrawable drawable = new TextureRegionDrawable(textureRegion);
                        img.setDrawable(drawable);
                        if (index == textureRegions.size() - 1) {
                            index = 0;
                        }
                        index++;
                    }
                })
        )));

    }

    /**
     * Moves only the image, so getX and getY of this actor do not follow the new position.
     */
    @Override
    public void setPosition(float x, float y) {
        img.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Keeps the image at the first frame's dimensions whichever frame is currently set.
        img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The image is not a child of any group, so it only gets act calls forwarded from here.
        // Without this line its frame timer would never run.
        img.act(delta);
    }
}
