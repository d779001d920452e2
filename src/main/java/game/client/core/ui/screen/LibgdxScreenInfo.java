package game.client.core.ui.screen;

import com.badlogic.gdx.Gdx;

/**
 * {@link ScreenInfo} read from libGDX's graphics at the time of each call.
 */
public class LibgdxScreenInfo implements ScreenInfo {

	@Override
	public float getWHRatio() {
		// The casts give float division: 800/480 gives 1.667, not 1. A height of 0 gives infinity
		// or NaN.
		return (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
	}

	@Override
	public int getScreenWidth() {
		return Gdx.graphics.getWidth();
	}

	@Override
	public int getScreenHeight() {
		return Gdx.graphics.getHeight();
	}
}
