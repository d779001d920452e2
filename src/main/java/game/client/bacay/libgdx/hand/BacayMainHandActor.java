/*
 * Drives the local player's seat at the Clock_6 position. It builds on the non-hand seat actor by
 * adding two button tables to the right of the avatar and sending their clicks to the command
 * sender. The squeeze table holds the reveal or bet button, and the button table holds the ready
 * or continue button. Game-flow callbacks such as readyTurn, dealCards, showBetOptions,
 * revealCards, continueTurn and handFinish clear one or both tables before adding a button, so
 * each table holds at most one button at a time. The ready, continue, bet and dealt flags are
 * reset by restart, readyTurn, continueTurn and userCancelReady.
 */
package game.client.bacay.libgdx.hand;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.api.event.EventQueue;
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.hand.BacayHandPosition;
import game.client.bacay.libgdx.BacayBetPopup;
import game.client.bacay.libgdx.BacayReplyBoundPopup;
import game.client.bacay.libgdx.BacayScoreActor;
import game.client.bacay.libgdx.BetBoundActor;
import game.client.bacay.libgdx.BetInfoActor;
import game.client.bacay.libgdx.ChipGroup;
import game.client.bacay.libgdx.MainHandVerticalCardGroup;
import game.client.bacay.libgdx.VerticalCardGroup;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.List;

public class BacayMainHandActor extends BacayNonHandActor {
	/**
	 * Bet list stored by setBetChuong; dealCards and restart set it back to null.
	 */
	private List<Integer> betsChuong;
	private boolean isBet = false;
	/**
	 * Set true by dealCards and squeezeCards; only restart sets it false again.
	 */
	private boolean isDealed;
	private boolean ready = false;
	private boolean isContinue=false;
	private final BacayCommandSender bacayCommandSender;
	private final IngameAvatarPopup gameAvatarPopup;

	private final BacayBetPopup bacayBetPopup;
	private final Button revealBtn;
	private final Button showBetBtn;
	private final Button readyBtn;
	private final Button unreadyBtn;
	private final Button continueBtn;
	/**
	 * Same object as the card group passed to the superclass, held under its narrower type.
	 */
	private MainHandVerticalCardGroup verticalCardGroup;
	private final Image squeezeBackgroundImage;
	private final Table squeezeBtnTable;
	private final Table buttonTable;

