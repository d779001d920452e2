/*
 * Shows three cards stacked near the middle of the stage and plays scripted animations that slide
 * the upper cards aside to reveal the ones beneath, showing and hiding hand images on the card
 * being held. initCards builds and stacks the cards through repositionCards, which reads the
 * group's stage, so the group must already be on a stage. Each squeeze method restacks first, then
 * chains moves with Actions.run so a later card starts only when an earlier one finishes. Every
 * squeeze method needs initCards to have run since the last reset.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.FullCardActorFactory;

public class SqueezeCardActor extends Group {

    private final TextureRegion handLeftTextureRegion;
    private final TextureRegion handRightTextureRegion;

    private final FullCardActorFactory cardActorFactory;

    private FullCardWithHandActor cardActor1;
    private FullCardWithHandActor cardActor2;
    private FullCardWithHandActor cardActor3;

    /**
     * One listener instance is shared by all three cards; a pan moves whichever actor the event
     * targeted by the drag delta, so the player can also push cards by hand.
     */
    private final EventListener gestureListener = new ActorGestureListener() {
        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            event.getTarget().moveBy(deltaX, deltaY);
        }
    };

    public SqueezeCardActor(TextureRegion handLeftTextureRegion, TextureRegion handRightTextureRegion,
                            FullCardActorFactory cardActorFactory) {
        this.handLeftTextureRegion = handLeftTextureRegion;
        this.handRightTextureRegion = handRightTextureRegion;
        this.cardActorFactory = cardActorFactory;
    }

    /**
     * Adds all three cards to the group, stacked in order, and positions them.
     */
    public void initCards(Card card1, Card card2, Card card3) {
        // Undoes the hiding done by reset, and clear drops the cards of any earlier deal.
        setVisible(true);
        clear();

        CardActor cardActor1 = cardActorFactory.getCardActor(card1);
        CardActor cardActor2 = cardActorFactory.getCardActor(card2);
        CardActor cardActor3 = cardActorFactory.getCardActor(card3);

        this.cardActor1 = new FullCardWithHandActor(cardActor1, handLeftTextureRegion, handRightTextureRegion);
        this.cardActor2 = new FullCardWithHandActor(cardActor2, handLeftTextureRegion, handRightTextureRegion);
        this.cardActor3 = new FullCardWithHandActor(cardActor3, handLeftTextureRegion, handRightTextureRegion);

        this.cardActor1.addListener(gestureListener);
        this.cardActor2.addListener(gestureListener);
        this.cardActor3.addListener(gestureListener);

        // Adding order fixes drawing order: card3 is drawn last, on top, which is why every
        // squeeze moves card3 first.
        addActor(this.cardActor1);
        addActor(this.cardActor2);
        addActor(this.cardActor3);
        repositionCards();
    }

    /**
     * Restores the starting stack. Clearing actions first stops a half-finished sequence from
     * moving a card after it is placed. Example: a 800x480 stage with 100x140 cards puts card1 at
     * (350, 230), card2 at (355, 225) and card3 at (360, 220).
     */
    private void repositionCards() {
        Stage stage = getStage();

        cardActor1.clearActions();
        cardActor2.clearActions();
        cardActor3.clearActions();

        cardActor1.hideHands();
        cardActor2.hideHands();
        cardActor3.hideHands();

        //card1 will be at middle of the screen + offset
        cardActor1.setPosition((stage.getWidth() - cardActor1.getWidth()) / 2f,
                (stage.getHeight() - cardActor1.getHeight()) / 2f + 60f);

        //card2 will be beneath card1 with offset
        cardActor2.setPosition(cardActor1.getX() + 5f, cardActor1.getY() - 5f);

        //card3 will be beneath card2 with offset
        cardActor3.setPosition(cardActor2.getX() + 5f, cardActor2.getY() - 5f);
    }

    /**
     * Simulate 1st way of squeezing cards
     */
    public void squeeze1() {
        repositionCards();

        // card3 drops 45, then jumps right by its width plus 10 and up 40, ending clear of the
        // stack; only then does the run step start card2, so the two never move at once. The width
        // is read when the action is built.
        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(0f, -45, 1f),
                Actions.moveBy(cardActor3.getWidth() + 10f, 40f, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // card2 moves down 38 in two steps with a pause, then 70 right, uncovering
                        // part of card1, which never moves here.
                        cardActor2.addAction(Actions.sequence(
                                Actions.moveBy(0f, -8f, 1f),
                                Actions.delay(0.8f),
                                Actions.moveBy(0f, -30f, 1f),
                                Actions.moveBy(70f, 0f, 0.2f)
                        ));
                    }
                })
        ));
    }

    /**
     * Simulate 2nd way of squeezing cards
     */
    public void squeeze2() {
        repositionCards();

        //shift card3 and stack the other cards relative to it
        cardActor3.setPosition(cardActor3.getX() - 20f, cardActor2.getY() - 20f);
        // With the example stack, card3 goes to (340, 205), card2 to (345, 200) and card1 to (350,
        // 195); card3 stays on top in drawing order.
        cardActor2.setPosition(cardActor3.getX() + 5f, cardActor3.getY() - 5f);
        cardActor1.setPosition(cardActor3.getX() + 10f, cardActor3.getY() - 10f);

        //show hand on card1
        cardActor1.showHands();

        //move the cards to squeeze together
        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(0f, 30f, 1f),
                Actions.delay(0.5f),
                Actions.moveBy(-cardActor3.getWidth() - 10f, -20f, 0.2f)
        ));
        // Runs alongside card3's sequence: card3 is off to the left by 1.7 s, card1 slides right
        // by its width plus 10 by 2.2 s, and its hands are hidden at 2.7 s.
        cardActor1.addAction(Actions.sequence(
                Actions.moveBy(0f, -30f, 1f),
                Actions.delay(1f),
                Actions.moveBy(cardActor1.getWidth() + 10f, 20f, 0.2f),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cardActor1.hideHands();
                    }
                })
        ));
    }

    /**
     * Simulate 3rd way of squeezing cards
     */
    public void squeeze3() {
        repositionCards();

        //shift card3 and stack the other cards relative to it
        cardActor3.setPosition(cardActor3.getX() - 20f, cardActor2.getY() - 20f);
        cardActor2.setPosition(cardActor3.getX() + 5f, cardActor3.getY() - 5f);
        cardActor1.setPosition(cardActor3.getX() + 10f, cardActor3.getY() - 10f);

        //show hand on card2
        cardActor2.showHands();

        //card3 slides out to the left, then card1 is squeezed out step by step
        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(-cardActor3.getWidth() - 10, 30f, 1f),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Hands pass from card2 to card1 only once card3 has slid off, 1.5 s after
                        // the start.
                        cardActor2.hideHands();
                        cardActor1.showHands();
                        // card1 moves in three paused steps for a net offset of (120, 30); its
                        // hands are hidden 3.9 s after this sequence begins.
                        cardActor1.addAction(Actions.sequence(
                                Actions.delay(0.5f),
                                Actions.moveBy(0f, -30f, 0.5f),
                                Actions.delay(0.5f),
                                Actions.moveBy(30f, 0f, 0.5f),
                                Actions.delay(0.5f),
                                Actions.moveBy(90f, 60f, 0.9f),
                                Actions.delay(0.5f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        cardActor1.hideHands();
                                    }
                                })
                        ));
                    }
                })
        ));
    }

    /**
     * Simulate 4-th way of squeeze cards
     */
    public void squeeze4() {
        repositionCards();
        // card3 dips 40, then moves right by its width plus 10 and back up 40; after 2 s the run
        // step shows hands on card1 and starts card2.
        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(0f, -40f, 0.5f),
                Actions.delay(0.5f),
                Actions.moveBy(cardActor3.getWidth() + 10f, 40f, 0.5f),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cardActor1.showHands();
                        // card2 moves a net (90, -30) while the hands stay on card1, hidden when
                        // card2 stops 2.6 s later.
                        cardActor2.addAction(Actions.sequence(
                                Actions.moveBy(0f, -30f, 0.5f),
                                Actions.delay(0.3f),
                                Actions.moveBy(30f, 0f, 0.5f),
                                Actions.delay(0.8f),
                                Actions.moveBy(60f, 0f, 0.5f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        cardActor1.hideHands();
                                    }
                                })
                        ));
                    }
                })
        ));
    }

    /**
     * With the fields nulled, initCards must run again before any squeeze method.
     */
    public void reset() {
        setVisible(false);
        clear();
        cardActor1 = null;
        cardActor2 = null;
        cardActor3 = null;
    }
}
