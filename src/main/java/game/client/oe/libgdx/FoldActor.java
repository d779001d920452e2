/*
 * Looping frame animation over the upbo frames from AnimationAssets, built the same way as
 * CallActor. An inner Image that this actor moves, ticks and draws shows the next frame every 0.3
 * seconds through a forever action. setPosition moves only that image, so this actor's own x and y
 * stay as they were.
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

public class FoldActor extends Actor {

    private final Image img;
    int index = 0;

    /**
     * Taken from the asset singleton at field initialisation. The frames must already be loaded,
     * and an empty list throws at get(0).
     */
    List<TextureRegion> textureRegions = AnimationAssets.instance().upbo;

    public FoldActor(AssetManager assetManager) {
        setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));
        img.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // index is reset on the last frame before being incremented, which keeps
                        // it inside the list when there are at least two frames.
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

    @Override
    public void setPosition(float x, float y) {
        // Only the image moves. Code that reads this actor's position will not see the change.
        img.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Forces the first frame's dimensions on each draw, whatever frame is set.
        img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The image has no parent, so forwarding act here is what drives the frame timer.
        img.act(delta);
    }
}
