package game.client.lieng.libgdx.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;

import java.util.List;

/**
 * A seat at the Lieng table as the table state drives it: the player's cards, his bets and moves,
 * his turn timer and his ready and continue state, plus the amount he has in the pot, which the
 * state adds up over the seats to show the pot.
 */
public abstract class LiengAbstractHandActor extends AbstractHandActor {

    /**
     * This is the seat's share that the table state adds up to show the pot.
     */
    private int money;

    public LiengAbstractHandActor(InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor, Actor readyActor,
            MoneyGroup moneyGroup) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
    }

    /**
     * The amount this seat has in the pot of the running hand.
     */
    public int getMoney() {
        return money;
    }

    /**
     * The bet methods shown do not add to it; callers set it, and LiengNonHandActor.restart sets
     * it back to 0.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    /** Deals the seat its three cards (face down unless they are the local player's). */
    public abstract void dealCards(List<Card> cards);

    /** Turns the seat's cards face up at the end of the hand and shows what they make. */
    public abstract void revealCards(List<Card> cards);

    /** The seat is to act; canRaise tells whether raising is offered. */
    public abstract void turn(boolean canRaise);

    /** Starts the seat's turn timer. */
    public abstract void countdown(int seconds);

    /** The ante put in at the deal. */
    public abstract void userBet(int amount);

    /**
     * The seat raised by the given amount.
     */
    public abstract void userRaise(int amount);

    /**
     * The seat followed the last raise with the given amount.
     */
    public abstract void userFollow(int amount);

    /**
     * The seat folded; what it bet stays in the pot.
     */
    public abstract void userFold(int amount);

    /** Clears everything of the last hand: cards, bets, moves and timer. */
    public abstract void restart();

    /** Offers the seat's player the ready button. */
    public abstract void readyTurn();

    /** Offers the seat's player to go on with the next hand. */
    public abstract void continueTurn();

    /**
     * The player pressed ready.
     */
    public abstract void userReady();

    /**
     * The player took back his ready.
     */
    public abstract void userCancelReady();

    /**
     * The player chose to go on to the next hand.
     */
    public abstract void userContinue();

    /**
     * Whether the seat is ready for the next hand.
     */
    public abstract boolean isReady();

    /**
     * Whether the seat chose to go on after the last hand.
     */
    public abstract boolean isContinue();
}
