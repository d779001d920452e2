package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

//Extending group make possible to exand it by putting children into it.
public class ThrownCardsAreaActor extends Group {

	// collections of cards thrown so far, oldest first
	private final List<Collection<CardActor>> thrownCards = new LinkedList<Collection<CardActor>>();
	private final List<CardActor> thrownCardActors = new ArrayList<CardActor>();
	private final List<CardActor> laterCards = new ArrayList<CardActor>();
	private final ScreenInfo screenInfo;
	private final TextureRegion throwCardTexture;
	protected final int middeX;
	protected final int middeY;
	protected final int minX;
	protected final int minY;
	protected final int maxX;
	protected final int maxY;
	private int radius;

	public ThrownCardsAreaActor(ScreenInfo screenInfo, final TextureRegion noCardRight, final TextureRegion throwCard) {
		this.screenInfo = screenInfo;
		this.throwCardTexture = throwCard;

		// The middle of the area is the origin for the card positions; actors are
		// added relative to this group.

		final float width = screenInfo.getWHRatio() * 480;

		middeX = (int) (width / 2f);
		middeY = (int) (480 / 2f);

		minX = (int) ((width - 150f) / 2f);
		minY = ((int) (((float) 380) / 2f)) + 10;

		maxX = minX + 32;
		maxY = minY - 26;
	}

	/**
	 * Each card already on the area is replaced by a ThrowCardActor with the same position, size,
	 * rotation and z order. Once more than two sets exist, the oldest set's copies are removed and
	 * the rest move up 40.
	 */
	public void throwCards(final Collection<CardActor> newTop) {

		if (!thrownCards.isEmpty()) {
			Collection<CardActor> top = thrownCards.get(thrownCards.size() - 1);
		}

		// Add those cards which should be thrown-down to the list of always
		// invisible ones:
		Collection<CardActor> collection;
		Iterator<Collection<CardActor>> iterator = thrownCards.iterator();
		while (iterator.hasNext()) {
			collection = iterator.next();
			for (CardActor actor : collection) {
				// act(999) completes pending move and rotate actions so the copy takes the card's
				// final position.
				actor.act(999);
				actor.setSize(64, 78);
				ThrowCardActor throwCardActor = new ThrowCardActor(actor, throwCardTexture);
				throwCardActor.setPosition(actor.getX(), actor.getY());
				throwCardActor.setSize(actor.getWidth(), actor.getHeight());
				throwCardActor.setRadius(actor.getRadius());
				int zIndex = actor.getZIndex();
				thrownCardActors.add(throwCardActor);
				// replace the card by its thrown version only if it was still shown
				if (actor.remove()) {
					addActor(throwCardActor);
					throwCardActor.addAction(Actions.rotateBy(throwCardActor.getRadius()));
					throwCardActor.setZIndex(zIndex);
				}
			}
		}

		// Add the new collection to the  thrown-down cards:
		thrownCards.add(newTop);

		// Cards are 35 apart, starting 9 left of the middle per card; e.g. 3 cards start at middeX
		// - 27.
		int currentX = middeX - newTop.size() * 9;
		int currentY = middeY;

		if (thrownCards.size() > 2) {

			// Cards below afterwards should not be visible anymore... only
			// _ONE_ is there
			for (CardActor oldCard : thrownCards.get(0)) {
				for (CardActor actorThrown : thrownCardActors) {
					if (oldCard.getCard() == actorThrown.getCard()) {
						actorThrown.remove();
					}
				}
			}

			// remove this entry
			thrownCards.remove(0);

			for (CardActor actor : thrownCardActors) {
				actor.setY(actor.getY() + 40F);
			}
		}

		for (CardActor actor : newTop) {

			thrownCardActors.add(actor);
		}

		if (laterCards.size() > 0) {
			if (newTop.size() < 3) {
				int xPos = thrownCards.size() * 4;
			}

			// When an earlier set is on the area, the new set goes 40 below that set's first card.
			currentY = (int) laterCards.get(0).getY() - 40;
		}

		laterCards.clear();
		Random random;
		int lastRadius = 0;
		int i = 0;
		for (CardActor actor : newTop) {
			actor.setSize(64, 78);
			addActor(actor);
			laterCards.add(actor);

			random = new Random();
			// radius based on last made radius... so make sure it is same direction
			if (lastRadius < 0) {
				radius = nextIntInRange(-5, 0, random);
			} else if (lastRadius > 0) {
				radius = nextIntInRange(0, 5, random);
			} else {
				radius = nextIntInRange(-5, 5, random);
			}
			actor.setRadius(radius);
			lastRadius = radius;

			actor.addAction(Actions.parallel(Actions.moveTo(currentX + i * 35, currentY, 0.5f), Actions
					.rotateBy(radius)));

			i++;
		}
	}

	/**
	 * Returns a value from min to max inclusive; throws when min > max.
	 */
	int nextIntInRange(int min, int max, Random rng) {
		if (min > max)
			throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");

		int n = max - min;
		int i;
		// For very wide ranges max - min overflows to a negative number, so values are drawn until
		// one falls in range.
		if (n < 0 || n == Integer.MAX_VALUE) {
			// If the range overflows, draw random values until one fits.
			do {
				i = rng.nextInt();
			}
			while (i < min || i > max);
		} else {
			// nextInt is normally exclusive of the top value,
			// so add 1 to make it inclusive
			i = min + rng.nextInt(n + 1);
		}
		return i;
	}

	/**
	 * Returns null, not an empty set, when no cards have been thrown.
	 */
	public Set<Card> getLastestCards() {
		if (!thrownCards.isEmpty()) {

			Collection<CardActor> last = thrownCards
					.get(thrownCards.size() - 1);
			Set<Card> cards = new HashSet<Card>(last.size());
			for (CardActor actor : last) {
				cards.add(actor.getCard());
			}
			return cards;
		}

		return null;
	}

	public void finish() {
	}

	/**
	 * Cards are removed after 0.5 seconds; clearActions first cancels a removal still pending from
	 * an earlier call.
	 */
	public void roundFinished() {
		thrownCards.clear();

		final List<CardActor> removeCardActors = new ArrayList<CardActor>(thrownCardActors);

		this.clearActions();
		this.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {

			@Override
			public void run() {
				Iterator<CardActor> next = removeCardActors.iterator();
				CardActor n = null;
				while (next.hasNext()) {
					n = next.next();
					n.act(999);
					next.remove();
					n.remove();
				}

				thrownCards.clear();
				laterCards.clear();
			}
		})));
	}

	/**
	 * clear removes all children and actions at once, with no delay.
	 */
	public void reset() {
		this.clear();
		thrownCards.clear();
		laterCards.clear();
		thrownCardActors.clear();
	}

}
