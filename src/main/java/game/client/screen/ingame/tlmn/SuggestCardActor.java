/*
 * Wraps an existing card actor and draws it with an animated overlay whose frame cycles through
 * the given texture list. Every geometry setter and act call is applied to both this actor and the
 * wrapped one, so the two stay aligned. The constructor attaches a repeating frame-swap action to
 * the wrapped actor. That action only advances because act is forwarded. Drawing renders the
 * wrapped card first, then the overlay in this actor's local space, and then puts the batch's
 * previous transform back.
 */
package game.client.screen.ingame.tlmn;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.gdx.card.CardActor;

import java.util.List;

public class SuggestCardActor extends CardActor {

    private final CardActor inner;
    private TextureRegion texture;
    /**
     * Both matrices are static, so every instance reuses them in each draw call instead of
     * allocating new ones.
     */
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    private int index;

    public SuggestCardActor(final CardActor inner, final List<TextureRegion> takenTexture) {
        super(inner.getCard());
        this.inner = inner;
        // An empty list fails here on get(0). The first tick sets frame 0 again, so with 3 frames
        // the order is 0, 0, 1, 2, 0, 1, 2 and so on.
        texture = takenTexture.get(0);
        setSize(inner.getWidth(), inner.getHeight());
        // The action is added to the wrapped actor, so it runs only when inner.act is called,
        // which the act override below does.
        inner.addAction(Actions.forever(Actions.sequence(
                Actions.delay(takenTexture.size() * 0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        texture = takenTexture.get(index);
                        index = (index + 1) % takenTexture.size();
                    }
                }))));
        setTouchable(Touchable.enabled);
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        this.inner.moveBy(x, y);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        inner.setPosition(x, y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        inner.setSize(width, height);
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);
        inner.setOrigin(originX, originY);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        inner.setX(x);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        inner.act(delta);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        inner.setY(y);
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        inner.setScale(scale);
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        inner.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        inner.setScaleY(scaleY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        inner.draw(batch, parentAlpha);

        // Copies the batch's current transform values so they can be put back once the overlay has
        // been drawn.
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.idt();

        // Translating to the position plus the origin, rotating and scaling, then translating back
        // by the origin makes rotation and scale pivot on the origin.
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);

        batch.setTransformMatrix(matrix);
        // In local units the overlay starts 4 left and 3 below and is 6 wider and 7 taller than
        // the card: a 44x60 card gets a 50x67 frame from (-4,-3).
        batch.draw(texture, -4, -3, inner.getWidth() + 6, inner.getHeight() + 7);
        // Without this restore, every later draw in the batch would be offset by this actor's
        // matrix.
        batch.setTransformMatrix(tempMatrix);
    }

}
