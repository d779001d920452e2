/*
 * Shows a centered popup with a player's framed avatar, info panel, an empty button column, and
 * formatted win and lose counts. The latest Avatar from refreshData is kept in a field. The popup
 * is built lazily on the first show call and fed the stored avatar only when it is non-null. It is
 * then reused, and each later refreshData is forwarded to it. Each show makes the popup 70 units
 * taller than its preferred height and centers it on the stage.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Avatar;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.UI;
import game.client.screen.outgame.UserInfoComponent;

public class PopupUserIngame implements DataRefresher<Avatar> {

	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	/**
	 * Null until the first show; refreshData checks it before forwarding.
	 */
	private UserDetailsPopupUI userDetailsPopupUI;
	private Avatar avatar;
	protected final UserInfoComponent userInfoComponent;
	private final Configuration configuration;

	public PopupUserIngame(Configuration configuration) {
		this.configuration = configuration;
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		screenInfo = configuration.get(ScreenInfo.class);
		userInfoComponent = configuration.get(UserInfoComponent.class);
	}

	/**
	 * Empty, so neither the stored avatar nor the popup texts are reset.
	 */
	@Override
	public void clearData() {

	}

	@Override
	public void refreshData(Avatar data) {
		this.avatar = data;
		if (userDetailsPopupUI != null) {
			userDetailsPopupUI.setAvatar(this.avatar);
		}
	}

	public void show(Stage stage) {

		if (userDetailsPopupUI == null) {
			UserDetailsPopupUIStyle popupStyle = new UserDetailsPopupUIStyle();
			popupStyle.titleFont = gameAssetLoader.titleBitmapFont;
			popupStyle.background = gameAssetLoader.getPopupBaseDrawable();
			popupStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
			popupStyle.separatorPad = new PadValue(0, 5, 0, 2);
			popupStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
			popupStyle.closePad = new PadValue(0, 5, 0, 0);
			popupStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			popupStyle.announcementContentFont = gameAssetLoader.sf15BitmapFont;
			popupStyle.announcementTitleFont = gameAssetLoader.sf15BitmapFont;

			userDetailsPopupUI = new UserDetailsPopupUI(stage.getWidth(), stage.getHeight(), popupStyle);
			// The check matters because setAvatar reads the avatar's fields directly.
			if (avatar != null) {
				userDetailsPopupUI.setAvatar(avatar);
			}
		}

		userDetailsPopupUI.show(stage, null);
		// Size is reset on every show to the preferred size plus 70 in height; a preferred 600 by
		// 400 becomes 600 by 470.
		userDetailsPopupUI.setSize(userDetailsPopupUI.getPrefWidth(), userDetailsPopupUI.getPrefHeight() + 70);
		// Centering uses that enlarged size, so on a 1280 by 720 stage the 600 by 470 popup lands
		// at x 340, y 125.
		userDetailsPopupUI.setPosition((stage.getWidth() - userDetailsPopupUI.getWidth()) / 2f, (stage.getHeight() - userDetailsPopupUI.getHeight()) / 2f);
	}


	/**
	 * Non-static, so the constructor and setAvatar can use the outer gameAssetLoader and
	 * userInfoComponent.
	 */
	private class UserDetailsPopupUI extends BasePopup {

		private final UserDetailsPopupUIStyle style;
		private FramedAvatar framedAvatar;
		private Table content;
		private Table buttonTable;
		/**
		 * Kept as a field so setAvatar can push each new avatar into the info panel.
		 */
		private UserInfoComponent.UserInfoUI userDetailsInfoUI ;
		private Label win;
		private Label lose;

		public UserDetailsPopupUI(float stageWidth, float stageHeight, UserDetailsPopupUIStyle style) {
			super("THÔNG TIN CÁ NHÂN", style);
			this.style = style;
			float marginH   = 33;
			float marginW = 9;

			// Thiết lập padding
			float paddingTop = 5;
			// Each pad is the background border minus a margin, so a bottom border of 60 yields a
			// bottom pad of 27 and a top border of 20 a top pad of 15.
			this.padBottom(style.background.getBottomHeight() - marginH);
			this.padRight(style.background.getRightWidth() - marginW);
			this.padTop(style.background.getTopHeight() - paddingTop);
			this.padLeft(style.background.getLeftWidth() - marginW);

			// Tạo UserInfoUI để lấy thông tin người dùng
			userDetailsInfoUI = userInfoComponent.getUserIngameDetailsInfoUI(150, 120);
			framedAvatar = UI.createFramedAvatarIn(gameAssetLoader);

			// Tạo một bảng chứa avatar và thông tin người dùng
			Table table = new Table();
			// The negative top pad raises the avatar 15 units above its cell.
			table.add(framedAvatar).left().padLeft(15).padTop(-15);
			table.add(userDetailsInfoUI).expand().left().padLeft(20);
			buttonTable = new Table();

			// The button column is created empty and added at the right end of the top row.
			table.add(buttonTable).expand().right().padRight(10);

			// Tạo bảng con cho phần thắng/thua
			Table winLoseTable = new Table();
			winLoseTable.defaults().space(10);

			// Tạo bảng con cho phần thắng
			Table winTable = new Table();
			winTable.defaults().space(10);
			winTable.setBackground(gameAssetLoader.getOutgameTabUnselected());

			// Tạo bảng con cho phần thua
			Table loseTable = new Table();
			loseTable.defaults().space(10);
			loseTable.setBackground(gameAssetLoader.getOutgameTabUnselected());

			// Tạo các nhãn cho phần thắng/thua
			Label.LabelStyle labelStyle = new Label.LabelStyle();
			Label.LabelStyle labelStyle1 = new Label.LabelStyle();
			labelStyle.fontColor = Color.WHITE;
			labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
			labelStyle1.fontColor = Color.YELLOW;
			labelStyle1.font = gameAssetLoader.sf18BoldBitmapFont;
			Label labelWinTitle = new Label("Thắng", labelStyle);

			Label labelLoseTitle = new Label("Thua", labelStyle);

			// Count labels start empty in yellow; the titles are white.
			win = new Label("", labelStyle1);
			lose = new Label("", labelStyle1);

			// Thêm nhãn vào bảng con cho phần thắng
			winTable.add(labelWinTitle).expand().left().padLeft(5);
			winTable.add(win).expand().right().padRight(5);

			// Thêm nhãn vào bảng con cho phần thua
			loseTable.add(lose).expand().left().padLeft(5);
			// Mirrored against the win box, so the two counts sit beside the gap between the
			// boxes.
			loseTable.add(labelLoseTitle).expand().right().padRight(5);

			// Thêm bảng con vào bảng chính
			winLoseTable.add(winTable).width(180).height(46).expand().left().padLeft(10);
			// Fixed 180 by 46 boxes pushed toward opposite edges of the row.
			winLoseTable.add(loseTable).width(180).height(46).expand().right().padRight(10);

			// Thêm bảng chính vào phần nội dung của popup
			getContentTable().add(table).expand().fill().left().top(); // Mở rộng và hiển thị đủ theo chiều rộng và chiều cao
			getContentTable().row(); // Dòng mới

			// Thêm một vạch ngăn cách
			getContentTable().add(new Image(gameAssetLoader.lineSlim)).expandX().fillX().height(2);
			getContentTable().row(); // Dòng mới

			// Thêm bảng chứa phần thắng/thua
			getContentTable().add(winLoseTable).expand().fill().top();

		}

		public void setAvatar(Avatar avatar) {
			// Reads avatar fields with no null check, so callers pass a non-null avatar.
			userDetailsInfoUI.setAvatar(avatar);
			String displayName  = avatar.getFullname();

			// Falls back to the username when no full name is set.
			if(displayName == null) {
				displayName = avatar.getUsername();
			}
			this.framedAvatar.setInfo(avatar.getAvatar(), displayName);

			if(avatar.getWinCount()!=null) {
				// Counts go through the CurrencyFormatter from the global configuration after
				// conversion with intValue; a null count shows as two dashes.
				win.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(avatar.getWinCount().intValue()));
			} else {
				win.setText("--") ;
			}
			if(avatar.getLoseCount() != null ) {
				lose.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(avatar.getLoseCount().intValue()));
			} else {
				lose.setText("--") ;
			}
		}

	}

	/**
	 * Carries extra drawables and fonts on top of the base popup style; show sets the content
	 * background and the two announcement fonts.
	 */
	private static class UserDetailsPopupUIStyle extends BasePopup.PopupStyle {
		private Drawable contentBackground;
		private BitmapFont announcementTitleFont;
		private BitmapFont announcementContentFont;
		private Drawable titleSelected;
		private Drawable titleSeparator;


	}

}
