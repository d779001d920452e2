/*
 * Draws one card face as a single atlas region, with an optional second region laid over it. draw
 * builds its own transform from the actor's position, origin, rotation and scale, swaps it into
 * the batch, draws, then puts the batch's earlier transform back, so the two matrices are
 * per-instance scratch space.
 */
package game.client.gdx.card;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.api.card.Card;

public class FullCardActor extends CardActor {
    private final Matrix4 matrix = new Matrix4();
    private final Matrix4 tempMatrix = new Matrix4();
    private final TextureRegion cardTextureRegion;
    private TextureRegion bg;


    public FullCardActor(final Card card, final TextureRegion cardTextureRegion) {
        super(card);
        this.cardTextureRegion = cardTextureRegion;
        this.bg = null;

        this.setSize(88F, 106F);
    }

    public FullCardActor(final Card card, final TextureRegion cardTextureRegion, final TextureRegion bg) {
        super(card);
        this.cardTextureRegion = cardTextureRegion;
        this.bg = bg;

        this.setSize(88F, 106F);
    }

    public TextureRegion getBg() {
        return this.bg;
    }

    public void setBg(final TextureRegion bg) {
        this.bg = bg;
    }


    public TextureRegion getCardTextureRegion() {
        return cardTextureRegion;
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // Copying the values keeps the saved transform intact when the batch's matrix is replaced
        // below.
        this.tempMatrix.set(batch.getTransformMatrix().val);
        this.matrix.idt();
        // Order matters: move to position plus origin, rotate and scale there, then shift back by
        // the origin, so the card pivots on its origin; with origin (0,0) it pivots on its
        // bottom-left corner.
        this.matrix.translate(this.getX() + this.getOriginX(), this.getY() + this.getOriginY(), 0);
        this.matrix.rotate(0, 0, 1, this.getRotation());
        this.matrix.scale(this.getScaleX(), this.getScaleY(), 1);
        this.matrix.translate(-this.getOriginX(), -this.getOriginY(), 0);
        batch.setTransformMatrix(this.matrix);

        batch.draw(this.cardTextureRegion, 0, 0, this.getWidth(), this.getHeight());

        // Drawn after the face, so it covers it, and one unit larger in each dimension.
        if (this.bg != null)
            batch.draw(this.bg, 0, 0, this.getWidth() + 1, this.getHeight() + 1);


        // Restoring the saved transform keeps later actors in the same batch from inheriting this
        // card's placement.
        batch.setTransformMatrix(this.tempMatrix);
    }


    @Override
    public void rotateBy(final float amountInDegrees) {
        super.rotateBy(amountInDegrees);
    }
}
