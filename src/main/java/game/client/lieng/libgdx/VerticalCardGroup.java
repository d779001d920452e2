/*
 * Lays out up to three small cards in a row at x offsets 0, 30 and 54, 12 below the group's
 * origin, and animates dealing them. The three-card dealCards flies each card in turn to the
 * group's position, then adds it at its slot before starting the next. reveal and revealOne place
 * face cards into those slots; cardIndex, shared by both and reset by restart, picks the next
 * slot.
 */
package game.client.lieng.libgdx;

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

public class VerticalCardGroup extends Group {
    /**
     * Cards from the last three-card deal; revealOne removes the one at the slot it fills.
     */
    Actor actor1, actor2, actor3;
    /**
     * Offset added to the group's position by the single-card dealCards; set through setMove
     * beforehand.
     */
    private float moveX;
    private float moveY;
    protected final float duration = 0.2F;
    protected final Label rankLabel;
    protected final Image image;
    /**
     * Every card is sized 44 by 54, and cardHeight also serves as the x offset of the third slot.
     */
    private int cardWidth;
    private int cardHeight;
    /**
     * Next slot to fill: 0 and 1 pick the first two slots, any larger value the third.
     */
    int cardIndex = 0;
    List<CardActor> cardActors = new ArrayList<>();

    public VerticalCardGroup(Label.LabelStyle labelStyle, Drawable drawable) {
        this.rankLabel = new Label("", labelStyle);
        this.image = new Image(drawable);
        this.cardWidth = 11 * 4;
        this.cardHeight = 16 * 3 + 6;
    }

    public void dealCards(final Actor actor) {
        this.clear();
        actor.setSize((float)this.cardWidth, (float)this.cardHeight);
        this.addActor(actor);
        actor.addAction(Actions.sequence(Actions.moveTo(this.getX() + this.moveX, this.getY() + this.moveY, 0.2F)));
    }

    public void setMove(float moveX, float moveY) {
        this.moveX = moveX;
        this.moveY = moveY;
    }

    public void dealCards(final Actor actor1, final Actor actor2, final Actor actor3) {
        this.clear();
        this.clearActions();
        this.actor1 = actor1;
        this.actor2 = actor2;
        this.actor3 = actor3;
        this.clear();
        // Built first because the card2 step ends by running it. The chain is card1 moving 0.2 s
        // then being added at (0, -12), card2 likewise at (30, -12), then card3 at (54, -12),
        // about 0.6 s in all.
        RunnableAction addCard3RunAction = Actions.run(new Runnable() {
            public void run() {
                actor3.addAction(Actions.sequence(Actions.moveTo(VerticalCardGroup.this.getX(), VerticalCardGroup.this.getY(), 0.2F), Actions.run(new Runnable() {
                    public void run() {
                        VerticalCardGroup.this.actor3.setPosition((float)VerticalCardGroup.this.cardHeight, -12.0F);
                        VerticalCardGroup.this.addActor(VerticalCardGroup.this.actor3);
                    }
                })));
            }
        });
        RunnableAction action1 = Actions.run(new Runnable() {
            public void run() {
                actor2.addAction(Actions.sequence(Actions.moveTo(VerticalCardGroup.this.getX(), VerticalCardGroup.this.getY(), 0.2F), Actions.run(new Runnable() {
                    public void run() {
                        VerticalCardGroup.this.actor2.setPosition(30.0F, -12.0F);
                        VerticalCardGroup.this.addActor(VerticalCardGroup.this.actor2);
                    }
                }), addCard3RunAction));
            }
        });
        actor1.addAction(Actions.sequence(Actions.moveTo(this.getX(), this.getY(), 0.2F), Actions.run(new Runnable() {
            public void run() {
                VerticalCardGroup.this.actor1.setPosition(0.0F, -12.0F);
                VerticalCardGroup.this.addActor(VerticalCardGroup.this.actor1);
            }
        }), action1));
        this.actor1.setSize((float)this.cardWidth, (float)this.cardHeight);
        this.actor2.setSize((float)this.cardWidth, (float)this.cardHeight);
        this.actor3.setSize((float)this.cardWidth, (float)this.cardHeight);
    }

    public void reveal(List<CardActor> actorList) {
        clear();
        clearActions();
        this.cardIndex = 0;
        // Three cards replace the shown ones; a shorter list is appended to those revealOne
        // placed, and all are laid out again from slot 0. Example: after one revealOne, a two-card
        // list gives three cards and cardIndex ends at 3.
        if (actorList.size() == 3) {
            this.cardActors.clear();
        }
        this.cardActors.addAll(actorList);
        for (CardActor cardActor : cardActors) {
            cardActor.setSize(this.cardWidth, this.cardHeight);
            cardActor.setPosition(this.getX(), this.getY() - 12.0F);
            if (this.cardIndex == 0) {
                cardActor.setPosition(this.getX(), this.getY() - 12.0F);
            } else if (this.cardIndex == 1) {
                cardActor.setPosition(this.getX() + 30.0F, this.getY() - 12.0F);
            } else {
                cardActor.setPosition(this.getX() + (float)this.cardHeight, this.getY() - 12.0F);
            }

            this.addActor(cardActor);
            this.cardIndex++;
        }
    }

    public void revealOne(CardActor cardActor) {
        cardActor.setSize(this.cardWidth, this.cardHeight);
        // Any cardIndex from 2 up uses the third slot and removes actor3.
        if (this.cardIndex == 0) {
            if (this.actor1 != null) {
                this.actor1.remove();
            }
            cardActor.setPosition(this.getX(), this.getY() - 12.0F);
        } else if (this.cardIndex == 1) {
            if (this.actor2 != null) {
                this.actor2.remove();
            }
            cardActor.setPosition(this.getX() + 30.0F, this.getY() - 12.0F);
        } else {
            if (this.actor3 != null) {
                this.actor3.remove();
            }
            cardActor.setPosition(this.getX() + (float)this.cardHeight, this.getY() - 12.0F);
        }

        this.addActor(cardActor);
        cardActors.add(cardActor);
        this.cardIndex ++;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    /**
     * Leaves actor1 to actor3 set, so a following revealOne still removes the dealt cards.
     */
    public void restart() {
        this.cardActors.clear();
        this.clear();
        this.cardIndex = 0;
    }
}
