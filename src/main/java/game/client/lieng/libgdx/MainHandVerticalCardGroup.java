/*
 * A card row for the local player's three-card hand. dealCards animates the three cards in one
 * after another, then rebuilds the row face up from the list given to setCards. reveal(List) lays
 * out the card actors it is given directly. Every path uses three slots spaced 48 px apart.
 * setActor must be called first, because dealing and restart both toggle the hand actor's avatar.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.libgdx.hand.LiengMainHandActor;

import java.util.List;

public class MainHandVerticalCardGroup extends VerticalCardGroup{
    private LiengMainHandActor actor;

    private final CardActorFactory cardActorFactory;
    /**
     * The cards shown once dealing finishes. Set them with setCards before the deal animation
     * completes.
     */
    private List<Card> cards;

    private final LiengCommandSender bacayCommandSender;

    /**
     * Every card placed in this group is resized to 61 by 74.
     */
    private final int cardWidth;
    private final int cardHeight;

    public MainHandVerticalCardGroup(CardActorFactory cardActorFactory, LiengCommandSender bacayCommandSender, Label.LabelStyle labelStyle,
                                     Drawable cardBg){
        super(labelStyle, cardBg);
        this.bacayCommandSender = bacayCommandSender;
        this.cardActorFactory = cardActorFactory;
        this.cardWidth = 61;
        this.cardHeight = 74;
    }

    public void setActor(LiengMainHandActor actor) {
        this.actor = actor;
    }

    @Override
    public void dealCards(final Actor card1, final Actor card2, final Actor card3) {
        // Clears the children and this group's own pending actions before the new deal starts.
        clear();
        this.clearActions();

        // The chain reads backwards in the code. card1's sequence ends by starting card2's, and
        // card2's ends by starting card3's. Each card therefore flies in 0.2 s after the previous
        // one lands, and the whole deal takes about 0.6 s.
        RunnableAction aCard3 = Actions.run(new Runnable() {
            @Override
            public void run() {
                // moveTo aims at the group's position in the card's current parent coordinates.
                // Once the card arrives, it is re-parented into this group at a local slot.
                card3.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card3.setPosition(82,-12);
                        addActor(card3);
                        // After the last card lands, reveal() replaces the three dealt actors with
                        // new face cards built from the list set by setCards.
                        reveal();
                    }
                })));
            }
        });
        RunnableAction aCard2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                card2.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card2.setPosition(34,-12);
                        addActor(card2);
                    }
                }),aCard3));
            }
        });

        card1.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f),Actions.run(new Runnable() {
            @Override
            public void run() {
                card1.setPosition(-14,-12);
                addActor(card1);
            }
        }), aCard2));

        card1.setSize(cardWidth, cardHeight);
        card2.setSize(cardWidth, cardHeight);
        card3.setSize(cardWidth, cardHeight);
        // Runs at once, while the cards are still moving.
        actor.disableAvatar();
    }

    @Override
    public void reveal(List<CardActor> cardActors) {
        clear();
        this.clearActions();
        cardIndex = 0;
        // A three-card list replaces what was stored. Any other size is appended to the cards
        // already held, and every stored card is then laid out again.
        if(cardActors.size() == 3){
            this.cardActors.clear();
        }
        this.cardActors.addAll(cardActors);
        for (CardActor actor : this.cardActors) {
            actor.setSize(cardWidth, cardHeight);
            actor.setPosition(getX(), getY() - 6);
            // These slots are offset from the group's own position, whereas dealCards uses local
            // slots. Any card after the second goes to the third slot.
            if(cardIndex == 0){
                actor.setPosition(getX() - 14,getY() - 12);
            }else if(cardIndex == 1){
                actor.setPosition(getX() + 34,getY() - 12);
            }else{
                actor.setPosition(getX() + 82,getY() - 12);
            }
            addActor(actor);
            cardIndex++;
        }
    }

    public void reveal() {
        clear();
        this.clearActions();
        // With no cards set, the row is left empty after the clear.
        if (cards != null && cards.size() > 0){
            int index = 0;
            for (Card card : cards) {
                CardActor cardActor = cardActorFactory.getCardActor(card);
                cardActor.setSize(cardWidth, cardHeight);
                cardActor.setPosition(getX(), getY() - 6);
                if(index == 0){
                    cardActor.setPosition(getX() - 14,getY() - 12);
                }else if(index == 1){
                    cardActor.setPosition(getX() + 34,getY() - 12);
                }else{
                    cardActor.setPosition(getX() + 82,getY() - 12);
                }
                addActor(cardActor);
                index++;
            }
        }
    }

    public void setCards(List<Card> cards){
        this.cards = cards;
    }

    @Override
    public void restart(){
        // Brings back the avatar that dealCards hid.
        actor.enableAvatar();
        cardActors.clear();
        clear();
    }
}
