package game.client.screen.ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.gdx.number.NumberActor;
import game.client.gdx.number.NumberActorFactory;

import org.junit.Test;

/**
 * The floating money amounts of a seat: each amount leaves the seat when its own animation ends,
 * and a restart clears them all.
 */
public class MoneyGroupTest {

	private final MoneyGroup group = new MoneyGroup(new NumberActorFactory() {
		@Override
		public NumberActor getNumberActor(Long value) {
			return new NumberActor(value) {
				@Override
				public void setValue(Long value) {
				}
			};
		}
	});

	private void act(float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) {
			group.act(0.1f);
		}
	}

	@Test
	public void finishedAmountLeavesWhileNewerOneStays() {
		group.money(500, false);
		act(1f);
		group.money(-200, false);
		MoneyActor newer = (MoneyActor) group.getChildren().peek();
		// The first amount ends after 0.8 + 3.5 + 0.3 s; the second, started later, runs on.
		act(3.9f);
		assertEquals(1, group.getChildren().size);
		assertSame(newer, group.getChildren().first());
	}

	@Test
	public void restartClearsEveryAmount() {
		group.money(500, true);
		group.money(-200, true);
		group.money(300, true);
		group.restart();
		assertEquals(0, group.getChildren().size);
	}

	@Test
	public void labelAmountOfTheFontConstructorShowsAndLeaves() {
		MoneyGroup labels = new MoneyGroup(new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false));
		labels.money(500, false);
		assertEquals(1, labels.getChildren().size);
		for (float t = 0; t < 4.7f; t += 0.1f) {
			labels.act(0.1f);
		}
		assertEquals(0, labels.getChildren().size);
	}
}
