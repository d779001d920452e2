package game.client.gdx.card;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;

/**
 * Makes the actors of a card set: a new face actor for each card asked for, and an actor for the
 * card back.
 */
public interface CardActorFactory {

    /**
     * Returns a new actor showing the face of the given card.
     */
    CardActor getCardActor(Card card);

    /**
     * Returns a new actor showing the back of a card, or null when the set has none.
     */
    Actor getCardBackActor();
}
