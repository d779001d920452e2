/*
 * Plays the looping fold animation with the upbo frames, using the same mechanism as CallActor. A
 * private image swaps to another frame every 0.3 seconds while this actor is acted on.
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

public class FoldActor extends Actor{
    
    int index = 0;
    /**
     * At least one frame is required, because the constructor reads the size of the first region.
     */
    List<TextureRegion> textureRegions = AnimationAssets.instance().upbo;
    private final Image img;
    
    public FoldActor(final AssetManager manager) {
        setSize(textureRegions.get(0).getRegionWidth(),textureRegions.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));
        img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                TextureRegion textureRegion = textureRegions.get(index);
                TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(textureRegion);
                img.setDrawable(textureRegionDrawable);
                if (index == textureRegions.size() - 1) {
                    index = 0;
                }
                index++;
            }
        }))));
    }
    
    
    @Override
    public void setPosition(float x, float y) {
        // This moves only the inner image. The actor's own position fields keep their earlier
        // values, so getX and getY do not reflect the move.
        img.setPosition(x, y);
    }
    
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // On each draw, every frame is sized to the first frame, so any frame of a different size
        // is stretched to match.
        img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        img.act(delta);
    }


}
