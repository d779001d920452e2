/*
 * Shows three dealt cards as an overlapping stack and animates peeling them apart. initCards
 * builds the hand-wrapped card actors and must run first, after this group is on a stage, because
 * repositionCards reads the stage size and every squeeze method uses the card fields. Each squeeze
 * variant resets the stack, then queues scene2d action sequences, often starting one card's motion
 * from a run action at the end of another card's sequence.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.api.card.Card;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class SqueezeCardActor extends Group {
    private final TextureRegion handLeftTextureRegion, handRightTextureRegion;
    private final FullCardActorFactory cardActorFactory;
         /**
          * Set by initCards and nulled by reset; the run callbacks read these fields when they
          * execute, not when their actions were built.
          */
         private FullCardWithHandActor cardActor1,cardActor2, cardActor3;

    /**
     * One instance serves all three cards; a pan shifts the event's target by the drag delta, so a
     * dragged card stays where it is dropped.
     */
    private final EventListener gestureListener = new ActorGestureListener() {
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            event.getTarget().moveBy(deltaX, deltaY);
        }
    };

    public SqueezeCardActor(final TextureRegion handLeftTextureRegion,
                            final TextureRegion handRightTextureRegion,
                            final FullCardActorFactory cardActorFactory) {
        this.handLeftTextureRegion = handLeftTextureRegion;
        this.handRightTextureRegion = handRightTextureRegion;
        this.cardActorFactory = cardActorFactory;
    }

    public void initCards(Card card1, Card card2, Card card3) {
        setVisible(true);
        // Removes the previous round's card actors, so repeated calls don't stack duplicate cards.
        clear();

        final FullCardActor fullCardActor1 = cardActorFactory.getCardActor(card1);
        final FullCardActor fullCardActor2 = cardActorFactory.getCardActor(card2);
        final FullCardActor fullCardActor3 = cardActorFactory.getCardActor(card3);
        cardActor1 = new FullCardWithHandActor(fullCardActor1, handLeftTextureRegion, handRightTextureRegion);
        cardActor2 = new FullCardWithHandActor(fullCardActor2, handLeftTextureRegion, handRightTextureRegion);
        cardActor3 = new FullCardWithHandActor(fullCardActor3, handLeftTextureRegion, handRightTextureRegion);

        cardActor1.addListener(gestureListener);
        cardActor2.addListener(gestureListener);
        cardActor3.addListener(gestureListener);

        // Card 3 is added last, so it lies on top of the stack and is squeezed off first.
        addActor(cardActor1);
        addActor(cardActor2);
        addActor(cardActor3);
        repositionCards();
    }

    /**
     * Card 1 is centred on the stage and raised 60, and cards 2 and 3 each sit 5 right and 5 down
     * from the card before. With an 800x480 stage and a 100x150 card, this gives (350, 225), (355,
     * 220) and (360, 215).
     */
    private void repositionCards() {
        final Stage stage = getStage();

        // Pending sequences, including ones started by nested run callbacks, would otherwise keep
        // moving cards after the reset.
        cardActor1.clearActions();
        cardActor2.clearActions();
        cardActor3.clearActions();

        cardActor1.hideHands();
        cardActor2.hideHands();
        cardActor3.hideHands();

        cardActor1.setPosition(
                (stage.getWidth() - cardActor1.getWidth()) / 2,
                (stage.getHeight() - cardActor1.getHeight()) / 2 + 60);

        cardActor2.setPosition(cardActor1.getX() + 5, cardActor1.getY() - 5);
        cardActor3.setPosition(cardActor2.getX() + 5, cardActor2.getY() - 5);
    }




    /**
     * Card 3 slides down, then right by its width plus 10 (1.2 s). Only then does card 2 start its
     * 3 s two-step slide, which ends 70 to the right.
     */
    public void squeeze1() {
        repositionCards();



        cardActor3.addAction(sequence(
                Actions.moveBy(0, -45, 1),          // Move down.
                Actions.moveBy(cardActor3.getWidth() + 10, 40, 0.2f),  // Card 3 to the right.
                run(new Runnable() { public void run() {
                    cardActor2.addAction(sequence(
                            Actions.moveBy(0, -8, 1),    // Move down slightly.
                            delay(0.8f),
                            Actions.moveBy(0, -30, 1),    // Move down further.
                            Actions.moveBy(70, 0, 0.2f)          // Card 2 to the right.
                    ));
                }})
                
        ));
    }

    /**
     * Reorders the layout: card 3 moves 20 left and sits 20 below card 2, and cards 2 and 1 follow
     * 5 and 10 right-and-down. From card 2 at (355, 220), this gives (340, 200), (345, 195) and
     * (350, 190). Card 3 is still drawn on top.
     */
    public void squeeze2() {
        repositionCards();


        cardActor3.setPosition(cardActor3.getX()-20, cardActor2.getY()-20);

        cardActor2.setPosition(cardActor3.getX()+5, cardActor3.getY()-5);

        cardActor1.setPosition(cardActor3.getX()+10, cardActor3.getY()-10);
        // Cards 3 and 1 animate at once; card 1's hands stay until the run at the end of its 2.7 s
        // sequence.
        cardActor1.showHands();
        // Card 3 action
        cardActor3.addAction(sequence(
                Actions.moveBy(0, 30, 1),          // Move up
                delay(0.5f),
                 Actions.moveBy(-cardActor3.getWidth() - 10, -20, 0.2f)  // Card 3 to the left.
                
        ));

        // Card 1 action
        cardActor1.addAction(sequence(
                Actions.moveBy(0, -30, 1),          // Move down
                delay(1f),
                Actions.moveBy(cardActor1.getWidth() + 10, 20, 0.2f),          // Card 1 to the right.
                delay(0.5f),
                run(new Runnable() { public void run() {
                    cardActor1.hideHands();
                }})

        ));
    }

    /**
     * Same layout as squeeze2, but card 2 holds the hands while card 3 slides up-left. Then the
     * hands pass to card 1, which steps down, right, then up-right.
     */
    public void squeeze3() {
        repositionCards();


        cardActor3.setPosition(cardActor3.getX()-20, cardActor2.getY()-20);

        cardActor2.setPosition(cardActor3.getX()+5, cardActor3.getY()-5);

        cardActor1.setPosition(cardActor3.getX()+10, cardActor3.getY()-10);
        cardActor2.showHands();

        cardActor3.addAction(sequence(
                Actions.moveBy(-cardActor3.getWidth() -10, 30, 1),          // Card 3 up and to the left.
                delay(0.5f),
                run(new Runnable() { public void run() {
                    cardActor2.hideHands();
                    cardActor1.showHands();
                    cardActor1.addAction(sequence(
                            delay(0.5f),
                            Actions.moveBy(0, -30, 0.5f),  // Move down
                            delay(0.5f),
                            Actions.moveBy(30, 0, 0.5f),         // Move right
                            delay(0.5f),
                            Actions.moveBy(90, 60, 0.9f),  // Card 1 up and to the right.
                            delay(0.5f),
                            Actions.run(new Runnable() { public void run() {
                                cardActor1.hideHands();
                            }})
                    ));
                }})
        ));
    }

    public void squeeze4() {
        repositionCards();

            cardActor3.addAction(sequence(
                            Actions.moveBy(0, -40, 0.5f), // Move down
                            delay(0.5f),
                            Actions.moveBy(cardActor3.getWidth() + 10, 40, 0.5f), // Card 3 to the right.
                            delay(0.5f),
                            run(new Runnable() { public void run() {
                                cardActor1.showHands();
                                cardActor2.addAction(sequence(
                                        Actions.moveBy(0, -30, 0.5f), // Move down.
                                        delay(0.3f),
                                        Actions.moveBy(30, 0, 0.5f), // Move right
                                        delay(0.8f),
                                        Actions.moveBy(60, 0, 0.5f), // Card 2 to the right.
                                        Actions.run(new Runnable() { public void run() {
                                            cardActor1.hideHands();
                                        }})
                                ));
                            }})
                    ));

    }

    /**
     * The fields are now null, so initCards must run again before any squeeze method.
     */
    public void reset() {
        setVisible(false);
        clear();

        cardActor1 = null;
        cardActor2 = null;
        cardActor3 = null;
    }
}
