/*
 * Shows the main player's hand at 61 by 74, larger than the base group, by dealing three cards one
 * after another. Each card slides to the group's position and is then added at a fixed slot. When
 * the third card lands, reveal() rebuilds the hand face up from the Card list given to setCards.
 * reveal(List) instead lays out prebuilt actors kept in the inherited cardActors list. setActor
 * must be called before dealCards or restart, because both call the hand actor to turn its avatar
 * off or on.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.oe.command.OECommandSender;
import game.client.oe.libgdx.hand.OEMainHandActor;

import java.util.List;

public class MainHandVerticalCardGroup extends VerticalCardGroup {

  /**
   * Hand actor whose avatar is disabled while dealing and enabled again on restart; it stays null
   * until setActor runs.
   */
  private OEMainHandActor actor;

  private final OECommandSender oeCommandSender;
  private CardActorFactory cardActorFactory;
  private List<Card> cards;
  private int cardWidth;
  private int cardHeight;

  public MainHandVerticalCardGroup(CardActorFactory cardActorFactory,
      OECommandSender oeCommandSender, Label.LabelStyle labelStyle, Drawable drawable) {
    super(labelStyle, drawable);
    this.oeCommandSender = oeCommandSender;
    this.cardActorFactory = cardActorFactory;
    cardWidth = 61;
    cardHeight = 74;
  }

  public void setActor(OEMainHandActor actor) {
    this.actor = actor;
  }

  @Override
  public void dealCards(Actor card1, Actor card2, Actor card3) {
    clear();
    clearActions();

    // Built first but run last: card1's sequence ends by running addCard2RunAction, and that
    // sequence ends with this one, so cards land in order 1, 2, 3, each after the previous 0.2
    // second move.
    RunnableAction addCard3RunAction = Actions.run(new Runnable() {
      @Override
      public void run() {
        card3.addAction(Actions.sequence(
            Actions.moveTo(getX(), getY(), duration),
            Actions.run(new Runnable() {
              @Override
              public void run() {
                card3.setPosition(82, -12);
                addActor(card3);
                // Runs only after the third card has been placed; because reveal() clears the
                // group, the dealt actors are replaced by fresh face-up ones.
                reveal();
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
                card2.setPosition(34, -12);
                addActor(card2);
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
            // Slots sit 48 units apart, at x -14, 34 and 82, each 12 below the group origin.
            card1.setPosition(-14, -12);
            addActor(card1);
          }
        }),
        addCard2RunAction
    ));
    card1.setSize(cardWidth, cardHeight);
    card2.setSize(cardWidth, cardHeight);
    card3.setSize(cardWidth, cardHeight);

    actor.disableAvatar();
  }

  @Override
  public void reveal(List<CardActor> _cardActors) {
    clear();
    clearActions();
    cardIndex = 0;
    // A three-card list replaces what is stored, and any other size is appended, so single cards
    // build the hand up across calls.
    if (_cardActors.size() == 3) {
      cardActors.clear();
    }
    cardActors.addAll(_cardActors);
    for (CardActor cardActor : cardActors) {
      cardActor.setSize(cardWidth, cardHeight);
      cardActor.setPosition(getX(), getY() - 6);
      if (cardIndex == 0) {
        cardActor.setPosition(getX() - 14, getY() - 12);
      } else if (cardIndex == 1) {
        cardActor.setPosition(getX() + 34, getY() - 12);
      } else {
        // Every actor from the third on takes the x+82 slot.
        cardActor.setPosition(getX() + 82, getY() - 12);
      }
      addActor(cardActor);
      cardIndex++;
    }
  }

  public void reveal() {
    clear();
    clearActions();
    int index = 0;
    // If no Card list has been set, or it is empty, the group is left empty after clear.
    if (cards != null && cards.size() > 0) {

      for (Card card : cards) {
        // A new actor is requested from the factory for each card on every call.
        CardActor cardActor = cardActorFactory.getCardActor(card);
        cardActor.setSize(cardWidth, cardHeight);
        cardActor.setPosition(getX(), getY() - 6);
        if (index == 0) {
          cardActor.setPosition(getX() - 14, getY() - 12);
        } else if (index == 1) {
          cardActor.setPosition(getX() + 34, getY() - 12);
        } else {
          cardActor.setPosition(getX() + 82, getY() - 12);
        }
        addActor(cardActor);
        index++;
      }
    }
  }

  public void setCards(List<Card> cards) {
    this.cards = cards;

  }

  @Override
  public void restart() {
    actor.enableAvatar();
    cardActors.clear();
    clear();
  }
}
