/*
 * Drives the local player's hand at a Sam card table in libGDX scene2d. It lays out the player's
 * cards, lets the player select cards by tapping (a selected card is raised to y = 15) and reorder
 * them by dragging, and wires the action buttons to the command sender. Game callbacks such as
 * setState, next, throwCards, giveUp, readyTurn and restart decide which buttons sit in
 * buttonTable and which are enabled. The turn is tracked only by whether nonce is non-null. Each
 * card's index in cardGroup doubles as its slot, at x = 100 + distanceX * index, so cardActorMap
 * and selected must be kept in step with cardGroup's children.
 */
package game.client.sam.libgdx.actors.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.card.Card;
import game.client.api.config.SamConfig;
import game.client.api.util.CollectionUtil;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.sam.card.SamCardsOut;
import game.client.sam.card.SamCardsOutComparator;
import game.client.sam.card.SamCardsOutType;
import game.client.sam.card.SamSuggestion;
import game.client.sam.command.SamCommandSender;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.hand.SamHandPosition;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.tlmn.ThrowAbleSignActor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SamMainHand extends SamAbstractHand {
	/**
	 * Orders actors by ascending z-index, which inside cardGroup is also their child index and
	 * hand slot, so the cards affected by a drag can be shifted in slot order.
	 */
	private static Comparator<Actor> actorZIndexComparator = new Comparator<Actor>() {

		@Override
		public int compare(Actor o1, Actor o2) {
			return o1.getZIndex() - o2.getZIndex();

		}
	};

	/**
	 * Used to compare the thrown cards
	 */
	private final SamCardsOutComparator cardsOutComparator = new SamCardsOutComparator();
	/**
	 * Only its null-ness is read, through isInTurn(). setState copies it from the hand info, next
	 * sets it to a one-byte array when this hand is in turn and to null otherwise, and restart
	 * clears it.
	 */
	private byte[] nonce;
	/**
	 * A single instance of this listener is added to every card in both dealCard and addHandCard,
	 * so the pan flag is shared by all cards and touchUp resets it after each drop.
	 */
	private final EventListener gestureListener = new ActorGestureListener() {

		private boolean pan;

		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			// The card follows the finger freely; its final slot is settled only on touchUp.
			event.getTarget().moveBy(deltaX, deltaY);
			pan = true;

		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

			CardActor cardActor = (CardActor) event.getTarget();
			if (cardActor != null) {
				Group parentGroup = cardActor.getParent();

				if (parentGroup == null) {
					return;
				}

				// Probes the group at the dragged card's current x and a fixed height of 2 to find
				// the card it was dropped onto; the card itself is briefly made untouchable so that
				// it is not the hit result.
				Touchable oldTouchable = cardActor.getTouchable();
				cardActor.setTouchable(Touchable.disabled);
				Actor hitActor = parentGroup.hit(cardActor.getX(), 2.0f, true);
				cardActor.setTouchable(oldTouchable);
				// The card is treated as a tap, or as a drag that landed on no other card. A
				// dragged card is snapped back to the slot given by its unchanged z-index.
				if (hitActor == null || hitActor == cardActor || !pan) {
					if (pan) {
						unSelectAll();
						cardActor.addAction(Actions.moveTo(getCardX(cardActor.getZIndex()), 0, 0.2f));
					}
				} else {
					// The dragged card and the hit card bound an inclusive index range, and every
					// card in that range shifts by one step.
					int startZIndex = 0;
					int endZIndex = 0;
					boolean hitIsFirst = false;
					int hitZIndex = hitActor.getZIndex();
					if (hitZIndex > cardActor.getZIndex()) {
						hitIsFirst = false;
						startZIndex = cardActor.getZIndex();
						endZIndex = hitZIndex;
					} else {
						hitIsFirst = true;
						startZIndex = hitZIndex;
						endZIndex = cardActor.getZIndex();
					}

					List<Actor> affects = new ArrayList<>();
					for (Actor child : parentGroup.getChildren()) {
						if (child == null) {
							continue;
						}

						if (child.getZIndex() >= startZIndex && child.getZIndex() <= endZIndex) {
							affects.add(child);
						}
					}

					Collections.sort(affects, actorZIndexComparator);

					// Because libGDX setZIndex reinserts the actor into the children array, the
					// net effect is that the dragged card takes the hit card's index. For example,
					// dragging index 1 onto index 4 leaves it at 4 and moves the former 2..4 to
					// 1..3. Dragging index 4 onto index 1 puts it at 1 and moves the former 1..3
					// to 2..4.
					if (hitIsFirst) {
						for (int i = 0; i < affects.size(); i++) {
							Actor actor = affects.get(i);
							actor.setZIndex(actor.getZIndex() + 1);
						}
						affects.get(affects.size() - 1).setZIndex(startZIndex);
					} else {
						for (int i = 1; i < affects.size(); i++) {
							Actor actor = affects.get(i);
							actor.setZIndex(actor.getZIndex() - 1);
						}
						affects.get(0).setZIndex(endZIndex);
					}

					// Each affected card slides over 0.2 s to the x of its new index, so the
					// visible order matches the child order. Any selection is dropped afterwards.
					for (Actor actor : affects) {
						actor.addAction(Actions.moveTo(getCardX(actor.getZIndex()), 0, 0.2f));
					}

					unSelectAll();
				}
				pan = false;
				// Keeps the unselect button usable only while some card is still raised.
				if (!selected.isEmpty()) {
					unSelectCardsBtn.setDisabled(false);
				} else {
					unSelectCardsBtn.setDisabled(true);
				}
			}

		}
	};

	private final IngameAvatarPopup gameAvatarPopup;
	private final SamCommandSender samCommandSender;
	public final Toast toast;
	public final Alert alert;

	/**
	 * Selected cards
	 */
	private final Set<CardActor> selected;

	/**
	 * The layout uses a virtual stage 480 units high, with a width scaled by the screen's
	 * width-to-height ratio.
	 */
	private float stageWidth;
	private float distanceX;
	private float stageHeight;
	private final Group cardGroup;

	/**
	 * Card - CardActor Map
	 */
	private final Map<Card, CardActor> cardActorMap;

	/**
	 * Both flags are set by the user-action callbacks, cleared when a new ready or continue prompt
	 * starts, and read through isReady() and isContinue().
	 */
	private boolean ready = false;
	private boolean isContinue = false;
	private ThrowAbleSignActor throwAbleSignActor;
	private final Button samBtn;
	private final Button cancelSamBtn;
	private final Button unSelectCardsBtn;
	private final Button throwCardsBtn;
	private final Button giveUpBtn;
	private final Button readyBtn;
	private final Button unReadyBtn;
	private final Button continueBtn;
	private Table buttonTable;

	private final ScreenInfo screenInfo;
	/**
	 * Set in next() when this hand is in turn and SamSuggestion finds nothing that beats the last
	 * throw. While it is set, tapping a card skips the suggestion logic and leaves the throw
	 * button alone. giveUp() and restart() clear it.
	 */
	boolean isGiveup = false;

	public SamMainHand(ScreenInfo screenInfo, SamCommandSender samCommandSender,
			IngameAvatarPopup gameAvatarPopup, Button samBtn,
			Button cancelSamBtn, Button throwCardsBtn,
			Button giveUpBtn, Button unSelectCardsBtn, Button readyBtn,
			Button unReadyBtn, Button continueBtn, SamConfig samConfigObjectQuery, InGameAvatarActor avatarActor,
			ChatBubbleActor bubbleActor, MoneyGroup moneyGroup, CardActorFactory cardActorFactory,
			CountDownActor countDownActor, ThrownCardsAreaActor thrownCardsAreaActor,
			ThrowAbleSignActor throwAbleSignActor, Actor readyActor, Actor giveUpActor, Actor samActor,
			SamResultActor samResultActor, Toast toast, Alert alert) {
		super(screenInfo, samConfigObjectQuery, avatarActor, bubbleActor, moneyGroup, cardActorFactory, countDownActor,
				thrownCardsAreaActor, readyActor, giveUpActor, samActor, samResultActor, SamHandPosition.MAIN);
		this.screenInfo = screenInfo;
		this.gameAvatarPopup = gameAvatarPopup;
		this.samCommandSender = samCommandSender;
		this.toast = toast;
		this.alert = alert;
		// A set backed by a HashMap that holds the raised cards. Tapping toggles membership,
		// suggestions replace it, and unSelectAll lowers and empties it.
		this.selected = CollectionUtil.newSetFromMap(new HashMap<CardActor, Boolean>());
		this.addActor(samActor);
		samActor.toBack();
		samActor.setVisible(false);

		// The spacing assumes ten cards across the width minus a 140-unit margin. With a 16:9
		// ratio, stageWidth is about 853.3 and distanceX is about 71.3, which getCardX then caps
		// at 70.
		this.stageWidth = screenInfo.getWHRatio() * 480;
		this.distanceX = (this.stageWidth - 130 - 10) / 10;
		this.stageHeight = 480;

		this.avatarActor.setPosition(5, 5);

		readyActor.setPosition(this.avatarActor.getX() + avatarActor.getWidth() + 10,
				this.avatarActor.getY() + avatarActor.getHeight() - 10);
		this.cardGroup = new Group();
		this.cardActorMap = new HashMap<>(10);

		giveUpActor.setPosition(this.avatarActor.getX() + 80, this.avatarActor.getY() + this.getHeight() + 95);

		this.throwAbleSignActor = throwAbleSignActor;

		bubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
		bubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 10, avatarActor.getHeight() + 40);

		this.samBtn = samBtn;
		this.samBtn.setSize(80, 30);
		this.cancelSamBtn = cancelSamBtn;
		this.cancelSamBtn.setSize(80, 30);
		this.cancelSamBtn.setPosition(75, 2);
		this.unSelectCardsBtn = unSelectCardsBtn;
		this.unSelectCardsBtn.setSize(100, 30);
		this.unSelectCardsBtn.setPosition(75, 2);
		this.throwCardsBtn = throwCardsBtn;
		this.throwCardsBtn.setSize(80, 30);

		float x = this.unSelectCardsBtn.getX() + unSelectCardsBtn.getWidth() + 15;

		// The throw and sam buttons are centred on the stage but never overlap the unselect
		// button, whose right edge plus 15 is 190. At a width of about 853.3 the centred x of
		// about 386.7 wins.
		this.throwCardsBtn.setPosition(Math.max(x, (stageWidth - this.throwCardsBtn.getWidth()) / 2), 2);
		this.samBtn.setPosition(Math.max(x, (stageWidth - this.throwCardsBtn.getWidth()) / 2), 2);

		this.giveUpBtn = giveUpBtn;
		this.giveUpBtn.setSize(100, 30);
		this.giveUpBtn.setPosition(this.stageWidth - this.giveUpBtn.getWidth() - 10, 2);

		this.readyBtn = readyBtn;
		this.readyBtn.setPosition(75, 2);

		this.unReadyBtn = unReadyBtn;
		this.unReadyBtn.setPosition(75, 2);

		this.continueBtn = continueBtn;
		this.continueBtn.setPosition(75, 2);

		samResultActor.setPosition(this.avatarActor.getX(), this.avatarActor.getY() + 10);

		// With a pending message the popup opens and the flag is cleared without refreshData.
		// Otherwise the popup is refreshed with the avatar's data.
		this.avatarActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (avatarActor.hasNewMessage()) {
					gameAvatarPopup.show(getStage());
					avatarActor.setNewMessage(false);

				} else {

					gameAvatarPopup.show(getStage());
					gameAvatarPopup.refreshData(avatarActor.getAvatar());
				}
			}
		});
		this.samBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The announcement is sent only after the player confirms the yes/no warning.
				alert.showWarningYesNo(getStage(), Arrays.asList("Bạn có chắc muốn báo sâm?"), new Runnable() {

					@Override
					public void run() {
						samCommandSender.announceSam();
					}
				});
			}
		});
		this.cancelSamBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				samCommandSender.cancelSam();
			}
		});

		this.throwCardsBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Throwing requires the turn to be ours and at least one card to be raised.
				if (!isInTurn() || selected.isEmpty()) {
					return;
				}

				// The cards to throw are read from the actors' height rather than from the
				// selected set: every card sitting at y = 15 counts.
				List<Card> frontCards = new ArrayList<>();
				for (Actor child : cardGroup.getChildren()) {
					CardActor temp = (CardActor) child;
					if (temp.getY() == 15) {
						frontCards.add(temp.getCard());
					}
				}

				// A null result means the raised cards form no recognised combination, so the
				// throw is rejected with a two-second toast and nothing is sent.
				SamCardsOut samCardsOut = SamCardsOutType.getSamCardsOut(frontCards);
				if (samCardsOut == null) {
					toast.showToast("Bài đánh không hợp lệ", 2f);
					return;
				}

				// With no last throw on the table, any valid combination may lead. Otherwise the
				// comparator must rank the new combination strictly above the last one, and ties
				// are rejected.
				Set<Card> lastestCards = thrownCardsAreaActor.getLastestCards();
				if (lastestCards != null) {
					samCardsOut = SamCardsOutType.getSamCardsOut(frontCards);
					SamCardsOut lastSamCardsOut = SamCardsOutType.getSamCardsOut(lastestCards);
					if (cardsOutComparator.compare(samCardsOut, lastSamCardsOut) <= 0) {
						toast.showToast("Bài đánh không hợp lệ", 2f);
						return;
					} else {
						samCommandSender.throwCards(frontCards);
					}
				} else {
					samCommandSender.throwCards(frontCards);
				}
				throwAbleSignActor.setVisible(false);

			}

		});

		this.giveUpBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isInTurn()) {
					return;
				}

				samCommandSender.giveUp();
				throwAbleSignActor.setVisible(false);
			}

		});

		this.unSelectCardsBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				unSelectAll();
			}
		});
		this.readyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				samCommandSender.ready();
			}
		});
		this.unReadyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				samCommandSender.unready();
			}
		});
		this.continueBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				samCommandSender.continues();
			}
		});
		// Until next() hands this player a turn, only the buttons placed by other callbacks are
		// usable.
		giveUpActor.setTouchable(Touchable.disabled);
		this.unSelectCardsBtn.setDisabled(true);
		this.throwCardsBtn.setDisabled(true);
		this.giveUpBtn.setDisabled(true);
		buttonTable = new Table();
		// The button row sits just right of and above the avatar, and its content is rebuilt by
		// each phase callback.
		buttonTable.setSize(stageWidth - 150, 80f);
		buttonTable.setPosition(this.avatarActor.getWidth() + 10, this.avatarActor.getHeight() + 15);
		this.addActor(cardGroup);
		this.addActor(buttonTable);

	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	@Override
	public void setState(SamHandInfo handInfo) {
		// Reconstructs the hand from a full snapshot. Because this goes through dealCards, the sam
		// buttons are also restored, and the turn marker is taken from the snapshot.
		this.setPosition(handInfo.getPosition());
		this.dealCards(handInfo.getOnHandCards());
		this.nonce = handInfo.getNonce();
	}

	/**
	 * Deals the cards without touching the button table or the turn marker.
	 */
	public void setState(int position, Collection<Card> cards) {
		this.setPosition(position);

		this.dealCard(cards);
	}

	@Override
	public void announceSam() {
		positionSamActor();
		samActor.setVisible(true);

	}

	private void positionSamActor() {
		// Centres a 16×16 marker horizontally above the avatar, with its bottom 11 units above the
		// avatar's top (16 − 5).
		samActor.setSize(16, 16);
		samActor.setPosition(avatarActor.getX() + (avatarActor.getWidth() - samActor.getWidth()) / 2,
				avatarActor.getY() + avatarActor.getHeight() + samActor.getHeight() - 5);
	}

	/**
	 * Appends each card after the existing ones. The slot is computed from the child count before
	 * the card is added, so with an empty group the cards take indices 0, 1, 2 and so on.
	 */
	private void dealCard(Collection<Card> cards) {
		throwAbleSignActor.setVisible(false);
		readyActor.setVisible(false);
		int seq = 0;
		for (Card card : cards) {
			CardActor cardActor;
			cardActor = cardActorFactory.getCardActor(card);
			// Cards fly out one by one: the card at seq 2 waits 0.1 s and then moves for 0.35 s
			// from the centre to its slot.
			cardActor.addAction(Actions.delay(seq * 0.05f,
					Actions.sequence(
							Actions.moveTo(getCardX(cardGroup.getChildren().size), 0, 0.35f)



					)));
			cardActor.addListener(gestureListener);
			cardActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

					CardActor cardActor = (CardActor) event.getTarget();

					// Tapping a raised card lowers it and deselects it, with no suggestion logic.
					if (selected.contains(cardActor)) {
						cardActor.setY(0);
						selected.remove(cardActor);
					} else {

						List<Card> cards = new ArrayList<>();
						cards.add(cardActor.getCard());

						// When in turn, with a last throw to beat, tapping asks SamSuggestion for
						// the best combination from the whole hand that contains the tapped card.
						if (isInTurn() && !isGiveup) {
							if (thrownCardsAreaActor.getLastestCards() != null) {
								List<Card> suggestCards = SamSuggestion.best(new ArrayList<Card>(cardActorMap.keySet()), new ArrayList<Card>(thrownCardsAreaActor.getLastestCards()), cards);
								if (suggestCards != null && suggestCards.size() > 0) {
									
									
								
									
									// A non-empty suggestion replaces the current selection
									// entirely, and every suggested card is raised.
									for (CardActor selectedActor : selected) {
										selectedActor.setY(0);
									}
									selected.clear();
									
									

									for (Card suggestCard : suggestCards) {
										CardActor suggestCardActor = cardActorMap.get(suggestCard);
										suggestCardActor.setY(15);
										selected.add(suggestCardActor);
									
									}

								}

							}
							throwCardsBtn.setDisabled(false);
							
							throwAbleSignActor.setPosition(stageWidth - 253, 150);
							throwAbleSignActor.setVisible(true);
							
							
							throwCardsBtn.setDisabled(false);
                        
						}

						// The tapped card is raised even if no suggestion included it; adding it
						// twice to the set has no effect.
						cardActor.setY(15);
						selected.add(cardActor);
					}

					// Once the selection becomes empty during our turn, throwing is disabled again
					// and the throw sign is hidden.
					if (!selected.isEmpty()) {
						unSelectCardsBtn.setDisabled(false);
					} else {
						unSelectCardsBtn.setDisabled(true);
						unSelectCardsBtn.setDisabled(true);

						if (isInTurn()) {
							throwCardsBtn.setDisabled(true);
							throwAbleSignActor.setVisible(false);

						}

					}

				}

			});

			// This is the starting point of the deal animation: the card appears near the stage
			// centre and the delayed moveTo carries it to its slot.
			cardActor
					.setPosition(stageWidth / 2 - 22, stageHeight/2);
			cardGroup.addActor(cardActor);
			cardActorMap.put(card, cardActor);

			seq= seq+1;
			
			
		}
	}

	@Override
	public void dealCards(Collection<Card> cards) {
		buttonTable.clear();
		buttonTable.add(samBtn).size(140f, 51f).expand().left();
		buttonTable.add(cancelSamBtn).size(140f, 51f).right().padRight(30f);

		samBtn.setDisabled(false);
		cancelSamBtn.setDisabled(false);
		dealCard(cards);

	}

	/**
	 * Rebuilds the hand at once with no animation, replacing all current cards and mappings. These
	 * cards only toggle their raised state when tapped and do not update any buttons.
	 */
	public void addHandCard(Collection<Card> cards) {
		cardGroup.clear();
		cardActorMap.clear();

		for (Card card : cards) {
			CardActor cardActor;

			cardActor = cardActorFactory.getCardActor(card);
			cardActor.addAction(Actions.sequence(Actions.parallel(
					Actions.moveTo(getCardX(cardGroup.getChildren().size), 0, 0.0f)


			)));
			cardActor.addListener(gestureListener);
			cardActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

					CardActor cardActor = (CardActor) event.getTarget();

					if (selected.contains(cardActor)) {
						cardActor.setY(0);
						selected.remove(cardActor);
					} else {
						cardActor.setY(15);
						selected.add(cardActor);
					}

				}

			});
			cardGroup.addActor(cardActor);
			cardActorMap.put(card, cardActor);

		}

	}

	/**
	 * Returns the x of the next free slot, the one after the current last child. It is used by
	 * reveal(), which places cards one after another.
	 */
	private float getCardX() {
		// Cap the spacing between cards
		if (distanceX > 70) {
			distanceX = 70;
		}

		return 100 + distanceX * cardGroup.getChildren().size;
	}

	private float getCardX(int zIndex) {
		// Cap the spacing between cards
		if (distanceX > 70) {
			distanceX = 70;
		}

		return 100 + distanceX * zIndex;
	}

	@Override
	public void throwCards(Collection<Card> cards) {
		List<CardActor> cardActors = new ArrayList<>(cards.size());
		for (Actor child : cardGroup.getChildren()) {
			CardActor temp = (CardActor) child;
			if (cards.contains(temp.getCard())) {
				cardActors.add(temp);
			}
		}

		for (Card card : cards) {
			cardActorMap.remove(card);
		}

		// Each actor is detached from cardGroup and loses its listeners, so it can no longer be
		// selected or dragged once it is in the thrown area.
		for (CardActor cardActor : cardActors) {
			cardActor.remove();
			cardActor.setScale(1);
			cardActor.getListeners().clear();
		}

		selected.removeAll(cardActors);
		unSelectAll();

		thrownCardsAreaActor.throwCards(cardActors);

		// The spacing is spread over the cards still held, capped at 70. With a width of 640, five
		// cards give 500 / 5 = 100, capped to 70, and eight cards give 62.5. An empty group skips
		// the loop, so no division by zero takes place.
		for (Actor child : cardGroup.getChildren()) {
			this.distanceX = (stageWidth - 130 - 10) / cardGroup.getChildren().size;
			if (distanceX >= 70) {
				distanceX = 70;
			}
			child.addAction(Actions.moveTo(distanceX * child.getZIndex() + 100, 0, 0.3f));
		}

		if (isInTurn()) {
			this.giveUpBtn.setDisabled(true);
			this.throwCardsBtn.setDisabled(true);
			this.unSelectCardsBtn.setDisabled(true);

		}
		throwAbleSignActor.setVisible(false);

	}

	@Override
	public void next(SamNextEvent event) {
		alert.doHide();
		if (samBtn.hasParent()) {

			buttonTable.removeActor(samBtn);
			buttonTable.removeActor(cancelSamBtn);
		}
		if (!unSelectCardsBtn.hasParent()) {

			buttonTable.clear();
			buttonTable.add(giveUpBtn).width(120).height(51).expand().left();
			buttonTable.add(throwCardsBtn).width(120).height(51).padRight(3f);
			buttonTable.add(unSelectCardsBtn).width(120).height(51).right().padRight(3f);
		}

		// This hand is in turn: marking nonce enables isInTurn() and starts the give-up countdown.
		if (event.getPosition() == position) {
			giveUpActor.addAction(Actions.delay(2f, Actions.run(new Runnable() {
				@Override
				public void run() {
					giveUpActor.setVisible(false);
				}
			})));
			this.nonce = new byte[1];

			countdown(samConfigObjectQuery.getGiveUpSeconds());
			this.unSelectCardsBtn.setDisabled(true);

			giveUpBtn.setDisabled(false);
			ArrayList<Card> cards = new ArrayList<Card>();


			// Passing an empty required list asks for any combination that beats the last throw.
			// If one exists and cards are already raised, throwing is enabled.
			if (thrownCardsAreaActor.getLastestCards() != null) {

				List<Card> suggestCards = SamSuggestion.best(new ArrayList<Card>(cardActorMap.keySet()), new ArrayList<Card>(thrownCardsAreaActor.getLastestCards()), cards);
				if (suggestCards != null && suggestCards.size() > 0) {
					if (selected.size() > 0) {
						throwAbleSignActor.setPosition(stageWidth - 253f, 150f);
						throwAbleSignActor.setVisible(true);
						throwCardsBtn.setDisabled(false);
					}

				} else {
					
					// Nothing can beat the last throw, so the sign is moved next to the avatar and
					// isGiveup blocks suggestions on tap.
					throwAbleSignActor.setPosition(avatarActor.getWidth() + 57, 150f);
					throwAbleSignActor.setVisible(true);
					isGiveup = true;
				}
				

			} else {
				// Leading a new round: giving up is disabled and any raised cards may be thrown.
				giveUpBtn.setDisabled(true);

				if (selected.size() > 0) {
					throwCardsBtn.setDisabled(false);
					throwAbleSignActor.setPosition(stageWidth - 253f, 150f);
					throwAbleSignActor.setVisible(true);
				}

			}
			this.nonce = new byte[1];

		} else {
			// Another position is in turn, so every action button is disabled and the turn marker
			// is cleared.
			this.unSelectCardsBtn.setDisabled(true);
			this.throwCardsBtn.setDisabled(true);
			this.giveUpBtn.setDisabled(true);
			this.nonce = null;
		}
	}

	@Override
	public void giveUp() {

		giveUpActor.setVisible(true);
		giveUpActor.toFront();
		isGiveup = false;
		unSelectAll();

	}

	@Override
	public void roundFinished() {

		// The give-up marker stays on screen for two more seconds after the round ends.
		giveUpActor.addAction(Actions.delay(2f, Actions.run(new Runnable() {
			@Override
			public void run() {
				giveUpActor.setVisible(false);
			}
		})));

		throwAbleSignActor.setVisible(false);

	}

	@Override
	public void reveal(Collection<Card> onHandCards) {
		cardGroup.clear();

		for (Card card : new ArrayList<>(onHandCards)) {
			CardActor cardActor;

			cardActor = cardActorFactory.getCardActor(card);
			cardActor.setPosition(getCardX(), 0);
			cardGroup.addActor(cardActor);
		}

		cardGroup.toBack();
	}

	@Override
	public void restart() {

		super.restart();
		samActor.setVisible(false);
		this.distanceX = (stageWidth - 130 - 10) / 10;
		cardGroup.clear();
		cardActorMap.clear();
		buttonTable.removeActor(samBtn);
		buttonTable.removeActor(cancelSamBtn);
		buttonTable.removeActor(throwCardsBtn);
		buttonTable.removeActor(giveUpBtn);

		buttonTable.removeActor(unSelectCardsBtn);
		isGiveup = false;
		nonce = null;

	}

	private void unSelectAll() {

		for (CardActor cardActor : selected) {
			cardActor.setY(0);
		}
		selected.clear();
	}

	/**
	 * The turn is inferred solely from the nonce field.
	 */
	private boolean isInTurn() {
		return nonce != null;
	}

	@Override
	public void cancelSam() {
		buttonTable.removeActor(samBtn);
		buttonTable.removeActor(cancelSamBtn);
	}

	@Override
	public void readyTurn() {
		buttonTable.clear();
		ready = false;
		buttonTable.add(readyBtn).size(140f, 51f).expand().right().bottom().padTop(10f).padRight(10f);
		throwAbleSignActor.setPosition(stageWidth - 135, 130);
		throwAbleSignActor.setVisible(true);
	}

	public void handFinish() {
		buttonTable.clear();

	}

	@Override
	public void continueTurn() {
		buttonTable.clear();
		isContinue = false;
		buttonTable.add(continueBtn).size(140f, 51f).expand().right().bottom().padTop(10f).padRight(10f);

	}

	@Override
	public void userReady() {
		this.ready = true;
		avatarActor.setReady(ready);

		readyActor.setVisible(true);
		readyActor.toFront();

		// Empties the table when it holds a single child, as it does after readyTurn or
		// userCancelReady leave only the ready button there.
		if (buttonTable.getChildren().size == 1) {
			buttonTable.clear();

		}

	}

	@Override
	public void userContinue() {
		this.isContinue = true;
		throwAbleSignActor.setVisible(false);
		buttonTable.clear();

	}

	@Override
	public boolean isReady() {
		return ready;
	}

	public void handReset() {
		buttonTable.clear();

	}

	@Override
	public boolean isContinue() {
		return isContinue;
	}

	@Override
	public void userCancelReady(boolean reset) {
		this.avatarActor.setReady(false);
		readyActor.setVisible(false);
		buttonTable.clear();
		ready = false;

		if (reset) {
			throwAbleSignActor.setPosition(stageWidth - 180, 130);
			throwAbleSignActor.setVisible(true);
			buttonTable.add(readyBtn).size(140f, 51f).expand().right().bottom().padTop(10f).padRight(10f);
		}

	}

	@Override
	public void announceOneCard() {
		// Shows this fixed text in the hand's chat bubble.
		this.chatBubbleActor.show("Báo 1 cây");
		
	}

}
