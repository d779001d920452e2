/*
 * Sound toggle button that holds exactly one of its on and off images at a time. Clicking the
 * image that is shown removes it from the group and adds the other one. That swap is the only
 * thing a click does in this class.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.asset.GameAssetLoader;

public class ControlBarGroup extends Group {
	private Image onImg,offImg ;
	public ControlBarGroup(GameAssetLoader assetLoader) {
		onImg = new Image(assetLoader.sound_on);
		onImg.setSize(97, 55);
		offImg = new Image(assetLoader.sound_off);
		offImg.setSize(85, 52);
		addActor(onImg);
		onImg.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onImg.remove();
				addActor(offImg);
			}
		});
		offImg.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				offImg.remove();
				addActor(onImg);
			}
		});
	}
	/**
	 * Adds nothing to the plain Group drawing.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
