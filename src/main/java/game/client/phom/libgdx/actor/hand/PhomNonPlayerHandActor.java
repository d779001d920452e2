package game.client.phom.libgdx.actor.hand;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.api.config.PhomConfig;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.phom.Phom;
import game.client.phom.PhomHandPosition;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.libgdx.actor.cards.BackCardGroup;
import game.client.phom.libgdx.actor.cards.PhomActor;
import game.client.phom.libgdx.actor.cards.PhomCardActorFactory;
import game.client.phom.libgdx.actor.cards.PhomResultActor;
import game.client.phom.libgdx.actor.cards.PhomScoreActor;
import game.client.screen.ingame.BackCardActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hand of another player at the table. Its cards are shown face down, the cards it took face up
 * beside them, and its thrown cards and laid-down phoms face up; the face-down cards are turned
 * over at the end of the game.
 */
public class PhomNonPlayerHandActor extends PhomAbstractHandActor {
	/** Cards dealt to each player; the first player gets one more. */
	private static final int DEALT_CARDS = 9;
	/** Width of the four thrown cards, 30 apart and 56 wide. */
	private static final float THROWN_WIDTH = 30 * 3 + 56;

	private final TextureRegion backCard;
	private final BackCardGroup backCardGroup;
	private boolean ready;
	private boolean isContinue;

	public PhomNonPlayerHandActor(ScreenInfo screenInfo, PhomConfig phomConfig, PhomHandPosition position,
			InGameAvatarActor avatarActor, MoneyGroup moneyGroup, ChatBubbleActor chatBubbleActor,
			PhomCardActorFactory cardActorFactory, CountDownActor countDownActor, PhomResultActor resultActor,
			PhomScoreActor scoreActor, Actor readyActor, TextureRegion backCard) {
		super(screenInfo, phomConfig, avatarActor, chatBubbleActor, moneyGroup, cardActorFactory, countDownActor,
				resultActor, scoreActor, readyActor, position);
		this.backCard = backCard;
		this.backCardGroup = new BackCardGroup();
		// Cards of the right seat pile up leftwards, so each new one goes under the others.
		if (position == PhomHandPosition.RIGHT) {
			this.backCardGroup.inverseOrder();
		}
		addActor(this.backCardGroup);
		addActor(this.thrownCardGroup);
		// Added after the phom group, then sent to the back, so face-down cards lie under
		// everything else at the seat.
		this.backCardGroup.toBack();
		this.phomGroup.setGroupPosition(position);
		// The ready marker is display only, so taps reach the avatar.
		this.readyActor.setTouchable(Touchable.disabled);
		// Layout runs before the toFront calls below. The ready marker it raises therefore ends up
		// under money, chat and result.
		positioning();
		this.moneyGroup.toFront();
		this.chatBubbleActor.toFront();
		this.resultActor.toFront();
	}

	/**
	 * Lays the seat out on a stage 480 high and 480 times the aspect ratio wide. Dealt cards fly
	 * from the middle of the table to the face-down pile beside the avatar.
	 */
	private void positioning() {
		// Stage width. For example, a 16/9 ratio gives 480 * 16 / 9, about 853.
		final float w = screenInfo.getWHRatio() * 480;
		final float aw = avatarActor.getWidth();
		final float ah = avatarActor.getHeight();
		float ax, ay;
		switch (handPosition) {
			case TOP:
				ax = (w - aw) / 2;
				ay = 480 - ah - 13;
				avatarActor.setPosition(ax, ay);
				backCardGroup.setDestination(ax + aw + 2, ay + 30);
				backCardGroup.setDistance(14, 0);
				backCardGroup.setReveal(ax + aw + 2, ay + 30);
				// The thrown pile is centred. For example, (853 - 146) / 2 is about 354.
				thrownCardGroup.setPosition((w - THROWN_WIDTH) / 2, ay - 75);
				phomGroup.setPosition(ax - 190, ay - 75);
				chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
				chatBubbleActor.setBubdlePosition(ax, ay + ah - 10);
				readyActor.setPosition(ax + aw, ay);
				moneyGroup.setPosition(ax, ay);
				break;
			case LEFT:
				ax = 5;
				ay = (480 - ah) / 2;
				avatarActor.setPosition(ax, ay);
				backCardGroup.setDestination(ax + aw + 5, ay + 25);
				backCardGroup.setDistance(14, 0);
				// Revealed cards run leftwards from this point.
				backCardGroup.setReveal(ax + aw + 5 + 56, ay + 25);
				thrownCardGroup.setPosition(ax + aw + 5, ay - 75);
				phomGroup.setPosition(ax + aw + 5, ay + ah + 5);
				chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
				chatBubbleActor.setBubdlePosition(ax, ay + ah + 40);
				readyActor.setPosition(ax + 20, ay + ah);
				moneyGroup.setPosition(ax, ay);
				break;
			case RIGHT:
				ax = w - aw - 5;
				ay = (480 - ah) / 2;
				avatarActor.setPosition(ax, ay);
				backCardGroup.setDestination(ax - 61, ay + 25);
				// A negative step, so each dealt card lands 14 left of the one before.
				backCardGroup.setDistance(-14, 0);
				backCardGroup.setReveal(ax - 61, ay + 25);
				thrownCardGroup.setPosition(ax - 5 - THROWN_WIDTH, ay - 75);
				// Phoms of the right seat are aligned by their right edge.
				phomGroup.setPosition(ax - 5, ay + ah + 5);
				chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
				chatBubbleActor.setBubdlePosition(ax + aw, ay + ah + 45);
				readyActor.setPosition(ax - aw + 15, ay + ah);
				moneyGroup.setPosition(ax - moneyGroup.getWidth() - 40, ay);
				break;
			case BOTTOM:
			default:
				ax = (w - aw) / 2;
				ay = 5;
				avatarActor.setPosition(ax, ay);
				backCardGroup.setDestination(ax + aw + 2, ay + 20);
				backCardGroup.setDistance(14, 0);
				// Revealed cards run leftwards from this point, left of the avatar.
				backCardGroup.setReveal(ax - 58, ay + 20);
				thrownCardGroup.setPosition((w - THROWN_WIDTH) / 2, ay + ah + 10);
				phomGroup.setPosition(ax - 190, ay + ah + 10);
				chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
				chatBubbleActor.setBubdlePosition(ax + aw / 2, ay + ah - 10);
				readyActor.setPosition(ax + aw + 10, (ay + ah) / 2);
				moneyGroup.setPosition(ax, ay);
				break;
		}
		// Dealt cards start 22 left of the stage centre, at height 240, half the 480 stage height.
		backCardGroup.setStart(w / 2 - 22, 240);
		// Must follow the switch, which is what places the thrown pile.
		phomGroup.setThrownCardsPositionX(thrownCardGroup.getX());
		// The result shows 20 above the bottom of the avatar.
		resultActor.setPosition(ax, ay + 20);
		readyActor.toFront();
	}

