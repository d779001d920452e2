package game.client.screen.ingame.tlmn.hand.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;
import game.client.api.config.TLMNConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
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

import java.util.Collection;
import java.util.List;

/**
 * One seat at a TLMN table, the current user's or another player's: besides the avatar, bubble,
 * ready marker and money of every seat, it holds the give-up marker, the rank shown at the end and
 * a turn timer drawn over the avatar. Subclasses lay these out and handle the cards.
 */
public abstract class TLMNAbstractHandActor extends AbstractHandActor {

    protected final TLMNConfig tlmnConfig;
    protected final TLMNCardActorFactory cardActorFactory;
    protected final ThrownCardsAreaActor thrownCardsAreaActor;
    protected final Actor giveUpActor;
    protected final TLMNResultActor resultActor;
    /** Turn timer over the avatar; the game state stops and hides it when a turn ends. */
    public final CircleProgressBar circleProgressBar;

    /**
     * The callers also pass the seat's count-down actor and hand position; this seat uses neither,
     * its turn timer is the circle progress bar.
     */
    public TLMNAbstractHandActor(ScreenInfo screenInfo, TLMNConfig tlmnConfig, InGameAvatarActor avatarActor,
                                 ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup,
                                 TLMNCardActorFactory cardActorFactory, CountDownActor countDownActor,
                                 ThrownCardsAreaActor thrownCardsAreaActor, Actor giveUpActor, Actor readyActor,
                                 TLMNResultActor resultActor, TLMNHandPosition handPosition) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.tlmnConfig = tlmnConfig;
        this.cardActorFactory = cardActorFactory;
        this.thrownCardsAreaActor = thrownCardsAreaActor;
        this.giveUpActor = giveUpActor;
        this.resultActor = resultActor;
        // Each seat builds its own timer from the shared count-down texture.
        this.circleProgressBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);

        // Every marker starts hidden. countdown() and rank() show the timer and the rank.
        giveUpActor.setVisible(false);
        readyActor.setVisible(false);
        resultActor.setVisible(false);
        circleProgressBar.setVisible(false);

        // The timer is added after the avatar so it is drawn over it; the markers come last.
        addActor(avatarActor);
        addActor(circleProgressBar);
        addActor(moneyGroup);
        addActor(giveUpActor);
        addActor(readyActor);
        addActor(resultActor);
        // The chat bubble is added last, so it is drawn over every marker. Only actors moved with
        // toFront later are drawn above it.
        addActor(chatBubbleActor);
    }

    /**
     * Restores the hand from a table snapshot.
     */
    public abstract void setState(TLMNHandInfo handInfo);

    public abstract void dealCards(Collection<Card> cards);

    public abstract void throwCards(List<Card> cards);

    public abstract void giveUp();

    /**
     * The turn moves to the seat in the event, which may or may not be this one.
     */
    public abstract void next(TLMNNextEvent event);

    public abstract void roundFinished();

    /**
     * Shows the cards left in the hand at the end of the game.
     */
    public abstract void reveal(Collection<Card> cards);

    public abstract void userReady();

    /**
     * Asks this seat to get ready for the next game.
     */
    public abstract void readyTurn();

    public abstract void userCancelReady(boolean display);

    /**
     * Offers this seat to continue to the next game.
     */
    public abstract void continueTurn();

    public abstract boolean isContinue();

    public abstract boolean isReady();

    public abstract void userContinue();

    /**
     * Starts the turn timer over the avatar, running down from the given seconds.
     */
    public void countdown(int seconds) {
        // The position is worked out on each call, so the timer follows the avatar if it has
        // moved. For example, an avatar at x 100 and 80 wide with a 60-wide timer gives x = 100 +
        // (80 - 60) / 2 = 110. The y position is centred the same way.
        circleProgressBar.setPosition(avatarActor.getX() + (avatarActor.getWidth() - circleProgressBar.getWidth()) / 2,
                avatarActor.getY() + (avatarActor.getHeight() - circleProgressBar.getHeight()) / 2);
        circleProgressBar.setSeconds(seconds);
        circleProgressBar.setVisible(true);
        // toFront puts the running timer above every sibling, the chat bubble included.
        circleProgressBar.toFront();
    }

    /**
     * Shows the rank this seat finished at over its avatar; an unknown rank shows nothing.
     */
    public void rank(TLRank rank) {
        if (rank == null) {
            return;
        }
        resultActor.showRank(rank);
        // This runs after showRank, so the centring uses the result actor's size once the rank is
        // set. The rank is centred across the avatar and sits 10 units above the avatar's bottom
        // edge.
        resultActor.setPosition(avatarActor.getX() + (avatarActor.getWidth() - resultActor.getWidth()) / 2,
                avatarActor.getY() + 10);
        resultActor.setVisible(true);
        // The rank is drawn above the timer and the chat bubble.
        resultActor.toFront();
    }

    /**
     * Clears what the last game left on the seat: the rank and the turn timer.
     */
    public void restart() {
        // Only the rank and the timer are cleared. The give-up and ready markers are left as they
        // are.
        resultActor.setVisible(false);
        circleProgressBar.stop();
        circleProgressBar.setVisible(false);
    }
}
