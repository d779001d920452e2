/*
 * Draws a card face by layering regions: a shared background, the suit symbol twice, and a rank
 * glyph. Layout constants depend on screen width relative to 640 and are fixed once at class load;
 * per-rank glyph sizes are fixed in the constructor, and draw only places the regions with them
 * under a transform built from position, origin, rotation and scale.
 */
package game.client.gdx.card;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.api.card.Card;
import game.client.api.card.Rank;

public class SelfAssembleCardActor extends CardActor {
    /**
     * Read during class initialisation, so Gdx.graphics must exist before the class is first used,
     * and later resizes do not change it; a width of 1280 gives 2, 480 gives 0.75.
     */
    private static final float ratio = (float) Gdx.graphics.getWidth() / 640F;
    private static float suitW;
    private static float suitX;
    /**
     * Static scratch matrices shared by every instance and overwritten on each draw.
     */
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();

    static {
        if (ratio >= 1) {
            suitW = 10F;
            suitX = 4F;
        } else {
            suitW = 11F;
            suitX = 3F;
        }
    }

    private final TextureRegion backgroundTextureRegion;
    private final TextureRegion suitTextureRegion;
    private final TextureRegion rankTextureRegion;

    private final float rankH;
    private final float rankW;

    private final float rankX;

    public SelfAssembleCardActor(final Card card, final TextureRegion backgroundTextureRegion, final TextureRegion suitTextureRegion, final TextureRegion rankTextureRegion) {
        super(card);
        this.setSize(88F, 106F);

        this.backgroundTextureRegion = backgroundTextureRegion;
        this.suitTextureRegion = suitTextureRegion;
        this.rankTextureRegion = rankTextureRegion;

        // Queen, ten and five get fixed glyph boxes; other ranks stay 11 high with width from the
        // region's aspect, e.g. a 20 by 40 region gives 5.5 wide and rankX centres it in an
        // 11-wide slot as (11 - 5.5) / 2 = 2.75. This branch reads the rank region's size, so it
        // must not be null here.
        if (ratio >= 1) {
            if (card.getRank() == Rank.QUEEN) {
                this.rankH = 12.5F;
                this.rankW = 6.5F;
            } else if (card.getRank() == Rank.TEN) {
                this.rankH = 11F;
                this.rankW = 9.5F;
            } else if (card.getRank() == Rank.FIVE) {
                this.rankH = 11F;
                this.rankW = 6.5F;
            } else {
                this.rankH = 11F;
                this.rankW = 11F * this.rankTextureRegion.getRegionWidth() / this.rankTextureRegion.getRegionHeight();
            }
            this.rankX = (11 - this.rankW) / 2F;
        } else {
            this.rankX = 0;
            this.rankW = 11;
            this.rankH = 11F;
        }
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.idt();
        matrix.translate(this.getX() + this.getOriginX(), this.getY() + this.getOriginY(), 0);
        matrix.rotate(0, 0, 1, this.getRotation());
        matrix.scale(this.getScaleX(), this.getScaleY(), 1);
        matrix.translate(-this.getOriginX(), -this.getOriginY(), 0);
        batch.setTransformMatrix(matrix);

        batch.draw(this.backgroundTextureRegion, 0, 0, this.getWidth(), this.getHeight());

        float h = SelfAssembleCardActor.suitW;
        float w = SelfAssembleCardActor.suitW;
        // Both suit copies are suitW wide and high; this one sits at the fixed point (16, 41), the
        // next at suitX horizontally.
        batch.draw(this.suitTextureRegion, 16, 41, h, w);

        h = SelfAssembleCardActor.suitW;
        w = SelfAssembleCardActor.suitW;
        batch.draw(this.suitTextureRegion, SelfAssembleCardActor.suitX, 29, h, w);

        // y is 52 minus the glyph height so every glyph's top edge lines up at 52; a queen, 12.5
        // high, starts at 39.5.
        batch.draw(this.rankTextureRegion, this.rankX + 3, 52 - this.rankH, this.rankW, this.rankH);


        batch.setTransformMatrix(tempMatrix);
    }
}
