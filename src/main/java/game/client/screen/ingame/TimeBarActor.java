/*
 * Counts down seconds through a number actor built from the atlas. setSeconds loads the timer,
 * then each act call subtracts the frame delta, clamps at zero and shows the truncated whole
 * seconds.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.gdx.number.NumberActor;

public class TimeBarActor extends Group {

	private float seconds;

	private NumberActor numberActor;

	public TimeBarActor(TextureAtlas atlas) {
		super();

		MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(atlas);
		numberActor = moneyNumbeActorFactory.getNumberActor(15L);
		numberActor.setNumber(true);

		addActor(numberActor);
	}

	public void setSeconds(float sec) {
		// With sec 10 the stored 11 truncates to 10 until a full second has passed.
		this.seconds = sec + 1;
		numberActor.setValue((long) ((int) sec));
	}

	@Override
	public void act(float delta) {
		seconds -= delta;

		// clamp at zero
		if (seconds < 0) {
			seconds = 0;
		}

		final int secondsInt = (int) seconds;

		numberActor.setValue(secondsInt);

	}

	public float getSecond() {
		return seconds;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Returning null keeps this group and its number out of every hit test.
		return null;
	}
}
