package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A face-down card: the card back image stretched over the actor's bounds, following its
 * position, size, scale, rotation and colour, so it can be dealt with move and size actions.
 */
public class BackCardActor extends Actor {

	private final TextureRegion backCard;

	public BackCardActor(final TextureRegion backCard) {
		this.backCard = backCard;
		// Without a region the actor keeps its default zero size, and draw returns at once.
		if (backCard != null) {
			setSize(backCard.getRegionWidth(), backCard.getRegionHeight());
		}
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		if (backCard == null) {
			return;
		}
		// The batch colour is saved and put back so actors drawn after this one are not tinted by
		// it.
		final float oldColor = batch.getPackedColor();
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(backCard, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
		batch.setPackedColor(oldColor);
	}
}
