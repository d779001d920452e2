package game.client.core.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Horizontal progress bar made of a background image and a foreground image whose width follows
 * progress as a fraction of the background's width. The foreground never narrows below its
 * drawable's minimum width.
 */
public class ProgressBarActor extends Group {

	private Image background;

	private Image foreground;

	private final float minWidth;

	public ProgressBarActor(Drawable backgroundDrawable, Drawable foregroundDrawable, BitmapFont font) {
		this.background = new Image(backgroundDrawable);
		this.foreground = new Image(foregroundDrawable);

		this.addActor(this.background);
		this.addActor(this.foreground);
		this.minWidth = foregroundDrawable.getMinWidth();
	}

	@Override
	public void setWidth(float w) {
		super.setWidth(w);
		this.background.setWidth(w);
		this.foreground.setWidth(w);
	}

	@Override
	public void setHeight(float h) {
		this.background.setHeight(h);
		this.foreground.setHeight(h);
	}

	public void setProgress(float progress) {
		float value = 0;
		// Progress is clamped to 0..1, and both negative values and NaN become 0 because the
		// comparison fails.
		if (progress > 0) {
			value = Math.min(1, progress);
		}

		float newWidth = this.background.getWidth() * value;
		// For example, a 200-wide background and progress 0.3 give 60, which is above a minimum of
		// 20, so the foreground becomes 60. Progress 0.05 gives 10, so the foreground stays at 20.
		if (this.minWidth < newWidth) {
			this.foreground.setWidth(newWidth);
			if (value == 1) {
				this.foreground.setWidth(this.background.getWidth());
			}

			this.foreground.layout();
		} else {
			this.foreground.setWidth(this.minWidth);
		}
	}

}
