/*
 * Draws an opponent's face-down hand. Back-card actors move from a start point to a destination
 * grid of rows of 3, 5 and 5, and a small badge table shows the card count. addBackCard reads
 * startX/startY and desX/desY when it builds each move, so setStart and setDestination must come
 * before cards are added. The index, row and step fields carry the grid position from one added
 * card to the next, and reset() rewinds them and removes every child of backs. setStatus swaps a
 * separate image that sits 42 pixels below the destination.
 */
package game.client.maubinh.libgdx.actors;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.IngameAssets;

public class BackCardGroup extends Group {

	private final int maxCardNum;

	private int numOfCard;

	private float startX;

	private float startY;

	private float desX;

	private float desY;

	private int index = 0, row = 0;

	private boolean inverseOrder;

	private final Image backCardImg;

	private final Group backs;

	private final Label numOfCardLabel;

	private final Image status;

	private final Table backNum;

	private final int cardWidth;

	private final int cardHeight;

	/**
	 * stepX is the 30-pixel column spacing. stepY is the row offset, 0, -30 or -60, which
	 * addBackCard changes as rows fill and reset restores to 0.
	 */
	float stepX = 30f, stepY = 0;

	public BackCardGroup(int maxCardNum, TextureRegion backRegion, Label.LabelStyle style) {
		this.maxCardNum = maxCardNum;
		numOfCardLabel = new Label("", style);
		numOfCardLabel.setVisible(true);
		backCardImg = new Image(backRegion);

		cardWidth = 43;
		cardHeight = 57;

		backCardImg.setSize(cardWidth, cardHeight);

		backs = new Group();
		// desX and desY are still 0 here. setDestination later moves only the children's targets
		// and the status image, not the group itself.
		setPosition(desX, desY);
		addActor(backs);

		status = new Image();
		status.setPosition(desX + 10, desY - 42);
		addActor(status);

		backNum = new Table();
		backNum.setBackground(new TextureRegionDrawable(IngameAssets.instance().checkboxOff));
		backNum.add(numOfCardLabel).expand().center().padTop(-2);

		backNum.setVisible(false);
	}

	/**
	 * Only a count of 13 or fewer shows the badge. The badge is attached to backs after delay *
	 * 0.3 seconds, so the count appears partway through a dealing animation.
	 */
	public void dealed(final int numOfCard, float delay) {
		this.numOfCard = numOfCard;
		if (numOfCard <= 13) {
			displayLabel();
			backs.addAction(delay(delay * 0.3f, run(new Runnable() {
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
	 * The badge lives inside backs, so reaching zero and calling reset() also removes the badge.
	 */
	public void throwCards(int n) {
		numOfCard -= n;
		if (numOfCard < 0)
			throw new IllegalStateException("numOfCard < 0");
		displayLabel();
		if (numOfCard == 0)
			reset();
	}

	/**
	 * Places one back card with no move time. Counts up to 13 go through a full deal and a throw
	 * so the label ends right: with maxCardNum 13 and a count of 5, dealed(13) sets 13 and
	 * throwCards(8) leaves 5. A count of zero hides the whole group.
	 */
	public void setNumOfCard(Actor actor, int numOfCard) {
		addBackCard(actor, 0);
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
	 * A zero count is ignored and the previous badge and count stay as they were.
	 */
	public void setNumOfCard(int numOfCard) {
		if (numOfCard != 0) {
			this.numOfCard = numOfCard;
			backs.addActor(backNum);
			backNum.setVisible(true);
			displayLabel();
		}
	}

	public void dealBackCard(Actor actor) {
		addBackCard(actor, 0.35f);
	}

	/**
	 * Type 0 shows the dang_xep picture and any other value shows xep_xong, both at 80% of their
	 * region size. toFront keeps the status above the cards.
	 */
	public void setStatus(int type) {
		if (type == 0) {
			status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().dang_xep));
			status.setSize(IngameAssets.instance().dang_xep.getRegionWidth() * 0.8f,
					IngameAssets.instance().dang_xep.getRegionHeight() * 0.8f);
		} else {
			status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().xep_xong));
			status.setSize(IngameAssets.instance().xep_xong.getRegionWidth() * 0.8f,
					IngameAssets.instance().xep_xong.getRegionHeight() * 0.8f);
		}
		status.toFront();
	}

	private void addBackCard(final Actor actor, float duration) {
		actor.setPosition(startX, startY);

		actor.setSize(cardWidth, cardHeight);

		backs.addActor(actor);

		actor.setVisible(false);

		if (inverseOrder)
			actor.toFront();

		// The position among the children of backs sets the stagger, so an attached badge counts
		// too.
		int actorIndex = backs.getChildren().size - 1;

		// Trace: the first three cards go to desX + 0, 30 and 60 at desY. The fourth sees index 3
		// in row 0, moves to row 1 at desY - 30 and restarts at desX. After five cards in row 1
		// the next card opens row 2 at desY - 60. Row 2 has no limit, so cards past 13 keep
		// extending right.
		float toX = desX, toY = desY;
		// Cards are laid out in rows of 3, 5 and 5
		if (index > 2 && row == 0) {
			index = 0;
			row++;
			stepY = -30f;
		} else if (index > 4 && row == 1) {
			index = 0;
			row++;
			stepY = -60;
		}
		index++;
		// Each card waits 0.05 seconds per child position. The run inside parallel makes the card
		// visible as its move begins, and a duration of 0 makes it jump straight to its slot.
		actor.addAction(delay(actorIndex * 0.05f,
				parallel(moveTo(toX + stepX * (index - 1), toY + stepY, duration), run(new Runnable() {
					@Override
					public void run() {
						actor.setVisible(true);
					}
				}))));

	}

	public void reset() {
		index = 0;
		row = 0;
		stepY = 0;
		stepX = 30f;
		backs.clear();
	}

	public Image getBackCardImg() {
		return backCardImg;
	}

	private void displayLabel() {
		numOfCardLabel.setText(String.valueOf(numOfCard));
		numOfCardLabel.setSize(numOfCardLabel.getPrefWidth(), numOfCardLabel.getPrefHeight());
		backNum.setSize(26, 26);
		if (numOfCard > 9)
			backNum.setPosition(desX + 8, desY + 16);
		else
			backNum.setPosition(desX + 8, desY + 16);
		backNum.setVisible(true);
	}

	public void setStart(float startX, float startY) {
		this.startX = startX;
		this.startY = startY;
	}

	public void setDestination(float desX, float desY) {
		this.desX = desX;
		this.desY = desY;
		status.setPosition(desX + 10, desY - 42);
	}

	/**
	 * Both getX and getY report the destination point, not the group's real position.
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
