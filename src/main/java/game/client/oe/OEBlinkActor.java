/*
 * Shows a light image that spins for a set number of seconds and then removes itself; showLight
 * starts a run and hideLoading ends it, and both work on the single image this group owns.
 */
package game.client.oe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.core.asset.IngameAssets;

public class OEBlinkActor extends Group {

    private Image loading;

    public OEBlinkActor() {

        loading = new Image(IngameAssets.instance().light);
        // Disabled so the light never catches touches meant for actors beneath it.
        loading.setTouchable(Touchable.disabled);
        loading.setOrigin(loading.getWidth()/2f, loading.getHeight()/2f);
        loading.setSize(143f, 143f);
    }

    public void showLight(int delay) {
        // Clears any earlier run first, so repeated calls don't stack hide timers or rotation
        // actions.
        hideLoading();
        addActor(loading);
        loading.addAction(Actions.delay(delay,Actions.run(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        })));
        loading.addAction(Actions.forever(Actions.run(new Runnable() {
            private float time;

            @Override
            public void run() {
                // The angle comes from accumulated time: -time*30*360/100, which is -108 degrees
                // per second, so after 0.5 s the image sits at -54 degrees.
                time += Gdx.app.getGraphics().getDeltaTime();
                float a = time * 30;
                loading.setRotation(-a * 360 / 100);
            }
        })));
    }

    public void hideLoading() {
        loading.remove();
        // Clearing the actions also stops the endless rotation and any pending hide timer.
        loading.clearActions();
    }


}
