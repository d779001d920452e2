/*
 * A table wrapping one NumberActor that draws a score from the "rank.txt" atlas; setScore passes
 * values straight through to it.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.gdx.number.NumberActor;

public class BacayScoreActor extends Table {
	 
	private NumberActor actor;
	
	public BacayScoreActor(AssetManager assetManager, boolean sample) {
		// The atlas must already be loaded in the AssetManager, which throws otherwise.
		TextureAtlas imageAtlas =assetManager.get("rank.txt", TextureAtlas.class);
		 actor = new MoneyNumbeActorFactory(imageAtlas).getNumberActor(1l);
		 actor.setScore(true);
		 
		 addActor(actor);
		 // The size is copied before the sample scale is applied, so a 0.7 sample keeps the
		 // unscaled table size.
		 setSize(actor.getWidth(), actor.getHeight());
		 
		 if (sample) {
			 actor.setScale(0.7f);
		 }
	}
	
	public void setScore(Long value) {
		actor.setValue(value);
	}
}
