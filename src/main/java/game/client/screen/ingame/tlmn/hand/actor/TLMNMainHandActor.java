/*
 * Builds and drives the local player's seat for a TLMN card game on a scene2d stage. Dealt cards
 * become CardActor children of cardGroup, laid out left to right by z-index, and the player raises
 * cards by tapping them or reorders them by dragging. The buttons send commands through
 * TLMNCommandSender, and buttonTable is refilled to match the phase in dealCards, readyTurn,
 * continueTurn and userCancelReady. Turn state lives in nonce: setState, next() or checkThrowCard
 * give it a value and isInTurn() tests it, so the card and button listeners act on the turn only
 * after one of those has run. The selected set, cardActorMap and distanceX are shared by dealing,
 * tapping, dragging, throwing and revealing.
 */
package game.client.screen.ingame.tlmn.hand.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.card.Card;
import game.client.api.config.TLMNConfig;
import game.client.api.util.CollectionUtil;
import game.client.core.commander.tlmn.TLMNCommandSender;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.tlmn.SuggestCardActor;
import game.client.screen.ingame.tlmn.TLMNResultActor;
import game.client.screen.ingame.tlmn.ThrowAbleSignActor;
import game.client.tlmn.event.TLMNNextEvent;
import game.client.tlmn.hand.TLMNHandInfo;
import game.client.tlmn.hand.TLMNHandPosition;
import game.client.tlmn.util.CardsOut;
import game.client.tlmn.util.CardsOutType;
import game.client.tlmn.util.TLCardComparator;
import game.client.tlmn.util.TLCardsOutComparator;
import game.client.tlmn.util.TLMNCardActorFactory;
import game.client.tlmn.util.TLMNSuggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Actor for user seat.
 * 
 */
public class TLMNMainHandActor extends TLMNAbstractHandActor {

