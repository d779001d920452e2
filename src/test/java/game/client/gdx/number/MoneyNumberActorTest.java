/*
 * Draws MoneyNumberActor onto a proxy Batch that records the first argument of each draw call and
 * keeps one shared translation matrix. The tests then compare the texture regions drawn, in order,
 * and check whether the transform was put back. The constructor installs a configuration with a
 * default currency formatter in GameUtils and fills the region map with four labels and plain,
 * minus-prefixed and d-prefixed digit regions; tearDown restores the previous configuration.
 */
package game.client.gdx.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.GameUtils;
import game.client.api.CurrencyFormatterDefault;
import game.client.api.cfg.ClientConfiguration;
import game.client.api.cfg.Configuration;
import game.client.core.CurrencyFormatter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * The digit-image numbers of the seats and timers, drawn on a batch that records what it is given.
 */
public class MoneyNumberActorTest {

	private final Configuration oldConfiguration = GameUtils.getConfiguration();
	private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
	private final List<Object> drawn = new ArrayList<Object>();
	/**
	 * Starts as a (10, 20) translation; setTransformMatrix copies into this same object, so
	 * getTransformMatrix returns whatever the actor last set.
	 */
	private final Matrix4 transform = new Matrix4().translate(10, 20, 0);
	/**
	 * draw keeps only its first argument, the region, in call order; any other call does nothing
	 * and returns null.
	 */
	private final Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
			(proxy, method, args) -> {
				if (method.getName().equals("getTransformMatrix")) {
					return transform;
				} else if (method.getName().equals("setTransformMatrix")) {
					transform.set((Matrix4) args[0]);
				} else if (method.getName().equals("draw")) {
					drawn.add(args[0]);
				}
				return null;
			});

	public MoneyNumberActorTest() {
		ClientConfiguration configuration = new ClientConfiguration();
		configuration.set(CurrencyFormatter.class, new CurrencyFormatterDefault());
		GameUtils.setConfiguration(configuration);
		// Each key gets its own TextureRegion object, so the drawn list can be matched back to
		// keys.
		for (String key : Arrays.asList("c_cong", "t_tru", "diem", "diemthua")) {
			regions.put(key, new TextureRegion());
		}
		// Thirty digit regions in all: ten plain, ten with a minus prefix and ten with a d prefix.
		for (int i = 0; i < 10; i++) {
			regions.put(String.valueOf(i), new TextureRegion());
			regions.put("-" + i, new TextureRegion());
			regions.put("d" + i, new TextureRegion());
		}
	}

	@After
	public void tearDown() {
		GameUtils.setConfiguration(oldConfiguration);
	}

	@Test
	public void negativeScoreDrawsItsDigitsAndTheLossLabel() {
		// In score mode, -5 is expected to draw d5 and then the diemthua label, with no separate
		// minus region.
		MoneyNumberActor actor = new MoneyNumberActor(-5L, regions);
		actor.setScore(true);
		actor.draw(batch, 1f);
		assertEquals(Arrays.asList(regions.get("d5"), regions.get("diemthua")), drawn);
	}

	@Test
	public void numberModeLeavesTheBatchTransformAsItWas() {
		MoneyNumberActor actor = new MoneyNumberActor(15L, regions);
		actor.setNumber(true);
		actor.draw(batch, 1f);
		assertTrue(drawn.contains(regions.get("5")));
		// Matrix4 is compared through toString, so this checks that the values are back at the
		// (10, 20) translation after drawing.
		assertEquals(new Matrix4().translate(10, 20, 0).toString(), transform.toString());
	}
}
