/*
 * Shows a scrollable leaderboard of users whose entries are in coin currency. The constructor
 * builds a four-column header and a scroll pane over the inner row table. Both go into body, which
 * is not added to this group. Body only appears once setContent places it into a caller's table.
 * setGoldBoardUsers stores the board and rebuilds all rows.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.data.topup.GoldBoardUser;
import game.client.api.data.topup.GoldBoardUsers;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.ITabContent;
import game.client.screen.UI;

import java.util.ArrayList;
import java.util.List;

public class TopXuGroup extends Table implements ITabContent {

	private GoldBoardUsers	goldBoardUsers;
	GameAssetLoader			gameAssetLoader;
	/**
	 * Fetched once from the game configuration and reused for every amount label.
	 */
	CurrencyFormatter		currencyFormatter;
	private Table			inner;
	private Table			body;

	public TopXuGroup(GameAssetLoader gameAssetLoader) {
		this.gameAssetLoader = gameAssetLoader;
		currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
		labelStyle.fontColor = Color.WHITE;

		inner = new Table();
		inner.top();

		ScrollPane innerScrollpane = new ScrollPane(inner);
		// Only vertical scrolling is enabled, and the scroll bars stay visible.
		innerScrollpane.setScrollingDisabled(true, false);
		innerScrollpane.setFadeScrollBars(false);

		Table layout = new Table();
		layout.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 4, 4, 4, 4)));
		Label lbLoai = new Label("Loại", labelStyle);
		// The header has four label columns (20, 10, 200 and 10 wide) with 4-pixel separators; the
		// data rows below lay out their own widths of 65, 260 and 70.
		layout.add(lbLoai).expand().fill().width(20);
		layout.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
		lbLoai.setAlignment(Align.center);
		Label lbTop = new Label("Top", labelStyle);
		lbTop.setAlignment(Align.center);
		layout.add(lbTop).expand().fill().width(10);
		layout.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
		Label lbTenDaiGia = new Label("Tên Đại gia", labelStyle);
		lbTenDaiGia.setAlignment(Align.center);
		layout.add(lbTenDaiGia).expand().fill().width(200);
		layout.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
		Label lbxu = new Label("Xu", labelStyle);
		lbxu.setAlignment(Align.center);
		layout.add(lbxu).expand().fill().width(10);
		
		body = new Table();		
		// The header is shifted up by 45 and left by 142 pixels at a fixed 47-pixel height, with
		// the scroll pane under it.
		body.add(layout).expandX().fillX().height(47).padTop(-45).padLeft(-142).top();
		body.row();
		body.add(innerScrollpane).expand().fill().top();
	}

	public void setGoldBoardUsers(GoldBoardUsers goldBoardUsers) {
		this.goldBoardUsers = goldBoardUsers;
		// Each call rebuilds the list from scratch, replacing the rows shown before.
		bindData2Table();
	}

	private void bindData2Table() {
		// Clearing before the null check means a null board leaves the list empty rather than
		// stale.
		inner.clear();
		inner.top();
		if (goldBoardUsers == null)
			return;
		final Label.LabelStyle subLabelStyle;
		subLabelStyle = new Label.LabelStyle();
		subLabelStyle.font = gameAssetLoader.sf15BitmapFont;
		subLabelStyle.fontColor = Color.WHITE;
		List<GoldBoardUser> users = new ArrayList<GoldBoardUser>();
		users.clear();

		for (GoldBoardUser user : goldBoardUsers.getGoldBoardUsers()) {
			// Only COIN entries become rows; their amount still comes from getGold and is shown
			// next to the coin icon.
			if (user.getCurrencyType() == CurrencyType.COIN) {
				final Table tableBg = new Table();
				Table rankTable = new Table();
				Label.LabelStyle labelStyle = new Label.LabelStyle();
				labelStyle.font = gameAssetLoader.getButtonBitmapFont();
				labelStyle.fontColor = Color.WHITE;
				Label.LabelStyle labelName = new Label.LabelStyle();
				labelName.font = gameAssetLoader.sf18BoldBitmapFont;
				labelName.fontColor = Color.WHITE;
				// Ranks 1 to 3 show medal images and any other rank shows its number, all in a
				// 32x46 cell inside a 65-wide column.
				if (user.getRank() == 1) {
					Image top1 = new Image(gameAssetLoader.top1);
					rankTable.add(top1).size(32, 46).center();
				} else if (user.getRank() == 2) {
					Image top2 = new Image(gameAssetLoader.top2);
					rankTable.add(top2).size(32, 46).center();
				} else if (user.getRank() == 3) {
					Image top3 = new Image(gameAssetLoader.top3);
					rankTable.add(top3).size(32, 46).center();
				} else {
					Label avatarUserId = new Label(user.getRank() + "", labelStyle);
					avatarUserId.setAlignment(Align.center);
					rankTable.add(avatarUserId).size(32, 46).center();
				}
				FramedAvatar avatar = UI.createFramedAvatar(gameAssetLoader);

				tableBg.add(rankTable).expand().fill().width(65);
				tableBg.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);

				String name = user.getUsername();
				// A non-null full name replaces the username even when it is empty, which then
				// yields a blank label.
				if (user.getFullName() != null) {
					name = user.getFullName();
				}
				Label labelNameUser = new Label("", labelName);
				// Empty or null names are passed as "" because formatName would throw on
				// charAt(0).
				packWidth(labelNameUser, name == null || name.isEmpty() ? "" : formatName(name));
				labelNameUser.setAlignment(Align.left);
				// The avatar receives the full name, while the label may hold a shortened copy.
				avatar.setInfo(user.getAvatar(), name);
				Table tblAvnameName = new Table();
				tblAvnameName.add(avatar).padLeft(5);
				tblAvnameName.add(labelNameUser).padLeft(5).expand();

				Label xu = new Label(currencyFormatter.formatCurrency(user.getGold()), labelStyle);
				xu.setAlignment(Align.center);
				Table table = new Table();
				table.add(new Image(gameAssetLoader.xuIcon)).size(20, 20);
				table.add(xu).padLeft(5);

				tableBg.add(tblAvnameName).expand().fill().width(260);
				tableBg.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
				tableBg.add(table).expand().fill().width(70);

				// Each user adds a 90-pixel row followed by a 2-pixel divider image.
				inner.add(tableBg).height(90).expandX().fillX().top();
				inner.row();
				inner.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
				inner.row();
			}

		}

	}

	// Shortens the text with an ellipsis until the label fits in 130 pixels.
	private void packWidth(Label lb, String value) {
		lb.setText(value);
		// The ellipsis is only added once the text is too wide. Characters are then removed one at
		// a time until the text plus "..." measures 130 pixels or less.
		while (lb.getPrefWidth() > 130) {
			value = value.substring(0, value.length() - 1);
			lb.setText(value + "...");
		}
	}

	public static String formatName(String str) {
		// Upper-cases the first character only; an empty string throws.
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}

	@Override
	public void setContent(Table table) {
		// In scene2d an actor has one parent, so adding body here detaches it from any table it
		// was placed in before.
		table.clear();
		table.add(body).expand().fill().top();

	}
}
