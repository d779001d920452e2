/*
 * Wraps an existing CardActor and draws a small marker on top of it. Each position, size, origin,
 * scale and act call is applied to both this actor and the wrapped one so they stay aligned. draw
 * paints the wrapped card first and then the marker in this actor's own transform.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.gdx.card.CardActor;

public class PhomTakenCardActor extends CardActor {
    /**
     * Shared by every instance; draw saves the batch transform into tempMatrix and restores it
     * before returning, so reuse across actors drawn one after another works.
     */
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    int index = 0;
    private final CardActor inner;
    private TextureRegion texture;

    public PhomTakenCardActor(CardActor inner, TextureRegion texture) {
        super(inner.getCard());
        // Assigned before setSize, because the overridden setSize forwards to inner.
        this.inner = inner;
        this.texture = texture;
        setSize(inner.getWidth(), inner.getHeight());
        setTouchable(Touchable.enabled);
    }

    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        inner.moveBy(x, y);
    }

    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        inner.setPosition(x, y);
    }

    public void setSize(float width, float height) {
        super.setSize(width, height);
        inner.setSize(width, height);
    }

    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);
        inner.setOrigin(originX, originY);
    }

    public void setX(float x) {
        super.setX(x);
        inner.setX(x);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        inner.act(delta);
    }

    public void setY(float y) {
        super.setY(y);
        inner.setY(y);
    }

    public void setScale(float scale) {
        super.setScale(scale);
        inner.setScale(scale);
    }

    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        inner.setScaleX(scaleX);
    }

    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        inner.setScaleY(scaleY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        inner.draw(batch, parentAlpha);
        // Copies the incoming transform so it can be put back after the marker is drawn.
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.idt();
        // Builds position plus origin, then rotate, scale and minus origin, so rotation and
        // scaling pivot about the actor's origin; the result replaces the batch transform rather
        // than composing with it.
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);
        // Draws a 4x4 marker near the top edge; a 56x68 card puts it at local (31, 62).
        batch.draw(texture, getWidth() / 2 + 3, getHeight() - 6, 4, 4);
        batch.setTransformMatrix(tempMatrix);
    }
}
