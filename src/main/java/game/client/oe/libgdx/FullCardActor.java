/*
 * Card actor drawn as two stacked images: a background, and a foreground inset by a pad kept equal
 * on both sides. The pads start as half the size difference between the two images. setCardWidth
 * scales the background, the foreground and the pads by the same factor, then resizes the actor to
 * the background. Every position change is mirrored onto both images so they follow the card.
 */
package game.client.oe.libgdx;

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

    public FullCardActor(Card card, Drawable background, Drawable foreground) {
        super(card);

        this.background = new Image(background);
        this.foreground = new Image(foreground);
        // A 100 by 140 background with an 80 by 120 foreground gives pads of 10 and 10.
        padX = (this.background.getWidth() - this.foreground.getWidth())/2;
        padY = (this.background.getHeight() - this.foreground.getHeight())/2;
        // Called with the current width, the scale is 1, so this only sizes the actor and places
        // the images.
        setCardWidth(this.background.getWidth());
        setPosition(0, 0);
    }

    public void setCardWidth(float width){
        // The scale is relative to the current background width. Going from 100 to 50 wide gives
        // 0.5, turning pads of 10 into 5 and a 140-high background into 70.
        float scale = width/background.getWidth();
        padX *= scale;
        padY *= scale;
        background.setWidth(width);
        background.setHeight(background.getHeight()*scale);

        // The width comes from the scaled pads rather than from the foreground's own width, while
        // the height is scaled directly. For example, 50 - 2*5 gives 40.
        foreground.setWidth(width - padX*2);
        foreground.setHeight(foreground.getHeight()*scale);

        setSize(background.getWidth(), background.getHeight());
        // Re-places the images so that they pick up the new pads.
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
    public void setX(float x) {
        super.setX(x);
        background.setX(x);
        foreground.setX(x + padX);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        background.setY(y);
        foreground.setY(y + padY);
    }

    @Override
    public void setPhomScale(int phomScale) {
        //Ko can lam gì
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The base card is drawn first, then the background, with the foreground on top.
        super.draw(batch, parentAlpha);
        background.draw(batch, parentAlpha);
        foreground.draw(batch, parentAlpha);
    }
}
