/*
 * Lays out up to three small 44 by 54 cards for a seat, in slots at x offsets 0, 30 and 54, 12
 * below the group origin. dealCards slides face-down actors in one after another and keeps them in
 * actor1 to actor3, so that revealOne can swap each for a face-up CardActor. reveal places a whole
 * list at once. cardIndex is shared by reveal and revealOne to choose the next slot, and restart
 * resets it along with the stored cards.
 */
package game.client.oe.libgdx;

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
   * Seconds each deal move takes; the subclass uses it too.
   */
  protected final float duration = 0.2f;
  /**
   * Next slot to fill: 0, 1, or 2 and above for the third slot.
   */
  int cardIndex = 0;
  List<CardActor> cardActors = new ArrayList<>();
  protected final Label rankLabel;
  protected final Image image;
  private float moveX;
  private float moveY;
  private int cardWidth;
  private int cardHeight;

  public VerticalCardGroup(Label.LabelStyle labelStyle, Drawable drawable) {
    rankLabel = new Label("", labelStyle);
    image = new Image(drawable);
    cardWidth = 44;
    cardHeight = 54;
  }

  /**
   * Single-card deal: the card is added and animated to the group's x and y, shifted by the offset
   * from setMove, which is 0,0 until set.
   */
  public void dealCards(Actor card) {
    clear();
    card.setSize(cardWidth, cardHeight);
    addActor(card);
    card.addAction(Actions.sequence(
        Actions.moveTo(getX() + moveX, getY() + moveY, duration)
    ));
  }

  public void setMove(float moveX, float moveY) {
    this.moveX = moveX;
    this.moveY = moveY;
  }


  Actor actor1, actor2, actor3;

  public void dealCards(Actor card1, Actor card2, Actor card3) {
    clear();
    clearActions();
    this.actor1 = card1;
    this.actor2 = card2;
    this.actor3 = card3;

    clear();

    // Built first, but card2's sequence runs it, so card3 moves only after card2 has been placed.
    RunnableAction addCard3RunAction = Actions.run(new Runnable() {
      @Override
      public void run() {
        card3.addAction(Actions.sequence(
            Actions.moveTo(getX(), getY(), duration),
            Actions.run(new Runnable() {
              @Override
              public void run() {
                // The third slot's x is cardHeight, which is 54.
                actor3.setPosition(cardHeight, -12);
                addActor(actor3);
              }
            }))
        );
      }
    });

    RunnableAction addCard2RunAction = Actions.run(new Runnable() {
      @Override
      public void run() {
        card2.addAction(Actions.sequence(
            Actions.moveTo(getX(), getY(), duration),
            Actions.run(new Runnable() {
              @Override
              public void run() {
                actor2.setPosition(30, -12);
                addActor(actor2);
              }
            }),
            addCard3RunAction
        ));
      }
    });
    card1.addAction(Actions.sequence(
        Actions.moveTo(getX(), getY(), duration),
        Actions.run(new Runnable() {
          @Override
          public void run() {
            actor1.setPosition(0, -12);
            addActor(actor1);
          }
        }),
        addCard2RunAction
    ));

    // Sizes are set immediately, before any move finishes.
    this.actor1.setSize(cardWidth, cardHeight);
    this.actor2.setSize(cardWidth, cardHeight);
    this.actor3.setSize(cardWidth, cardHeight);
  }

  public void reveal(List<CardActor> _cardActors) {
    clear();
    clearActions();
    cardIndex = 0;
    // A three-card list replaces the stored list and a shorter one is appended, so cardIndex ends
    // equal to the total number stored.
    if (_cardActors.size() == 3) {
      cardActors.clear();
    }
    cardActors.addAll(_cardActors);
    for (CardActor cardActor : cardActors) {
      cardActor.setSize(cardWidth, cardHeight);
      cardActor.setPosition(getX(), getY() - 12);
      if (cardIndex == 0) {
        cardActor.setPosition(getX(), getY() - 12);
      } else if (cardIndex == 1) {
        cardActor.setPosition(getX() + 30, getY() - 12);
      } else {
        cardActor.setPosition(getX() + cardHeight, getY() - 12);
      }
      addActor(cardActor);
      cardIndex++;
    }
  }

  /**
   * Worked example: after a deal, three calls place cards at x+0, x+30 and x+54, removing actor1,
   * actor2 and actor3 in turn; any further call also uses the third slot.
   */
  public void revealOne(CardActor _cardActors) {
    _cardActors.setSize(cardWidth, cardHeight);
    if (cardIndex == 0) {
      if (actor1 != null) {
        actor1.remove();
      }
      _cardActors.setPosition(getX(), getY() - 12);
    } else if (cardIndex == 1) {
      if (actor2 != null) {
        actor2.remove();
      }
      _cardActors.setPosition(getX() + 30, getY() - 12);
    } else {
      if (actor3 != null) {
        actor3.remove();
      }
      _cardActors.setPosition(getX() + cardHeight, getY() - 12);
    }
    addActor(_cardActors);
    cardActors.add(_cardActors);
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
