/*
 * Lays out up to three small cards in a row inside this group, at x offsets 0, 30 and 54 with y
 * −12. Cards are dealt with animated moves, then replaced with revealed faces one at a time by
 * revealOne or all at once by reveal. cardIndex is the slot the next revealed card fills.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.gdx.card.CardActor;

import java.util.ArrayList;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class VerticalCardGroup extends Group {
    Actor  actor1;
    Actor  actor2;
    Actor  actor3;
    private float moveX;
    private float moveY;

    protected final Label rankLabel;
    protected final Image image;
    /**
     * Every added card is resized to 44x54. cardHeight also serves as the third slot's x offset.
     */
    private int cardWidth, cardHeight;
    protected final float duration = 0.2f;
    int cardIndex = 0;
    List<CardActor> cardActors = new ArrayList<>();

    public VerticalCardGroup(final Label.LabelStyle labelStyle, final Drawable image) {
        this.rankLabel = new Label("", labelStyle);
        this.image = new Image(image);
        cardWidth = 44;
        cardHeight = 54;
    }

    /**
     * Empties the group, then slides the card to this group's position plus the setMove offset,
     * which is zero until setMove is called.
     */
    public void dealCards(final Actor card) {
        clear();
        card.setSize(cardWidth, cardHeight);
        addActor(card);
        card.addAction(sequence(
                moveTo(
                        getX()+ moveX,
                        getY() + moveY,
                        duration)
        ));
    }

    public void setMove(float moveX, float moveY) {
        this.moveX = moveX;
        this.moveY = moveY;
    }

    /**
     * Each card moves to this group's position over 0.2 s, is added at its slot, and then starts
     * the next card, so the deal takes about 0.6 s. Card 1's target is read now; cards 2 and 3
     * read getX and getY when their turn starts.
     */
    public void dealCards(final Actor card1, final Actor card2, final Actor card3) {
        actor1 = card1;
        actor2 = card2;
        actor3 = card3;
        clear();

        final RunnableAction addCard3Action = run(new Runnable() { public void run() {
            card3.addAction(sequence(
                    moveTo(
                            getX(),
                            getY(),
                            duration),
                    Actions.run(new Runnable() { public void run() {
                        // actor3 is read when this runs, so a newer dealCards call changes which
                        // actor is added.
                        actor3.setPosition(cardHeight,-12);
                        addActor(actor3);
                    }})
            ));
        }});

        final RunnableAction addCard2Action = run(new Runnable() { public void run() {
            card2.addAction(sequence(
                    moveTo(
                            getX(),
                            getY(),
                            duration),
                    Actions.run(new Runnable() { public void run() {
                        actor2.setPosition(30,-12);
                        addActor(actor2);
                    }}),
                    addCard3Action
            ));
        }});

        card1.addAction(sequence(
                moveTo(
                        getX(),
                        getY(),
                        duration),
                run(new Runnable() { public void run() {
                    actor1.setPosition(0,-12);
                    addActor(actor1);
                }}),
                addCard2Action
        ));
        actor1.setSize(cardWidth, cardHeight);
        actor2.setSize(cardWidth, cardHeight);
        actor3.setSize(cardWidth, cardHeight);
    }

    /**
     * A list of exactly three replaces the stored cards; any other size is appended. For example,
     * one revealOne followed by two cards gives three stored cards. All stored cards are then laid
     * out from slot 0, and any beyond the second share the third slot.
     */
    public void reveal(final List<CardActor> cardA)
    {
        clear();
        cardIndex = 0;

        if (cardA.size() == 3)
        {
            cardActors.clear();
        }

        cardActors.addAll(cardA);

        for(CardActor cardActor : cardActors)
        {


            cardActor.setSize(cardWidth, cardHeight);
            cardActor.setPosition(getX(), getY()-12);

            if (cardIndex == 0)
                cardActor.setPosition(getX(), getY()-12);
            else if (cardIndex == 1)
                cardActor.setPosition(getX()+30, getY()-12);
            else    cardActor.setPosition(getX()+cardHeight,getY()-12);
            addActor(cardActor);
            cardIndex++;
        }

    }

    /**
     * Removes the dealt actor in the slot being filled. Once cardIndex reaches 2, every later call
     * uses the third slot and removes actor3 again.
     */
    public void revealOne(final CardActor cardActor)
    {
        cardActor.setSize(cardWidth, cardHeight);



        if (cardIndex == 0)
        {
            if (actor1 != null)
                actor1.remove();
            cardActor.setPosition(getX(), getY()-12);
        }
        else if (cardIndex == 1)
        {
            if (actor2 != null)
                actor2.remove();
            cardActor.setPosition(getX()+30, getY()-12);
        }
        else {
            if (actor3 != null)
                actor3.remove();
            cardActor.setPosition(getX()+cardHeight,getY()-12);
        }
        addActor(cardActor);
        cardActors.add(cardActor);

        cardIndex++;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void restart() {
        cardActors.clear();
        clear();
        cardIndex = 0;
    }
}