	public BacayMainHandActor(ScreenInfo screenInfo, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor,
			ReadyActor readyActor, BacayScoreActor scoreActor, MoneyGroup moneyGroup, ChipGroup chipGroup,
			VerticalCardGroup cardGroup, CardActorFactory cardActorFactory, BetInfoActor betInfoActor,
			BetBoundActor betBoundActor, BacayReplyBoundPopup replyBoundPopup, IngameAvatarPopup userAvatarActor,
			BacayCommandSender bacayCommandSender, Drawable background, Drawable cardsetSelected,
			Drawable backgroundSqueeze, BacayBetPopup bacayBetPopup,
			Button revealBtn,
			Button showBetBtn,
			Button readyBtn, Button unreadyBtn, Button continueBtn, Button chatBtn, EventQueue eventQueue) {
		super(screenInfo, BacayHandPosition.Clock_6, avatarActor, chatBubbleActor, readyActor, scoreActor, moneyGroup,
				chipGroup, cardGroup, cardActorFactory, betInfoActor, betBoundActor, replyBoundPopup, chatBtn,
				background, cardsetSelected, eventQueue);
		this.bacayCommandSender = bacayCommandSender;
		this.gameAvatarPopup = userAvatarActor;
		this.bacayBetPopup = bacayBetPopup;
		this.revealBtn = revealBtn;
		this.showBetBtn = showBetBtn;
		this.readyBtn = readyBtn;
		this.unreadyBtn = unreadyBtn;
		this.continueBtn = continueBtn;
		// Throws ClassCastException unless the supplied card group is a MainHandVerticalCardGroup.
		this.verticalCardGroup = (MainHandVerticalCardGroup) cardGroup;

		scoreActor.setScale(1.0f);
		this.revealBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				bacayCommandSender.reveal();
				// Clearing the squeeze table right after sending removes the reveal button, so the
				// reveal is sent once per click.
				hideRevealBtn();
			}
		});
		this.showBetBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The table stays hidden while the popup is open; setButtonTableView (via
				// dealCards) and handFinish make it visible again.
				squeezeBtnTable.setVisible(false);
				bacayBetPopup.show(getStage(), BacayMainHandActor.this);
				// Places the popup 160 px left of the avatar and 5 px above the bottom, the same
				// spot the int overload of showBetOptions uses.
				bacayBetPopup.setPosition(BacayMainHandActor.this.avatarActor.getX() - 160, 5);
			}
		});
		this.avatarActor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// With a pending message the popup opens without refreshData; otherwise it opens
				// and reloads the avatar's data.
				if (BacayMainHandActor.this.avatarActor.hasNewMessage()) {
					BacayMainHandActor.this.gameAvatarPopup.show(getStage());
					BacayMainHandActor.this.avatarActor.setNewMessage(false);
				} else {
					BacayMainHandActor.this.gameAvatarPopup.show(getStage());
					BacayMainHandActor.this.gameAvatarPopup
							.refreshData(BacayMainHandActor.this.avatarActor.getAvatar());
				}
			}
		});
		this.readyBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Only sends the request; the ready button stays until userReady or
				// userCancelReady clears the table.
				bacayCommandSender.ready();

			}
		});
		this.unreadyBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				bacayCommandSender.unready();
				buttonTable.clear();
			}
		});
		this.continueBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				bacayCommandSender.continues();
				buttonTable.clear();

			}
		});

		squeezeBackgroundImage = new Image(backgroundSqueeze);
		// Never receives touches and starts hidden, so it cannot block the buttons laid over it.
		squeezeBackgroundImage.setTouchable(Touchable.disabled);
		squeezeBackgroundImage.setVisible(false);
		squeezeBtnTable = new Table();
		// Width follows the screen's width/height ratio: a ratio of 1.6 gives a 160 × 100 table.
		squeezeBtnTable.setSize(screenInfo.getWHRatio() * 100f, 100);
		squeezeBtnTable.setPosition(this.avatarActor.getX() + this.avatarActor.getWidth() + 60, 5);
		buttonTable = new Table();
		buttonTable.setSize(screenInfo.getWHRatio() * 100f, 100);
		// Sits 60 px further right than the squeeze table, so the two button columns do not
		// overlap.
		buttonTable.setPosition(this.avatarActor.getX() + this.avatarActor.getWidth() + 120, 5);

		this.addActor(this.squeezeBackgroundImage);
		this.addActor(squeezeBtnTable);
		this.addActor(buttonTable);

	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}
	
	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	@Override
	public void dealCards(List<Card> cards) {
		// Closes any open bet popup and makes the squeeze table visible again before the cards
		// arrive.
		hideBetOptions();
		setButtonTableView();
		betsChuong = null;
		if (this.hasUser()) {
			// Only a seated user gets cards, and exactly three are required. Any other count
			// throws before the superclass deals.
			if (cards.size() != 3) {
				throw new IllegalArgumentException("dealCards must == 3");
			} else {
				super.dealCards(cards);
				isDealed = true;
				squeezeCards(cards);
				verticalCardGroup.setCards(cards);

			}
		}
		buttonTable.clear();
		// Runs even when the seat is empty, so the reveal button appears either way. With a user
		// it runs a second time, which rebuilds the same single button.
		squeezeCards(cards);
	}

	@Override
	public void userBet(int value, BacayGameType gameType) {
		super.userBet(value, gameType);
	}

	public void squeezeCards(List<Card> cards) {
		isDealed = true;
		bacayBetPopup.doHide();
		squeezeBtnTable.clear();
		// A 120 × 51 cell that expands to fill the table and pins the button to the bottom-right
		// corner.
		squeezeBtnTable.add(revealBtn).width(120).height(51).expand().right().bottom();
	}

	@Override
	public void revealCards(List<Card> cards) {
		super.revealCards(cards);
		hideBetOptions();

		squeezeBtnTable.clear();
		buttonTable.clear();

	}

	@Override
	public void dealChuong(List<Card> cards) {
		// Uses only the first card, so the list must be non-empty and the actor must already be on
		// a stage.
		CardActor cardActor = cardActorFactory.getCardActor(cards.get(0));
		// the card starts at the centre of the stage before being dealt
		Stage stage = getStage();
		// Centres the card: a 800-wide stage and a 100-wide card give x = 350.
		float x = (stage.getWidth() - cardActor.getWidth()) / 2;
		float y = (stage.getHeight() - cardActor.getHeight()) / 2;
		cardActor.setPosition(x, y);
		verticalCardGroup.dealCards(cardActor);
		squeezeBtnTable.clear();
		buttonTable.clear();
	}

	public void showBetOptions(List<Integer> bets, boolean allInable) {
		// The banker gets no bet button; both tables are just emptied.
		if (!this.isChuong()) {
			squeezeBtnTable.clear();
			squeezeBtnTable.add(showBetBtn).width(120).height(51).expand().right().bottom();
			bacayBetPopup.setBets(bets);
			buttonTable.clear();
		} else {
			squeezeBtnTable.clear();
			buttonTable.clear();
		}

	}

	public void setButtonTableView() {
		squeezeBtnTable.setVisible(true);
	}

	public void showBetOptions(List<Integer> bets, int allInable) {
		squeezeBtnTable.clear();
		// Adds the popup straight to the stage without calling show, so the actor must be on a
		// stage.
		bacayBetPopup.setPosition(avatarActor.getX() - 160, 5);
		this.getStage().addActor(bacayBetPopup);
		buttonTable.clear();

	}

	@Override
	public void userInviteBound(int value, int bet) {

	}

	@Override
	public void userReplyBound(int bet, boolean result) {

	}

	@Override
	public void startBet() {

	}

	public void showBoundButton(int chuong) {
		int position = chuong;
		// Looks up the seat at that position through the shared game state and starts its betting;
		// nothing happens if no seat is found.
		BacayAbstractHandActor bacayAbstractHandActor = BacayGameState.findByPosition(position);

		if (bacayAbstractHandActor != null) {
			bacayAbstractHandActor.startBet();
		}

	}

	public void hideBetOptions() {

		bacayBetPopup.remove();
	}

	public boolean isDealed() {
		return isDealed;
	}

	public boolean isBet() {
		return isBet;
	}

	@Override
	public void restart() {
		super.restart();
		isBet = false;
		isDealed = false;
		betsChuong = null;
		hideBetOptions();

	}

	@Override
	public void readyTurn() {

		buttonTable.clear();
		// A new ready turn resets the flag so the button shows until the server confirms again.
		this.ready = false;

		squeezeBtnTable.clear();
		buttonTable.add(readyBtn).width(120).height(51).expand().right().bottom();

	}

	public void handFinish() {

		// Restores visibility of both tables, undoing the hide done when the bet popup opened.
		squeezeBtnTable.clear();
		squeezeBtnTable.setVisible(true);
		buttonTable.clear();
		buttonTable.setVisible(true);

	}

	@Override
	public void continueTurn() {

		buttonTable.clear();
		this.isContinue = false;

		squeezeBtnTable.clear();

		hideRevealBtn();
		buttonTable.add(continueBtn).width(120).height(51).expand().right().bottom();

	}

	@Override
	public void userReady() {
		readyActor.setVisible(true);
		readyActor.toFront();
		this.ready = true;
		avatarActor.setReady(ready);
		// Clears only when the table holds exactly one child, the ready button placed by
		// readyTurn.
		if (buttonTable.getChildren().size == 1) {
			squeezeBtnTable.clear();
			buttonTable.clear();

		}
	}

	@Override
	public void userContinue() {
		this.isContinue = true;
		// Same one-child check as userReady, here for the continue button placed by continueTurn.
		if (buttonTable.getChildren().size == 1) {
			squeezeBtnTable.clear();
			buttonTable.clear();

		}
	}

	public void handReset() {
		buttonTable.clear();
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public boolean isContinue() {
		return isContinue;
	}

	public void hideRevealBtn() {
		squeezeBtnTable.clear();
	}

	/**
	 * Stops avatar clicks, so the avatar popup cannot be opened until enableAvatar runs.
	 */
	public void disableAvatar() {
		avatarActor.setTouchable(Touchable.disabled);
	}

	public void enableAvatar() {
		avatarActor.setTouchable(Touchable.enabled);
	}

	@Override
	public void userCancelReady() {
		avatarActor.setReady(false);

		readyActor.setVisible(false);
		squeezeBtnTable.clear();
		buttonTable.clear();
		// Mirrors userReady in reverse: hides the marker, clears both tables and resets the flag.
		this.ready = false;
	}

	public void setBetChuong(List<Integer> betsChuong) {
		this.betsChuong = betsChuong;
	}

}
