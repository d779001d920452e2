package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.gdx.number.NumberActorFactory;

/**
 * Spawns floating money numbers that fade out and rise, drawn from digit images or, with the font
 * constructor, as a label.
 */
public class MoneyGroup extends Group {
	private BitmapFont bitmapFont;
	private MoneyActor moneyActor;
	private NumberActorFactory moneyNumbeActorFactory;
	public MoneyGroup(NumberActorFactory moneyNumbeActorFactory) {
		this.moneyNumbeActorFactory = moneyNumbeActorFactory;
	}

	public MoneyGroup(BitmapFont bmFont) {
		this.bitmapFont = bmFont;
	}

	public void money(long money, boolean isFinishNow) {
		// Only the latest actor is kept in the field; earlier ones stay as children until their
		// own removal runs.
		this.moneyActor = moneyNumbeActorFactory != null ? new MoneyActor(moneyNumbeActorFactory, money) : new MoneyActor(bitmapFont, money);
		final MoneyActor shownActor = this.moneyActor;
		moneyActor.setPosition(this.getX(), this.getY());
		moneyActor.setVisible(false);
		this.addActor(moneyActor);
		moneyActor.toFront();
		// A label amount has no number actor; the whole actor fades and rises instead.
		(moneyActor.getNumberActor() != null ? moneyActor.getNumberActor() : moneyActor).addAction(Actions.sequence(
			Actions.delay(0.8f* getChildren().size),
			Actions.run(new Runnable() {
				@Override
				public void run() {
					shownActor.setVisible(true);
					shownActor.toFront();
				}
			}),
			Actions.parallel(
				Actions.alpha(0f, 2.5f, Interpolation.pow4In),
				Actions.moveBy(0, 70, 3.5f)
			),
			Actions.delay(0.3f,  Actions.run(new Runnable() {
				@Override
				public void run() {
					// When isFinishNow is set, the actor remains after the fade until restart
					// removes it.
					if(!isFinishNow) {
						// Removes the actor whose animation just finished.
						MoneyGroup.this.removeActor(shownActor);
					}
				}
			}))

		));
	}


	/**
	 * Clears every floating amount, including those still animating.
	 */
	public void restart() {
		removeActor(moneyActor);
		for (int i = getChildren().size - 1; i >= 0; i--) {
            Actor child = getChildren().get(i);
            child.remove();
        }
	}
}
