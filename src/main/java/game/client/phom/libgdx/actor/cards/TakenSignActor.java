/*
 * Shows a "taken" frame over a card slot with a small sign above it that bobs up and down forever.
 * Both images are kept as private fields rather than children, so act forwards time to them and
 * draw paints them inside this actor's own transform. Size and touch area are fixed at 56x68
 * whatever is requested.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.card.Card;

import java.util.List;

public class TakenSignActor extends Actor {
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    private final Image takenSignImg, takenImg;
    private final Rectangle rectangle;
    /**
     * Card this sign belongs to; set and read by callers, not used in drawing.
     */
    private Card card;
    int index = 0;

    public TakenSignActor(TextureRegion takenSignTexture, List<TextureRegion> takenTextures) {
        takenSignImg = new Image(takenSignTexture);
        // Sits at y 75, above the 68px box, and its action lifts it to 92 before it falls back.
        takenSignImg.setSize(27.6f, 18.6f);
        takenSignImg.setPosition(18, 75);

        takenImg = new Image(takenTextures.get(0));
        takenImg.setPosition(0, 0);

        takenImg.setTouchable(Touchable.disabled);
        takenSignImg.setTouchable(Touchable.disabled);

        takenImg.setDrawable(new TextureRegionDrawable(takenTextures.get(0)));

        rectangle = new Rectangle(0, 0, 56, 68);
        setSize(56, 68);

        // One loop takes 0.7s: 17px up in 0.2s, then back down in 0.5s with a bounce.
        takenSignImg.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 17f, .2f),
                Actions.moveBy(0, -17f, .5f, Interpolation.bounceOut))));
    }

    public void setCardPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public void setSize(float width, float height) {
        // Ignores the arguments so the actor stays 56x68, matching the hit rectangle.
        super.setSize(56, 68);
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Needed because the images are not children; without it the bounce action would never
        // advance.
        takenImg.act(delta);
        takenSignImg.act(delta);
    }

    /**
     * Hits anywhere in the fixed 0..56, 0..68 local box while visible, ignoring the touchable flag.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (isVisible() && rectangle.contains(x, y)) {
            return this;
        }
        return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.idt();
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);
        // Stretched every frame so the first frame always fills the 56x68 box.
        takenImg.setSize(56, 68);
        takenImg.draw(batch, parentAlpha);
        takenSignImg.draw(batch, parentAlpha);
        batch.setTransformMatrix(tempMatrix);
    }
}
