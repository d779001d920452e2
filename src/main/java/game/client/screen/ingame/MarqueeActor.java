/*
 * Scrolls one label of text from right to left across a window of fixed width and clips whatever
 * lies outside it. setCullWidth sets the window width and setText sets the text. Each call
 * rebuilds the endless scroll action and the clipping rectangle that draw pushes as scissors
 * around the children.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class MarqueeActor extends Group {

	private final Rectangle scissorBounds = new Rectangle();

	/**
	 * Width of the visible window; zero until setCullWidth runs.
	 */
	private float cullWidth;

	// Intermediary bounds of the visible marquee area, used to calculate the scissor area
	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Matrix4 oldBatchTransform = new Matrix4();

	private final Label label;

	/**
	 * Divisor that turns a distance into the scroll duration in restartMarquee.
	 */
	private final float speedSeconds = 40;

	public MarqueeActor(Label.LabelStyle labelStyle) {
		label = new Label("", labelStyle);
		addActor(label);
	}

	@Override
	protected void applyTransform(Batch batch, Matrix4 transform) {
		// Clear the prior batch output
		batch.end();

		// The saved transform is restored in resetTransform after drawing.
		oldBatchTransform.set(batch.getTransformMatrix());

		// Start a new batch with new transform
		batch.setTransformMatrix(transform);
		batch.begin();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());

		// Maps the local window bounds through the current transform into screen coordinates for
		// the scissor rectangle.
		ScissorStack.calculateScissors(getStage().getCamera(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
			batch.getTransformMatrix(), widgetAreaBounds, scissorBounds);
		// pushScissors returns false for an empty area, as with a zero window width, and then the
		// children are not drawn at all.
		if (ScissorStack.pushScissors(scissorBounds)) {
			drawChildren(batch, parentAlpha);
			// The label must reach the screen while the scissors still clip it.
			batch.flush();
			ScissorStack.popScissors();
		}
		resetTransform(batch);
	}

	@Override
	protected void resetTransform(Batch batch) {
		batch.setTransformMatrix(oldBatchTransform);
	}

	public void setText(String text) {

		label.setText(text);
		label.setWidth(label.getPrefWidth());
		label.setHeight(label.getPrefHeight());
		widgetAreaBounds.setHeight(label.getPrefHeight());

		restartMarquee();
	}

	private void restartMarquee() {
		label.clearActions();

		// For a window of 300 and a label 200 wide, duration is 510 / 40 = 12.75 s: the label
		// jumps to x 510 past the right edge, waits 1 s, then slides to x -200, fully out on the
		// left.
		float duration = (10 + cullWidth + label.getWidth()) / speedSeconds;
		label.addAction(Actions.forever(Actions.sequence(
			Actions.moveTo(cullWidth + 10 + label.getWidth(), 0),
			Actions.delay(1),
			Actions.moveTo(-label.getWidth(), 0, duration)
		)));
	}

	public void setCullWidth(float width) {
		this.cullWidth = width;

		widgetAreaBounds.setX(0);
		widgetAreaBounds.setY(0);
		widgetAreaBounds.setWidth(cullWidth);
		widgetAreaBounds.setHeight(label.getPrefHeight());

		restartMarquee();
	}
}
