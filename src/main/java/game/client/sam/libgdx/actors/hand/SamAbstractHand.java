package game.client.sam.libgdx.actors.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;
import game.client.api.config.SamConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActorFactory;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.hand.SamHandPosition;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.sam.share.SamRank;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;

import java.util.Collection;

/**
 * One seat of the Sam table, the local player's ({@link SamMainHand}) or another's
 * ({@link SamNonPlayerHand}). It holds the seat's avatar, markers (ready, give-up, Sam, result),
 * money display and turn clock, and declares what the table state asks of a hand for each game
 * event. The markers start hidden; the subclasses place them.
 */
public abstract class SamAbstractHand extends AbstractHandActor {

	/**
	 * Holds the constructor's samConfig argument.
	 */
	protected final SamConfig samConfigObjectQuery;
	protected final CardActorFactory cardActorFactory;
	protected final CountDownActor countDownActor;
	protected final ThrownCardsAreaActor thrownCardsAreaActor;
	protected final Actor giveUpActor;
	protected final Actor samActor;
	protected final SamResultActor samResultActor;
	private final SamHandPosition handPosition;

	/**
	 * The turn clock swept over the avatar; the table state stops and hides it between turns.
	 */
	public final CircleProgressBar circleProgressBar;

	public SamAbstractHand(ScreenInfo screenInfo, SamConfig samConfig, InGameAvatarActor avatarActor,
			ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup, CardActorFactory cardActorFactory,
			CountDownActor countDownActor, ThrownCardsAreaActor thrownCardsAreaActor, Actor readyActor,
			Actor giveUpActor, Actor samActor, SamResultActor samResultActor, SamHandPosition handPosition) {
		super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
		this.samConfigObjectQuery = samConfig;
		this.cardActorFactory = cardActorFactory;
		this.countDownActor = countDownActor;
		this.thrownCardsAreaActor = thrownCardsAreaActor;
		this.giveUpActor = giveUpActor;
		this.samActor = samActor;
		this.samResultActor = samResultActor;
		this.handPosition = handPosition;
		// Created here rather than passed in, so every seat has its own clock.
		this.circleProgressBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);

		// Added in drawing order: the clock over the avatar, the markers over both, the chat bubble
		// on top.
		addActor(avatarActor);
		addActor(circleProgressBar);
		addActor(countDownActor);
		addActor(readyActor);
		addActor(giveUpActor);
		addActor(samResultActor);
		// Added after the markers, so the money display is drawn over them.
		addActor(moneyGroup);
		addActor(chatBubbleActor);

		// Hidden until an event shows them. restart() hides the same set again, except readyActor.
		circleProgressBar.setVisible(false);
		countDownActor.setVisible(false);
		readyActor.setVisible(false);
		giveUpActor.setVisible(false);
		samResultActor.setVisible(false);
	}

	/**
	 * Starts this seat's clock for the given seconds: the circle sweeps over the avatar and the
	 * seconds count down beside it (on the left for the right-hand seat, on the right otherwise).
	 */
	public void countdown(int seconds) {
		// The bounds are read from the avatar on every call, so the circle follows an avatar that
		// has moved since the last turn.
		circleProgressBar.setBounds(avatarActor.getX(), avatarActor.getY(), avatarActor.getWidth(), avatarActor.getHeight());
		circleProgressBar.setSeconds(seconds);
		circleProgressBar.setVisible(true);
		// The circle was added below the markers. toFront moves it last among the children, so
		// during a turn it is drawn over them.
		circleProgressBar.toFront();

		// Centres the seconds on the avatar vertically. Example: avatar y 100, height 80, seconds
		// height 20 gives y = 100 + 30 = 130.
		float y = avatarActor.getY() + (avatarActor.getHeight() - countDownActor.getHeight()) / 2;
		if (handPosition == SamHandPosition.RIGHT) {
			// The seconds end at the avatar's left edge so they stay inside the screen for the
			// right-hand seat; the other seats start them at the avatar's right edge.
			countDownActor.setPosition(avatarActor.getX() - countDownActor.getWidth(), y);
		} else {
			countDownActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), y);
		}
		countDownActor.setSeconds(seconds);
		// Brought to front for the same reason as the circle, above the markers.
		countDownActor.toFront();
	}

	/**
	 * Shows the seat's result at the end of the game; an unknown result code (null) shows nothing.
	 */
	public void rank(SamRank rank) {
		// Null also hides a result still shown from before.
		if (rank == null) {
			samResultActor.setVisible(false);
			return;
		}
		samResultActor.showRank(rank);
		samResultActor.setVisible(true);
		// Brought in front of the clock and the other markers.
		samResultActor.toFront();
	}

	/**
	 * Clears what the last game left on the seat: the give-up and result markers and the clock.
	 */
	public void restart() {
		// Actions are cleared first, so a running action on the marker cannot change it after it
		// is hidden.
		giveUpActor.clearActions();
		giveUpActor.setVisible(false);
		samResultActor.setVisible(false);
		// The clock is stopped as well as hidden; readyActor is left as it is.
		circleProgressBar.stop();
		circleProgressBar.setVisible(false);
		countDownActor.setVisible(false);
	}

	/** Restores the hand from a table snapshot. */
	public abstract void setState(SamHandInfo handInfo);

	/**
	 * The cards of the new deal, shown on this seat.
	 */
	public abstract void dealCards(Collection<Card> cards);

	public abstract void throwCards(Collection<Card> cards);

	/** The turn passes to the event's seat, which may be this one. */
	public abstract void next(SamNextEvent event);

	public abstract void giveUp();

	/**
	 * The table has been cleared; the next player may throw any combination.
	 */
	public abstract void roundFinished();

	/** Shows the cards left in the hand at the end of the game. */
	public abstract void reveal(Collection<Card> cards);

	public abstract void announceSam();

	public abstract void cancelSam();

	public abstract void announceOneCard();

	/** Offers the ready button (local player) or runs the ready clock (others). */
	public abstract void readyTurn();

	/** Offers to continue to the next game. */
	public abstract void continueTurn();

	/**
	 * This seat confirmed ready.
	 */
	public abstract void userReady();

	/**
	 * @param reset for the local player, whether the ready button is offered again
	 */
	public abstract void userCancelReady(boolean reset);

	public abstract void userContinue();

	/**
	 * Read by the table state to tell whether this seat answered the ready offer.
	 */
	public abstract boolean isReady();

	/**
	 * Read by the table state to tell whether this seat chose to continue.
	 */
	public abstract boolean isContinue();
}
