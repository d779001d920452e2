/*
 * Draws one opponent's seat at a TLMN table: avatar, face-down card stack, chat bubble, give-up
 * and ready markers, and the face-up cards revealed at the end of a round. positioning places
 * everything from the seat position on a 480-unit-tall virtual screen. restart runs it again,
 * which undoes the avatar move that a bottom-seat reveal makes. The number of face-down cards
 * comes from setState, dealCards deals 13 backs, and throwCards makes face-up actors that start at
 * the stack and hands them to the shared thrown-cards area. Countdowns start from next for this
 * seat and from readyTurn.
 */
package game.client.screen.ingame.tlmn.hand.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.api.config.TLMNConfig;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.screen.ingame.BackCardActor;
import game.client.screen.ingame.BackCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.tlmn.TLMNResultActor;
import game.client.tlmn.event.TLMNNextEvent;
import game.client.tlmn.hand.TLMNHandInfo;
import game.client.tlmn.hand.TLMNHandPosition;
import game.client.tlmn.util.TLMNCardActorFactory;
import game.client.tlmn.util.TLRank;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TLMNNonPlayerHandActor extends TLMNAbstractHandActor {

    private final TextureRegion backCard;
    private final ScreenInfo screenInfo;
    private final TLMNHandPosition tlmnHandPosition;
    private final BackCardGroup backCardGroup;
    private final Group cardsGroup;
    /**
     * Set by userReady and cleared by userCancelReady.
     */
    boolean ready;

    public TLMNNonPlayerHandActor(final TLMNConfig tlmnConfig,
                                  final ScreenInfo screenInfo, final TLMNHandPosition position,
                                  final InGameAvatarActor avatarActor, final ChatBubbleActor chatBubbleActor,
                                  final MoneyGroup moneyActor, final TLMNCardActorFactory cardActorFactory,
                                  final CountDownActor countDownActor, final ThrownCardsAreaActor tca,
                                  final Actor giveUp, final Actor readyActor, final TLMNResultActor tlmnResultActor,
                                  final BackCardGroup backCardGroup, final TextureRegion backCard) {
        super(screenInfo, tlmnConfig, avatarActor, chatBubbleActor, moneyActor, cardActorFactory, countDownActor, tca,
                giveUp, readyActor, tlmnResultActor, position);
        this.backCard = backCard;
        this.screenInfo = screenInfo;
        this.tlmnHandPosition = position;
        this.backCardGroup = backCardGroup;
        // backCardGroup is added first. cardsGroup is then sent to the back, so revealed cards
        // draw beneath the stack and every other child.
        addActor(backCardGroup);
        this.cardsGroup = new Group();
        addActor(cardsGroup);
        cardsGroup.toBack();
        positioning();
        giveUpActor.setTouchable(Touchable.disabled);
        // For RIGHT, positioning has already put the money group left of the avatar. Every other
        // seat puts it at the avatar's origin. restart does not repeat this step.
        if (position != TLMNHandPosition.RIGHT) {
            moneyGroup.setPosition(avatarActor.getX(), avatarActor.getY());
        }
        chatBubbleActor.toFront();
        giveUp.toFront();
        resultPosition();
    }

    @Override
    public void setState(TLMNHandInfo info) {
        final BackCardActor backCardActor = new BackCardActor(backCard);
        // A new back-card template is built on every state update and passed with the server's
        // count of cards in hand.
        backCardGroup.setNumOfCard(backCardActor, info.getOnHandCardsNum());
    }

    private void positioning() {
        // The virtual width is 480 times the width-to-height ratio, so a 16:9 screen gives about
        // 853.3 units.
        final float w = screenInfo.getWHRatio() * 480;
        switch (tlmnHandPosition) {
            case TOP:
                // Centred horizontally, 13 units below the top edge.
                avatarActor.setPosition((w - avatarActor.getWidth()) / 2, 480 - avatarActor.getHeight() -
                        13);
                // Every seat deals from the same point near the table centre, where 240 is half of
                // 480, and only the destination differs.
                backCardGroup.setStart(w / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() + 2,
                        avatarActor.getY() + 30);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX(), avatarActor.getY() +
                        avatarActor.getHeight() - 10);
                giveUpActor.setPosition(avatarActor.getX() + 30, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            case LEFT:
                // 5 units from the left edge and centred vertically.
                avatarActor.setPosition(5, (480 - avatarActor.getHeight()) / 2);
                backCardGroup.setStart(w / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() + 5, avatarActor.getY() + 25);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX(), avatarActor.getY() + avatarActor.getHeight() +
                        40);
                giveUpActor.setPosition(avatarActor.getX(), avatarActor.getY() + avatarActor.getHeight());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            case RIGHT:
                // 5 units from the right edge, so the stack goes to the avatar's left and the
                // money group sits left of that, 40 units plus its own width away.
                avatarActor.setPosition(w - avatarActor.getWidth() - 5, (480 - avatarActor.getHeight()) /
                        2);
                backCardGroup.setStart(w / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() - 48, avatarActor.getY() + 25);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY() +
                        avatarActor.getHeight() + 45);
                moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() - 40, avatarActor.getY());
                giveUpActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 15, avatarActor.getY() +
                        avatarActor.getHeight());
                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 15, avatarActor.getY() +
                        avatarActor.getHeight());
                break;
            case BOTTOM:
                // Centred horizontally, 5 units above the bottom edge.
                avatarActor.setPosition((w - avatarActor.getWidth()) / 2, 5);
                backCardGroup.setStart(w / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() + 2,
                        avatarActor.getY() + 20);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() +
                        avatarActor.getHeight() - 10);
                giveUpActor.setPosition(avatarActor.getX() + 60, avatarActor.getY() + getHeight() + 40);
                // The y value is half of the avatar's top edge, not the avatar's centre.
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 10,
                        (avatarActor.getY() + avatarActor.getHeight()) / 2);
                break;
        }
        // Applies to every seat, so the ready marker never takes input.
        readyActor.setTouchable(Touchable.disabled);
        readyActor.toFront();
    }

    @Override
    public void dealCards(Collection<Card> cards) {
        // The stack is reset before dealing so backs from the previous round are not kept, and the
        // ready marker is hidden because the round has started.
        backCardGroup.reset();
        readyActor.setVisible(false);
        doDealCards(cards);
        backCardGroup.dealed(13, 14);
    }

    protected void doDealCards(Collection<Card> cards) {
        // Always deals exactly 13 face-down actors and never reads the cards argument.
        for (int i = 0; i < 13; i++) {
            backCardGroup.dealBackCard(new BackCardActor(backCard));
        }
    }

    @Override
    public void throwCards(List<Card> cards) {
        List<CardActor> cardActors = new ArrayList<CardActor>(cards.size());
        // Each face-up actor starts at the stack's position so it moves out from there. The stack
        // is told only how many cards were thrown.
        for (Card c : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(c);
            cardActor.setPosition(backCardGroup.getX(), backCardGroup.getY());
            cardActors.add(cardActor);
        }
        backCardGroup.throwCards(cards.size());
        thrownCardsAreaActor.throwCards(cardActors);
    }

    @Override
    public void giveUp() {
        giveUpActor.setVisible(true);
        giveUpActor.toFront();
    }

    @Override
    public void next(TLMNNextEvent event) {
        // Reacts only when the event names this seat. It hides the give-up marker after 0.5
        // seconds and starts the give-up countdown.
        if (event.getPosition() == position) {
            giveUpActor.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    giveUpActor.setVisible(false);
                }
            })));
            countdown(tlmnConfig.getGiveUpSeconds());
        }
    }

    @Override
    public void rank(TLRank rank) {
        // resultPosition is called before the base rank handling so the result actor is placed
        // before it is shown.
        resultPosition();
        super.rank(rank);
    }

    @Override
    public void roundFinished() {
        giveUpActor.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                giveUpActor.setVisible(false);
            }
        })));
    }

    @Override
    public void reveal(Collection<Card> cards) {
        // The stack is hidden before the empty check, so even a reveal with no cards removes it.
        backCardGroup.setVisible(false);
        if (cards.isEmpty()) {
            return;
        }
        // The 28-unit step is smaller than the 44-unit card width, so adjacent cards overlap by 16
        // units.
        final int dx = 28;
        switch (tlmnHandPosition) {
            case TOP:
                revealTop(cards, dx);
                break;
            case LEFT:
                revealLeft(cards, dx);
                break;
            case RIGHT:
                revealRight(cards, dx);
                break;
            case BOTTOM:
                revealBottom(cards, dx);
                break;
        }
    }

    private void revealBottom(Collection<Card> cards, final int dx) {
        // Centres the row on the stack using integer maths: 13 cards give 28*13/2 = 182, so the
        // row starts 182 left of the stack.
        float x = backCardGroup.getX() - dx * cards.size() / 2;
        float y = avatarActor.getY();
        int i = 0;
        for (Card c : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(c);
            cardActor.setPosition(dx * i + x, y);
            cardActor.setSize(44, 60);
            cardsGroup.addActor(cardActor);
            i++;
        }
        // Child 0 is the first card only because restart empties cardsGroup. The avatar is moved 2
        // units left of that card, and positioning moves it back.
        Actor firstCard = cardsGroup.getChildren().get(0);
        avatarActor.setPosition(firstCard.getX() - avatarActor.getWidth() - 2, avatarActor.getY());
    }

    private void revealTop(Collection<Card> cards, final int dx) {
        float x = backCardGroup.getX();
        // Two rows 53 apart. The first five cards sit 43 above y, and the rest sit at y. With 13
        // cards that gives 5 on top and 8 below.
        float y = avatarActor.getY() + avatarActor.getHeight() - 106;
        int i = 0, j = 0;
        for (Card c : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(c);
            if (i < 5) {
                cardActor.setPosition(dx * i + x, 53 + y - 10);
            } else {
                cardActor.setPosition(dx * j + x, y);
                j++;
            }
            cardActor.setSize(44, 60);
            cardsGroup.addActor(cardActor);
            i++;
        }
    }

    private void revealRight(Collection<Card> cards, final int dx) {
        float x = backCardGroup.getX();
        float y = avatarActor.getY() + avatarActor.getHeight() - 30;
        // k is capped at 5 and shifts the row left of the avatar. With 13 cards, x is 25 + 140 =
        // 165 left of the avatar.
        int k = cards.size() < 6 ? cards.size() : 5;
        x = avatarActor.getX() - 25 - k * dx;
        int i = 0, j = 0;
        for (Card c : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(c);
            // The first six cards go on the upper row, and the rest go 53 units lower, starting
            // again at x.
            if (i < 6) {
                cardActor.setPosition(dx * i + x, y);
            } else {
                cardActor.setPosition(dx * j + x, y - 53);
                j++;
            }
            cardActor.setSize(44, 60);
            cardsGroup.addActor(cardActor);
            i++;
        }
    }

    private void revealLeft(Collection<Card> cards, final int dx) {
        float x = backCardGroup.getX();
        float y = avatarActor.getY() + avatarActor.getHeight() - 30;
        int i = 0, j = 0;
        for (Card c : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(c);
            // As on the right seat, the first six cards form the upper row, but the row starts at
            // the stack's x.
            if (i < 6) {
                cardActor.setPosition(dx * i + x, y);
            } else {
                cardActor.setPosition(dx * j + x, y - 53);
                j++;
            }
            cardActor.setSize(44, 60);
            cardsGroup.addActor(cardActor);
            i++;
        }
    }

    @Override
    public void restart() {
        // Clears the revealed cards and markers, then lays the seat out again to restore the
        // avatar that revealBottom moved.
        super.restart();
        cardsGroup.clear();
        backCardGroup.setVisible(false);
        giveUpActor.setVisible(false);
        readyActor.setVisible(false);
        positioning();
    }

    @Override
    public void userReady() {
        avatarActor.setReady(true);
        readyActor.setVisible(true);
        readyActor.toFront();
        ready = true;
    }

    @Override
    public void readyTurn() {
        // The countdown length comes from the configured restart seconds rather than the give-up
        // seconds.
        countdown(tlmnConfig.getRestartSeconds());
    }

    @Override
    public void userCancelReady(boolean display) {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        ready = false;
    }

    private void resultPosition() {
    }

    @Override
    public void continueTurn() {

    }

    /**
     * This seat always reports that it is not continuing, and continueTurn and userContinue do
     * nothing.
     */
    @Override
    public boolean isContinue() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void userContinue() {

    }
}
