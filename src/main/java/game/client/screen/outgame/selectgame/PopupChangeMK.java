/*
 * Shows a password-change dialog with two fields. Its button sends both values through
 * CommonCommandSender.changePass, clears the fields and removes the popup. The popup is built on
 * the first showCreateTablePopup call and reused after that, so the title passed to later calls is
 * ignored. hide removes the popup and drops the reference, so the next show builds a new one with
 * the title given then.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

public class PopupChangeMK {

	private final Configuration configuration;
	private PopupGoTableUI popupGoTableUI;
	private final CommonCommandSender commandSender;
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;

	public PopupChangeMK(Configuration configuration) {
		this.configuration = configuration;
		this.commandSender = configuration.get(CommonCommandSender.class);
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
	}

	public void showCreateTablePopup(String title) {
		if (popupGoTableUI == null) {
			BasePopup.PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
			popupGoTableUI = new PopupGoTableUI(title, popupStyle, gameAssetLoader, commandSender);
			// An empty row with a 400 px minimum width keeps the popup at least that wide,
			// whatever the form needs.
			popupGoTableUI.row();
			popupGoTableUI.add().minWidth(400);
		}

		final Stage stage = configuration.get(Stage.class);

		// Layout runs first so the preferred size reflects the content; 50 px is then added to
		// each side length. For example, a preferred size of 450x300 becomes 500x350, which
		// centres at (390, 185) on a 1280x720 stage.
		popupGoTableUI.layout();
		popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth()+50);
		popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight()+50);
		popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2,
				(stage.getHeight() - popupGoTableUI.getHeight()) / 2);
		popupGoTableUI.show(stage, null);
	}

	public void hide() {
		if (popupGoTableUI != null) {
			// Unlike the button's own remove, this also clears the reference, so the next show
			// builds a new instance.
			popupGoTableUI.remove();
			popupGoTableUI = null;
		}
	}

	public static class PopupGoTableUI extends BasePopup {

		private final GameAssetLoader gameAssetLoader;
		private final Label currencyLabel;
		/**
		 * Its text is sent as the first argument of changePass.
		 */
		private final TextField currencyTextField;
		private final TextField passwordTextField;
		private final TextButton okButton;

		public PopupGoTableUI(String title, BasePopup.PopupStyle popupButtonStyle, final GameAssetLoader gameAssetLoader,
				final CommonCommandSender commandSender) {
			super(title, popupButtonStyle);
			this.gameAssetLoader = gameAssetLoader;

			padBottom(popupButtonStyle.background.getBottomHeight() - 33);
			padRight(popupButtonStyle.background.getRightWidth() - 9);
			padTop(popupButtonStyle.background.getTopHeight() - 5);
			padLeft(popupButtonStyle.background.getLeftWidth() - 9);

			Table formTable = new Table();
			Label.LabelStyle labelStyle = new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);
			currencyLabel = new Label("Mật khẩu cũ", labelStyle);

			currencyTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Mật khẩu cũ", gameAssetLoader.getOutGameTextFieldStyle());

			Label passwordLabel = new Label("Mật khẩu mới", labelStyle);
			passwordTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Mật khẩu mới", gameAssetLoader.getOutGameTextFieldStyle());

			formTable.defaults().padTop(10).padBottom(5);

			formTable.add(currencyLabel).padRight(15).left();
			formTable.add(currencyTextField).expandX().fillX();
			formTable.row();
			formTable.add(passwordLabel).padRight(15).left();
			formTable.add(passwordTextField).expandX().fillX();

			getContentTable().add(formTable).expand().fill().padLeft(5).padRight(5);

			okButton = Skinner.newTextButton("Đổi mật khẩu", gameAssetLoader.getOutGameTextButtonStyleOrange());
			okButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
	                // The values are sent before the fields are cleared. This remove leaves the
	                // outer reference in place, so the next show reuses this instance with empty
	                // fields.
	                commandSender.changePass(currencyTextField.getText(),passwordTextField.getText());
	                passwordTextField.setText("");
	                currencyTextField.setText("");
					remove();
				}
			});

			// The button row holds only this button, at least 100 px wide and 51 px high.
			getButtonTable().add(okButton).minWidth(100).height(51);
		}


	}

}
