package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.gdx.card.CardActor;

/**
 * An older card left on the table: draws the wrapped card with an overlay image over it, so cards
 * of earlier turns look dimmed. The wrapped card takes this actor's position, size, origin, scale
 * and rotation each time it is drawn, and the whole is drawn with this actor's alpha so it can
 * fade out.
 */
public class ThrowCardActor extends CardActor {

	private final CardActor inner;
	private final TextureRegion overlay;

	public ThrowCardActor(final CardActor inner, final TextureRegion overlay) {
		// The wrapped card's card is passed up, so this actor reports the same card it dims.
		super(inner.getCard());
		this.inner = inner;
		this.overlay = overlay;
		// Only the starting size comes from the wrapped card; after that the wrapped card follows
		// this actor.
		setSize(inner.getWidth(), inner.getHeight());
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		// setX and setY rather than setPosition: some cards move their own images in those.
		inner.setX(getX());
		inner.setY(getY());
		inner.setSize(getWidth(), getHeight());
		inner.setOrigin(getOriginX(), getOriginY());
		inner.setScale(getScaleX(), getScaleY());
		inner.setRotation(getRotation());

		final float oldColor = batch.getPackedColor();
		final Color color = getColor();
		final float alpha = color.a * parentAlpha;
		batch.setColor(color.r, color.g, color.b, alpha);
		// The combined alpha goes in as the wrapped card's parent alpha, so it fades along with
		// this actor.
		inner.draw(batch, alpha);

		if (overlay != null) {
			// The colour is set again because the wrapped card's draw may have left another colour
			// on the batch.
			batch.setColor(color.r, color.g, color.b, alpha);
			batch.draw(overlay, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		}
		batch.setPackedColor(oldColor);
	}
}
