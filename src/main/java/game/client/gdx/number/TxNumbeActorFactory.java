package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

/**
 * Makes the digits of the Tai Xiu countdown; every actor shares the same ten digit images,
 * indexed by digit value.
 */
public class TxNumbeActorFactory {
    private final List<TextureRegion> digits;

    /**
     * @param digits the images of the digits 0 to 9, in that order
     */
    public TxNumbeActorFactory(List<TextureRegion> digits) {
        this.digits = digits;
    }

    /**
     * Each call makes a new actor, and all of them share the one digit list given at construction.
     */
    public NumberActor getNumberActor(long value) {
        return new TXNumberActor(value, digits);
    }
}
