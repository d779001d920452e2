package game.client.screen.ingame.tlmn;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A bouncing arrow that points the current user at the button to press next (throw, give up,
 * ready); it takes no touches, so the button under it stays clickable.
 */
public class ThrowAbleSignActor extends Group {

    /** How far the arrow rises on each bounce. */
    private static final float BOUNCE_HEIGHT = 12f;

    public ThrowAbleSignActor(TextureRegion arrow) {
        final Image arrowImg = new Image(arrow);
        // The group is sized once, from the arrow at rest. Each bounce lifts the image 12 units
        // above the group's top edge, and one cycle takes 0.7 s (0.2 up, 0.5 down).
        setSize(arrowImg.getWidth(), arrowImg.getHeight());
        setTouchable(Touchable.disabled);
        // The arrow bounces inside this group rather than the group itself, so moving the sign
        // with setPosition never shifts the bounce: up quickly, then back down with a bounce.
        arrowImg.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, BOUNCE_HEIGHT, .2f),
                Actions.moveBy(0, -BOUNCE_HEIGHT, .5f, Interpolation.bounceOut))));
        addActor(arrowImg);
    }
}
