/*
 * Draws a card as a frame image with a face image centred inside it, inset by padding. The padding
 * comes from the difference between the two images' natural sizes. setCardWidth scales both images
 * and the padding by the same factor. positionChanged, setX and setY move the images to follow the
 * actor, and draw paints them by hand because they are not children.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;

public class FullCardActor extends CardActor {

    private final Image background;

    private final Image foreground;

    private float padX;

    private float padY;

    public FullCardActor(final Card card, final Drawable background, final Drawable foreground) {
        super(card);

        this.background = new Image(background);
        this.foreground = new Image(foreground);

        // Padding is half the size difference: a frame 80 wide around a face 70 wide gives padX 5.
        this.padX = (this.background.getWidth() - this.foreground.getWidth()) / 2.0f;
        this.padY = (this.background.getHeight() - this.foreground.getHeight()) / 2.0f;

        // At this point the factor is 1, so no sizes change; the call only gives the actor the
        // frame's size and places the images.
        setCardWidth(this.background.getWidth());

        setPosition(0, 0);
    }

    public void setCardWidth(final float width) {
        // The factor is measured against the current frame width, so calls compound correctly:
        // going from 80 to 40 gives factor 0.5 and padX falls from 5 to 2.5. The face width is the
        // new width minus twice the padding, and both heights scale by the factor.
        final float factor = width / this.background.getWidth();
        this.padX = this.padX * factor;
        this.padY = this.padY * factor;

        this.background.setWidth(width);
        this.background.setHeight(this.background.getHeight() * factor);

        this.foreground.setWidth(width - (this.padX * 2.0f));
        this.foreground.setHeight(this.foreground.getHeight() * factor);

        setSize(this.background.getWidth(), this.background.getHeight());
        // Re-places the child images so they pick up the new padding.
        positionChanged();
    }

    /**
     * Runs on every move, including setPosition and move actions, which do not go through setX
     * and setY.
     */
    @Override
    protected void positionChanged() {
        background.setPosition(getX(), getY());
        foreground.setPosition(getX() + padX, getY() + padY);
    }

    @Override
    public void setX(final float x) {
        super.setX(x);
        background.setX(x);
        foreground.setX(x + padX);
    }

    @Override
    public void setY(final float y) {
        super.setY(y);
        background.setY(y);
        foreground.setY(y + padY);
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // The frame and face are drawn after the base actor so they appear on top, at the
        // coordinates the position methods gave them.
        super.draw(batch, parentAlpha);
        background.draw(batch, parentAlpha);
        foreground.draw(batch, parentAlpha);
    }

    @Override
    public void setPhomScale(int scale) {
    }
}