	/**
	 * Compare by zIndex.
	 */
	private static Comparator<Actor> actorZIndexComparator = new Comparator<Actor>() {
		// Sorts ascending by position in the parent; both values are child indices, so the
		// subtraction stays in range.
		@Override
		public int compare(Actor o1, Actor o2) {
			return o1.getZIndex() - o2.getZIndex();
		}
	};
	/** Compare cards. */
	private final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
	/** Compare two cardsOut. */
	private final TLCardsOutComparator cardsOutComparator = new TLCardsOutComparator();
	/** Is ready. */
	private boolean ready = false;
	/** Is continue. */
	private boolean isContinue = false;
	/** Is arrange cards. */
	private boolean dirtyArrange = true;
	/** Gesture event listener. */
	private final EventListener gestureListener = new ActorGestureListener() {
		/** Check if this panning or not. **/
		private boolean pan;

		// A drag moves the card with the finger and sets pan, which touchUp uses to tell a drag
		// from a plain tap. The flag belongs to the one listener instance shared by all card
		// actors and is reset at the end of touchUp.
		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			event.getTarget().moveBy(deltaX, deltaY);
			pan = true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			CardActor curCardActor = ((CardActor) event.getTarget());
			if (curCardActor != null) {
				// A card that no longer has a parent is ignored.
				Group parent = curCardActor.getParent();
				if (parent == null) {
					return;
				}
				// Probes the parent at the dropped card's left edge and y 0; with hit() in
				// touchable mode, the topmost overlapping card there other than the dragged card,
				// which is briefly made untouchable, is taken as the drop target.
				Touchable oldTouchable = curCardActor.getTouchable();
				curCardActor.setTouchable(Touchable.disabled);
				Actor selectedActor = parent.hit(curCardActor.getX(), 0f, true);
				curCardActor.setTouchable(oldTouchable);
				// move card to new Z-index
				if ((selectedActor != null) && (selectedActor != curCardActor) && pan) {
					// Reordering happens only when the drop landed on another card after a real
					// drag. Group.setZIndex reinserts an actor and shifts its siblings, so the net
					// effect is that the dragged card takes the hit card's index and every card
					// between them moves one slot toward the gap. Dragging index 1 onto index 4
					// leaves it at 4 and the former 2..4 at 1..3; dragging index 4 onto index 1
					// leaves it at 1 and the former 1..3 at 2..4.
					int startZIndex, endZIndex;
					int hitZIndex = selectedActor.getZIndex(); // Z-index of hit card.
					int curZIndex = curCardActor.getZIndex(); // Z-index of moving card.
					boolean isDecreaseZIndex = false;
					if (hitZIndex > curZIndex) {
						// Card moves right.
						startZIndex = curZIndex;
						endZIndex = hitZIndex;
						isDecreaseZIndex = true;
					} else {
						startZIndex = hitZIndex;
						endZIndex = curZIndex;
						// Card moves left.
						isDecreaseZIndex = false;
					}
					// Collects the children whose index lies in the inclusive range start..end,
					// which covers the dragged card, the hit card and every card between them,
					// then sorts them by their current index.
					List<Actor> itemSortList = new ArrayList<Actor>();
					// Sort z-index card.
					for (Actor actor : parent.getChildren().items) {
						if ((actor != null) && (actor.getZIndex() >= startZIndex) && (actor.getZIndex() <= endZIndex)) {
							itemSortList.add(actor);
						}
					}
					Collections.sort(itemSortList, actorZIndexComparator);

					// Moving left: after the per-item increments, the last item of the sorted
					// list, the dragged card, is reinserted at startZIndex, the hit card's old
					// slot.
					if (!isDecreaseZIndex) {
						for (int i = 0; i < itemSortList.size(); i++) {
							Actor actor = itemSortList.get(i);
							actor.setZIndex(actor.getZIndex() + 1);
						}
						selectedActor = itemSortList.get(itemSortList.size() - 1);
						selectedActor.setZIndex(startZIndex);
					} else {
						// Moving right: the items after the first are pulled one slot down, then
						// the first item, the dragged card, is reinserted at endZIndex.
						for (int i = 1; i < itemSortList.size(); i++) {
							Actor actor = itemSortList.get(i);
							actor.setZIndex(actor.getZIndex() - 1);
						}
						selectedActor = itemSortList.get(0);
						selectedActor.setZIndex(endZIndex);
					}

					for (Actor actor : itemSortList) {
						// Every card in the range glides to the slot for its new index, and y 0
						// also lowers any card that was raised.
						actor.addAction(Actions.moveTo(getCardX(actor.getZIndex()), 0f, 0.3f));
					}
					dirtyArrange = true;
					// Unselect all.
					unSelectAll();
				} else if (pan) {
					// Unselect all.
					unSelectAll();
					// A drag with no other card under the drop point sends the card back to the
					// slot of its unchanged index.
					curCardActor.addAction(Actions.moveTo(getCardX(curCardActor.getZIndex()), 0f, 0.3f));
				}
				// Update status of unSelectCardsBtn. It's enable or disable.
				if (!selected.isEmpty()) {
					// After a drag, unSelectAll has emptied the selection, so the button ends
					// disabled; after a tap, it follows whatever the card's click handling left
					// selected.
					unSelectCardsBtn.setDisabled(false);
				} else {
					unSelectCardsBtn.setDisabled(true);
				}
				// Pan status.
				pan = false;
			}
		}
	};

	/**
	 * Set by next() when TLMNSuggestion.best finds no play against the latest thrown cards. While
	 * it is true, tapping a card neither asks for a suggestion nor enables the throw button.
	 * giveUp() and restart() clear it.
	 */
	boolean isGiveup;
	boolean isRound;
	/** Nonce. */
	private byte[] nonce;
	/**
	 * Set by checkThrowCard when an out-of-turn four-straight-couple answer is found; it keeps
	 * nonce non-null for the next turn change to someone else, and is then cleared.
	 */
	private boolean isAysnTurn;
	/**
	 * Currently selected card actors.
	 */
	private final Set<CardActor> selected = CollectionUtil.newSetFromMap(new HashMap<CardActor, Boolean>());
	/**
	 * The same object as the constructor's toast, which the throw button uses for its rejection
	 * messages.
	 */
	private Toast toast;

	/**
	 * Sending a throw here does not change the hand; the cards leave the hand when
	 * throwCards(List) is called.
	 */
	private final TLMNCommandSender tlmnCommandSender;

	private final ScreenInfo screenInfo;
	/**
	 * Maps each card still in hand to its actor. Its key set is the hand given to TLMNSuggestion;
	 * throwCards removes the thrown cards and restart clears it.
	 */
	private final Map<Card, CardActor> cardActorMap;
	/** Width of scene. */
	private float stageWidth;
	/** Height of scene. */
	private float stageHeight;
	/** Distance between two cards on hand. */
	private float distanceX;
	/** Group of all cards on hand. */
	private final Group cardGroup;

	/** Sign for selectable cards. */
	private ThrowAbleSignActor throwAbleSignActor;
	/** Unselect cards button. */
	private final Button unSelectCardsBtn;

	private final Button arrangeCardsBtn;

	/** Throw cards action. */
	private final Button throwCardsBtn;
	/** Give up button. */
	private final Button giveUpBtn;
	/** Ready button. */
	private final Button readyBtn;
	/** Unready button. */
	private final Button unreadyBtn;
	/** Continue button. */
	private final Button continueBtn;
	/** Table to contain buttons. */
	private Table buttonTable;

	/**
	 * Initialize an instance of {@link TLMNMainHandActor}.
	 */
	public TLMNMainHandActor(final ScreenInfo screenInfo, final IngameAvatarPopup ingameAvatarPopup,
			TLMNCommandSender tlmnCommandSender, Button throwCardsBtn, Button giveUpBtn, Button unSelectCardsBtn,
			Button arrangeCardsBtn, Button readyBtn, Button unreadyBtn, final Button continueBtn, TLMNConfig tlConfig,
			final InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup,
			TLMNCardActorFactory cardActorFactory, CountDownActor countdown,
			ThrownCardsAreaActor thrownCardsAreaActor, ThrowAbleSignActor throwAbleSignActor, Actor giveupActor,
			Actor readyActor, TLMNResultActor resultActor, Toast toast) {
		super(screenInfo, tlConfig, avatarActor, chatBubbleActor, moneyGroup, cardActorFactory, countdown,
				thrownCardsAreaActor, giveupActor, readyActor, resultActor, TLMNHandPosition.MAIN);
		this.toast = toast;
		this.tlmnCommandSender = tlmnCommandSender;
		this.screenInfo = screenInfo;
		this.cardActorMap = new HashMap<Card, CardActor>(13);
		// The stage is 480 units tall and as wide as the screen ratio gives, for example about
		// 853.3 for a 16:9 ratio.
		this.stageWidth = 480f * screenInfo.getWHRatio();
		this.stageHeight = 480f;
		// The width left after 135 units of margin is shared among 13 slots: at 853.3 wide that is
		// 718.3 / 13, about 55.3. getCardX caps the spacing at 70.
		this.distanceX = (stageWidth - 130f - 5f) / 13;
		this.avatarActor.setPosition(5, 5);
		this.avatarActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A tap first clears a pending new-message mark. Only a tap made when there is no
				// mark opens the avatar popup on the configured Stage.
				if (TLMNMainHandActor.this.avatarActor.hasNewMessage()) {
					TLMNMainHandActor.this.avatarActor.setNewMessage(false);
				} else {
					ingameAvatarPopup.show(GameUtils.getConfiguration().get(Stage.class));
					ingameAvatarPopup.refreshData(avatarActor.getAvatar());
				}
			}
		});
		// Ready actor.
		this.readyActor.setPosition(this.avatarActor.getX() + avatarActor.getWidth() + 10, this.avatarActor.getY()
				+ avatarActor.getHeight() - 10);

		// Card group.
		this.cardGroup = new Group();
		// Giveup actor.
		this.giveUpActor.setPosition(this.avatarActor.getX() + 80, this.avatarActor.getY() + getHeight() + 95);

		this.chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
		this.chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 10,
				avatarActor.getHeight() + 40);

		/** Sign for selectable cards. */
		this.throwAbleSignActor = throwAbleSignActor;
		// Unselect cards button.
		this.unSelectCardsBtn = unSelectCardsBtn;
		this.unSelectCardsBtn.setPosition(75, 2);
		this.arrangeCardsBtn = arrangeCardsBtn;
		this.arrangeCardsBtn.setPosition(75, 2);
		// Throw cards action.
		this.throwCardsBtn = throwCardsBtn;
		// Centred on the stage width unless that would overlap the unselect button plus a 15-unit
		// gap.
		this.throwCardsBtn.setPosition(
				Math.max(unSelectCardsBtn.getX() + unSelectCardsBtn.getWidth() + 15, (stageWidth - throwCardsBtn
						.getWidth()) / 2), 2);
		// Give up button.
		this.giveUpBtn = giveUpBtn;
		this.giveUpBtn.setPosition(stageWidth - giveUpBtn.getWidth() - 10, 2);
		// Ready button.
		this.readyBtn = readyBtn;
		this.readyBtn.setPosition(75, 2);
		// Unready button.
		this.unreadyBtn = unreadyBtn;
		this.readyBtn.setPosition(75, 2);
		// Continue button.
		this.continueBtn = continueBtn;
		this.continueBtn.setPosition(75, 2);
		this.throwCardsBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The cards to throw are taken from the actors raised to exactly y 15, the height
				// used for selection, rather than from selected. The set must have a recognised
				// type and, when a latest set lies on the table, must compare strictly above it;
				// otherwise a toast is shown and nothing is sent. With no latest set, any valid
				// set is sent.
				if (isInTurn()) {
					List<Card> cards = new ArrayList<Card>();
					for (Actor actor : cardGroup.getChildren()) {
						final CardActor cardActor = (CardActor) actor;
						if (cardActor.getY() == 15) {
							cards.add(cardActor.getCard());
						}
					}

					if (CardsOutType.type(cards) == CardsOutType.UNCATEGORIZED) {
						toast.showToast("Bài không hợp lệ", 2f);
						return;
					}

					Set<Card> oldCards = thrownCardsAreaActor.getLastestCards();
					if (oldCards != null) {

						if (cardsOutComparator
								.compare(new CardsOut(cards), new CardsOut(new ArrayList<Card>(oldCards))) <= 0) {
							toast.showToast("Bài không hợp lệ", 2f);
							return;
						} else {
							tlmnCommandSender.throwCards(cards);
						}

					} else {
						tlmnCommandSender.throwCards(cards);
					}
					// Only the sign changes here; the hand waits for throwCards.
					TLMNMainHandActor.this.throwAbleSignActor.setVisible(false);
				} else if (!selected.isEmpty()) {
					// Out of turn, a tap while cards are selected only shows a toast.
					toast.showToast("Mời bạn chọn quân bài", 2f);
				}
			}
		});
		this.giveUpBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Give-up sends the current nonce, so between turns, when nonce is null, the tap
				// does nothing.
				if (isInTurn()) {
					tlmnCommandSender.giveUp(nonce);
					TLMNMainHandActor.this.throwAbleSignActor.setVisible(false);
				}
			}
		});

		this.unSelectCardsBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				unSelectAll();
				TLMNMainHandActor.this.unSelectCardsBtn.setDisabled(true);
			}
		});

		this.readyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the command is sent; the ready flag and the ready badge change in
				// userReady.
				tlmnCommandSender.ready();
			}
		});
		this.unreadyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				tlmnCommandSender.unready();
			}
		});
		this.continueBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				tlmnCommandSender.continues();
			}
		});
		// The badges are made untouchable so they do not take taps meant for actors beneath them.
		this.giveUpActor.setTouchable(Touchable.disabled);
		this.readyActor.setTouchable(Touchable.disabled);
		resultActor.setPosition(avatarActor.getX(), avatarActor.getY() + 10);
		// Table to contain actor buttons.
		this.buttonTable = new Table();
		// A strip stageWidth - 150 wide and 80 tall, placed beside the avatar, in which the table
		// lays out the current buttons.
		this.buttonTable.setSize(stageWidth - 150, 80);
		this.buttonTable.setPosition(this.avatarActor.getWidth() + 10, this.avatarActor.getHeight() + 15);
		// Cards are added before the button table so the buttons draw above them.
		this.addActor(cardGroup);
		this.addActor(buttonTable);
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	/**
	 * Deals the hand first, then adopts the supplied nonce, so a non-null nonce puts the seat in
	 * turn without waiting for next().
	 */
	@Override
	public void setState(TLMNHandInfo handInfo) {
		dealCards(handInfo.getOnHandCards());
		this.nonce = handInfo.getNonce();
	}

	public void setState(Collection<Card> onHandCards) {
		dealCards(onHandCards);

	}

	/**
	 * Swaps each SuggestCardActor child for a fresh actor from the factory at the same position
	 * and z-index. The old actor's listeners are carried over and cardActorMap is repointed at the
	 * new actor.
	 */
	private void resetCardGroup() {
		for (Actor actor : cardGroup.getChildren()) {
			if (actor instanceof SuggestCardActor) {
				Card card = ((CardActor) actor).getCard();
				CardActor cardActor = cardActorFactory.getCardActor(card);
				cardActor.setPosition(actor.getX(), actor.getY());
				for (EventListener event : actor.getListeners()) {
					cardActor.addListener(event);
				}
				int pos = actor.getZIndex();
				actor.remove(); // remove old actor
				cardActorMap.remove(card);
				cardActorMap.put(card, cardActor);
				cardGroup.addActor(cardActor);
				cardActor.setZIndex(pos);
			}
		}
	}

	/**
	 * Puts give-up, throw and unselect in the table, all disabled, empties the card group and adds
	 * one actor per card. Each card starts at the stage centre and, after i × 0.05 s, slides over
	 * 0.35 s to its slot. The slot index is the child count before the add, which equals i because
	 * the group was just cleared. For example, the third card waits 0.1 s and ends at x = 100 + 2
	 * × distanceX.
	 */
	@Override
	public void dealCards(Collection<Card> onHandCards) {
		readyActor.setVisible(false);
		throwAbleSignActor.setVisible(false);
		buttonTable.clear();
		buttonTable.add(giveUpBtn).width(120).height(51).expand().left();
		buttonTable.add(throwCardsBtn).width(120).height(51).padRight(3);
		buttonTable.add(unSelectCardsBtn).width(120).height(51).right().padRight(3);
		unSelectCardsBtn.setDisabled(true);
		giveUpBtn.setDisabled(true);
		throwCardsBtn.setDisabled(true);
		cardGroup.clear();
		int i = 0;
		for (Card card : onHandCards) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			cardActor.addAction(Actions.delay(i * 0.05f,
					Actions.sequence(Actions.moveTo(getCardX(cardGroup.getChildren().size), 0f, 0.35f))));
			cardActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Tapping a raised card lowers and deselects it. Tapping a lowered card raises
					// it by 15. If the seat is also in turn, not marked to give up, and a latest
					// set is on the table, TLMNSuggestion.best is asked for a play built around
					// that card from the whole hand, and a non-empty answer replaces the whole
					// selection with the suggested cards.
					CardActor cardActor = (CardActor) event.getTarget();

					if (selected.contains(cardActor)) {
						cardActor.setY(0f);
						selected.remove(cardActor);
					} else {
						List<Card> lstCard = new ArrayList<Card>();
						lstCard.add(cardActor.getCard());
						cardActor.setY(15f);
						selected.add(cardActor);
						if (isInTurn() && isGiveup == false) {
							if (thrownCardsAreaActor.getLastestCards() != null) {
								List<Card> lstSuggesstedCard = TLMNSuggestion.best(new ArrayList<Card>(cardActorMap
										.keySet()), new ArrayList<Card>(thrownCardsAreaActor.getLastestCards()),
										lstCard);
								if (lstSuggesstedCard != null && lstSuggesstedCard.size() > 0) {
									for (Actor actor : selected) {

										actor.setY(0f);

									}
									selected.clear();

									for (Card card : lstSuggesstedCard) {
										CardActor suggestedCardActor = cardActorMap.get(card);
										suggestedCardActor.setY(15);
										selected.add(suggestedCardActor);
									}
								}
							}
							// Any selection made in turn enables throw and shows the sign, even
							// without a suggestion; the throw click does the validity check.
							throwCardsBtn.setDisabled(false);
							throwAbleSignActor.setPosition(stageWidth - 260, 140);
							throwAbleSignActor.setVisible(true);
							throwCardsBtn.setDisabled(false);
						}
					}
					// Emptying the selection disables unselect and, in turn, also disables throw
					// and hides the sign.
					if (!selected.isEmpty()) {
						unSelectCardsBtn.setDisabled(false);
					} else {
						unSelectCardsBtn.setDisabled(true);
						if (isInTurn() && isGiveup == false) {
							throwCardsBtn.setDisabled(true);
							throwAbleSignActor.setVisible(false);
						}
					}
				}
			});
			// The stage centre, where the deal animation picks the card up.
			cardActor.setPosition(stageWidth / 2 - 22, stageHeight / 2);
			cardGroup.addActor(cardActor);
			// The same gestureListener instance is added to every card, so its pan flag is shared
			// by all of them.
			cardActor.addListener(gestureListener);
			cardActorMap.put(card, cardActor);

			i++;
		}
	}

	/**
	 * Get new card position X.
	 * 
	 * @return X position for the next card on hand.
	 */
	private float getCardX() {
		// Caps the spacing at 70 and returns the x of the next slot, whose index is the current
		// child count. reveal relies on this count growing as it adds cards.
		if (distanceX > 70) {
			distanceX = 70;
		}
		return distanceX * cardGroup.getChildren().size + 100;
	}

	/**
	 * The slot x for a z-index is 100 plus index × spacing; capping the spacing at 70 writes the
	 * new value back to distanceX.
	 */
	private float getCardX(int index) {
		if (distanceX > 70) {
			distanceX = 70;
		}
		return distanceX * index + 100;
	}

	/**
	 * Actors are found before anything is removed, so the group is not changed while it is being
	 * iterated. The thrown actors are detached, reset to scale 1, stripped of listeners so they no
	 * longer react as hand cards, dropped from the selection and passed to thrownCardsAreaActor.
	 */
	@Override
	public void throwCards(List<Card> cardList) {
		List<CardActor> cardActors = new ArrayList<CardActor>(cardList.size());
		// find actors which own cards, but do not remove them yet.
		for (Actor actor : cardGroup.getChildren()) {
			CardActor cardActor = (CardActor) actor;
			if (cardList.contains(cardActor.getCard())) {
				cardActors.add(cardActor);
			}
		}
		// remove cards in hand
		for (Card card : cardList) {
			cardActorMap.remove(card);
		}

		// clear actors and prepare to throw
		List<CardActor> throwActors = new ArrayList<CardActor>(cardList.size());
		for (CardActor cardActor : cardActors) {
			cardActor.remove();
			cardActor.setScale(1);
			cardActor.getListeners().clear();
			cardActor.removeListener(gestureListener);
			throwActors.add(cardActor);
		}
		selected.removeAll(cardActors);
		// unselect all
		unSelectAll();
		// throw cards
		thrownCardsAreaActor.throwCards(throwActors);

		// rearrange cards in hand
		for (Actor actor : cardGroup.getChildren()) {
			// The spacing is recomputed for the remaining count and capped at 70. At 853.3 wide,
			// 13 cards give about 55.3 and 5 cards give 143.7, which is capped to 70. Each card
			// then moves to 100 + spacing × its z-index, at y 0.
			distanceX = (stageWidth - 130f - 5f) / cardGroup.getChildren().size;
			if (distanceX >= 70f) {
				distanceX = 70f;
			}
			actor.addAction(Actions.moveTo(100 + distanceX * actor.getZIndex(), 0f, 0.5f));
		}
		// disable button if this is user turn
		if (isInTurn()) {
			// When this seat was in turn, its buttons stay disabled until a new turn or selection
			// enables them.
			giveUpBtn.setDisabled(true);
			throwCardsBtn.setDisabled(true);
			unSelectCardsBtn.setDisabled(true);
		}
		throwAbleSignActor.setVisible(false);
		isRound = false;
	}

	/**
	 * Looks for an out-of-turn answer to a set just played. It acts only when a latest set exists
	 * and the played set is one of the five listed types. For FOUR_STRAIGHT_COUPLE the played
	 * cards are the set to beat; for the other four types an empty list is passed. If the hand
	 * holds a four-straight-couple, the seat is put in turn, the found cards are raised and
	 * selected, throw is enabled and the give-up badge is hidden.
	 */
	public void checkThrowCard(List<Card> cards) {
		Set<Card> cardLatest = thrownCardsAreaActor.getLastestCards();
		if (cardLatest != null
				&& (CardsOutType.type(cards) == CardsOutType.HEO
						|| CardsOutType.type(cards) == CardsOutType.QUADRO
						|| CardsOutType.type(cards) == CardsOutType.COUPLE_HEO
						|| CardsOutType.type(cards) == CardsOutType.THREE_STRAIGHT_COUPLE || CardsOutType.type(cards) == CardsOutType.FOUR_STRAIGHT_COUPLE)) {
			List<Card> lstCards = new ArrayList<Card>();
			if (CardsOutType.type(cards) == CardsOutType.FOUR_STRAIGHT_COUPLE) {
				lstCards.addAll(cards);
			}
			// look for four straight couples in hand
			List<Card> lstMapCards = TLMNSuggestion.findFourStraightCouple(new ArrayList<Card>(cardActorMap.keySet()),
					lstCards);
			if (lstMapCards != null && lstMapCards.size() > 0) {
				isAysnTurn = true;
				// A non-null nonce is what isInTurn tests; this one-byte value is passed on by the
				// give-up button.
				nonce = new byte[1];
				for (Card card : lstMapCards) {
					CardActor cardActor = cardActorMap.get(card);
					cardActor.setY(15f);
					selected.add(cardActor);
				}
				throwCardsBtn.setDisabled(false);
				throwAbleSignActor.setPosition(stageWidth - 260, 140);
				throwAbleSignActor.setVisible(true);
				giveUpActor.setVisible(false);
			}
		}

	}

	/**
	 * Lowers every selected card to y 0 and empties the set; button state is left to the callers.
	 */
	private void unSelectAll() {
		for (CardActor cardActor : selected) {
			cardActor.setY(0f);
		}
		selected.clear();
	}

	/**
	 * Shows the give-up badge above its siblings, clears the selection, disables the turn buttons
	 * if the seat is in turn and resets isGiveup.
	 */
	@Override
	public void giveUp() {
		giveUpActor.setVisible(true);
		giveUpActor.toFront();
		unSelectAll();
		if (isInTurn()) {
			giveUpBtn.setDisabled(true);
			throwCardsBtn.setDisabled(true);
		}
		throwAbleSignActor.setVisible(false);
		isGiveup = false;
	}

	/**
	 * Replaces the hand with actors for the given cards, sorted with TLCardComparator and placed
	 * at consecutive slots by getCardX(). Listeners are stripped first so the revealed cards no
	 * longer respond to taps or drags. The group goes behind this actor's other children.
	 * cardActorMap is left as it was.
	 */
	@Override
	public void reveal(Collection<Card> cards) {
		for (Actor actor : cardGroup.getChildren()) {
			actor.clearListeners();
		}
		cardGroup.clearListeners();
		cardGroup.clear();
		List<Card> cardList = new ArrayList<Card>(cards);
		Collections.sort(cardList, CARD_COMPARATOR);
		for (Card card : cardList) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			cardActor.setPosition(getCardX(), 0f);
			cardGroup.addActor(cardActor);
		}
		cardGroup.toBack();
	}

	/**
	 * On this seat's turn, throw is made touchable again, the give-up badge hides after 0.5 s,
	 * give-up is enabled, and nonce gets a value before the countdown starts. With a latest set on
	 * the table, best is asked with an empty seed: if it finds nothing, isGiveup is set and the
	 * sign moves to x avatar width + 57, otherwise an existing selection enables throw. With no
	 * latest set, the seat leads, give-up is disabled and an existing selection enables throw. On
	 * another seat's turn, nonce is cleared unless checkThrowCard has just set up an out-of-turn
	 * answer.
	 */
	@Override
	public void next(final TLMNNextEvent e) {

		if (e.getPosition() == position) {
			throwCardsBtn.setTouchable(Touchable.enabled);
			giveUpActor.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
				@Override
				public void run() {
					giveUpActor.setVisible(false);
				}
			})));
			unSelectCardsBtn.setDisabled(true);
			giveUpBtn.setDisabled(false);
			List<Card> lstSuggestedCard = new ArrayList<Card>();
			if (thrownCardsAreaActor.getLastestCards() != null) {
				List<Card> lstCard = TLMNSuggestion.best(new ArrayList<Card>(cardActorMap.keySet()), new ArrayList<Card>(
						thrownCardsAreaActor.getLastestCards()), lstSuggestedCard);
				if (lstCard != null && lstCard.size() > 0) {
					if (selected.size() > 0) {
						throwAbleSignActor.setPosition(stageWidth - 260, 140);
						throwAbleSignActor.setVisible(true);
						throwCardsBtn.setDisabled(false);
					}
				} else {
					isGiveup = true;
					throwAbleSignActor.setPosition(avatarActor.getWidth() + 57, 140);
					throwAbleSignActor.setVisible(true);
				}
			} else {
				giveUpBtn.setDisabled(true);
				if (selected.size() > 0) {
					throwCardsBtn.setDisabled(false);
					throwAbleSignActor.setPosition(stageWidth - 260, 140);
					throwAbleSignActor.setVisible(true);
				}

			}
			this.nonce = new byte[1];
			// The countdown length comes from the config's give-up seconds.
			countdown(tlmnConfig.getGiveUpSeconds());
		} else {
			throwCardsBtn.setTouchable(Touchable.disabled);
			if (isAysnTurn) {
				this.nonce = new byte[1];
				isAysnTurn = false;
			} else {
				this.nonce = null;
			}

		}
	}

	/**
	 * nonce doubles as the turn flag; null means it is not this seat's turn.
	 */
	private boolean isInTurn() {
		return nonce != null;
	}

	/**
	 * Marks isRound and hides the give-up badge after a 0.5 s delay.
	 */
	@Override
	public void roundFinished() {
		isRound = true;
		giveUpActor.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
			@Override
			public void run() {
				giveUpActor.setVisible(false);
			}
		})));
	}

	/**
	 * Returns the spacing to the 13-slot default and clears the cards, map, buttons and turn
	 * flags. Setting nonce to null leaves the seat out of turn.
	 */
	@Override
	public void restart() {
		super.restart();
		distanceX = (stageWidth - 130f - 5f) / 13;
		cardGroup.clear();
		cardActorMap.clear();
		buttonTable.clear();
		giveUpActor.setVisible(false);
		isRound = false;
		isGiveup = false;
		isAysnTurn = false;
		this.nonce = null;
	}

	/**
	 * Shows only the ready button at the table's bottom right and the sign at (stageWidth - 155,
	 * 130), and clears ready.
	 */
	@Override
	public void readyTurn() {
		buttonTable.clear();
		ready = false;
		buttonTable.add(readyBtn).size(140f, 51f).expand().right().bottom().padTop(10).padRight(10);
		throwAbleSignActor.setPosition(stageWidth - 155, 130);
		throwAbleSignActor.setVisible(true);
	}

	/**
	 * Empties the button table and leaves the sign as it is; handReset also hides the sign.
	 */
	public void handFinish() {
		buttonTable.clear();
	}

	public void handReset() {
		buttonTable.clear();
		throwAbleSignActor.setVisible(false);
	}

	/**
	 * Shows only the continue button at the bottom right and clears isContinue.
	 */
	@Override
	public void continueTurn() {
		buttonTable.clear();
		isContinue = false;
		buttonTable.add(continueBtn).size(140f, 51f).expand().right().bottom().padTop(10).padRight(10);
	}

	/**
	 * The table is cleared only when it holds exactly one child, the single-button layout from
	 * readyTurn or userCancelReady; the three-button play layout from dealCards is left alone.
	 */
	@Override
	public void userReady() {
		ready = true;
		throwAbleSignActor.setVisible(false);
		this.avatarActor.setReady(ready);
		readyActor.setVisible(true);
		readyActor.toFront();
		if (buttonTable.getChildren().size == 1) {
			buttonTable.clear();
		}
	}

	/**
	 * Uses the same one-child test, so only the single continue button from continueTurn is
	 * removed.
	 */
	@Override
	public void userContinue() {
		isContinue = true;
		if (buttonTable.getChildren().size == 1) {
			buttonTable.clear();
		}
		throwAbleSignActor.setVisible(false);
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public boolean isContinue() {
		return isContinue;
	}

	/**
	 * The parameter shadows the field. When it is true, the ready button and the sign return at
	 * (stageWidth - 180, 130); when it is false, the table is left empty. The ready field is
	 * cleared either way.
	 */
	@Override
	public void userCancelReady(boolean ready) {
		this.avatarActor.setReady(false);
		readyActor.setVisible(false);
		buttonTable.clear();
		this.ready = false;
		if (ready) {
			throwAbleSignActor.setPosition(stageWidth - 180, 130);
			throwAbleSignActor.setVisible(true);
			buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
		}
	}
}
