/*
 * Shows a whole-second countdown with a NumberActor child. setSeconds() starts the countdown, and
 * act() lowers the remaining time by each frame's delta and shows its integer part.
 */
package game.client.tx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.core.asset.SelectGameAssets;
import game.client.gdx.number.NumberActor;
import game.client.gdx.number.TxNumbeActorFactory;

public class TXTimeActor extends Group {

    private float seconds;
    
    private NumberActor numberActor;

    public TXTimeActor(AssetManager assetManager) {
        numberActor = new TxNumbeActorFactory(SelectGameAssets.instance().txs).getNumberActor(15);
        addActor(numberActor);
    }

    public void setSeconds(float second) {
        // The extra second holds the starting number on screen for a full second: setSeconds(10)
        // stores 11, and the display stays at 10 until more than one second has passed.
        this.seconds = 1 + second;
        
        numberActor.setValue((long) (int) second);
    }

    @Override
    public void act(float delta) {
        // count down, never below zero
        seconds -= delta;
        if (seconds < 0) {
            seconds = 0;
        }
        int a = (int) seconds;
        numberActor.setValue(a);
    }

    public float getSecond() {
        return this.seconds;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }
    
}
