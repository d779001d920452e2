/*
 * Shows a countdown of whole seconds with digit images, lowering the time each frame and never
 * going below zero.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.core.asset.IngameAssets;
import game.client.gdx.number.CountDownNumbeActorFactory;
import game.client.gdx.number.NumberActor;

public class NewTimeBarActor extends Group {
    private float seconds;
    private NumberActor numberActor;

    public NewTimeBarActor(AssetManager assetManager) {
        numberActor = new CountDownNumbeActorFactory(IngameAssets.instance().times).getNumberActor(15);
        addActor(numberActor);
    }

    public void setSeconds(float seconds) {
        // setSeconds(10) stores 11, so 10 is shown for the first full second, 0 appears after 10
        // seconds, and getSecond reaches 0 only after 11.
        this.seconds = 1 + seconds;
        this.numberActor.setValue((long) (int) seconds);
    }

    @Override
    public void act(float delta) {
        seconds -= delta;
        if(seconds < 0) {
            seconds = 0;
        }
        numberActor.setValue((long) (int) seconds);
    }

    public float getSecond() {
        return seconds;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Returning null means neither this group nor its digits take touches, so they fall to
        // whatever lies below.
        return null;
    }
}
