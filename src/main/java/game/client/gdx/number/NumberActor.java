package game.client.gdx.number;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Base of the actors that draw a number from digit images. Score mode draws the value as points
 * with a score label, number mode as a bare number without sign; otherwise it is a signed money
 * amount.
 */
public abstract class NumberActor extends Actor {
    /**
     * Both flags start false, which selects the signed money form.
     */
    private boolean score;
    private boolean number;

    /**
     * @param value the number first shown; subclasses split it into digits
     */
    public NumberActor(Long value) {
        // The value is not kept here; each subclass stores it and splits it into digits.
        super();
    }

    /**
     * Replaces the shown number.
     */
    public abstract void setValue(Long value);

    /**
     * Same as {@link #setValue(Long)} for a primitive, so that counters can pass an int directly.
     */
    public void setValue(long value) {
        // Boxes the value and goes through the abstract setter, so subclasses override only the
        // Long form.
        setValue(Long.valueOf(value));
    }

    public boolean isScore() {
        return score;
    }

    public void setScore(boolean score) {
        this.score = score;
    }

    public boolean isNumber() {
        return number;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }
}
