/*
 * Lists the user's inbox messages as clickable rows inside a scroll pane. setData sorts the given
 * list in place, then builds one row per message. A row shows the sender's avatar, name, a read or
 * unread icon, the title and the creation time. Clicking a row sends a read command and opens a
 * popup with that message. The delete icon sends a delete command, removes the message from the
 * same list and rebuilds every row by calling setData again.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameClient;
import game.client.GameUtils;
import game.client.api.data.topup.UserMessage;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.FramedAvatar;
import game.client.screen.UI;
import game.client.screen.outgame.selecttable.PopupViewMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class UserMessageGroup extends Table {
	private GameAssetLoader	gameAssetLoader;
	private Table			body;

	public UserMessageGroup(GameAssetLoader gameAssetLoader) {
		this.gameAssetLoader = gameAssetLoader;
		body = new Table();
		body.top();
		top();
		add(new ScrollPane(body)).expand().fill().top();
	}

	public void setData(final List<UserMessage> userMessages) {
		// The old rows are always cleared, so an empty or null list leaves a blank view.
		body.clear();
		if (userMessages == null || userMessages.size() <= 0) {
			return;
		}
		// The sort changes the caller's list itself; later deletions also edit that same list.
		Collections.sort(userMessages, UserMessage.UserMessageComparator);
		List<Table> rows = new ArrayList<Table>();
		rows.clear();
		for (final UserMessage userMessage : userMessages) {
			FramedAvatar avatar = UI.createFramedAvatar(gameAssetLoader);
			avatar.setBackground();
			String name = userMessage.getSenderName();
			// The avatar is only filled in when both the avatar and the sender name are present.
			if (userMessage.getSenderAvatar() != null && name != null) {
				avatar.setInfo(userMessage.getSenderAvatar(), name);
			}

			final Label.LabelStyle subLabelStyle;
			subLabelStyle = new Label.LabelStyle();
			subLabelStyle.font = gameAssetLoader.sf18BitmapFont;
			subLabelStyle.fontColor = Color.YELLOW;

			Label.LabelStyle subLabelStyle1 = new Label.LabelStyle();
			subLabelStyle1.font = gameAssetLoader.sf18BitmapFont;
			subLabelStyle1.fontColor = Color.WHITE;

			Label.LabelStyle subLabelStyle2 = new Label.LabelStyle();
			subLabelStyle2.font = gameAssetLoader.sf18BitmapFont;
			subLabelStyle2.fontColor = Color.GRAY;

			final Label gift = new Label("", subLabelStyle1);

			final Label nickname = new Label("", subLabelStyle);
			nickname.setWrap(true);
			// A non-empty full name replaces the sender name; a system message then overrides both
			// with fixed text.
			if (userMessage.getSenderFullname() != null && !userMessage.getSenderFullname().isEmpty()) {
				name = userMessage.getSenderFullname();
			}
			if (name != null) {
				nickname.setText(name);
			}
			if (userMessage.getSystem() != null) {
				if (userMessage.getSystem()) {
					nickname.setText("Hệ thống");
				}
			}
			String title = "";
			if (userMessage.getTitle() != null) {
				title = userMessage.getTitle();
			}
			gift.setText(title);
			// Capitalization is skipped for titles of one character; "hello" becomes "Hello".
			if (title != "") {
				if (title.length() > 1) {
					title = formatName(title);
				}
			}

			final Label message = new Label(title, subLabelStyle1);
			message.setWrap(true);

			Label time = new Label(
					GameUtils.getConfiguration().get(CurrencyFormatter.class)
							.formatDateTime(new Date(userMessage.getCreateDate()), "dd-MM-yyyy HH:mm"),
					subLabelStyle2);

			Table table = new Table();
			table.add(avatar).left().padLeft(20).padTop(3);
			Image seen = new Image();
			if (userMessage.getSeen() != null && userMessage.getSeen()) {
				seen.setDrawable(new TextureRegionDrawable(gameAssetLoader.thu_dadoc));
			} else {
				seen.setDrawable(new TextureRegionDrawable(gameAssetLoader.thu_chuadoc));
			}
			Table table1 = new Table();
			table1.add(nickname).expandX().fillX().left().padLeft(5);
			table1.add(seen).expandX().padLeft(15);
			table1.row();
			table1.add(message).expandX().fillX().left().padLeft(5).colspan(2);
			table1.row();
			table1.add(time).left().colspan(2).padLeft(5);
			table1.setTouchable(Touchable.enabled);
			table.add(table1).expand().fill().left().padLeft(20);
			// The text block ends up untouchable, so taps on it fall through to the row table and
			// reach the row's click listener.
			table1.setTouchable(Touchable.disabled);

			final Image xoa = UI.createImage(gameAssetLoader.xoaIcon);

			Table table2 = new Table();
			table2.defaults().space(8);

			table2.add(xoa);
			table.setTouchable(Touchable.enabled);
			table.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Sends the read command before opening the popup; the row's icon is not
					// redrawn here.
					GameClient.getConfiguration().get(CommonCommandSender.class).readMessage(userMessage.getId());
					PopupViewMessage popupViewMessage = new PopupViewMessage(GameClient.getConfiguration());
					popupViewMessage.showCreateTablePopup();
					popupViewMessage.refreshData(userMessage);
				}
			});

			xoa.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Stopping the event at touch-down keeps the row's own click listener from
					// also firing, so deleting does not open the popup.
					event.stop();
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameClient.getConfiguration().get(CommonCommandSender.class).deleteMessage(userMessage.getId());
					xoa.setTouchable(Touchable.enabled);
					// Every entry whose id compares equal is removed, then the whole list is
					// redrawn from the shortened list.
					for (Iterator<UserMessage> iter = userMessages.iterator(); iter.hasNext();) {
						if (iter.next().getId() == userMessage.getId()) {
							iter.remove();
						}
					}
					setData(userMessages);
				}
			});

			table.add(table2).expand().right().padRight(20);
			table.setTouchable(Touchable.enabled);

			rows.add(table);
			// Each message adds an 85-pixel row and a 2-pixel divider.
			body.add(table).expandX().fillX().height(85);
			body.row();
			body.add(new Image(gameAssetLoader.lineContent)).height(2).expandX().fillX();
			body.row();

		}

	};

	public static String formatName(String str) {
		// Upper-cases only the first character; callers only pass strings longer than one
		// character.
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}
}
