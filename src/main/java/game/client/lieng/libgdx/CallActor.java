/*
 * Plays the looping call animation. An inner image switches to another of the follow frames every
 * 0.3 seconds for as long as this actor is acted on.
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

public class CallActor extends Actor{
    
    int index = 0;
    /**
     * The list needs at least one frame, because the size is taken from the first one.
     */
    List<TextureRegion> textureRegions = AnimationAssets.instance().follow;
    private final Image img;
    
    public CallActor(final AssetManager manager) {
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
        // Only the inner image moves. This actor's own x and y stay unchanged, so anything that
        // reads getX or getY still sees the old position.
        img.setPosition(x, y);
    }
    
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        // The image is not a child of this actor, so its frame-switching action runs only because
        // it is acted on here.
        img.act(delta);
    }


}
