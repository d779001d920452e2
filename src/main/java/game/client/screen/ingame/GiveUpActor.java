/*
 * Loops the give-up animation frames from AnimationAssets. A wrapped Image swaps its drawable
 * every 0.3 seconds through a forever action, and this actor passes its position, drawing and act
 * calls on to that Image so the action keeps running.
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

public class GiveUpActor extends Actor {
	
	int index = 0;
	List<TextureRegion> textureRegions = AnimationAssets.instance().giveup;
	private final Image img;
	public GiveUpActor(AssetManager manager) {
		
		// The size comes from the first frame, so the frame list must hold at least one region or
		// get(0) throws here.
		setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
		
		img = new Image(textureRegions.get(0));
		img.addAction(
				Actions.forever( 
				Actions.sequence(
						Actions.delay(0.3f), 
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								TextureRegion region = textureRegions.get(index);
								TextureRegionDrawable d = new TextureRegionDrawable(region);
								img.setDrawable(d);
								
								// After the last frame the index is set to 0 and then incremented,
								// so the next tick shows the frame at position 1.
								if(index == textureRegions.size()-1){
									index = 0;
								}
								index++;
							}
						})
						)
				)
			);
	}
	
	@Override
	public void setPosition(float x, float y) {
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
		img.act(delta);
	}
}
