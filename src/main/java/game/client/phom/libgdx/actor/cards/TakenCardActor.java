/*
 * Draws a card with an overlay frame and an optional 6x6 phom marker near its top edge. One
 * constructor paints a supplied card region itself at a fixed 88x106. The other wraps an existing
 * CardActor, syncs its position, rotation and scale in draw, and cycles the overlay through a list
 * of frames. The region, overlay and marker are all painted in a transform built from this actor's
 * position, origin, rotation and scale.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;

import java.util.List;

public class TakenCardActor extends CardActor {
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    int index = 0;
    /**
     * Only compared to 1 in draw; any other value, including the default 0, selects the second
     * marker offset.
     */
    private int scale;
    private boolean isPhom;
    private TextureRegion cardRegion, phomTexture, texture;
    private CardActor inner;

    public TakenCardActor(Card card, List<TextureRegion> textures, TextureRegion phomTexture, TextureRegion cardRegion, boolean phom) {
        super(card);
        this.isPhom = phom;
        this.cardRegion = cardRegion;
        this.phomTexture = phomTexture;
        // Only the first frame is used here; an empty list throws.
        texture = textures.get(0);
        setSize(88, 106);
        setTouchable(Touchable.enabled);
    }

    /**
     * Leaves cardRegion null, so draw renders the wrapped actor in its place.
     */
    public TakenCardActor(CardActor actor, List<TextureRegion> takenTexture, TextureRegion phomTexture, boolean phom) {
        super(actor.getCard());
        this.inner = actor;
        this.isPhom = phom;
        this.phomTexture = phomTexture;
        texture = takenTexture.get(0);
        setSize(actor.getWidth(), actor.getHeight());
        // Attached to the wrapped actor, so frames advance only when something calls act on that
        // actor; this class's act does not. With three frames each step waits 0.3s and shows
        // frames 0, 1 and 2, then wraps back to 0.
        actor.addAction(Actions.forever(Actions.sequence(Actions.delay(takenTexture.size() * 0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                texture = takenTexture.get(index);
                index++;
                if (index >= takenTexture.size()) {
                    index = 0;
                }
            }
        }))));
        setTouchable(Touchable.enabled);
    }

    /**
     * Toggles whether draw paints the phom marker.
     */
    public void setPhom(boolean isPhomCompleted) {
        this.isPhom = isPhomCompleted;
    }

    public void moveBy(float x, float y) {
        super.moveBy(x, y);
    }

    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);
    }

    public void setX(float x) {
        super.setX(x);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void setY(float y) {
        super.setY(y);
    }

    public void setScale(float scale) {
        super.setScale(scale);
    }

    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
    }

    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
    }

    /**
     * Chooses the marker offset in draw: 1 shifts it 9px left of centre.
     */
    public void setPhomScale(int scale) {
        this.scale = scale;
    }

    public boolean isPhom() {
        return isPhom;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Saved before inner.draw so the wrapped actor draws under the unchanged parent transform,
        // and the original can be restored at the end.
        tempMatrix.set(batch.getTransformMatrix().val);
        if (cardRegion == null && inner != null) {
            // The wrapped actor is copied from this one on every frame, so moving or rotating this
            // actor is enough to move the card.
            inner.setPosition(getX(), getY());
            inner.setRotation(getRotation());
            inner.setScale(getScaleX(), getScaleY());
            inner.draw(batch, parentAlpha);
        }
        matrix.idt();
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);
        if (cardRegion != null) {
            batch.draw(cardRegion, 0, 0, getWidth(), getHeight());
        }
        // The overlay is stretched to the full bounds, over cardRegion when present.
        batch.draw(texture, 0, 0, getWidth(), getHeight());
        if (isPhom) {
            if (scale == 1) {
                // On a 56-wide card this puts the marker at x 19 when scale is 1 and at x 28
                // otherwise, 12px below the top.
                batch.draw(phomTexture, getWidth() / 2 - 9, getHeight() - 12, 6, 6);
            } else {
                batch.draw(phomTexture, getWidth() / 2, getHeight() - 12, 6, 6);
            }

        }
        batch.setTransformMatrix(tempMatrix);
    }
}
