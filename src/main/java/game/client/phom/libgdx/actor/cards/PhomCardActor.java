package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;

/**
 * A card of the local hand that belongs to one of its best phoms: the card face with a small
 * marker whose texture tells which phom it is in.
 */
public class PhomCardActor extends CardActor {
    /**
     * Static scratch matrices shared by every instance. Draws must not run at the same time or
     * nest.
     */
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    private final TextureRegion phomTexture;
    private final TextureRegion cardRegion;
    /**
     * Zero until setPhomScale is called, and zero draws the marker at the centre.
     */
    private int scale;

    public PhomCardActor(Card card, TextureRegion phomTexture, TextureRegion cardRegion) {
        super(card);
        this.phomTexture = phomTexture;
        this.cardRegion = cardRegion;
        setSize(88, 106);
        setTouchable(Touchable.enabled);
    }

    @Override
    public void setPhomScale(int scale) {
        this.scale = scale;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch transform is saved so it can be restored afterwards and the actors drawn next
        // are unaffected.
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.set(batch.getTransformMatrix().val);
        // Translating to the origin, rotating and scaling, then translating back turns and scales
        // the card about its own origin.
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);
        // Drawn at 0,0 because the card's position is already in the matrix.
        batch.draw(cardRegion, 0, 0, getWidth(), getHeight());
        // Scale 1 shifts the marker 9 units left of centre, as on taken cards; any other value
        // draws it at centre.
        if (scale == 1) {
            batch.draw(phomTexture, getWidth() / 2 - 9, getHeight() - 12, 6, 6);
        } else {
            batch.draw(phomTexture, getWidth() / 2, getHeight() - 12, 6, 6);
        }
        batch.setTransformMatrix(tempMatrix);
    }
}
