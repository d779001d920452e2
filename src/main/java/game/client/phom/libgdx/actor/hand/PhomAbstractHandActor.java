package game.client.phom.libgdx.actor.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.api.config.PhomConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.phom.Phom;
import game.client.phom.PhomCardRankTranslator;
import game.client.phom.PhomHandPosition;
import game.client.phom.core.constant.PhomResultType;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.libgdx.actor.cards.PhomActor;
import game.client.phom.libgdx.actor.cards.PhomCardActorFactory;
import game.client.phom.libgdx.actor.cards.PhomGroup;
import game.client.phom.libgdx.actor.cards.PhomResultActor;
import game.client.phom.libgdx.actor.cards.PhomScoreActor;
import game.client.phom.libgdx.actor.cards.ThrownCardGroup;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;

import java.util.Collection;

/**
 * One seat at a Phom table. Besides the avatar, chat, ready and money parts of every seat it owns
 * the pile of cards the player threw, the phoms they laid down, the turn countdown and the result
 * shown at the end. The game state drives it through the methods below, one for each thing that
 * happens to the seat; the local player's hand and the other players' hands draw them differently.
 */
public abstract class PhomAbstractHandActor extends AbstractHandActor {
	/** Distance between the cards of a laid-down phom. */
	private static final float PHOM_CARD_DISTANCE = 20;

	/** Sweeps over the avatar while the seat's turn runs; the game state stops it between turns. */
	public final CircleProgressBar circleProgressBar;
	protected final ScreenInfo screenInfo;
	protected final PhomConfig phomConfig;
	protected final PhomCardActorFactory cardActorFactory;
	protected final CountDownActor countDownActor;
	protected final PhomResultActor resultActor;
	protected final PhomScoreActor scoreActor;
	/** Not added as a child here: each hand adds it where it belongs in its drawing order. */
	protected final ThrownCardGroup thrownCardGroup;
	protected final PhomGroup phomGroup;
	protected final PhomHandPosition handPosition;

	public PhomAbstractHandActor(ScreenInfo screenInfo, PhomConfig phomConfig, InGameAvatarActor avatarActor,
			ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup, PhomCardActorFactory cardActorFactory,
			CountDownActor countDownActor, PhomResultActor resultActor, PhomScoreActor scoreActor,
			Actor readyActor, PhomHandPosition handPosition) {
		super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
		this.screenInfo = screenInfo;
		this.phomConfig = phomConfig;
		this.cardActorFactory = cardActorFactory;
		this.countDownActor = countDownActor;
		this.resultActor = resultActor;
		this.scoreActor = scoreActor;
		this.handPosition = handPosition;

		// Every phom group shares one spacing: cards 20 apart, and rows of phoms a card high.
		PhomGroup.disX = PHOM_CARD_DISTANCE;
		// These statics are set before PhomGroup is created below. PhomActor copies disX when
		// built, so each new hand changes the spacing for every phom made afterwards.
		PhomGroup.disY = PhomActor.CARD_HEIGHT;
		this.thrownCardGroup = new ThrownCardGroup();
		this.phomGroup = new PhomGroup();
		// Hidden until countdown starts a turn. It is not touchable, so taps reach the avatar
		// under it.
		this.circleProgressBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
		this.circleProgressBar.setTouchable(Touchable.disabled);
		this.circleProgressBar.setVisible(false);
		this.countDownActor.setVisible(false);
		this.resultActor.setVisible(false);
		this.scoreActor.setVisible(false);
		this.readyActor.setVisible(false);

		// The order of adding sets the drawing order: phoms lowest, then avatar, bar, countdown,
		// ready, money and chat, with result and score on top.
		addActor(this.phomGroup);
		addActor(this.avatarActor);
		addActor(this.circleProgressBar);
		addActor(this.countDownActor);
		addActor(this.readyActor);
		addActor(this.moneyGroup);
		addActor(this.chatBubbleActor);
		addActor(this.resultActor);
		addActor(this.scoreActor);
	}

	public ThrownCardGroup getThrownCardGroup() {
		return thrownCardGroup;
	}

