/*
 * Dialog base for popups styled by PopupStyle. It trims the padding from the background's borders,
 * can put a close icon in the title bar, and can lay a full-stage backdrop image under the dialog.
 * Clicking either the close icon or the backdrop hides the onscreen keyboard and then the dialog.
 * The backdrop is added on show and removed along with the dialog, and hiding through Hidable goes
 * via remove so that both leave together.
 */
package game.client.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.ui.screen.Hidable;

public class BasePopup extends Dialog implements Hidable {
	private Image backdropImage;
	private Image closeImage;
	
	public BasePopup(String title, PopupStyle popupStyle) {
		super(title, popupStyle);

		// Each padding is the background's border size minus a fixed offset, so content sits
		// slightly into the frame, most of all at the bottom.
		padBottom(popupStyle.background.getBottomHeight() - 35.0f);
		padRight(popupStyle.background.getRightWidth() - 10.0f);
		padTop(popupStyle.background.getTopHeight() - 5.0f);
		padLeft(popupStyle.background.getLeftWidth() - 10.0f);
		ClickListener closeAction = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.input.setOnscreenKeyboardVisible(false);
				hide(null);
			}
		};

		int closeWidth = 0;
		if (popupStyle.close != null) {
			closeImage = new Image(popupStyle.close);
			closeWidth += closeImage.getWidth();
			closeImage.addListener(closeAction);
			Cell cell = this.getTitleTable().add(closeImage);
			if (popupStyle.closePad != null) {
				cell.padTop(popupStyle.closePad.top);
				cell.padLeft(popupStyle.closePad.left);
				cell.padRight(popupStyle.closePad.right);
				cell.padBottom(popupStyle.closePad.bottom);
				closeWidth += popupStyle.closePad.left + popupStyle.closePad.right;
			}
		}
		if (popupStyle.backdrop != null) {
			backdropImage = new Image(popupStyle.backdrop);
			backdropImage.addListener(closeAction);
			// The dialog is made non-modal so that touches outside it reach the backdrop and close
			// the popup.
			setModal(false);
		}
		setMovable(false);
		// A negative right pad equal to the close cell's width lets the title label centre over
		// the whole title bar rather than beside the icon. For example, a 40-wide icon with 5 + 5
		// padding gives -50.
		getTitleTable().getCell(getTitleLabel()).padRight(-closeWidth);
		getTitleLabel().setAlignment(Align.center);
	}

	@Override
	public Dialog show(Stage stage, Action action) {
		if (backdropImage != null) {
			// The backdrop is added before super.show, so it sits below the dialog in the stage's
			// draw order.
			backdropImage.setSize(stage.getWidth(), stage.getHeight());
			stage.addActor(backdropImage);
		}
		return super.show(stage, action);
	}

	/**
	 * closeImage exists only when the style had a close drawable.
	 */
	public void disableCloseAction() {
		closeImage.setVisible(false);
	}

	public void enableCloseAction() {
		closeImage.setVisible(true);
	}

	@Override
	public boolean remove() {
		if (backdropImage != null) {
			backdropImage.remove();
		}
		return super.remove();
	}

	@Override
	public boolean doHide() {
		return this.remove();
	}

	public static class PopupStyle extends Window.WindowStyle {
		public Drawable backdrop;
		public Drawable separator;
		public PadValue separatorPad;
		public Drawable close;
		public PadValue closePad;
		public Sound closeSound;
	}
}
