package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Arrow bouncing over the pick button to show that the local player should pick a card (no thrown
 * card can be taken). Like the sign of {@link TakenSignActor} it rises 17 units in 0.2 s and falls
 * back with a bounce in 0.5 s, over and over; the bounce is drawn as an offset, so setPosition
 * always places its resting point.
 */
public class PickSignActor extends Actor {
    private static final float RISE = 17f;
    private static final float UP_SECONDS = .2f;
    private static final float DOWN_SECONDS = .5f;
    private final TextureRegion sign;
    private float time;

    public PickSignActor(TextureRegion sign) {
        this.sign = sign;
        setSize(27.6f, 18.6f);
        // Display only, so taps reach the button under it.
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The clock wraps every 0.7 s. The modulo keeps it small however long the sign runs.
        time = (time + delta) % (UP_SECONDS + DOWN_SECONDS);
    }

    private float bounce() {
        if (time < UP_SECONDS) {
            // A linear rise. For example, at 0.1 s the offset is 17 * 0.1 / 0.2 = 8.5.
            return RISE * time / UP_SECONDS;
        }
        // At 0.2 s the offset is 17, and it falls to 0 at 0.7 s as bounceOut goes from 0 to 1.
        return RISE * (1 - Interpolation.bounceOut.apply((time - UP_SECONDS) / DOWN_SECONDS));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Saved so this sign's tint does not carry over into later draws.
        float oldColor = batch.getPackedColor();
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(sign, getX(), getY() + bounce(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        batch.setPackedColor(oldColor);
    }
}
