/*
 * Holds one hand's face-down and taken cards in two child groups, takens and backs. Dealt cards
 * fly from the start point to the destination with a per-card delay. Taken cards land at a cursor
 * that moves by the distance step after each one. revealCards clears both groups and lays face-up
 * cards out in rows for the hand position. The setters should run before dealing, because dealing
 * reads the stored points at call time.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import game.client.gdx.card.CardActor;
import game.client.phom.PhomHandPosition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class BackCardGroup extends Group {
    /**
     * Static, so every instance shares one generator for choosing which back card to give up.
     */
    protected static final Random random = new Random();
    /**
     * takenX and takenY act as a cursor: each taken card lands there, and then the cursor moves by
     * disX and disY.
     */
    private float startX, startY, desX, desY, takenX, takenY, disX, disY;
    private float revealX = 1, revealY = 1;
    private final Group takens;
    private final Group backs;
    private boolean inverseOrder;

    {
        // takens is added before backs, so back cards draw above taken cards until takenCardOnTop
        // runs.
        addActor(takens = new Group());
        backs = new Group();
        addActor(backs);
    }

    public void reset() {
        backs.clear();
        takens.clear();
        // The taken cursor returns to the destination point, not to the value last passed to
        // setTaken.
        takenX = desX;
        takenY = desY;
    }

    public void takenCardOnTop() {
        // In libGDX, adding a child that is already here moves it to the end of the child list, so
        // takens then draws above backs.
        addActor(takens);
    }

    public void inverseOrder() {
        inverseOrder = true;
    }

    public void dealBackCard(Actor backCard) {
        addBackCard(backCard, .35f);
    }

    public void dealPickCard(Actor pickCard) {
        pickCard.setPosition(startX, startY);
        pickCard.setSize(56, 68);

        clearActions();

        backs.addActor(pickCard);
        pickCard.addAction(Actions.parallel(Actions.moveTo(desX, desY, .3F), Actions.sizeTo(56, 68, .3F)));
    }

    private void addBackCard(Actor backCard, float duration) {
        backCard.setPosition(startX, startY);
        backCard.setSize(56, 68);

        clearActions();

        backs.addActor(backCard);
        // With inverse order the new card goes behind the earlier ones instead of on top.
        if (inverseOrder) backCard.toBack();
        // The delay grows with the number of back cards, which staggers the deal: the fifth card
        // waits 0.05 * 4 = 0.2 seconds before moving.
        backCard.addAction(Actions.delay(
                0.05f * (backs.getChildren().size - 1),
                Actions.parallel(Actions.moveTo(desX, desY, duration), Actions.sizeTo(56, 68, duration))
        ));
    }

    public void addBackCardNoAction(Actor backCard) {
        addBackCard(backCard, 0);
    }

    public Actor removeBackCard() {
        Array<Actor> actors = backs.getChildren();
        // An empty backs group makes nextInt(0) throw IllegalArgumentException. The chosen card is
        // still a child of backs after this call; adding it to another group moves it.
        Actor actor = actors.get(random.nextInt(actors.size));
        actor.clearActions();
        return actor;
    }

    public void addTakenCard(CardActor takenCard) {
        doAddTakenCard(takenCard, .3F);
    }

    public void addTakenCardNoAction(CardActor takenCard) {
        doAddTakenCard(takenCard, 0);
    }

    private void doAddTakenCard(CardActor takenCard, float duration) {
        takens.addActor(takenCard);
        takenCard.setSize(56, 68);
        if (inverseOrder) takenCard.toBack();
        // With takenX 100 and disX 20, three taken cards land at x 100, 120 and 140.
        takenCard.addAction(Actions.moveTo(takenX, takenY, duration));
        takenX += disX;
        takenY += disY;
    }

    public int getBackCardsSize() {
        return backs.getChildren().size;
    }

    public int getTakenCardsSize() {
        return takens.getChildren().size;
    }

    public void revealCards(Collection<CardActor> cards, PhomHandPosition position) {
        backs.clear();
        takens.clear();

        // A null position makes the enum switch throw NullPointerException.
        switch (position) {
            case TOP:
                revealTop(cards);
                break;
            case LEFT:
                revealLeft(cards);
                break;
            case RIGHT:
                revealRight(cards);
                break;
            case BOTTOM:
                revealBottom(cards);
                break;
        }
    }

    /**
     * Lays cards in rows of three, stepping 28 left from the reveal point. The second row is at y
     * + 31, and the third row, at y + 61, holds every card from index 6 on. Each card is sent to
     * the back, so the first card shows on top. revealLeft uses the same layout.
     */
    private void revealRight(Collection<CardActor> cards) {
        int i = 0, x = 0, y = 0;
        float x1 = revealX;
        float y1 = revealY;

        for (CardActor cardActor : cards) {
            if (i < 3) {
                cardActor.setPosition(x1 - 28 * i, y1);
            } else if (i >= 3 && i < 6) {
                cardActor.setPosition(x1 - 28 * x, y1 + 30 + 1);
                x++;
            } else {
                cardActor.setPosition(x1 - 28 * y, y1 + 60 + 1);
                y++;
            }
            backs.addActor(cardActor);
            cardActor.toBack();
            cardActor.setSize(56, 68);

            i++;
        }
    }

    private void revealLeft(Collection<CardActor> cards) {
        int i = 0, x = 0, y = 0;
        float x1 = revealX;
        float y1 = revealY;

        for (CardActor cardActor : cards) {
            if (i < 3) {
                cardActor.setPosition(x1 - 28 * i, y1);
            } else if (i >= 3 && i < 6) {
                cardActor.setPosition(x1 - 28 * x, y1 + 30 + 1);
                x++;
            } else {
                cardActor.setPosition(x1 - 28 * y, y1 + 60 + 1);
                y++;
            }
            backs.addActor(cardActor);
            cardActor.toBack();
            cardActor.setSize(56, 68);

            i++;
        }
    }

    /**
     * The first four cards form one row stepping 28 left, and all remaining cards form a row at y
     * + 54; later cards go behind earlier ones.
     */
    private void revealBottom(Collection<CardActor> cards) {
        int i = 0, x = 0;
        float x1 = revealX;
        float y1 = revealY;

        for (CardActor cardActor : cards) {
            if (i < 4) {
                cardActor.setPosition(x1 - 28 * i, y1);
            } else {
                cardActor.setPosition(x1 - 28 * x, y1 + 53 + 1);
                x++;
            }

            backs.addActor(cardActor);
            cardActor.toBack();
            cardActor.setSize(56, 68);

            i++;
        }
    }

    /**
     * Lays cards out rightward in steps of 28, four in the first row and the rest at y - 53;
     * without toBack, each later card draws over the one before.
     */
    private void revealTop(Collection<CardActor> cards) {
        int i = 0;
        int row2Index = 0;
        float x1 = revealX;
        float y1 = revealY;

        for (CardActor cardActor : cards) {
            if (i < 4) {
                cardActor.setPosition(x1 + 28 * i, y1);
            } else {
                cardActor.setPosition(x1 + 28 * row2Index, y1 - (53));
                row2Index++;
            }

            cardActor.setSize(56, 68);
            backs.addActor(cardActor);
            i++;
        }
    }

    public boolean hasTakenCards() {
        return takens.getChildren().size != 0;
    }

    public List<CardActor> removeAllTakenCard() {
        // The taken actors are copied before the clear, so the caller still has them after the
        // group no longer holds them.
        List<CardActor> list = new ArrayList<CardActor>(takens.getChildren().size);

        for (Actor actor : takens.getChildren()) {
            list.add((CardActor) actor);
        }

        takens.clear();
        return list;
    }

    public void setStart(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
    }

    public void setDestination(float desX, float desY) {
        this.desX = desX;
        this.desY = desY;
    }

    public void setTaken(float takenX, float takenY) {
        this.takenX = takenX;
        this.takenY = takenY;
    }

    public void setDistance(float disX, float disY) {
        this.disX = disX;
        this.disY = disY;
    }

    public void setReveal(float revealX, float revealY) {
        this.revealX = revealX;
        this.revealY = revealY;
    }
}