	@Override
	public void dealCards(int firstPlayerPosition, Collection<Card> cards, Collection<Phom> phoms) {
		backCardGroup.reset();
		readyActor.setVisible(false);
		avatarActor.setReady(false);
		ready = false;
		// The first player's seat gets 10 back cards, every other seat 9.
		int count = firstPlayerPosition == position ? DEALT_CARDS + 1 : DEALT_CARDS;
		for (int i = 0; i < count; i++) {
			backCardGroup.dealBackCard(new BackCardActor(backCard));
		}
	}

	@Override
	public void pickCard(Card card, Collection<Phom> phoms) {
		// The card is ignored, so a drawn card stays face down at another player's seat.
		backCardGroup.dealPickCard(new BackCardActor(backCard));
	}

	@Override
	public void takeCard(CardActor taken, Collection<Phom> phoms) {
		backCardGroup.addTakenCard(taken);
		// Keeps the taken cards drawn above the face-down ones.
		backCardGroup.takenCardOnTop();
	}

	@Override
	public void throwCard(Card card, Collection<Phom> phoms) {
		// The face actor starts where the removed back card lay.
		thrownCardGroup.addCardActor(faceOfBackCard(card));
	}

	/**
	 * Turns one face-down card of the hand into the given card: a new face actor placed where the
	 * back card lay, which leaves the hand. With no back card left the face starts where dealt
	 * cards land.
	 */
	private CardActor faceOfBackCard(Card card) {
		CardActor cardActor = cardActorFactory.getCardActor(card);
		// With no back card left, the face keeps the position the factory gave it.
		if (backCardGroup.getBackCardsSize() > 0) {
			Actor back = backCardGroup.removeBackCard();
			cardActor.setPosition(back.getX(), back.getY());
			back.remove();
		}
		return cardActor;
	}

	@Override
	public void revealPhom(Collection<Phom> phoms) {
		// A null or empty reveal leaves the taken row untouched.
		if (phoms == null || phoms.isEmpty()) {
			return;
		}
		// Every taken card has to be in a phom, so all of them leave the taken row; a card found in
		// no phom is put back.
		Set<Card> takenCards = new HashSet<>();
		for (CardActor takenActor : backCardGroup.removeAllTakenCard()) {
			takenCards.add(takenActor.getCard());
		}
		Set<Card> phomCards = new HashSet<>();
		PhomActor[] phomActors = new PhomActor[phoms.size()];
		int i = 0;
		for (Phom phom : phoms) {
			PhomActor phomActor = new PhomActor(phom.getId());
			for (Card card : phom.getCards()) {
				phomCards.add(card);
				// A taken card gets a fresh taken-card actor. Every other card uses up one back
				// card.
				if (takenCards.contains(card)) {
					phomActor.addCardActor(cardActorFactory.getTakenCardActor(card));
				} else {
					phomActor.addCardActor(faceOfBackCard(card));
				}
			}
			phomActors[i++] = phomActor;
		}
		// For example, with taken cards {A, B} and phoms that use only A, B goes back to the taken
		// row.
		takenCards.removeAll(phomCards);
		for (Card card : takenCards) {
			backCardGroup.addTakenCardNoAction(cardActorFactory.getTakenCardActor(card));
		}
		phomGroup.addPhom(phomActors);
	}

