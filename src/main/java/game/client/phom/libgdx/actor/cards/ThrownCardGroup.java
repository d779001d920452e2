/*
 * Lays out up to four thrown cards in a horizontal row spaced 30px apart. Each added card is
 * shrunk to 56x68 and slides to a slot past the row's end. reformat then moves every card to the
 * positions for the new count, which keep the row centred near 73px from the group's x. finish
 * swaps each card for a fading ThrowCardActor, and removeCard takes one out and re-spaces the
 * rest.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.screen.ingame.ThrowCardActor;

public class ThrownCardGroup extends Group {

    public void reset() {
        clear();
    }

    public void addCardActor(CardActor actor) {
        doAddCardActor(actor, 0.3f);
    }

    /**
     * Throws when four cards are already held; actionTime 0 makes every move finish on the next
     * act.
     */
    private void doAddCardActor(CardActor actor, float actionTime) {
        actor.setSize(56, 68);
        if (getChildren().size >= 4) {
            throw new IllegalStateException("> 4 cards thrown");
        }
        addActor(actor);
        // The switch sees the count including the new card; for example, the third card slides to
        // x+90, then reformat places the three at x+15, x+45 and x+75.
        switch (getChildren().size) {
            case 3:
                actor.addAction(Actions.sequence(Actions.moveTo(getX() + 30 * 3, getY(), actionTime), new RunnableAction() {
                    // Runs once when the move ends; reformat reads the child count at that moment,
                    // so cards added meanwhile are included.
                    public boolean act(float delta) {
                        reformat(actionTime);
                        return true;
                    }
                }));
                break;
            case 4:
                actor.addAction(Actions.sequence(Actions.moveTo(getX() + 30 * 3 + 15, getY(), actionTime), new RunnableAction() {
                    public boolean act(float delta) {
                        reformat(actionTime);
                        return true;
                    }
                }));
                break;
            case 2:
                actor.addAction(Actions.sequence(Actions.moveTo(getX() + 30 + 36, getY(), actionTime), new RunnableAction() {
                    public boolean act(float delta) {
                        reformat(actionTime);
                        return true;
                    }
                }));
                break;
            case 1:
                reformat(actionTime);
                break;
        }
    }

    public void addCardActorNoAction(CardActor actor) {
        doAddCardActor(actor, 0);
    }

    private void reformat(float actionTime) {
        switch (getChildren().size) {
            case 3:
                getChildren().get(0).addAction(Actions.moveTo(getX() + 15, getY(), actionTime));
                getChildren().get(1).addAction(Actions.moveTo(getX() + 30 + 15, getY(), actionTime));
                getChildren().get(2).addAction(Actions.moveTo(getX() + 60 + 15, getY(), actionTime));
                break;
            case 4:
                getChildren().get(0).addAction(Actions.moveTo(getX(), getY(), actionTime));
                getChildren().get(1).addAction(Actions.moveTo(getX() + 30, getY(), actionTime));
                getChildren().get(2).addAction(Actions.moveTo(getX() + 60, getY(), actionTime));
                getChildren().get(3).addAction(Actions.moveTo(getX() + 90, getY(), actionTime));
                break;
            case 2:
                getChildren().get(0).addAction(Actions.moveTo(getX() + 30, getY(), actionTime));
                getChildren().get(1).addAction(Actions.moveTo(getX() + 60, getY(), actionTime));
                break;
            case 1:
                // A single card sits at x+48, near the centre used by the longer rows.
                getChildren().get(0).addAction(Actions.moveTo(getX() + 48, getY(), actionTime));
        }
    }

    /**
     * The last child is the most recently added card; an empty group throws.
     */
    public Card getLastThrownCard() {
        return ((CardActor) getChildren().get(getChildren().size - 1)).getCard();
    }

    public Vector2 getLastThrownCardPosition() {
        // Computes the final slot reformat gives the last card for the current count and snaps the
        // card there immediately, skipping any pending move.
        CardActor actor = ((CardActor) getChildren().get(getChildren().size - 1));
        float x = 0;
        switch (getChildren().size) {
            case 4:
                x = getX() + 30 * 3;
                break;
            case 3:
                x = getX() + 30 * 2 + 15;
                break;
            case 2:
                x = getX() + 30 * 2;
                break;
            case 1:
                x = getX() + 48;
                break;
        }
        actor.setPosition(x, getY());
        return new Vector2(x, getY());
    }


    public void finish(TextureRegion blurTexture) {
        for (Actor actor : getChildren()) {
            // A large delta finishes pending moves so the replacement copies the card's final
            // position.
            actor.act(999);
            actor.setSize(56, 68);
            ThrowCardActor rectangle = new ThrowCardActor((CardActor) actor, blurTexture);
            rectangle.setPosition(actor.getX(), actor.getY());
            rectangle.setSize(actor.getWidth(), actor.getHeight());
            // Saved before removal because addActor puts the replacement on top; setZIndex
            // restores the original stacking.
            int zIndex = actor.getZIndex();
            if (actor.remove()) {
                addActor(rectangle);
                rectangle.addAction(Actions.fadeOut(2));
                rectangle.setZIndex(zIndex);
            }
        }
    }

    /**
     * Removes the first card whose Card equals the argument and slides the rest to the positions
     * for the smaller count over 0.3s; returns null when none matches.
     */
    public CardActor removeCard(Card card) {
        for (Actor actor : getChildren()) {
            CardActor cardActor = (CardActor) actor;
            if (cardActor.getCard().equals(card)) {
                removeActor(cardActor);
                reformat(.3f);
                return cardActor;
            }
        }
        return null;
    }

}
