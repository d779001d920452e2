/*
 * Shows a centered popup on a given stage with a player's framed avatar, display name, and win and
 * lose counts. The latest Avatar passed to refreshData is kept in a field. The popup is built
 * lazily on the first show call and then reused; it takes the stored avatar once at creation and
 * each later one through refreshData. The outer class wires assets from the Configuration, the
 * inner UserDetailsPopupUI lays out the widgets, and the style class carries the drawables and
 * fonts chosen in show.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Avatar;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.UI;
import game.client.screen.outgame.UserInfoComponent;

public class IngameAvatarPopup implements DataRefresher<Avatar> {

	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private UserDetailsPopupUI userDetailsPopupUI;
	/**
	 * Stays null until refreshData runs; a null avatar reaches setAvatar, which then leaves the
	 * count labels empty.
	 */
	private Avatar avatar;
	protected final UserInfoComponent userInfoComponent;
	private final Configuration configuration;

	public IngameAvatarPopup(Configuration configuration) {
		this.configuration = configuration;
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		screenInfo = configuration.get(ScreenInfo.class);
		userInfoComponent = configuration.get(UserInfoComponent.class);
	}

	/**
	 * Does nothing, so the stored avatar and the texts already shown in the popup stay as they
	 * are.
	 */
	@Override
	public void clearData() {

	}

	@Override
	public void refreshData(Avatar data) {
		this.avatar = data;
		// Before the first show there is no popup, so the value only waits in the field until show
		// builds one.
		if (userDetailsPopupUI != null) {
			userDetailsPopupUI.setAvatar(this.avatar);
		}
	}

	public void show(Stage stage) {
		// Built once per instance; later calls reuse it, so the style chosen here is fixed after
		// the first call.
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
			popupStyle.titleSelected = gameAssetLoader.getOutgameTabSelected();
			popupStyle.titleSeparator = gameAssetLoader.getOutgameTab2Unselected();

			userDetailsPopupUI = new UserDetailsPopupUI(stage.getWidth(), stage.getHeight(), popupStyle);
			userDetailsPopupUI.setAvatar(this.avatar);
		}

		userDetailsPopupUI.show(stage, null);
		// Centers the popup using the size it has after show; for a 1280 by 720 stage and a 600 by
		// 400 popup this gives x 340 and y 160.
		userDetailsPopupUI.setPosition((stage.getWidth() - userDetailsPopupUI.getWidth()) / 2f, (stage.getHeight() - userDetailsPopupUI.getHeight()) / 2f);
	}


	/**
	 * Inner, not static, so it reads gameAssetLoader and userInfoComponent of the enclosing popup.
	 */
	private class UserDetailsPopupUI extends BasePopup {

		private final UserDetailsPopupUIStyle style;
		private FramedAvatar framedAvatar;
		private Table content;
		private Table buttonTable;
		private Label win;
		private Label lose;

		public UserDetailsPopupUI(float stageWidth, float stageHeight, UserDetailsPopupUIStyle style) {
			super("THÔNG TIN CÁ NHÂN", style);
			this.style = style;
			float marginH   = 33;
			float marginW = 9;

			// Thiết lập padding
			float paddingTop = 5;
			// Each side pad is the background border minus a margin, pulling content into the
			// border; a bottom border of 60 gives a bottom pad of 27.
			this.padBottom(style.background.getBottomHeight() - marginH);
			this.padRight(style.background.getRightWidth() - marginW);
			this.padTop(style.background.getTopHeight() - paddingTop);
			this.padLeft(style.background.getLeftWidth() - marginW);

			// Tạo UserInfoUI để lấy thông tin người dùng
			UserInfoComponent.UserDetailsInfoUI userDetailsInfoUI = userInfoComponent.getAvatarPopupInfoUI(150, 150);
			// The info UI built above stays a local of this constructor, so setAvatar updates only
			// the framed avatar and the two count labels.
			framedAvatar = UI.createFramedAvatarIn(gameAssetLoader);

			// Tạo một bảng chứa avatar và thông tin người dùng
			Table table = new Table();
			// The negative top pad lifts the avatar 15 units above its cell.
			table.add(framedAvatar).left().padLeft(15).padTop(-15);
			table.add(userDetailsInfoUI).expand().left().padLeft(20);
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

			// The count labels start empty and use the yellow style, while the titles use the
			// white one; setAvatar fills them.
			win = new Label("", labelStyle1);
			lose = new Label("", labelStyle1);

			// Thêm nhãn vào bảng con cho phần thắng
			winTable.add(labelWinTitle).expand().left().padLeft(5);
			winTable.add(win).expand().right().padRight(5);

			// Thêm nhãn vào bảng con cho phần thua
			loseTable.add(lose).expand().left().padLeft(5);
			// The lose box mirrors the win box, with the count on the left and the title on the
			// right, so both counts sit next to the gap between the boxes.
			loseTable.add(labelLoseTitle).expand().right().padRight(5);

			// Thêm bảng con vào bảng chính
			winLoseTable.add(winTable).width(180).height(46).expand().left().padLeft(10);
			winLoseTable.add(loseTable).width(180).height(46).expand().right().padRight(10);

			// Thêm bảng chính vào phần nội dung của popup
			getContentTable().add(table).expand().fill().left().top(); // Mở rộng và hiển thị đủ theo chiều rộng và chiều cao
			getContentTable().row(); // Dòng mới

			// Thêm một vạch ngăn cách
			getContentTable().add(new Image(gameAssetLoader.lineSlim)).expandX().fillX().height(2);
			getContentTable().row(); // Dòng mới

			// Thêm bảng chứa phần thắng/thua
			getContentTable().add(winLoseTable).expand().fill().top().padBottom(5);

		}

		public void setAvatar(Avatar avatar) {
			// A null avatar changes nothing and leaves whatever texts were set before.
			if (avatar == null) return;

			// Cập nhật thông tin thắng/thua
			if (avatar != null && avatar.getWinCount() != null) {
				// Appending an empty string prints the count in plain decimal, so 1234 shows as
				// 1234; a missing count shows as two dashes.
				win.setText(avatar.getWinCount() + "");
			} else {
				win.setText("--");
			}

			if (avatar != null && avatar.getLoseCount() != null) {
				lose.setText(avatar.getLoseCount() + "");
			} else {
				lose.setText("--");
			}

			// Cập nhật thông tin người dùng và avatar
			String displayName = avatar.getFullname();
			// The full name is used when present; otherwise the username is shown.
			if (displayName == null) {
				displayName = avatar.getUsername();
			}

			// Cập nhật FramedAvatar với thông tin avatar và username
			framedAvatar.setInfo(avatar.getAvatar(), displayName);
		}

	}

	/**
	 * Adds fields the base popup style lacks; show fills them along with the inherited title font,
	 * backgrounds and close icon.
	 */
	private static class UserDetailsPopupUIStyle extends BasePopup.PopupStyle {
		private Drawable contentBackground;
		private BitmapFont announcementTitleFont;
		private BitmapFont announcementContentFont;
		private Drawable titleSelected;
		private Drawable titleSeparator;


	}

}
