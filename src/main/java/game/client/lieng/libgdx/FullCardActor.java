package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;

/**
 * Lieng uses different card model. It needs two images: card face and card background to make a full card.
 *
 */
public class FullCardActor extends CardActor {

    /** Card background */
    private final Image background;

    /** Card face */
    private final Image foreground;

    /** gap between foreground and background */
    private float padX;
    private float padY;

    /**
     * The face is centred on the background, and padX and padY hold half the size difference on
     * each axis.
     */
    public FullCardActor(Card card, Drawable back, Drawable front) {
        super(card);

        background = new Image(back);
        foreground = new Image(front);

        // These must be computed before setCardWidth, which scales them by the same factor as the
        // images.
        padX = (background.getWidth() - foreground.getWidth()) / 2;
        padY = (background.getHeight() - foreground.getHeight()) / 2;

        setCardWidth(background.getWidth());
        setPosition(0, 0);
    }

    /**
     * Both images scale by width divided by the current background width. For example, going from
     * 100 to 50 halves the height and the padding too.
     */
    public void setCardWidth(float width) {
        float factor = width / background.getWidth();

        padX *= factor;
        padY *= factor;

        background.setWidth(width);
        background.setHeight(background.getHeight() * factor);
        foreground.setWidth(width - padX * 2);
        foreground.setHeight(foreground.getHeight() * factor);

        setSize(background.getWidth(), background.getHeight());
        // Places the images again using the new padding.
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
    public void setPhomScale(int index) {
        // do nothing
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The superclass is drawn first, and the background and then the face are drawn over it.
        super.draw(batch, parentAlpha);

        background.draw(batch, parentAlpha);
        foreground.draw(batch, parentAlpha);
    }
}
