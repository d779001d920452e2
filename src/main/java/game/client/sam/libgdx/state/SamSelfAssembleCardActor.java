/*
 * Draws a card face by stacking separate textures (background, suit and rank) at fixed spots in an
 * 88 by 106 local space, instead of using one image per card. Suit and rank sizes depend on
 * whether the screen is at least 640 pixels wide. The suit sizes are set once per class, and the
 * rank sizes are set per card in the constructor. draw builds a transform from the actor's
 * position, origin, rotation and scale, draws every piece in local coordinates, then puts back the
 * batch's previous transform.
 */
package game.client.sam.libgdx.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.gdx.card.CardActor;

public class SamSelfAssembleCardActor extends CardActor {

    /**
     * Computed once when the class loads, so Gdx.graphics must already be set by then; a 1280-wide
     * screen gives 2, a 480-wide screen gives 0.75.
     */
    private static final float ratio = (float) Gdx.graphics.getWidth() / 640;
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();

    private final TextureRegion backgroundTextureRegion;
    private final TextureRegion suitTextureRegion;
    private final TextureRegion rankTextureRegion;
    private static float suitX;
    private static float suitW;

    private final float rankX;
    private final float rankW;
    private final float rankH;

    static {

        // At least 640 wide draws 10-unit suits at x 4; narrower screens draw 11-unit suits at x
        // 3.
        if (ratio >= 1) {

            suitW = 10;
            suitX = 4;
        } else {

            suitX = 3;
            suitW = 11;
        }
    }

    public SamSelfAssembleCardActor(
            Card card,
            TextureRegion backgroundTextureRegion,
            TextureRegion suitTextureRegion, TextureRegion rankTextureRegion) {

        super(card);

        setSize(88.0f, 106.0f);

        this.backgroundTextureRegion = backgroundTextureRegion;
        this.suitTextureRegion = suitTextureRegion;
        this.rankTextureRegion = rankTextureRegion;
        // Queen, ten and five get fixed sizes; other ranks keep an 11-unit height and take their
        // width from the region's aspect ratio, which reads the region and so needs it non-null.
        if (ratio >= 1) {

            if (card.getRank() == Rank.QUEEN) {

                rankH = 12.5f;
                rankW = 6.5f;
            } else if (card.getRank() == Rank.TEN) {

                rankH = 11;
                rankW = 9.5f;
            } else if (card.getRank() == Rank.FIVE) {

                rankH = 11;
                rankW = 6.5f;
            } else {

                rankH = 11;
                // The float 11f keeps the division out of integer arithmetic, so an 8-by-16 region
                // gives 11 * 8 / 16 = 5.5.
                rankW = 11f * rankTextureRegion.getRegionWidth() / rankTextureRegion.getRegionHeight();
            }
            // Centres the rank in an 11-unit column, e.g. a queen's 6.5 width gives (11 - 6.5) / 2
            // = 2.25, drawn at x 5.25 after the +3 offset.
            rankX = (11 - rankW) / 2;
        } else {

            rankX = 0;
            rankW = 11;
            rankH = 11;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The matrices are static and shared by every instance, so the caller's transform is
        // copied here and restored at the end; otherwise later actors would draw with this card's
        // transform.
        tempMatrix.set(batch.getTransformMatrix().val);

        matrix.idt();
        // The steps go in this order so that rotation and scale pivot on the origin: move to the
        // position plus the origin, rotate about z, scale, then shift back by the origin.
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);

        batch.draw(backgroundTextureRegion, 0, 0, getWidth(), getHeight());
        batch.draw(suitTextureRegion, 25, 41, suitW, suitW);
        batch.draw(suitTextureRegion, suitX, 29, suitW, suitW);
        // The rank's top edge always sits at y 52, e.g. a queen's height of 12.5 gives y 39.5.
        batch.draw(rankTextureRegion, rankX + 3, 52 - rankH, rankW, rankH);
        // The large centre suit is drawn at double size, 20 by 20 when suitW is 10.
        batch.draw(suitTextureRegion, 20, 2, suitW * 2, suitW * 2);

        batch.setTransformMatrix(tempMatrix);
    }
}