	@Override
	public CardActor[] removeSendCard(Collection<Card> cards) {
		// Each card uses up one back card. Once none are left, faces are still returned.
		CardActor[] cardActors = new CardActor[cards.size()];
		int i = 0;
		for (Card card : cards) {
			cardActors[i++] = faceOfBackCard(card);
		}
		return cardActors;
	}

	/**
	 * Turns the cards still held face up, in place of the face-down and taken cards.
	 */
	@Override
	public void finished(Collection<Card> notThrownCards) {
		// A null list leaves the face-down cards as they are.
		if (notThrownCards == null) {
			return;
		}
		List<CardActor> cardActors = new ArrayList<>(notThrownCards.size());
		for (Card card : notThrownCards) {
			cardActors.add(cardActorFactory.getCardActor(card));
		}
		backCardGroup.revealCards(cardActors, handPosition);
	}

	@Override
	public void restart() {
		backCardGroup.reset();
		thrownCardGroup.reset();
		phomGroup.reset();
		resultActor.setVisible(false);
		scoreActor.setVisible(false);
		countDownActor.setVisible(false);
		readyActor.setVisible(false);
		ready = false;
		isContinue = false;
		// Run again, so the layout follows the current screen ratio.
		positioning();
	}

	@Override
	public void throwCardTurn() {
		countdown(phomConfig.getThrowTurnSeconds());
	}

	@Override
	public void pickOrTakeCardTurn(PhomPickOrTakeCardTurnEvent event) {
		countdown(phomConfig.getPickOrTakeTurnSeconds());
	}

	@Override
	public void revealPhomTurn() {
		countdown(phomConfig.getRevealPhomTurnSeconds());
	}

	@Override
	public void sendCardTurn(Collection<Card> cardsToSend) {
		countdown(phomConfig.getSendCardSeconds());
	}

	/**
	 * Shows the seat as the snapshot has it: face-down cards for the hand (the count the server
	 * gives includes the taken cards, which lie face up beside them), the thrown cards and the
	 * laid-down phoms.
	 */
	@Override
	public void setState(HandInfo handInfo) {
		backCardGroup.reset();
		thrownCardGroup.reset();
		phomGroup.reset();

		Collection<Card> takenCards = handInfo.getTakenCards();
		for (Card card : takenCards) {
			backCardGroup.addTakenCardNoAction(cardActorFactory.getTakenCardActor(card));
		}
		backCardGroup.takenCardOnTop();

		int onHand;
		// Listed cards take precedence over the count. When neither is sent, the hand holds 0.
		if (!handInfo.getOnHandCards().isEmpty()) {
			onHand = handInfo.getOnHandCards().size();
		} else if (handInfo.getOnHandCardsNum() != null) {
			onHand = handInfo.getOnHandCardsNum();
		} else {
			onHand = 0;
		}
		// Back cards are added only for the part of the count that is not taken. For example, a
		// count of 9 with 2 taken adds 7.
		for (int i = takenCards.size(); i < onHand; i++) {
			backCardGroup.addBackCardNoAction(new BackCardActor(backCard));
		}

		for (Card card : handInfo.getThrownCards()) {
			thrownCardGroup.addCardActorNoAction(cardActorFactory.getCardActor(card));
		}

		Collection<Phom> revealPhoms = handInfo.getRevealPhoms();
		if (revealPhoms != null && !revealPhoms.isEmpty()) {
			PhomActor[] phomActors = new PhomActor[revealPhoms.size()];
			int i = 0;
			for (Phom phom : revealPhoms) {
				PhomActor phomActor = new PhomActor(phom.getId());
				for (Card card : phom.getCards()) {
					// Snapshot phoms use plain face actors, unlike revealPhom, which uses
					// taken-card actors for taken cards.
					phomActor.addCardActor(cardActorFactory.getCardActor(card));
				}
				phomActors[i++] = phomActor;
			}
			phomGroup.addPhom(phomActors);
		}
	}

	/**
	 * Another player's choice to get ready has no clock of its own here; their ready marker shows
	 * when they are.
	 */
	@Override
	public void readyTurn() {
	}

	/**
	 * The choice to play on belongs to that player; nothing is shown for it at this seat.
	 */
	@Override
	public void continueTurn() {
	}

	@Override
	public void userReady() {
		avatarActor.setReady(true);
		readyActor.setVisible(true);
		readyActor.toFront();
		ready = true;
	}

	@Override
	public void userContinue() {
		// Only the flag changes; nothing is drawn for it.
		isContinue = true;
	}

	@Override
	public void userCancelReady(boolean isMine) {
		// isMine is ignored, so the marker clears the same way whoever cancelled.
		avatarActor.setReady(false);
		readyActor.setVisible(false);
		ready = false;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public boolean isContinue() {
		return isContinue;
	}
}
