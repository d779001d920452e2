package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

/**
 * Makes the countdown digits shown on the in-game timer; every actor shares the same ten digit
 * images, indexed by digit value.
 */
public class CountDownNumbeActorFactory {
    /**
     * Held as given; it must keep ten entries, indexed 0 to 9, while actors are made.
     */
    private final List<TextureRegion> digits;

    /**
     * @param digits the images of the digits 0 to 9, in that order
     */
    public CountDownNumbeActorFactory(List<TextureRegion> digits) {
        this.digits = digits;
    }

    /**
     * Each call makes a new actor, and every actor gets this same list.
     */
    public NumberActor getNumberActor(long value) {
        return new CountDownNumberActor(value, digits);
    }
}
