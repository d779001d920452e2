/*
 * Animated raise indicator that swaps an inner Image through the raise frames from AnimationAssets
 * every 0.3 seconds, forever. The actor only forwards position, drawing and ticking to that Image.
 * The forever action therefore advances only while act is called on this actor.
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

public class RaiseActor extends Actor {

  private final Image img;
  int index = 0;
  List<TextureRegion> textureRegions = AnimationAssets.instance().raise;

  public RaiseActor(AssetManager manager) {
    // This actor and, in draw, the image both take the first frame's size, so every frame is drawn
    // at that size.
    setSize(AnimationAssets.instance().raise.get(0).getRegionWidth(), AnimationAssets.instance().raise.get(0).getRegionHeight());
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
    // Position is set only on the inner image; this actor's own x and y stay as they were.
    img.setPosition(x, y);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {

    img.setSize(AnimationAssets.instance().raise.get(0).getRegionWidth(), AnimationAssets.instance().raise.get(0).getRegionHeight());
    img.draw(batch, parentAlpha);
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    img.act(delta);
  }
}
