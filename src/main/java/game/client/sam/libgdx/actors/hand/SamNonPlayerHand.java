/*
 * Draws an opponent's seat at one of four table positions (TOP, LEFT, RIGHT, BOTTOM) and reacts to
 * game events for that seat. While play goes on, the opponent's cards appear only as a face-down
 * stack in a BackCardGroup. Card faces are built only in reveal, into cardsGroup, and restart
 * clears them. positioning places the avatar first and then lays out the deal path, chat bubble
 * and ready and give-up markers relative to it. The constructor runs it once and restart runs it
 * again, which undoes the avatar shift made by a bottom reveal. Shared actors and the seat field
 * used in next come from the base class.
 */
package game.client.sam.libgdx.actors.hand;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.api.config.SamConfig;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.sam.card.SamCardComparator;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.hand.SamHandPosition;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.screen.ingame.BackCardActor;
import game.client.screen.ingame.BackCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SamNonPlayerHand extends SamAbstractHand {
    /**
     * One comparator, shared by all instances, that orders the cards before they are revealed.
     */
    private static final SamCardComparator CARD_COMPARATOR = new SamCardComparator();

    private final ScreenInfo screenInfo;
    private final SamHandPosition samHandPosition;
    private final BackCardGroup backCardGroup;
    /**
     * The texture used for every BackCardActor this hand creates.
     */
    private final TextureRegion backCard;
    /**
     * Holds the face-up cards made by reveal until restart clears them.
     */
    private final Group cardsGroup;

    public SamNonPlayerHand(
            ScreenInfo screenInfo,
            SamHandPosition samHandPosition,
            BackCardGroup backCardGroup,
            SamConfig samConfig,
            InGameAvatarActor avatarActor,
            ChatBubbleActor chatBubbleActor,
            MoneyGroup moneyGroup,
            CardActorFactory cardActorFactory,
            CountDownActor countDownActor,
            ThrownCardsAreaActor thrownCardsAreaActor,
            Actor readyActor,
            Actor giveUpActor,
            Actor samActor,
            SamResultActor samResultActor,
            TextureRegion backCard) {
        super(screenInfo,
                samConfig,
                avatarActor,
                chatBubbleActor,
                moneyGroup,
                cardActorFactory,
                countDownActor,
                thrownCardsAreaActor, readyActor, giveUpActor, samActor, samResultActor, samHandPosition);
        this.screenInfo = screenInfo;
        this.samHandPosition = samHandPosition;
        this.backCardGroup = backCardGroup;
        this.backCard = backCard;

        // Children draw in insertion order. After the two toBack calls below, cardsGroup sits at
        // index 0 and samActor at index 1, so revealed cards and the sâm marker are drawn under
        // the avatar, stack and markers.
        addActor(this.backCardGroup);

        addActor(this.samActor);
        this.samActor.toBack();
        this.samActor.setVisible(false);

        cardsGroup = new Group();
        addActor(cardsGroup);
        cardsGroup.toBack();

        // This must run before the next lines, because they read the avatar position that
        // positioning sets.
        positioning();
        // For the RIGHT seat, positioning already puts money and result to the left of the avatar.
        // Every other seat uses these fixed offsets from the avatar.
        if (samHandPosition != SamHandPosition.RIGHT) {
            this.samResultActor.setPosition(avatarActor.getX(), avatarActor.getY() + 20);
            this.moneyGroup.setPosition(this.avatarActor.getX() - 20, this.avatarActor.getY());
        }
        // The give-up marker is only shown, never clicked. Disabling touch keeps it from catching
        // input meant for actors under it.
        this.giveUpActor.setTouchable(Touchable.disabled);
        this.giveUpActor.toFront();
        chatBubbleActor.toFront();
    }

    @Override
    public void announceSam() {
        // The position is worked out from the avatar's current place each time, so it follows any
        // avatar move made since construction.
        positionSamActor();
        samActor.setVisible(true);
        chatBubbleActor.show("Báo sâm");
    }

    @Override
    public void announceOneCard() {
        chatBubbleActor.show("Báo 1 cây");
        // Once one card is announced, the face-down stack shows a single card.
        backCardGroup.setNumOfCard(1);
    }

    private void positionSamActor() {
        // Both branches centre the marker on the avatar: x = avatarX + (avatarW − samW) / 2. For
        // example, with an avatar at y=100 and height 80 and a marker 30 high, TOP puts the marker
        // at y=68, just below the avatar. The other seats put it at y=100+80+30−5=205, above the
        // avatar.
        switch (samHandPosition) {
            case TOP:
                samActor.setPosition(avatarActor.getX() + ((avatarActor.getWidth() - samActor.getWidth()) / 2),
                        avatarActor.getY() - samActor.getHeight() - 2);
                break;
            case LEFT:
            case RIGHT:
            case BOTTOM:
                samActor.setPosition(avatarActor.getX() + ((avatarActor.getWidth() - samActor.getWidth()) / 2),
                        avatarActor.getY() + avatarActor.getHeight() + samActor.getHeight() - 5);
                break;
        }
    }

    private void positioning() {
        // The virtual stage height is fixed at 480, and the width follows the screen ratio. For
        // example, a ratio of 1.5 gives a width of 720.
        float stageWidth = screenInfo.getWHRatio() * 480;
        switch (samHandPosition) {
            case TOP:
                avatarActor.setPosition((stageWidth - avatarActor.getWidth()) / 2, 480 - avatarActor.getHeight() - 13);

                // Every seat deals from the same point near the table centre. Only the destination
                // beside the avatar changes.
                backCardGroup.setStart(stageWidth / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() + 2,
                        avatarActor.getY() + 20);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 4,
                        avatarActor.getY() + avatarActor.getHeight() / 2 - 10);
                giveUpActor.setPosition(avatarActor.getX() + 30, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            case LEFT:
                avatarActor.setPosition(5, (480 - avatarActor.getHeight()) / 2);

                backCardGroup.setStart(stageWidth / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() + 2,
                        avatarActor.getY() + 25);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX(), avatarActor.getY() + avatarActor.getHeight() + 40);
                giveUpActor.setPosition(avatarActor.getX(), avatarActor.getY() + avatarActor.getHeight());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            case RIGHT:
                avatarActor.setPosition(stageWidth - avatarActor.getWidth() - 5, (480 - avatarActor.getHeight()) / 2);

                backCardGroup.setStart(stageWidth / 2 - 22, 240);
                // On the right seat the stack lands 48 units to the left of the avatar instead of
                // past its right edge.
                backCardGroup.setDestination(avatarActor.getX() - 48, avatarActor.getY() + 25);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth(),
                        avatarActor.getY() + avatarActor.getHeight() + 45);
                moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() - 40, avatarActor.getY());
                samResultActor.setPosition(avatarActor.getX() - samResultActor.getWidth() - 10, avatarActor.getY() + 20);
                giveUpActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 15, avatarActor.getY() + avatarActor.getHeight());
                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 15, avatarActor.getY() + avatarActor.getHeight());
                break;
            case BOTTOM:
                avatarActor.setPosition((stageWidth - avatarActor.getWidth()) / 2, 4);

                backCardGroup.setStart(stageWidth / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() + 2,
                        avatarActor.getY() + 20);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2,
                        avatarActor.getY() + avatarActor.getHeight() - 10);
                // These offsets use this group's own height, not the avatar's.
                giveUpActor.setPosition(avatarActor.getX() + 80, avatarActor.getY() + getHeight() + 50);
                readyActor.setPosition(avatarActor.getX() + 80, avatarActor.getY() + getHeight() + 50);
                break;
        }
        // The ready marker is for display only and is kept above its siblings, on every seat.
        readyActor.setTouchable(Touchable.disabled);
        readyActor.toFront();
    }

    @Override
    public void setState(SamHandInfo samHandInfo) {
        // Only the position is read from samHandInfo. The stack is then rebuilt from a new
        // face-down actor, and no card faces are created.
        setPosition(samHandInfo.getPosition());

        BackCardActor backCardActor = new BackCardActor(backCard);
        backCardGroup.setNumOfCard(backCardActor, 100);
    }


    @Override
    public void dealCards(Collection<Card> cards) {
        // The stack is emptied before dealing so the new deal does not add to last round's cards.
        // The ready marker is hidden as the round starts.
        backCardGroup.reset();
        readyActor.setVisible(false);

        doDealCards(cards);

        backCardGroup.dealed(100, 14);
    }

    protected void doDealCards(Collection<Card> cards) {
        // Adds exactly ten face-down actors, whatever cards holds, so an opponent's card values
        // are never drawn while dealing.
        for (int i = 0; i < 10; i++) {
            backCardGroup.dealBackCard(new BackCardActor(backCard));
        }
    }

    @Override
    public void throwCards(Collection<Card> cards) {
        // Each thrown card starts at the stack's position, so it seems to leave the hand. The
        // stack then drops by the same count before the thrown-cards area takes the actors.
        List<CardActor> actors = new ArrayList<>(cards.size());
        for (Card card : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            cardActor.setPosition(backCardGroup.getX(), backCardGroup.getY());
            actors.add(cardActor);
        }
        backCardGroup.throwCards(cards.size());
        thrownCardsAreaActor.throwCards(actors);
    }

    @Override
    public void next(SamNextEvent samNextEvent) {
        // Acts only when the turn passes to this seat. It hides the give-up marker after a
        // 2-second delay and starts the turn countdown using the configured give-up seconds.
        if (samNextEvent.getPosition() == position) {
            giveUpActor.addAction(Actions.delay(2, Actions.run(new Runnable() {
                @Override
                public void run() {
                    giveUpActor.setVisible(false);
                }
            })));
            countdown(samConfigObjectQuery.getGiveUpSeconds());
        }
    }

    @Override
    public void giveUp() {
        // The marker is shown at once, and a later next for this seat or roundFinished hides it
        // after 2 seconds.
        giveUpActor.setVisible(true);
    }

    @Override
    public void roundFinished() {
        giveUpActor.addAction(Actions.delay(2, Actions.run(new Runnable() {
            @Override
            public void run() {
                giveUpActor.setVisible(false);
            }
        })));
    }

    @Override
    public void reveal(Collection<Card> remainingCards) {
        // The stack is hidden before the empty check, so even an empty reveal removes the
        // face-down cards.
        backCardGroup.setVisible(false);

        // Sorting a copy leaves the caller's collection in its original order.
        List<Card> cards = new ArrayList<>(remainingCards);
        Collections.sort(cards, CARD_COMPARATOR);

        if (remainingCards.isEmpty()) {
            return;
        }
        // A spacing of 28 with 44-wide cards makes each card overlap the one before by 16.
        switch (samHandPosition) {
            case TOP:
                revealTop(cards, 28);
                break;
            case LEFT:
                revealLeft(cards, 28);
                break;
            case RIGHT:
                revealRight(cards, 28);
                break;
            case BOTTOM:
                revealBottom(cards, 28);
                break;
        }
    }

    private void revealBottom(Collection<Card> remainingCards, int interval) {
        // Centres the row on the stack's x. For example, 10 cards give 10*28/2 = 140, so the row
        // starts 140 left of the stack.
        float startX = backCardGroup.getX() - (remainingCards.size() * interval / 2);
        float startY = avatarActor.getY();

        int i = 0;
        for (Card card : remainingCards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            cardActor.setPosition(startX + interval * i, startY);
            cardActor.setSize(44, 60);
            cardsGroup.addActor(cardActor);
            i++;
        }
        // cardsGroup is cleared only in restart, so child 0 is the first card revealed since then.
        // The avatar then moves to sit 2 units left of it.
        Actor firstCard = cardsGroup.getChildren().get(0);
        avatarActor.setPosition(firstCard.getX() - avatarActor.getWidth() - 2, avatarActor.getY());
    }

    private void revealTop(Collection<Card> remainingCards, int i) {
        float x = backCardGroup.getX();
        // The upper row is at y1+43 and the lower row at y1, which is 106 below the avatar's top.
        // The first five cards go in the upper row, and the rest start again at x in the lower
        // row. For example, 7 cards give 5 upper and 2 lower at x and x+28.
        float y1 = avatarActor.getY() + avatarActor.getHeight() - 53 - 53;
        int c = 0;
        int c2 = 0;
        for (Card card : remainingCards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            if (c < 5) {
                cardActor.setPosition(x + i * c, y1 + 53 - 10);
            } else {
                cardActor.setPosition(x + i * c2, y1);
                c2++;
            }
            cardActor.setSize(44, 60);
            cardsGroup.addActor(cardActor);
            c++;
        }
    }

    private void revealRight(Collection<Card> remainingCards, int i) {
        float x1 = backCardGroup.getX();
        float y1 = avatarActor.getY() + avatarActor.getHeight() - 30;

        int c = 0;
        int c2 = 0;

        // Counts at most 3 cards to pull the row left of the avatar: x1 = avatarX − 25 − 28·n. For
        // example, 2 cards give avatarX − 81, and 4 or more give avatarX − 109.
        int numOfCard = remainingCards.size() < 4 ? remainingCards.size() : 3;
        x1 = avatarActor.getX() - 25 - i * numOfCard;
        for (Card card : remainingCards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            if (c < 5) {
                cardActor.setPosition(x1 + i * c, y1);
            } else {
                cardActor.setPosition(x1 + i * c2, y1 - 53);
                c2++;
            }
            cardActor.setSize(44, 60);
            cardsGroup.addActor(cardActor);
            c++;
        }
    }

    private void revealLeft(Collection<Card> remainingCards, int i) {
        float x1 = backCardGroup.getX();
        float y1 = avatarActor.getY() + avatarActor.getHeight() - 30;
        int c = 0;
        int c2 = 0;
        // The same five-then-wrap layout as the right seat, starting at the stack's x, with the
        // second row 53 units lower.
        for (Card card : remainingCards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            if (c < 5) {
                cardActor.setPosition(x1 + i * c, y1);
            } else {
                cardActor.setPosition(x1 + i * c2, y1 - 53);
                c2++;
            }
            cardActor.setSize(44, 60);
            cardsGroup.addActor(cardActor);
            c++;
        }
    }

    @Override
    public void restart() {
        // The base reset runs first. Then revealed faces are dropped, the stack is hidden, and
        // positioning puts back any avatar position that revealBottom changed.
        super.restart();
        cardsGroup.clear();
        backCardGroup.setVisible(false);
        positioning();
        readyActor.setVisible(false);
        samActor.setVisible(false);
    }

    @Override
    public void readyTurn() {
        // The wait before the next round uses the configured restart seconds.
        countdown(samConfigObjectQuery.getRestartSeconds());
    }

    @Override
    public void cancelSam() {
        samActor.setVisible(false);
        chatBubbleActor.show("Huỷ sâm");
    }

    /**
     * Set by userReady and cleared by userCancelReady, together with the ready marker.
     */
    boolean ready;

    @Override
    public void userReady() {
        avatarActor.setReady(true);
        readyActor.setVisible(true);
        readyActor.toFront();
        ready = true;
    }

    @Override
    public void userCancelReady(boolean fromServer) {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        ready = false;
    }

    @Override
    public boolean isContinue() {
        return false;
    }

    @Override
    public void userContinue() {

    }

    @Override
    public void continueTurn() {

    }

    @Override
    public boolean isReady() {
        return false;
    }
}
