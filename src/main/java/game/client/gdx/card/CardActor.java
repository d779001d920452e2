package game.client.gdx.card;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;

/**
 * The scene2d actor of one playing card, the base of every card drawn in a hand or on the table.
 * It remembers which card it shows and the tilt, in degrees, it was thrown with; subclasses do the
 * drawing.
 */
public abstract class CardActor extends Actor {
    /**
     * Fixed for the actor's life; showing another card takes a new actor.
     */
    private final Card card;

    /**
     * Tilt in degrees given to the card when it lands on the table, kept so that a replacement
     * actor can be turned by the same amount.
     */
    private int radius;

    /**
     * The tilt starts at 0 until setRadius is called.
     */
    public CardActor(final Card card) {
        this.card = card;
    }

    public Card getCard() {
        return this.card;
    }

    public int getRadius() {
        return this.radius;
    }

    /**
     * Only stored here; nothing in this class turns the actor by it.
     */
    public void setRadius(final int radius) {
        this.radius = radius;
    }

    /**
     * Tells the card how the phom marker on it is to be scaled; plain cards have no marker and
     * ignore it.
     */
    public void setPhomScale(final int scale) {
    }
}
