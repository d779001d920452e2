/*
 * Drives the local player's hand in a Phom card game on a libGDX stage. It keeps one card actor
 * per card in cardGroup and lays them out along the bottom row. Turn callbacks (throw, pick or
 * take, reveal, send, ready, continue) decide which buttons appear in btnTable and buttonTable,
 * and the click listeners send commands through phomCommandSender with the current nonce. Cards
 * are reordered by dragging (gestureListener) or by arrangeCard, which asks PhomType.best for the
 * best phoms and swaps in phom-styled actors. A card's x position is always derived from its
 * z-index through getCardX, so every reorder changes z-indices first and then animates each card
 * to its slot.
 */
package game.client.phom.libgdx.actor.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.card.Card;
import game.client.api.config.PhomConfig;
import game.client.api.util.CollectionUtil;
import game.client.core.asset.SoundManager;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.phom.HandTurnState;
import game.client.phom.Phom;
import game.client.phom.PhomCardComparator;
import game.client.phom.PhomHandPosition;
import game.client.phom.arrange.AllTakenCardHasPhomSolutionPredicate;
import game.client.phom.arrange.PhomCards;
import game.client.phom.arrange.PhomContainAtMaxOneTakenCardPredicate;
import game.client.phom.arrange.PhomType;
import game.client.phom.command.PhomCommandSender;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.libgdx.actor.cards.NocActor;
import game.client.phom.libgdx.actor.cards.PhomActor;
import game.client.phom.libgdx.actor.cards.PhomCardActor;
import game.client.phom.libgdx.actor.cards.PhomCardActorFactory;
import game.client.phom.libgdx.actor.cards.PhomResultActor;
import game.client.phom.libgdx.actor.cards.PhomScoreActor;
import game.client.phom.libgdx.actor.cards.PickSignActor;
import game.client.phom.libgdx.actor.cards.TakenCardActor;
import game.client.phom.libgdx.actor.cards.TakenSignActor;
import game.client.phom.libgdx.actor.cards.ThrownCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhomMainHandActor extends PhomAbstractHandActor {
	/**
	 * Current turn phase. It decides what a tap on a card does in gestureListener, and whether
	 * selecting a card enables throwBtn. While it is still null, a tap just slides the card back
	 * to its slot.
	 */
	private HandTurnState handTurnState;
	/**
	 * Sent with every command; isInTurn treats non-null as being in turn. It is set to a one-byte
	 * array when a pick-or-take turn starts and cleared when a throw turn starts.
	 */
	private byte[] nonce;
	/**
	 * The pile of the player who threw before us. Its last card is the candidate to take in
	 * pickOrTakeCardTurn, which dereferences it, so it must be set before that turn arrives.
	 */
	private ThrownCardGroup previousThrownCardGroup;
	/**
	 * When true, the next arrangeCard first turns every phom-styled actor back into a plain or
	 * taken actor, then marks the current best phoms again. Set by pick, take, and by a throw that
	 * broke a phom.
	 */
	private boolean dirtyPhom;

	/**
	 * Shared by every card actor in the hand. pan drags the card with the finger; touchUp decides
	 * whether the gesture was a tap or a drop onto another card.
	 */
	private final EventListener gestureListener = new ActorGestureListener() {

		// Becomes true on any pan between touch down and touch up, so touchUp can tell a drag from
		// a tap. It is reset at the end of every touchUp.
		private boolean pan;

		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			// Moves the actor directly by the finger delta; its final slot is fixed in touchUp.
			event.getTarget().moveBy(deltaX, deltaY);
			pan = true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// The cast relies on this listener only ever being attached to CardActor instances, as
			// addCardToHand and arrangeCard do.
			CardActor cardActor = (CardActor) event.getTarget();
			Group parentActor = cardActor.getParent();
			// A card that left the hand during the gesture, for example thrown or sent, has no
			// parent, so there is nothing to place.
			if (parentActor == null) {
				return;
			}

			// Probes the parent at the dragged card's x on the baseline to find the card it now
			// lies over. The dragged card is briefly made untouchable so that it is not the hit.
			Touchable oldTouchable = cardActor.getTouchable();
			cardActor.setTouchable(Touchable.disabled);
			Actor hitByActor = parentActor.hit(cardActor.getX(), 0, true);
			cardActor.setTouchable(oldTouchable);
			// Counts as a tap when the card was not dragged, or when the drop point lies over no
			// other card. What a tap does depends on the turn phase.
			if (hitByActor == null || hitByActor == cardActor || !pan) {
				if (handTurnState != null) {
					switch (handTurnState) {
						case THROW_TURN:
						case THROWED_TURN:
							// In the throw phases only one card stays raised. Picking a new card
							// lowers all the others first, so throwBtn always acts on a single
							// card.
							if (!isSelected(cardActor)) {
								resetSelected();
								selectCard(cardActor);
							} else {
								unselectCard(cardActor);
							}
							break;
						// Cards cannot be selected while picking or taking; the card only slides
						// back to the slot of its z-index.
						case PICK_OR_TAKE_TURN:
							cardActor.addAction(Actions.moveTo(getCardX(cardActor.getZIndex()), 0, 0.2f));
							break;
						// Reveal and send phases allow several raised cards; each tap toggles one
						// card.
						case REVEAL_PHOM_TURN:
							if (!isSelected(cardActor)) {
								selectCard(cardActor);
							} else {
								unselectCard(cardActor);
							}
							break;
						case SEND_CARD_TURN:
							if (!isSelected(cardActor)) {
								selectCard(cardActor);
							} else {
								unselectCard(cardActor);
							}
							break;
					}
				} else {
					cardActor.addAction(Actions.moveTo(getCardX(cardActor.getZIndex()), 0, 0.2f));
				}
			} else {
				// Dropped onto another card: shift the cards in between and move the dragged one into place
				int touchedActorZIndex = hitByActor.getZIndex();
				int cardActorZIndex = cardActor.getZIndex();
				boolean increasing;
				int sMin;
				int sMax;
				// Example: dragged card at z-index 2 dropped on the card at 5 gives
				// increasing=false, range 2..5; cards 3..5 end at 2..4 and the dragged card at 5.
				// Dragged from 5 onto 2 gives increasing=true; the dragged card ends at 2 and the
				// former 2..4 end at 3..5. Each setZIndex reorders the parent's children, shifting
				// the others.
				if (touchedActorZIndex > cardActorZIndex) {
					increasing = false;
					sMin = cardActorZIndex;
					sMax = touchedActorZIndex;
				} else {
					increasing = true;
					sMin = touchedActorZIndex;
					sMax = cardActorZIndex;
				}

				List<Actor> actors = new ArrayList<>();
				// The backing array of the children list can be longer than the child count, which
				// is why null entries are skipped.
				Actor[] cardActors = parentActor.getChildren().items;
				for (Actor actor : cardActors) {
					if (actor != null && actor.getZIndex() >= sMin && actor.getZIndex() <= sMax) {
						actors.add(actor);
					}
				}
				// Ascending z-index: the first element is the lowest slot in the range, the last
				// the highest.
				Collections.sort(actors, actorZIndexComparator);
				if (increasing) {
					for (int i = 0; i < actors.size(); i++) {
						Actor actor = actors.get(i);
						actor.setZIndex(actor.getZIndex() + 1);
					}
					actors.get(actors.size() - 1).setZIndex(sMin);
				} else {
					for (int i = 1; i < actors.size(); i++) {
						Actor actor = actors.get(i);
						actor.setZIndex(actor.getZIndex() - 1);
					}
					actors.get(0).setZIndex(sMax);
				}

				for (Actor actor : actors) {
					// Each card in the range slides to the x for its new z-index.
					actor.addAction(Actions.moveTo(getCardX(actor.getZIndex()), 0, 0.2f));
				}
				dirtyArrange = true;
			}
			pan = false;
		}

	};

	/**
	 * Set whenever card order or the phom list changes since the last arrangeCard, and cleared
	 * when arrangeCard finishes.
	 */
	private boolean dirtyArrange = true;

	/**
	 * Toggled by arangeBtn. When pairs were merged into suit runs, it decides whether the run
	 * group or the same-rank group ends up leftmost.
	 */
	private boolean orderPhom;
	private boolean ready = false;
	private boolean isContinue = false;
	/**
	 * Cards taken from other players' discards this round. They are passed to PhomType.best
	 * together with the two predicates built from them, and cleared on reveal and restart.
	 */
	private final Set<Card> takenCards = new HashSet<>();
	private final Group cardGroup;
	private final IngameAvatarPopup gameAvatarPopup;
	private final TakenSignActor takenSignActor;
	private final PickSignActor pickSignActor;
	private final ScreenInfo screenInfo;
	private final PhomCommandSender phomCommandSender;
	/**
	 * Card to the actor currently showing it in cardGroup; its key set is the hand used for every
	 * phom search. Actors are replaced when phom styling changes, so always look the actor up by
	 * card instead of keeping a reference.
	 */
	private final Map<Card, CardActor> cardActorMap;
	/**
	 * Cards that are raised, that is selected. throw, reveal and send read it when their buttons
	 * are clicked.
	 */
	private final Set<CardActor> selected;
	private final List<Phom> phoms;
	private final float stageWidth;
	private final float stageHeight;
	/**
	 * Horizontal step between card slots, capped at 70 by getCardX. Example: ratio 16/9 gives
	 * stageWidth ≈ 853.3 and (853.3 − 190) / 11 ≈ 60.3; ratio 2.5 gives width 1200, ≈ 91.8, which
	 * is capped to 70.
	 */
	private float distanceX;
	private final Button pickBtn;
	private final Button throwBtn;
	private final Button revealBtn;
	private final Button sendBtn;
	private final Button cancelSendBtn;
	private final Button arangeBtn;
	private final Button readyBtn;
	private final Button unReadyBtn;
	private final Button continueBtn;

	/**
	 * Right-hand column for turn buttons. buttonTable below is a full-width row used for the ready
	 * and continue buttons.
	 */
	private final Table btnTable;
	private final Table buttonTable;
	private static final int BTN_WIDTH = 100;
	private static final int BTN_HEIGHT = 51;

	/**
	 * Orders actors by ascending z-index. The subtraction cannot overflow because z-indices are
	 * small, non-negative child positions.
	 */
	private static Comparator<Actor> actorZIndexComparator = new Comparator<Actor>() {

		@Override
		public int compare(Actor o1, Actor o2) {
			return o1.getZIndex() - o2.getZIndex();
		}
	};

	/**
	 * Wires every button and sign listener, lays out actors relative to avatarActor on a stage 480
	 * units high, and ends with restart so the hand starts empty.
	 */
	public PhomMainHandActor(ScreenInfo screenInfo, PhomConfig phomConfig,
			PhomCommandSender phomCommandSender, InGameAvatarActor avatarActor,
			MoneyGroup moneyGroup, ChatBubbleActor chatBubbleActor,
			IngameAvatarPopup gameAvatarPopup,
			PhomCardActorFactory cardActorFactory,
			CountDownActor countDownActor, PhomResultActor resultActor,
			PhomScoreActor scoreActor, TakenSignActor takenSignActor,
			PickSignActor pickSignActor, ReadyActor readyActor, NocActor nocActor,
			Button pickBtn, Button throwBtn, Button revealBtn, Button sendBtn,
			Button cancelSendBtn, Button arangeBtn, Button readyBtn,
			Button unReadyBtn, Button continueBtn) {
		super(screenInfo, phomConfig, avatarActor, chatBubbleActor, moneyGroup,
				cardActorFactory, countDownActor, resultActor, scoreActor,
				readyActor, PhomHandPosition.MAIN);
		this.gameAvatarPopup = gameAvatarPopup;
		this.takenSignActor = takenSignActor;
		this.pickSignActor = pickSignActor;
		this.screenInfo = screenInfo;
		this.phomCommandSender = phomCommandSender;

		this.avatarActor.setPosition(5, 5);
		this.readyActor.setPosition(this.avatarActor.getX() + avatarActor.getWidth() + 10,
				this.avatarActor.getY() + avatarActor.getHeight() - 10);

		this.cardActorMap = new HashMap<>(10);
		this.selected = CollectionUtil.<CardActor> newSetFromMap(new HashMap<CardActor, Boolean>());
		this.phoms = new ArrayList<>(3);

		// Width scales with the screen ratio and height is fixed; every position in this class
		// uses these units.
		this.stageWidth = this.screenInfo.getWHRatio() * 480f;
		this.stageHeight = 480f;
		this.distanceX = (this.stageWidth - 180f - 10f) / 11f;

		this.avatarActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Both branches open the popup; only when there is no new message is its data
				// refreshed.
				if (PhomMainHandActor.this.avatarActor.hasNewMessage()) {
					PhomMainHandActor.this.gameAvatarPopup.show(getStage());
					PhomMainHandActor.this.avatarActor.setNewMessage(false);
				} else {
					PhomMainHandActor.this.gameAvatarPopup.show(getStage());
					PhomMainHandActor.this.gameAvatarPopup.refreshData(getAvatar());
				}
			}
		});

		this.takenSignActor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sends a take for the card the sign shows, then hides the sign until the next
				// pick-or-take turn shows it again.
				TakenSignActor takenSignActor = (TakenSignActor) event.getTarget();
				PhomMainHandActor.this.phomCommandSender.takeCard(takenSignActor.getCard(), PhomMainHandActor.this.nonce);
                takenSignActor.setVisible(false);
			}
		});

		this.pickBtn = pickBtn;
		this.pickBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sends the pick with the current nonce. The button stays disabled and the pick
				// sign hidden until pickOrTakeCardTurn enables them again.
				PhomMainHandActor.this.phomCommandSender.pickCard(PhomMainHandActor.this.nonce);
				PhomMainHandActor.this.pickBtn.setDisabled(true);
				PhomMainHandActor.this.pickSignActor.setVisible(false);
			}
		});
		nocActor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// This path acts only while isInTurn is true, that is while nonce is non-null. The
				// pick button instead depends on being disabled.
				if(isInTurn()){
					PhomMainHandActor.this.phomCommandSender.pickCard(PhomMainHandActor.this.nonce);
					PhomMainHandActor.this.pickBtn.setDisabled(true);
					PhomMainHandActor.this.pickSignActor.setVisible(false);
				}
				
			}
		});

		this.throwBtn = throwBtn;
		this.throwBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// A throw is sent only when exactly one card is raised; any other count lowers
				// every raised card. The copy is iterated because unselectCard removes from
				// selected.
				if (PhomMainHandActor.this.selected.size() == 1) {
					Card cardThrow = PhomMainHandActor.this.selected.iterator().next().getCard();
					PhomMainHandActor.this.phomCommandSender.throwCard(cardThrow, PhomMainHandActor.this.nonce);
				} else {
					synchronized (PhomMainHandActor.this.selected) {
						for (CardActor actor : new ArrayList<>(PhomMainHandActor.this.selected)) {
							PhomMainHandActor.this.unselectCard(actor);
						}
					}
				}

				// With nonce null, as after throwCardTurn, the button is disabled after each
				// click.
				if (!isInTurn()) {
					PhomMainHandActor.this.throwBtn.setDisabled(true);
				}
			}
		});

		this.revealBtn = revealBtn;
		this.revealBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// The cards go out in the set's iteration order, not hand order; null is sent when
				// nothing is raised. The button stays disabled until the next revealPhomTurn.
				if (!PhomMainHandActor.this.selected.isEmpty()) {

					List<Card> cards = new ArrayList<>(PhomMainHandActor.this.selected.size());
					
					for (CardActor actor : PhomMainHandActor.this.selected) {
						cards.add(actor.getCard());
					}
					PhomMainHandActor.this.phomCommandSender.revealPhom(cards, PhomMainHandActor.this.nonce);

				} else {
					PhomMainHandActor.this.phomCommandSender.revealPhom(null, PhomMainHandActor.this.nonce);
				}
				PhomMainHandActor.this.revealBtn.setDisabled(true);
			}
		});

		this.sendBtn = sendBtn;
		this.sendBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Same shape as reveal: the raised cards, or null when none are raised. The button
				// is re-enabled by sendCardTurn.
				if (!PhomMainHandActor.this.selected.isEmpty()) {
					List<Card> cards = new ArrayList<>(PhomMainHandActor.this.selected.size());
					
					for (CardActor actor : PhomMainHandActor.this.selected) {
						cards.add(actor.getCard());
					}

					PhomMainHandActor.this.phomCommandSender.sendCard(cards,PhomMainHandActor.this.nonce);
				} else {
					PhomMainHandActor.this.phomCommandSender.sendCard(null,PhomMainHandActor.this.nonce);
				}
				PhomMainHandActor.this.sendBtn.setDisabled(true);
			}
		});

		this.cancelSendBtn = cancelSendBtn;
		this.cancelSendBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sends the same null as an empty send, then snaps every raised card back down.
				PhomMainHandActor.this.phomCommandSender.sendCard(null,PhomMainHandActor.this.nonce);
				PhomMainHandActor.this.resetSelected();
				PhomMainHandActor.this.cancelSendBtn.setDisabled(true);
			}
		});

		this.arangeBtn = arangeBtn;
		this.arangeBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Flips the grouping order and rearranges the hand at once, with a flip sound.
				if (PhomMainHandActor.this.orderPhom) {
					PhomMainHandActor.this.orderPhom = false;
				} else {
					PhomMainHandActor.this.orderPhom = true;
				}
				PhomMainHandActor.this.arrangeCard();
				SoundManager.instance().playCardFlip();
			}
		});

		this.readyBtn = readyBtn;
		this.readyBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				PhomMainHandActor.this.phomCommandSender.ready();
			}
		});

		this.unReadyBtn = unReadyBtn;
		this.unReadyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Clears the row before sending; userCancelReady puts the ready button back for
				// our own cancel.
				PhomMainHandActor.this.buttonTable.clear();
				PhomMainHandActor.this.phomCommandSender.unready();
			}
		});

		this.continueBtn = continueBtn;
		this.continueBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				PhomMainHandActor.this.phomCommandSender.continues();
				PhomMainHandActor.this.buttonTable.clear();
			}
		});

		this.cardGroup = new Group();

		// The thrown pile sits to the right, just above the avatar.
		this.thrownCardGroup.setPosition(this.stageWidth - avatarActor.getWidth() * 2f - screenInfo.getWHRatio() * 78,
				avatarActor.getY() + avatarActor.getHeight() + 2);
		this.resultActor.setPosition(this.avatarActor.getX(), this.avatarActor.getY() + 20);
		this.chatBubbleActor.setBubbleLocation(ChatBubbleLocation.BOTTOM_LEFT);
		this.chatBubbleActor.setBubdlePosition(
				avatarActor.getX() + avatarActor.getWidth(),
				avatarActor.getHeight() + 40);
		this.phomGroup.setPosition((this.stageWidth - avatarActor.getWidth()) / 2,
				avatarActor.getY() + avatarActor.getHeight());
		this.phomGroup.setGroupPosition(PhomHandPosition.BOTTOM);

		this.btnTable = new Table();
		this.btnTable.setSize(BTN_WIDTH * screenInfo.getWHRatio(), 100);
		this.btnTable.setPosition(this.stageWidth - this.btnTable.getWidth() + screenInfo.getWHRatio() * 12, 2);

		this.buttonTable = new Table();
		this.buttonTable.setSize(this.stageWidth, 48);
		this.buttonTable.setPosition(0, 2);

		this.addActor(this.cardGroup);
		this.addActor(this.thrownCardGroup);
		this.addActor(this.btnTable);
		this.addActor(this.buttonTable);
		
		// Later toFront calls win, so cardGroup sits above the phom group, money and chat, and
		// resultActor is above all of them.
		this.phomGroup.toFront();
		this.moneyGroup.toFront();
		this.chatBubbleActor.toFront();
		this.cardGroup.toFront();
		resultActor.toFront();

		this.restart();
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	/**
	 * Rebuilds the hand order and phom styling. Because every toBack puts a card at z-index 0 (the
	 * leftmost slot), groups handled later end up further left, and within one group the last card
	 * handled is leftmost. The best phoms are handled last, so they end up leftmost, with the
	 * first phom at the far left.
	 */
	private void arrangeCard() {
		Set<Card> mainHand = this.cardActorMap.keySet();
		Set<Card> takenCards = this.takenCards;
		// Best phom set for the current hand; throwCard and revealPhomTurn run the same search.
		Collection<PhomCards> phomResults = PhomType.best(mainHand,
				takenCards, new PhomContainAtMaxOneTakenCardPredicate(takenCards),
				new AllTakenCardHasPhomSolutionPredicate(this.takenCards));
		// The group lists below are read from PhomCardComparator's static fields after clear() and
		// sort(), so this call order is required and that state is shared with any other user of
		// the comparator.
		PhomCardComparator.INSTANCE.clear();
		ArrayList<Card> mainHandLst = new ArrayList<>(this.cardActorMap.keySet());
		// Only cards outside every best phom are grouped into loose, same-rank and run groups.
		for (PhomCards p : phomResults) {
			mainHandLst.removeAll(p.getCards());
		}
		PhomCardComparator.INSTANCE.sort(mainHandLst);
		Set<Card> cardNoRelated = new HashSet<>();
		
		// Keeps only cards that are in neither a same-rank group nor a run.
		for(Card card : PhomCardComparator.cardsNoRelated){
			if(!PhomCardComparator.cardsSameRank.contains(card) &&
					!PhomCardComparator.cardsRelated.contains(card)){
				cardNoRelated.add(card);
			}
		}
		
		ArrayList<Card> cardsNoRelated = new ArrayList<Card>(cardNoRelated);
		ArrayList<Card> cardsSameRank = new ArrayList<Card>(PhomCardComparator.cardsSameRank);
		ArrayList<Card> cardsRelated = new ArrayList<Card>(PhomCardComparator.cardsRelated);
		ArrayList<Card> cardsRelatedWithPairs = new ArrayList<Card>(PhomCardComparator.cardsRelated);
		Collections.sort(cardsNoRelated, PhomCardComparator.INSTANCE);
		Collections.sort(cardsSameRank, PhomCardComparator.INSTANCE);
		Collections.sort(cardsRelated, PhomCardComparator.INSTANCE);
		Collections.sort(cardsRelatedWithPairs, PhomCardComparator.INSTANCE);
		// Collections.sort is stable, so the suit sort keeps rank order within each suit.
		Collections.sort(cardsRelated, PhomCardComparator.SUIT_COMPARATOR);
		Collections.sort(cardsRelatedWithPairs, PhomCardComparator.SUIT_COMPARATOR);
		
		for (Card card : cardsNoRelated) {
			CardActor cardActor = this.cardActorMap.get(card);
			if (cardActor != null) {
				cardActor.toBack();

			}
		}
		for (Card card : cardsRelated) {
			CardActor cardActor = this.cardActorMap.get(card);
			if (cardActor != null) {
				cardActor.toBack();
			}
		}

		for (int i = 0; i < cardsSameRank.size(); i++) {
			Card card = cardsSameRank.get(i);
			int countCard = getCountInListByCard(cardsSameRank, card);
			// A card that sits in both a same-rank pair (count 2) and a suit run gets its pair
			// partner added to cardsRelatedWithPairs next to it. This keeps the pair and run together.
			if(cardsRelated.contains(card) && countCard ==2 ){
				// Example: if the card is at index 3 of cardsRelated and the card at index 2 has
				// the same suit, the partner is inserted at 4, just after it; otherwise at 3, just
				// before it. A card at index 0 gives idx 0.
				int idx = 0;
				int intIndexOfCard = cardsRelated.indexOf(card);
				if(intIndexOfCard > 0){
					Card prevCard = cardsRelated.get(intIndexOfCard - 1);
					if(prevCard.getSuit() == card.getSuit()){
						idx = intIndexOfCard + 1;
					}else{
						idx = intIndexOfCard;
					}
				}
				
				Card nextCard = null;
				// The partner is the next card in cardsSameRank if it has the same rank, otherwise
				// the previous one; the catch covers i + 1 running past the end.
				try {
					nextCard = cardsSameRank.get(i + 1);
					if(nextCard.getRank() !=card.getRank()){
						nextCard = cardsSameRank.get(i - 1);
					}
				} catch (Exception e) {
					nextCard = cardsSameRank.get(i - 1);
				}
				
			
				// The partner is added only once, and only if it is not part of any best phom.
				if(!cardsRelatedWithPairs.contains(nextCard)){
					boolean isOk = true;
					for(PhomCards pc : phomResults){
						List<Card> lstCards = new ArrayList<Card>(pc.getCards());
						if(lstCards.contains(nextCard)){
							isOk = false;
						}
					}
					
					if(isOk){
						cardsRelatedWithPairs.add(idx, nextCard);
					}
				}
				
			}
			CardActor cardActor = this.cardActorMap.get(card);
			if (cardActor != null) {
				cardActor.toBack();
			}
		}

		// Applies only when some partner was added. With orderPhom true, the runs-with-pairs are
		// handled last and so end up leftmost; otherwise the same-rank group does.
		if (cardsRelatedWithPairs.size() > cardsRelated.size()) {
			if (this.orderPhom) {
				for (Card card : cardsSameRank) {
					CardActor cardActor = this.cardActorMap.get(card);
					if (cardActor != null) {
						cardActor.toBack();
					}
				}
				for (Card card : cardsRelatedWithPairs) {
					CardActor cardActor = this.cardActorMap.get(card);
					if (cardActor != null) {
						cardActor.toBack();
					}
				}
			} else {
				for (Card card : cardsRelatedWithPairs) {
					CardActor cardActor = this.cardActorMap.get(card);
					if (cardActor != null) {
						cardActor.toBack();
					}
				}
				for (Card card : cardsSameRank) {
					CardActor cardActor = this.cardActorMap.get(card);
					if (cardActor != null) {
						cardActor.toBack();
					}
				}
			}

		}

		if (this.dirtyPhom) {
			Set<Card> keySet = this.cardActorMap.keySet();
			for (Card key : keySet) {
				CardActor cardActor = this.cardActorMap.get(key);
				boolean isTaken = false;
				boolean phom = false;
				// A TakenCardActor counts as phom-styled only when isPhom() is true; any
				// PhomCardActor always does. A taken card is rebuilt as a taken actor so it keeps
				// that look.
				if (cardActor instanceof TakenCardActor) {
					isTaken = true;
					TakenCardActor takenCardActor = (TakenCardActor) cardActor;
					phom = takenCardActor.isPhom();
				}
				if (cardActor instanceof PhomCardActor) {
					phom = true;
				}

				if (phom) {
					CardActor normalCardActor = this.cardActorFactory.getCardActor(key);
					if (isTaken) {
						normalCardActor = this.cardActorFactory.getTakenCardActor(key);
					}
					normalCardActor.setPosition(cardActor.getX(), cardActor.getY());
					this.cardActorMap.put(key, normalCardActor);
					cardActor.remove();
					this.cardGroup.addActor(normalCardActor);
					// The new actor needs the drag listener again because listeners belong to the
					// actor, not the card.
					normalCardActor.addListener(this.gestureListener);
				}
			}
			this.dirtyPhom = false;
		}

		// The first phom gets phom1 styling and every later phom gets phom2 styling.
		int i = 1;
		for (PhomCards phomCards : phomResults) {
			ArrayList<Card> cards = new ArrayList<Card>(phomCards.getCards());
			Collections.sort(cards, PhomCardComparator.INSTANCE);

			for (Card card : cards) {
				boolean isTaken = cardsRelated.contains(card);
				CardActor cardActor = this.cardActorMap.get(card);
				if (cardActor != null) {
					// Actors that are already styled only move to the back. Plain ones are
					// replaced at the same position by a styled actor that gets the listener and
					// is moved to the back.
					if (cardActor instanceof PhomCardActor) {
						cardActor.toBack();
					} else {
						CardActor dCardActor = null;
						if (cardActor instanceof TakenCardActor) {
							TakenCardActor takenCardActor = (TakenCardActor) cardActor;
							if (takenCardActor.isPhom()) {
								cardActor.toBack();
								continue;
							}

							if (i == 1) {
								dCardActor = this.cardActorFactory.getPhom1TakenCardActor(card);
							} else {
								dCardActor = this.cardActorFactory.getPhom2TakenCardActor(card);
							}
						} else {
							if (i == 1) {
								dCardActor = this.cardActorFactory.getPhom1CardActor(card);
							} else {
								dCardActor = this.cardActorFactory.getPhom2CardActor(card);
							}
						}
						dCardActor.setPhomScale(1);
						dCardActor.setPosition(cardActor.getX(), cardActor.getY());
						this.cardActorMap.remove(card);
						this.cardActorMap.put(card, dCardActor);

						cardActor.remove();
						this.cardGroup.addActor(dCardActor);
						dCardActor.addListener(this.gestureListener);
						dCardActor.toBack();
					}
				}

			}
			i++;
		}

		// Every card slides to the slot given by its final z-index.
		this.repositionCards();
		this.dirtyArrange = false;
	}

	/**
	 * Counts the cards in the list that share findCard's rank, findCard included; returns 0 for a
	 * null list. Example: 7♠, 7♥, 9♣ with findCard 7♠ gives 2.
	 */
	private int getCountInListByCard(List<Card> input, Card findCard) {
		int intCount = 0;
		if(input == null) return 0;
		for (Card card : input) {
			if(card.getRank() == findCard.getRank()){
				intCount += 1;
			}
		}
		
		return intCount;
	}

	public void setPreviousThrownCardGroup(ThrownCardGroup previousThrownCardGroup) {
		this.previousThrownCardGroup = previousThrownCardGroup;
	}

	@Override
	public void dealCards(int totalCount, Collection<Card> cards, Collection<Phom> phoms) {
		this.readyActor.setVisible(false);
		
		if (cards != null && !cards.isEmpty()) {
			for (Card card : cards) {
				this.addCard(card);
			}
			this.setNewPhoms(phoms);
			
			this.buttonTable.clear();
			this.btnTable.clear();
			this.btnTable.row();
			this.btnTable.add(this.arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT);
		}
	}

	@Override
	public void throwCard(Card card, Collection<Phom> phoms) {
		Set<Card> mainHand = this.cardActorMap.keySet();
		Set<Card> takenCards = this.takenCards;
		Collection<PhomCards> phomResults = PhomType.best(mainHand,
				takenCards, new PhomContainAtMaxOneTakenCardPredicate(takenCards),
				new AllTakenCardHasPhomSolutionPredicate(this.takenCards));

		this.setNewPhoms(phoms);

		CardActor cardActor = this.findCard(card);
		cardActor.setScale(1);
		this.removeCard(card, cardActor);
		// The pile gets a plain actor instead of a phom-styled one.
		if (cardActor instanceof PhomCardActor) {
			cardActor = this.cardActorFactory.getCardActor(card);
		}
		this.thrownCardGroup.addCardActor(cardActor);

		this.repositionCards();

		if (this.handTurnState == HandTurnState.THROW_TURN) {
			this.throwBtn.setDisabled(true);
		}

		boolean dirty = false;
		for (PhomCards phomCards : phomResults) {
			if (phomCards.contains(card)) {
				dirty = true;
				break;
			}
		}

		if (dirty) {
			this.dirtyPhom = dirty;
			this.arrangeCard();
			this.dirtyPhom = false;
		}
		// From now on taps still select a single card, but selecting no longer enables throwBtn.
		this.handTurnState = HandTurnState.THROWED_TURN;
	}

	/**
	 * Clears actions and listeners before the actor leaves the hand, so that in the pile or phom
	 * group it no longer runs hand animations or drag handling. A null actor is ignored.
	 */
	private void removeCard(Card card, CardActor cardActor) {
		if (cardActor != null) {
			cardActor.clearActions();
			cardActor.getListeners().clear();
			this.selected.remove(cardActor);
			this.cardGroup.removeActor(cardActor);
			this.cardActorMap.remove(card);
		}
	}

	private CardActor findCard(Card card) {
		CardActor cardActor = null;
		cardActor = this.cardActorMap.get(card);
		return cardActor;
	}

	@Override
	public void pickCard(Card card, Collection<Phom> phoms) {
		this.takenSignActor.setVisible(false);
		this.pickSignActor.setVisible(false);
		this.setNewPhoms(phoms);
		this.addCard(card);
		dirtyPhom = true;
	}

	/**
	 * The card starts at stage centre, waits 0.05 s per card already in the group, then slides
	 * 0.35 s to its slot. Example: 4 cards already held gives a 0.2 s delay and target
	 * getCardX(4), which is the index the card gets when appended.
	 */
	private void addCard(Card card) {
		CardActor cardActor = this.cardActorFactory.getCardActor(card);
		cardActor.setPosition(this.stageWidth / 2 - 22, this.stageHeight / 2);
		
		float getBack = cardGroup.getChildren().size * 0.05f;
		SequenceAction deddingActions = Actions.sequence(Actions.delay(getBack),
				Actions.parallel(Actions.moveTo(this.getCardX(cardGroup.getChildren().size), 0, 0.35f)));
		
		cardActor.addAction(deddingActions);

	
		this.addCardToHand(cardActor);
		this.cardGroup.toFront();
	}

	/**
	 * Slot x is 100 plus id steps. Example: with distanceX 60, id 3 gives 100 + 180 = 280. The cap
	 * is written back to the field.
	 */
	private float getCardX(int id) {
		if (distanceX > 70) {
			distanceX = 70f;
		}
		return 100 + id * distanceX;
	}

	/**
	 * Appending makes the card the top child, so it takes the rightmost slot. Any earlier map
	 * entry for the same card is replaced.
	 */
	private void addCardToHand(CardActor cardActor) {
		this.dirtyArrange = true;
		this.cardGroup.addActor(cardActor);
		this.cardActorMap.put(cardActor.getCard(), cardActor);
		cardActor.addListener(this.gestureListener);
	}

	private boolean isSelected(CardActor cardActor) {
		return this.selected.contains(cardActor);
	}

	/**
	 * Lowers the card to y 0. In THROW_TURN, where at most one card is raised, this leaves nothing
	 * to throw, so throwBtn is disabled.
	 */
	private void unselectCard(CardActor cardActor) {
		this.selected.remove(cardActor);
		cardActor.addAction(Actions.moveTo(this.getCardX(cardActor.getZIndex()), 0, 0.2f));
		if (this.handTurnState == HandTurnState.THROW_TURN) {
			this.throwBtn.setDisabled(true);
		}
	}

	/**
	 * Raises the card by 20 units above its slot.
	 */
	private void selectCard(CardActor cardActor) {
		this.selected.add(cardActor);
		if (this.handTurnState == HandTurnState.THROW_TURN) {
			this.throwBtn.setDisabled(false);
		}
		cardActor.addAction(Actions.moveTo(this.getCardX(cardActor.getZIndex()), 20, 0.2f));
	}

	/**
	 * Snaps raised cards down at once, without animation, and empties the selection.
	 */
	private void resetSelected() {
		for (CardActor actor : this.selected) {
			actor.setPosition(this.getCardX(actor.getZIndex()), 0);
		}
		this.selected.clear();
	}

	@Override
	public void takeCard(CardActor taken, Collection<Phom> phoms) {
		this.takenSignActor.setVisible(false);
		this.setNewPhoms(phoms);
		taken.addAction(Actions.parallel(Actions.moveTo(this.getCardX(this.cardGroup.getChildren().size), 0, 0.4f)));
		this.takenCards.add(taken.getCard());
		this.addCardToHand(taken);
		this.dirtyPhom = true;
		this.arrangeCard();
	}

	/**
	 * The list is replaced only when the incoming collection has an element not already held; a
	 * null collection or a subset of the held list leaves it unchanged.
	 */
	private void setNewPhoms(Collection<Phom> phoms) {
		if (phoms != null && !this.phoms.containsAll(phoms)) {
			this.phoms.clear();
			this.phoms.addAll(phoms);
			this.dirtyArrange = true;
		}

	}

	@Override
	public void revealPhom(Collection<Phom> phoms) {
		if (phoms != null && phoms.size() > 0) {
			PhomActor[] phomActors = new PhomActor[phoms.size()];
			int i = 0;
			for (Phom phom : phoms) {
				PhomActor phomActor = new PhomActor(phom.getId());
				for (Card card : phom.getCards()) {
					CardActor cardActor = this.findCard(card);
					this.removeCard(card, cardActor);
					CardActor takenCardActor = null;
					if (cardActor instanceof TakenCardActor) {
						takenCardActor = this.cardActorFactory.getTakenCardActor(card);
					} else {
						takenCardActor = this.cardActorFactory.getCardActor(card);
					}
					takenCardActor.setSize(PhomActor.CARD_WIDTH, PhomActor.CARD_HEIGHT);
					takenCardActor.setScale(1);
					phomActor.addCardActor(takenCardActor);
				}
				phomActors[i] = phomActor;
				i++;
			}
			this.phomGroup.addPhom(phomActors);
			this.repositionCards();
		}
		this.takenCards.clear();
	}

	/**
	 * The slot comes from iteration order, which matches z-index order among cardGroup's children.
	 */
	private void repositionCards() {
		int i = 0;
		for (Actor actor : this.cardGroup.getChildren()) {
			if (this.selected.contains(actor)) {
				actor.addAction(Actions.moveTo(this.getCardX(i++), 0, 0.2f));
			} else {
				actor.addAction(Actions.moveTo(this.getCardX(i++), 0, 0.2f));
			}
		}
	}

	@Override
	public CardActor[] removeSendCard(Collection<Card> cards) {
		CardActor[] cardActors = new CardActor[cards.size()];
		int i = 0;
		for (Card card : cards) {
			CardActor cardActor = this.findCard(card);
			cardActor.setScale(1);
			cardActors[i] = cardActor;
			this.removeCard(card, cardActor);
			i++;
		}
		this.repositionCards();
		return cardActors;
	}

	@Override
	public void acceptSendCard(int pos, CardActor... cardActors) {
		this.phomGroup.sendCard(pos, cardActors);
	}

	@Override
	public void finished(Collection<Card> notThrownCards) {
		if (this.cardGroup.getChildren() != null) {
			if (this.cardGroup.getChildren().size < 0) {
				if (notThrownCards != null && !notThrownCards.isEmpty()) {
					for (Card card : notThrownCards) {
						this.addCard(card);
					}
				}
			}
		}
		this.btnTable.clear();
		this.cardGroup.toBack();
	}

	@Override
	public void restart() {
		this.selected.clear();
		this.phoms.clear();
		this.takenCards.clear();
		this.cardActorMap.clear();
		this.dirtyArrange = true;
		this.thrownCardGroup.reset();
		this.phomGroup.reset();
		this.cardGroup.clear();
		this.resultActor.setVisible(false);
		this.scoreActor.setVisible(false);
		this.btnTable.clear();
		this.countDownActor.setVisible(false);

	}

	private boolean isInTurn() {
		return this.nonce != null;
	}

	@Override
	public void throwCardTurn() {
		this.nonce = null;
		this.handTurnState = HandTurnState.THROW_TURN;
		this.countdown(this.phomConfig.getThrowTurnSeconds());
		this.btnTable.clear();
		this.buttonTable.clear();
		this.btnTable.add(this.throwBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
		this.throwBtn.setDisabled(true);
		this.btnTable.row();
		this.btnTable.add().height(5);
		this.btnTable.row();
		this.btnTable.add(this.arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
	}

	@Override
	public void pickOrTakeCardTurn(PhomPickOrTakeCardTurnEvent responseEvent) {
		this.nonce = new byte[1];
		this.countdown(this.phomConfig.getPickOrTakeTurnSeconds());
		this.handTurnState = HandTurnState.PICK_OR_TAKE_TURN;
		this.pickBtn.setDisabled(false);
		boolean smallPick = true;

		Set<Card> takenCards = new HashSet<Card>();
		takenCards.addAll(this.takenCards);
		takenCards.add(this.previousThrownCardGroup.getLastThrownCard());

		Set<Card> mainHand = new HashSet<Card>();
		mainHand.addAll(this.cardActorMap.keySet());

		mainHand.add(this.previousThrownCardGroup.getLastThrownCard());

		Collection<PhomCards> phomResults = PhomType.best(mainHand, takenCards,
				new PhomContainAtMaxOneTakenCardPredicate(takenCards),
				new AllTakenCardHasPhomSolutionPredicate(takenCards));

		if (phomResults != null && !phomResults.isEmpty()) {
			for (PhomCards phomCards : phomResults) {
				if (phomCards.contains(this.previousThrownCardGroup.getLastThrownCard())) {
					this.takenSignActor.setCard(this.previousThrownCardGroup.getLastThrownCard());
					this.takenSignActor.setCardPosition(this.previousThrownCardGroup.getLastThrownCardPosition());
					this.takenSignActor.setVisible(true);
					smallPick = false;
					break;
				}
			}
		} else {
			smallPick = true;
		}

		if (smallPick) {
			this.pickSignActor.setPosition(this.stageWidth - 80, 50);
			this.pickSignActor.setVisible(true);
		}
		this.btnTable.clear();
		this.buttonTable.clear();
		this.btnTable.add(this.pickBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
		this.btnTable.row();
		this.btnTable.add().height(5);
		this.btnTable.row();
		this.btnTable.add(this.arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
	}

	@Override
	public void revealPhomTurn() {
		this.handTurnState = HandTurnState.REVEAL_PHOM_TURN;
		this.revealBtn.setDisabled(false);
		this.countdown(this.phomConfig.getRevealPhomTurnSeconds());
		Set<Card> mainHand = this.cardActorMap.keySet();
		Set<Card> takenCards = this.takenCards;
		// Every card of the best phoms is raised in advance, so pressing reveal without changes
		// reveals them; the player can still toggle cards. findCard cannot miss here because the
		// search used the map's own keys.
		Collection<PhomCards> phomResults = PhomType.best(mainHand,
				takenCards, new PhomContainAtMaxOneTakenCardPredicate(takenCards),
				new AllTakenCardHasPhomSolutionPredicate(this.takenCards));

		for (PhomCards phomCards : phomResults) {
			ArrayList<Card> cards = new ArrayList<Card>(phomCards.getCards());
			Collections.sort(cards, PhomCardComparator.INSTANCE);
			for (Card card : cards) {
				this.selectCard(this.findCard(card));
			}
		}
		this.btnTable.clear();
		this.buttonTable.clear();
		this.btnTable.add(this.revealBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
		this.btnTable.row();
		this.btnTable.add().height(5);
		this.btnTable.row();
		this.btnTable.add(this.arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();

	}

	@Override
	public void sendCardTurn(Collection<Card> cardTake) {
		this.handTurnState = HandTurnState.SEND_CARD_TURN;
		this.countdown(this.phomConfig.getSendCardSeconds());
		for (Card card : cardTake) {
			this.selectCard(this.findCard(card));
		}
		this.sendBtn.setDisabled(false);
		this.btnTable.clear();
		this.buttonTable.clear();
		this.btnTable.add(this.sendBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
		this.btnTable.row();
		this.btnTable.add().height(5);
		this.btnTable.row();
		this.btnTable.add(this.cancelSendBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
	}

	@Override
	public void setState(HandInfo handInfo) {
		this.cardGroup.clear();
		this.thrownCardGroup.clear();
		this.btnTable.clear();
		this.buttonTable.clear();
		this.btnTable.row();
		this.btnTable.add(this.arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT);
		// Copied into a new set so that adding phom cards and removing taken ones leaves
		// handInfo's collection untouched.
		Collection<Card> onHandCards = new HashSet<>(handInfo.getOnHandCards());
		Collection<Phom> revealPhoms = handInfo.getRevealPhoms();
		Collection<Phom> phoms = handInfo.getPhoms();
		Collection<Card> thrownCards = handInfo.getThrownCards();
		Collection<Card> takenCards = handInfo.getTakenCards();

		if (phoms != null) {
			if (phoms.size() > 0) {
				for (Phom phom : phoms) {
					Collection<Card> phomCards = phom.getCards();
					onHandCards.addAll(phomCards);
				}
			}
		}

		onHandCards.removeAll(takenCards);

		for (Card card : takenCards) {
			CardActor cardActor = this.cardActorFactory.getTakenCardActor(card);
			this.addCardToHand(cardActor);
		}
		for (Card card : onHandCards) {
			CardActor cardActor = this.cardActorFactory.getCardActor(card);
			this.addCardToHand(cardActor);
		}

		this.revealPhom(revealPhoms);
		this.repositionCards();

		for (Card card : thrownCards) {
			CardActor cardActor = this.cardActorFactory.getCardActor(card);
			this.thrownCardGroup.addCardActorNoAction(cardActor);
		}

	}

	@Override
	public void readyTurn() {
		this.buttonTable.clear();
		ready = false;
		buttonTable.add(this.readyBtn).size(140, 51).expand().right().bottom().padBottom(30).padRight(30);
	}

	public void handFinish() {
		this.buttonTable.clear();
	}

	@Override
	public void continueTurn() {
		buttonTable.clear();
		isContinue = false;
		this.buttonTable.add(continueBtn).size(140, 51).expand().right().bottom().padBottom(30).padRight(10);
	}

	@Override
	public void userReady() {
		this.readyActor.setVisible(true);
		this.readyActor.toFront();
		this.ready = true;
		avatarActor.setReady(ready);
		// Only a lone button (ready or continue) is removed; a row with more children is left as
		// it is.
		if (this.buttonTable.getChildren().size == 1) {
			this.buttonTable.clear();
		}
	}

	@Override
	public void userContinue() {
		this.isContinue = true;
		if (this.buttonTable.getChildren().size == 1) {
			this.buttonTable.clear();
		}
	}

	public void handReset() {
		this.buttonTable.clear();
	}

	@Override
	public boolean isReady() {
		return this.ready;
	}

	@Override
	public boolean isContinue() {
		return this.isContinue;
	}

	@Override
	public void userCancelReady(boolean isMine) {
		this.avatarActor.setReady(false);
		this.readyActor.setVisible(false);
		this.buttonTable.clear();
		this.ready = false;
		if (isMine) {
			buttonTable.add(this.readyBtn).size(140, 51).expand().right().bottom().padBottom(80).padRight(80);
		}
	}

}
