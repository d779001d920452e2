/*
 * A looping raise animation in which an inner Image steps through the raise frames from
 * AnimationAssets every 0.3 s. The actor forwards act, draw and setPosition to that Image. draw
 * also resets the Image's size to the first frame's size each time.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.AnimationAssets;

import java.util.List;

public class RaiseActor extends Actor {
    /**
     * Index of the next frame to show, shared with the looping action.
     */
    int index = 0;
    List<TextureRegion> textureRegions = AnimationAssets.instance().raise;
    private final Image img;

    public RaiseActor(AssetManager assetManager) {
        setSize(AnimationAssets.instance().raise.get(0).getRegionWidth(),AnimationAssets.instance().raise.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));
        // Cycle through the raise animation frames
        img.addAction(Actions.forever(Actions.sequence(Actions.delay(.3f),Actions.run(new Runnable() {
            @Override
            public void run() {
                TextureRegion textureRegion = textureRegions.get(index);
                TextureRegionDrawable drawable = new TextureRegionDrawable(textureRegion);
                img.setDrawable(drawable);
                // After the last frame, the index resets to 0 and then increments to 1, so frame 0
                // appears only at the start. With four frames the order is 0, 1, 2, 3, 1, 2, 3,
                // and so on.
                if(index == textureRegions.size() - 1){
                    index = 0;
                }
                index++;
            }
        }))));
    }

    @Override
    public void setPosition(float x, float y) {
        // Only the inner image moves. Because draw passes the batch straight to that image, x and
        // y are used in the batch's coordinate space rather than being combined with this actor's
        // own position.
        img.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        img.setSize(AnimationAssets.instance().raise.get(0).getRegionWidth(),AnimationAssets.instance().raise.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        // The image is not on a stage, so its frame action advances only through this call.
        img.act(delta);
    }
}
