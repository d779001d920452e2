/*
 * Manages the local player's three cards. dealCards slides three placeholder actors to the group
 * one after another and parks each at a fixed offset. Clicking any placeholder swaps it for the
 * next card from the list given to setCards, and passes that card to bacayCommandSender.revealOne.
 * revealOne records each revealed actor, and once three clicks have happened it hides the reveal
 * button and turns the avatar back on. reveal lays out a full set of cards, and restart resets the
 * whole hand.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.libgdx.hand.BacayMainHandActor;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;

import java.util.ArrayList;
import java.util.List;

public class MainHandVerticalCardGroup extends VerticalCardGroup{

    /**
     * setActor must be called before dealCards, restart or a third reveal, because each of these
     * calls this actor.
     */
    private BacayMainHandActor actor;
    private List<Card> cards;
    /**
     * Counts clicks that revealed a card, from 0 to 3, and picks which entry of cards is shown
     * next. Only restart sets it back to 0.
     */
    private int index = 0;
    List<CardActor> cardActors = new ArrayList<CardActor>();
    private final BacayCommandSender bacayCommandSender;
    private CardActorFactory cardActorFactory;
    private int cardWidth;
    private int cardHeight;

    public MainHandVerticalCardGroup(final CardActorFactory cardActorFactory,
                                     final BacayCommandSender bacayCommandSender,
                                     final Label.LabelStyle phomScoreLabelStyle,
                                     final Drawable phomScorePanelBg) {

        super(phomScoreLabelStyle, phomScorePanelBg);
        this.bacayCommandSender = bacayCommandSender;
        this.cardActorFactory = cardActorFactory;
        // Every card placed by this group is given this fixed size of 61 by 74.
        this.cardWidth = 61;
        this.cardHeight = 74;
    }

    public void setActor(final BacayMainHandActor actor) {
        this.actor = actor;
    }

    @Override
    public void dealCards(final Actor card1, final Actor card2, final Actor card3) {
        // Removes any cards still in the group from an earlier deal.
        clear();
        
        // The cards arrive in a chain: card1 moves for 0.2 seconds and is added at x -14, which
        // then starts card2, added at x 34, which then starts card3, added at x 82. That spaces
        // them 48 pixels apart and takes about 0.6 seconds in all.
        final RunnableAction addCard3RunAction = Actions.run(new Runnable() {

            @Override
            public void run() {
                // The card first moves to the group's own x and y. Once it is a child of the
                // group, its position is set in the group's local coordinates.
                card3.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f),
                        Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                card3.setPosition(82, -12);
                                addActor(card3);
                            }
                        })));
                
            }

        });

        final RunnableAction addCard2RunAction = Actions.run(new Runnable() {

            @Override
            public void run() {
                card2.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f),
                        Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                card2.setPosition(34, -12);
                                addActor(card2);

                            }
                        }), addCard3RunAction));
                
            }

        });
        card1.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f),
                Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        card1.setPosition(-14, -12);
                        addActor(card1);

                    }
                }), addCard2RunAction));


        // Sizes are set right away, before any animation finishes.
        card1.setSize(cardWidth, cardHeight);
        card2.setSize(cardWidth, cardHeight);
        card3.setSize(cardWidth, cardHeight);
        
        actor.disableAvatar();
        
        // Listeners are attached straight away, so a click can happen while the deal is still
        // running.
        cardClick(card1);
        cardClick(card2);
        cardClick(card3);
    }

    /**
     * Clicking any placeholder shows cards in list order, not a card tied to that placeholder.
     * Clicking the third placeholder first shows cards.get(0) in its place. Clicks after the third
     * do nothing.
     */
    private void cardClick(final Actor actor) {
        actor.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
              if (cards != null && cards.size() > 0 && index < 3) {
                  final CardActor temp = cardActorFactory.getCardActor(cards.get(index));
                  bacayCommandSender.revealOne(temp.getCard());
                  temp.setSize(cardWidth, cardHeight);
                  // Adds the group's x to the placeholder's local x. With the group at (200,100)
                  // and the placeholder at local x 34, the new card is placed at (234,88).
                  temp.setPosition(actor.getX() + getX(), getY() - 12);
                  // The placeholder is removed, so it cannot be clicked a second time.
                  actor.remove();
                  addActor(temp);
                  index++;
              }
              
            }
            
        });
        
    }

    @Override
    public void revealOne (final CardActor cardActor) {
        // Records the card every time. The avatar comes back only when index, which counts clicks,
        // has reached 3.
        cardActors.add(cardActor);
        
        if (index == 3) {
            this.actor.hideRevealBtn();
            this.actor.enableAvatar();
        }
         
    }
    
    @Override
    public void reveal(final List<CardActor> cards) {
        this.clear();
        this.clearActions();

        this.cardIndex = 0;
        // A full list of three replaces the cards recorded so far; a shorter list is added to
        // them, and every recorded card is laid out again.
        if (cards.size() == 3) {
            this.cardActors.clear();
        }
        cardActors.addAll(cards);
        for (final CardActor card : this.cardActors) {
            card.setSize(cardWidth, cardHeight);
            // The branches below always replace this position. A fourth card or any later one gets
            // the third slot at x 82 and covers the card already there.
            card.setPosition(getX(), getY() - 6);
            if (cardIndex == 0) {
                card.setPosition(getX() - 14, getY() - 12);
            } else if (cardIndex == 1) {
                card.setPosition(getX() + 34, getY() - 12);
            } else {
                card.setPosition(getX() + 82, getY() - 12);
            }
            addActor(card);
            this.cardIndex++;
        }
    }

    public void setCards(final List<Card> cards) {
        this.cards = cards;
        
    }

    @Override
    public void restart() {
        // Clears the recorded cards, turns the avatar back on, removes every child and resets the
        // click count, so the next deal starts from card 0.
        cardActors.clear();
        actor.enableAvatar();
        this.clear();
        index = 0;
    }

    
}
