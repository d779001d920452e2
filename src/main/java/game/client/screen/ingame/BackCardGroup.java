/*
 * Shows an opponent's face-down hand: back-card images fly from a start point to a destination,
 * and a small badge shows how many cards remain. Callers set the start and destination first, then
 * add card actors with dealBackCard or setNumOfCard and report played cards through throwCards.
 * The card count held here is only a display counter, and reset removes every child, badge
 * included. getX and getY report the destination rather than the group's own position.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.IngameAssets;

public class BackCardGroup extends Group {

	/**
	 * Holds the card images and, once attached, the count badge; clearing it removes both.
	 */
	private final Group backs;

	private final Image backCardImg;
	private final int maxCardNum;
	private final Label numOfCardLabel;
	private final Table backNum;

	private float desX;
	private float desY;
	private float startX;
	private float startY;

	private final int cardWidth;
	private final int cardHeight;

	/**
	 * Remaining cards shown on the badge; throwCards keeps it from going negative.
	 */
	private int numOfCard;

	private boolean inverseOrder;

	public BackCardGroup(final int maxCardNum, final TextureRegion backCardTxtr, final Label.LabelStyle labelStyle) {

		super();

		this.maxCardNum = maxCardNum;
		this.numOfCardLabel = new Label("", labelStyle);
		this.numOfCardLabel.setVisible(true);
		this.backCardImg = new Image(backCardTxtr);

		this.cardWidth = 43;
		this.cardHeight = 57;
		this.backCardImg.setSize(cardWidth, cardHeight);

		this.backs = new Group();

		setPosition(desX, desY);
		addActor(backs);

		backNum = new Table();
		backNum.setBackground(new TextureRegionDrawable(IngameAssets.instance().checkboxOff));
		backNum.add(numOfCardLabel).expand().center().padTop(-2);
		backNum.setVisible(false);

	}

	/**
	 * The badge is prepared only for 13 or fewer cards; for larger counts the group becomes
	 * visible with no badge. The badge joins the card group after 30% of the deal delay, e.g. a
	 * delay of 2 seconds adds it after 0.6 seconds.
	 */
	public void dealed(int numOfCard, float delay) {

		this.numOfCard = numOfCard;

		if (numOfCard <= 13) {
			displayLabel();
			backs.addAction(Actions.delay(delay * 0.3f, Actions.run(new Runnable() {
				@Override
				public void run() {
					backs.addActor(backNum);
				}
			})));
		}

		setVisible(true);
	}

	public void dealed(int numOfCard) {
		dealed(numOfCard, 0);
	}

	/**
	 * Subtracts the played cards and refreshes the badge; a count below zero throws
	 * IllegalStateException, and exactly zero clears all cards and the badge.
	 */
	public void throwCards(int numOfThrowCard) {
		this.numOfCard -= numOfThrowCard;
		if (this.numOfCard < 0) {
			throw new IllegalStateException("numOfCard < 0");
		}
		displayLabel();
		if (this.numOfCard == 0) {
			reset();
		}
	}

	/**
	 * Restores a hand without animation: with zero duration the image lands at the destination
	 * once its stagger delay passes. For 1 to 13 cards it deals maxCardNum and then throws the
	 * difference so the badge ends at the given count, e.g. maxCardNum 13 and numOfCard 5 deals 13
	 * and throws 8. Zero hides the group.
	 */
	public void setNumOfCard(Actor image, int numOfCard) {
		this.addBackCard(image, 0);
		if (numOfCard > 13) {
			dealed(numOfCard);
		} else if (numOfCard != 0) {
			backNum.setVisible(true);
			dealed(maxCardNum);
			throwCards(maxCardNum - numOfCard);
		} else {
			setVisible(false);
		}
	}
	
	/**
	 * Updates only the badge; a zero count is ignored and leaves the previous count on display.
	 */
	public void setNumOfCard(int numOfCard) {
		if (numOfCard != 0) {
			this.numOfCard = numOfCard;
			backs.addActor(backNum);
			backNum.setVisible(true);
			displayLabel();
		}
	}

	public void dealBackCard(Actor image) {
		addBackCard(image, 0.35f);
	}

	/**
	 * Each card starts at the start point and waits 0.05 seconds per child already in the group
	 * before moving, so the third child waits 0.1 seconds and deals appear staggered. The count
	 * covers every child, including the badge once it has been added.
	 */
	private void addBackCard(Actor image, float moveDuration) {
		image.setPosition(startX, startY);
		image.setSize(cardWidth, cardHeight);

		backs.addActor(image);
		if (inverseOrder) {
			image.toBack();

		}
		int size = backs.getChildren().size;

		image.addAction(Actions.delay((size - 1) * 0.05f, Actions.parallel(Actions.moveTo(desX, desY, moveDuration),
				Actions.sizeTo(cardWidth, cardHeight, moveDuration))));

	}

	public void reset() {
		backs.clear();
	}

	public Image getBackCardImg() {
		return backCardImg;
	}

	private void displayLabel() {
		this.numOfCardLabel.setText(String.valueOf(numOfCard));
		this.numOfCardLabel.setSize(numOfCardLabel.getPrefWidth(), numOfCardLabel.getPrefHeight());
		// The badge is a fixed 26 by 26 square placed at an offset from the destination, so
		// setDestination must run before the label is displayed.
		backNum.setSize(26, 26);

		if (numOfCard > 9) {
			backNum.setPosition(desX + 8, desY + 16);
		} else {
			backNum.setPosition(desX + 8, desY + 16);
		}
		backNum.setVisible(true);
	}

	public void setStart(float startX, float startY) {
		this.startX = startX;
		this.startY = startY;
	}

	public void setDestination(float desX, float desY) {
		this.desX = desX;
		this.desY = desY;
	}

	/**
	 * Reported as the destination so callers locating this hand get where the cards land, not the
	 * group's actor position.
	 */
	@Override
	public float getX() {
		return desX;
	}

	@Override
	public float getY() {
		return desY;
	}
}