	/**
	 * Starts the seat's turn clock: the seconds left over the avatar and the bar sweeping round
	 * it.
	 */
	public void countdown(int seconds) {
		// Centred on the avatar. For example, an avatar at x 100 and 80 wide with a 30-wide
		// countdown gives x = 100 + (80 - 30) / 2 = 125.
		countDownActor.setPosition(avatarActor.getX() + (avatarActor.getWidth() - countDownActor.getWidth()) / 2,
				avatarActor.getY() + (avatarActor.getHeight() - countDownActor.getHeight()) / 2);
		countDownActor.setSeconds(seconds);
		countDownActor.toFront();
		circleProgressBar.setBounds(avatarActor.getX(), avatarActor.getY(), avatarActor.getWidth(),
				avatarActor.getHeight());
		circleProgressBar.setSeconds(seconds);
		circleProgressBar.setVisible(true);
		// Raised after the countdown's toFront, so the bar ends up drawn above the seconds.
		circleProgressBar.toFront();
	}

	/**
	 * Shows the seat's result at the end of the game, and its score, the sum of the ranks of the
	 * cards left in the hand (ace 1 to king 13). No score is shown for a win (u), a hand without
	 * phom (mom), or when somebody won with u, since the points then decide nothing.
	 */
	public void rank(PhomResultType result, Collection<Card> cardsLeft, boolean hasHuge) {
		// With a null result nothing changes, and a score shown earlier stays as it was.
		if (result == null) {
			return;
		}
		resultActor.setRank(result);
		resultActor.setVisible(true);
		resultActor.toFront();

		// hasHuge means somebody won with u. A null cardsLeft also leaves the score hidden.
		boolean scored = !hasHuge && cardsLeft != null && result != PhomResultType.U
				&& result != PhomResultType.U_KHAN && result != PhomResultType.U_DEN && result != PhomResultType.MOM;
		if (scored) {
			// Worked example: ace, five and king left give 1 + 5 + 13 = 19.
			scoreActor.setScore(result, Long.valueOf(PhomCardRankTranslator.rank(cardsLeft)));
			// The score sits 2 units above the top of the result marker.
			scoreActor.setPosition(resultActor.getX(), resultActor.getY() + resultActor.getHeight() + 2);
			scoreActor.setVisible(true);
			scoreActor.toFront();
		} else {
			scoreActor.setVisible(false);
		}
	}

	/**
	 * Cards another player sent (gui) join the phom with the given id.
	 */
	public void acceptSendCard(int phomId, CardActor... cardActors) {
		// The phom is found by its server id inside this seat's phom group.
		phomGroup.sendCard(phomId, cardActors);
	}

	/**
	 * The deal of a new game; the cards are the local player's, and the first player gets ten.
	 */
	public abstract void dealCards(int firstPlayerPosition, Collection<Card> cards, Collection<Phom> phoms);

	/**
	 * The player drew a card from the pile; the card is null for other players.
	 */
	public abstract void pickCard(Card card, Collection<Phom> phoms);

	/**
	 * The player took the last thrown card, given as an actor already placed where it lay.
	 */
	public abstract void takeCard(CardActor taken, Collection<Phom> phoms);

	public abstract void throwCard(Card card, Collection<Phom> phoms);

	/**
	 * The player laid down (ha) these phoms.
	 */
	public abstract void revealPhom(Collection<Phom> phoms);

	/**
	 * Takes the cards the player sends out of the hand and returns their actors, for the
	 * receiving hands to add to their phoms.
	 */
	public abstract CardActor[] removeSendCard(Collection<Card> cards);

	/**
	 * End of the game, with the cards the player still held.
	 */
	public abstract void finished(Collection<Card> notThrownCards);

	/**
	 * Clears the seat for a new game.
	 */
	public abstract void restart();

	public abstract void throwCardTurn();

	public abstract void pickOrTakeCardTurn(PhomPickOrTakeCardTurnEvent event);

	public abstract void revealPhomTurn();

	/**
	 * The player's turn to send cards, with those the server says can be sent.
	 */
	public abstract void sendCardTurn(Collection<Card> cardsToSend);

	/**
	 * Rebuilds the seat from a room-state snapshot taken during a game.
	 */
	public abstract void setState(HandInfo handInfo);

	/**
	 * Waiting for players to get ready for the next game.
	 */
	public abstract void readyTurn();

	/**
	 * After a game, waiting for the player to choose to play on.
	 */
	public abstract void continueTurn();

	/**
	 * The player got ready for the next game.
	 */
	public abstract void userReady();

	public abstract void userContinue();

	/**
	 * @param isMine whether the local player cancelled
	 */
	public abstract void userCancelReady(boolean isMine);

	/**
	 * Whether the seat is marked ready for the next game.
	 */
	public abstract boolean isReady();

	/**
	 * Whether the seat chose to play on after the last game.
	 */
	public abstract boolean isContinue();
}
